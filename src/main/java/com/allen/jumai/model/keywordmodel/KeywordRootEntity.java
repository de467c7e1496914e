/*
 * Adds to BaseEntity a RESULT list of KeywordEntity items; the setter keeps the caller's own list,
 * so later edits to that list show through getRESULT.
 */
package com.allen.jumai.model.keywordmodel;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class KeywordRootEntity extends BaseEntity {
    private List<KeywordEntity> RESULT;

    public List<KeywordEntity> getRESULT() {
        return RESULT;
    }

    public void setRESULT(List<KeywordEntity> RESULT) {
        this.RESULT = RESULT;
    }
}
