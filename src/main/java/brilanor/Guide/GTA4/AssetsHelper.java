package brilanor.Guide.GTA4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the app's assets.
 */
public class AssetsHelper {
	private static final String TAG = "AssetsHelper";
	private static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	/**
	 * The asset's text as UTF-8, or null when it can't be read.
	 */
	public static String getStringFromAsset(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception ex) {
			LogUtil.d(TAG, "can't read " + path + ": " + ex);
			return null;
		}
	}

	/**
	 * The asset image, or null when it can't be read. With useCache, as for list rows that are
	 * drawn again on each scroll, a path is decoded once and the same Bitmap is returned after.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String path, boolean useCache) {
		if (useCache && bitmapCache.containsKey(path)) {
			return bitmapCache.get(path);
		}
		Bitmap bitmap = null;
		try {
			InputStream in = context.getAssets().open(path);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception ex) {
			LogUtil.d(TAG, "can't read " + path + ": " + ex);
		}
		if (useCache) {
			bitmapCache.put(path, bitmap);
		}
		return bitmap;
	}
}
