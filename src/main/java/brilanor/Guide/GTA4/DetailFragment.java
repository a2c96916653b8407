/*
 * Renders one itemData as an HTML page in a WebView. onCreateView configures the WebView with
 * JavaScript, console logging and a bridge object before onActivityCreated loads any content.
 * onActivityCreated then builds an image tag and the item text, puts them into the Const page
 * template and loads the result. When the page finishes loading, the page's lazyload() is called.
 * Page script can call androidNative.playVideo to open CopyOfVideoActivity.
 */
package brilanor.Guide.GTA4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gx.Data.itemData;

import java.lang.reflect.Method;

/**
 * Shows one itemData as HTML in a WebView. Without setItemData, as when the system recreates the
 * fragment, onActivityCreated takes the item at the position argument from DetailActivity.
 */
public class DetailFragment extends Fragment {
	
	/**
	 * Key under which newInstance stores the list position that onActivityCreated reads back.
	 */
	private static final String ARTICLE_DATA_EXTRA = "articleIndex";
	private static final String TAG = "DetailFragment";
	private WebView mWebView;
	private itemData mItemData;
	private Handler mHandler = new Handler();

	
	/**
	 * Only the position goes into the arguments, not the item, so a recreated fragment resolves
	 * its item again from DetailActivity's list.
	 */
	public static DetailFragment newInstance(int position) {

		DetailFragment f = new DetailFragment();
		final Bundle args = new Bundle();
		args.putInt(ARTICLE_DATA_EXTRA, position);
		f.setArguments(args);
		return f;
	}


	public void setItemData(itemData mItemData) {
		this.mItemData = mItemData;
	}

	public itemData getItemData() {
		return this.mItemData;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View v = inflater.inflate(R.layout.detail_item_webview,
				container, false);
		// The WebView is configured here so that the bridge and clients are in place before
		// onActivityCreated loads the page.
		initControl(v);
		return v;

	}

	private void initControl(View v) {
		mWebView = (WebView)v.findViewById(R.id.mWebView);
		initWebView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requires the host to be a DetailActivity and the stored position to be inside its item
		// list; otherwise the cast or the get call throws.
		if (mItemData == null) {
			mItemData = ((DetailActivity) getActivity()).getItemList().get(getArguments().getInt(ARTICLE_DATA_EXTRA));
		}
		String content = "<img src='file:///android_asset/" + mItemData.ImagePath + "' vl='" + (TextUtils.isEmpty(mItemData.videoUrl)?"":mItemData.videoUrl) + "' />" ; 
		// Newlines become <br /> so line breaks survive HTML rendering, e.g. "a\nb" becomes "a<br
		// />b".
		content += mItemData.Content.replace("\n", "<br />");
		// String.replace substitutes every occurrence of each placeholder, so the template may use
		// {img-max-width} more than once.
		String strHtml = Const.getArticleContentHtml().replace("{Content}", content).replace("{img-max-width}", String.valueOf(Const.getWebViewImageMaxWidth()));
		mWebView.loadDataWithBaseURL("", strHtml, "text/html", "utf8", "");		
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView()
	{

		// Asks the parent views not to intercept touches, so gestures stay with the page.
		this.mWebView.requestDisallowInterceptTouchEvent(true);
		this.mWebView.setDrawingCacheEnabled(false);
		// A transparent background lets the layout behind the WebView show through the page.
		this.mWebView.setBackgroundColor(Color.TRANSPARENT);
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) 

			{
				// Software layer type, set via reflection for older SDKs
				try 
				{
					// setLayerType is looked up and invoked by reflection to switch the view to a
					// software layer. Any failure is swallowed, and the WebView keeps its default
					// layer.
					Method method = this.mWebView.getClass().getMethod( 
							"setLayerType", new Class[] { int.class, Paint.class }); 
					method.invoke(this.mWebView,new Object[] { View.LAYER_TYPE_SOFTWARE,null}); 
				} 
				catch (Throwable t) 
				{
				}
			}	
			
	
		}
	
		// Exposes the bridge to page script as window.androidNative. This takes effect for the
		// load that onActivityCreated starts later.
		this.mWebView.addJavascriptInterface(new DemoJavaScriptInterface(),"androidNative");
		this.mWebView.getSettings().setJavaScriptEnabled(true);
		this.mWebView.getSettings().setAppCacheEnabled(false);
		this.mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		this.mWebView.setWebChromeClient(new WebChromeClient(){
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage cm) {
			// Console output goes to LogUtil; returning true marks the message as handled.
			LogUtil.v("ChromeClient", cm.message() + " -- From line "
					+ cm.lineNumber() + " of "
					+ cm.sourceId() );
			return true;
		};

		@Override
		public void onConsoleMessage(String message, int lineNumber,
				String sourceID) {
			LogUtil.d("onConsoleMessage", message); 
			 
			
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Returning true tells the WebView the alert was handled, so no dialog appears and
			// only the text is logged.
			LogUtil.d("onConsoleMessage alert==>", message); 
			return true;
			
		}
		
	});
	
	this.mWebView.setWebViewClient(new WebViewClient(){
		
		@Override
		public void onPageFinished(WebView webview, String url) {
			super.onPageFinished(webview, url);

			// Posting defers the lazyload() call until after this callback has returned. The page
			// template must define lazyload; otherwise the error only reaches the console log.
			new Handler().post(new Runnable() {
				public void run() {
					mWebView.loadUrl("javascript:lazyload()" );
				}
			});
		}

	});

	
	
}
	final class DemoJavaScriptInterface {

	
		@JavascriptInterface
		public void playVideo(String url) {
			// A null or empty URL is ignored; otherwise the URL is passed to CopyOfVideoActivity
			// as the "videoUrl" extra.
			if (!TextUtils.isEmpty(url)) {
				Intent itemintent = new Intent(getActivity(),CopyOfVideoActivity.class);
				itemintent.putExtra("videoUrl", url);
				startActivity(itemintent);
			}
		}
	}
	
}
