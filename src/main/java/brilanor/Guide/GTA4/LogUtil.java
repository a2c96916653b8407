/*
 * Static wrappers that pass tag and message straight to android.util.Log, at verbose and debug
 * level.
 */
package brilanor.Guide.GTA4;

import android.util.Log;

/**
 * Writes to Android's log.
 */
public class LogUtil {

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
