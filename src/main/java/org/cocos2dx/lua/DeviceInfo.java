/*
 * Builds a JSON text from the build constants and the given context's display metrics, fresh on
 * each call.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Map;

import org.json.JSONObject;

public class DeviceInfo {

	/**
	 * One JSON object: brand, model, Android release and the screen's size in pixels.
	 */
	public static String deviceInfo(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Map.of has no set order, so key order in the text may vary; width and height stay
		// numbers rather than strings.
		return new JSONObject(Map.of("brand", Build.BRAND,
				"model", Build.MODEL,
				"release", Build.VERSION.RELEASE,
				"width", metrics.widthPixels,
				"height", metrics.heightPixels)).toString();
	}
}
