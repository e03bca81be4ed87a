/*
 * Fills list rows with trending hashtags, reusing the tweet row layout. A new row is inflated
 * once, its content view gets the bold typeface, and the five tweet-only views are set to GONE.
 * Reused rows keep that state, so binding only sets the hashtag text.
 */
package com.lorberen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorberen.datamodel.TwitterHashtag;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each trending hashtag to an activity_twitterlist_item row, showing its text alone; the
 * row's tweet fields stay hidden.
 */
public class TwitterHashTagAdapter extends ArrayAdapter<TwitterHashtag> {
	Context mContext;
	private ArrayList<TwitterHashtag> hashtagList;
	ViewHolder holder = null;
	Typeface fontBold;

	public TwitterHashTagAdapter(Context context, int textViewResourceId,
			List<TwitterHashtag> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		hashtagList = new ArrayList<TwitterHashtag>();
		this.hashtagList.addAll(objects);
		fontBold = new FontType(mContext).getFontBold();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mLayoutInflater.inflate(
					R.layout.activity_twitterlist_item, parent, false);
			holder = new ViewHolder();
			holder.txtContent = (TextView) convertView
					.findViewById(R.id.txtContent);
			holder.txtContent.setTypeface(fontBold);
			// These views are hidden only when the row is inflated. Each id must exist in
			// activity_twitterlist_item, because a null from findViewById would throw on
			// setVisibility.
			int[] tweetOnly = { R.id.imgProfileImage, R.id.txtUserName, R.id.txtRTCount,
					R.id.txtFavoriteCount, R.id.txtDate };
			for (int id : tweetOnly) {
				convertView.findViewById(id).setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Reads from hashtagList, the copy made in the constructor, not from the adapter's own
		// list.
		holder.txtContent.setText(hashtagList.get(position).getHashTagText());
		return convertView;
	}

	private class ViewHolder {
		TextView txtContent;
	}
}
