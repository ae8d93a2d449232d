package common;

import android.util.Log;

/**
 * Writes caught errors to the log under a tag, so failures that the screens only survive can still
 * be read back.
 */
public class ErrorLogger {
    public void log(Throwable throwable, String tag) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
