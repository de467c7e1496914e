/*
 * Saves a downloaded stream into a file under a resolved directory and reports progress on the UI
 * thread while copying. process resolves the directory and asks the subclass for a file name
 * through getSaveFileName. It then checks that the name stays inside the directory and copies the
 * bean's input stream in 1024-byte chunks. Each chunk posts an FmDownLoadFileRunable carrying the
 * running byte count and the bean's content length.
 */
package com.melvavio.fm.core.iface.abst;

import com.melvavio.fm.core.iface.IDownLoadFileProc;
import com.melvavio.fm.core.process.bean.DownLoadBean;
import com.melvavio.fm.core.runable.FmDownLoadFileRunable;
import com.melvavio.fm.core.util.CoreUtil;
import com.melvavio.fm.core.util.FmUtil;
import com.melvavio.fm.core.util.PropertiesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

public abstract class AbsDownLoadFileProc implements IDownLoadFileProc {

	/**
	 * 实现IDownLoadFileProc接口，根据下载到内存信息的文件流，根据要求处理附件
	 * 默认保存路径：/当前SDCARD/应用名字/downloads
	 */
	private String downLoadFileSavePath;

	public String getDownLoadFileSavePath() {
		return downLoadFileSavePath;
	}

	public void setDownLoadFileSavePath(String downLoadFileSavePath) {
		this.downLoadFileSavePath = downLoadFileSavePath;
	}
	
	
	public AbsDownLoadFileProc(String downLoadFileSavePath) {
		this.downLoadFileSavePath = downLoadFileSavePath;
	}

	public AbsDownLoadFileProc() {
	}

	@Override
	public File process(DownLoadBean downLoadBean)throws Exception {
		FileOutputStream outStream = null;
		File receiveFile = null;
		InputStream in = null;
		byte[] buffer = new byte[1024];
		int count = -1;
		int progLength = 0;//进度信息条
		String receivefileName = null;
		String savePath = this.downLoadFileSavePath;

		// Directory order: the field, then the property, then the SD card path plus the
		// application name plus downloads.
		if (savePath == null || savePath.trim().length() == 0) {
		    savePath = PropertiesUtil.getSysProValue("flowmobile.download.file.defsavepath");

			if (savePath == null || savePath.trim().length() == 0) {
				savePath = FmUtil.getSdcardPath() + "/" + CoreUtil.getApplicationName() + "/downloads/";
			}
		}
		try {
		    File savePathFile = new File(savePath);
			if (!savePathFile.exists()) {
				savePathFile.mkdirs();
			}
			receivefileName = this.getSaveFileName(downLoadBean);

			if (receivefileName == null || receivefileName.trim().length() == 0) {
				receivefileName = downLoadBean.getFileName();
				receivefileName = URLDecoder.decode(receivefileName,"UTF-8");
			} else {
			    // A name with no dot, or only a leading one, gets the bean's extension: "report"
			    // with ext "pdf" becomes "report.pdf", while ".cfg" becomes ".cfg.pdf".
			    if (receivefileName.lastIndexOf(".") <= 0) {
                    receivefileName += "." + downLoadBean.getFileExt();
                }
			}

			receiveFile = new File(savePathFile,
					receivefileName);

			// Comparing canonical paths rejects names such as "../x" that resolve outside the
			// directory. The trailing separator stops a sibling such as downloads2 from matching
			// the prefix downloads.
			String basePath = savePathFile.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			if (!receiveFile.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid download file name: " + receivefileName);
			}

			// Either branch leaves no old content, so opening in append mode still starts from an
			// empty file.
			if (!receiveFile.exists()) {
				receiveFile.createNewFile();
			} else {
				receiveFile.delete();
			}

			in = downLoadBean.getIn();
			outStream = new FileOutputStream(receiveFile,true);
			
			//执行循环读取数据到指定文件
			while((count=in.read(buffer, 0, buffer.length))!= -1){
				outStream.write(buffer, 0, count);
				outStream.flush();
				progLength += count;//读取文件流进度长度
				// getCurrentActivity must be non-null here, since every chunk posts to its UI
				// thread.
				downLoadBean.getCurrentActivity().runOnUiThread(new FmDownLoadFileRunable(this,receivefileName,downLoadBean,downLoadBean.getContentLength(),progLength));
			}
			
			
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (outStream != null) {
					outStream.close();
				}
			} catch (Exception e) {
			}
		}
		
		return receiveFile;
	}
	
	public abstract void updateProg(DownLoadBean downLoadBean,String recefileName,int progLength,int contentLength);
}
