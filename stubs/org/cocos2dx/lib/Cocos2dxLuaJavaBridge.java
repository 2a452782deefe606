// Stand-in for the game engine's Lua function registry: a count per id, raised by retain and
// lowered by release. A call reaches an id only while its count is above 0, and is logged under
// the tag "lua"; a call to any other id is logged as an error and reaches nothing.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashMap;

/**
 * Unlike the engine's native bridge methods, which return an int, these return nothing.
 */
public class Cocos2dxLuaJavaBridge {

	private static final HashMap<Integer, Integer> counts = new HashMap<>();

	public static void retainLuaFunction(int luaFunctionId) {
		counts.merge(luaFunctionId, 1, Integer::sum);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		counts.computeIfPresent(luaFunctionId, (id, count) -> count > 1 ? count - 1 : null);
	}

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		if (luaFunctionId == -1 || !counts.containsKey(luaFunctionId)) {
			Log.e("lua", "no Lua function " + luaFunctionId);
			return;
		}
		Log.i("lua", luaFunctionId + " <- " + value);
	}
}
