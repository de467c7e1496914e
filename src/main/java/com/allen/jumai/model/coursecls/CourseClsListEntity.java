/*
 * Pairs a COURSE string with a list of CLASSES strings; the list reference is stored and returned
 * as given.
 */
package com.allen.jumai.model.coursecls;

import java.util.List;

public class CourseClsListEntity {
	private String COURSE;
	private List<String> CLASSES;
	
	public String getCOURSE() {
		return COURSE;
	}
	
	public void setCOURSE(String cOURSE) {
		COURSE = cOURSE;
	}
	
	public List<String> getCLASSES() {
		return CLASSES;
	}
	
	public void setCLASSES(List<String> cLASSES) {
		CLASSES = cLASSES;
	}
}
