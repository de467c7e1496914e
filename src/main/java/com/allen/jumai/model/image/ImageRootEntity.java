/*
 * Wraps one ImageEntity as RESULT on top of BaseEntity.
 */
package com.allen.jumai.model.image;

import com.allen.jumai.model.BaseEntity;

public class ImageRootEntity extends BaseEntity{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Package-private, so classes in this package can touch it directly, bypassing the accessors.
	 */
	ImageEntity RESULT;

	public ImageEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(ImageEntity rESULT) {
		RESULT = rESULT;
	}
	
	
}
