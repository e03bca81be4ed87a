package com.custom.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An ImageView that shows a picture from a URL: the loading drawable at once, then the picture,
 * loaded off the main thread, or the fallback drawable when it can't be had.
 */
public class SmartImageView extends ImageView {

	private static final ExecutorService LOADER = Executors.newFixedThreadPool(4);

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url, final Integer fallbackResource, Integer loadingResource) {
		setImage(new WebImage(url), fallbackResource, loadingResource);
	}

	private void setImage(final SmartImage image, final Integer fallbackResource, Integer loadingResource) {
		if (loadingResource != null) {
			setImageResource(loadingResource);
		}
		// A view recycled for another item before this load ends keeps only its latest picture.
		setTag(image);
		LOADER.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = image.getBitmap(getContext());
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (getTag() != image) {
							return;
						}
						if (bitmap != null) {
							setImageBitmap(bitmap);
						} else if (fallbackResource != null) {
							setImageResource(fallbackResource);
						}
					}
				});
			}
		});
	}
}
