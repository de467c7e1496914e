/*
 * Read-only holder of one course session: its date and time, its text, its place with coordinates,
 * and the nearby hotels nested as HotelEntity objects.
 */
package com.allen.jumai.model.usercoursedetail;

import java.util.List;

/**
 * One course of the user on a date, with its place and the hotels near it.
 */
public class UserCourseDetailEntity {

    private String DATE;
    private String TIME;
    private String TITLE;
    private String CONTENT;
    private String ADDRESS;
    private String URL;
    /**
     * Like the hotels' coordinates, these are strings that must be parsed before use.
     */
    private String LAT;
    private String LNG;
    /**
     * Stays null if the reply has no such key. Passed to ImageAdapter, a null list shows as an
     * empty grid, because ArrayListAdapter swaps null for an empty list.
     */
    private List<HotelEntity> HOTELS;

    public String getDATE() {
        return DATE;
    }

    public String getTIME() {
        return TIME;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getURL() {
        return URL;
    }

    public String getLAT() {
        return LAT;
    }

    public String getLNG() {
        return LNG;
    }

    public List<HotelEntity> getHOTELS() {
        return HOTELS;
    }
}
