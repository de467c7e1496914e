/*
 * Envelope whose RESULT is a JSON array that Gson reads into a List of AdInfoEntity from the
 * field's generic type.
 */
package com.allen.jumai.model.adinfo;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class AdInfoRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<AdInfoEntity> RESULT;

	public List<AdInfoEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<AdInfoEntity> rESULT) {
		RESULT = rESULT;
	}


}
