package com.allen.jumai.model.advertmodel;

/**
 * One advert of the 人脉 home carousel: its picture and the page it links to.
 */
public class AdvertEntity {

    /**
     * No setters, so the fields are filled by reflection and their names are the reply's keys.
     */
    private String TITLE;
    private String IMAGE;
    private String LINK;

    public String getTITLE() {
        return TITLE;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public String getLINK() {
        return LINK;
    }
}
