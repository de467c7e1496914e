package com.melvavio.fm.core.iface;

import java.io.File;

/**
 * Upload progress callback; uploadedLenght is an int, so it counts at most about 2 GB.
 */
public interface IUploadFileProc {

	/**
	 * 获取文件的上传进度信息
	 * @param file 当前上传的文件
	 * @param totalFilesLenght 文件总字节数
	 * @param uploadedLenght 当前已上传的总字节数目
	 */
 	public void process(File file,long totalFilesLenght,int uploadedLenght);
}
