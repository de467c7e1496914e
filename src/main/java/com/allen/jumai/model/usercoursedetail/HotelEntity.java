/*
 * Read-only holder of one hotel near a course; ImageAdapter shows its NAME and IMAGE_URL in a
 * grid.
 */
package com.allen.jumai.model.usercoursedetail;

/**
 * A hotel near a course's place.
 */
public class HotelEntity {

    private String NAME;
    private String IMAGE_URL;
    private String TELEPHONE;
    /**
     * Coordinates are kept as strings, so any map use has to parse them first.
     */
    private String LAT;
    private String LNG;

    public String getNAME() {
        return NAME;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }

    public String getTELEPHONE() {
        return TELEPHONE;
    }

    public String getLAT() {
        return LAT;
    }

    public String getLNG() {
        return LNG;
    }
}
