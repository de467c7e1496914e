/*
 * Holds one address-book row. Only NAME and TYPE have setters, so list code can relabel a row and
 * mark it as a header or a contact after parsing; all other fields come only from the reply.
 */
package com.allen.jumai.model.contact;

/**
 * One address-book contact; TYPE is set locally: "0" a letter header, "1" a contact.
 */
public class ContactEntity {

    private String USER_ID;
    private String NAME;
    private String USER_IMAGE;
    private String LETTER;
    private String TYPE;

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getUSER_IMAGE() {
        return USER_IMAGE;
    }

    public String getLETTER() {
        return LETTER;
    }

    public String getTYPE() {
        return TYPE;
    }

    /**
     * Must be set before the row is shown, since the reply does not decide header versus contact.
     */
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
