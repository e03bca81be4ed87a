/*
 * Turns a list of Twitter records into list rows. The constructor copies the records and loads the
 * three typefaces once. getView inflates a row only when the list hands it none to reuse, keeps
 * the row's views in a ViewHolder stored as the row's tag, and then fills every view from the
 * record at that position. The profile picture goes through SmartImageView, which downloads on its
 * own threads, so getView returns before the picture arrives.
 */
package com.lorberen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.custom.android.image.SmartImageView;
import com.lorberen.datamodel.Twitter;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.DateParser;
import com.lorberen.tools.FontType;
import com.lorberen.tools.HashtagTagParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each tweet to an activity_twitterlist_item row: picture, user, text with its hashtags and
 * mentions coloured, retweets, favourites and how long ago it was sent.
 */
public class TwitterAdapter extends ArrayAdapter<Twitter> {
	Context mContext;
	/**
	 * Filled once in the constructor and read by getView; later changes made through the
	 * ArrayAdapter's own add or remove methods don't reach this copy.
	 */
	private ArrayList<Twitter> twitterList;
	Twitter twitter;
	ViewHolder holder = null;
	Typeface fontBold, fontRegular, fontMyriadPro;

	public TwitterAdapter(Context context, int textViewResourceId,
			List<Twitter> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		twitterList = new ArrayList<Twitter>();
		this.twitterList.addAll(objects);
		FontType fType = new FontType(mContext);
		fontBold = fType.getFontBold();
		fontRegular = fType.getFontRegular();
		fontMyriadPro = fType.getFontMyriadPro();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mLayoutInflater.inflate(
					R.layout.activity_twitterlist_item, parent, false);
			// Typefaces are set only here, when the row is new; a reused row keeps them, so the
			// binding part below only has to set content.
			holder = new ViewHolder();
			holder.imgProfileImage = (SmartImageView) convertView
					.findViewById(R.id.imgProfileImage);
			holder.txtUserName = (TextView) convertView
					.findViewById(R.id.txtUserName);
			holder.txtUserName.setTypeface(fontBold);
			holder.txtContent = (TextView) convertView
					.findViewById(R.id.txtContent);
			holder.txtContent.setTypeface(fontRegular);
			holder.txtRTCount = (TextView) convertView
					.findViewById(R.id.txtRTCount);
			holder.txtRTCount.setTypeface(fontMyriadPro);
			holder.txtFavoriteCount = (TextView) convertView
					.findViewById(R.id.txtFavoriteCount);
			holder.txtFavoriteCount.setTypeface(fontMyriadPro);
			holder.txtDate = (TextView) convertView
					.findViewById(R.id.txtDate);
			holder.txtDate.setTypeface(fontRegular);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		twitter = twitterList.get(position);

		// R.drawable.loading serves as both the loading and the fallback drawable, so a picture
		// that can't be loaded leaves the loading image in place. SmartImageView uses its own tag,
		// apart from the row's tag that holds the holder, so the two don't clash.
		holder.imgProfileImage.setImageUrl(twitter.getProfileImage(),
				R.drawable.loading, R.drawable.loading);
		holder.txtUserName.setText(twitter.getUserName());
		holder.txtContent.setText(Html.fromHtml(new HashtagTagParser(mContext)
				.getHastagTagParse(twitter.getContent())));
		holder.txtRTCount.setText(twitter.getRTCount() + " Retweets");
		holder.txtFavoriteCount.setText(twitter.getFavoriteCount() + " Favorites");

		// The date comes as "/Date(1400000000000+0000)/", milliseconds since the epoch.
		String date = twitter.getCreatedDate().replace("Date", "")
				.replace("/", "").replace("(", "").replace(")", "")
				.replace("+0000", "");
		// Tracing the sample: removing "Date", the slashes and the parentheses leaves
		// "1400000000000+0000", and dropping "+0000" leaves "1400000000000" for Long.valueOf. Any
		// other offset stays in the string, and Long.valueOf then throws NumberFormatException.
		holder.txtDate.setText(DateParser.getTimeAgo(
				new java.sql.Date(Long.valueOf(date)), mContext));
		return convertView;
	}

	private class ViewHolder {
		SmartImageView imgProfileImage;
		TextView txtUserName, txtContent, txtRTCount, txtFavoriteCount, txtDate;
	}
}
