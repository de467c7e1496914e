/*
 * Wraps a list of AdvertEntity items as RESULT on top of BaseEntity; the list stays null until
 * setRESULT runs.
 */
package com.allen.jumai.model.advertmodel;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class AdvertRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	
	private List<AdvertEntity> RESULT;

	public List<AdvertEntity> getRESULT() {
		return RESULT;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show
	 * through getRESULT.
	 */
	public void setRESULT(List<AdvertEntity> rESULT) {
		RESULT = rESULT;
	}
}
