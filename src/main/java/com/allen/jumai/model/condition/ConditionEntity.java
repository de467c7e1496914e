/*
 * Groups three string lists named INDUSTRY, POSITION and CLASS, each reached through a plain
 * getter and setter with no checks.
 */
package com.allen.jumai.model.condition;

import java.util.List;

public class ConditionEntity {
	private List<String> INDUSTRY;
	private List<String> POSITION;
	private List<String> CLASS;
	
	public List<String> getCLASS() {
		return CLASS;
	}
	
	/**
	 * Setters keep the list passed in, so a caller that mutates that list afterwards changes what
	 * the getters return, and an unset list reads as null.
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
