/*
 * Drives the app's screens with Robolectric against the bundled guide data: the root menu,
 * submenus that replace the list in place, back navigation, a leaf opening DetailActivity, and an
 * image's video link opening CopyOfVideoActivity. Started activities do not run on their own. Each
 * one is read from the shadow's next-started intent and built by hand from it.
 */
package brilanor.Guide.GTA4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
	private MainActivity activity;
	private ListView list;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		list = (ListView) activity.findViewById(R.id.gridview);
	}

	private String title(int position) {
		// Builds a fresh row from the adapter instead of reading a laid-out child, so this works
		// for rows off screen and after the list is refilled.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvTitle)).getText().toString();
	}

	private void tap(int position) {
		// performItemClick calls the click listener directly, with no view and id 0, so no layout
		// or touch event is needed.
		list.performItemClick(null, position, 0);
	}

	private WebView openArticle(int position) {
		tap(position);
		// Robolectric records started activities instead of launching them; this takes the intent
		// that the tap produced.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		return (WebView) detail.findViewById(R.id.mWebView);
	}

	@Test
	public void startShowsRootMenu() {
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Missions", title(0));
		assertEquals("Tips", title(2));
	}

	@Test
	public void submenuOpensInPlace() {
		tap(0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Chapter 2", title(1));
	}

	@Test
	public void backReturnsToRootThenLeaves() {
		tap(0);
		activity.onBackPressed();
		// The first back leaves the activity running: returnLast gave false, so MainActivity
		// skipped super.onBackPressed.
		assertFalse(activity.isFinishing());
		assertEquals("Missions", title(0));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leafOpensItsArticles() {
		tap(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("menuId"));
		// A root leaf carries ParentId "0", which DetailActivity reads as the root list.
		assertEquals("0", intent.getStringExtra("ParentId"));
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
		String page = shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
		// The rendered page must hold the image as an asset URL with a vl attribute, line breaks
		// as br, the lazyload script, and the width placeholder filled in.
		assertTrue(page.contains("<img src='file:///android_asset/Images/car.png' vl='android.resource://"));
		assertTrue(page.contains("watch the car.<br />Fast cars"));
		assertTrue(page.contains("function lazyload()"));
		assertFalse(page.contains("{img-max-width}"));

		// Recreated by the system, the page is found again from its position.
		detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().recreate().get();
		page = shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("watch the car.<br />Fast cars"));

		// A leaf in a submenu is found under its parent.
		tap(0);
		// tap(0) opens the Missions submenu, so openArticle(1) opens that submenu's second leaf,
		// and DetailActivity must search under the parent.
		page = shadowOf(openArticle(1)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("Answer the phone"));
	}

	@Test
	public void imageWithVideoPlaysIt() {
		WebView webView = openArticle(1);
		DetailFragment.DemoJavaScriptInterface js = (DetailFragment.DemoJavaScriptInterface) shadowOf(webView).getJavascriptInterface("androidNative");
		String url = "android.resource://brilanor.Guide.GTA4/raw/car_video";
		js.playVideo(url);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(url, intent.getStringExtra("videoUrl"));
		CopyOfVideoActivity video = Robolectric.buildActivity(CopyOfVideoActivity.class, intent).setup().get();
		VideoView videoView = (VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(videoView).getVideoURIString());

		// An empty URL, as itemData uses for an image with no video, starts nothing.
		js.playVideo("");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
