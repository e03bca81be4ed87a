/*
 * Hosts the home screen. The activity sets up analytics, a navigation drawer and a black custom
 * action bar, and each drawer selection swaps in a PlaceholderFragment. The fragment looks up
 * eight horizontal sections (Instagram, Vine, Twitter, YouTube, Thumblr, Flickr, Dailymotion,
 * Reddit) in the activity's views. It fills each section with at most CONTENT_LIMIT child views
 * built from the HomePage held in ApplicationContainer.GlobalContainer. A swipe refresh clears the
 * sections and fetches a new HomePage through ServiceForStandartConnection, whose callback stores
 * it globally and inflates the sections again. Taps scroll a section, open a section screen, open
 * an item's detail screen or start a search, and every screen launched here finishes the host
 * activity.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.android.image.SmartImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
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
import com.lorberen.datamodel.TwitterHashtag;
import com.lorberen.datamodel.Vine;
import com.lorberen.datamodel.Youtube;
import com.lorberen.parser.HomePageListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * HOME PAGE.
 */

public class MainActivity extends ActionBarActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	ImageView imageView1;

	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;

	/**
	 * Starts analytics for the screen, sets up the drawer fragment and then styles the action bar.
	 * The layout has to be set first, because both the fragment and the drawer layout are looked
	 * up inside it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// For google analytic
		Tracker mtracker = GoogleAnalytics.getInstance(this)
				.getTracker("UA-XXXXXXXX-X");
		// The screen name is set on the tracker before the hit is built, so the app-view hit sent
		// next carries it.
		mtracker.set(Fields.SCREEN_NAME, "Lorberen main activity");
		// Send a screen view.
		mtracker.send(MapBuilder.createAppView().build());
		
		
		// Both calls only ask the runtime to collect garbage, and it may ignore them. They do not
		// affect what the screen shows.
		System.gc();
		Runtime.getRuntime().gc();
		
		// activity_main must declare a NavigationDrawerFragment under navigation_drawer and a
		// DrawerLayout under drawer_layout. Otherwise the cast or setUp fails here.
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// This runs after setContentView, because getSupportActionBar is only available once the
		// activity's decor has been set up.
		restoreActionBar();
	}

	/**
	 * Called by the drawer fragment with a 0-based position. The fragment receives position + 1,
	 * so drawer item 0 becomes section number 1. replace removes whatever fragment sits in the
	 * container, so each selection builds a new PlaceholderFragment that wires up and fills the
	 * home sections again.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position) {

		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager
				.beginTransaction()
				.replace(R.id.container,
						PlaceholderFragment.newInstance(position + 1)).commit();
	}

	/**
	 * Turns off the title, logo and home affordances, enables a custom view, paints the bar black
	 * and installs the customactionbar layout.
	 */
	public void restoreActionBar() {

		final ActionBar actionBar = getSupportActionBar();		
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setHomeButtonEnabled(false);
        actionBar.setDefaultDisplayHomeAsUpEnabled(false);
	    actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		
		actionBar.setDisplayShowCustomEnabled(true);
		// setDisplayOptions with a single flag replaces the whole option mask. After this line the
		// bar's options are exactly DISPLAY_SHOW_CUSTOM, whatever the setters above left.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        
		String colorString = "#000000";
	    // Color.parseColor turns the six-digit hex string into an opaque ARGB int, here black,
	    // which the ColorDrawable then fills the bar with.
	    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorString)));
		
	    final ActionBar ab = this.getSupportActionBar();
	    // ab and actionBar refer to the same support action bar. The custom layout is inflated
	    // into it and shown because the custom display option is on.
	    ab.setCustomView(R.layout.customactionbar);
	}

	/**
	 * Handles the back key in two steps: an open left drawer is closed first, and only a back
	 * press with the drawer closed asks whether to exit. mDrawerLayout is read straight from the
	 * drawer fragment, so it must have been set by setUp in onCreate.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mNavigationDrawerFragment.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
				mNavigationDrawerFragment.mDrawerLayout.closeDrawers();
			} else {
				this.CloseAndBack();
			}
		}
		// Returns false for every key, the back key included, so the event is reported as not
		// handled.
		return false;
	}
	
	/**
	 * Shows a modal exit confirmation. setCancelable(false) means the back key or a tap outside
	 * cannot dismiss it, so the user must pick Yes or No.
	 */
	public void CloseAndBack()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 
		// set title
		alertDialogBuilder.setTitle("Exit");
 
		// set dialog message
		alertDialogBuilder
			.setMessage("Do you want to exit ?")
			.setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
			{
				// Yes ends the application's own process by its pid and then also finishes the
				// activity and exits the VM.
				public void onClick(DialogInterface dialog,int id) 
				{
					// if this button is clicked, close
					// current activity
					android.os.Process.killProcess(android.os.Process.myPid());
					MainActivity.this.finish();
					System.exit(0);
				}
			  })
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				// No needs no code, because an AlertDialog button dismisses the dialog after its
				// listener returns.
				public void onClick(DialogInterface dialog,int id) {
					// if this button is clicked, just close
					// the dialog box and do nothing
				}
			});
 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
 
			// show it
			alertDialog.show();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment implements
			View.OnClickListener, View.OnTouchListener {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Saved in onCreateView and reused by every infilateContents* call to build the child
		 * views of each section.
		 */
		LayoutInflater inflater;

		int mvalue = 0;
		Timer T = new Timer();
		/**
		 * Created when the fragment object is constructed. onRefresh posts the delayed reload to
		 * it, and onDestroy clears its queue.
		 */
		Handler refreshHandler = new Handler();

		FontType fType;
		/**
		 * Set in onAttach. All view lookups, intents, toasts and system services in this fragment
		 * go through it, so it must be set before onActivityCreated runs.
		 */
		protected Activity mActivity;

		ImageButton imageButtonGoToSearchList;
		EditText txtSearch;

		/**
		 * Assigned in FillData, not in setUI. getHomePage and SwipeState use it, so they rely on
		 * FillData having run first.
		 */
		SwipeRefreshLayout mSwipeRefreshLayout;
		/**
		 * Scroll view of the Instagram section. Every setAvalibeViewNumber call receives it as the
		 * container argument, whatever the section.
		 */
		HorizontalScrollView horizontalScrollView;
		HorizontalScrollView horizontalScrollViewTwitter;
		HorizontalScrollView HorizontalScrollViewVine;
		HorizontalScrollView HorizontalScrollViewYoutube;
	    HorizontalScrollView HorizontalScrollViewTumblr;
	    HorizontalScrollView HorizontalScrollViewFlicker;	    
	    HorizontalScrollView HorizontalScrollViewDailyMotion;
	    HorizontalScrollView HorizontalScrollViewReddit;
	    
		
		ImageButton ImageViewInstagramIcon;
		ImageButton ImageViewTwitterIcon;
		ImageButton ImageViewVineIcon;
		ImageButton ImageViewYoutubeIcon;
	    ImageButton ImageViewTumblrIcon;
	    ImageButton ImageViewFlickerIcon;
	    ImageButton ImageViewDailyMotionIcon;
	    ImageButton ImageViewRedditIcon;

		ImageButton ImageViewGoToInstagram;
		ImageButton ImageButtonGoToTwitter;
		ImageButton ImageButtonGoToVine;
		ImageButton ImageButtonGoToYoutube;
		ImageButton ImageButtonGoToTumblr;
		ImageButton ImageButtonGoToFlicker;
		ImageButton ImageButtonGoToDailyMotion;
		ImageButton ImageButtonGoToReddit;

		LinearLayout LinearLayoutForContentInstagram;
		LinearLayout LinearLayoutForContentTwitter;
		LinearLayout LinearLayoutForContentVine;
		LinearLayout LinearLayoutForContentYoutube;		
	    LinearLayout LinearLayoutForContentTumblr;
	    LinearLayout LinearLayoutForContentFlicker;
	    LinearLayout LinearLayoutForContentDailyMotion;    
	    LinearLayout LinearLayoutForContentReddit;
		
		
		/**
		 * Overwritten with the loop index of each inflated item, so after a fill it holds the last
		 * index used by the most recent section.
		 */
		int contentIndex;
		/**
		 * Upper bound on the children per section. With a list of 10 items, indexes 0 to 6 are
		 * inflated and the other 3 are skipped.
		 */
		int CONTENT_LIMIT = 7;

		/**
		 * Loaded from the keycode_authentication string resource in onActivityCreated.
		 */
		String AUTH_KEY;

		/**
		 * Set by FillData(false) from the global container. getHomePage's callback uses its own
		 * local HomePage and does not update this field.
		 */
		HomePage homePage;
		
		
		/**
		 * Stores the section number in the arguments Bundle, which the fragment framework keeps
		 * across recreation, unlike constructor parameters.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		/**
		 * The framework recreates fragments through a public no-argument constructor, so this must
		 * stay and data must go through newInstance's arguments.
		 */
		public PlaceholderFragment() {
		}

		/**
		 * Inflates fragment_main without attaching it, because the fragment manager adds the
		 * returned view to the container itself. The inflater is kept for building section
		 * children later.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			this.inflater = inflater;
			return rootView;
		}

		 // Associate this partial fragment with an activity.
		  
		@Override
		public void onAttach(final Activity activity) {
			// onAttach runs before onCreateView and onActivityCreated, so mActivity is set before
			// any later lifecycle step uses it.
			this.mActivity = activity;
			super.onAttach(activity);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			// The order is fixed: fonts, keyboard hiding, setUI and then FillData(false). FillData
			// writes into the layouts that setUI looked up. The lookups use the activity rather
			// than the root view, because by now the fragment's view is part of the activity's
			// hierarchy.
			super.onActivityCreated(savedInstanceState);
			
			
			//For Android Memory Heap Problem
			System.gc();
			Runtime.getRuntime().gc();
			
			
			fType = new FontType(mActivity
					.getApplicationContext());

			
			DisplayMetrics met = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay()
					.getMetrics(met);

			// Pixels divided by dots per inch gives the screen's physical size in inches. For
			// example, 1080 px at 420 dpi is about 2.57 in wide, and 1920 px at 420 dpi is about
			// 4.57 in high.
			float density = met.widthPixels / met.xdpi;
			float density1 = met.heightPixels / met.ydpi;
			double wi = density;
			double he = density1;

			DecimalFormat df = new DecimalFormat("##.##");
			// The diagonal is the square root of width² plus height² in inches, formatted to at
			// most two decimals. For 2.57 and 4.57 this is √27.5 ≈ 5.24, so "5.24".
			df.format(Math.sqrt(wi * wi + he * he));
			
			// Reads the string resource through the fragment's host activity, so it must run while
			// the fragment is attached.
			AUTH_KEY = getActivity().getResources().getString(R.string.keycode_authentication);
			this.hideKeyboard();
			this.setUI();
			
			this.FillData(false);
			
			
		}
		
		/**
		 * Looks up the search field, the search button and, for each of the eight sections, its
		 * scroll view, its icon, its go-to button and its content layout, all in the activity's
		 * view tree. Any id missing from the layout gives null, and the listener call that follows
		 * then throws. In every section the icon opens that section's screen and the go-to button
		 * scrolls the row, both through onClick.
		 */
		public void setUI() {
		    txtSearch = ((EditText) mActivity.findViewById(R.id.txtSearch));
		    // Clicks on the search field also go to onClick, where its id matches no case and
		    // falls through to default.
		    txtSearch.setSelected(false);
		    txtSearch.setOnClickListener(this);
		    txtSearch.setGravity(Gravity.LEFT);
		    
		    imageButtonGoToSearchList = ((ImageButton) mActivity.findViewById(R.id.imageButtonGoToSearchList));
		    imageButtonGoToSearchList.setOnClickListener(this); 

		    // The Instagram scroll view is the only one kept under a lower-case name, and
		    // setAvalibeViewNumber receives it for every section.
		    horizontalScrollView = ((HorizontalScrollView) mActivity.findViewById(R.id.HorizontalScrollViewInstagram));
		    HorizontalScrollViewVine = ((HorizontalScrollView) mActivity.findViewById(R.id.HorizontalScrollViewVine));
		    horizontalScrollViewTwitter = ((HorizontalScrollView) mActivity.findViewById(R.id.horizontalScrollViewTwitter));
		    HorizontalScrollViewYoutube = ((HorizontalScrollView)mActivity.findViewById(R.id.HorizontalScrollViewYoutube));
		    HorizontalScrollViewTumblr = ((HorizontalScrollView)mActivity.findViewById(R.id.HorizontalScrollViewTumblr));
		    HorizontalScrollViewFlicker = ((HorizontalScrollView)mActivity.findViewById(R.id.HorizontalScrollViewFlicker));
		    HorizontalScrollViewDailyMotion = ((HorizontalScrollView)mActivity.findViewById(R.id.HorizontalScrollViewDailyMotion));
		    HorizontalScrollViewReddit = ((HorizontalScrollView)mActivity.findViewById(R.id.HorizontalScrollViewReddit));
		    
		    ImageViewInstagramIcon = ((ImageButton) mActivity.findViewById(R.id.ImageViewInstagramIcon));
		    ImageViewGoToInstagram = ((ImageButton) mActivity.findViewById(R.id.ImageButtonGoToInstagram));
		    LinearLayoutForContentInstagram = ((LinearLayout) mActivity.findViewById(R.id.LinearLayoutForContentInstagram));
		    
		    ImageViewGoToInstagram.setOnClickListener(this);
		    ImageViewInstagramIcon.setOnClickListener(this);
		    // Each go-to button also gets onTouch, which returns false, so the touch is not
		    // consumed and the click still reaches onClick.
		    ImageViewGoToInstagram.setOnTouchListener(this);
		    
		    ImageViewVineIcon = ((ImageButton) mActivity.findViewById(R.id.ImageViewVineIcon));
		    ImageButtonGoToVine = ((ImageButton) mActivity.findViewById(R.id.ImageButtonGoToVine));
		    LinearLayoutForContentVine = ((LinearLayout) mActivity.findViewById(R.id.LinearLayoutForContentVine));
		    
		    ImageButtonGoToVine.setOnClickListener(this);
		    ImageButtonGoToVine.setOnTouchListener(this);
		    ImageViewVineIcon.setOnClickListener(this);

		    ImageViewTwitterIcon = ((ImageButton) mActivity.findViewById(R.id.imageViewTwitterIcon));
		    ImageButtonGoToTwitter = ((ImageButton) mActivity.findViewById(R.id.imageButtonGoToTwitterList));
		    LinearLayoutForContentTwitter = ((LinearLayout) mActivity.findViewById(R.id.LinearLayoutForContentTwitter));
		    ImageButtonGoToTwitter.setOnClickListener(this);
		    ImageButtonGoToTwitter.setOnTouchListener(this);
		    ImageViewTwitterIcon.setOnClickListener(this);

		    ImageViewYoutubeIcon = ((ImageButton) mActivity.findViewById(R.id.ImageViewYoutubeIcon));
		    ImageButtonGoToYoutube = ((ImageButton) mActivity.findViewById(R.id.ImageButtonGoToYoutube));
		    LinearLayoutForContentYoutube = ((LinearLayout) mActivity.findViewById(R.id.LinearLayoutForContentYoutube));
		    ImageButtonGoToYoutube.setOnClickListener(this);
		    ImageButtonGoToYoutube.setOnTouchListener(this);
		    ImageViewYoutubeIcon.setOnClickListener(this);

		    ImageViewTumblrIcon = ((ImageButton) mActivity.findViewById(R.id.ImageViewTumblrIcon));
		    ImageButtonGoToTumblr = ((ImageButton) mActivity.findViewById(R.id.ImageButtonGoToTumblr));
		    LinearLayoutForContentTumblr = ((LinearLayout) mActivity.findViewById(R.id.LinearLayoutForContentTumblr));
		    ImageButtonGoToTumblr.setOnClickListener(this);
		    ImageButtonGoToTumblr.setOnTouchListener(this);
		    ImageViewTumblrIcon.setOnClickListener(this);
		    
		    ImageViewFlickerIcon = ((ImageButton) mActivity.findViewById(R.id.ImageViewFlickerIcon));
		    ImageButtonGoToFlicker = ((ImageButton) mActivity.findViewById(R.id.ImageButtonGoToFlicker));
		    LinearLayoutForContentFlicker = ((LinearLayout) mActivity.findViewById(R.id.LinearLayoutForContentFlicker));
		    ImageButtonGoToFlicker.setOnClickListener(this); 
		    ImageButtonGoToFlicker.setOnTouchListener(this);
		    ImageViewFlickerIcon.setOnClickListener(this);
		 
		    ImageViewDailyMotionIcon = ((ImageButton) mActivity.findViewById(R.id.ImageViewDailyMotionIcon));
		    ImageButtonGoToDailyMotion = ((ImageButton) mActivity.findViewById(R.id.ImageButtonGoToDailyMotion));
		    LinearLayoutForContentDailyMotion = ((LinearLayout) mActivity.findViewById(R.id.LinearLayoutForContentDailyMotion));    
		    
		    ImageButtonGoToDailyMotion.setOnClickListener(this); 
		    ImageButtonGoToDailyMotion.setOnTouchListener(this); 
		    ImageViewDailyMotionIcon.setOnClickListener(this);
		    
		    ImageViewRedditIcon = ((ImageButton) mActivity.findViewById(R.id.ImageViewRedditIcon));
		    ImageButtonGoToReddit = ((ImageButton) mActivity.findViewById(R.id.ImageButtonGoToReddit));
		    LinearLayoutForContentReddit = ((LinearLayout) mActivity.findViewById(R.id.LinearLayoutForContentReddit));
		    
		    ImageButtonGoToReddit.setOnClickListener(this); 
		    ImageButtonGoToReddit.setOnTouchListener(this);
		    ImageViewRedditIcon.setOnClickListener(this);
		    
		}
			
		/**
		 * Sizes a child view so that viewNumber of them fill the usable screen width. The usable
		 * width is the display width minus the intrinsic widths of the Instagram go-to and icon
		 * drawables, for every section. Example: with a 1080 px display and drawables of 90 and
		 * 120 px, the usable width is 870, so viewNumber 3 gives 290 px and viewNumber 1 gives 870
		 * px.
		 */
		private void setAvalibeViewNumber(View v, int viewNumber,
				View containerLayout) {
			Display display = getActivity().getWindowManager()
					.getDefaultDisplay();
			int width = display.getWidth(); // deprecated
			// The height is the full display height in pixels. The layout params below use it
			// as-is, without subtracting the bars.
			int height = display.getHeight();
			width -= (ImageViewGoToInstagram.getDrawable()
					.getIntrinsicWidth() + ImageViewInstagramIcon.getDrawable()
					.getIntrinsicWidth());
			// Integer division drops the remainder, so 870 / 2 gives 435 and 871 / 2 gives 435 as
			// well.
			v.setLayoutParams(new RelativeLayout.LayoutParams(width
					/ viewNumber, height));
		}
		
		
		/********For Instagram Contents**************/
		final void infilateContents(LayoutInflater inflater, List<Instagram> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, final int socialMediaId) {
			  // Builds one child per list item, up to CONTENT_LIMIT, and appends it to
			  // parentLayout. Children are added without removing old ones, so a second fill
			  // without removeAllViews adds to the row. An empty list adds nothing. contentTagID
			  // is passed by the callers but not read here.
			  for (int i = 0; i < contents.size() && i < CONTENT_LIMIT; i++) {
				  
				  final Instagram item = contents.get(i);
				  contentIndex = i;
			    // Create the tab content from the layout child
			    View child = inflater.inflate(R.layout.child_for_contents, null);
			    final SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			    
			    final TextView textV = (TextView) child.findViewById(R.id.childTextView1);
			    
			    // In text mode only the caption text view is visible and it spans one full usable
			    // width. Otherwise only the image is visible and it loads its URL, showing the
			    // loading drawable meanwhile and on failure.
			    if (isOnlyText) {
			    	textV.setVisibility(View.VISIBLE);
			    	imgB.setVisibility(View.GONE);
			    	textV.setText(item.getMediaCaptionAndText());
			    	setAvalibeViewNumber(textV, 1, horizontalScrollView);
			    } else {
			    	imgB.setVisibility(View.VISIBLE);
			    	textV.setVisibility(View.GONE);
			    	imgB.setImageUrl(item.getMediaURL(), R.drawable.loading, R.drawable.loading);
			    	
			    	int numberOfViews = 2;
			    	// Ids 0, 1 and 5 (Instagram, Vine and Flickr in FillData) show three
			    	// thumbnails per screen width, and any other id shows two.
			    	if (socialMediaId == 5 || socialMediaId == 1 || socialMediaId == 0) {
			    		numberOfViews = 3;
			    	}
			    	
			    	setAvalibeViewNumber(imgB, numberOfViews , horizontalScrollView);
			    }
			    
			    // The text view is hidden in image mode, and this listener's only case, 2, does
			    // not match the 0 that FillData passes for this list.
			    textV.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
			                case 2:
				    	break;
		                }
			    	}
			    });
			    
			    // With socialMediaId 0, a tap on the picture opens the detail screen for this
			    // item's id. The item is captured as a final local, so each child opens its own
			    // item.
			    imgB.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //Instagram
			                case 0:
			            	InstagramDetail(item.getInstagramID());
				    	break;
		                }
			    	}
			    });
			    
			   
			    // Finally, add the created tab to the parent slot
			    parentLayout.addView(child);
			  }
		}
		
		/******************For Vine contents*****************/
		final void infilateContentsVine(LayoutInflater inflater, List<Vine> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, final int socialMediaId) {
			  // Same flow as infilateContents for Vine items. The description fills text mode and
			  // the thumbnail URL fills image mode, and FillData uses image mode with id 1, which
			  // gives three thumbnails per screen width.
			  for (int i = 0; i < contents.size() && i < CONTENT_LIMIT; i++) {
			    
				  // Get a reference to the Vine Child item
				  final Vine item = contents.get(i);
				  contentIndex = i;
			    // Create the tab content from the layout child
			    View child = inflater.inflate(R.layout.child_for_contents, null);
			    final SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			    
			    final TextView textV = (TextView) child.findViewById(R.id.childTextView1);
			   
			    
			    if (isOnlyText) {
			    	textV.setVisibility(View.VISIBLE);
			    	imgB.setVisibility(View.GONE);
			    	textV.setText(item.getVineDescription());
			    	setAvalibeViewNumber(textV, 1, horizontalScrollView);
			    } else {
			    	imgB.setVisibility(View.VISIBLE);
			    	textV.setVisibility(View.GONE);
			    	// The thumbnail URL is loaded with the loading drawable shown both while it
			    	// loads and if it fails.
			    	imgB.setImageUrl(item.getVineThumbnailUrl(), R.drawable.loading, R.drawable.loading);
			    	
			    	int numberOfViews = 2;
			    	if (socialMediaId == 5 || socialMediaId == 1 || socialMediaId == 0) {
			    		numberOfViews = 3;
			    	}
			    	
			    	setAvalibeViewNumber(imgB, numberOfViews , horizontalScrollView);
			    }
			    
			    textV.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
			                case 6:
				    	break;
		                }
			    	}
			    });
			    
			    // With socialMediaId 1, a tap on the thumbnail opens VineDetail for this item's
			    // id.
			    imgB.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //Vine
			                case 1:
			            	VineDetail(item.getVineID());
				    	break;
		                }
			    	}
			    });
			    
			   
			    // Finally, add the created tab to the parent slot
			    parentLayout.addView(child);
			    
			  }
		}
		

	    /******************For TwitterTag contents*****************/
		final void infilateContentsTwitter(LayoutInflater inflater, List<TwitterHashtag> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, final int socialMediaId) {
			  // Builds Twitter hashtag children. No image URL is ever set on the picture view
			  // here, and FillData calls this in text mode with id 2, so each hashtag shows as
			  // text spanning the full usable width.
			  for (int i = 0; i < contents.size() && i < CONTENT_LIMIT; i++) {
			    
				  final TwitterHashtag item = contents.get(i);
				  contentIndex = i;
			    // Create the tab content from the layout child
			    View child = inflater.inflate(R.layout.child_for_contents, null);
			    final SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			    
			    final TextView textV = (TextView) child.findViewById(R.id.childTextView1);
			    			    			    
			    if (isOnlyText) {
			    	textV.setVisibility(View.VISIBLE);
			    	imgB.setVisibility(View.GONE);
			    	// The hashtag text is shown as-is, without the HTML decoding used by the
			    	// Flickr, Dailymotion and Reddit rows.
			    	textV.setText(item.getHashTagText());
			    	setAvalibeViewNumber(textV, 1, horizontalScrollView);
			    } else {
			    	imgB.setVisibility(View.VISIBLE);
			    	textV.setVisibility(View.GONE);
			    	
			    	int numberOfViews = 2;
			    	if (socialMediaId == 5 || socialMediaId == 1 || socialMediaId == 0) {
			    		numberOfViews = 3;
			    	}
			    	
			    	setAvalibeViewNumber(imgB, numberOfViews , horizontalScrollView);
			    }
			    
			    // With id 2, a tap on the text opens the hashtag detail list. Both the id and the
			    // displayed text are passed so the next screen can show the tag.
			    textV.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //twitter
		                case 2:
		                TwitterDetail(item.getHashTagID(),item.getHashTagText());
		                break;
		                }
			    	}
			    });
			    
			   
			    // Finally, add the created tab to the parent slot
			    parentLayout.addView(child);
			  }
		}
		
	    /******************For YoutubeTag contents*****************/ 
		final void infilateContentsYoutube(LayoutInflater inflater, List<Youtube> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, final int socialMediaId) {
			  // Same flow for YouTube items: the video name in text mode and the thumbnail in
			  // image mode. FillData uses image mode with id 3, which gives two thumbnails per
			  // screen width.
			  for (int i = 0; i < contents.size() && i < CONTENT_LIMIT; i++) {
			    
				  final Youtube item = contents.get(i);
				  contentIndex = i;
			    // Create the tab content from the layout child
			    View child = inflater.inflate(R.layout.child_for_contents, null);
			    final SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			    
			    final TextView textV = (TextView) child.findViewById(R.id.childTextView1);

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
			    	if (socialMediaId == 5 || socialMediaId == 1 || socialMediaId == 0) {
			    		numberOfViews = 3;
			    	}
			    	
			    	setAvalibeViewNumber(imgB, numberOfViews , horizontalScrollView);
			    }
			    
			    textV.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
			                case 4:
				    	break;
		                }
			    	}
			    });
			    
			    // With id 3, a tap on the picture passes the video URL, id and name to
			    // YoutubeDetail, which derives the embed string from the URL.
			    imgB.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //youtube
			                case 3:
			                	YoutubeDetail(item.getVideoURL(),item.getVideoID(),item.getVideoName());
				    	break;
		                }
			    	}
			    });
			   
			    // Finally, add the created tab to the parent slot
			    parentLayout.addView(child);
			  }		
		}
		
		
	    /******************For TumblerTag contents*****************/
		final void infilateContentsThumblr(LayoutInflater inflater, List<Thumblr> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, final int socialMediaId) {
			  // Thumblr children. FillData uses text mode with id 4, so each entry shows the user
			  // name across the full usable width.
			  for (int i = 0; i < contents.size() && i < CONTENT_LIMIT; i++) {
			    
				  final Thumblr item = contents.get(i);
				  contentIndex = i;
			    // Create the tab content from the layout child
			    View child = inflater.inflate(R.layout.child_for_contents, null);
			    final SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			    
			    final TextView textV = (TextView) child.findViewById(R.id.childTextView1);
			    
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
			    	if (socialMediaId == 5 || socialMediaId == 1 || socialMediaId == 0) {
			    		numberOfViews = 3;
			    	}
			    	
			    	setAvalibeViewNumber(imgB, numberOfViews , horizontalScrollView);
			    }
			    
			    // Both the text and the image listeners open ThumblrDetail for id 4, so a tap
			    // works in either mode.
			    textV.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //tumblr
			                case 4:
			            	ThumblrDetail(item.getTumblrID());
				    	break;
		                }
			    	}
			    });
			    
			    imgB.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //tumblr
			                case 4:
			            	ThumblrDetail(item.getTumblrID());
				    	break;
		                }
			    	}
			    });
			   
			    // Finally, add the created tab to the parent slot
			    parentLayout.addView(child);
			  }
		}
		
	    /******************For Flicker contents*****************/
		final void infilateContentsFlickr(LayoutInflater inflater, List<Flickr> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, final int socialMediaId) {
			  // Flickr children, filled in image mode with id 5 by FillData, so three thumbnails
			  // share each screen width.
			  for (int i = 0; i < contents.size() && i < CONTENT_LIMIT; i++) {
			    
				  final Flickr item = contents.get(i);
				  contentIndex = i;
			    // Create the tab content from the layout child
			    View child = inflater.inflate(R.layout.child_for_contents, null);
			    final SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			    
			    final TextView textV = (TextView) child.findViewById(R.id.childTextView1);
			    
			    if (isOnlyText) {
			    	textV.setVisibility(View.VISIBLE);
			    	imgB.setVisibility(View.GONE);
			    	// Html.fromHtml decodes entities and drops tags, and trim removes the
			    	// surrounding whitespace. For example, "&amp; x " becomes "& x".
			    	textV.setText(Html.fromHtml(item.getTitle()).toString().trim());
			    	setAvalibeViewNumber(textV, 1, horizontalScrollView);
			    } else {
			    	imgB.setVisibility(View.VISIBLE);
			    	textV.setVisibility(View.GONE);
			    	// getUrl_t supplies the thumbnail URL loaded into the picture view.
			    	imgB.setImageUrl(item.getUrl_t(), R.drawable.loading, R.drawable.loading);
			    	
			    	int numberOfViews = 2;
			    	if (socialMediaId == 5 || socialMediaId == 1 || socialMediaId == 0) {
			    		numberOfViews = 3;
			    	}
			    	
			    	setAvalibeViewNumber(imgB, numberOfViews , horizontalScrollView);	
			    }

			    textV.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
			                case 0:
				    	break;
		                }
			    	}
			    });
			    
			    // With id 5, a tap on the picture opens FlickrDetail for this item's id.
			    imgB.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //flickr
			                case 5:
			                	FlickrDetail(item.getID());
				    	break;
		                }
			    	}
			    });
			   
			    // Finally, add the created tab to the parent slot
			    parentLayout.addView(child);
			  }
		}
		
	    /******************For Dailymotion contents*****************/
		final void infilateContentsDailymotion(LayoutInflater inflater, List<Dailymotion> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText,final int socialMediaId) {
			  // Dailymotion children, filled in image mode with id 6, so two thumbnails share each
			  // screen width.
			  for (int i = 0; i < contents.size() && i < CONTENT_LIMIT; i++) {
			    
				  final Dailymotion item = contents.get(i);
				  contentIndex = i;
			    // Create the tab content from the layout child
			    View child = inflater.inflate(R.layout.child_for_contents, null);
			    final SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			    
			    final TextView textV = (TextView) child.findViewById(R.id.childTextView1);
			    
			    if (isOnlyText) {
			    	textV.setVisibility(View.VISIBLE);
			    	imgB.setVisibility(View.GONE);
			    	// As in the Flickr text path, the title is HTML-decoded and trimmed before
			    	// display.
			    	textV.setText(Html.fromHtml(item.getTitle()).toString().trim());
			    	setAvalibeViewNumber(textV, 1, horizontalScrollView);
			    } else {
			    	imgB.setVisibility(View.VISIBLE);
			    	textV.setVisibility(View.GONE);
			    	// The 360 thumbnail URL is loaded, with the loading drawable shown until it
			    	// arrives or if it fails.
			    	imgB.setImageUrl(item.getThumbnail360Url(), R.drawable.loading, R.drawable.loading);
			    	
			    	int numberOfViews = 2;
			    	if (socialMediaId == 5 || socialMediaId == 1 || socialMediaId == 0) {
			    		numberOfViews = 3;
			    	}
			    	
			    	setAvalibeViewNumber(imgB, numberOfViews , horizontalScrollView);
			    }
			    
			    textV.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
			                case 0:
				    	break;
		                }
			    	}
			    });
			    
			    // With id 6, a tap on the picture opens DailymotionDetail.
			    imgB.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //DailyMotion
			                case 6:
			            	DailymotionDetail(item.getDailymotionID());
				    	break;
		                }
			    	}
			    });
			   
			    // Finally, add the created tab to the parent slot
			    parentLayout.addView(child);
			  }
		}
		
	    /******************For Reddit contents*****************/
		final void infilateContentsReddit(LayoutInflater inflater, List<Reddit> contents, LinearLayout parentLayout, int contentTagID, boolean isOnlyText, final int socialMediaId) {
			  // Reddit children. FillData uses text mode with id 7, so each title is HTML-decoded,
			  // trimmed and spans the full usable width.
			  for (int i = 0; i < contents.size() && i < CONTENT_LIMIT; i++) {
			    
				  final Reddit item = contents.get(i);
				  contentIndex = i;
			    // Create the tab content from the layout child
			    View child = inflater.inflate(R.layout.child_for_contents, null);
			    final SmartImageView imgB = (SmartImageView) child.findViewById(R.id.childImageButton1);
			    
			    final TextView textV = (TextView) child.findViewById(R.id.childTextView1);
			    
			    if (isOnlyText) {
			    	textV.setVisibility(View.VISIBLE);
			    	imgB.setVisibility(View.GONE);
			    	textV.setText(Html.fromHtml(item.getredditTitle()).toString().trim());
			    	setAvalibeViewNumber(textV, 1, horizontalScrollView);
			    } else {
			    	imgB.setVisibility(View.VISIBLE);
			    	textV.setVisibility(View.GONE);
			    	
			    	int numberOfViews = 2;
			    	if (socialMediaId == 5 || socialMediaId == 1 || socialMediaId == 0) {
			    		numberOfViews = 3;
			    	}
			    	
			    	setAvalibeViewNumber(imgB, numberOfViews , horizontalScrollView);
			    }
			    
			    // With id 7, a tap on the title opens RedditDetail for this item's id. The title
			    // is the visible view in text mode.
			    textV.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
		                //Reddit
			                case 7:
			            	RedditDetail(item.getredditID());
				    	break;
		                }
			    	}
			    });
			    
			    imgB.setOnClickListener(new View.OnClickListener() {
			    	@Override
		            public void onClick(View v) {
		                switch (socialMediaId) {
			                case 3:
				    	break;
		                }
			    	}
			    });
			   
			    // Finally, add the created tab to the parent slot
			    parentLayout.addView(child);
			  }
		}

		/**
		 * Only acts when some view in the activity has focus, because the input method needs that
		 * view's window token. HIDE_NOT_ALWAYS leaves the keyboard up if it had been forced open.
		 */
		private void hideKeyboard() {   
		    // Check if no view has focus:
		    View view = mActivity.getCurrentFocus();
		    if (view != null) {  
		        InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);         
		    }
		}
		
		/**
		 * With false, it fills the eight sections from the HomePage already held in the global
		 * container. With true, it fetches a new one through getHomePage. Both paths then install
		 * the swipe-to-refresh listener and stop any spinner that is showing.
		 */
		public void FillData(boolean isItRefreshing)
		{
			// The non-refresh path expects the container to already hold a HomePage, because its
			// getters are called without a null check on the object. Each list is null-checked, so
			// a missing list leaves that section empty.
			if (!isItRefreshing) {
			
			//put the object into the food container.
			homePage = ApplicationContainer.GlobalContainer.getHomePageList();
			
			//fill the content for the instagram part of the home page.
			if (homePage.getInstagramList() != null ) {
				// The last argument is the section id that picks the tap handler and the
				// thumbnails per screen width, and the boolean chooses text or image mode. The tag
				// id argument is carried along but not read by the fill methods.
				infilateContents(inflater, homePage.getInstagramList(), LinearLayoutForContentInstagram, 5 , false, 0);
			}
			
			//fill the content for the vine part of the home page.
			if (homePage.getVineList() != null ) {
				infilateContentsVine(inflater, homePage.getVineList(), LinearLayoutForContentVine, 8 , false, 1);	
			}
			
			//fill the content for the twitter part of the home page.
			if (homePage.getTwitterList() != null ) {		
				// Twitter, Thumblr (904) and Reddit (919) are filled in text mode, and the other
				// five sections in image mode.
				infilateContentsTwitter(inflater, homePage.getTwitterList(), LinearLayoutForContentTwitter, 1 , true, 2);
			}
			
			//fill the content for the youtube part of the home page.
			if (homePage.getYoutubeList() != null ) {				
				infilateContentsYoutube(inflater, homePage.getYoutubeList(), LinearLayoutForContentYoutube, 4 , false, 3);
			}
			
			//fill the content for the thumblr part of the home page.
			if (homePage.getThumblrList() != null ) {
				infilateContentsThumblr(inflater, homePage.getThumblrList(), LinearLayoutForContentTumblr, 7 , true, 4);
			}
			
			//fill the content for the flickr part of the home page.
			if (homePage.getFlickrList() != null ) {				
				infilateContentsFlickr(inflater, homePage.getFlickrList(), LinearLayoutForContentFlicker, 5 , false, 5);
			}
			
			//fill the content for the dailymotion part of the home page.
			if (homePage.getDailymotionList() != null ) {
				infilateContentsDailymotion(inflater, homePage.getDailymotionList(), LinearLayoutForContentDailyMotion, 7 , false, 6);
			}
			
			//fill the content for the reddit part of the home page.
			if (homePage.getRedditList() != null ) {
				infilateContentsReddit(inflater, homePage.getRedditList(), LinearLayoutForContentReddit, 14 , true, 7);
			}
			
			}else{			
				// Here the network result, not the stored HomePage, fills the sections, once the
				// callback in getHomePage runs.
				getHomePage();
			}
			
			// Looked up in the activity's view tree on each call, and the refresh listener is
			// replaced each time FillData runs.
			mSwipeRefreshLayout = (SwipeRefreshLayout) mActivity.findViewById(R.id.activity_main_swipe_refresh_layout);
		    // Set the color scheme of the SwipeRefreshLayout by providing 1-4 different colors.
		    mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		    mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
		    // On a pull, the spinner is shown at once and the reload runs 5000 ms later. The
		    // reload starts the fetch, empties the search box and removes every child from all
		    // eight sections. Then the search flag is cleared, so a later hashtag tap opens the
		    // normal detail list.
		    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		      @Override
		      public void onRefresh() {
		    	System.gc();
	  		    Runtime.getRuntime().gc();
	  		  
		    	mSwipeRefreshLayout.setRefreshing(true);
		    	
		        // The Handler is created on the UI thread with the fragment, so run() executes
		        // there after 5000 ms. The spinner stays up for at least that long.
		        refreshHandler.postDelayed(new Runnable() {
		        	@Override
		        	public void run() {
		        		// getHomePage runs before the sections are cleared. Its callback must
		        		// arrive after this run() returns, or the new children would be removed
		        		// along with the old ones.
		        		getHomePage(); 
		        		txtSearch.setText("");
		              
		                //remove the HomePage views.
		                LinearLayoutForContentInstagram.removeAllViews();
		                LinearLayoutForContentVine.removeAllViews();
		          	    LinearLayoutForContentTwitter.removeAllViews();
		          	    LinearLayoutForContentYoutube.removeAllViews();
		          	    LinearLayoutForContentTumblr.removeAllViews();
		          	    LinearLayoutForContentFlicker.removeAllViews();
		          	    LinearLayoutForContentDailyMotion.removeAllViews();
		          	    LinearLayoutForContentReddit.removeAllViews(); 
		          	    // Resetting the global search flag makes TwitterDetail choose
		          	    // TwitterDetailListActivity on later taps.
		          	    ApplicationContainer.GlobalContainer.setSearch(false); 
		        	}
		      		}, 5000);
		        }
		      });	    
			    
			    // Turns off the refresh spinner when FillData ends, and any exception thrown while
			    // doing so is ignored.
			    try {
			        if (mSwipeRefreshLayout.isRefreshing()) {
			        	mSwipeRefreshLayout.setRefreshing(false);
			        }
			    } catch (Exception e) {
			        
			    }
		}
		
		
		 /**
		  * Like hideKeyboard, this needs a focused view for its window token. SHOW_FORCED keeps
		  * the keyboard up until it is closed explicitly.
		  */
		 private void openKeyboard() {
		        // Check if no view has focus:
		        View view = mActivity.getCurrentFocus();
		        if (view != null) {  
		            InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		            inputManager.toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);         
		        }
		}
		 
		    /**
		     * Dispatches on the clicked view's id. Go-to buttons scroll their row by a fraction of
		     * the usable width: thirds for Instagram, Vine and Flickr, quarters for Twitter,
		     * Thumblr and Reddit, halves for YouTube and Dailymotion. Icons open a section screen,
		     * and the search button starts a search.
		     */
		    @Override
		    public void onClick(View v) {
		    	Display display;
		    	int width;
				
		        switch (v.getId()) {
		        //The button go to the instagram activity.
		        case R.id.ImageButtonGoToInstagram:
		        	// The usable width is computed as in setAvalibeViewNumber. Example: 1080 − (90
		        	// + 120) = 870, so each tap moves the row 290 px right. HorizontalScrollView
		        	// clamps the target to its content, so taps at the end stop moving it.
		        	display = getActivity().getWindowManager().getDefaultDisplay();
					width = display.getWidth(); // deprecated
					width -= (ImageViewGoToInstagram.getDrawable().getIntrinsicWidth() + ImageViewInstagramIcon.getDrawable().getIntrinsicWidth());
					horizontalScrollView.scrollTo(horizontalScrollView.getScrollX() + width / 3, horizontalScrollView.getScrollY());
		            break;	
		        //the button "InstagramIcn" on the Instagram part in the home page.
	            case R.id.ImageViewInstagramIcon:	
		    	    // Each icon launches its section screen as an explicit intent with
		    	    // FLAG_ACTIVITY_NEW_TASK and then finishes the host activity, so back does not
		    	    // return to this home screen.
		    	    Intent iHomeButtonInstagramActivity = new Intent();	    	    
		    	    iHomeButtonInstagramActivity.setClass(mActivity, InstagramActivity.class);
		    	    iHomeButtonInstagramActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(iHomeButtonInstagramActivity);
		    	    mActivity.finish();
	            	break;
	            //the button "go to the vine section" on the vine part in the home page.
		        case R.id.ImageButtonGoToVine:
		        	// Vine uses its own go-to and icon drawables for the width, and like Instagram
		        	// it scrolls by a third.
		        	Display displayvine = getActivity().getWindowManager().getDefaultDisplay();
		        	int widthvine = displayvine.getWidth(); // deprecated
					widthvine -= (ImageButtonGoToVine.getDrawable().getIntrinsicWidth() + ImageViewVineIcon.getDrawable().getIntrinsicWidth());
		            HorizontalScrollViewVine.scrollTo(HorizontalScrollViewVine.getScrollX() + widthvine / 3, HorizontalScrollViewVine.getScrollY());
		            break;
		        //the button "vine Icon" on the vine part in the home page.
		        case R.id.ImageViewVineIcon:
		    	    Intent iHomeButtonVineActivity = new Intent();
		    	    iHomeButtonVineActivity.setClass(mActivity, VineActivity.class);
		    	    iHomeButtonVineActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(iHomeButtonVineActivity);
		    	    mActivity.finish();
		    	    break;
		        //the button "go to the twitter list" on the twitter part in the home page.
		        case R.id.imageButtonGoToTwitterList:
		        	// Twitter scrolls by a quarter of the usable width. Example: 870 / 4 = 217 px
		        	// per tap after integer division.
		        	Display displaytwitter = getActivity().getWindowManager().getDefaultDisplay();
		        	int widthtwitter = displaytwitter.getWidth(); // deprecated
					widthtwitter -= (ImageButtonGoToTwitter.getDrawable().getIntrinsicWidth() + 
							ImageViewTwitterIcon.getDrawable().getIntrinsicWidth());
		            horizontalScrollViewTwitter.scrollTo(
					horizontalScrollViewTwitter.getScrollX() + widthtwitter / 4,
					horizontalScrollViewTwitter.getScrollY());		    
		        	break;
		        //the button "twitter Icon" on the twitter part in the home page.
		        case R.id.imageViewTwitterIcon:
		    	    Intent iHomeButtonTwitterActivity = new Intent();  
		    	    iHomeButtonTwitterActivity.setClass(mActivity, TwitterMainActivity.class);
		    	    iHomeButtonTwitterActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(iHomeButtonTwitterActivity);
		    	    mActivity.finish();
		    	    break;
		        //the button "go to the youtube section" on the youtube part in the home page.
		        case R.id.ImageButtonGoToYoutube:
		        	// YouTube scrolls by half the usable width. Example: 870 / 2 = 435 px per tap.
		        	Display displayyoutube = getActivity().getWindowManager().getDefaultDisplay();
		        	int widthyoutube = displayyoutube.getWidth(); // deprecated
					widthyoutube -= (ImageButtonGoToYoutube.getDrawable().getIntrinsicWidth() + 
							ImageViewYoutubeIcon.getDrawable().getIntrinsicWidth());
		            HorizontalScrollViewYoutube.scrollTo(
					HorizontalScrollViewYoutube.getScrollX() + widthyoutube / 2,
					HorizontalScrollViewYoutube.getScrollY());    
		        	break;
		        //the button "Youtube Icon" on the youtube part in the home page.
		        case R.id.ImageViewYoutubeIcon:	
		    	    Intent iHomeButtonYoutubeActivity = new Intent();
		    	    iHomeButtonYoutubeActivity.setClass(mActivity, YoutubeMainActivity.class);
		    	    iHomeButtonYoutubeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(iHomeButtonYoutubeActivity);
		    	    mActivity.finish();
		    	    break;
		        //the button "go to the Thumblr section" on the Thumblr part in the home page.
		        case R.id.ImageButtonGoToTumblr:
		        	// Thumblr scrolls by a quarter of the usable width, computed from its own
		        	// drawables.
		        	Display displaytumblr = getActivity().getWindowManager().getDefaultDisplay();
		        	int widthtumblr = displaytumblr.getWidth(); // deprecated
					widthtumblr -= (ImageButtonGoToTumblr.getDrawable().getIntrinsicWidth() + 
							ImageViewTumblrIcon.getDrawable().getIntrinsicWidth());
		            HorizontalScrollViewTumblr.scrollTo(
					HorizontalScrollViewTumblr.getScrollX() + widthtumblr / 4,
					HorizontalScrollViewTumblr.getScrollY());    
		        	break;  
		        //the button "Thumblr Icon" on the Thumblr part in the home page.
		        case R.id.ImageViewTumblrIcon:	
		    	    Intent iHomeButtonThumblrActivity = new Intent();
		    	    iHomeButtonThumblrActivity.setClass(mActivity, ThumblrActivity.class);
		    	    iHomeButtonThumblrActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(iHomeButtonThumblrActivity);
		    	    mActivity.finish();        
		        	break;
		        //the button "go to the Flicker section" on the Flicker part in the home page.
		        case R.id.ImageButtonGoToFlicker:
		        	// Flickr scrolls by a third, matching the three thumbnails per screen that its
		        	// image mode uses.
		        	Display displayflickr = getActivity().getWindowManager().getDefaultDisplay();
		        	int widthflickr = displayflickr.getWidth(); // deprecated
					widthflickr -= (ImageButtonGoToFlicker.getDrawable().getIntrinsicWidth() + 
							ImageViewFlickerIcon.getDrawable().getIntrinsicWidth());
		            HorizontalScrollViewFlicker.scrollTo(
					HorizontalScrollViewFlicker.getScrollX() + widthflickr / 3,
					HorizontalScrollViewFlicker.getScrollY());    
		        	break;    
		        //the button "Flicker Icon" on the Flicker part in the home page.
		        case R.id.ImageViewFlickerIcon:	
		        	Intent iHomeButtonFlickerActivity = new Intent();
		    	    iHomeButtonFlickerActivity.setClass(mActivity, FlickrMainActivity.class);
		    	    iHomeButtonFlickerActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(iHomeButtonFlickerActivity);
		    	    mActivity.finish();    
		        	break; 
		    	  	
		        //the button "go to the dailymotion section" on the dailymotion part in the home page.
		        case R.id.ImageButtonGoToDailyMotion:
		        	// Dailymotion scrolls by half, matching the two thumbnails per screen that its
		        	// image mode uses.
		        	Display displaydailymotion = getActivity().getWindowManager().getDefaultDisplay();
		        	int widthdailymotion = displaydailymotion.getWidth(); // deprecated
					widthdailymotion -= (ImageButtonGoToDailyMotion.getDrawable().getIntrinsicWidth() + 
							ImageViewDailyMotionIcon.getDrawable().getIntrinsicWidth());
		            HorizontalScrollViewDailyMotion.scrollTo(
					HorizontalScrollViewDailyMotion.getScrollX() + widthdailymotion / 2,
					HorizontalScrollViewDailyMotion.getScrollY());    
		        	break;   
		        //the button "dailymotion Icon" on the dailymotion part in the home page.
		        case R.id.ImageViewDailyMotionIcon:	
		    	    Intent iHomeButtonDailymotionActivity = new Intent();
		    	    iHomeButtonDailymotionActivity.setClass(mActivity, DailymotionMainActivity.class);
		    	    iHomeButtonDailymotionActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(iHomeButtonDailymotionActivity);
		    	    mActivity.finish();
		        	break;
		        //the button "go to the reddit section" on the reddit part in the home page.	        
		        case R.id.ImageButtonGoToReddit:
		        	// Reddit scrolls by a quarter of the usable width, computed from its own
		        	// drawables.
		        	Display displayreddit = getActivity().getWindowManager().getDefaultDisplay();
		        	int widthreddit = displayreddit.getWidth(); // deprecated
					widthreddit -= (ImageButtonGoToReddit.getDrawable().getIntrinsicWidth() + 
							ImageViewRedditIcon.getDrawable().getIntrinsicWidth());
		            HorizontalScrollViewReddit.scrollTo(
					HorizontalScrollViewReddit.getScrollX() + widthreddit / 4,
					HorizontalScrollViewReddit.getScrollY());         		    
		        	break;
		        //the button "reddit Icon" on the reddit part in the home page.
		        case R.id.ImageViewRedditIcon:
		    	    Intent iHomeButtonRedditActivity = new Intent();
		    	    iHomeButtonRedditActivity.setClass(mActivity, RedditActivity.class);
		    	    iHomeButtonRedditActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(iHomeButtonRedditActivity);
		    	    mActivity.finish();
		        	break;
		        // Starts a search only when the field is not the empty string. Whitespace such as
		        // "  " is not empty and is passed through unchanged as the SearchText extra.
		        case R.id.imageButtonGoToSearchList:
		        		
		        	if(!txtSearch.getText().toString().equals(""))
			        	
			        {
			        	Intent iHomeButtonSearchActivity = new Intent();
			    	    iHomeButtonSearchActivity.setClass(mActivity, SearchActivity.class);
			    	    iHomeButtonSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	    iHomeButtonSearchActivity.putExtra("SearchText",txtSearch.getText().toString());
			    	    startActivity(iHomeButtonSearchActivity);
			    	    mActivity.finish();  
			        }
			        else
			        {
			        	// An empty field shows a short toast and stays on the home screen.
			        	Toast.makeText(mActivity, "Please enter a tag", Toast.LENGTH_SHORT).show();
			        }	
		            break;
		
		        default:
		            break;
		        } 
		    }
		    
		    /**
		     * The global search flag picks the target screen: the search detail list while a
		     * search is active, otherwise the normal detail list. Both get the same extras:
		     * PageType "Home", the id under "ID" and the hashtag text.
		     */
		    public void TwitterDetail(String id,String hashtagText)
		    {
		    	if(ApplicationContainer.GlobalContainer.getSearch()){
		    		Intent iTwitterSearchDetailListActivity = new Intent();
		    		iTwitterSearchDetailListActivity.setClass(mActivity,TwitterSearchDetailListActivity.class);
		    		iTwitterSearchDetailListActivity.putExtra("PageType","Home");
		    		iTwitterSearchDetailListActivity.putExtra("ID",id);
		    		iTwitterSearchDetailListActivity.putExtra("HashtagText",hashtagText);
		    		iTwitterSearchDetailListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		startActivity(iTwitterSearchDetailListActivity);
		    		mActivity.finish();
		    	}
		    	else
		    	{
			    	Intent iTwitterDetailListActivity = new Intent();
					iTwitterDetailListActivity.setClass(mActivity,TwitterDetailListActivity.class);
					iTwitterDetailListActivity.putExtra("PageType","Home");
					iTwitterDetailListActivity.putExtra("ID",id);
					iTwitterDetailListActivity.putExtra("HashtagText",hashtagText);
					iTwitterDetailListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(iTwitterDetailListActivity);
					mActivity.finish();	
		    	}
		    	
		    }
		    /**
		     * Opens the Instagram detail screen with PageType "Home" and the id under "Id". The
		     * receiving screen must read these same keys.
		     */
		    public void InstagramDetail(String id)
		    {
				Intent iInstagramDetailActivity = new Intent();
				iInstagramDetailActivity.setClass(mActivity,InstagramDetailActivity.class);
				iInstagramDetailActivity.putExtra("PageType","Home");
				iInstagramDetailActivity.putExtra("Id", id);								
				iInstagramDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iInstagramDetailActivity);
				mActivity.finish();	
		    }
		    /**
		     * Same pattern for Vine: PageType "Home" and the id under "Id", then the home activity
		     * finishes.
		     */
		    public void VineDetail(String id)
		    {

				Intent iVineDetailActivity = new Intent();
				iVineDetailActivity.setClass(mActivity,VineDetailActivity.class);
				iVineDetailActivity.putExtra("PageType","Home");
				iVineDetailActivity.putExtra("Id", id);
				iVineDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iVineDetailActivity);
				mActivity.finish();	
		    }
		    
		    /**
		     * Unlike the other detail launchers, this one sends PageType "Detail".
		     */
		    public void RedditDetail(String id)
		    {

				Intent iRedditDetailActivity = new Intent();
				iRedditDetailActivity.setClass(mActivity,RedditDetailActivity.class);
				iRedditDetailActivity.putExtra("PageType","Detail");
				iRedditDetailActivity.putExtra("Id", id);
				iRedditDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iRedditDetailActivity);
				mActivity.finish();	
		    }
		    
		    
		    /**
		     * Opens the Thumblr detail screen with PageType "Home" and the id under "Id".
		     */
		    public void ThumblrDetail(String id)
		    {

				Intent iThumblrDetailActivity = new Intent();
				iThumblrDetailActivity.setClass(mActivity,ThumblrDetailActivity.class);
				iThumblrDetailActivity.putExtra("PageType","Home");
				iThumblrDetailActivity.putExtra("Id", id);
				iThumblrDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iThumblrDetailActivity);
				mActivity.finish();	
		    }
		    
		    /**
		     * Passes the video id, name and full URL, plus an embed string cut from the URL. The
		     * URL must be at least 25 characters, or substring throws. Example: a 40-character URL
		     * keeps its last 15 characters, and the literal query suffix is removed from them only
		     * if it appears there.
		     */
		    public void YoutubeDetail(String videoUrl,String videoId,String videoName)
		    {
				Intent iYoutubeDetailActivity = new Intent();
				iYoutubeDetailActivity.setClass(mActivity,YoutubeVideoActivity.class);
				iYoutubeDetailActivity.putExtra("PageType","Home");
				int len = videoUrl.length();
				// strip the fixed 25-character prefix and the gdata query suffix
				String embed = videoUrl.substring(25, len).replace("?version=3&f=standard&app=youtube_gdata", "");
				iYoutubeDetailActivity.putExtra("videoId", videoId);
				iYoutubeDetailActivity.putExtra("Embed",embed);
				iYoutubeDetailActivity.putExtra("getVideoName",videoName);
				iYoutubeDetailActivity.putExtra("getVideoURL",videoUrl);
				iYoutubeDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iYoutubeDetailActivity);
				mActivity.finish();	
		    }
		    
		    /**
		     * Opens the Flickr detail screen with PageType "Home" and the id under "Id".
		     */
		    public void FlickrDetail(String id)
		    {
				Intent iFlickrDetailActivity = new Intent();
				iFlickrDetailActivity.setClass(mActivity,FlickrDetailActivity.class);
				iFlickrDetailActivity.putExtra("PageType","Home");
				iFlickrDetailActivity.putExtra("Id", id);
				iFlickrDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iFlickrDetailActivity);
				mActivity.finish();	
		    }
		    
		    /**
		     * Opens the Dailymotion detail screen with PageType "Home" and the id under "Id".
		     */
		    public void DailymotionDetail(String id)
		    {
				Intent iDailymotionDetailActivity = new Intent();
				iDailymotionDetailActivity.setClass(mActivity,DailymotionDetailActivity.class);
				iDailymotionDetailActivity.putExtra("PageType","Home");
				iDailymotionDetailActivity.putExtra("Id", id);
				iDailymotionDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iDailymotionDetailActivity);
				mActivity.finish();	
		    }
		    
	    /**
	     * Records the device language in the global container, shows the spinner and requests the
	     * home page for the container's key. The callback parses the result, stores the first
	     * HomePage globally and inflates all eight sections from it. mSwipeRefreshLayout must
	     * already be set by FillData.
	     */
	    public void getHomePage(){
	    	// getLanguage gives the bare language code of the default locale, without the country
	    	// part.
	    	ApplicationContainer.GlobalContainer.setLocale(Locale.getDefault().getLanguage());
	    	mSwipeRefreshLayout.setRefreshing(true);
	    	final ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(mActivity);
	    	// The request URL ends with the container's key, so the key must be set before this
	    	// runs.
	    	String URL = "https://api.example/Service.svc/GetHomePageFor6Posts/" + ApplicationContainer.GlobalContainer.getKey();
	    	serviceStandartConnection.setURL(URL);
	    	serviceStandartConnection.setListener(new CallBackListener(){
					@Override
					public void callback(String joResult) {
						// A null result means the request failed, and it only shows a toast. An
						// exact "[]" result is treated as no data and leaves the sections as they
						// are.
						if(joResult != null){									
								if(!joResult.equals("[]")){
									//Note: Only 1 (HomePage) object will be adding!
									HomePageListParser parse = new HomePageListParser();
									// Only the first parsed HomePage is used. A null or empty
									// parse result adds nothing.
									List<HomePage> homePageResult = parse.parseHomePageList(joResult);
									if(homePageResult != null && homePageResult.size()>0){	
										// This local shadows the homePage field, so the field
										// still holds the page FillData read earlier.
										HomePage homePage = homePageResult.get(0);
										ApplicationContainer.GlobalContainer.setHomePageList(homePage); //It has 1 object only!
										
										// Unlike FillData, these calls pass each list without a
										// null check, so every list in the parsed HomePage must be
										// non-null here.
										infilateContents(inflater, homePage.getInstagramList(), LinearLayoutForContentInstagram, 5, false, 0);
										infilateContentsVine(inflater, homePage.getVineList(), LinearLayoutForContentVine, 8, false, 1);
										infilateContentsTwitter(inflater, homePage.getTwitterList(), LinearLayoutForContentTwitter, 1, true, 2);
										infilateContentsYoutube(inflater, homePage.getYoutubeList(), LinearLayoutForContentYoutube, 4, false, 3);
										infilateContentsThumblr(inflater, homePage.getThumblrList(), LinearLayoutForContentTumblr, 7, true, 4);
										infilateContentsFlickr(inflater, homePage.getFlickrList(), LinearLayoutForContentFlicker, 5, false, 5);
										infilateContentsDailymotion(inflater, homePage.getDailymotionList(), LinearLayoutForContentDailyMotion, 7, false, 6);
										infilateContentsReddit(inflater, homePage.getRedditList(), LinearLayoutForContentReddit, 14, true, 7);
										
									}							
							}
								}
						 else {		
							Toast.makeText(mActivity, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
						}
						 	// The spinner is turned off in every callback path: success, "[]",
						 	// empty parse and failure.
						 	mSwipeRefreshLayout.setRefreshing(false); 
					}
				 }
			 );
		
			// Starts the request. The results reach the sections only through the callback above.
			serviceStandartConnection.execute();
			
		}
	    
	    /**
	     * Stops the refresh spinner if it is showing. It needs mSwipeRefreshLayout to be set.
	     */
	    public void SwipeState()
	    {
	    	if (mSwipeRefreshLayout.isRefreshing()) {
	        	mSwipeRefreshLayout.setRefreshing(false);
	        }
	    }
	    
	    /**
	     * This relies on FillData having set mSwipeRefreshLayout. SwipeState stops the refresh
	     * indicator if it is still showing, and the fragment's timer thread ends here.
	     */
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        // Drops a pending delayed reload, so its run() cannot touch this fragment's views
	        // after destruction.
	        refreshHandler.removeCallbacksAndMessages(null);
	        this.SwipeState();
	        T.cancel();
	        
	        //For Android Memory Heap Problem
			System.gc();
			Runtime.getRuntime().gc();
	    }
		
		
		
		/**
		 * No id has a case, so every touch returns false. The touch is not consumed and the click
		 * listener on the same view still fires.
		 */
		@Override
	     public boolean onTouch(View v, final MotionEvent event) {
	         int id = v.getId();
	         switch (id) {
	            default:
		           	 break;
		         }
	         return false;
	     }
		
		
		@Override
	    public void onStart() {
	      super.onStart();
	      // Marks the activity as started for Analytics. It pairs with activityStop in onStop, so
	      // both must stay tied to the same activity.
	      EasyTracker.getInstance(mActivity).activityStart(mActivity);
	    }
		
		@Override 
		public void onStop() {
	      super.onStop();
	      // Ends the activity's Analytics session started in onStart.
	      EasyTracker.getInstance(mActivity).activityStop(mActivity);
	    }
		
		
	}
	
}
