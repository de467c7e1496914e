/*
 * Base for response packets: it keeps the raw response text passed to the constructor, and
 * subclasses implement parseData to turn it into objects, setting mState as they go.
 */
package com.melvavio.fm.func.message;

/**
 * 应答内包：解析应答包数据
 */
abstract public class InPacket {
    public static final int RETURN_SINGLE_MODEL = 1; // 单对象模式
    public static final int RETURN_LIST_MODEL = 2; // 列表对象模式

    protected boolean mState;
    protected String mErrorInfo = "";
    protected String mErrorCode = "";
    protected String mResultData;

    protected String mResponseContent;// 应答内容

    public InPacket(String responseContent) {
        mResponseContent = responseContent;
    }

    public String getErrorInfo() {
		return mErrorInfo;
	}

	public String getErrorCode() {
		return mErrorCode;
	}

	abstract public Object parseData();

}
