/*
 * A progress record for a download: the download data, the name the file is saved under, the total
 * length and the length already downloaded.
 */
package com.melvavio.fm.core.process.bean;

public class DownLoadFileProcBean {
	private DownLoadBean dlbean;// 远程下载文件数据
	private String fileName;// 保存文件名称
	private int contentLength;// 远程下载文件总长度
	private int processLength;// 远程下载文件已下载长度

	public DownLoadBean getDlbean() {
		return dlbean;
	}

	public void setDlbean(DownLoadBean dlbean) {
		this.dlbean = dlbean;
	}

	public int getContentLength() {
		return contentLength;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public int getProcessLength() {
		return processLength;
	}

	public void setProcessLength(int processLength) {
		this.processLength = processLength;
	}

	/**
	 * Leaves both references null and both lengths zero until the setters fill them.
	 */
	public DownLoadFileProcBean() {
		super();
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Sets all four fields at once; the values are stored as given, with no range check.
	 */
	public DownLoadFileProcBean(DownLoadBean dlbean, String fileName, int contentLength, int processLength) {
		super();
		this.dlbean = dlbean;
		this.fileName = fileName;
		this.contentLength = contentLength;
		this.processLength = processLength;
	}

}
