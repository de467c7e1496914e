/*
 * Holds a ConditionEntity as RESULT on top of BaseEntity; with no import naming another, that type
 * resolves to this package's class.
 */
package com.allen.jumai.model.conditionmodel;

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
