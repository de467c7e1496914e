/*
 * Adds to BaseEntity a single RESULT holding a MessageListEntity, so callers reach the items
 * through getRESULT().getLIST(), which throws if RESULT is still null.
 */
package com.allen.jumai.model.message;

import com.allen.jumai.model.BaseEntity;

public class MessageRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private MessageListEntity RESULT;

    public MessageListEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(MessageListEntity RESULT) {
        this.RESULT = RESULT;
    }
}
