/*
 * Wraps the ConditionEntity from this same package as RESULT on top of BaseEntity; RESULT is null
 * until set.
 */
package com.allen.jumai.model.condition;

import com.allen.jumai.model.BaseEntity;

public class ConditionRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	
	private ConditionEntity RESULT;

	public ConditionEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(ConditionEntity rESULT) {
		RESULT = rESULT;
	}
	
}
