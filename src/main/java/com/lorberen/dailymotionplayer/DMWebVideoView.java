package com.lorberen.dailymotionplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays a Dailymotion video by loading its embed page for the id given, and stops it when its
 * screen is left.
 */
public class DMWebVideoView extends WebView {

	private static final String EMBED_URL = "https://www.dailymotion.com/embed/video/";
	private String videoId;
	private boolean autoPlay;

	public DMWebVideoView(Context context) {
		super(context);
	}

	public DMWebVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void load() {
		getSettings().setJavaScriptEnabled(true);
		getSettings().setMediaPlaybackRequiresUserGesture(!autoPlay);
		setWebChromeClient(new WebChromeClient());
		loadUrl(EMBED_URL + videoId + (autoPlay ? "?autoplay=1" : ""));
	}

	/**
	 * Leaving the screen: the video stops and the activity that shows it finishes.
	 */
	public void handleBackPress(Activity activity) {
		loadUrl("about:blank");
		activity.finish();
	}
}
