/*
 * Holds a raw response string and the parse state and error fields that subclasses fill in;
 * subclasses define parseData to convert the stored response.
 */
package com.allen.jumai.core;

/**
 * 接收请求返回的实体类
 */
public abstract class InPacket {
    protected boolean mState;
    /**
     * Both start as empty strings, not null, unless a subclass assigns otherwise.
     */
    protected String mErrorInfo = "";
    protected String mErrorCode = "";
    protected String mResultData;
    protected String mResponseContent;
    public static final int RETURN_SINGLE_MODEL = 1;
    public static final int RETURN_LIST_MODEL = 2;

    public InPacket(String responseContent) {
        mResponseContent = responseContent;
    }

    /**
     * 如果请求返回的错误信息
     */
    public String getErrorInfo() {
        return mErrorInfo;
    }

    /**
     * 获取后台返回的错误码
     */
    public String getErrorCode() {
        return mErrorCode;
    }

    /**
     * 解析返回的json数据 将其转换成实体类
     */
    public abstract Object parseData();
}
