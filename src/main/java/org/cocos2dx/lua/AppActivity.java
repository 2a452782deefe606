/*
 * After the engine's onCreate has run, this registers the activity with ThirdSDK, and back presses
 * go only to ThirdSDK.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: it hands itself to ThirdSDK, and passes the back key on to Lua.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThirdSDK.setContext(this);
	}

	@Override
	public void onBackPressed() {
		// With no super call, a back press never finishes the activity.
		ThirdSDK.keyBackPressed();
	}
}
