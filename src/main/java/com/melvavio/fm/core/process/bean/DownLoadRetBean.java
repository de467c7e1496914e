/*
 * The result of a download: a success flag, a message and optionally the downloaded file.
 * FmCoreProcess.downLoadFile returns it wrapped in a one-element list.
 */
package com.melvavio.fm.core.process.bean;

import java.io.File;

public class DownLoadRetBean {
	private boolean success = false;//成功失败标志
	private String retMessage;//返回信息
	private File downLoadFile;//远程下载文件
	/**
	 * Leaves downLoadFile null.
	 */
	public DownLoadRetBean(boolean success, String retMessage) {
		super();
		this.success = success;
		this.retMessage = retMessage;
	}
	/**
	 * Sets the flag, the message and the file reference together.
	 */
	public DownLoadRetBean(boolean success, String retMessage, File downLoadFile) {
		super();
		this.success = success;
		this.retMessage = retMessage;
		this.downLoadFile = downLoadFile;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getRetMessage() {
		return retMessage;
	}
	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}
	public File getDownLoadFile() {
		return downLoadFile;
	}
	public void setDownLoadFile(File downLoadFile) {
		this.downLoadFile = downLoadFile;
	}
}
