package com.allen.jumai.model;

import java.io.Serializable;

/**
 * The reply envelope of every server call: RESPCODE "0" is success, RESPMSG the server's message.
 */
public class BaseEntity implements Serializable {
	/**
	 * Kept fixed so stored or passed instances still deserialize while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String RESPCODE;
	private String RESPMSG;

	public String getRESPCODE() {
		return RESPCODE;
	}

	public String getRESPMSG() {
		return RESPMSG;
	}
}
