/*
 * Holds CREATE_TIME, TIPS and FINISH_TIME as Strings with plain accessors; the times are not
 * parsed or compared here, so their format is whatever the setter received.
 */
package com.allen.jumai.model.result;

public class SearchObj {
    private String CREATE_TIME;
    private String TIPS;
    private String FINISH_TIME;

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getFINISH_TIME() {
        return FINISH_TIME;
    }

    public void setFINISH_TIME(String FINISH_TIME) {
        this.FINISH_TIME = FINISH_TIME;
    }

    public String getTIPS() {
        return TIPS;
    }

    public void setTIPS(String TIPS) {
        this.TIPS = TIPS;
    }
}
