/*
 * Loads one of three font files from the app's assets through the Context given to the
 * constructor. This class keeps no cache, so every getter call goes to Typeface.createFromAsset
 * again.
 */
package com.lorberen.tools;

import android.content.Context;
import android.graphics.Typeface;

public class FontType {
	
	Context mContext;
	
	public FontType(Context context)
	{
		mContext = context;
	}
	
	public Typeface getFontRegular()
	{
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "Carlito_Regular.ttf");
		return font;
	}
	
	public Typeface getFontBold()
	{
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "Carlito_Bold.ttf");
		return font;		
	}
	
	public Typeface getFontMyriadPro()
	{
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro_Regular.otf");
		return font;
	}
}
