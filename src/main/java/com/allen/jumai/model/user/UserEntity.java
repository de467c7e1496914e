/*
 * Holds one user's profile as a flat set of String fields, each with a getter and setter that read
 * or write it unchanged. Nothing converts, validates or links the fields: numbers, flags and ids
 * all stay text, and setting one field never updates another, so related pairs such as COURSE and
 * COURSE1 must be kept consistent by callers. The accessors appear in a different order from the
 * fields, so find a getter by name, not by position.
 */
package com.allen.jumai.model.user;

public class UserEntity {
    private String USER_ID;
    private String USER_NAME;
    /**
     * USER_BALANCE is a String, so any arithmetic needs parsing first; passing a null or
     * non-numeric value to Double.parseDouble would throw.
     */
    private String USER_BALANCE;

    private String USER_IMAGE;
    private String SEX;
    private String NAME;
    private String CARD_NO;
    private String ADDRESS;
    private String COURSE;
    /**
     * CLASS compiles as a field name only because Java is case-sensitive; likewise getCLASS() is a
     * separate method from Object.getClass(), so keep the two apart when editing.
     */
    private String CLASS;
    private String STU_NO;
    private String ROW;
    /**
     * IS_LEADER, like IS_VOUCH and IS_APPLY, is a String rather than a boolean, so checks must
     * compare text, and the value may be null where a boolean field would default to false.
     */
    private String IS_LEADER;
    private String COMPANY_NAME;
    private String INDUSTRY;
    private String POSITION;
    private String BUSINESS;
    private String PROVINCE;
    private String CITY;
    private String WX_NO;
    private String EMAIL;
    private String LOVE;
    private String RESOURCE;
    private String NEED;
    private String IS_VOUCH;
    private String LETTER;
    private String IS_APPLY;
    private String STATE;
    /**
     * COURSE1 and CLASS1 are independent of COURSE and CLASS; writing either pair leaves the other
     * untouched.
     */
    private String COURSE1;
    private String CLASS1;

    public String getCOURSE1() {
        return COURSE1;
    }

    public void setCOURSE1(String COURSE1) {
        this.COURSE1 = COURSE1;
    }

    public String getCLASS1() {
        return CLASS1;
    }

    public void setCLASS1(String CLASS1) {
        this.CLASS1 = CLASS1;
    }

    /**
     * STATE is kept as free text; no set of allowed values is enforced here.
     */
    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    /**
     * The setter stores whatever String is passed, including null or empty, so a missing USER_ID
     * only shows up where it is later read.
     */
    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getUSER_IMAGE() {
        return USER_IMAGE;
    }

    public void setUSER_IMAGE(String USER_IMAGE) {
        this.USER_IMAGE = USER_IMAGE;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getUSER_BALANCE() {
        return USER_BALANCE;
    }

    public void setUSER_BALANCE(String USER_BALANCE) {
        this.USER_BALANCE = USER_BALANCE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getCARD_NO() {
        return CARD_NO;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }

    public String getCOURSE() {
        return COURSE;
    }

    public void setCOURSE(String COURSE) {
        this.COURSE = COURSE;
    }

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    /**
     * Kept as text, STU_NO keeps leading zeros, so "007" stays "007" where an int would become 7.
     */
    public String getSTU_NO() {
        return STU_NO;
    }

    public void setSTU_NO(String STU_NO) {
        this.STU_NO = STU_NO;
    }

    public String getROW() {
        return ROW;
    }

    public void setROW(String ROW) {
        this.ROW = ROW;
    }

    public String getIS_LEADER() {
        return IS_LEADER;
    }

    public void setIS_LEADER(String IS_LEADER) {
        this.IS_LEADER = IS_LEADER;
    }

    public String getCOMPANY_NAME() {
        return COMPANY_NAME;
    }

    public void setCOMPANY_NAME(String COMPANY_NAME) {
        this.COMPANY_NAME = COMPANY_NAME;
    }

    public String getINDUSTRY() {
        return INDUSTRY;
    }

    public void setINDUSTRY(String INDUSTRY) {
        this.INDUSTRY = INDUSTRY;
    }

    public String getPOSITION() {
        return POSITION;
    }

    public void setPOSITION(String POSITION) {
        this.POSITION = POSITION;
    }

    public String getBUSINESS() {
        return BUSINESS;
    }

    public void setBUSINESS(String BUSINESS) {
        this.BUSINESS = BUSINESS;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getWX_NO() {
        return WX_NO;
    }

    public void setWX_NO(String WX_NO) {
        this.WX_NO = WX_NO;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getLOVE() {
        return LOVE;
    }

    public void setLOVE(String LOVE) {
        this.LOVE = LOVE;
    }

    public String getRESOURCE() {
        return RESOURCE;
    }

    public void setRESOURCE(String RESOURCE) {
        this.RESOURCE = RESOURCE;
    }

    public String getNEED() {
        return NEED;
    }

    public void setNEED(String NEED) {
        this.NEED = NEED;
    }

    public String getIS_VOUCH() {
        return IS_VOUCH;
    }

    public void setIS_VOUCH(String IS_VOUCH) {
        this.IS_VOUCH = IS_VOUCH;
    }

    public String getLETTER() {
        return LETTER;
    }

    public void setLETTER(String LETTER) {
        this.LETTER = LETTER;
    }

    public String getIS_APPLY() {
        return IS_APPLY;
    }

    public void setIS_APPLY(String IS_APPLY) {
        this.IS_APPLY = IS_APPLY;
    }


}
