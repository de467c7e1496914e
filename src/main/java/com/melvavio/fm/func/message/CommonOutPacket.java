/*
 * Serializes the wrapped entity to a JSON string with Gson for an outgoing request; a
 * serialization failure is printed and yields null.
 */
package com.melvavio.fm.func.message;

import com.google.gson.Gson;

/**
 * 请求外包：根据T返回T相应的请求包
 */
public class CommonOutPacket<T> {
    private Object entity;// 与之相对应的请求实体对象，即T的实体，用于生成json

    public CommonOutPacket(Object mEntity) {
        this.entity = mEntity;
    }

    /**
     * 将entity生成出包数据的格式
     */
    public String buildOutPacketDataFromEntity() {
        String rv = null;
        Gson gson = new Gson();
        try {
            rv = gson.toJson(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rv;
    }

}
