/*
 * Helpers built on Gson: reading an asset file into one string, turning JSON into objects and
 * back, and reading one field of a JsonObject as text. Each conversion builds a new Gson, so calls
 * share no state. fromJson reports malformed input with a toast through the application instance
 * as well as returning null. parseJson only forwards to fromJson.
 */
package com.elvalia.app.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.ui.widget.ToastUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonUtils {

    /**
     * Reads the named asset line by line with the default charset. If an IOException occurs, the
     * text read so far is returned, possibly "".
     */
    public static String getAssetJson(Context context,String fileSrc){


        AssetManager assetManager=context.getAssets();
        StringBuilder builder=new StringBuilder();
        BufferedReader bufferedReader=null;

        try {
            bufferedReader=new BufferedReader(new InputStreamReader((assetManager.open(fileSrc))));
            String line;

            while ((line=bufferedReader.readLine())!=null){
                // Line breaks are dropped when joining. For JSON this is harmless, since a raw
                // newline can only be whitespace between tokens.
                builder.append(line);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }


    /**
     * Returns null for null or empty text. It also returns null for malformed JSON, where it
     * prints the stack trace and shows a toast. Only JsonSyntaxException is caught here.
     */
    public static <T> T fromJson(String json,Class<T> classOfT){

        if(TextUtils.isEmpty(json)){
            return null;
        }
        Gson gson=new Gson();
        T object=null;

        try {
            object=gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToast(BaseApplication.getInstance(),"解析错误");
        }

        return object;
    }

    /**
     * 转成json串
     */
    public static String toJson(Object object){
        Gson gson=new Gson();
        String json=null;
        // A null object gives a null result rather than the text "null".
        if(object!=null){
            json=gson.toJson(object);
        }
        return json;
    }

    /**
     * Parses json into classOfT like fromJson: null for empty or malformed input.
     */
    public static <T> T parseJson(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    /**
     * The value of key in jsonObject as text, or "" when the object is null or the key is missing
     * or JSON null.
     */
    public static String isStringNull(JsonObject jsonObject, String key) {
        if (jsonObject == null) {
            return "";
        }
        JsonElement element = jsonObject.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // Primitives give their plain text, so {"a":5} gives "5" and a string value comes back
        // without quotes. Objects and arrays give their JSON text, such as "[1,2]".
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

}
