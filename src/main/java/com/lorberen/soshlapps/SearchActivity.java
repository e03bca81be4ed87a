/*
 * Shows the results of a hashtag search as eight horizontal strips, one per social source, each
 * holding at most seven tiles. onCreate reads the search term from the launching intent and
 * records it in the shared ApplicationContainer.GlobalContainer. It then either redraws from a
 * HomePage already cached there or calls getTextSearch, whose callback parses the response, caches
 * the first HomePage and calls FillData. FillData hands each non-null list to a per-source
 * inflater that builds tiles sized by setAvalibeViewNumber and wires taps to the detail methods,
 * each of which starts another activity and finishes this one. Arrow buttons scroll a strip by a
 * fraction of the usable screen width, and CloseAndBack clears the shared search state before
 * returning to MainActivity.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.android.image.SmartImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Dailymotion;
import com.lorberen.datamodel.Flickr;
import com.lorberen.datamodel.HomePage;
import com.lorberen.datamodel.Instagram;
import com.lorberen.datamodel.Reddit;
import com.lorberen.datamodel.Thumblr;
import com.lorberen.datamodel.Twitter;
import com.lorberen.datamodel.TwitterHashtag;
import com.lorberen.datamodel.Vine;
import com.lorberen.datamodel.Youtube;
import com.lorberen.parser.HomePageListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;

import java.util.List;

/**
 * The activity is itself the click listener for the back button and for every arrow and icon
 * button registered in setUI; tile taps use per-tile anonymous listeners instead.
 */
public class SearchActivity extends Activity implements OnClickListener {
	Button btnBack;
	TextView txtTitle1;
	/**
	 * Search term taken from the "SearchText" intent extra in onCreate; the same value is copied
	 * into the global container, which is what the Twitter tiles read.
	 */
	String SearchText;
	/**
	 * Assigned by FillData from the global container; the callback in getTextSearch uses a local
	 * of the same name, so this field changes only through FillData.
	 */
	HomePage homePage;
	/**
	 * Overwritten by each inflater with the loop index of the tile being built, so after a fill it
	 * holds the index of the last tile of the last strip processed.
	 */
	int contentIndex;
	/**
	 * Per-strip cap: the inflater loops break when the index reaches this value, so indices 0 to 6
	 * are built and a list of 10 items yields 7 tiles.
	 */
	int CONTENT_LIMIT = 7;
	/**
	 * One scroll view per source, moved by its arrow button in onClick; horizontalScrollView is
	 * the Instagram strip and is also the container argument every inflater passes to
	 * setAvalibeViewNumber.
	 */
	HorizontalScrollView horizontalScrollView, HorizontalScrollViewTumblr,
			HorizontalScrollViewVine, HorizontalScrollViewFlicker,
			HorizontalScrollViewDailyMotion, HorizontalScrollViewReddit,
			horizontalScrollViewTwitter, HorizontalScrollViewYoutube;
	/**
	 * Each source has an arrow button that scrolls its strip and an icon button that opens that
	 * source's own activity; the intrinsic widths of these drawables are subtracted from the
	 * screen width when sizing tiles and computing scroll steps.
	 */
	ImageButton imageButtonGoToSearchList, ImageViewGoToInstagram,
			ImageViewInstagramIcon, ImageButtonGoToVine, ImageViewVineIcon,
			ImageButtonGoToTumblr, ImageViewTumblrIcon,
			ImageButtonGoToFlicker, ImageViewFlickerIcon,
			ImageButtonGoToDailyMotion, ImageViewDailyMotionIcon,
			ImageButtonGoToReddit, ImageViewRedditIcon,
			ImageButtonGoToTwitter, ImageViewTwitterIcon,
			ImageButtonGoToYoutube, ImageViewYoutubeIcon;

	/**
	 * Containers that receive the inflated tiles; tiles are appended with addView and nothing here
	 * removes them, so each FillData call adds to whatever a container already holds.
	 */
	LinearLayout LinearLayoutForContentInstagram,
			LinearLayoutForContentVine, LinearLayoutForContentYoutube,
			LinearLayoutForContentTumblr, LinearLayoutForContentFlicker,
			LinearLayoutForContentDailyMotion, LinearLayoutForContentReddit,
			LinearLayoutForContentTwitter;

