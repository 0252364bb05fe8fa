/*
 * Maps JSON text onto a bean of the given class with one shared Gson; null or empty text gives
 * null.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import com.google.gson.Gson;

/**
 * JSON text to bean.
 */
public final class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
