/*
 * Static helpers that post work to the main looper and send debug messages to a toast, the log,
 * both or neither, as the two Config flags decide.
 */
package fun.brariza.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import fun.brariza.sdk.Config;
import fun.brariza.sdk.NativeUtils;
import fun.brariza.sdk.ZLog;

public class AdUtils {

    public static void runAfterOnMain(Runnable runnable, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void makeToast(String msg){
        if(Config.TOAST_DEBUG) {
            NativeUtils.showToast(msg);
        }
        if(Config.LOG_DEBUG) {
            ZLog.log(msg);
        }
    }

    /**
     * String.format runs before any flag is checked, so a mismatched pattern throws even when both
     * outputs are off.
     */
    public static void makeToast(String fmt, Object... args) {
        makeToast(String.format(fmt, args));
    }

}
