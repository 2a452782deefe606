/*
 * Exposes static entry points that drive the platform SDK (login, role info, payment, touch view,
 * aliases and tags) and ShareSDK, and return results to Lua through Cocos2dxLuaJavaBridge. Int
 * parameters are Lua function ids. Each is retained when stored in a static field and later
 * invoked with a string on the GL thread; the one-shot ids are also released and reset to -1.
 * Platform calls for login, purchase and hiding the touch view are posted to the UI thread.
 * setContext must run first, because many methods go through the static activity.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.kongzhong.commonsdk.KZChannelProxy;
import com.kongzhong.commonsdk.PayCallBack;
import com.noumena.android.kzsdkjava.KZJAVAPlatform;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ThirdSDK {

    /**
     * Null until setContext runs, so every method that calls through it throws
     * NullPointerException before then.
     */
    private static AppActivity context;

	/**
	 * Shared by both purchase outcomes and read when the GL Runnable runs, not when purchase is
	 * issued, so whichever id is current at that moment receives the result.
	 */
	private static int payLuaFunctionId = -1;

	private static int keyboardBackLuaFunctionId = -1;

	private static int bindLuaFunctionId = -1;
	private static int successLuaFunctionID      = -1 ;

	public static void setContext(AppActivity context) {
		ThirdSDK.context = context;
        //开始初始化sdk
        KZJAVAPlatform.getInstance().init(context);
	}

	/**
	 * Only setUserInfo sets this in this class, and nothing here clears it; it is public so other
	 * classes can read it.
	 */
	public static boolean enterGameHomeAfterSetUserInfo = false;

	public static void login(final String loginWay,final int loginLuaFunctionID,final int loginFailLuaFunctionID,final int logoutLuaFunctionID) {
		// All three ids are retained before being handed to ThirdCallBack, which uses them for
		// later events and does not release them.
		Cocos2dxLuaJavaBridge.retainLuaFunction(loginLuaFunctionID);
		Cocos2dxLuaJavaBridge.retainLuaFunction(loginFailLuaFunctionID);
		Cocos2dxLuaJavaBridge.retainLuaFunction(logoutLuaFunctionID);


		// The platform login starts on the UI thread; its listener then hops to the GL thread for
		// each Lua call.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("cocos","runOnUiThread " + loginWay + " ");
				Log.d("cocos","FunctionIDs " + loginLuaFunctionID + " " + loginFailLuaFunctionID + " " + logoutLuaFunctionID + " ");
				KZJAVAPlatform.getInstance().login(loginWay, new ThirdCallBack(context , loginLuaFunctionID,loginFailLuaFunctionID,logoutLuaFunctionID));
			}
		});

	}

	public static void setUserInfo(String _id ,
	 String roleId ,
	 String roleName,
	 String roleLevel,
	 String serverId,
	 String serverName,
	 String balance,
	 String vip,
	 String partyName,
	 String roleCTime) {
		// The flag is set before the ten role fields are forwarded unchanged, in the same order,
		// to the platform.
		ThirdSDK.enterGameHomeAfterSetUserInfo = true;
		KZJAVAPlatform.getInstance().setInfo(_id ,
	 roleId ,
	 roleName,
	 roleLevel,
	 serverId,
	 serverName,
	 balance,
	 vip,
	 partyName,
	 roleCTime);
	}

	public static void setCallback(int luaFunctionId) {
		payLuaFunctionId = luaFunctionId;
		// Retains the new id without releasing a previous one; setCallbackNull releases the
		// current id and resets it to -1.
		Cocos2dxLuaJavaBridge.retainLuaFunction(payLuaFunctionId);
		//luaFunctionId为从lua传上来的一个函数指针表示id
	}

	public static void setCallbackNull() {
		Cocos2dxLuaJavaBridge.releaseLuaFunction(payLuaFunctionId);
		payLuaFunctionId = -1;
	}

	public static void purchase(final String productid,
								final String name,
								final String productDesc,
								final String count,
								final String price,
								final String uid,
								final String cburl,
								final String userdata) {

		// Success and failure both send the raw result string to the same pay id on the GL thread,
		// so Lua must tell the outcomes apart from the string itself.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				KZJAVAPlatform.getInstance().payPurchase(productid,
						name,
						productDesc,
						count,
						price,
						uid, cburl,
						userdata,
						new PayCallBack() {
							@Override
							public void onFail(String result) {
								Log.d("cocos", "paramString===" + result);
								Log.d("cocos", "payLuaFunctionId===" + payLuaFunctionId);
								context.runOnGLThread(new Runnable() {
									public void run() {
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(payLuaFunctionId, result);
									}
								});
							}

							@Override
							public void onSuccess(String result) {
								Log.d("cocos", "paramString===" + result);
								Log.d("cocos", "payLuaFunctionId===" + payLuaFunctionId);
								context.runOnGLThread(new Runnable() {
									public void run() {
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(payLuaFunctionId, result);
									}
								});
							}
						});
			}
		});
	}


	public static String deviceInfo() {
		return DeviceInfo.deviceInfo(ThirdSDK.context);
	}

	public static void openUrl(String url) {
		// Hands the URL to whatever activity handles ACTION_VIEW; startActivity throws
		// ActivityNotFoundException when no such activity exists.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(browserIntent);
	}

	public static String getIpByHostname(String hostName) {
		// Stays "" when the lookup throws UnknownHostException, after the stack trace is printed;
		// otherwise it holds the resolved address in textual form, and the lookup blocks the
		// calling thread.
		String hostDns = "";
		try {
			hostDns = InetAddress.getByName(hostName).getHostAddress();
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
		}
		return hostDns;
	}
	private static void showShare(int successCallbackID, String content,String imageUrl, String url,String weChatId ,String weChatSecret) {
		// Retained here and released only by onComplete, so an error or cancel leaves the id
		// retained until a later completion.
		successLuaFunctionID = successCallbackID;
		Cocos2dxLuaJavaBridge.retainLuaFunction(successLuaFunctionID);

		ShareSDK.initSDK(ThirdSDK.context);

		//微信
		HashMap<String, Object> wechatDevInfo = new HashMap<>();
		wechatDevInfo.put("Id", "4");
		wechatDevInfo.put("SortId", "4");
		// Both WeChat platforms are registered with the same app id and secret passed in by the
		// caller.
		wechatDevInfo.put("AppId", weChatId);
		wechatDevInfo.put("AppSecret", weChatSecret);
		wechatDevInfo.put("BypassApproval", "false");
		wechatDevInfo.put("Enable", "true");
		ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatDevInfo);

		//微信朋友圈
		HashMap<String, Object> momentsDevInfo = new HashMap<>();
		momentsDevInfo.put("Id", "5");
		momentsDevInfo.put("SortId", "5");
		momentsDevInfo.put("AppId", weChatId);
		momentsDevInfo.put("AppSecret", weChatSecret);
		momentsDevInfo.put("BypassApproval", "false");
		momentsDevInfo.put("Enable", "true");
		ShareSDK.setPlatformDevInfo(WechatMoments.NAME, momentsDevInfo);

		// 初始化实例
		OnekeyShare oks = new OnekeyShare();
		oks.setText("");
		oks.setTitle(content);
		// imageUrl是图片的网络路径
		oks.setImageUrl(imageUrl);
		oks.setUrl(url);
		// 执行分享操作的回调
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				// Success is one-shot: inside the same GL Runnable, the id is called with "",
				// released, and reset to -1.
				context.runOnGLThread(new Runnable() {
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(successLuaFunctionID, "");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(successLuaFunctionID);
						successLuaFunctionID = -1;
					}
				});
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {

			}

			@Override
			public void onCancel(Platform platform, int i) {

			}
		});
		// 启动分享GUI
		oks.show(ThirdSDK.context);
	}

	public static void hideTouchView() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				KZJAVAPlatform.getInstance().goneTouchView();
			}
		});
	}

	public static void setKeyBackCallback(int backCallbackLuaId) {
		// keyBackPressed releases this id after firing it once.
		keyboardBackLuaFunctionId = backCallbackLuaId;
		Cocos2dxLuaJavaBridge.retainLuaFunction(keyboardBackLuaFunctionId);
	}

	/**
	 * This is one-shot: after firing, the id is released and cleared, so Lua must call
	 * setKeyBackCallback again to catch the next press. The id is taken and cleared on the calling
	 * thread, so a second press before the GL thread runs reaches nothing.
	 */
	public static void keyBackPressed() {
		Log.d("cocos", "current keyPressed callback "+ keyboardBackLuaFunctionId);
		if (keyboardBackLuaFunctionId != -1) {
			final int backLuaFunctionId = keyboardBackLuaFunctionId;
			keyboardBackLuaFunctionId = -1;
			context.runOnGLThread(new Runnable() {
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(backLuaFunctionId, "");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(backLuaFunctionId);
				}
			});
		}
	}

	public static void setPushTag(String serverId, String userId) {
		// The alias is the user id, and the tags are the user id and server id joined by a comma;
		// for example, user "42" on server "7" gives alias "42" and tags "42,7".
		KZChannelProxy.getInstance().setAliasAndTags(userId, userId+","+serverId);
	}

	public static void binding(int callbackId, String userId, String accountId, String channelId) {
		// The id is called and released only when bindingCallback later runs on the GL thread.
		bindLuaFunctionId = callbackId;
		Cocos2dxLuaJavaBridge.retainLuaFunction(bindLuaFunctionId);
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static void bindingCallback(int statusId) {
		context.runOnGLThread(new Runnable() {
			public void run() {
				// The status goes as its decimal string, for example 1 becomes "1", and the id is
				// then released and reset to -1.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(bindLuaFunctionId, String.valueOf(statusId));
				Cocos2dxLuaJavaBridge.releaseLuaFunction(bindLuaFunctionId);
				bindLuaFunctionId = -1;
			}
		});
	}

	public static String getChannelId() {
		// The platform channel code is logged and passed through unchanged.
		String temp = KZJAVAPlatform.getInstance().getChannelCode();
		Log.d("cocos", "KZJAVAPlatform.getInstance().getChannelCode() = " + temp);
		return temp;
	}
	public static String getPackageId() {
		// Returns the Android package name of the stored activity.
		String temp = context.getPackageName();
		Log.d("cocos", "context.getPackageName() = " + temp);
		return temp;
	}
	public static void setData(String key, String value) {

	}
	public static String getSDKType() {
		return "";
	}
}
