/*
 * Checked exception carrying a message code. The code is kept as given, while the message becomes
 * the registered text for that code, or the code itself when none is registered.
 */
package com.melvavio.fm.core.exception;

public class FmException extends Exception {
	
	private String errorCode = null;
	
	private String errorMsg = null;
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}

	public FmException(String errorCode){
		super(FmErrorMsg.isMsgInfo(errorCode)?FmErrorMsg.getMessageInfo(errorCode):errorCode);
		this.errorCode = errorCode;
		this.errorMsg = FmErrorMsg.isMsgInfo(errorCode)?FmErrorMsg.getMessageInfo(errorCode):errorCode;
	}
}
