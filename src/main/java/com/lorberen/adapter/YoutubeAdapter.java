/*
 * Fills list rows from Youtube videos. A row is inflated and its five views cached in a ViewHolder
 * only when no reusable row is offered, and the bold and MyriadPro typefaces are set at that time.
 * Each bind starts the thumbnail download in SmartImageView, which finishes on the main thread
 * after getView has returned, and sets the four texts.
 */
package com.lorberen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.custom.android.image.SmartImageView;
import com.lorberen.datamodel.Youtube;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each Youtube video to an activity_youtube_item row: thumbnail, name, sender, views and
 * length. Rows are reused through a ViewHolder kept in the view's tag.
 */
public class YoutubeAdapter extends ArrayAdapter<Youtube> {
	Context mContext;
	private ArrayList<Youtube> youtubeList;
	Youtube youtube;
	ViewHolder holder = null;
	Typeface fontBold, fontMyriadPro;

	public YoutubeAdapter(Context context, int textViewResourceId,
			List<Youtube> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		youtubeList = new ArrayList<Youtube>();
		// getView reads this copy, filled once here; later changes made through the ArrayAdapter's
		// own methods don't reach it.
		this.youtubeList.addAll(objects);
		FontType fType = new FontType(mContext);
		fontBold = fType.getFontBold();
		fontMyriadPro = fType.getFontMyriadPro();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mLayoutInflater.inflate(
					R.layout.activity_youtube_item, parent, false);
			holder = new ViewHolder();
			holder.imgThumbnailURL = (SmartImageView) convertView
					.findViewById(R.id.imgThumbnailURL);
			holder.txtVideoName = (TextView) convertView
					.findViewById(R.id.txtVideoName);
			holder.txtVideoName.setTypeface(fontBold);
			holder.txtSenderName = (TextView) convertView
					.findViewById(R.id.txtSenderName);
			holder.txtSenderName.setTypeface(fontMyriadPro);
			holder.txtNumberOfViews = (TextView) convertView
					.findViewById(R.id.txtNumberOfViews);
			holder.txtNumberOfViews.setTypeface(fontMyriadPro);
			holder.txtVideoTime = (TextView) convertView
					.findViewById(R.id.txtVideoTime);
			holder.txtVideoTime.setTypeface(fontMyriadPro);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		youtube = youtubeList.get(position);

		// The loading drawable also serves as the fallback, so a thumbnail that can't be loaded
		// keeps showing it. A reused row shows only its latest video's thumbnail, because
		// SmartImageView drops results from older requests.
		holder.imgThumbnailURL.setImageUrl(youtube.getThumbnailURL(),
				R.drawable.loading, R.drawable.loading);
		holder.txtVideoName.setText(youtube.getVideoName());
		holder.txtSenderName.setText(youtube.getSenderName());
		// The view count gets a " Views" suffix by concatenation, so 5000 becomes "5000 Views",
		// while getVideoTime is shown exactly as given.
		holder.txtNumberOfViews.setText(youtube.getNumberOfViews() + " Views");
		holder.txtVideoTime.setText(youtube.getVideoTime());
		return convertView;
	}

	private class ViewHolder {
		SmartImageView imgThumbnailURL;
		TextView txtVideoName, txtSenderName, txtNumberOfViews, txtVideoTime;
	}
}
