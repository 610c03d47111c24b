/*
 * Recolours the status, time and last-update text of an ArrowRefreshHeader by reading its declared
 * fields through reflection. Fields with the two known names are cast to TextView and recoloured
 * directly. Any other field holding a LinearLayout is searched for a direct child TextView whose
 * trimmed text equals the last-update label.
 */
package com.elvalia.app.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.elvalia.app.R;

import java.lang.reflect.Field;

public class XRUtils {
    public static void changeRefreshHeaderTextColor(Context context, ArrowRefreshHeader xrViewRefreshHeader) {
        Class headerClass = xrViewRefreshHeader.getClass();
        try {
            // getDeclaredFields covers only fields declared by the header's own runtime class, not
            // inherited ones.
            Field[] headerFields = headerClass.getDeclaredFields();
            for (int i = 0; i < headerFields.length; i++) {
                Field ditails = headerFields[i];
                String mTextView1 = ditails.getName();
                if ("mStatusTextView".equals(mTextView1) || "mHeaderTimeView".equals(mTextView1)) {
                    // Access is opened just for this read and closed again once the colour is set.
                    ditails.setAccessible(true);
                    TextView mText = (TextView) ditails.get(xrViewRefreshHeader);
                    mText.setTextColor(context.getResources().getColor(R.color.color_333));
                    ditails.setAccessible(false);
                } else {
                    ditails.setAccessible(true);
                    Object mm = ditails.get(xrViewRefreshHeader);
                    if (mm instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) mm;
                        int count = linearLayout.getChildCount();
                        for (int j = 0; j < count; j++) {
                            if (linearLayout.getChildAt(j) instanceof TextView) {
                                TextView mmp = (TextView) linearLayout.getChildAt(j);
                                String mStr = mmp.getText().toString().trim();
                                // The label is matched by its exact trimmed text, so a differently
                                // worded label is left unchanged.
                                if ("上次更新时间：".equals(mStr)) {
                                    mmp.setTextColor(context.getResources().getColor(R.color.color_333));
                                }
                            }
                        }
                    }
                    ditails.setAccessible(false);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
