/*
 * Adds to BaseEntity a RESULT holding one UserEntity, which is null until setRESULT is called.
 */
package com.allen.jumai.model.user;

import com.allen.jumai.model.BaseEntity;

public class UserRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private UserEntity RESULT;

    public UserEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(UserEntity RESULT) {
        this.RESULT = RESULT;
    }
}
