/*
 * Pairs a LIST of MessageEntity items with a TOTAL_PAGE String; callers needing a number must
 * parse TOTAL_PAGE themselves, and the list is stored and returned without copying.
 */
package com.allen.jumai.model.message;

import java.util.List;

public class MessageListEntity {
    private String TOTAL_PAGE;
    private List<MessageEntity> LIST;

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public void setTOTAL_PAGE(String TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    public List<MessageEntity> getLIST() {
        return LIST;
    }

    public void setLIST(List<MessageEntity> LIST) {
        this.LIST = LIST;
    }
}
