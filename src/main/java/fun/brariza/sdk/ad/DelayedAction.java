/*
 * Schedules a runnable on the main looper as soon as it is built and keeps it so cancel() can
 * withdraw it while still pending; later cancels do nothing.
 */
package fun.brariza.sdk.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * 延迟执行的Action
 */
public class DelayedAction {


    private Handler _handler = new Handler(Looper.getMainLooper());
    private Runnable _runnable;

    public DelayedAction(Runnable runnable, long delayMillis) {
        this._runnable = runnable;
        _handler.postDelayed(_runnable, delayMillis);
    }

    public void cancel() {
        if(_handler != null && _runnable != null) {
            _handler.removeCallbacks(_runnable);
        }
    }
}
