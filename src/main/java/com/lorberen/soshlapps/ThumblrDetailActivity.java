/*
 * Shows one Tumblr post whose ID arrives in the "Id" intent extra; "PageType" decides where back
 * navigation leads. onCreate loads the fonts, binds the views in setUI, then getThumblrById
 * requests the post, and its callback hands the first parsed result, or the cached row for that
 * ID, to getThumblr to fill the views. The callback also stores the post in the thumblr field,
 * which the share button reads. With PageType "Home", back goes to SearchActivity or MainActivity
 * according to the global search flag; with any other value it returns to ThumblrActivity.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.android.image.SmartImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.HomePage;
import com.lorberen.datamodel.Thumblr;
import com.lorberen.parser.ThumblrListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class ThumblrDetailActivity extends Activity implements View.OnClickListener{
	Button btnBack,btnHome;
	Button thumblrShared;
	/**
	 * ThumblrActivity sends "Detail"; only "Home" takes the search-or-main path, and any other
	 * value returns to the list.
	 */
	String PageType;
	String Id;
	TextView txtTitle1;
	SmartImageView imgBitmapTumblrMedia;
	SmartImageView imgThumblrProfileImage;
	TextView txtTumblrUserName,txtTumblrHashTag,txtThumblrNote,txtTumblrCaption;
	Typeface fontRegular,fontBold,fontMyriadPro;
	HomePage homePage;
	int index;
	/**
	 * Null until the callback assigns it, so the share button does nothing before a post has
	 * loaded.
	 */
	Thumblr thumblr;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thumblr_detail);
		//Getting Tracker from Google Analytics with your Google Analytics account’s tracking ID
		Tracker easyTracker =GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		//sending screen name to track by Google Analytics
		easyTracker.set("&cd", "Lorberen tumblr details activity");
		easyTracker.send(MapBuilder.createAppView().build());
		System.gc();
    	Runtime.getRuntime().gc();
		// The fonts are loaded before setUI because setUI applies them to the text views.
		FontType fType = new FontType(this);
		fontRegular = fType.getFontRegular();
		fontBold = fType.getFontBold();
		fontMyriadPro = fType.getFontMyriadPro();
		setUI();
		
		// The starting intent must carry extras, and PageType must be non-null, because onClick
		// and onKeyDown call equals on it.
		PageType=getIntent().getExtras().getString("PageType");
		Id=getIntent().getExtras().getString("Id");
		getThumblrById(Id);
    }

	public void setUI() {
		btnBack=(Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		thumblrShared=(Button)findViewById(R.id.thumblrShared);
		thumblrShared.setOnClickListener(this);
		
		btnHome=(Button)findViewById(R.id.btnHome);
		btnHome.setOnClickListener(this);
		
		txtTitle1=(TextView)findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fontBold);
		
		imgThumblrProfileImage = (SmartImageView) findViewById(R.id.imgThumblrProfileImage);
		imgBitmapTumblrMedia = (SmartImageView) findViewById(R.id.imgBitmapTumblrMedia);
		
		txtTumblrUserName=(TextView)findViewById(R.id.txtTumblrUserName);
		txtTumblrUserName.setTypeface(fontBold);
		txtTumblrHashTag=(TextView)findViewById(R.id.txtTumblrHashTag);
		txtTumblrHashTag.setTypeface(fontRegular);
		txtThumblrNote=(TextView)findViewById(R.id.txtThumblrNote);
		txtThumblrNote.setTypeface(fontBold);
		txtTumblrCaption=(TextView)findViewById(R.id.txtTumblrCaption);
		txtTumblrCaption.setTypeface(fontBold);
	}
	
	public void getThumblrById(String Id) {
        ServiceForStandartConnection sfsc=new ServiceForStandartConnection(ThumblrDetailActivity.this);
        // The post ID and the global key are separate path segments of the request.
        String	URL="https://api.example/SoshlApps.svc/GetTumblrByID/"+Id+"/"+ApplicationContainer.GlobalContainer.getKey();
        Log.e("URL ",URL);
        sfsc.setURL(URL);
        sfsc.setListener(new CallBackListener() {
			@Override
			public void callback(String joResult) {
					// on an empty or failed response the cached entry is shown instead
					if (joResult != null) {
						if (!joResult.equals("[]")) {
							ThumblrListParser parse=new ThumblrListParser();
							List<Thumblr> thumblrResult=parse.parseThumblrList(joResult);
							if(thumblrResult!=null){
								if(thumblrResult.size()>0){
									// Only the first parsed element is used, even if the response
									// holds several posts.
									thumblr=thumblrResult.get(0);
									getThumblr(thumblrResult.get(0));
								}else{
									DatabaseHelper db = new DatabaseHelper(ThumblrDetailActivity.this);
									// The cache is consulted only when it holds any rows under the
									// "false" tag. The row is queried twice: once for the share
									// field and once for display.
									if(db.getThumblrCount("false")>0){
										thumblr=db.getThumblrById(Id,"false");
										getThumblr(db.getThumblrById(Id,"false"));
									}
									db.close();
								}
								
							}else{
								DatabaseHelper db = new DatabaseHelper(ThumblrDetailActivity.this);
								if(db.getThumblrCount("false")>0){
									thumblr=db.getThumblrById(Id,"false");
									getThumblr(db.getThumblrById(Id,"false"));
								}
								db.close();								
							}
						
						}else{
							DatabaseHelper db = new DatabaseHelper(ThumblrDetailActivity.this);
							if(db.getThumblrCount("false")>0){
								thumblr=db.getThumblrById(Id,"false");
								getThumblr(db.getThumblrById(Id,"false"));
							}
							db.close();	
						}
					}else{
						DatabaseHelper db = new DatabaseHelper(ThumblrDetailActivity.this);
						if(db.getThumblrCount("false")>0){
							thumblr=db.getThumblrById(Id,"false");
							getThumblr(db.getThumblrById(Id,"false"));
						}
						db.close();		
						// As in the list screen, only a null response shows the toast; "[]" and
						// parse failures fall back to the cache silently.
						Toast.makeText(ThumblrDetailActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
					}
			}
		});
        sfsc.execute();
	}
	
	public void getThumblr(Thumblr thumblr) {
		// A cache lookup that found no row gives an empty post, and that shows nothing.
		if (thumblr.getTumblrID() == null) return;
		txtTitle1.setText(thumblr.getTumblrUserName());
		imgThumblrProfileImage.setImageUrl(thumblr.getTumblrProfilePictureURL(),R.drawable.loading,R.drawable.loading);
		imgBitmapTumblrMedia.setImageUrl(thumblr.getTumblrMediaURL(),R.drawable.loading,R.drawable.loading);
		txtTumblrUserName.setText(thumblr.getTumblrUserName());
		// The stored hashtag text is stripped of brackets, CRLFs and quotes, then split on commas.
		// For example, ["cats","dogs"] becomes cats,dogs and then " #cats #dogs", with a leading
		// space; an empty tag string still yields a single " #".
		String[] splits = thumblr.getTumblrHashTag().replace("[","").replace("]","").replace("\r\n","").replace("\"","").trim().split(",");
		String value="";
		for(int i=0;i<splits.length;i++){
			value=value+" #"+splits[i].toString().trim();
		}
		txtTumblrHashTag.setText(value);
		// The caption HTML is reduced to plain text, and Linkify then turns any URLs, emails or
		// phone numbers in it back into clickable links.
		txtTumblrCaption.setText(Html.fromHtml(thumblr.getTumblrCaption()).toString().trim());
		Linkify.addLinks(txtTumblrCaption, Linkify.ALL);
		// The count is joined to the label before String.valueOf, so a count of 12 shows "12
		// Notes".
		txtThumblrNote.setText(String.valueOf(thumblr.getTumblrNoteCount()+" Notes"));
	}
	
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnBack:
			if(PageType.equals("Home")) {
				if (ApplicationContainer.GlobalContainer.getSearch()){
					Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(ThumblrDetailActivity.this, SearchActivity.class);
					iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(iSearchActivity);
					finish();
				} else {
					CloseAndBack();
				}		
			} else {
				Intent iThumblrListActivity=new Intent();
				iThumblrListActivity.setClass(ThumblrDetailActivity.this, ThumblrActivity.class);
				iThumblrListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iThumblrListActivity);									
				finish();
			}
			break;
		
		case R.id.thumblrShared:
					if (thumblr == null) {
						break;
					}
					// Shares plain text whose subject is the user name and whose body is the media
					// URL, through a system chooser titled "Share via".
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, thumblr.getTumblrUserName());
					sharingIntent.putExtra(Intent.EXTRA_TEXT, thumblr.getTumblrMediaURL());	
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
				break;
		case R.id.btnHome:
			// CloseAndBack clears the search flag as well, so Home always leads to MainActivity
			// whatever PageType is.
			ApplicationContainer.GlobalContainer.setSearch(false);
			CloseAndBack();
			break;
		}
	}
	
	/**
	 * Repeats the btnBack logic for the hardware back key and returns true only for that key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if(PageType.equals("Home")) {
				if (ApplicationContainer.GlobalContainer.getSearch()){
					Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(ThumblrDetailActivity.this, SearchActivity.class);
					iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(iSearchActivity);
					finish();
				} else {
					CloseAndBack();
				}			
			} else {
				Intent iThumblrListActivity=new Intent();
				iThumblrListActivity.setClass(ThumblrDetailActivity.this, ThumblrActivity.class);
				iThumblrListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iThumblrListActivity);									
				finish();
			}	
			flag=true;
		} 
		return flag;
	}
	
	/**
	 * Clears the search flag and the saved search list, then replaces this screen with
	 * MainActivity.
	 */
	public void CloseAndBack() {
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity=new Intent();
		iMainActivity.setClass(ThumblrDetailActivity.this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);									
		finish();
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		System.gc();
    	Runtime.getRuntime().gc();
	}
    @Override
    public void onStart() {
       super.onStart();
       // Paired with activityStop in onStop, so EasyTracker measures the span this screen is
       // visible.
       EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
       super.onStop();
       EasyTracker.getInstance(this).activityStop(this);
    }
}
