/*
 * Read-only holder filled from the server reply. MessageAdapter displays TITLE, DATE and CONTENT,
 * and URL is not shown in the row.
 */
package com.allen.jumai.model.message;

/**
 * One system message and the page it opens.
 */
public class MessageEntity {

    private String TITLE;
    private String CONTENT;
    private String DATE;
    private String URL;

    public String getTITLE() {
        return TITLE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public String getDATE() {
        return DATE;
    }

    public String getURL() {
        return URL;
    }
}
