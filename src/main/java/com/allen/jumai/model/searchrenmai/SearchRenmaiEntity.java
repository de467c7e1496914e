/*
 * Adds to BaseEntity a RESULT that is a flat RenmaiEntity list, without the TOTAL_PAGE wrapper
 * used by RenmaiRootEntity; the list is stored and returned as given.
 */
package com.allen.jumai.model.searchrenmai;

import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.model.renmai.RenmaiEntity;

import java.util.List;

public class SearchRenmaiEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public List<RenmaiEntity> getRESULT() {
        return RESULT;
    }

    public void setRESULT(List<RenmaiEntity> RESULT) {
        this.RESULT = RESULT;
    }

    private List<RenmaiEntity> RESULT ;
}
