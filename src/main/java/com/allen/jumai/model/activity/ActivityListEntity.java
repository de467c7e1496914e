/*
 * Gson fills one page of activities by matching field names to JSON keys exactly; TOTAL_PAGE
 * arrives as a String.
 */
package com.allen.jumai.model.activity;

import java.util.List;

public class ActivityListEntity {
	/**
	 * 总页码
	 */
	private String TOTAL_PAGE;

	private List<ActivityEntity> LIST;

	public String getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}

	public void setTOTAL_PAGE(String tOTAL_PAGE) {
		TOTAL_PAGE = tOTAL_PAGE;
	}

	public List<ActivityEntity> getLIST() {
		return LIST;
	}

	public void setLIST(List<ActivityEntity> lIST) {
		LIST = lIST;
	}

}
