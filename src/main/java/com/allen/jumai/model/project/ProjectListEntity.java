/*
 * Pairs a LIST of ProjectEntity items with a TOTAL_PAGE String; TOTAL_PAGE must be parsed by
 * callers, and the list is kept and handed back without copying.
 */
package com.allen.jumai.model.project;

import java.util.List;

public class ProjectListEntity {
    private String TOTAL_PAGE;
    private List<ProjectEntity> LIST;

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public void setTOTAL_PAGE(String TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    public List<ProjectEntity> getLIST() {
        return LIST;
    }

    public void setLIST(List<ProjectEntity> LIST) {
        this.LIST = LIST;
    }
}
