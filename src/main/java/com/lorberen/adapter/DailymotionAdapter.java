/*
 * Binds a list of Dailymotion items to the rows of a list view, inflating a layout for each new
 * row and reusing recycled rows through a ViewHolder kept in the view's tag. The constructor
 * copies the items and loads typefaces from FontType. getView then takes the item at the given
 * position from that copy and starts both image loads through SmartImageView.setImageUrl, passing
 * the loading drawable as both drawable arguments. It then fills the three text fields. The holder
 * and current-item fields are overwritten on every getView call, so they only mean something
 * during that call.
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
import com.lorberen.datamodel.Dailymotion;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

public class DailymotionAdapter extends ArrayAdapter<Dailymotion> {
	Context mContext;
	/**
	 * Rows are read from this copy, taken in the constructor, not from the list held by the
	 * ArrayAdapter superclass.
	 */
	private ArrayList<Dailymotion> dailymotionList;
	Dailymotion dailymotion;
	ViewHolder holder = null;
	Typeface fontBold, fontRegular, fontMyriadPro;

	public DailymotionAdapter(Context context, int textViewResourceId,
			List<Dailymotion> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		dailymotionList = new ArrayList<Dailymotion>();
		this.dailymotionList.addAll(objects);
		FontType fType = new FontType(mContext);
		fontBold = fType.getFontBold();
		fontRegular = fType.getFontRegular();
		fontMyriadPro = fType.getFontMyriadPro();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up and given typefaces once. A recycled row already carries both,
		// so only its holder is fetched back from the tag.
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mLayoutInflater.inflate(
					R.layout.activity_dailymotion_item, parent, false);
			holder = new ViewHolder();
			holder.imageOwnerAvatar360Url = (SmartImageView) convertView
					.findViewById(R.id.imageOwnerAvatar360Url);
			holder.imgThumbnail360Url = (SmartImageView) convertView
					.findViewById(R.id.imgThumbnail360Url);
			holder.txtOwnerUserName = (TextView) convertView
					.findViewById(R.id.txtOwnerUserName);
			holder.txtOwnerUserName.setTypeface(fontBold);
			holder.txtViewsTotal = (TextView) convertView
					.findViewById(R.id.txtViewsTotal);
			holder.txtViewsTotal.setTypeface(fontMyriadPro);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.txtTitle);
			holder.txtTitle.setTypeface(fontMyriadPro);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		dailymotion = dailymotionList.get(position);

		// Both images are set on every call, including for recycled rows, so a reused row is given
		// the URLs of its new item.
		holder.imgThumbnail360Url.setImageUrl(
				dailymotion.getThumbnail360Url(), R.drawable.loading,
				R.drawable.loading);	
		holder.imageOwnerAvatar360Url.setImageUrl(dailymotion.getOwnerAvatar360Url(), R.drawable.loading,
				R.drawable.loading);
 
		holder.txtOwnerUserName.setText(dailymotion.getOwnerUserName());
		// The count is concatenated as is, so a value of 1200 shows as "1200 Views".
		holder.txtViewsTotal.setText(dailymotion.getViewsTotal() + " Views");
		holder.txtTitle.setText(dailymotion.getTitle());
		return convertView;
	}

	private class ViewHolder {
		SmartImageView imgThumbnail360Url, imageOwnerAvatar360Url;
		TextView txtOwnerUserName, txtViewsTotal, txtTitle, txtDate;
	}
}
