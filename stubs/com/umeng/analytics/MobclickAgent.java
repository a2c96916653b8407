package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's online parameters, which are not served here. It has no
 * value for any key, so callers fall back to their own defaults.
 */
public class MobclickAgent {

	public static String getConfigParams(Context context, String key) {
		return null;
	}
}
