/*
 * Wraps a response whose result is a list of course detail entries; the getter and setter pass the
 * list reference through as is.
 */
package com.allen.jumai.model.usercoursedetail;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class UserCourseDetailRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private List<UserCourseDetailEntity> RESULT;

    public List<UserCourseDetailEntity> getRESULT() {
        return RESULT;
    }

    public void setRESULT(List<UserCourseDetailEntity> rESULT) {
        RESULT = rESULT;
    }
}
