/*
 * Holds a response whose result is a plain list of strings, alongside whatever fields the shared
 * base entity adds.
 */
package com.allen.jumai.model.usercoursedate;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class UserCourseEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private List<String> RESULT;

    public List<String> getRESULT() {
        return RESULT;
    }

    public void setRESULT(List<String> rESULT) {
        RESULT = rESULT;
    }
}
