/*
 * Holds the details of one course in six string fields: COURSE_ID, COURSE_TITLE, IMAGE_URL,
 * COURSE_PRICE, COURSE_CONTENT and PDF_URL.
 */
package com.allen.jumai.model.coursedetail;

/**
 * Every field starts null, and no setter trims, validates or copies its input, so empty or
 * malformed values pass straight through to the getters.
 */
public class CourseDetailEntity {
	private String COURSE_ID;
	private String COURSE_TITLE;
	private String IMAGE_URL;
	/**
	 * The price is a string, so any numeric use needs parsing by the caller.
	 */
	private String COURSE_PRICE;
	private String COURSE_CONTENT;
	private String PDF_URL;
	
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
	
	public String getIMAGE_URL() {
		return IMAGE_URL;
	}
	
	public void setIMAGE_URL(String iMAGE_URL) {
		IMAGE_URL = iMAGE_URL;
	}
	
	public String getCOURSE_PRICE() {
		return COURSE_PRICE;
	}
	
	public void setCOURSE_PRICE(String cOURSE_PRICE) {
		COURSE_PRICE = cOURSE_PRICE;
	}
	
	public String getCOURSE_CONTENT() {
		return COURSE_CONTENT;
	}
	
	public void setCOURSE_CONTENT(String cOURSE_CONTENT) {
		COURSE_CONTENT = cOURSE_CONTENT;
	}
	
	public String getPDF_URL() {
		return PDF_URL;
	}
	
	public void setPDF_URL(String pDF_URL) {
		PDF_URL = pDF_URL;
	}
}
