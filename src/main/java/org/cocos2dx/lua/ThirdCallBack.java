/*
 * Forwards login success, login failure and logout events from the platform's user listener to Lua
 * functions, passing one string each. The three Lua function ids come in through the constructor
 * and are read on every event. Each handler posts the Lua call to the activity's GL thread with
 * runOnGLThread. ThirdSDK.login retains the ids before constructing this listener, and nothing
 * here releases them.
 */
package org.cocos2dx.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ThirdCallBack implements com.kongzhong.commonsdk.KZUserListener
{
	public AppActivity      	context  		  = null;

	/**
	 * -1 marks an absent Lua callback: each handler compares its id with -1, logs, and returns
	 * before scheduling anything.
	 */
	private int 				loginLuaFunctionID     = -1;
	private int 				loginFailLuaFunctionID     = -1;
	private int 				logoutLuaFunctionID     = -1;

	public ThirdCallBack(AppActivity context ,int pLoginLuaFunctionID,int pLoginFailLuaFunctionID,int pLogoutLuaFunctionID)
	{
		this.context = context;

		this.loginLuaFunctionID = pLoginLuaFunctionID;

		this.loginFailLuaFunctionID = pLoginFailLuaFunctionID;

		this.logoutLuaFunctionID = pLogoutLuaFunctionID;

	}

	@Override
	public void onLoginSuccess(com.kongzhong.commonsdk.KZUser kzUser , Object paramObject)
	{
		String newToken = kzUser.getToken();

		// When the platform's isLogin() returns 0, the token is replaced with the literal
		// "nothing", so Lua gets that string instead of the SDK token.
		int checkLogin = com.noumena.android.kzsdkjava.KZJAVAPlatform.getInstance().isLogin();
		if (checkLogin == 0){
			newToken = "nothing";
		}
		if (this.loginLuaFunctionID == -1 ){
			Log.d("cocos","login callback will not fired");
			return;
		}
		Log.d("cocos","login fired, will real fired in OpenGL after onResume()");
		// Copied into finals because the anonymous Runnable can capture only effectively final
		// locals; the id is read now, not when the GL thread runs.
		final String newToken2 = newToken;
		final int loginLuaFunctionID = this.loginLuaFunctionID;
		this.context.runOnGLThread(new Runnable() {
			public void run() {
				Log.d("cocos", "login fired in OpenGL");
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginLuaFunctionID, newToken2);
			}
		});
	}

	@Override
	public void onLoginFailed(String param1 , Object param2)
	{
		if (this.loginFailLuaFunctionID == -1 ){
			Log.d("cocos","loginFail will not fired");
			return;
		}
		Log.d("cocos","loginFail fired");
		// Failure sends the fixed string "nothing", so param1 and param2 never reach Lua.
		final int loginFailLuaFunctionID = this.loginFailLuaFunctionID;
		this.context.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginFailLuaFunctionID, "nothing");
			}
		});

	}

	@Override
	public void onLogout(String s)
	{
		if (this.logoutLuaFunctionID == -1 ){
			Log.d("cocos","logout will not fired");
			return;
		}
		Log.d("cocos","logout fired");
		final int logoutLuaFunctionID = this.logoutLuaFunctionID;
		this.context.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logoutLuaFunctionID, "nothing");
			}
		});

	}

}
