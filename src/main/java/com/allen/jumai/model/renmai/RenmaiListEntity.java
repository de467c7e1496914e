/*
 * Pairs a LIST of RenmaiEntity items with a TOTAL_PAGE String; TOTAL_PAGE must be parsed by
 * callers, and the list is kept and returned without copying.
 */
package com.allen.jumai.model.renmai;

import java.util.List;

public class RenmaiListEntity {
    private String TOTAL_PAGE;
    private List<RenmaiEntity> LIST;

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public void setTOTAL_PAGE(String TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    public List<RenmaiEntity> getLIST() {
        return LIST;
    }

    public void setLIST(List<RenmaiEntity> LIST) {
        this.LIST = LIST;
    }
}
