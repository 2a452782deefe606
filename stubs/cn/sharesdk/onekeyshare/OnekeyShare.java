// Stand-in for the sharing SDK's share sheet: no sheet, it shares at once to the first enabled
// platform and logs what it shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {

	private String text;
	private String title;
	private String imageUrl;
	private String url;
	private PlatformActionListener callback;

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/**
	 * Calls the listener before returning and never calls onCancel, whereas the SDK's sheet
	 * reports only after the user acts.
	 */
	public void show(Context context) {
		Platform platform = ShareSDK.enabledPlatform();
		if (platform == null) {
			callback.onError(null, 0, new IllegalStateException("no platform enabled"));
			return;
		}
		Log.d("sharesdk", platform.name + ": " + title + " " + text + " " + imageUrl + " " + url);
		callback.onComplete(platform, 0, new HashMap<>());
	}
}
