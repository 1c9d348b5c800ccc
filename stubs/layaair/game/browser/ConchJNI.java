package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the Laya engine's script bridge: no engine runs the script, it is written to the
 * Android log under the tag "LayaJS", so a run can read what the game page would receive.
 */
public class ConchJNI {
    public static final String TAG = "LayaJS";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
