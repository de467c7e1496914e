/*
 * A progress record for one upload: the file, its total length as a long, and the amount sent so
 * far as an int.
 */
package com.melvavio.fm.core.process.bean;

import java.io.File;

public class UploadFileProcBean {
	private File upFile;// 上传文件
	private long fileLength;// 上传文件总长度
	private int processLength;// 上传文件已上传长度

	public File getUpFile() {
		return upFile;
	}

	public void setUpFile(File upFile) {
		this.upFile = upFile;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public int getProcessLength() {
		return processLength;
	}

	public void setProcessLength(int processLength) {
		this.processLength = processLength;
	}

	/**
	 * Leaves upFile null and both lengths zero until they are set.
	 */
	public UploadFileProcBean() {
		super();
	}

	public UploadFileProcBean(File upFile, long fileLength, int processLength) {
		super();
		this.upFile = upFile;
		this.fileLength = fileLength;
		this.processLength = processLength;
	}

}
