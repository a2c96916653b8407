/*
 * Static configuration shared by the whole app. It reads remote parameters through MobclickAgent
 * with local fallbacks, and takes the install channel from manifest meta-data. User settings are
 * kept in the "user_settings" preferences, and the menu tree for the user's language is loaded
 * from an asset JSON file. initialize must run first, with an Activity, because it sets the
 * context, preferences, editor and display metrics that the other methods read. It then loads the
 * menus and collects every distinct image path.
 */
package brilanor.Guide.GTA4;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.Data.itemData;
import com.gx.Data.menuData;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class GameConfig {
	private static final String TAG = "GameConfig";

	/**
	 * A null, empty or failing remote lookup gives "brilanor".
	 */
	public static String getMarketDevName() {
		try {
			String DevName = MobclickAgent.getConfigParams(Const.getContext(),
					"DevName");
			if (DevName == null || "".equals(DevName)) {
				DevName = "brilanor";
			}
			return DevName;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "brilanor";
	}

	/**
	 * Compares case-insensitively, so both fallbacks of getAdType ("admob" and "Admob") count as
	 * true.
	 */
	public static boolean isShowAdmob() {
		return getAdType().equalsIgnoreCase("admob");
	}

	/**
	 * Returns the remote "adtype" value as given. A null or empty value gives "admob", and an
	 * exception gives "Admob".
	 */
	public static String getAdType() {
		try {
			String adtype = MobclickAgent.getConfigParams(Const.getContext(),
					"adtype");
			if (adtype == null || "".equals(adtype)) {
				if ("admob".equals("")) {
					adtype = "Admob";
				} else {
					adtype = "admob";
				}
			}
			return adtype;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "Admob";
	}

	/**
	 * Tries four sources in order: the remote "admobId", the Const.HmAdmobId entry for the current
	 * channel, the "safe" entry when the channel is not androidmarket, and finally
	 * "YOUR_ADMOB_ID". For example, channel "amazon" with no entry of its own but a "safe" entry
	 * gets the safe id.
	 */
	public static String getAdmobId() {
		try {
			String admobId = MobclickAgent.getConfigParams(Const.getContext(),
					"admobId");
			if (admobId == null || admobId.equals("")) {
				if (Const.HmAdmobId.get(getUMENG_CHANNEL()) != null) {
					admobId = Const.HmAdmobId.get(getUMENG_CHANNEL());
				} else {
					String safeAdmobId = Const.HmAdmobId.get("safe");
					if (!isGooglePlayChannel() &&
							safeAdmobId != null) {
						admobId = safeAdmobId;
					} else {
						admobId = "YOUR_ADMOB_ID";
					}
				}
			}
			return admobId;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "YOUR_ADMOB_ID";
	}

	public static String getUMENG_CHANNEL() {
		String channelName = "androidmarket";
		try {

			ApplicationInfo appInfo = Const
					.getContext()
					.getPackageManager()
					.getApplicationInfo(Const.getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			// A missing metaData bundle or key throws here and is caught. The channel then stays
			// "androidmarket", so such builds count as the Google Play channel.
			channelName = appInfo.metaData.getString("UMENG_CHANNEL")
					.toLowerCase().trim();

		} catch (Exception e) {

		}
		return channelName;
	}

	public static boolean isAmazon() {
		return getUMENG_CHANNEL().equalsIgnoreCase("amazon");
	}

	public static boolean isSamSungChannel() {
		return getUMENG_CHANNEL().equalsIgnoreCase("samsung");
	}

	public static boolean isGooglePlayChannel() {
		return getUMENG_CHANNEL().equalsIgnoreCase("androidmarket");
	}

	public static boolean isADShow() {
		boolean isAdShow = true;

		if (GameConfig.isSamSungChannel()) {
			Date nowdate = new Date();
			// Only the samsung channel can turn ads off. The yyyy-MM-dd format sorts like the date
			// itself, so this string comparison is true while today comes before the fixed day.
			if ("2012-04-08".compareTo(
					new SimpleDateFormat("yyyy-MM-dd").format(nowdate)) > 0) {
				isAdShow = false;
			}
		}

		return isAdShow;
	}

	/**
	 * Filled in by initialize; the screen getters return zeros until then.
	 */
	private static DisplayMetrics dm = new DisplayMetrics();
	private static SharedPreferences _pref = null;
	/**
	 * Replaced as a whole by initResource. Callers that kept the list from getInformationDataList
	 * still hold the old one after reInitResource.
	 */
	private static List<menuData> rList = new Vector<menuData>();
	private static int GameCountLevels = 1; /* 总共多少关 */

	public static List<menuData> getInformationDataList() {
		return rList;
	}

	public final static int getCountLevel() {
		return GameCountLevels;
	};

	// 编辑器
	private static SharedPreferences.Editor _editor = null;
	private static Vector<String> allPics = new Vector<String>();

	/**
	 * 初始化
	 */
	public static void initialize(Context mContext) {

		Const.setContext(mContext);
		// _pref must exist before initResource runs, because getUserLangConfig reads the "Lang"
		// key from it.
		_pref = Const.getContext().getSharedPreferences("user_settings",
				Context.MODE_PRIVATE);
		_editor = _pref.edit();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		initResource();

	}

	/**
	 * 屏幕宽度(像素)
	 */
	public static int getScreenWidthPixels() {
		return dm.widthPixels;
	}

	/**
	 * 屏幕高度(像素)
	 */
	public static int getScreenHeightPixels() {
		return dm.heightPixels;
	}

	/**
	 * 屏幕密度密度
	 */
	public static float getScreenDesity() {
		return dm.density;
	}

	/**
	 * 屏幕密度DPI
	 */
	public static int getScreenDensityDpi() {
		return dm.densityDpi;
	}

	private static int[] toIntArray(List<Integer> list) {
		int[] ret = new int[list.size()];
		int i = 0;
		for (Integer e : list) {
			ret[i++] = e.intValue();
		}
		return ret;
	}

	/**
	 * 获取所有的图片
	 */
	public static Vector<String> getAllPics() {
		return allPics;
	}

	public static void reInitResource() {
		initResource();
	}

	private static void initResource() {
		Gson gson = new Gson();
		// The language code picks the file; "en", for example, reads "Files/en.json".
		String strJson = AssetsHelper.getStringFromAsset(Const.getContext(),
				"Files/" + getUserLangConfig() + ".json");

		List<menuData> resList = gson.fromJson(strJson,
				new TypeToken<List<menuData>>() {
				}.getType());
		for (menuData md : resList) {
			// A null ParentID becomes "", so MainListFragment can call equals on it without a null
			// check.
			if (md.ParentID == null) {
				md.ParentID = "";
			}
		}

		rList = resList;
		// The list is rebuilt from scratch. The contains checks keep each path once, in first-seen
		// order. Only two levels are walked: each menu, its submenus and their items, then the
		// menu's own items.
		allPics.clear();
		for (menuData md : resList) {
			if (!TextUtils.isEmpty(md.ImagePath)
					&& !allPics.contains(md.ImagePath)) {
				allPics.add(md.ImagePath);
			}

			// 二级列表
			if (md.menuList != null && md.menuList.size() > 0) {
				for (menuData md1 : md.menuList) {

					if (!TextUtils.isEmpty(md1.ImagePath)
							&& !allPics.contains(md1.ImagePath)) {
						allPics.add(md1.ImagePath);
					}

					if (md1.itemList != null && md1.itemList.size() > 0) {
						for (itemData id : md1.itemList) {

							if (!TextUtils.isEmpty(id.ImagePath)
									&& !allPics.contains(id.ImagePath)) {
								allPics.add(id.ImagePath);
							}

						}
					}

				}
			}

			if (md.itemList != null && md.itemList.size() > 0) {
				for (itemData id : md.itemList) {
					if (!TextUtils.isEmpty(id.ImagePath)
							&& !allPics.contains(id.ImagePath)) {
						allPics.add(id.ImagePath);
					}
				}
			}
		}

	}

	public static void setSoundMode(boolean isSound) {
		_editor.putBoolean("IsSound", isSound);
		_editor.commit();
	}

	public static boolean getSoundMode() {
		return _pref.getBoolean("IsSound", true);
	}

	public static void setVibrationMode(boolean isVibration) {
		_editor.putBoolean("IsVibration", isVibration);
		_editor.commit();
	}

	public static boolean getVibrationMode() {
		return _pref.getBoolean("IsVibration", true);
	}

	public static int getPicGalleryConfig() {
		return _pref.getInt("mode", 0);
	}

	public static void savePicGalleryConfig(int mode) {
		_editor.putInt("mode", mode);
		_editor.commit();
	}

	public static int getTextSizeSp() {
		return _pref.getInt("ContentTextSize", 16);
	}

	public static void setTextSizeSp(int sp) {
		_editor.putInt("ContentTextSize", sp);
		_editor.commit();
	}

	/**
	 * The prompt appears only when the user has not rated, no level has been recorded yet, and
	 * level is 31, 41 or 51. For example, after setFinishRate(false, 31) stores lastdisplaylevel
	 * 31, level 41 returns false.
	 */
	public static boolean IsDisplayRateDialog(int level) {
		boolean displayRateDialog = false;
		SharedPreferences settings = Const.getContext().getSharedPreferences(
				"rate", Context.MODE_PRIVATE);
		boolean isRate = settings.getBoolean("israte", false);
		if (!isRate) {
			int lastdisplaylevel = settings.getInt("lastdisplaylevel", 0);
			if (lastdisplaylevel == 0) {
				if (level == 31 || level == 41 || level == 51) {
					displayRateDialog = true;
				}
			}
		}
		return displayRateDialog;
	}

	public static void setFinishRate(boolean isRate, int level) {
		SharedPreferences settings = Const.getContext().getSharedPreferences(
				"rate", Context.MODE_PRIVATE);
		// Each value goes through its own editor and commit, so the level is written even if the
		// second commit fails.
		settings.edit().putInt("lastdisplaylevel", level).commit();
		settings.edit().putBoolean("israte", isRate).commit();
	}

	private static HashMap<String, String> appLanguageList = new HashMap<String, String>();

	public static HashMap<String, String> getAppLanguageList() {

		// The map is loaded lazily and read again from config.json on any call that finds it
		// empty.
		if (appLanguageList.size() == 0) {
			String strJson = AssetsHelper.getStringFromAsset(
					Const.getContext(), "Files/config.json");

			Gson gson = new Gson();
			appLanguageList = gson.fromJson(strJson,
					new TypeToken<HashMap<String, String>>() {
					}.getType());
		}

		return appLanguageList;
	}

	public static String getUserLangConfig() {
		String strLang = _pref.getString("Lang", "");

		// A stored "Lang" wins. Otherwise the device language is used if config.json lists it, and
		// "en" if not; a device language "de" with no "de" key gives "en". This fallback is not
		// saved.
		if (strLang.equalsIgnoreCase("")) {
			HashMap<String, String> langDict = getAppLanguageList();
			String deviceLanguage = Locale.getDefault()
					.getLanguage();

			if (!langDict.keySet().contains(deviceLanguage))
				strLang = "en";
			else
				strLang = deviceLanguage;
		}

		return strLang;
	}

	/**
	 * Only saves the choice; reInitResource must be called to load that language's menu file.
	 */
	public static void setUserLangConfig(String lang) {
		_editor.putString("Lang", lang);
		_editor.commit();
	}
}
