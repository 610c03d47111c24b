package com.elvalia.app.utils.lfy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the text out of a dictation (IAT) result of the iFlytek speech SDK. The result is JSON of
 * the form {"ws":[{"cw":[{"w":"今天"},...]},{"cw":[{"w":"天气"}]}]}: one "ws" entry per word, each
 * with candidate words "cw"; the first candidate is the recognised one.
 */
public class JsonParser {

    /**
     * The recognised words joined together, e.g. "今天天气"; "" for empty or malformed JSON.
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        if (json == null || json.isEmpty()) {
            return "";
        }
        try {
            JSONObject result = new JSONObject(new JSONTokener(json));
            JSONArray words = result.optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return text.toString();
    }
}
