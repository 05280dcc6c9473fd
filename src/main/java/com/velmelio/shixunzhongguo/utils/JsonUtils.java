package com.velmelio.shixunzhongguo.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Gson and org.json helpers.
 */
public class JsonUtils {
    private static Gson gson = new Gson();

    /**
     * Value of a top-level key as text (objects come back as JSON); "" when absent.
     */
    public static String getValue(String json, String key) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.isNull(key)) {
                return "";
            }
            return obj.get(key).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Value of a top-level key as int; 0 when absent.
     */
    public static int getIntValue(String json, String key) {
        try {
            return new JSONObject(json).optInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static JSONArray List2json(List<?> list) throws JSONException {
        return new JSONArray(gson.toJson(list));
    }
}
