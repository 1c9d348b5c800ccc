package androidx.core.app;

/**
 * Stand-in for androidx.core's ActivityCompat, which is not served: its static calls, such as
 * finishAffinity(Activity), are the support library's.
 */
public class ActivityCompat extends android.support.v4.app.ActivityCompat {
}
