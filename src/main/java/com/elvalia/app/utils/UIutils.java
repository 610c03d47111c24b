/*
 * Static Android helpers that do several jobs. They use display metrics for dip-to-pixel
 * conversion and screen size, and check for a camera feature. They map a touch point to a camera
 * focus rectangle, show or hide the soft keyboard, and load an asset as UTF-8 text. They also fall
 * back to a default for empty values. No method keeps state, and calculateTapArea relies on clamp
 * to bound its result.
 */
package com.elvalia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.InputStream;

public class UIutils {
	/** dip转为PX */
	public static int dip2px(float fDipValue , Context context) {
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dip at
		// density 1.5 is 4.5, plus 0.5 gives 5.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (fDipValue * scale + 0.5f);
	}

	public static DisplayMetrics getScreenWH(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm;
	}

	/** 检查设备是否存在Camera硬件 */
	public static boolean checkCameraHardware(Context context) {
		// A null context returns false instead of throwing.
		if(context!=null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			// 存在Camera硬件
			return true;
		} else {
			// 不存在Camera硬件
			return false;
		}
	}

	/** 计算指定的触摸区域 */
	public static Rect calculateTapArea(int width , int height , float coefficient , float x , float y ,
			int drawableDisplayRectLeft , int drawableDisplayRectRight , int drawableDisplayRectTop ,
			int drawableDisplayRectBottom) {
		// The touch area is the given size scaled by coefficient; halving it below uses integer
		// division.
		int areaWidth = (int) (width * coefficient);
		int areaHeight = (int) (height * coefficient);
		int drawableDisplayRectCenterX = (drawableDisplayRectLeft + drawableDisplayRectRight) / 2;
		int drawableDisplayRectCenterY = (drawableDisplayRectTop + drawableDisplayRectBottom) / 2;
		// Maps the displayed rect onto 2000 units centered on its middle, so each unit spans width
		// / 2000 pixels; a zero-size rect makes this divisor zero and the clamped value ends at a
		// bound or zero.
		final double mCameraFocusXCoefficient = (double) (drawableDisplayRectRight - drawableDisplayRectLeft) / (double) 2000;
		final double mCameraFocusYCoefficient = (double) (drawableDisplayRectBottom - drawableDisplayRectTop) / (double) 2000;
		// Example: a rect from 0 to 1000 gives center 500 and scale 0.5; with width 100,
		// coefficient 1 and x 500, left is (500 - 50 - 500) / 0.5 = -100.
		int left = clamp((int) ((double) (x - (areaWidth / 2) - drawableDisplayRectCenterX) / mCameraFocusXCoefficient) , -1000 , 1000);
		int top = clamp((int) ((double) (y - (areaHeight / 2) - drawableDisplayRectCenterY) / mCameraFocusYCoefficient) , -1000 , 1000);
		// The area size in units is added to the already clamped left and top, so the example
		// gives right = -100 + 100 / 0.5 = 100, bounded again to -1000..1000.
		int right = clamp((int) ((double) left + (double) areaWidth / mCameraFocusXCoefficient) , -1000 , 1000);
		int bottom = clamp((int) ((double) top + (double) areaHeight / mCameraFocusYCoefficient) , -1000 , 1000);
		return new Rect(left , top , right , bottom);
	}

	public static final int getWidthInPx(final Context context) { 
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        return width;
    }
	
    public static final int getHeightInPx(final Context context) {
        final int height = context.getResources().getDisplayMetrics().heightPixels;
        return height;
    }

	/**
	 * 隐藏键盘
	 * @param context
	 */
	public static void hideKeyBoard(Activity context){
		// Without a focused view there is no window token to pass, so the call is skipped.
		if(context != null && context.getCurrentFocus()!=null){
			InputMethodManager imm= (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	public static int  getScreenWidth(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int  getScreenHeight(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static String readAssert(Context context ,String fileName){
		InputStream is = null;
		try{
			is = context.getResources().getAssets().open(fileName);
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);
			String json = new String(buffer, "utf-8");
			return json;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(is != null){
				try{
					is.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return "";

	}

	public static void showSoftInputFromWindow(Activity activity, EditText editText){
		if(activity == null || editText == null || activity.isFinishing()){
			return;
		}
		// Focus is forced before the soft input mode is set and the keyboard toggled, then the
		// cursor moves to the end of the text.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		editText.setSelection(editText.getText().length());
	}

	public static String stringBlankUtils(Object obj,String defaultValue) {
		if (obj == null) {
			return defaultValue;
		}
		// Whitespace-only text counts as non-empty, because TextUtils.isEmpty checks only null and
		// zero length. Non-strings go through String.valueOf, so an Integer 0 returns "0".
		if (obj instanceof String) {
			if (!TextUtils.isEmpty(obj.toString())) {
				return obj.toString();
			}
		} else {
			String text = String.valueOf(obj);
			if (!TextUtils.isEmpty(text.toString())) {
				return text.toString();
			}
		}
		return defaultValue;
	}

	/**
	 * Checks max before min, so values above max return max even when min exceeds max; clamp(1500,
	 * -1000, 1000) gives 1000.
	 */
	public static int clamp(int x , int min , int max) {
		if(x>max){
			return max;
		} else if(x<min){
			return min;
		}else {
			return x;
		}
	}
}
