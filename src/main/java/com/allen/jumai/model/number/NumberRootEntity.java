/*
 * Adds to BaseEntity a RESULT holding one NumberEntity; RESULT is null until set, so check it
 * before reading any count.
 */
package com.allen.jumai.model.number;

import com.allen.jumai.model.BaseEntity;

public class NumberRootEntity  extends BaseEntity  {

    private static final long serialVersionUID = 1L;
    private NumberEntity RESULT;

    public NumberEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(NumberEntity RESULT) {
        this.RESULT = RESULT;
    }
}
