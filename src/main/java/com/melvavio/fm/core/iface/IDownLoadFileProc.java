/*
 * Contract for turning a downloaded stream into a saved file and naming that file.
 */
package com.melvavio.fm.core.iface;

import com.melvavio.fm.core.process.bean.DownLoadBean;

import java.io.File;

public interface IDownLoadFileProc {
	
	public File process(DownLoadBean downLoadBean)throws Exception;
	
	/**
	 * 获取保存的文件名字
	 * @param downLoadBean
	 * @return
	 */
	public String getSaveFileName(DownLoadBean downLoadBean);
}
