/*
 * Read-only holder of a student's profile. Every field is a String with only a getter, so values
 * come solely from deserializing the reply to get_student_detail.
 */
package com.allen.jumai.model.renmaidetail;

/**
 * A student's detail, as get_student_detail returns it.
 */
public class RenmaiDetailEntity {

    private String NAME;
    private String SEX;
    private String POSITION;
    private String COMPANY_NAME;
    /**
     * CLASS is a legal field name because Java keywords are case-sensitive.
     */
    private String CLASS;
    private String INDUSTRY;
    private String ADDRESS;
    private String BUSINESS;
    private String RESOURCE;
    private String NEED;
    private String EMAIL;
    private String MOBILE;
    private String IM;
    private String IMAGE_URL;

    public String getNAME() {
        return NAME;
    }

    public String getSEX() {
        return SEX;
    }

    public String getPOSITION() {
        return POSITION;
    }

    public String getCOMPANY_NAME() {
        return COMPANY_NAME;
    }

    /**
     * Named getCLASS, which differs in case from Object.getClass, so it neither overrides nor
     * clashes with that final method.
     */
    public String getCLASS() {
        return CLASS;
    }

    public String getINDUSTRY() {
        return INDUSTRY;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getBUSINESS() {
        return BUSINESS;
    }

    public String getRESOURCE() {
        return RESOURCE;
    }

    public String getNEED() {
        return NEED;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public String getIM() {
        return IM;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }
}
