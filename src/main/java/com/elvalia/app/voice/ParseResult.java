/*
 * Turns a face-detection JSON reply into FaceRect objects. It returns null for empty input or a
 * nonzero ret. Otherwise it builds one FaceRect per entry of the face array, with its position box
 * and any landmark points.
 */
package com.elvalia.app.voice;

import android.graphics.Point;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ParseResult {

    /**
     * 解析人脸标注结果
     * 
     * @param result
     *            人脸标注结果
     */
    public static FaceRect[] parseResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        FaceRect[] rect = null;
        try {
            JSONTokener tokener = new JSONTokener(result);
            JSONObject object = new JSONObject(tokener);
            // optInt gives 0 when ret is absent, so a reply without ret counts as success.
            if (object.optInt("ret") != 0) {
                return null;
            }
            JSONArray faceArray = object.getJSONArray("face");
            // The array is sized first, so if a later entry fails, the outer catch leaves the rest
            // of the slots null and the partly filled array is still returned.
            rect = new FaceRect[faceArray.length()];
            for (int i = 0; i < faceArray.length(); i++) {
                JSONObject position = faceArray.getJSONObject(i).getJSONObject("position");
                // 位置
                rect[i] = new FaceRect();
                rect[i].bound.left = position.getInt("left");
                rect[i].bound.top = position.getInt("top");
                rect[i].bound.right = position.getInt("right");
                rect[i].bound.bottom = position.getInt("bottom");

                // 特征点
                try {
                    JSONObject landmark = faceArray.getJSONObject(i).getJSONObject("landmark");
                    Iterator<String> iter = landmark.keys();
                    // Points follow the order the keys iterator returns; number stops the loop at
                    // the array length.
                    rect[i].point = new Point[landmark.length()];
                    int number = 0;
                    while (iter.hasNext() && number < rect[i].point.length) {
                        JSONObject point = landmark.getJSONObject(iter.next());
                        rect[i].point[number] = new Point(point.getInt("x"), point.getInt("y"));
                        number++;
                    }
                } catch (JSONException e) {
                    // 不存在人脸特征点的标注结果
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rect;
    }
}
