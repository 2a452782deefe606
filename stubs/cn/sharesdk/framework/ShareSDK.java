// Stand-in for the sharing SDK: it keeps each platform's settings, in the order they were set.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {

	private static final LinkedHashMap<String, HashMap<String, Object>> devInfos = new LinkedHashMap<>();

	/**
	 * This only logs, and the SDK's own setup is skipped.
	 */
	public static void initSDK(Context context) {
		Log.d("sharesdk", "initSDK " + context.getPackageName());
	}

	public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
		devInfos.put(name, devInfo);
	}

	/** The first platform set with Enable "true" and an AppId, or null. */
	public static Platform enabledPlatform() {
		for (Map.Entry<String, HashMap<String, Object>> entry : devInfos.entrySet()) {
			Object appId = entry.getValue().get("AppId");
			if ("true".equals(entry.getValue().get("Enable")) && appId != null && !appId.toString().isEmpty()) {
				return new Platform(entry.getKey());
			}
		}
		return null;
	}
}
