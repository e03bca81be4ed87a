/*
 * Fills list rows from Vine posts. A row is inflated and its views cached in a ViewHolder only
 * when no reusable row is offered, and the typefaces are set at that time. Each bind then starts
 * two picture loads, one for the avatar and one for the thumbnail, each running off the main
 * thread in SmartImageView, and sets the three texts directly.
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
import com.lorberen.datamodel.Vine;
import com.lorberen.soshlapps.R;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each Vine post to an activity_vine_item row: avatar, user, thumbnail, description and
 * loop count. Rows are reused through a ViewHolder kept in the view's tag.
 */
public class VineAdapter extends ArrayAdapter<Vine> {
	Context mContext;
	private ArrayList<Vine> vineList;
	Vine vine;
	ViewHolder holder = null;
	Typeface fontBold, fontMyriadPro;

	public VineAdapter(Context context, int textViewResourceId,
			List<Vine> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		vineList = new ArrayList<Vine>();
		// getView reads this copy, filled once here; later changes made through the ArrayAdapter's
		// own methods don't reach it.
		this.vineList.addAll(objects);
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
					R.layout.activity_vine_item, parent, false);
			holder = new ViewHolder();
			holder.imageProfile = (SmartImageView) convertView
					.findViewById(R.id.imageProfile);
			holder.imgVineThumbnail = (SmartImageView) convertView
					.findViewById(R.id.imgVineThumbnail);
			holder.txtUserName = (TextView) convertView
					.findViewById(R.id.txtUserName);
			holder.txtUserName.setTypeface(fontBold);
			holder.txtVineContent = (TextView) convertView
					.findViewById(R.id.txtVineContent);
			holder.txtVineContent.setTypeface(fontMyriadPro);
			holder.txtLoopCount = (TextView) convertView
					.findViewById(R.id.txtLoopCount);
			holder.txtLoopCount.setTypeface(fontMyriadPro);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		vine = vineList.get(position);

		// Both pictures use the loading drawable as their fallback too. Each SmartImageView tags
		// itself with its latest request, so a row reused while an older download is still running
		// shows only the current post's pictures.
		holder.imageProfile.setImageUrl(vine.getVineAvatarUrl(),
				R.drawable.loading, R.drawable.loading);
		holder.imgVineThumbnail.setImageUrl(vine.getVineThumbnailUrl(),
				R.drawable.loading, R.drawable.loading);
		holder.txtUserName.setText(vine.getVineUserName());
		holder.txtVineContent.setText(vine.getVineDescription());
		// Whatever getVineLoopsCounts returns is turned into text by concatenation, so 12 shows as
		// "12 Loops".
		holder.txtLoopCount.setText(vine.getVineLoopsCounts() + " Loops");
		return convertView;
	}

	private class ViewHolder {
		SmartImageView imageProfile, imgVineThumbnail;
		TextView txtUserName, txtVineContent, txtLoopCount;
	}
}
