// Stand-in for the publisher SDK's push proxy: no push server, it logs what it was given.
package com.kongzhong.commonsdk;

import android.util.Log;

public class KZChannelProxy {

	private static final KZChannelProxy instance = new KZChannelProxy();

	public static KZChannelProxy getInstance() {
		return instance;
	}

	public void setAliasAndTags(String alias, String tags) {
		Log.d("kzsdk", "alias " + alias + " tags " + tags);
	}
}
