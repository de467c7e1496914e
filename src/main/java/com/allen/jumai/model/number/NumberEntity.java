/*
 * Holds four counters, COURSE_COUNT, CONTACT_COUNT, RENMAI_COUNT and MSG_COUNT, each kept as a
 * String and passed through its getter and setter unchanged.
 */
package com.allen.jumai.model.number;

public class NumberEntity {
    /**
     * Every count here is a String, so any arithmetic or ordering needs parsing first; compared as
     * text, "10" sorts before "9" because '1' precedes '9'.
     */
    private String COURSE_COUNT;
    private String CONTACT_COUNT;
    private String RENMAI_COUNT;
    private String MSG_COUNT;

    public String getCOURSE_COUNT() {
        return COURSE_COUNT;
    }

    public void setCOURSE_COUNT(String COURSE_COUNT) {
        this.COURSE_COUNT = COURSE_COUNT;
    }

    public String getCONTACT_COUNT() {
        return CONTACT_COUNT;
    }

    public void setCONTACT_COUNT(String CONTACT_COUNT) {
        this.CONTACT_COUNT = CONTACT_COUNT;
    }

    public String getRENMAI_COUNT() {
        return RENMAI_COUNT;
    }

    public void setRENMAI_COUNT(String RENMAI_COUNT) {
        this.RENMAI_COUNT = RENMAI_COUNT;
    }

    public String getMSG_COUNT() {
        return MSG_COUNT;
    }

    public void setMSG_COUNT(String MSG_COUNT) {
        this.MSG_COUNT = MSG_COUNT;
    }
}
