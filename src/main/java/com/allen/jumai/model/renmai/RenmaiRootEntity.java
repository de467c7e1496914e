/*
 * Adds to BaseEntity a RESULT holding a RenmaiListEntity; reaching the items through
 * getRESULT().getLIST() throws if RESULT is null.
 */
package com.allen.jumai.model.renmai;

import com.allen.jumai.model.BaseEntity;

public class RenmaiRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private RenmaiListEntity RESULT ;

    public RenmaiListEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(RenmaiListEntity RESULT) {
        this.RESULT = RESULT;
    }
}
