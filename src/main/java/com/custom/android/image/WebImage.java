package com.custom.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A picture fetched from a URL. getBitmap blocks while it downloads, so call it off the main
 * thread; it returns null when the URL can't be read or decoded.
 */
public class WebImage implements SmartImage {

	private static final int TIMEOUT = 10000;
	private String url;

	public WebImage(String url) {
		this.url = url;
	}

	public Bitmap getBitmap(Context context) {
		if (url == null) {
			return null;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("WebImage", "can't load " + url + ": " + e);
			return null;
		}
	}
}
