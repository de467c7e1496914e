/*
 * Holds a RESULT list of CityEntity items on top of BaseEntity.
 */
package com.allen.jumai.model.city;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class CityRootEntity extends BaseEntity{
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so code in this package can read or replace the list without using the
	 * accessors.
	 */
	List<CityEntity> RESULT;

	public List<CityEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<CityEntity> rESULT) {
		RESULT = rESULT;
	}
	
	
}
