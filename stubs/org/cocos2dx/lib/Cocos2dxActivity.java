// Stand-in for the game engine's Cocos2dxActivity. There is no GL thread here, so runOnGLThread
// queues the work on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Has no onCreate, so none of the engine's startup setup runs.
 */
public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
