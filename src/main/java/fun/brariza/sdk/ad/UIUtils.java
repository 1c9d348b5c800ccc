/*
 * Converts the screen width to density-independent pixels: for example, 1080 px at density 3.0
 * gives 360 dp, using float division.
 */
package fun.brariza.sdk.ad;

import android.app.Activity;
import android.util.DisplayMetrics;

public class UIUtils {

    /**
     * The screen width in dp: pixels divided by the display density.
     */
    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels / displayMetrics.density;
    }
}
