/*
 * Binds Reddit posts to list rows. Each row shows an author, a comment count and a title, plus one
 * of three media views: a thumbnail image, a text view or a WebView. getView reuses rows through a
 * ViewHolder kept in the tag and reads the post at the given position from the list copied in the
 * constructor. It then decides which media view to show. A post with self text shows that text.
 * Otherwise, a URL containing ".jpg" or ".png" shows the thumbnail. A URL containing ".gifv"
 * builds an HTML page that loops the clip as a muted video in the WebView. Any other URL falls
 * back to the text view.
 */
package com.lorberen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.custom.android.image.SmartImageView;
import com.lorberen.datamodel.Reddit;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

public class RedditAdapter extends ArrayAdapter<Reddit> {
	Context mContext;
	private ArrayList<Reddit> redditList;
	Reddit reddit;
	ViewHolder holder = null;
	Typeface fontBold, fontRegular;
	Bitmap image;
	java.util.List<Reddit> cReddit;

	public RedditAdapter(Context context, int textViewResourceId,
			List<Reddit> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		redditList = new ArrayList<Reddit>();
		// Positions passed to getView index this copy, not the superclass's list.
		this.redditList.addAll(objects);
		FontType fType = new FontType(mContext);
		fontBold = fType.getFontBold();
		fontRegular = fType.getFontRegular();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));
		// A new row has its child views and typefaces set up once here. A recycled row brings back
		// its holder, together with whatever visibility its media views were last given.
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mLayoutInflater.inflate(
					R.layout.activity_reddit_item, parent, false);
			holder = new ViewHolder();
			holder.imgBitmapRedditMedia = (SmartImageView) convertView
					.findViewById(R.id.imgBitmapRedditMedia);
			holder.txtRedditAuthor = (TextView) convertView
					.findViewById(R.id.txtRedditAuthor);
			holder.txtRedditAuthor.setTypeface(fontRegular);
			holder.txtRedditComment = (TextView) convertView
					.findViewById(R.id.txtRedditComment);
			holder.txtRedditComment.setTypeface(fontRegular);
			holder.txtRedditTitle = (TextView) convertView
					.findViewById(R.id.txtRedditTitle);
			holder.txtRedditTitle.setTypeface(fontBold);
			holder.txtRedditMedia = (TextView) convertView
					.findViewById(R.id.txtRedditMedia);
			holder.txtRedditMedia.setTypeface(fontRegular);
			holder.webview = (WebView) convertView.findViewById(R.id.webview);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		reddit = redditList.get(position);

		// setMediaPlaybackRequiresUserGesture exists only from API 17 on, so the check keeps older
		// devices from calling a missing method. It runs for every row, whichever media branch
		// follows, so autoplay in the gifv page is not blocked by a gesture requirement.
		if (Build.VERSION.SDK_INT > 16) {
			holder.webview.getSettings().setMediaPlaybackRequiresUserGesture(
					false);
		}

		// Writing the comparison as "".equals means a null self text does not throw here. A null
		// self text goes to the else branch and is passed to setText.
		if ("".equals(reddit.getredditSelfText())) {

			// The checks match anywhere in the URL, so "pic.jpg?x=1" counts as an image. Because
			// the image test comes first, a URL containing both ".png" and ".gifv" takes the image
			// branch.
			boolean checkJPG = reddit.getredditUrl().contains(".jpg");
			boolean checkPNG = reddit.getredditUrl().contains(".png");
			boolean checkGifv = reddit.getredditUrl().contains(".gifv");
			// Every branch sets the visibility of all three media views. A recycled row keeps its
			// previous settings, so leaving one out would show stale media from another post.
			if (checkJPG || checkPNG) {
				holder.txtRedditMedia.setVisibility(View.GONE);
				// The row shows the post's thumbnail URL, not the matched image URL itself.
				holder.imgBitmapRedditMedia.setImageUrl(
						reddit.getredditThumbnailUrl(), R.drawable.loading,
						R.drawable.loading);
				holder.imgBitmapRedditMedia.setVisibility(View.VISIBLE);
				holder.webview.setVisibility(View.GONE);
			} else if (checkGifv) {
				// Play the .gifv as a looping muted video in the WebView
				String gyfv = "";
				String finalHtml = "";
				// When getGifv() is false, gyfv stays empty, so the poster and source URLs in the
				// page become just ".jpg", ".webm" and ".mp4". When it is true, ".../abc.gifv"
				// becomes ".../abc". That base is HTML-escaped so quotes or ampersands in it
				// cannot end the attribute strings they are placed in.
				if (reddit.getGifv()) {
					gyfv = TextUtils.htmlEncode(reddit.getredditUrl().replace(".gifv", ""));
				}
				// The page uses the base URL three times: a ".jpg" poster frame, a ".webm" video
				// source, and an ".mp4" passed to a Flash object nested as a fallback. The video
				// attributes make it autoplay, muted and looping at the full size of the page.
				finalHtml = "<!DOCTYPE html><html>"
						+ "<script id=\"tinyhippos-injected\">if (window.top.ripple) { window.top.ripple(\"bootstrap\").inject(window, document); }</script><head></head><body ><video poster=\""
						+ gyfv
						+ ".jpg\" "
						+ " width=\"100%\" height=\"100%\" preload=\"auto\" autoplay=\"autoplay\" muted=\"muted\" loop=\"loop\"webkit-playsinline>"
						+ "<source src=\"" + gyfv + ".webm\" type=\"video/webm\">"
						+

						"<object width=\"100%\" height=\"100%\" type=\"application/x-shockwave-flash\" data=\"http://s.imgur.com/include/flash/gifplayer.swf?imgur_video="
						+ gyfv
						+ ".mp4&amp;imgur_width=638&amp;imgur_height=360&amp;imgur_url=\"></object></video></body></html>";
				// Plugin state is turned on for the Flash fallback object, and a WebChromeClient
				// is attached so the WebView can handle video playback.
				holder.webview.getSettings().setPluginState(WebSettings.PluginState.ON);
				holder.webview.setWebChromeClient(new WebChromeClient());
				holder.webview.getSettings().setAppCacheEnabled(true);
				// The initial scale, overview mode and wide viewport settings together lay the
				// full-size video out against the width of the WebView.
				holder.webview.setInitialScale(1);
				holder.webview.getSettings().setLoadWithOverviewMode(true);
				holder.webview.getSettings().setUseWideViewPort(true);
				holder.webview.loadData(finalHtml, "text/html", "utf-8");

				holder.webview.setVisibility(View.VISIBLE);
				holder.imgBitmapRedditMedia.setVisibility(View.GONE);
				holder.txtRedditMedia.setVisibility(View.GONE);
			} else {
				holder.imgBitmapRedditMedia.setVisibility(View.GONE);
				holder.txtRedditMedia.setText(reddit.getredditSelfText());
				holder.txtRedditMedia.setVisibility(View.VISIBLE);
				holder.webview.setVisibility(View.GONE);
			}
		} else {
			holder.imgBitmapRedditMedia.setVisibility(View.GONE);
			holder.webview.setVisibility(View.GONE);
			holder.txtRedditMedia.setText(reddit.getredditSelfText());
			holder.txtRedditMedia.setVisibility(View.VISIBLE);
		}

		holder.txtRedditAuthor.setText(reddit.getredditAuthor());
		// For a count of 12, this shows "12 Comments".
		holder.txtRedditComment.setText(reddit.getredditCommentCount()
				+ " Comments");
		holder.txtRedditTitle.setText(reddit.getredditTitle());
		return convertView;
	}

	private class ViewHolder {
		SmartImageView imgBitmapRedditMedia;
		TextView txtRedditAuthor, txtRedditComment, txtRedditTitle,
				txtRedditMedia;

		WebView webview;
	}
}
