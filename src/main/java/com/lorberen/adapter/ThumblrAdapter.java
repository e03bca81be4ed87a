/*
 * Binds Tumblr posts to list rows showing a profile picture, a media image, a user name, a
 * caption, a hashtag line and a note count. getView reuses rows through a ViewHolder kept in the
 * tag and reads the post at the given position from the list copied in the constructor. The
 * caption is converted from HTML to plain text, trimmed, and then linkified. The hashtag field
 * arrives as an array-like string and is rebuilt into a line of " #tag" entries. The holder and
 * current-item fields are shared state that is overwritten on every call.
 */
package com.lorberen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.custom.android.image.SmartImageView;
import com.lorberen.datamodel.Thumblr;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

public class ThumblrAdapter extends ArrayAdapter<Thumblr> {
	Context mContext;
	private ArrayList<Thumblr> thumblrList;
	Thumblr thumblr;
	ViewHolder holder = null;
	Typeface fontBold, fontRegular;
	Bitmap image;

	public ThumblrAdapter(Context context, int textViewResourceId,
			List<Thumblr> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		thumblrList = new ArrayList<Thumblr>();
		// getView reads rows from this copy, taken once at construction.
		this.thumblrList.addAll(objects);
		FontType fType = new FontType(mContext);
		fontBold = fType.getFontBold();
		fontRegular = fType.getFontRegular();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));
		// Views and typefaces are set only when a row is first inflated. A recycled row supplies
		// its stored holder instead.
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mLayoutInflater.inflate(
					R.layout.activity_thumblr_item, parent, false);
			holder = new ViewHolder();
			holder.imgThumblrProfileImage = (SmartImageView) convertView
					.findViewById(R.id.imgThumblrProfileImage);
			holder.imgBitmapTumblrMedia = (SmartImageView) convertView
					.findViewById(R.id.imgBitmapTumblrMedia);
			holder.txtTumblrUserName = (TextView) convertView
					.findViewById(R.id.txtTumblrUserName);
			holder.txtTumblrUserName.setTypeface(fontBold);
			holder.txtTumblrHashTag = (TextView) convertView
					.findViewById(R.id.txtTumblrHashTag);
			holder.txtTumblrHashTag.setTypeface(fontRegular);
			holder.txtThumblrNote = (TextView) convertView
					.findViewById(R.id.txtThumblrNote);
			holder.txtThumblrNote.setTypeface(fontBold);
			holder.txtTumblrCaption = (TextView) convertView
					.findViewById(R.id.txtTumblrCaption);
			holder.txtTumblrCaption.setTypeface(fontRegular);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		thumblr = thumblrList.get(position);

		holder.imgThumblrProfileImage.setImageUrl(
				thumblr.getTumblrProfilePictureURL(), R.drawable.loading,
				R.drawable.loading);
		holder.imgBitmapTumblrMedia.setImageUrl(thumblr.getTumblrMediaURL(),
				R.drawable.loading, R.drawable.loading);
		holder.txtTumblrUserName.setText(thumblr.getTumblrUserName());
		// Html.fromHtml turns the caption into styled text, and toString drops the styling,
		// leaving plain text that is then trimmed of surrounding whitespace.
		holder.txtTumblrCaption.setText(Html.fromHtml(thumblr.getTumblrCaption()).toString().trim());
		// Linkify must run after setText because it scans the text the view currently holds.
		// Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses into
		// clickable links.
		Linkify.addLinks(holder.txtTumblrCaption, Linkify.ALL);
		// The hashtags arrive as a JSON-like array string; turn them into " #tag" text
		String[] tag = thumblr.getTumblrHashTag().replace("[", "")
				.replace("]", "").replace("\r\n", "").replace("\"", "").trim()
				.split(",");
		// For an input of ["a", "b"], the replacements leave a, b, and the split gives "a" and "
		// b". Each entry is trimmed, so the loop builds " #a #b". An empty array "[]" leaves an
		// empty string, which splits into one empty entry, so the line shows " #".
		String hashtag = "";
		for (int i = 0; i < tag.length; i++) {
			hashtag += " #" + tag[i].toString().trim();
		}
		holder.txtTumblrHashTag.setText(hashtag);
		// For a note count of 7, this shows "7 Notes".
		holder.txtThumblrNote.setText(thumblr.getTumblrNoteCount() + " Notes");
		return convertView;
	}

	/**
	 * This holder is public, unlike the private holders of the other adapters, but it is only
	 * created and read inside getView.
	 */
	public class ViewHolder {
		SmartImageView imgBitmapTumblrMedia;
		SmartImageView imgThumblrProfileImage;
		TextView txtTumblrUserName, txtThumblrNote, txtTumblrCaption,
				txtTumblrHashTag;
	}

}
