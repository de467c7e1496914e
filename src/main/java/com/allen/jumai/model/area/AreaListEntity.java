/*
 * Pairs one PROVINCE string with a list of CITIES strings; both fields read as null until their
 * setters are called.
 */
package com.allen.jumai.model.area;

import java.util.List;

public class AreaListEntity {
	private String PROVINCE;
	private List<String> CITIES;
	
	public String getPROVINCE() {
		return PROVINCE;
	}
	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}
	
	public List<String> getCITIES() {
		return CITIES;
	}
	
	public void setCITIES(List<String> cITIES) {
		CITIES = cITIES;
	}
}
