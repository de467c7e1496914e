/*
 * Bundles three string lists, POSITION, INDUSTRY and CLASS, exposed only through getters and
 * setters.
 */
package com.allen.jumai.model.conditionmodel;

import java.util.List;

public class ConditionEntity {
	private List<String> POSITION;
	private List<String> INDUSTRY;
	private List<String> CLASS;
	
	public List<String> getCLASS() {
		return CLASS;
	}
	
	/**
	 * No setter copies or validates its list: null, empty or repeated entries pass through
	 * unchanged, and the returned list is the very object that was stored.
	 */
	public void setCLASS(List<String> cLASS) {
		CLASS = cLASS;
	}

	public List<String> getINDUSTRY() {
		return INDUSTRY;
	}
	
	public void setINDUSTRY(List<String> iNDUSTRY) {
		INDUSTRY = iNDUSTRY;
	}
	
	public List<String> getPOSITION() {
		return POSITION;
	}
	
	public void setPOSITION(List<String> pOSITION) {
		POSITION = pOSITION;
	}
}
