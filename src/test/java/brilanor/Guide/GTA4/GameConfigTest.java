/*
 * Checks GameConfig's settings and lookups on a fixed 400x700 dp xhdpi device. Each test sets the
 * default locale to English and empties the ad id map, then starts MainActivity, which runs
 * GameConfig.initialize. The locale is reset after each test so later tests in the same JVM do not
 * start in German or French. The channel cases rewrite UMENG_CHANNEL in the package metadata
 * through the package manager shadow.
 */
package brilanor.Guide.GTA4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-xhdpi")
public class GameConfigTest {
	private MainActivity activity;

	@Before
	public void start() {
		Locale.setDefault(Locale.ENGLISH);
		// HmAdmobId is static and channelChoosesAds puts ids into it, so it is emptied before
		// every test.
		Const.HmAdmobId.clear();
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(Locale.ENGLISH);
	}

	private String firstTitle() {
		return GameConfig.getInformationDataList().get(0).Title;
	}

	private void setChannel(String channel) {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
	}

	@Test
	public void languageFollowsSavedThenDeviceThenEnglish() {
		assertEquals("Deutsch", GameConfig.getAppLanguageList().get("de"));
		Locale.setDefault(Locale.GERMANY);
		GameConfig.reInitResource();
		assertEquals("de", GameConfig.getUserLangConfig());
		assertEquals("Missionen", firstTitle());

		Locale.setDefault(Locale.FRENCH);
		// Nothing has been saved yet, so the language tracks the current locale, and French falls
		// back to en.
		assertEquals("en", GameConfig.getUserLangConfig());

		GameConfig.setUserLangConfig("de");
		GameConfig.reInitResource();
		assertEquals("de", GameConfig.getUserLangConfig());
		assertEquals("Missionen", firstTitle());
	}

	@Test
	public void userSettingsKeepDefaultsUntilSetAndLast() {
		assertTrue(GameConfig.getSoundMode());
		assertTrue(GameConfig.getVibrationMode());
		assertEquals(0, GameConfig.getPicGalleryConfig());
		assertEquals(16, GameConfig.getTextSizeSp());
		GameConfig.setSoundMode(false);
		GameConfig.setVibrationMode(false);
		GameConfig.savePicGalleryConfig(2);
		GameConfig.setTextSizeSp(20);
		// Starting another MainActivity runs initialize again, and the values set above must still
		// be reported.
		Robolectric.setupActivity(MainActivity.class);
		assertFalse(GameConfig.getSoundMode());
		assertFalse(GameConfig.getVibrationMode());
		assertEquals(2, GameConfig.getPicGalleryConfig());
		assertEquals(20, GameConfig.getTextSizeSp());
	}

	@Test
	public void ratePromptOnlyAtItsLevelsBeforeRating() {
		assertTrue(GameConfig.IsDisplayRateDialog(31));
		assertTrue(GameConfig.IsDisplayRateDialog(41));
		assertTrue(GameConfig.IsDisplayRateDialog(51));
		assertFalse(GameConfig.IsDisplayRateDialog(30));
		GameConfig.setFinishRate(false, 0);
		assertTrue(GameConfig.IsDisplayRateDialog(51));
		// Recording level 31 without a rating stops the prompt at 41, while recording 0 left 51
		// prompting; a finished rating stops it entirely.
		GameConfig.setFinishRate(false, 31);
		assertFalse(GameConfig.IsDisplayRateDialog(41));
		GameConfig.setFinishRate(true, 0);
		assertFalse(GameConfig.IsDisplayRateDialog(41));
	}

	@Test
	public void channelChoosesAds() {
		assertEquals("androidmarket", GameConfig.getUMENG_CHANNEL());
		assertTrue(GameConfig.isGooglePlayChannel());
		assertEquals("admob", GameConfig.getAdType());
		assertTrue(GameConfig.isShowAdmob());
		assertEquals("brilanor", GameConfig.getMarketDevName());
		// With no map entry for the channel, the built-in id is returned; the "safe" entry does
		// not apply to the Google Play channel.
		assertEquals("YOUR_ADMOB_ID", GameConfig.getAdmobId());
		Const.HmAdmobId.put("safe", "safe-id");
		assertEquals("YOUR_ADMOB_ID", GameConfig.getAdmobId());
		Const.HmAdmobId.put("androidmarket", "market-id");
		assertEquals("market-id", GameConfig.getAdmobId());

		// The channel is trimmed and lowercased, so " Amazon " reads as amazon, and as a
		// non-Google channel it takes the "safe" id.
		setChannel(" Amazon ");
		assertEquals("amazon", GameConfig.getUMENG_CHANNEL());
		assertTrue(GameConfig.isAmazon());
		assertFalse(GameConfig.isGooglePlayChannel());
		assertEquals("safe-id", GameConfig.getAdmobId());

		setChannel("SamSung");
		assertTrue(GameConfig.isSamSungChannel());
		assertTrue(GameConfig.isADShow());
	}

	@Test
	public void screenMetricsAndEachPictureOnce() {
		assertEquals(800, GameConfig.getScreenWidthPixels());
		assertEquals(1400, GameConfig.getScreenHeightPixels());
		assertEquals(2.0f, GameConfig.getScreenDesity(), 0f);
		assertEquals(320, GameConfig.getScreenDensityDpi());
		// After a reload, each image path is listed once, in menu-tree order: an entry's own image
		// comes before those of its submenu and articles.
		GameConfig.reInitResource();
		assertEquals(Arrays.asList("Images/missions.png", "Images/chapter.png", "Images/vehicles.png",
				"Images/car.png", "Images/tips.png"), GameConfig.getAllPics());
	}
}
