package com.renrono.sigleshopping.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns a JSON reply into plain collections: objects become HashMap<String,Object>, arrays
 * ArrayList, and other values stay as org.json gives them. Returns null when the
 * text is not a JSON object.
 */
public class CommonJSONParser {

    public Map<String, Object> parse(String json) {
        try {
            return parseObject(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    private HashMap<String, Object> parseObject(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, parseValue(object.get(key)));
        }
        return map;
    }

    private ArrayList<Object> parseArray(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseValue(array.get(i)));
        }
        return list;
    }

    private Object parseValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return parseObject((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return parseArray((JSONArray) value);
        }
        return value;
    }
}
