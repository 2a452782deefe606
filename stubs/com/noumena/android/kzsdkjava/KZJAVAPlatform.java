// Stand-in for the publisher's sign-in and billing SDK: no server, no screens. Sign-in happens at
// once, billing always answers unpaid, and what would go to the publisher is logged.
package com.noumena.android.kzsdkjava;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.kongzhong.commonsdk.KZUser;
import com.kongzhong.commonsdk.KZUserListener;
import com.kongzhong.commonsdk.PayCallBack;

import java.util.UUID;

public class KZJAVAPlatform {

	private static final String TAG = "kzsdk";
	private static final KZJAVAPlatform instance = new KZJAVAPlatform();

	private Activity activity;
	private int login = 0;

	public static KZJAVAPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
		Log.d(TAG, "init " + activity.getLocalClassName());
	}

	public void login(String loginWay, KZUserListener listener) {
		if (loginWay.isEmpty()) {
			listener.onLoginFailed("no login way", null);
			return;
		}
		login = 1;
		listener.onLoginSuccess(new KZUser(loginWay + "-" + UUID.randomUUID()), null);
	}

	public int isLogin() {
		return login;
	}

	public void setInfo(String... roleInfo) {
		Log.d(TAG, "setInfo " + String.join(",", roleInfo));
	}

	public void payPurchase(String productid, String name, String productDesc, String count,
			String price, String uid, String cburl, String userdata, PayCallBack callBack) {
		callBack.onFail("unpaid " + productid);
	}

	public void goneTouchView() {
		Log.d(TAG, "goneTouchView");
	}

	public String getChannelCode() {
		try {
			return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("KZ_CHANNEL_CODE");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
