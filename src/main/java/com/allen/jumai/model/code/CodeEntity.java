/*
 * Holds one CODE_URL string, null until setCODE_URL assigns it.
 */
package com.allen.jumai.model.code;

public class CodeEntity {
	private String CODE_URL;

	public String getCODE_URL() {
		return CODE_URL;
	}

	public void setCODE_URL(String cODE_URL) {
		CODE_URL = cODE_URL;
	}
}
