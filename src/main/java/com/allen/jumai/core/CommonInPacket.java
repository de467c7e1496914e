/*
 * Parses a response body string into an object of a caller-supplied class with Gson, and records
 * in the inherited mState whether that worked.
 */
package com.allen.jumai.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 接收请求返回的实体类
 */
public class CommonInPacket<T> extends InPacket {

    public CommonInPacket(String resultData) {
        super(resultData);
    }

    @Override
    public Object parseData() {
        return null;
    }

    /**
     * 默认使用返回单个实体类的方式
     *
     * @param targetClass 保存数据的实体类class
     */
    public Object parseData(Class<?> targetClass) {
        // Passes the single-model constant and a null type token, which the three-argument form
        // ignores, so this parses straight into targetClass.
        return parseData(targetClass, RETURN_SINGLE_MODEL, null);
    }

    /**
     * 将返回的json数据解析为指定的实体类，returnModelType 与 typeToken 不参与解析
     *
     * @param targetClass     保存数据的实体类class
     */
    public Object parseData(Class<?> targetClass, int returnModelType, Type typeToken) {
        Object model;
        try {
            Gson gson = new Gson();
            model = gson.fromJson(mResponseContent, targetClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            model = null;
        }
        // False when Gson threw on a malformed body or returned null.
        mState = model != null;
        return model;
    }

    /**
     * Reflects the most recent parseData call, and is false before any call.
     */
    public boolean isRetunrSuccess() {
        return mState;
    }

}
