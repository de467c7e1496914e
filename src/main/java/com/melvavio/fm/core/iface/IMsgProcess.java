/*
 * Contract for converting objects to a message string and parsing message strings back into typed
 * lists.
 */
package com.melvavio.fm.core.iface;

import com.melvavio.fm.core.exception.FmException;

import java.util.List;

public interface IMsgProcess {
	
	public String msgFormat(Object obj)throws FmException;
	
	public <T> List<T> msgUnFormat(String xmlMsg,Class<T> retclass)throws FmException;
	
	public String getMsgType();
}
