/*
 * Pairs a TOTAL_PAGE string with a LIST of CourseEntity items; both are null until set.
 */
package com.allen.jumai.model.course;

import java.util.List;

public class CourseListEntity {
	/**
	 * Kept as a string, so a caller needing a page count must parse it and cope with null or
	 * malformed text.
	 */
	private String TOTAL_PAGE;
	private List<CourseEntity> LIST;
	
	public String getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}
	
	public void setTOTAL_PAGE(String tOTAL_PAGE) {
		TOTAL_PAGE = tOTAL_PAGE;
	}
	
	public List<CourseEntity> getLIST() {
		return LIST;
	}
	
	public void setLIST(List<CourseEntity> lIST) {
		LIST = lIST;
	}
}
