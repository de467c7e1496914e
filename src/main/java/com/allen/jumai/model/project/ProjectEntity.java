/*
 * Describes one project entry with PROJECT_ID, TITLE, IMAGE_URL and CONTENT_URL, all Strings
 * stored and returned as given; unlike ProjectDetailEntity, it refers to its content through
 * CONTENT_URL instead of carrying a CONTENT field.
 */
package com.allen.jumai.model.project;

public class ProjectEntity {
    private String PROJECT_ID;
    private String TITLE;
    private String IMAGE_URL;
    private String CONTENT_URL;

    public String getCONTENT_URL() {
        return CONTENT_URL;
    }

    public void setCONTENT_URL(String CONTENT_URL) {
        this.CONTENT_URL = CONTENT_URL;
    }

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

}
