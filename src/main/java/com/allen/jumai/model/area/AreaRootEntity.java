/*
 * Carries a list of AreaListEntity records as RESULT on top of BaseEntity, storing the caller's
 * list reference unchanged.
 */
package com.allen.jumai.model.area;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class AreaRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	
	private List<AreaListEntity> RESULT;

	public List<AreaListEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<AreaListEntity> rESULT) {
		RESULT = rESULT;
	}
	
	
}
