/*
 * Envelope whose RESULT is a single ActivityDetailEntity, usable as the cls argument of
 * mapRequest.
 */
package com.allen.jumai.model.activitydetail;

import com.allen.jumai.model.BaseEntity;

public class ActivityDetailRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private ActivityDetailEntity RESULT;

	public ActivityDetailEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(ActivityDetailEntity rESULT) {
		RESULT = rESULT;
	}

}
