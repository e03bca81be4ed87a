/*
 * Declares the contract for an image source that produces a Bitmap from a Context.
 */
package com.custom.android.homeImage;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {

	public Bitmap getBitmap(Context context);

}
