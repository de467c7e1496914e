/*
 * Holds one keyword together with an IMAGE string; each accessor reads or writes its field
 * unchanged, with no checks.
 */
package com.allen.jumai.model.keywordmodel;

public class KeywordEntity {
    private String KEYWORD;
    private String IMAGE;

    public String getKEYWORD() {
        return KEYWORD;
    }

    public void setKEYWORD(String KEYWORD) {
        this.KEYWORD = KEYWORD;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }
}
