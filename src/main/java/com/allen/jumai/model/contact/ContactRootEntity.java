/*
 * Wraps a list of ContactEntity items as RESULT on top of BaseEntity; the list is null until
 * setRESULT runs.
 */
package com.allen.jumai.model.contact;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class ContactRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	
	private List<ContactEntity> RESULT;

	public List<ContactEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<ContactEntity> rESULT) {
		RESULT = rESULT;
	}
}
