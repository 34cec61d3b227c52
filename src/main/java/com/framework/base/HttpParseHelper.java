/*
 * Parses a JSON response body by taking its "data" object and converting it with Gson into the
 * caller's class; empty input or any failure returns null.
 */
package com.framework.base;

import com.framework.utils.StringUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class HttpParseHelper {
    private static HttpParseHelper sHttpParseHelper;

    public synchronized static HttpParseHelper getInstance() {
        if (sHttpParseHelper == null) {
            sHttpParseHelper = new HttpParseHelper();
        }
        return sHttpParseHelper;
    }


    public <T> T parserResponse(String json, Class<T> valueType) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject optJSONObject = jsonObject.optJSONObject("data");
            // If "data" is missing or not an object, optJSONObject gives null and this call
            // throws; the catch below turns that into a null result.
            String string = optJSONObject.toString();
            Gson gson = new Gson();
            return gson.fromJson(string, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
