/*
 * Checks each ThirdSDK entry point by what the stubs record: Lua deliveries are read from INFO
 * lines tagged lua, and publisher SDK calls from lines tagged kzsdk. A fresh AppActivity is set up
 * before each test so ThirdSDK has a context. lua() drains the main looper first because the
 * engine stub posts GL-thread work there.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each job from its entry point; the bridge's Lua ids are kept apart per test. */
@RunWith(RobolectricTestRunner.class)
public class ThirdSDKTest {

	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** The lines that reached Lua, once the queued GL work has run. */
	private List<String> lua() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("lua").stream().filter(item -> item.type == Log.INFO)
				.map(item -> item.msg).collect(Collectors.toList());
	}

	private List<String> sdkLog() {
		return ShadowLog.getLogsForTag("kzsdk").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startHandsTheActivityToThePublisherSdk() {
		// The publisher stub's init logs the activity's local class name, so this line proves that
		// onCreate passed the activity on.
		assertTrue(sdkLog().contains("init AppActivity"));
	}

	@Test
	public void backKeyReachesLuaOnce() {
		ThirdSDK.setKeyBackCallback(11);
		for (int press = 0; press < 2; press++) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			// The same single line after the second press shows that only the first press reached
			// Lua.
			assertEquals(List.of("11 <- "), lua());
		}
	}

	@Test
	public void signIn() {
		ThirdSDK.login("guest", 21, 22, 23);
		List<String> reached = lua();
		assertEquals(1, reached.size());
		// The token ends in a random UUID, so only its prefix is checked.
		assertTrue(reached.get(0).startsWith("21 <- guest-"));
		// A failure goes to the third id with 'nothing'; in the next call that id is -1, so
		// nothing reaches Lua.
		ThirdSDK.login("", 24, 25, -1);
		ThirdSDK.login("", 26, -1, -1);
		// Logout goes to the fourth id, here 23, also with 'nothing'.
		new ThirdCallBack(activity, 21, 22, 23).onLogout("kicked");
		assertEquals(List.of(reached.get(0), "25 <- nothing", "23 <- nothing"), lua());
	}

	@Test
	public void roleInfoIsHandedOn() {
		ThirdSDK.setUserInfo("1", "r2", "hero", "30", "s7", "East", "100", "3", "guild", "1700000000");
		// Besides setting this public flag, setUserInfo passes the ten values, joined by commas,
		// to the publisher SDK.
		assertTrue(ThirdSDK.enterGameHomeAfterSetUserInfo);
		assertTrue(sdkLog().contains("setInfo 1,r2,hero,30,s7,East,100,3,guild,1700000000"));
	}

	@Test
	public void purchaseReachesTheRegisteredCallbackUntilItIsCleared() {
		ThirdSDK.setCallback(41);
		ThirdSDK.purchase("gems", "Gems", "100 gems", "1", "6", "u1", "http://localhost/pay", "x");
		// The message is 'unpaid' plus the product id; after clearing, the list stays the same, so
		// the second purchase reached nothing.
		assertEquals(List.of("41 <- unpaid gems"), lua());
		ThirdSDK.setCallbackNull();
		ThirdSDK.purchase("gold", "Gold", "10 gold", "2", "1", "u1", "http://localhost/pay", "y");
		assertEquals(List.of("41 <- unpaid gems"), lua());
	}

	@Test
	public void deviceInfoDescribesTheDevice() throws Exception {
		JSONObject info = new JSONObject(ThirdSDK.deviceInfo());
		assertEquals(Build.BRAND, info.getString("brand"));
		assertEquals(Build.MODEL, info.getString("model"));
		assertEquals(Build.VERSION.RELEASE, info.getString("release"));
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, info.getInt("width"));
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, info.getInt("height"));
	}

	@Test
	public void openUrlStartsAViewIntent() {
		ThirdSDK.openUrl("https://example.org/news");
		// The activity's shadow records started intents, so no browser has to exist.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/news", intent.getDataString());
	}

	@Test
	public void hostsResolveOrGiveEmptyText() throws Exception {
		// The loopback text may be IPv4 or IPv6, so it is parsed back rather than compared.
		assertTrue(InetAddress.getByName(ThirdSDK.getIpByHostname("localhost")).isLoopbackAddress());
		assertEquals("", ThirdSDK.getIpByHostname("no-such-host.invalid"));
	}

	@Test
	public void shareCompletesOnlyWithAWeChatId() throws Exception {
		Method showShare = ThirdSDK.class.getDeclaredMethod("showShare", int.class, String.class,
				String.class, String.class, String.class, String.class);
		showShare.setAccessible(true);
		// With an empty WeChat id, no line reaches Lua, not even a failure result.
		showShare.invoke(null, 51, "Join me", "http://localhost/a.png", "http://localhost/", "", "");
		assertEquals(List.of(), lua());
		showShare.invoke(null, 52, "Join me", "http://localhost/a.png", "http://localhost/", "wx1", "secret");
		lua();
		// The id was released once the share completed, so this direct call is logged as an error
		// and adds no line; the share itself sent empty text.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(52, "after release");
		assertEquals(List.of("52 <- "), lua());
	}

	@Test
	public void hideTouchViewReachesTheSdk() {
		ThirdSDK.hideTouchView();
		assertTrue(sdkLog().contains("goneTouchView"));
	}

	@Test
	public void pushTagsAreUserThenServer() {
		ThirdSDK.setPushTag("7", "42");
		// The second argument is both the alias and the first tag, and the first argument follows
		// it.
		assertTrue(sdkLog().contains("alias 42 tags 42,7"));
	}

	@Test
	public void bindingDeliversOneStatus() {
		ThirdSDK.binding(61, "u1", "a1", "c1");
		ThirdSDK.bindingCallback(3);
		lua();
		// A second status after delivery adds nothing, since only '61 <- 3' stays.
		ThirdSDK.bindingCallback(4);
		assertEquals(List.of("61 <- 3"), lua());
	}

	@Test
	public void idsComeFromTheManifest() {
		assertEquals("official", ThirdSDK.getChannelId());
		assertEquals("org.cocos2dx.lua", ThirdSDK.getPackageId());
	}
}
