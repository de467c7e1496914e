package com.allen.jumai.model.version;

import com.allen.jumai.model.BaseEntity;

/**
 * Response wrapper holding one VersionEntity as RESULT instead of a list.
 */
public class VersionRootEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private VersionEntity RESULT;

    /**
     * @return the rESULT
     */
    public VersionEntity getRESULT() {
        return RESULT;
    }

    /**
     * @param rESULT the rESULT to set
     */
    public void setRESULT(VersionEntity rESULT) {
        RESULT = rESULT;
    }

}
