/*
 * Envelope whose RESULT is a single AdEntity, beside the response code and message from
 * BaseEntity.
 */
package com.allen.jumai.model.ad;

import com.allen.jumai.model.BaseEntity;

public class AdRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private AdEntity RESULT;

	public AdEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(AdEntity rESULT) {
		RESULT = rESULT;
	}

}
