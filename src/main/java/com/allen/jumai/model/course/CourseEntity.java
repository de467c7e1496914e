/*
 * Describes one course through six string fields, COURSE_ID, COURSE_TITLE, COURSE_PRICE,
 * OLD_PRICE, IMAGE_URL and CONTENT_URL, each with a plain getter and setter.
 */
package com.allen.jumai.model.course;

public class CourseEntity {
	private String COURSE_ID;
	private String COURSE_TITLE;
	/**
	 * Both price fields are strings; nothing here parses or checks them, so callers must convert
	 * and handle null or non-numeric text before doing arithmetic or comparing.
	 */
	private String COURSE_PRICE;
	private String IMAGE_URL;
	private String CONTENT_URL;
	private String OLD_PRICE;
	
	public String getOLD_PRICE() {
		return OLD_PRICE;
	}
	
	public void setOLD_PRICE(String oLD_PRICE) {
		OLD_PRICE = oLD_PRICE;
	}
	
	public String getCONTENT_URL() {
		return CONTENT_URL;
	}
	
	public void setCONTENT_URL(String cONTENT_URL) {
		CONTENT_URL = cONTENT_URL;
	}
	
	public String getCOURSE_ID() {
		return COURSE_ID;
	}
	
	public void setCOURSE_ID(String cOURSE_ID) {
		COURSE_ID = cOURSE_ID;
	}
	
	public String getCOURSE_TITLE() {
		return COURSE_TITLE;
	}
	
	public void setCOURSE_TITLE(String cOURSE_TITLE) {
		COURSE_TITLE = cOURSE_TITLE;
	}
	
	public String getCOURSE_PRICE() {
		return COURSE_PRICE;
	}
	
	public void setCOURSE_PRICE(String cOURSE_PRICE) {
		COURSE_PRICE = cOURSE_PRICE;
	}

	public String getIMAGE_URL() {
		return IMAGE_URL;
	}

	public void setIMAGE_URL(String iMAGE_URL) {
		IMAGE_URL = iMAGE_URL;
	}
	
}
