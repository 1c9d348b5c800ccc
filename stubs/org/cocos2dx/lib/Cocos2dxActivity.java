package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's activity: no engine and no GL view. runOnGLThread runs the task
 * on the main thread, which here plays the GL thread's part.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
