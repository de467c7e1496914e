/*
 * Adds to BaseEntity a RESULT holding one SearchObj.
 */
package com.allen.jumai.model.result;

import com.allen.jumai.model.BaseEntity;

public class SearchResult extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Having no access modifier, RESULT can be read or replaced directly by code in this package,
     * bypassing the accessors.
     */
    SearchObj RESULT;

    public SearchObj getRESULT() {
        return RESULT;
    }

    public void setRESULT(SearchObj RESULT) {
        this.RESULT = RESULT;
    }
}
