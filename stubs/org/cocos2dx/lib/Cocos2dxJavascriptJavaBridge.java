package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's script bridge: no engine runs the script, it is written to the
 * Android log under the tag "CocosJS", so a run can read what the game page would receive.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "CocosJS";

    public static int evalString(String value) {
        Log.i(TAG, value);
        // Always 0 in this stub, since no script runs; in the engine this method is native and the
        // value comes from running the script.
        return 0;
    }
}
