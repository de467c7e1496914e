/*
 * Describes one person entry as a set of String fields plus an isCheck flag; every accessor reads
 * or writes its field unchanged, and nothing links one field to another.
 */
package com.allen.jumai.model.renmai;

public class RenmaiEntity {

    /**
     * Starts false for each new instance and is not one of the uppercase String fields; its
     * accessors isCheck/setCheck follow the bean pattern for a boolean property named check, and
     * Java lets the field and getter share a name because fields and methods are separate
     * namespaces.
     */
    private boolean isCheck;

    private String STU_ID;
    private String NAME;
    private String IMAGE_URL;
    private String POSITION;
    /**
     * CLASS is a legal identifier only because Java is case-sensitive, and for the same reason
     * getCLASS() is a different method from Object.getClass().
     */
    private String CLASS;
    private String CONTENT;
    private String IM;
    private String PHONE;//	手机号

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getIM() {
        return IM;
    }

    public void setIM(String IM) {
        this.IM = IM;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getSTU_ID() {
        return STU_ID;
    }

    public void setSTU_ID(String STU_ID) {
        this.STU_ID = STU_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getIMAGE_URL() {
        return IMAGE_URL;
    }

    public void setIMAGE_URL(String IMAGE_URL) {
        this.IMAGE_URL = IMAGE_URL;
    }

    public String getPOSITION() {
        return POSITION;
    }

    public void setPOSITION(String POSITION) {
        this.POSITION = POSITION;
    }

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
