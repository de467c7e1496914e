package com.melvavio.fm.core.iface.abst;

import android.app.Activity;

import com.melvavio.fm.core.exception.FmException;
import com.melvavio.fm.core.iface.ICommunication;
import com.melvavio.fm.core.iface.IDownLoadFileProc;
import com.melvavio.fm.core.iface.IEncrypt;
import com.melvavio.fm.core.iface.IMsgProcess;
import com.melvavio.fm.core.iface.IUploadFileProc;
import com.melvavio.fm.core.process.bean.CoreBean;
import com.melvavio.fm.core.process.bean.DownLoadRetBean;
import com.melvavio.fm.core.process.bean.FormBean;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Ties together the transport, the message format and the encryption that a request passes
 * through; all three are injected by setters.
 */
public abstract class AbsCoreProcess {
	
	/**
	 * 当前活动页面
	 */
	private Activity currentActivity;
	
    /**
     * 当前通信接口客户端，对于不同的通讯协议，会有不同的实现，由子类进行实现
     */
    private ICommunication clientCommunication;
    
    /**
     * 消息处理，将输入消息按照指定格式规则对输入的消息进行处理：例如xml或者json;
     * 根据不同的消息格式之间的转换；
     */
    private IMsgProcess msgProcess;  
    
    /**
     * 消息加解密方式，对于不同的消息加解密方式会有不同的要求，所以该接口根据实际需要，对消息的加解密进行相应的实现
     */
    private IEncrypt saltEncrypt;
    
    /**
     * 获取当前活动窗口
     * @return
     */
    public Activity getCurrentActivity(){
    	return this.currentActivity;
    }
    
    /**
     * 设置当前活动窗口
     */
    public void setCurrentActivity(Activity pcurrentAcvivity){
    	this.currentActivity = pcurrentAcvivity;
    	// clientCommunication must be set before this call, otherwise it throws a
    	// NullPointerException.
    	this.clientCommunication.setCurrentActivity(this.currentActivity);
    }
    
    public ICommunication getClientCommunication(){
    	return clientCommunication;
    }
    
    public void setClientCommunication(ICommunication clientCommunication){
    	this.clientCommunication = clientCommunication;
    }
    
    public IMsgProcess getMsgProcess() {
		return msgProcess;
	}

	public void setMsgProcess(IMsgProcess msgProcess) {
		this.msgProcess = msgProcess;
	}

	public IEncrypt getSaltEncrypt() {
		return saltEncrypt;
	}

	public void setSaltEncrypt(IEncrypt saltEncrypt) {
		this.saltEncrypt = saltEncrypt;
	}
    
    public AbsCoreProcess(){
    	
    }
    
    /**
     * 系统运行中，可能发现配置文件有变化，那么可以重新初始化；初始化配置文件的时候会初始化：通信接口、消息处理接口，消息加密接口
     * @throws FmException
     */
    public abstract void init() throws FmException;
    
    /**
     * 加密消息
     * @param pstrWillEncyptMsg
     * @return
     * @throws FmException
     */
    public abstract CoreBean msgEncrypt(String pstrWillEncyptMsg)throws FmException;
    
    /**
     * 加密消息，并且进行消息格式化
     * @param coreBean 需要发送给服务器的消息内容
     * @return
     * @throws FmException
     */
    public abstract String encryptToSendMsg(CoreBean coreBean)throws FmException;
    
    /**
     * 解密从服务返回来的消息
     * @param needDecryptMsg 需要解密的消息内容
     * @param coreBean 需要的参数信息，salt和key
     * @return
     * @throws FmException
     */
    public abstract String decryptRetMsg(String needDecryptMsg,CoreBean coreBean)throws FmException;
    
    /***
     * 直接提交：缺省参数，调用方不会使用加密过程
     * @param formBean 需要发送给服务器的消息内容
     * @param retClass 期望返回的对象[值对象]类数组
     * @param iUploadFileProc 文件上传时候的需要处理消息进度的处理中间接口
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息
     * @return
     * @throws FmException
     */
    public abstract <T> List<T> submit(FormBean formBean,Class<T> retClass,IUploadFileProc iUploadFileProc,Map<String,String> parmsMap)throws FmException;
    
