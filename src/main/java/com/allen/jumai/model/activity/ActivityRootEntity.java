/*
 * Envelope whose RESULT is an ActivityListEntity, with the response code and message inherited
 * from BaseEntity.
 */
package com.allen.jumai.model.activity;

import com.allen.jumai.model.BaseEntity;

public class ActivityRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private ActivityListEntity RESULT;

	public ActivityListEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(ActivityListEntity rESULT) {
		RESULT = rESULT;
	}

}
