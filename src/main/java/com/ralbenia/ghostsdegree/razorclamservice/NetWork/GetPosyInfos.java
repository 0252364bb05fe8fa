package com.ralbenia.ghostsdegree.razorclamservice.NetWork;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The PostInfos parameter: a map as one JSON object text.
 */
public class GetPosyInfos {
    public static String getInfo(Map<String, String> map) {
        return new Gson().toJson(map);
    }
}
