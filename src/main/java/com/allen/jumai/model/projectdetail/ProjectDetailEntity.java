/*
 * Carries a single project's PROJECT_ID, TITLE, IMAGE_URL and CONTENT as Strings; the fields match
 * ProjectEntity except that CONTENT is held directly where ProjectEntity has CONTENT_URL.
 */
package com.allen.jumai.model.projectdetail;

public class ProjectDetailEntity {
    private String PROJECT_ID;
    private String TITLE;
    private String IMAGE_URL;
    private String CONTENT;

    public String getPROJECT_ID() {
        return PROJECT_ID;
    }

    public void setPROJECT_ID(String PROJECT_ID) {
        this.PROJECT_ID = PROJECT_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }

    public void setIMAGE_URL(String IMAGE_URL) {
        this.IMAGE_URL = IMAGE_URL;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
