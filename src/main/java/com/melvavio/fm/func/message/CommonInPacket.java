package com.melvavio.fm.func.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class CommonInPacket<T> extends InPacket {

    public CommonInPacket(String responseContent) {
        super(responseContent);
    }

    /**
     * This no-argument form always returns null; callers use the typed overloads.
     */
    @Override
    public Object parseData() {
        return null;
    }

    public Object parseData(Class<?> clazz) {
        return parseData(clazz, RETURN_SINGLE_MODEL, null);
    }

    /**
     * returnModel and token are not used here; only clazz decides the result, and malformed JSON
     * yields null. A parsed object marks the response as succeeded.
     */
    public Object parseData(Class<?> clazz, int returnModel, Type token) {
        Object rv = null;
        Gson gson = new Gson();
        try {
            rv = gson.fromJson(mResponseContent, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        mState = rv != null;
        return rv;
    }

    public boolean isRetunrSuccess() {
        return mState;
    }

}
