package com.melvavio.fm.core.iface;

import android.app.Activity;

import com.melvavio.fm.core.exception.FmException;
import com.melvavio.fm.core.process.bean.DownLoadRetBean;

import java.io.File;
import java.util.Map;

/**
 * Transport for submitting messages, uploading attachments and downloading files; implementations
 * choose the protocol.
 */
public interface ICommunication {
	
	/***
	 * 初始化通信对象，例如对通信对象进行属性的初始化；
	 */
	public void init();
	
	/**
	 * 图形交易的接收方式发送给服务器端，例如http upload
	 * @param serviceCode
	 * @param hmobplmsgBody
	 * @param attachments
	 * @param iUploadFileProc
	 * @param parmsMap
	 * @return
	 * @throws FmException
	 */
    public String submitProcess(String serviceCode,String hmobplmsgBody,File[] attachments,IUploadFileProc iUploadFileProc,Map<String,String> parmsMap)throws FmException;

    /**
     * 图形交易的接收方式发送给服务器端，例如http upload
     * @param serviceCode
     * @param hmobplmsgBody
     * @param attachments
     * @param iUploadFileProc
     * @param parmsMap
     * @return
     * @throws FmException
     */
    public String submitProcess(String serviceCode,String hmobplmsgBody,String[] attachments,IUploadFileProc iUploadFileProc,Map<String,String> parmsMap)throws FmException;
     
    /***
	 * 非图形交易组装报文：http post/get
	 * @param serviceCode
	 * @param pstrMap
	 * @return
	 * @throws FmException
	 */
    public String submitProcess(String serviceCode,Map<String,String> pstrMap) throws FmException ;
	
	/***
	 * 文件上传通信：例如http upload
	 * @param attachments
	 * @param iUploadFileProc
	 * @return
	 * @throws FmException
	 */
	public String submitProcess(File[] attachments,IUploadFileProc iUploadFileProc,Map<String,String> pstrMap) throws FmException ;
	
	/***
	 * 文件上传通信：例如http upload
	 * @param attachments
	 * @param iUploadFileProc
	 * @return
	 * @throws FmException
	 */
	public String submitProcess(String[] attachments,IUploadFileProc iUploadFileProc,Map<String,String> pstrMap) throws FmException ;
	
	/***
	 * 文件下载通信:对于大文件的下载，由于可能会长时间通信，提供下载进度信息的回调处理接口
	 * @param strFilePath
	 * @return
	 * @throws FmException
	 */
	public DownLoadRetBean downLoadFile(String strFilePath,IDownLoadFileProc iDownLoadFileProc,Map<String,String> pstrMap)throws FmException;
	
	/**
	 * 获取服务器地址信息
	 * @return
	 */
	public Map<String,String> getServerInfoMap();
	
	/**
	 * 设置当前活动窗口，可以根据实际不同的通信方式对当前活动窗口进行应用，有的通信方式可以不使用
	 * @param pCurrentActivity
	 */
	public void setCurrentActivity(Activity pCurrentActivity);
	
	/**
	 * 获取 当前活动窗口
	 * @return
	 */
	public Activity getCurrentActivity();
}