	/**
	 * Order matters: the views must be bound before the title is set and before FillData runs,
	 * because the inflaters write into the container fields.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Get tracker.
		Tracker t = GoogleAnalytics.getInstance(this).getTracker(
				"UA-XXXXXXXX-X");
		// Send a screen view.
		t.set("&cd", "Lorberen search activity");

		// Sends one app-view hit carrying the screen name set on the tracker just above.
		t.send(MapBuilder.createAppView().build());

		setUI();
		// Requires the launching intent to carry extras containing "SearchText"; with no extras
		// bundle, getExtras() returns null and this line throws.
		SearchText = getIntent().getExtras().getString("SearchText");
		txtTitle1.setText("Results for #" + SearchText);
		hideKeyboard();
		// Marks search mode globally; TwitterDetail reads this flag to pick the search variant of
		// the Twitter detail screen.
		ApplicationContainer.GlobalContainer.setSearch(true);
		ApplicationContainer.GlobalContainer.setSearchText(SearchText);
		// A HomePage cached by an earlier getTextSearch callback is reused without a network
		// request; CloseAndBack resets it to null, so the next search made after going back
		// fetches again.
		if (ApplicationContainer.GlobalContainer.getSearchList() != null) {
			FillData();
		} else {
			// Surrounding whitespace is trimmed here; getTextSearch also removes the inner spaces.
			getTextSearch(SearchText.toString().trim());
		}
	}

	/**
	 * Acts only when some view has focus, since the window token comes from that view;
	 * HIDE_NOT_ALWAYS leaves a keyboard open if it was shown explicitly.
	 */
	private void hideKeyboard() {
		View vi = this.getCurrentFocus();
		if (vi != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(vi.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Binds every view field and registers this activity on the back button and on both the arrow
	 * and the icon of each of the eight sources; the tile containers get no listener here.
	 */
	public void setUI() {
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		txtTitle1 = (TextView) findViewById(R.id.txtTitle1);

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.HorizontalScrollViewInstagram);
		HorizontalScrollViewVine = (HorizontalScrollView) findViewById(R.id.HorizontalScrollViewVine);
		horizontalScrollViewTwitter = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewTwitter);
		HorizontalScrollViewYoutube = (HorizontalScrollView) findViewById(R.id.HorizontalScrollViewYoutube);
		HorizontalScrollViewTumblr = (HorizontalScrollView) findViewById(R.id.HorizontalScrollViewTumblr);
		HorizontalScrollViewFlicker = (HorizontalScrollView) findViewById(R.id.HorizontalScrollViewFlicker);
		HorizontalScrollViewDailyMotion = (HorizontalScrollView) findViewById(R.id.HorizontalScrollViewDailyMotion);
		HorizontalScrollViewReddit = (HorizontalScrollView) findViewById(R.id.HorizontalScrollViewReddit);

		ImageViewInstagramIcon = (ImageButton) findViewById(R.id.ImageViewInstagramIcon);
		ImageViewGoToInstagram = (ImageButton) findViewById(R.id.ImageButtonGoToInstagram);
		LinearLayoutForContentInstagram = (LinearLayout) findViewById(R.id.LinearLayoutForContentInstagram);
		ImageViewGoToInstagram.setOnClickListener(this);
		ImageViewInstagramIcon.setOnClickListener(this);

		ImageViewVineIcon = (ImageButton) findViewById(R.id.ImageViewVineIcon);
		ImageButtonGoToVine = (ImageButton) findViewById(R.id.ImageButtonGoToVine);
		LinearLayoutForContentVine = (LinearLayout) findViewById(R.id.LinearLayoutForContentVine);
		ImageButtonGoToVine.setOnClickListener(this);
		ImageViewVineIcon.setOnClickListener(this);

		ImageViewTwitterIcon = (ImageButton) findViewById(R.id.imageViewTwitterIcon);
		ImageButtonGoToTwitter = (ImageButton) findViewById(R.id.imageButtonGoToTwitterList);
		LinearLayoutForContentTwitter = (LinearLayout) findViewById(R.id.LinearLayoutForContentTwitter);
		ImageButtonGoToTwitter.setOnClickListener(this);
		ImageViewTwitterIcon.setOnClickListener(this);

		ImageViewYoutubeIcon = (ImageButton) findViewById(R.id.ImageViewYoutubeIcon);
		ImageButtonGoToYoutube = (ImageButton) findViewById(R.id.ImageButtonGoToYoutube);
		LinearLayoutForContentYoutube = (LinearLayout) findViewById(R.id.LinearLayoutForContentYoutube);
		ImageButtonGoToYoutube.setOnClickListener(this);
		ImageViewYoutubeIcon.setOnClickListener(this);

		ImageViewTumblrIcon = (ImageButton) findViewById(R.id.ImageViewTumblrIcon);
		ImageButtonGoToTumblr = (ImageButton) findViewById(R.id.ImageButtonGoToTumblr);
		LinearLayoutForContentTumblr = (LinearLayout) findViewById(R.id.LinearLayoutForContentTumblr);
		ImageButtonGoToTumblr.setOnClickListener(this);
		ImageViewTumblrIcon.setOnClickListener(this);

		ImageViewFlickerIcon = (ImageButton) findViewById(R.id.ImageViewFlickerIcon);
		ImageButtonGoToFlicker = (ImageButton) findViewById(R.id.ImageButtonGoToFlicker);
		LinearLayoutForContentFlicker = (LinearLayout) findViewById(R.id.LinearLayoutForContentFlicker);
		ImageButtonGoToFlicker.setOnClickListener(this);
		ImageViewFlickerIcon.setOnClickListener(this);

		ImageViewDailyMotionIcon = (ImageButton) findViewById(R.id.ImageViewDailyMotionIcon);
		ImageButtonGoToDailyMotion = (ImageButton) findViewById(R.id.ImageButtonGoToDailyMotion);
		LinearLayoutForContentDailyMotion = (LinearLayout) findViewById(R.id.LinearLayoutForContentDailyMotion);
		ImageButtonGoToDailyMotion.setOnClickListener(this);
		ImageViewDailyMotionIcon.setOnClickListener(this);

		ImageViewRedditIcon = (ImageButton) findViewById(R.id.ImageViewRedditIcon);
		ImageButtonGoToReddit = (ImageButton) findViewById(R.id.ImageButtonGoToReddit);
		LinearLayoutForContentReddit = (LinearLayout) findViewById(R.id.LinearLayoutForContentReddit);
		ImageButtonGoToReddit.setOnClickListener(this);
		ImageViewRedditIcon.setOnClickListener(this);

	}

	/**
	 * Width per tile is the display width minus the Instagram arrow and icon drawable widths,
	 * divided by viewNumber with integer division; the height is the full display height. Example:
	 * 1080 px wide with two 96 px drawables leaves 888, so viewNumber 3 gives 296, 2 gives 444 and
	 * 1 gives 888. The Instagram drawables are used for every strip, whichever strip the tile
	 * belongs to.
	 */
	private void setAvalibeViewNumber(View v, int viewNumber, View containerLayout) {
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		width = width - ImageViewGoToInstagram.getDrawable().getIntrinsicWidth() - ImageViewInstagramIcon.getDrawable().getIntrinsicWidth();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / viewNumber, height);
		v.setLayoutParams(params);
	}

	
	/**
	 * Builds Instagram tiles from child_for_contents, each showing either the caption text or the
	 * image loaded from the media URL, with the loading drawable passed for both placeholder
	 * arguments. FillData calls it in image mode with id 0, so tiles take a third of the usable
	 * width and an image tap opens InstagramDetail for that item.
	 */
	private void infilateContents(List<Instagram> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		for (int i = 0; i < contents.size(); i++) {
			// Stops at CONTENT_LIMIT, so only the first seven items of a longer list are shown.
			if (i == CONTENT_LIMIT)
				break;
			LayoutInflater inflater = getLayoutInflater();
			Instagram item = contents.get(i);
			contentIndex = i;
			// Inflating with a null root drops the layout attributes of the child's root, which is
			// why setAvalibeViewNumber assigns explicit layout params to the visible view
			// afterwards.
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText(item.getMediaCaptionAndText());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);
				imgB.setImageUrl(item.getMediaURL(), R.drawable.loading, R.drawable.loading);

				// Ids 0, 1 and 5 (Instagram, Vine, Flickr) fit three image tiles per usable screen
				// width; every other id fits two. This same rule is repeated in each inflater.
				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			textV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 0:

						break;
					default:
						break;
					}
				}
			});
			// item is a fresh local in each iteration, so every listener captures its own item and
			// a tap opens the matching entry rather than the last one built.
			imgB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 0:
						InstagramDetail(item.getInstagramID());
						break;
					default:
						break;
					}
				}
			});
			// Tiles are appended in list order, so the first list item sits at the left of the
			// strip.
			parentLayout.addView(child);
		}
	}

	/**
	 * Same tile building as the Instagram inflater but reading Vine fields; FillData calls it in
	 * image mode with id 1, giving three tiles per usable width, and an image tap opens VineDetail
	 * with the tapped item's ID.
	 */
	private void infilateContentsVine(List<Vine> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		for (int i = 0; i < contents.size(); i++) {
			if (i == CONTENT_LIMIT)
				break;
			LayoutInflater inflater = getLayoutInflater();
			Vine item = contents.get(i);
			contentIndex = i;
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText(item.getVineDescription());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);
				imgB.setImageUrl(item.getVineThumbnailUrl(), R.drawable.loading, R.drawable.loading);

				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			textV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 1:

						break;
					default:
						break;
					}
				}
			});
			imgB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 1:
						VineDetail(item.getVineID());
						break;
					default:
						break;
					}
				}
			});
			parentLayout.addView(child);
		}
	}

	/**
	 * Builds the Twitter search strip. Each tile's text is the current search term prefixed with
	 * "#", not text from the item, and a text tap with id 2 opens TwitterDetail with the item's
	 * hashtag ID and the search term. In image mode no image URL is set. An empty list still
	 * yields one tile showing the search hashtag, with no click listener.
	 */
	private void infilateContentsTwitterSearch(List<Twitter> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		// An empty list goes to the else branch below, so the strip always gets at least one tile
		// when this method is called.
		if (contents.size() != 0) {
			for (int i = 0; i < contents.size(); i++) {
				if (i == CONTENT_LIMIT)
					break;
				LayoutInflater inflater = getLayoutInflater();
				Twitter item = contents.get(i);
				contentIndex = i;
				View child = inflater.inflate(R.layout.child_for_contents, null);
				SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
				TextView textV = (TextView) child.findViewById(R.id.childTextView1);

				if (isOnlyText) {
					textV.setVisibility(View.VISIBLE);
					imgB.setVisibility(View.GONE);
					// Every tile in this strip shows the same text; the items differ only in the
					// hashtag ID their tap passes on.
					textV.setText("#" + ApplicationContainer.GlobalContainer.getSearchText());
					setAvalibeViewNumber(textV, 1, horizontalScrollView);
				} else {
					imgB.setVisibility(View.VISIBLE);
					textV.setVisibility(View.GONE);

					int numberOfViews = 2;
					if (socialMediaId == 5
							|| socialMediaId == 1
							|| socialMediaId == 0) {
						numberOfViews = 3;
					}
					setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
				}

				// Only the text view gets a listener in this method; in text mode the image is
				// GONE and so could not be tapped anyway.
				textV.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (socialMediaId) {
						case 2:
							TwitterDetail(item.getHashTagID(), ApplicationContainer.GlobalContainer.getSearchText());
							break;
						default:
							break;
						}
					}
				});
				parentLayout.addView(child);
			}
		} else {
			// Placeholder for an empty result: one tile built exactly like a regular one but with
			// no listener attached.
			LayoutInflater inflater = getLayoutInflater();
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText("#" + ApplicationContainer.GlobalContainer.getSearchText());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);

				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			parentLayout.addView(child);
		}
	}

	/**
	 * Takes the inflater as a parameter rather than fetching it per tile. Each tile shows the
	 * hashtag's own text, and a text tap with id 2 opens TwitterDetail with that hashtag's ID and
	 * text.
	 */
	private void infilateContentsTwitter(LayoutInflater inflater, List<TwitterHashtag> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		for (int i = 0; i < contents.size(); i++) {
			if (i == CONTENT_LIMIT)
				break;
			TwitterHashtag item = contents.get(i);
			contentIndex = i;
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText(item.getHashTagText());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);

				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			textV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 2:
						TwitterDetail(item.getHashTagID(), item.getHashTagText());
						break;
					default:
						break;
					}
				}
			});
			parentLayout.addView(child);
		}
	}

	/**
	 * Builds YouTube tiles from the video name or thumbnail URL. FillData calls it in image mode
	 * with id 3, so two tiles fit per usable width, and an image tap passes the video URL, ID and
	 * name to YoutubeDetail.
	 */
	private void infilateContentsYoutube(List<Youtube> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		for (int i = 0; i < contents.size(); i++) {
			if (i == CONTENT_LIMIT)
				break;
			LayoutInflater inflater = getLayoutInflater();
			Youtube item = contents.get(i);
			contentIndex = i;
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText(item.getVideoName());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);
				imgB.setImageUrl(item.getThumbnailURL(), R.drawable.loading, R.drawable.loading);

				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			textV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 3:
						break;
					default:
						break;
					}
				}
			});

			imgB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 3:
						YoutubeDetail(item.getVideoURL(), item.getVideoID(), item.getVideoName());
						break;
					default:
						break;
					}
				}
			});
			parentLayout.addView(child);
		}
	}

	/**
	 * Builds Tumblr tiles showing the user name or the media image. FillData uses text mode with
	 * id 4, so each tile spans the full usable width; both the text and the image listener open
	 * ThumblrDetail, so whichever view is visible responds.
	 */
	private void infilateContentsThumblr(List<Thumblr> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		for (int i = 0; i < contents.size(); i++) {
			if (i == CONTENT_LIMIT)
				break;
			LayoutInflater inflater = getLayoutInflater();
			Thumblr item = contents.get(i);
			contentIndex = i;
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText(item.getTumblrUserName());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);
				imgB.setImageUrl(item.getTumblrMediaURL(), R.drawable.loading, R.drawable.loading);

				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			textV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 4:
						ThumblrDetail(item.getTumblrID());
						break;
					default:
						break;
					}
				}
			});
			imgB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 4:
						ThumblrDetail(item.getTumblrID());
						break;
					default:
						break;
					}
				}
			});
			parentLayout.addView(child);
		}
	}

	/**
	 * Builds Flickr tiles; in text mode the title passes through Html.fromHtml, which turns markup
	 * and entities into plain text, and is then trimmed. FillData uses image mode with the url_t
	 * image and id 5, giving three tiles per width, and an image tap opens FlickrDetail.
	 */
	private void infilateContentsFlickr(List<Flickr> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		for (int i = 0; i < contents.size(); i++) {
			if (i == CONTENT_LIMIT)
				break;
			LayoutInflater inflater = getLayoutInflater();
			Flickr item = contents.get(i);
			contentIndex = i;
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText(Html.fromHtml(item.getTitle()).toString().trim());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);
				imgB.setImageUrl(item.getUrl_t(), R.drawable.loading, R.drawable.loading);

				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			textV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 5:

						break;
					default:
						break;
					}
				}
			});
			imgB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 5:
						FlickrDetail(item.getID());
						break;
					default:
						break;
					}
				}
			});
			parentLayout.addView(child);
		}
	}

	/**
	 * Builds Dailymotion tiles from the HTML-cleaned title or the 360 thumbnail URL. FillData uses
	 * image mode with id 6, giving two tiles per width, and an image tap opens DailymotionDetail
	 * with that item's ID.
	 */
	private void infilateContentsDailymotion(List<Dailymotion> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		for (int i = 0; i < contents.size(); i++) {
			if (i == CONTENT_LIMIT)
				break;
			LayoutInflater inflater = getLayoutInflater();
			Dailymotion item = contents.get(i);
			contentIndex = i;
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText(Html.fromHtml(item.getTitle()).toString().trim());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);
				imgB.setImageUrl(item.getThumbnail360Url(), R.drawable.loading, R.drawable.loading);

				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			textV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 6:

						break;
					default:
						break;
					}
				}
			});
			imgB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 6:
						DailymotionDetail(item.getDailymotionID());
						break;
					default:
						break;
					}
				}
			});
			parentLayout.addView(child);
		}
	}

	/**
	 * Builds Reddit tiles; FillData uses text mode with id 7, so each tile shows the HTML-cleaned
	 * title across the full usable width and a text tap opens RedditDetail. In image mode no image
	 * URL is set.
	 */
	private void infilateContentsReddit(List<Reddit> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, int socialMediaId) {
		for (int i = 0; i < contents.size(); i++) {
			if (i == CONTENT_LIMIT)
				break;
			LayoutInflater inflater = getLayoutInflater();
			Reddit item = contents.get(i);
			contentIndex = i;
			View child = inflater.inflate(R.layout.child_for_contents, null);
			SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			TextView textV = (TextView) child.findViewById(R.id.childTextView1);

			if (isOnlyText) {
				textV.setVisibility(View.VISIBLE);
				imgB.setVisibility(View.GONE);
				textV.setText(Html.fromHtml(item.getredditTitle()).toString().trim());
				setAvalibeViewNumber(textV, 1, horizontalScrollView);
			} else {
				imgB.setVisibility(View.VISIBLE);
				textV.setVisibility(View.GONE);

				int numberOfViews = 2;
				if (socialMediaId == 5
						|| socialMediaId == 1
						|| socialMediaId == 0) {
					numberOfViews = 3;
				}
				setAvalibeViewNumber(imgB, numberOfViews, horizontalScrollView);
			}

			textV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 7:
						RedditDetail(item.getredditID());
						break;
					default:
						break;
					}
				}
			});
			imgB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (socialMediaId) {
					case 7:
						break;
					default:
						break;
					}
				}
			});
			parentLayout.addView(child);
		}
	}

	/**
	 * Shows a progress dialog, then issues one request whose path is the cleaned search term
	 * followed by the key from the global container. The callback gets the raw response or null:
	 * null shows "No data found", a parsed empty list shows the same toast, and a non-empty list
	 * caches its first HomePage and fills the strips. If the parser returns null, nothing is shown
	 * and only the dialog is dismissed.
	 */
	public void getTextSearch(String text) {
		final ProgressDialog progress = ProgressDialog.show(SearchActivity.this, "Please wait", "Searching...", false);
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(SearchActivity.this);
		// All spaces are removed, then Uri.encode percent-encodes the rest; Uri.encode leaves '.'
		// as is, so dots are encoded separately. Example: "summer vibes.2" becomes
		// "summervibes.2", then "summervibes%2E2".
		String URL = Uri.encode(text.replace(" ", "")).replace(".", "%2E");
		URL = "https://api-host.example/Service.svc/GetSearchResults/" + URL + "/"
				+ ApplicationContainer.GlobalContainer.getKey();
		// Log the request without the trailing key segment
		Log.e("URL ", URL.substring(0, URL.lastIndexOf('/') + 1));
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			public void callback(String joResult) {
				if (joResult != null) {
					if (joResult != "[]") {
						HomePageListParser parse = new HomePageListParser();
						List<HomePage> homePageResult = parse.parseHomePageList(joResult);
						if (homePageResult != null) {
							if (homePageResult.size() > 0) {
								// Only the first parsed HomePage is used; it is cached globally
								// before FillData because FillData reads the list from the
								// container, not from this local.
								HomePage homePage = homePageResult.get(0);
								ApplicationContainer.GlobalContainer.setSearchList(homePage);
								FillData();							
							}else{
								Toast.makeText(SearchActivity.this, "No data found",Toast.LENGTH_SHORT).show();
							}
						}
					}
				} else {
					Toast.makeText(SearchActivity.this, "No data found",Toast.LENGTH_SHORT).show();
				}
				// Reached on every path through the callback, so the dialog is closed whether or
				// not data was found.
				progress.dismiss();
			}
		});
		serviceStandartConnection.execute();
	}

	/**
	 * Requires a HomePage in the global container: onCreate calls this only after checking for
	 * one, and the search callback stores one just before calling. A null list is skipped and
	 * leaves its strip empty. Twitter, Tumblr and Reddit are drawn as text; the other five sources
	 * are drawn as images.
	 */
	public void FillData() {
		homePage = ApplicationContainer.GlobalContainer.getSearchList();
		// Last argument is the social media id: 0 Instagram, 1 Vine, 2 Twitter, 3 Youtube,
		// 4 Tumblr, 5 Flickr, 6 Dailymotion, 7 Reddit
		if (homePage.getInstagramList() != null) {
			infilateContents(homePage.getInstagramList(), LinearLayoutForContentInstagram, 5, false, 0);
		}
		if (homePage.getVineList() != null) {
			infilateContentsVine(homePage.getVineList(), LinearLayoutForContentVine, 8, false, 1);
		}
		if (homePage.getSearchTwitterList() != null) {
			infilateContentsTwitterSearch(homePage.getSearchTwitterList(), LinearLayoutForContentTwitter, 1, true, 2);
		}
		if (homePage.getYoutubeList() != null) {
			infilateContentsYoutube(homePage.getYoutubeList(), LinearLayoutForContentYoutube, 4, false, 3);
		}
		if (homePage.getThumblrList() != null) {
			infilateContentsThumblr(homePage.getThumblrList(), LinearLayoutForContentTumblr, 7, true, 4);
		}
		if (homePage.getFlickrList() != null) {
			infilateContentsFlickr(homePage.getFlickrList(), LinearLayoutForContentFlicker, 5, false, 5);
		}
		if (homePage.getDailymotionList() != null) {
			infilateContentsDailymotion(homePage.getDailymotionList(), LinearLayoutForContentDailyMotion, 7, false, 6);
		}
		if (homePage.getRedditList() != null) {
			infilateContentsReddit(homePage.getRedditList(), LinearLayoutForContentReddit, 14, true, 7);
		}
	}

	/**
	 * Toggles the soft keyboard rather than forcing it open, so it closes one that is already
	 * showing; it does nothing when no view has focus.
	 */
	private void openKeyboard() {
		View vi = this.getCurrentFocus();
		if (vi != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInputFromWindow(vi.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, 0);
		}
	}

	/**
	 * Arrow buttons scroll their strip right by the usable width divided by 3 for Instagram, Vine
	 * and Flickr, by 2 for YouTube and Dailymotion, and by 4 for Twitter, Tumblr and Reddit.
	 * Example: 1080 px minus two 96 px drawables is 888, so a step is 296, 444 or 222 px.
	 * HorizontalScrollView.scrollTo clamps to the content, so repeated taps stop at the end of the
	 * strip.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button and the hardware back key share CloseAndBack, so both clear the search
		// state.
		case R.id.btnBack:
			CloseAndBack();
			break;

		// Instagram button events
		case R.id.ImageButtonGoToInstagram:
			// Unlike tile sizing, each scroll step subtracts the drawable widths of the tapped
			// source's own arrow and icon.
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			width = width - ImageViewGoToInstagram.getDrawable().getIntrinsicWidth() - ImageViewInstagramIcon.getDrawable().getIntrinsicWidth();
			horizontalScrollView.scrollTo(horizontalScrollView.getScrollX() + (width / 3), horizontalScrollView.getScrollY());
			break;
		case R.id.ImageViewInstagramIcon:
			// Icon buttons open the source's main screen and finish this one without clearing the
			// search flag or the cached result, unlike CloseAndBack.
			Intent iHomeButtonInstagramActivity = new Intent();
			iHomeButtonInstagramActivity.setClass(this, InstagramActivity.class);
			iHomeButtonInstagramActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iHomeButtonInstagramActivity);
			finish();
			break;

		// vine button events
		case R.id.ImageButtonGoToVine:
			Display displayvine = getWindowManager().getDefaultDisplay();
			int widthvine = displayvine.getWidth();
			widthvine = widthvine - ImageButtonGoToVine.getDrawable().getIntrinsicWidth() - ImageViewVineIcon.getDrawable().getIntrinsicWidth();
			HorizontalScrollViewVine.scrollTo(HorizontalScrollViewVine.getScrollX() + (widthvine / 3), HorizontalScrollViewVine.getScrollY());
			break;
		case R.id.ImageViewVineIcon:
			Intent iHomeButtonVineActivity = new Intent();
			iHomeButtonVineActivity.setClass(this, VineActivity.class);
			iHomeButtonVineActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iHomeButtonVineActivity);
			finish();
			break;

		// twitter button events
		case R.id.imageButtonGoToTwitterList:
			Display displaytwitter = getWindowManager().getDefaultDisplay();
			int widthtwitter = displaytwitter.getWidth();
			widthtwitter = widthtwitter - ImageButtonGoToTwitter.getDrawable().getIntrinsicWidth() - ImageViewTwitterIcon.getDrawable().getIntrinsicWidth();
			horizontalScrollViewTwitter.scrollTo(horizontalScrollViewTwitter.getScrollX() + (widthtwitter / 4), horizontalScrollViewTwitter.getScrollY());
			break;
		case R.id.imageViewTwitterIcon:
			Intent iHomeButtonTwitterActivity = new Intent();
			iHomeButtonTwitterActivity.setClass(this, TwitterMainActivity.class);
			iHomeButtonTwitterActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iHomeButtonTwitterActivity);
			finish();
			break;

		// youtube button events
		case R.id.ImageButtonGoToYoutube:
			Display displayyoutube = getWindowManager().getDefaultDisplay();
			int widthyoutube = displayyoutube.getWidth();
			widthyoutube = widthyoutube - ImageButtonGoToYoutube.getDrawable().getIntrinsicWidth() - ImageViewYoutubeIcon.getDrawable().getIntrinsicWidth();
			HorizontalScrollViewYoutube.scrollTo(HorizontalScrollViewYoutube.getScrollX() + (widthyoutube / 2), HorizontalScrollViewYoutube.getScrollY());
			break;
		case R.id.ImageViewYoutubeIcon:
			Intent iHomeButtonYoutubeActivity = new Intent();
			iHomeButtonYoutubeActivity.setClass(this, YoutubeMainActivity.class);
			iHomeButtonYoutubeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iHomeButtonYoutubeActivity);
			finish();
			break;

		// tumblr button events
		case R.id.ImageButtonGoToTumblr:
			Display displaytumblr = getWindowManager().getDefaultDisplay();
			int widthtumblr = displaytumblr.getWidth();
			widthtumblr = widthtumblr - ImageButtonGoToTumblr.getDrawable().getIntrinsicWidth() - ImageViewTumblrIcon.getDrawable().getIntrinsicWidth();
			HorizontalScrollViewTumblr.scrollTo(HorizontalScrollViewTumblr.getScrollX() + (widthtumblr / 4), HorizontalScrollViewTumblr.getScrollY());
			break;
		case R.id.ImageViewTumblrIcon:
			Intent iHomeButtonThumblrActivity = new Intent();
			iHomeButtonThumblrActivity.setClass(this, ThumblrActivity.class);
			iHomeButtonThumblrActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iHomeButtonThumblrActivity);
			finish();
			break;

		// flickr button events
		case R.id.ImageButtonGoToFlicker:
			Display displayflickr = getWindowManager().getDefaultDisplay();
			int widthflickr = displayflickr.getWidth();
			widthflickr = widthflickr - ImageButtonGoToFlicker.getDrawable().getIntrinsicWidth() - ImageViewFlickerIcon.getDrawable().getIntrinsicWidth();
			HorizontalScrollViewFlicker.scrollTo(HorizontalScrollViewFlicker.getScrollX() + (widthflickr / 3), HorizontalScrollViewFlicker.getScrollY());
			break;
		case R.id.ImageViewFlickerIcon:
			Intent iHomeButtonFlickerActivity = new Intent();
			iHomeButtonFlickerActivity.setClass(this, FlickrMainActivity.class);
			iHomeButtonFlickerActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iHomeButtonFlickerActivity);
			finish();
			break;

		// Dailymotion button events
		case R.id.ImageButtonGoToDailyMotion:
			Display displaydailymotion = getWindowManager().getDefaultDisplay();
			int widthdailymotion = displaydailymotion.getWidth();
			widthdailymotion = widthdailymotion - ImageButtonGoToDailyMotion.getDrawable().getIntrinsicWidth() - ImageViewDailyMotionIcon.getDrawable().getIntrinsicWidth();
			HorizontalScrollViewDailyMotion.scrollTo(HorizontalScrollViewDailyMotion.getScrollX() + (widthdailymotion / 2), HorizontalScrollViewDailyMotion.getScrollY());
			break;
		case R.id.ImageViewDailyMotionIcon:
			Intent iHomeButtonDailymotionActivity = new Intent();
			iHomeButtonDailymotionActivity.setClass(this, DailymotionMainActivity.class);
			iHomeButtonDailymotionActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iHomeButtonDailymotionActivity);
			finish();
			break;

		case R.id.ImageButtonGoToReddit:
			Display displayreddit = getWindowManager().getDefaultDisplay();
			int widthreddit = displayreddit.getWidth();
			widthreddit = widthreddit - ImageButtonGoToReddit.getDrawable().getIntrinsicWidth() - ImageViewRedditIcon.getDrawable().getIntrinsicWidth();
			HorizontalScrollViewReddit.scrollTo(HorizontalScrollViewReddit.getScrollX() + (widthreddit / 4), HorizontalScrollViewReddit.getScrollY());
			break;
		case R.id.ImageViewRedditIcon:
			Intent iHomeButtonRedditActivity = new Intent();
			iHomeButtonRedditActivity.setClass(this, RedditActivity.class);
			iHomeButtonRedditActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iHomeButtonRedditActivity);
			finish();
			break;
		}
	}

	/**
	 * The back key is routed to CloseAndBack and reported as handled; every other key returns
	 * false without calling the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean eventProcessed = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CloseAndBack();
			eventProcessed = true;
		}

		return eventProcessed;
	}

	/**
	 * Clears the search flag and the cached result before leaving, so the next search screen
	 * fetches fresh data and TwitterDetail calls made elsewhere take the non-search branch.
	 */
	public void CloseAndBack() {
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}

	/**
	 * Chooses the detail screen from the global search flag; both branches send the same extras:
	 * PageType "Home", the hashtag ID under "ID" and the text under "HashtagText". onCreate sets
	 * the flag to true, so from this screen the search branch is taken unless other code has reset
	 * the flag.
	 */
	public void TwitterDetail(String id, String hashtagText) {
		if (ApplicationContainer.GlobalContainer.getSearch()) {
			Intent iTwitterSearchDetailListActivity = new Intent();
			iTwitterSearchDetailListActivity.setClass(this, TwitterSearchDetailListActivity.class);
			iTwitterSearchDetailListActivity.putExtra("PageType", "Home");
			iTwitterSearchDetailListActivity.putExtra("ID", id);
			iTwitterSearchDetailListActivity.putExtra("HashtagText", hashtagText);
			iTwitterSearchDetailListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iTwitterSearchDetailListActivity);
			finish();
		} else {
			Intent iTwitterDetailListActivity = new Intent();
			iTwitterDetailListActivity.setClass(this, TwitterDetailListActivity.class);
			iTwitterDetailListActivity.putExtra("PageType", "Home");
			iTwitterDetailListActivity.putExtra("ID", id);
			iTwitterDetailListActivity.putExtra("HashtagText", hashtagText);
			iTwitterDetailListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iTwitterDetailListActivity);
			finish();
		}
	}

	/**
	 * Passes the item ID under "Id", with a lower-case d, unlike the "ID" key used by
	 * TwitterDetail.
	 */
	public void InstagramDetail(String id) {
		Intent iInstagramDetailActivity = new Intent();
		iInstagramDetailActivity.setClass(this, InstagramDetailActivity.class);
		iInstagramDetailActivity.putExtra("PageType", "Home");
		iInstagramDetailActivity.putExtra("Id", id);
		iInstagramDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iInstagramDetailActivity);
		finish();
	}

	public void VineDetail(String id) {
		Intent iVineDetailActivity = new Intent();
		iVineDetailActivity.setClass(this, VineDetailActivity.class);
		iVineDetailActivity.putExtra("PageType", "Home");
		iVineDetailActivity.putExtra("Id", id);
		iVineDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iVineDetailActivity);
		finish();
	}

	/**
	 * The only detail launcher here that sends PageType "Detail" instead of "Home".
	 */
	public void RedditDetail(String id) {
		Intent iRedditDetailActivity = new Intent();
		iRedditDetailActivity.setClass(this, RedditDetailActivity.class);
		iRedditDetailActivity.putExtra("PageType", "Detail");
		iRedditDetailActivity.putExtra("Id", id);
		iRedditDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iRedditDetailActivity);
		finish();
	}

	public void ThumblrDetail(String id) {
		Intent iThumblrDetailActivity = new Intent();
		iThumblrDetailActivity.setClass(this, ThumblrDetailActivity.class);
		iThumblrDetailActivity.putExtra("PageType", "Home");
		iThumblrDetailActivity.putExtra("Id", id);
		iThumblrDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iThumblrDetailActivity);
		finish();
	}

	/**
	 * Derives the "Embed" extra by dropping the first 25 characters of the video URL and deleting
	 * the fixed query suffix if present; a URL of 60 characters without that suffix yields its
	 * last 35. videoUrl must be at least 25 characters long, or substring throws.
	 */
	public void YoutubeDetail(String videoUrl, String videoId, String videoName) {
		Intent iYoutubeDetailActivity = new Intent();
		iYoutubeDetailActivity.setClass(this, YoutubeVideoActivity.class);
		iYoutubeDetailActivity.putExtra("PageType", "Home");
		int len = videoUrl.length();
		String embed = videoUrl.substring(25, len).replace("?version=3&f=standard&app=youtube_gdata", "");
		iYoutubeDetailActivity.putExtra("videoId", videoId);
		iYoutubeDetailActivity.putExtra("Embed", embed);
		iYoutubeDetailActivity.putExtra("getVideoName", videoName);
		iYoutubeDetailActivity.putExtra("getVideoURL", videoUrl);
		iYoutubeDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iYoutubeDetailActivity);
		finish();
	}

	public void FlickrDetail(String id) {
		Intent iFlickrDetailActivity = new Intent();
		iFlickrDetailActivity.setClass(this, FlickrDetailActivity.class);
		iFlickrDetailActivity.putExtra("PageType", "Home");
		iFlickrDetailActivity.putExtra("Id", id);
		iFlickrDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iFlickrDetailActivity);
		finish();
	}

	public void DailymotionDetail(String id) {
		Intent iDailymotionDetailActivity = new Intent();
		iDailymotionDetailActivity.setClass(this, DailymotionDetailActivity.class);
		iDailymotionDetailActivity.putExtra("PageType", "Home");
		iDailymotionDetailActivity.putExtra("Id", id);
		iDailymotionDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iDailymotionDetailActivity);
		finish();
	}

	/**
	 * Requests collection twice after teardown; both calls are only hints to the runtime and
	 * Runtime.gc is what System.gc calls.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * activityStart here and activityStop in onStop are paired so EasyTracker can track this
	 * screen while it is visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
