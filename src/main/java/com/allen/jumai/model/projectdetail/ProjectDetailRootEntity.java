/*
 * Adds to BaseEntity a RESULT holding one ProjectDetailEntity, which stays null until setRESULT is
 * called.
 */
package com.allen.jumai.model.projectdetail;

import com.allen.jumai.model.BaseEntity;

public class ProjectDetailRootEntity  extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private ProjectDetailEntity RESULT;

    public ProjectDetailEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(ProjectDetailEntity RESULT) {
        this.RESULT = RESULT;
    }
}
