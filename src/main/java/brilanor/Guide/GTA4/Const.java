package brilanor.Guide.GTA4;

import android.content.Context;

import java.util.HashMap;

/**
 * App-wide constants and the context that GameConfig.initialize sets.
 */
public class Const {
	private static Context mContext;

	/**
	 * Ad unit id by UMENG_CHANNEL, plus "safe" for other channels. The publisher's ids are not
	 * known here, so it ships empty.
	 */
	public static HashMap<String, String> HmAdmobId = new HashMap<String, String>();

	public static void setContext(Context context) {
		mContext = context;
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * The article page with the placeholders {Content} and {img-max-width}.
	 */
	public static String getArticleContentHtml() {
		return AssetsHelper.getStringFromAsset(mContext, "article.html");
	}

	/**
	 * The widest an article image may be, in CSS px: the screen width less the page's 8px margins.
	 */
	public static int getWebViewImageMaxWidth() {
		return (int) (GameConfig.getScreenWidthPixels() / GameConfig.getScreenDesity()) - 16;
	}
}
