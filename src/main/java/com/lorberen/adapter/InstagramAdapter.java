/*
 * Binds Instagram posts to list rows showing a profile picture, the media image, the user name, a
 * relative time, a like count and a caption rendered from HTML. getView reuses rows through a
 * ViewHolder stored in the view's tag. It reads the post at the given position from the list
 * copied in the constructor. The insert date arrives wrapped in a "/Date(...)/" string, which is
 * reduced to epoch milliseconds and turned into relative text by DateParser.getTimeAgo. The
 * caption passes through HashtagTagParser, and the result is handed to Html.fromHtml before being
 * shown.
 */
package com.lorberen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.custom.android.image.SmartImageView;
import com.lorberen.datamodel.Instagram;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.DateParser;
import com.lorberen.tools.FontType;
import com.lorberen.tools.HashtagTagParser;

import java.util.ArrayList;
import java.util.List;

public class InstagramAdapter extends ArrayAdapter<Instagram> {
	Context mContext;
	private ArrayList<Instagram> instagramList;
	Instagram instagram;
	ViewHolder holder = null;
	Typeface fontBold, fontRegular, fontMyriadPro;

	public InstagramAdapter(Context context, int textViewResourceId,
			List<Instagram> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		instagramList = new ArrayList<Instagram>();
		this.instagramList.addAll(objects);
		FontType fType = new FontType(mContext);
		fontBold = fType.getFontBold();
		fontRegular = fType.getFontRegular();
		fontMyriadPro = fType.getFontMyriadPro();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));
		// Only a freshly inflated row needs its views looked up and its four text typefaces set; a
		// recycled row returns its stored holder.
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mLayoutInflater.inflate(
					R.layout.activity_instagram_item, parent, false);
			holder = new ViewHolder();
			holder.imageProfile = (SmartImageView) convertView
					.findViewById(R.id.imageProfile);
			holder.imgInstagram = (SmartImageView) convertView
					.findViewById(R.id.imgInstagram);
			holder.txtUserName = (TextView) convertView
					.findViewById(R.id.txtUserName);
			holder.txtUserName.setTypeface(fontBold);
			holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
			holder.txtDate.setTypeface(fontRegular);
			holder.txtLikeCount = (TextView) convertView
					.findViewById(R.id.txtLikeCount);
			holder.txtLikeCount.setTypeface(fontMyriadPro);
			holder.txtInstagramContent = (TextView) convertView
					.findViewById(R.id.txtInstagramContent);
			holder.txtInstagramContent.setTypeface(fontRegular);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		instagram = instagramList.get(position);

		// Both image views are given the loading drawable for the two drawable arguments of
		// setImageUrl.
		holder.imageProfile.setImageUrl(instagram.getProfilePicture(),
				R.drawable.loading, R.drawable.loading);
		holder.imgInstagram.setImageUrl(instagram.getMediaURL(),
				R.drawable.loading, R.drawable.loading);
		holder.txtUserName.setText(instagram.getUserName());

		// Strip the "/Date(...+0000)/" wrapper to get the epoch milliseconds
		String date = instagram.getInsertDate().replace("Date", "")
				.replace("/", "").replace("(", "").replace(")", "")
				.replace("+0000", "");

		// For an input of "/Date(123456+0000)/", the replacements leave "123456", which parses to
		// 123456 milliseconds after the epoch. Any other offset, such as "+0100", is not removed,
		// so Long.valueOf throws NumberFormatException.
		long d = Long.valueOf(date);
		java.sql.Date date_ = new java.sql.Date(d);
		// The time-ago text is computed from the java.sql.Date built above, with the Context
		// passed to DateParser.
		String fullDate = DateParser.getTimeAgo(date_, mContext);

		holder.txtDate.setText(fullDate);
		holder.txtLikeCount.setText(instagram.getMediaLikeCount() + " Likes");

		// A new parser is created for every row bound.
		HashtagTagParser hashtagParser = new HashtagTagParser(mContext);

		// The parser's output is treated as HTML, so any markup it returns is rendered as styled
		// text rather than shown literally.
		holder.txtInstagramContent.setText(Html.fromHtml(hashtagParser
				.getInstagramHastagTagParse(instagram.getMediaCaptionAndText())));

		return convertView;
	}

	private class ViewHolder {
		SmartImageView imgInstagram, imageProfile;
		TextView txtUserName, txtLikeCount, txtDate, txtInstagramContent;
	}

}
