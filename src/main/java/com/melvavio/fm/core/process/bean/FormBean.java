/*
 * Input to FmCoreProcess.submit: a key name sent along with the message, one message source and
 * one set of files. Each constructor fills exactly one message source and one file source; the
 * setters can add a second, and submit's precedence then decides which is used.
 */
package com.melvavio.fm.core.process.bean;

import java.io.File;
import java.util.Map;

/**
 * 表单提交信息：message、messageMap、messageBean 三选一，uploadFilePaths、uploadFiles 二选一
 */
public class FormBean {
	/**
	 * Passed unchanged as the first argument of submitProcess, alongside the encrypted message.
	 */
	private String msgKey;
	private Object messageBean;
	/**
	 * Consulted only when uploadFilePaths is null.
	 */
	private File[] uploadFiles;
	private String[] uploadFilePaths;
	/**
	 * When non-null it is sent as is; submit formats messageMap or messageBean only when this is
	 * null.
	 */
	private String message;
	private Map<String, Object> messageMap;

	public String getMsgKey() {
		return msgKey;
	}

	public void setMsgKey(String msgKey) {
		this.msgKey = msgKey;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Map<String, Object> getMessageMap() {
		return messageMap;
	}

	public void setMessageMap(Map<String, Object> messageMap) {
		this.messageMap = messageMap;
	}

	public Object getMessageBean() {
		return messageBean;
	}

	public void setMessageBean(Object messageBean) {
		this.messageBean = messageBean;
	}

	public String[] getUploadFilePaths() {
		return uploadFilePaths;
	}

	public void setUploadFilePaths(String[] uploadFilePaths) {
		this.uploadFilePaths = uploadFilePaths;
	}

	public File[] getUploadFiles() {
		return uploadFiles;
	}

	public void setUploadfFiles(File[] uploadFiles) {
		this.uploadFiles = uploadFiles;
	}

	/**
	 * A literal null as the second argument matches the String, Map and Object overloads at once,
	 * so it needs a cast to pick one.
	 */
	public FormBean(String msgKey, String message, String[] uploadFilePaths) {
		super();
		this.msgKey = msgKey;
		this.message = message;
		this.uploadFilePaths = uploadFilePaths;
	}

	public FormBean(String msgKey, Map<String, Object> messageMap, String[] uploadFilePaths) {
		super();
		this.msgKey = msgKey;
		this.messageMap = messageMap;
		this.uploadFilePaths = uploadFilePaths;
	}

	public FormBean(String msgKey, Object messageBean, String[] uploadFilePaths) {
		super();
		this.msgKey = msgKey;
		this.messageBean = messageBean;
		this.uploadFilePaths = uploadFilePaths;
	}

	public FormBean(String msgKey, String message, File[] uploadFiles) {
		super();
		this.msgKey = msgKey;
		this.message = message;
		this.uploadFiles = uploadFiles;
	}

	public FormBean(String msgKey, Map<String, Object> messageMap, File[] uploadFiles) {
		super();
		this.msgKey = msgKey;
		this.messageMap = messageMap;
		this.uploadFiles = uploadFiles;
	}

	public FormBean(String msgKey, Object messageBean, File[] uploadFiles) {
		super();
		this.msgKey = msgKey;
		this.messageBean = messageBean;
		this.uploadFiles = uploadFiles;
	}
}