    /**
     * UPLOAD 上传文件：**该方法只在通信的transcode中起作用**,具体上传下载请参考transcode描述
     * @param attachments 需要发送给服务器的附件信息
     * @param retClass 期望返回的对象[值对象]类数组；
     * @param iUploadFileProc 文件上传时候的需要处理消息进度的处理中间接口；
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息；
     * @return
     * @throws FmException
     */
    public abstract <T> List<T> uploadFile(File[] attachments,Class<T> retClass,IUploadFileProc iUploadFileProc,Map<String,String> parmsMap)throws FmException;
    
    /**
     * UPLOAD 上传文件：**该方法只在通信的transcode中起作用**,具体上传下载请参考transcode描述
     * @param attachments 需要发送给服务器的附件信息
     * @param retClass 期望返回的对象[值对象]类数组；
     * @param iUploadFileProc 文件上传时候的需要处理消息进度的处理中间接口；
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息；
     * @return
     * @throws FmException
     */
    public abstract <T> List<T> uploadFile(String[] attachments,Class<T> retClass,IUploadFileProc iUploadFileProc,Map<String,String> parmsMap)throws FmException;

    
    /***
     * 执行提交：对于全部为表单提交或者URL的提交，比如http post/get/put/delete等方式；详细可以查看实现方法：其中提供了几种缺省重载
     * @param formBean 需要发送给服务器的消息内容
     * @param retClass 期望返回的对象[值对象]类数组
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息
     * @return
     * @throws FmException
     */
    public abstract <T> List<T> execute(Object formBean,Class<T> retClass,Map<String,String> parmsMap)throws FmException;
    
    /***
     * 执行提交：对于全部为表单提交或者URL的提交，比如http post/get/put/delete等方式；详细可以查看实现方法：其中提供了几种缺省重载
     * @param url 需要发送给服务器的URL
     * @param retClass 期望返回的对象[值对象]类数组
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息
     * @return
     * @throws FmException
     */
    public abstract <T> List<T> execute(String url,Class<T> retClass,Map<String,String> parmsMap)throws FmException;

    /**
     * 执行提交：对于全部为表单提交或者URL的提交，比如http post/get/put/delete等方式；详细可以查看实现方法：其中提供了几种缺省重载
     * @param urlAndFormValues 需要发送给服务器的消息内容
     * @param retClass 期望返回的对象[值对象]类数组
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息
     * @return
     * @throws FmException
     */
    public abstract <T> List<T> execute(Map<String,Object> urlAndFormValues,Class<T> retClass,Map<String,String> parmsMap)throws FmException;
    
    /***
     * 创建下载文件
     * @param formBean 需要发送给服务器的消息内容
     * @param iDownLoadFileProc
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息
     * @return
     * @throws FmException
     */
    public abstract List<DownLoadRetBean> downLoadFile(Object formBean,IDownLoadFileProc iDownLoadFileProc,Map<String,String> parmsMap)throws FmException;
    
    /***
     * 创建下载文件
     * @param url 需要发送给服务器的URL
     * @param iDownLoadFileProc
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息
     * @return
     * @throws FmException
     */
    public abstract List<DownLoadRetBean> downLoadFile(String url,IDownLoadFileProc iDownLoadFileProc,Map<String,String> parmsMap)throws FmException;
    
    /***
     * 创建下载文件
     * @param urlAndFormValues
     * @param iDownLoadFileProc
     * @param parmsMap 其它参数列表信息，由于不同通讯接口会有不同的方式，所以本例提供需要的参数列表信息
     * @return
     * @throws FmException
     */
    public abstract List<DownLoadRetBean> downLoadFile(Map<String,Object> urlAndFormValues,IDownLoadFileProc iDownLoadFileProc,Map<String,String> parmsMap)throws FmException;
}
