/*
 * Binds a list of Flickr photos to list rows, each showing one image and three text fields. The
 * constructor copies the items and loads typefaces from FontType. getView either inflates a new
 * row, looks up its views and sets their typefaces once, or reuses a recycled row's ViewHolder
 * from its tag. It then fills the row from the item at that position. The holder and current-item
 * fields are reassigned on every call.
 */
package com.lorberen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.custom.android.image.SmartImageView;
import com.lorberen.datamodel.Flickr;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

public class FlickrAdapter extends ArrayAdapter<Flickr> {
	Context mContext;
	private ArrayList<Flickr> flickrList;
	Flickr flickr;
	ViewHolder holder = null;
	Typeface fontBold, fontRegular, fontMyriadPro;

	public FlickrAdapter(Context context, int textViewResourceId,
			List<Flickr> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		flickrList = new ArrayList<Flickr>();
		// getView indexes into this copy, so positions refer to the order of the list passed in
		// here.
		this.flickrList.addAll(objects);
		FontType fType = new FontType(mContext);
		fontBold = fType.getFontBold();
		fontRegular = fType.getFontRegular();
		fontMyriadPro = fType.getFontMyriadPro();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));
		// Typefaces are applied only when the row is first inflated, because a recycled row keeps
		// the typefaces it already has.
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mLayoutInflater.inflate(R.layout.activity_flickr_item,
					parent, false);
			holder = new ViewHolder();
			holder.imgFlickr = (SmartImageView) convertView
					.findViewById(R.id.imgFlickr);
			holder.txtOwnerName = (TextView) convertView
					.findViewById(R.id.txtOwnerName);
			holder.txtOwnerName.setTypeface(fontBold);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.txtTitle);
			holder.txtTitle.setTypeface(fontMyriadPro);

			holder.txtViews = (TextView) convertView
					.findViewById(R.id.txtViews);
			holder.txtViews.setTypeface(fontMyriadPro);
 
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		flickr = flickrList.get(position);

		// The image is loaded from the value of getUrl_n, with the loading drawable passed for
		// both drawable arguments.
		holder.imgFlickr.setImageUrl(flickr.getUrl_n(),
				R.drawable.loading, R.drawable.loading);
		holder.txtOwnerName.setText(flickr.getOwnerName());
		holder.txtTitle.setText(flickr.getTitle());
		// For a view count of 35, this shows "35 Views".
		holder.txtViews.setText(flickr.getViews() + " Views");
		
		return convertView;
	} 
	private class ViewHolder {
		SmartImageView imgFlickr;
		TextView   txtOwner, txtOwnerName, txtTitle, txtViews;      
	}
}
