/*
 * Shows messages from Java code: a short toast posted to the main thread through
 * AdUtils.runOnMain, or a script string passed to the Cocos or Laya script runtime.
 */
package fun.brariza.sdk;

import android.app.Activity;
import android.widget.Toast;

import fun.brariza.sdk.ad.AdUtils;
import layaair.game.browser.ConchJNI;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeUtils {

    public static void showToast(String msg) {
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The context is the application stored in NativeAdManager, so a toast needs no
                // activity but does need that field to be set first.
                Toast.makeText(NativeAdManager.application, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cocos evaluates scripts on its GL thread, so the script is handed to it there.
     */
    public static void invokeCocosJS(Activity activity, String js) {
        ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    public static void invokeLayaJS(Activity activity, String js) {
        // Unlike the Cocos path, the script is passed on the calling thread.
        ConchJNI.RunJS(js);
    }
}
