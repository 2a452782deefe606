/*
 * Runs the start as one scripted test that prints rather than asserts, so a reader can follow the
 * order of events. The engine stub queues GL-thread work on the main looper, so Lua lines from
 * that work appear only after idle() runs.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches AppActivity, then the entry points are called as the game's Lua
 * calls them. Lines tagged "lua" are what reaches Lua. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() throws Exception {
		// Sends the log to standard out, which is where the lua and kzsdk lines appear.
		ShadowLog.stream = System.out;
		// setup() runs onCreate, so ThirdSDK has its context before any call below.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		ThirdSDK.login("guest", 1, 2, 3);
		// An empty login way makes the publisher stub report a failed sign-in.
		ThirdSDK.login("", 1, 2, 3);
		ThirdSDK.setUserInfo("1", "r2", "hero", "30", "s7", "East", "100", "3", "guild", "1700000000");
		ThirdSDK.setCallback(4);
		// The billing stub always answers unpaid, so both purchases report a failure to id 4.
		ThirdSDK.purchase("gems", "Gems", "100 gems", "1", "6", "u1", "http://localhost/pay", "x");
		ThirdSDK.purchase("gold", "Gold", "10 gold", "2", "1", "u1", "http://localhost/pay", "y");
		idle();
		ThirdSDK.setCallbackNull();
		System.out.println("deviceInfo " + ThirdSDK.deviceInfo());
		ThirdSDK.openUrl("https://example.org/news");
		System.out.println("started " + shadowOf(activity).getNextStartedActivity());
		System.out.println("localhost " + ThirdSDK.getIpByHostname("localhost"));
		// The quotes make the empty text for an unknown host visible.
		System.out.println("no-such-host.invalid '" + ThirdSDK.getIpByHostname("no-such-host.invalid") + "'");
		Method showShare = ThirdSDK.class.getDeclaredMethod("showShare", int.class, String.class,
				String.class, String.class, String.class, String.class);
		// showShare is private, hence the reflection; the second call, with no WeChat id, reaches
		// no Lua.
		showShare.setAccessible(true);
		showShare.invoke(null, 5, "Join me", "http://localhost/a.png", "http://localhost/", "wx1", "secret");
		idle();
		showShare.invoke(null, 6, "Join me", "http://localhost/a.png", "http://localhost/", "", "");
		ThirdSDK.hideTouchView();
		ThirdSDK.setKeyBackCallback(7);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Activity calls onBackPressed on the up event of a tracked back press, so both events are
		// sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ThirdSDK.setPushTag("7", "42");
		ThirdSDK.binding(8, "u1", "a1", "c1");
		// This status goes to id 8, which binding set just before.
		ThirdSDK.bindingCallback(3);
		idle();
		System.out.println("channel " + ThirdSDK.getChannelId() + ", package " + ThirdSDK.getPackageId());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
