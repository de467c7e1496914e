/*
 * Read-only holder of one activity. It has private fields and getters only, so its values come
 * solely from deserializing the reply. ActivityAdapter shows the title, image, date, address and
 * STATE.
 */
package com.allen.jumai.model.activity;

/**
 * One activity in a page of the activity list.
 */
public class ActivityEntity {

    private String ACTIVITY_ID;
    private String TITLE;
    private String IMAGE_URL;
    private String DATE;
    private String ADDRESS;
    /**
     * ActivityAdapter treats only "1" as open for sign-up; any other value, or null, is shown as
     * ended.
     */
    private String STATE;
    private String CONTENT_URL;

    public String getACTIVITY_ID() {
        return ACTIVITY_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }

    public String getDATE() {
        return DATE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getCONTENT_URL() {
        return CONTENT_URL;
    }
}
