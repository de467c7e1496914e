/*
 * Wraps a single CodeEntity as RESULT and, unlike most of its siblings, does not extend
 * BaseEntity.
 */
package com.allen.jumai.model.code;

public class CodeRootEntity {
	private CodeEntity RESULT;

	public CodeEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(CodeEntity rESULT) {
		RESULT = rESULT;
	}
}
