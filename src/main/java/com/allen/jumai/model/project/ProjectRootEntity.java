/*
 * Adds to BaseEntity a RESULT holding a ProjectListEntity; reading the items goes through
 * getRESULT().getLIST(), which throws if RESULT is null.
 */
package com.allen.jumai.model.project;

import com.allen.jumai.model.BaseEntity;

public class ProjectRootEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private ProjectListEntity RESULT;

    public ProjectListEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(ProjectListEntity RESULT) {
        this.RESULT = RESULT;
    }
}
