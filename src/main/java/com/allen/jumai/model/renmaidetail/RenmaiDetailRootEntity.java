/*
 * Adds to BaseEntity a single RenmaiDetailEntity as RESULT, holding one object rather than a list,
 * and null until setRESULT is called.
 */
package com.allen.jumai.model.renmaidetail;

import com.allen.jumai.model.BaseEntity;

public class RenmaiDetailRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private RenmaiDetailEntity RESULT;

    public RenmaiDetailEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(RenmaiDetailEntity RESULT) {
        this.RESULT = RESULT;
    }
}
