/*
 * Holds one activity's detail, filled by Gson from the RESULT of ActivityDetailRootEntity; Gson
 * binds by field name rather than through the setters, so each name must match its JSON key.
 */
package com.allen.jumai.model.activitydetail;

public class ActivityDetailEntity {

	/**
	 * 活动ID
	 */
	private String ACTIVITY_ID;

	/**
	 * 标题
	 */
	private String TITLE;
	/**
	 * 图片路径
	 */
	private String IMAGE_URL;

	/**
	 * 内容
	 */
	private String CONTENT;

	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}

	public void setACTIVITY_ID(String aCTIVITY_ID) {
		ACTIVITY_ID = aCTIVITY_ID;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public String getIMAGE_URL() {
		return IMAGE_URL;
	}

	public void setIMAGE_URL(String iMAGE_URL) {
		IMAGE_URL = iMAGE_URL;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

}
