/*
 * Caches feed items in a local SQLite database made of nine flat tables whose columns are all
 * TEXT, with each row tagged by a caller-supplied IsHomePage string. Add methods copy a model
 * object's getters into ContentValues under that tag. Read methods run SELECT * filtered by the
 * tag and rebuild objects by fixed column position, so they depend on the column order written in
 * onCreate. Counts come either from COUNT(*) over a whole table or from the size of a tag-filtered
 * cursor, and delete methods clear one tag from one table. Each data method opens the database,
 * runs one statement or query, and closes it before returning.
 */
package com.lorberen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorberen.datamodel.Dailymotion;
import com.lorberen.datamodel.Flickr;
import com.lorberen.datamodel.Instagram;
import com.lorberen.datamodel.Reddit;
import com.lorberen.datamodel.Thumblr;
import com.lorberen.datamodel.Twitter;
import com.lorberen.datamodel.TwitterHashtag;
import com.lorberen.datamodel.Vine;
import com.lorberen.datamodel.Youtube;

import java.util.ArrayList;
import java.util.List;

/**
 * All data lives in the database file, and the class holds no fields except its constant table and
 * column names. Every instance built from the app's Context therefore opens the same file named by
 * dbName and sees the same rows.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int dbVersion = 6;
	// Database Name
	private static final String dbName = "lorberenDB";
	
	//Instagram Table Name
	private static final String instagram_table = "instagram";
	//Instagram Column Names
	private static final String ins_InstagramID = "InstagramID";
	/**
	 * Dates are kept as whatever string the model's getter returns. The column is TEXT and no
	 * query here sorts or compares dates, so no format is enforced.
	 */
	private static final String ins_CreateDate = "CreateDate";
	private static final String ins_InsertDate = "InsertDate";
	/**
	 * Every table has a column with this same name. The WHERE clauses of the count and read
	 * queries spell it as the literal IsHomePage rather than through these constants, so changing
	 * any *_IsHomePage value would make the delete methods and the queries address different
	 * columns.
	 */
	private static final String ins_IsHomePage = "IsHomePage";
	private static final String ins_MediaCaptionAndText = "MediaCaptionAndText";
	/**
	 * Counts are kept as text: addInstagram stores whatever the getter returns, and the readers
	 * hand back the same string without converting it.
	 */
	private static final String ins_MediaLikeCount = "MediaLikeCount";
	private static final String ins_MediaURL = "MediaURL";
	private static final String ins_ProfilePicture = "ProfilePicture";
	private static final String ins_UserID = "UserID";
	private static final String ins_UserName = "UserName";
	
	//Reddit Table Name
	private static final String reddit_table = "reddit";
	//Reddit Column Names
	private static final String red_redditID = "redditID";
	private static final String red_IsGifv = "IsGifv";
	private static final String red_redditAuthor = "redditAuthor";
	private static final String red_redditCommentCount = "redditCommentCount";
	private static final String red_redditCreated = "redditCreated";
	private static final String red_redditCreatedUTC = "redditCreatedUTC";
	private static final String red_IsHomePage = "IsHomePage";
	private static final String red_redditDomain = "redditDomain";
	private static final String red_redditName = "redditName";
	private static final String red_redditPermaLink = "redditPermaLink";
	/**
	 * This is a separate column from redditID. addReddit fills the two from two different getters,
	 * and getRedditById filters on redditID, the first column, not on this one.
	 */
	private static final String red_redditRedditID = "redditRedditID";
	private static final String red_redditScore = "redditScore";
	private static final String red_redditSelfText = "redditSelfText";
	private static final String red_redditSubreddit = "redditSubreddit";
	private static final String red_redditSubredditID = "redditSubredditID";
	private static final String red_redditThumbnailUrl = "redditThumbnailUrl";
	private static final String red_redditTitle = "redditTitle";
	private static final String red_redditUrl = "redditUrl";
	
	//Thumblr Table Name
	private static final String thumblr_table = "thumblr";
	//thumblr Column Names
	private static final String thu_TumblrID = "TumblrID";
	/**
	 * The position of IsHomePage differs per table: 1 here, 3 for Instagram, 6 for Reddit. Column
	 * indexes in one table's readers therefore cannot be copied to another table's readers.
	 */
	private static final String thu_IsHomePage = "IsHomePage";
	private static final String thu_TumblrCaption = "TumblrCaption";
	private static final String thu_TumblrHashTag = "TumblrHashTag";
	private static final String thu_TumblrMediaCreatedTime = "TumblrMediaCreatedTime";
	private static final String thu_TumblrMediaURL = "TumblrMediaURL";
	private static final String thu_TumblrNoteCount = "TumblrNoteCount";
	private static final String thu_TumblrProfilePictureURL = "TumblrProfilePictureURL";
	private static final String thu_TumblrUserName = "TumblrUserName";
	
	
	//Twitter Hashtag Table Name
	private static final String twitterhash_table = "twitterhashtag";
	//twitterhashtag Column Names
	private static final String hashtag_HashTagID = "HashTagID";
	/**
	 * The twitter table has a column of the same name, and the hashtag-filtered tweet queries
	 * compare against it. Nothing in the schema ties that column to the rows of this table.
	 */
	private static final String hashtag_HashTagText = "HashTagText";
	private static final String hashtag_IsHomePage = "IsHomePage";
	
	//Twitter Table Name
	private static final String twitter_table = "twitter";
	//twitter Column Names
	private static final String twi_TweetID = "TweetID";
	private static final String twi_Content = "Content";
	private static final String twi_CreatedDate = "CreatedDate";
	private static final String twi_FavoriteCount = "FavoriteCount";
	/**
	 * Links a tweet to a hashtag only by equal text. Rows are not checked against the hashtag
	 * table, and clearing a hashtag tag group leaves the matching tweets in place.
	 */
	private static final String twi_HashTagID = "HashTagID";
	private static final String twi_IsHomePage = "IsHomePage";
	private static final String twi_Language = "Language";
	private static final String twi_Location = "Location";
	private static final String twi_ProfileImage = "ProfileImage";
	private static final String twi_RTCount = "RTCount";
	private static final String twi_UserName = "UserName";
	
	//Vine Table Name
	private static final String vine_table = "vine";
	//vine Column Names
	private static final String vine_VineID = "VineID";
	private static final String vine_IsHomePage = "IsHomePage";
	private static final String vine_VineAvatarUrl = "VineAvatarUrl";
	private static final String vine_VineCommentCounts = "VineCommentCounts";
	private static final String vine_VineDescription = "VineDescription";
	private static final String vine_VineLikeCounts = "VineLikeCounts";
	private static final String vine_VineLoopsCounts = "VineLoopsCounts";
	private static final String vine_VineMediaCreatedDate = "VineMediaCreatedDate";
	private static final String vine_VineMediaUrl = "VineMediaUrl";
	private static final String vine_VineThumbnailUrl = "VineThumbnailUrl";
	private static final String vine_VineUserID = "VineUserID";
	private static final String vine_VineUserName = "VineUserName";
	
	//Youtube Table Name
	private static final String youtube_table = "youtube";
	//youtube Column Names
	private static final String yout_VideoID = "VideoID";
	/**
	 * Filled from the model's getter like every other column; no column in any table is stamped
	 * with the current time by this class.
	 */
	private static final String yout_InsertDate = "InsertDate";
	private static final String yout_IsHomePage = "IsHomePage";
	private static final String yout_NumberOfViews = "NumberOfViews";
	private static final String yout_PublishDate = "PublishDate";
	private static final String yout_SenderName = "SenderName";
	private static final String yout_ThumbnailURL = "ThumbnailURL";
	private static final String yout_VideoName = "VideoName";
	private static final String yout_VideoTime = "VideoTime";
	private static final String yout_VideoURL = "VideoURL";
	
	//Flickr Table Name
	private static final String flickr_table = "flickr";
	//flickr Column Names
	private static final String fli_ID = "ID";
	/**
	 * Flickr's table puts IsHomePage last, at position 8, so its readers take positions 0 to 7 one
	 * after another, unlike the tables where the tag sits in the middle.
	 */
	private static final String fli_Owner = "Owner";
	private static final String fli_OwnerName = "OwnerName";
	private static final String fli_Title = "Title";
	private static final String fli_Url_n = "Url_n";
	private static final String fli_Url_t = "Url_t";
	private static final String fli_Views = "Views";
	private static final String fli_Woeid = "Woeid";
	private static final String fli_IsHomePage = "IsHomePage";
	
	//DailyMotion Table Name
	private static final String dailymotion_table = "dailymotion";
	//DailyMotion Column Names
	private static final String dailymotion_CreatedTime = "CreatedTime";
	/**
	 * DailymotionID is the second column, after CreatedTime. getDailymotionById filters on it by
	 * name, and the readers take it from position 1.
	 */
	private static final String dailymotion_DailymotionID = "DailymotionID";
	private static final String dailymotion_EmbedUrl = "EmbedUrl";
	private static final String dailymotion_Owner = "Owner";
	private static final String dailymotion_OwnerAvatar360Url = "OwnerAvatar360Url";
	private static final String dailymotion_OwnerID = "OwnerID";
	private static final String dailymotion_OwnerUserName = "OwnerUserName";
	private static final String dailymotion_Thumbnail360Url = "Thumbnail360Url";
	private static final String dailymotion_Title = "Title";
	private static final String dailymotion_Url = "Url";
	private static final String dailymotion_ViewsTotal = "ViewsTotal";
	/**
	 * The tag is the last of twelve columns, at position 11, so the Dailymotion readers stop at
	 * position 10.
	 */
	private static final String dailymotion_IsHomePage = "IsHomePage";
	

	/**
	 * Passes the fixed file name and version to SQLiteOpenHelper with a null cursor factory, so
	 * cursors are the platform default. The file is opened, created or upgraded only on the first
	 * getReadableDatabase or getWritableDatabase call, and onCreate or onUpgrade runs at that
	 * point.
	 */
	public DatabaseHelper(Context context) {
		super(context, dbName, null, dbVersion);
		
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No table gets a primary key, a unique constraint or NOT NULL, so the same item can be
		// inserted any number of times and any column may hold NULL. The column order in each
		// CREATE statement fixes the positions that the readers later pass to cursor.getString.
		String CREATE_INSTAGRAM_TABLE = "CREATE TABLE "+instagram_table+
				"(" + ins_InstagramID + " TEXT" + ", " + ins_CreateDate + " TEXT " + " , " 
				+ ins_InsertDate + " TEXT" + ", " + ins_IsHomePage + " TEXT" + ", "
				+ ins_MediaCaptionAndText + " TEXT" + ", " + ins_MediaLikeCount + " TEXT" + ", "
				+ ins_MediaURL + " TEXT" + ", " + ins_ProfilePicture + " TEXT" + ", "
				+ ins_UserID + " TEXT" + ", " + ins_UserName + " TEXT " + ")";
		
		// These statements run when the file is first created, or after onUpgrade has dropped the
		// tables. CREATE TABLE without IF NOT EXISTS fails when the table already exists, which is
		// why onUpgrade drops first.
		db.execSQL(CREATE_INSTAGRAM_TABLE);
		
		// The table has 18 columns. Appending a column at the end keeps every reader's indexes
		// valid. Inserting one in the middle shifts every later position, and then both Reddit
		// readers must change and the version must rise so that onUpgrade rebuilds the table.
		String CREATE_REDDIT_TABLE = "CREATE TABLE "+reddit_table+
				"(" + red_redditID + " TEXT" + ", " + red_IsGifv + " TEXT " + " , " 
				+ red_redditAuthor + " TEXT " + " , " + red_redditCommentCount + " TEXT " + " , " 
				+ red_redditCreated + " TEXT " + " , " + red_redditCreatedUTC + " TEXT " + " , "  
				+ red_IsHomePage + " TEXT " + " , " + red_redditDomain + " TEXT " + " , "  
				+ red_redditName + " TEXT " + " , " + red_redditPermaLink + " TEXT " + " , "  
				+ red_redditRedditID + " TEXT " + " , " + red_redditScore + " TEXT " + " , "  
				+ red_redditSelfText + " TEXT " + " , " + red_redditSubreddit + " TEXT " + " , "  
				+ red_redditSubredditID + " TEXT " + " , " + red_redditThumbnailUrl + " TEXT " + " , "  
				+ red_redditTitle + " TEXT " + " , " + red_redditUrl + " TEXT " + " )";
		
		db.execSQL(CREATE_REDDIT_TABLE);
		
		// The table has nine columns, with TumblrID first and IsHomePage second; both Thumblr
		// readers take positions 0 and 2 to 8.
		String CREATE_THUMBLR_TABLE = "CREATE TABLE "+thumblr_table+
				"(" + thu_TumblrID + " TEXT" + ", " + thu_IsHomePage + " TEXT " + " , " 
				+ thu_TumblrCaption + " TEXT " + " , " + thu_TumblrHashTag + " TEXT " + " , " 
				+ thu_TumblrMediaCreatedTime + " TEXT " + " , " + thu_TumblrMediaURL + " TEXT " + " , "  
				+ thu_TumblrNoteCount + " TEXT " + " , " + thu_TumblrProfilePictureURL + " TEXT " + " , "  
				+ thu_TumblrUserName + " TEXT " + " )";
		
		db.execSQL(CREATE_THUMBLR_TABLE);
		
		// Only three columns; the hashtag reader takes positions 0 and 1 and leaves the tag at 2.
		String CREATE_TWITTERHASHTAG_TABLE = "CREATE TABLE "+twitterhash_table+
				"(" + hashtag_HashTagID + " TEXT" + ", " + hashtag_HashTagText + " TEXT " + " , " 
				+ hashtag_IsHomePage + " TEXT " + " )";
		
		db.execSQL(CREATE_TWITTERHASHTAG_TABLE);
		
		// The table has eleven columns. HashTagID at position 4 is the column that the
		// hashtag-filtered tweet queries compare against.
		String CREATE_TWITTER_TABLE = "CREATE TABLE "+twitter_table+
				"(" + twi_TweetID + " TEXT" + ", " + twi_Content + " TEXT " + " , " 
				+ twi_CreatedDate + " TEXT " + " , " + twi_FavoriteCount + " TEXT " + " , " 
				+ twi_HashTagID + " TEXT " + " , " + twi_IsHomePage + " TEXT " + " , " 
				+ twi_Language + " TEXT " + " , " + twi_Location + " TEXT " + " , " 
				+ twi_ProfileImage + " TEXT " + " , " + twi_RTCount + " TEXT " + " , " 
				+ twi_UserName + " TEXT " + " )";
		
		db.execSQL(CREATE_TWITTER_TABLE);
		
		// The table has twelve columns, with VineID first; getVineById filters on that first
		// column by name.
		String CREATE_VINE_TABLE = "CREATE TABLE "+vine_table+
				"(" + vine_VineID + " TEXT" + ", " + vine_IsHomePage + " TEXT " + " , " 
				+ vine_VineAvatarUrl + " TEXT " + " , " + vine_VineCommentCounts + " TEXT " + " , " 
				+ vine_VineDescription + " TEXT " + " , " + vine_VineLikeCounts + " TEXT " + " , " 
				+ vine_VineLoopsCounts + " TEXT " + " , " + vine_VineMediaCreatedDate + " TEXT " + " , " 
				+ vine_VineMediaUrl + " TEXT " + " , " + vine_VineThumbnailUrl + " TEXT " + " , " 
				+ vine_VineUserID + " TEXT " + " , " + vine_VineUserName + " TEXT " + " )";
		
		db.execSQL(CREATE_VINE_TABLE);
		
		// The table has ten columns; getAllYoutube is the only method in this class that reads it
		// back.
		String CREATE_YOUTUBE_TABLE = "CREATE TABLE "+youtube_table+
				"(" + yout_VideoID + " TEXT" + ", " + yout_InsertDate + " TEXT " + " , " 
				+ yout_IsHomePage + " TEXT " + " , " + yout_NumberOfViews + " TEXT " + " , " 
				+ yout_PublishDate + " TEXT " + " , " + yout_SenderName + " TEXT " + " , " 
				+ yout_ThumbnailURL + " TEXT " + " , " + yout_VideoName + " TEXT " + " , " 
				+ yout_VideoTime + " TEXT " + " , " + yout_VideoURL + " TEXT " + " )";
		
		db.execSQL(CREATE_YOUTUBE_TABLE);
		
		// The table has nine columns, with the tag last, so the id and the seven data fields
		// occupy positions 0 to 7.
		String CREATE_FLICKR_TABLE = "CREATE TABLE "+flickr_table+
				"(" + fli_ID + " TEXT" + ", " + fli_Owner + " TEXT " + " , " 
				+ fli_OwnerName + " TEXT" + ", " + fli_Title + " TEXT" + ", " 
				+ fli_Url_n + " TEXT" + ", " + fli_Url_t + " TEXT" + ", " 
				+ fli_Views + " TEXT" + ", " + fli_Woeid + " TEXT" + ", "  
				+ fli_IsHomePage + " TEXT " + ")";
		
		db.execSQL(CREATE_FLICKR_TABLE);
		
		// The table has twelve columns and starts with CreatedTime rather than with an id, which
		// puts DailymotionID at position 1.
		String CREATE_DAILYMOTION_TABLE = "CREATE TABLE "+dailymotion_table+
				"(" + dailymotion_CreatedTime + " TEXT" + ", " + dailymotion_DailymotionID + " TEXT " + " , " 
				+ dailymotion_EmbedUrl + " TEXT" + ", " + dailymotion_Owner + " TEXT" + ", " 
				+ dailymotion_OwnerAvatar360Url + " TEXT" + ", " + dailymotion_OwnerID + " TEXT" + ", " 
				+ dailymotion_OwnerUserName + " TEXT" + ", " + dailymotion_Thumbnail360Url + " TEXT" + ", " 
				+ dailymotion_Title + " TEXT" + ", " + dailymotion_Url + " TEXT" + ", " 
				+ dailymotion_ViewsTotal + " TEXT" + ", " + dailymotion_IsHomePage + " TEXT " + ")";
				
		// The nine CREATE statements run one after another on the same handle. onCreate is only
		// reached when none of these tables exist, so they cannot clash with one another.
		db.execSQL(CREATE_DAILYMOTION_TABLE);

	

	}

	// Upgrading Database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  
	   
		
		
		// The old and new version numbers are not consulted: any version change drops all nine
		// tables and discards every cached row. IF EXISTS lets this run against a file in which
		// one of the tables was never created.
		db.execSQL("DROP TABLE IF EXISTS "+instagram_table);
		db.execSQL("DROP TABLE IF EXISTS "+reddit_table);
		db.execSQL("DROP TABLE IF EXISTS "+thumblr_table);
		db.execSQL("DROP TABLE IF EXISTS "+twitterhash_table);
		db.execSQL("DROP TABLE IF EXISTS "+twitter_table);
		db.execSQL("DROP TABLE IF EXISTS "+vine_table);
		db.execSQL("DROP TABLE IF EXISTS "+youtube_table);
		db.execSQL("DROP TABLE IF EXISTS "+flickr_table);
		db.execSQL("DROP TABLE IF EXISTS "+dailymotion_table);
		
		// Recreates the empty schema on the same handle. This call has to follow the drops,
		// otherwise the CREATE statements would hit tables that still exist.
		onCreate(db);

	}

	// ******************** Instagram Operation *********************

	// Getting Instagram Count
		public int getInstagramCount() {
			// COUNT(*) always yields exactly one row, so the loop body runs once and getInt(0) is
			// the total across every tag. An empty table gives 0.
			String countQuery = "SELECT  COUNT(*) FROM " + instagram_table;
			int count = 0;
			// Each count opens the database and closes it again at the end. A later
			// getWritableDatabase or getReadableDatabase call on this helper reopens it.
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(countQuery, null);
			if (cursor.moveToFirst()) {
		        do {
		       	 count = cursor.getInt(0);
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			db.close();
			return count;
		}

		// Getting Instagram Count
		public int getInstagramCount(String IsHomePage) {
			// The filtered count fetches every matching row and reports the cursor size. Example:
			// with three rows tagged "1" and two tagged "0", passing "1" makes getCount() 3,
			// assigned on each of the three loop passes. With no match, moveToFirst is false and 0
			// is returned.
			String countQuery = "SELECT * FROM " + instagram_table + " WHERE IsHomePage = ?";
			int count = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			// String.valueOf on a null String yields the text "null", so a null tag matches only
			// rows whose IsHomePage holds that text. Rows added with a null tag hold SQL NULL,
			// which "=" never matches.
			Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
			if (cursor.moveToFirst()) {
		        do {
		       	 count = cursor.getCount();
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			db.close();
			return count;
		}
		
		// Add Instagram
		public void addInstagram(Instagram instagram, String IsHomePage) {
			// Writes one new row per call. There is no key and no existence check, so adding an
			// item that is already stored creates a second copy, and counts and getAllInstagram
			// then include both.
			SQLiteDatabase db = this.getWritableDatabase();

			// The keys must be column names of the target table; a key naming no column makes
			// SQLiteDatabase.insert log an error and store nothing.
			ContentValues values = new ContentValues();
			values.put(ins_CreateDate, instagram.getCreateDate());
			values.put(ins_InsertDate, instagram.getInsertDate());
			values.put(ins_InstagramID, instagram.getInstagramID());
			// The tag comes from the caller, not from the Instagram object, and it alone decides
			// which group the row belongs to.
			values.put(ins_IsHomePage, IsHomePage);
			values.put(ins_MediaCaptionAndText, instagram.getMediaCaptionAndText());
			values.put(ins_MediaLikeCount, instagram.getMediaLikeCount());
			values.put(ins_MediaURL, instagram.getMediaURL());
			values.put(ins_ProfilePicture, instagram.getProfilePicture());
			values.put(ins_UserID, instagram.getUserID());
			// A getter that returns null stores SQL NULL in that column, and cursor.getString
			// returns null for it on the way back.
			values.put(ins_UserName, instagram.getUserName());

			
			// Inserting Row
			db.insert(instagram_table, null, values);
			// SQLiteDatabase.insert returns the new row id, or -1 after logging an error instead
			// of throwing. This method returns void, so a caller can confirm the row only by
			// reading it back.
			db.close(); // Closing database connection
		}

		// Getting All Instagram
		public List<Instagram> getAllInstagram(String IsHomePage) {
			// A new list is built on each call. It is empty, never null, when no row carries the
			// tag. With no ORDER BY, SQLite decides the row order.
			List<Instagram> instagramList = new ArrayList<Instagram>();
			// Select All Query
			String selectQuery = "SELECT * FROM " + instagram_table + " WHERE IsHomePage = ?";

			// Reads through a readable handle. The cursor is closed before the handle when the
			// loop ends.
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage) });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					// Nothing from the IsHomePage column is copied to the object, so an item read
					// back does not carry the tag it was stored under.
					Instagram instagram = new Instagram();
					// Indexes follow the CREATE TABLE order, not the order of puts in
					// addInstagram: 0 InstagramID, 1 CreateDate, 2 InsertDate, 3 IsHomePage, 4
					// caption, 5 like count, 6 media URL, 7 profile picture, 8 user id, 9 user
					// name. Index 3 is not read, because the WHERE clause already fixes it.
					String instagramId = cursor.getString(0);
					String createDate = cursor.getString(1);
					String insertDate = cursor.getString(2);
					String mediaCaptionAndText = cursor.getString(4);
					String mediaLikeCount = cursor.getString(5);
					String mediaUrl = cursor.getString(6);
					String profilePicture = cursor.getString(7);
					String userID = cursor.getString(8);
					String userName = cursor.getString(9);
					
					// Only the nine stored fields are set. Anything else on Instagram keeps the
					// value its no-argument constructor gave it.
					instagram.setInstagramID(instagramId);
					instagram.setCreateDate(createDate);
					instagram.setInsertDate(insertDate);
					instagram.setMediaCaptionAndText(mediaCaptionAndText);
					instagram.setMediaLikeCount(mediaLikeCount);
					instagram.setMediaURL(mediaUrl);
					instagram.setProfilePicture(profilePicture);
					instagram.setUserID(userID);
					instagram.setUserName(userName);

					// Adding
					instagramList.add(instagram);
				} while (cursor.moveToNext());
			}
			// The cursor is released before the database is closed. After that, the list holds
			// plain objects that no longer need either.
			cursor.close();
			db.close(); // closing connection

			// returning
			return instagramList;
		}
		
		// Getting Instagram
		public Instagram getInstagramById(String InstagramID, String IsHomePage) {
			// Select All Query
			String selectQuery = "SELECT * FROM " + instagram_table + " WHERE IsHomePage = ? and "+ins_InstagramID+" = ?";

			SQLiteDatabase db = this.getReadableDatabase();
			// Arguments bind to the two ? markers in order, so the tag must come first and the id
			// second.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage), String.valueOf(InstagramID) });
			// The object is created before the query, so one is returned even when no row matches,
			// and callers never get null. In that case it holds only the values its constructor
			// set. If duplicate rows share the id, each pass overwrites the fields and the last
			// row the cursor yields wins.
			Instagram instagram = new Instagram();
			// looping through all rows
			if (cursor.moveToFirst()) {
				do {
					
					String instagramId = cursor.getString(0);
					String createDate = cursor.getString(1);
					String insertDate = cursor.getString(2);
					String mediaCaptionAndText = cursor.getString(4);
					String mediaLikeCount = cursor.getString(5);
					String mediaUrl = cursor.getString(6);
					String profilePicture = cursor.getString(7);
					String userID = cursor.getString(8);
					String userName = cursor.getString(9);
					
					instagram.setInstagramID(instagramId);
					instagram.setCreateDate(createDate);
					instagram.setInsertDate(insertDate);
					instagram.setMediaCaptionAndText(mediaCaptionAndText);
					instagram.setMediaLikeCount(mediaLikeCount);
					instagram.setMediaURL(mediaUrl);
					instagram.setProfilePicture(profilePicture);
					instagram.setUserID(userID);
					instagram.setUserName(userName);

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close(); // closing connection

			// returning
			return instagram;
		}
		
		/**
		 * Removes every row carrying the given tag and leaves other tags alone. Because adding
		 * never replaces, clearing a tag before adding a fresh batch keeps its rows from piling
		 * up.
		 */
		public void deleteInstagram(String IsHomePage){
			SQLiteDatabase db = this.getWritableDatabase();	
			
			// delete returns the number of rows removed, which is dropped here. With a null tag,
			// String.valueOf again gives "null", so rows holding SQL NULL remain.
			db.delete(instagram_table, ins_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
			
			db.close(); // Closing database connection
		}
		
		
		
		
		// ******************** REDDIT Operation *********************

	// Getting Reddit Count
		public int getRedditCount() {
			// Same single-row COUNT(*) as getInstagramCount: the result is the total for the
			// reddit table across all tags.
			String countQuery = "SELECT  COUNT(*) FROM " + reddit_table;
			int count = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(countQuery, null);
			if (cursor.moveToFirst()) {
		        do {
		       	 count = cursor.getInt(0);
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			db.close();
			return count;
		}

		// Getting Reddit Count
		public int getRedditCount(String IsHomePage) {
			// Counts by the size of the tag-filtered cursor. Example: two rows tagged "1" give 2,
			// and a tag with no rows gives 0 because the loop never runs.
			String countQuery = "SELECT * FROM " + reddit_table + " WHERE IsHomePage = ?";
			int count = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
			if (cursor.moveToFirst()) {
		        do {
		       	 count = cursor.getCount();
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			db.close();
			return count;
		}
		
		// Add Reddit
		public void addReddit(Reddit reddit, String IsHomePage) {
			// One unconditional insert per call, as with Instagram, so repeated items are stored
			// again.
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// Stored as "true"/"false" text so the readers can compare against "true"
			values.put(red_IsGifv, Boolean.valueOf(reddit.getGifv()).toString());
			// The tag comes from the argument and lands at position 6 of this table, whatever
			// order the puts are in.
			values.put(red_IsHomePage, IsHomePage);
			values.put(red_redditAuthor, reddit.getredditAuthor());
			values.put(red_redditCommentCount, reddit.getredditCommentCount());
			values.put(red_redditCreated, reddit.getredditCreated());
			values.put(red_redditCreatedUTC, reddit.getredditCreatedUTC());
			values.put(red_redditDomain, reddit.getredditDomain());
			// redditID is the value getRedditById filters on. It is written here and read back
			// from position 0.
			values.put(red_redditID, reddit.getredditID());
			values.put(red_redditName, reddit.getredditName());
			values.put(red_redditPermaLink, reddit.getredditPermaLink());
			// This column is filled from its own getter and is separate from redditID; no query in
			// this class filters on it.
			values.put(red_redditRedditID, reddit.getredditRedditID());
			values.put(red_redditScore, reddit.getredditScore());
			values.put(red_redditSelfText, reddit.getredditSelfText());
			values.put(red_redditSubreddit, reddit.getredditSubreddit());
			values.put(red_redditSubredditID, reddit.getredditSubredditID());
			values.put(red_redditThumbnailUrl, reddit.getredditThumbnailUrl());
			values.put(red_redditTitle, reddit.getredditTitle());
			values.put(red_redditUrl, reddit.getredditUrl());

			
			// Inserting Row
			db.insert(reddit_table, null, values);
			db.close(); // Closing database connection
		}

		// Getting All Reddit
		public List<Reddit> getAllReddit(String isHomePage) {
			// Empty when the tag has no rows; the order is whatever SQLite returns, since no ORDER
			// BY is given.
			List<Reddit> redditList = new ArrayList<Reddit>();
			// Select All Query
			String selectQuery = "SELECT * FROM " + reddit_table + " WHERE IsHomePage = ?";

			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(isHomePage) });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					
					Reddit reddit = new Reddit();
					// Indexes follow onCreate: 0 redditID, 1 IsGifv, 2 author, 3 comment count, 4
					// created, 5 created UTC, 6 IsHomePage (not read), 7 domain, 8 name, 9
					// permalink, 10 redditRedditID, 11 score, 12 self text, 13 subreddit, 14
					// subreddit id, 15 thumbnail URL, 16 title, 17 URL.
					String redditID = cursor.getString(0);
					// Read as text and converted below. Rows written by addReddit always hold
					// "true" or "false" in this column.
					String isGifv = cursor.getString(1);
					String redditAuthor = cursor.getString(2);
					String redditCommentCount = cursor.getString(3);
					String redditCreated = cursor.getString(4);
					String redditCreatedUTC = cursor.getString(5);
					String redditDomain = cursor.getString(7);
					String redditName = cursor.getString(8);
					String redditPermaLink = cursor.getString(9);
					String redditRedditID = cursor.getString(10);
					String redditScore = cursor.getString(11);
					String redditSelfText = cursor.getString(12);
					String redditSubreddit = cursor.getString(13);
					String redditSubredditID = cursor.getString(14);
					String redditThumbnailUrl = cursor.getString(15);
					String redditTitle = cursor.getString(16);
					String redditUrl = cursor.getString(17);

					reddit.setredditID(redditID);
                    // An exact, case-sensitive match: only "true" gives true, and "TRUE", "1" or
                    // any other text gives false. equals is called on the stored value, so a NULL
                    // in this column throws NullPointerException here.
                    if(isGifv.equals("true")){
                    	reddit.setGifv(true);
                    }
                    else{
                    	reddit.setGifv(false);
                    }
					reddit.setredditAuthor(redditAuthor);
					reddit.setredditCommentCount(redditCommentCount);
					reddit.setredditCreated(redditCreated);
					reddit.setredditCreatedUTC(redditCreatedUTC);
					reddit.setredditDomain(redditDomain);
					reddit.setredditName(redditName);
					reddit.setredditPermaLink(redditPermaLink);
					reddit.setredditRedditID(redditRedditID);
					reddit.setredditScore(redditScore);
					reddit.setredditSelfText(redditSelfText);
					reddit.setredditSubreddit(redditSubreddit);
					reddit.setredditSubredditID(redditSubredditID);
					reddit.setredditThumbnailUrl(redditThumbnailUrl);
					reddit.setredditTitle(redditTitle);
					reddit.setredditUrl(redditUrl);

					// Adding 
					redditList.add(reddit);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close(); // closing connection

			// returning
			return redditList;
		}
		
		// Getting Reddit
		public Reddit getRedditById(String RedditID, String IsHomePage) {
			// Select All Query
			String selectQuery = "SELECT * FROM " + reddit_table + " WHERE IsHomePage = ? and "+red_redditID+" = ?";

			SQLiteDatabase db = this.getReadableDatabase();
			// Tag first, id second, matching the order of the markers. The id is compared with
			// redditID, the column at position 0.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage), String.valueOf(RedditID) });
			// Returned even when no row matches, holding only constructor values. When rows
			// repeat, the last one read fills the object.
			Reddit reddit = new Reddit();

			// looping through all rows
			if (cursor.moveToFirst()) {
				do {
					
					String redditID = cursor.getString(0);
					String isGifv = cursor.getString(1);
					String redditAuthor = cursor.getString(2);
					String redditCommentCount = cursor.getString(3);
					String redditCreated = cursor.getString(4);
					String redditCreatedUTC = cursor.getString(5);
					String redditDomain = cursor.getString(7);
					String redditName = cursor.getString(8);
					String redditPermaLink = cursor.getString(9);
					String redditRedditID = cursor.getString(10);
					String redditScore = cursor.getString(11);
					String redditSelfText = cursor.getString(12);
					String redditSubreddit = cursor.getString(13);
					String redditSubredditID = cursor.getString(14);
					String redditThumbnailUrl = cursor.getString(15);
					String redditTitle = cursor.getString(16);
					String redditUrl = cursor.getString(17);

					reddit.setredditID(redditID);
                    // Uses the same text-to-boolean rule as getAllReddit: only the exact string
                    // "true" sets the flag.
                    if(isGifv.equals("true")){
                    	reddit.setGifv(true);
                    }
                    else{
                    	reddit.setGifv(false);
                    }
					reddit.setredditAuthor(redditAuthor);
					reddit.setredditCommentCount(redditCommentCount);
					reddit.setredditCreated(redditCreated);
					reddit.setredditCreatedUTC(redditCreatedUTC);
					reddit.setredditDomain(redditDomain);
					reddit.setredditName(redditName);
					reddit.setredditPermaLink(redditPermaLink);
					reddit.setredditRedditID(redditRedditID);
					reddit.setredditScore(redditScore);
					reddit.setredditSelfText(redditSelfText);
					reddit.setredditSubreddit(redditSubreddit);
					reddit.setredditSubredditID(redditSubredditID);
					reddit.setredditThumbnailUrl(redditThumbnailUrl);
					reddit.setredditTitle(redditTitle);
					reddit.setredditUrl(redditUrl);

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close(); // closing connection

			// returning
			return reddit;
		}
		
		/**
		 * Clears one tag group from the reddit table only; the other tables keep their rows.
		 */
		public void deleteReddit(String IsHomePage){
			SQLiteDatabase db = this.getWritableDatabase();	
			
			db.delete(reddit_table, red_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
			
			db.close(); // Closing database connection
		}
		
		
		// ******************** Thumblr Operation *********************
		// Getting Thumblr Count
		public int getThumblrCount() {
			// COUNT(*) gives one row, so this is the total for the thumblr table over all tags, or
			// 0 when it is empty.
			String countQuery = "SELECT COUNT(*) FROM " + thumblr_table;
			int count = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(countQuery, null);
			if (cursor.moveToFirst()) {
		        do {
		       	 count = cursor.getInt(0);
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			db.close();
			return count;
		}

		
		// Getting Thumblr Count
		public int getThumblrCount(String IsHomePage) {
			// Returns the size of the tag-filtered cursor, which is 0 when moveToFirst finds
			// nothing.
			String countQuery = "SELECT * FROM " + thumblr_table +" WHERE IsHomePage = ?";
			int count = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
			if (cursor.moveToFirst()) {
		        do {
		       	 count = cursor.getCount();
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			db.close();
			return count;
		}
		
		// Add Thumblr
		public void addThumblr(Thumblr thumblr, String IsHomePage) {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// The order of puts has no effect on column positions; the positions come from the
			// CREATE statement in onCreate.
			values.put(thu_IsHomePage, IsHomePage);
			// Null is tested first, so equals is only reached on a non-null caption. Example: null
			// or "" is stored as " ", while "  " (two spaces) is not empty and is stored
			// unchanged. Readers therefore return " " for missing captions, never null.
			if(thumblr.getTumblrCaption() != null && !thumblr.getTumblrCaption().equals("")){
				values.put(thu_TumblrCaption, thumblr.getTumblrCaption());
			}
			else{
				values.put(thu_TumblrCaption, " ");
			}
			// The remaining fields get no substitution, so null getters store SQL NULL.
			values.put(thu_TumblrHashTag, thumblr.getTumblrHashTag());
			values.put(thu_TumblrID, thumblr.getTumblrID());
			values.put(thu_TumblrMediaCreatedTime, thumblr.getTumblrMediaCreatedTime());
			values.put(thu_TumblrMediaURL, thumblr.getTumblrMediaURL());
			values.put(thu_TumblrNoteCount, thumblr.getTumblrNoteCount());
			values.put(thu_TumblrProfilePictureURL, thumblr.getTumblrProfilePictureURL());
			values.put(thu_TumblrUserName, thumblr.getTumblrUserName());
			
			// Inserting Row
			db.insert(thumblr_table, null, values);
			db.close(); // Closing database connection
		}

		// Getting All Thumblr
				public List<Thumblr> getAllThumblr(String IsHomePage) {
					// A fresh list per call, empty when the tag has no Thumblr rows.
					List<Thumblr> thumblrList = new ArrayList<Thumblr>();
					// Select All Query
					String selectQuery = "SELECT * FROM " + thumblr_table + " WHERE IsHomePage = ?";

					SQLiteDatabase db = this.getReadableDatabase();
					Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage) });

					// looping through all rows and adding to list
					if (cursor.moveToFirst()) {
						do {
							
							Thumblr thumblr = new Thumblr();
							// Indexes follow onCreate: 0 TumblrID, 1 IsHomePage (not
							// read), 2 caption, 3 hashtag, 4 created time, 5 media URL, 6 note
							// count, 7 profile picture URL, 8 user name.
							String tumblrID = cursor.getString(0);
							// The caption sits at position 2, after the tag at position 1. It
							// reads back as " " for captions that were null or empty when added.
							String tumblrCaption = cursor.getString(2);
							String tumblrHashTag = cursor.getString(3);
							String tumblrMediaCreatedTime = cursor.getString(4);
							String tumblrMediaURL = cursor.getString(5);
							String tumblrNoteCount = cursor.getString(6);
							String tumblrProfilePictureURL = cursor.getString(7);
							String tumblrUserName = cursor.getString(8);
							

							thumblr.setTumblrID(tumblrID);
							thumblr.setTumblrCaption(tumblrCaption);
							thumblr.setTumblrHashTag(tumblrHashTag);
							thumblr.setTumblrMediaCreatedTime(tumblrMediaCreatedTime);
							thumblr.setTumblrMediaURL(tumblrMediaURL);
							thumblr.setTumblrNoteCount(tumblrNoteCount);
							thumblr.setTumblrProfilePictureURL(tumblrProfilePictureURL);
							thumblr.setTumblrUserName(tumblrUserName);

							// Adding 
							thumblrList.add(thumblr);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close(); // closing connection

					// returning
					return thumblrList;
				}
				
				// Getting Thumblr
				public Thumblr getThumblrById(String thumblrID, String IsHomePage) {
					// Select All Query
					String selectQuery = "SELECT * FROM " + thumblr_table + " WHERE IsHomePage = ? and "+thu_TumblrID+" = ?";

					SQLiteDatabase db = this.getReadableDatabase();
					// Binding order follows the markers: tag first, TumblrID second.
					Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage), String.valueOf(thumblrID) });
					// Returned unfilled when the id is absent. When ids repeat, the last matching
					// row wins because each pass overwrites the same object.
					Thumblr thumblr = new Thumblr();

					// looping through all rows
					if (cursor.moveToFirst()) {
						do {
							
							String tumblrID = cursor.getString(0);
							String tumblrCaption = cursor.getString(2);
							String tumblrHashTag = cursor.getString(3);
							String tumblrMediaCreatedTime = cursor.getString(4);
							String tumblrMediaURL = cursor.getString(5);
							String tumblrNoteCount = cursor.getString(6);
							String tumblrProfilePictureURL = cursor.getString(7);
							String tumblrUserName = cursor.getString(8);
							

							thumblr.setTumblrID(tumblrID);
							thumblr.setTumblrCaption(tumblrCaption);
							thumblr.setTumblrHashTag(tumblrHashTag);
							thumblr.setTumblrMediaCreatedTime(tumblrMediaCreatedTime);
							thumblr.setTumblrMediaURL(tumblrMediaURL);
							thumblr.setTumblrNoteCount(tumblrNoteCount);
							thumblr.setTumblrProfilePictureURL(tumblrProfilePictureURL);
							thumblr.setTumblrUserName(tumblrUserName);

						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close(); // closing connection

					// returning
					return thumblr;
				}
				
				/**
				 * Removes the tag group from the thumblr table; rows under other tags stay.
				 */
				public void deleteThumblr(String IsHomePage){
					SQLiteDatabase db = this.getWritableDatabase();	
					
					db.delete(thumblr_table, thu_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
					
					db.close(); // Closing database connection
				}
				
				
		// ******************** TWITTER HASHTAG Operation *********************

		// Getting HashTag Count
			public int getTwitterHashtagCount() {
				// The total number of hashtag rows in the table, whatever their tag.
				String countQuery = "SELECT  COUNT(*) FROM " + twitterhash_table;
				int count = 0;
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(countQuery, null);
				if (cursor.moveToFirst()) {
			        do {
			       	 count = cursor.getInt(0);
			        } while (cursor.moveToNext());
			    }
				cursor.close();
				db.close();
				return count;
			}
			
			// Getting HashTag Count
			public int getTwitterHashtagCount(String IsHomePage) {
				// The number of hashtag rows under one tag, taken from the cursor size; 0 when
				// none match.
				String countQuery = "SELECT * FROM " + twitterhash_table + " WHERE IsHomePage = ?";
				int count = 0;
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
				if (cursor.moveToFirst()) {
			        do {
			       	 count = cursor.getCount();
			        } while (cursor.moveToNext());
			    }
				cursor.close();
				db.close();
				return count;
			}

			// Add HashTag
			public void addTwitterHashtag(TwitterHashtag hashTag, String IsHomePage) {
				SQLiteDatabase db = this.getWritableDatabase();

				ContentValues values = new ContentValues();
				// These three values fill all three columns; a null id or text stores SQL NULL.
				values.put(hashtag_IsHomePage, IsHomePage);
				values.put(hashtag_HashTagID, hashTag.getHashTagID());
				values.put(hashtag_HashTagText, hashTag.getHashTagText());
				

				
				// Inserting Row
				db.insert(twitterhash_table, null, values);
				db.close(); // Closing database connection
			}

			// Getting All HashTag
			public List<TwitterHashtag> getAllTwitterHashtag(String IsHomePage) {
				// Lists the hashtags of one tag, or an empty list when it has none.
				List<TwitterHashtag> twitterhashtagList = new ArrayList<TwitterHashtag>();
				// Select All Query
				String selectQuery = "SELECT * FROM " + twitterhash_table + " WHERE IsHomePage = ?";

				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage) });

				// looping through all rows and adding to list
				if (cursor.moveToFirst()) {
					do {
						
						// A new object per row, so list entries never share state.
						TwitterHashtag hashtag = new TwitterHashtag();
						// Indexes follow onCreate: 0 HashTagID, 1 HashTagText, 2 IsHomePage (not
						// read).
						String hashtagId = cursor.getString(0);
						// The text is at position 1; the tag at position 2 is not read.
						String hashText = cursor.getString(1);
						

						hashtag.setHashTagID(hashtagId);
						hashtag.setHashTagText(hashText);

						// Adding 
						twitterhashtagList.add(hashtag);
					} while (cursor.moveToNext());
				}
				cursor.close();
				db.close(); // closing connection

				// returning
				return twitterhashtagList;
			}
			
			/**
			 * Clears hashtag rows of one tag. Tweets in the twitter table whose HashTagID pointed
			 * at them are not touched.
			 */
			public void deleteTwitterHashtag(String IsHomePage){
				SQLiteDatabase db = this.getWritableDatabase();	
				
				db.delete(twitterhash_table, hashtag_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
				
				db.close(); // Closing database connection
			}
			
		// ******************** TWITTER TWEET Operation *********************

			// Getting Tweet Count
				public int getTwitterCount() {
					// The total over the whole twitter table from the single COUNT(*) row.
					String countQuery = "SELECT  COUNT(*) FROM " + twitter_table;
					int count = 0;
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(countQuery, null);
					if (cursor.moveToFirst()) {
				        do {
				       	 count = cursor.getInt(0);
				        } while (cursor.moveToNext());
				    }
					cursor.close();
					db.close();
					return count;
				}
				
				// Getting Tweet Count
				public int getTwitterCount(String IsHomePage) {
					// The tag-filtered count, taken as the size of a SELECT * cursor.
					String countQuery = "SELECT  * FROM " + twitter_table +" WHERE IsHomePage = ?";
					int count = 0;
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
					if (cursor.moveToFirst()) {
				        do {
				       	 count = cursor.getCount();
				        } while (cursor.moveToNext());
				    }
					cursor.close();
					db.close();
					return count;
				}

				// Add Tweet
				public void addTwitter(Twitter tweet, String IsHomePage) {
					SQLiteDatabase db = this.getWritableDatabase();

					ContentValues values = new ContentValues();
					values.put(twi_Content, tweet.getContent());
					values.put(twi_CreatedDate, tweet.getCreatedDate());
					values.put(twi_FavoriteCount, tweet.getFavoriteCount());
					// Stored as given; this is the value that the two-argument getAllTwitter and
					// getTwitterHashTagById compare with.
					values.put(twi_HashTagID, tweet.getHashTagID());
					// The tag comes from the argument and lands at position 5 of this table.
					values.put(twi_IsHomePage, IsHomePage);
					values.put(twi_Language, tweet.getLanguage());
					values.put(twi_Location, tweet.getLocation());
					values.put(twi_ProfileImage, tweet.getProfileImage());
					values.put(twi_RTCount, tweet.getRTCount());
					// TweetID is put near the end but lands at position 0, because column
					// positions come from onCreate, not from put order.
					values.put(twi_TweetID, tweet.getTweetID());
					values.put(twi_UserName, tweet.getUserName());

					
					// Inserting Row
					db.insert(twitter_table, null, values);
					db.close(); // Closing database connection
				}

				// Getting All Tweets
				public List<Twitter> getAllTwitter(String IsHomePage) {
					// Returns every tweet under the tag regardless of hashtag; the two-argument
					// overload below narrows this further.
					List<Twitter> twitterList = new ArrayList<Twitter>();
					// Select All Query
					String selectQuery = "SELECT * FROM " + twitter_table + " WHERE IsHomePage = ?";

					SQLiteDatabase db = this.getReadableDatabase();
					Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage) });

					// looping through all rows and adding to list
					if (cursor.moveToFirst()) {
						do {
							
							Twitter twitter = new Twitter();
							// Indexes follow onCreate: 0 TweetID, 1 content, 2 created date, 3
							// favorite count, 4 HashTagID, 5 IsHomePage (not read), 6
							// language, 7 location, 8 profile image, 9 retweet count, 10 user
							// name.
							String tweetID = cursor.getString(0);
							String content = cursor.getString(1);
							String createdDate = cursor.getString(2);
							String favoriteCount = cursor.getString(3);
							String hashTagID = cursor.getString(4);
							// Position 5, the tag, is skipped, so reading jumps from 4 to 6.
							String language = cursor.getString(6);
							String location = cursor.getString(7);
							String profileImage = cursor.getString(8);
							String rTCount = cursor.getString(9);
							String userName = cursor.getString(10);

							twitter.setTweetID(tweetID);
							twitter.setContent(content);
							twitter.setCreatedDate(createdDate);
							twitter.setFavoriteCount(favoriteCount);
							twitter.setHashTagID(hashTagID);
							twitter.setLanguage(language);
							twitter.setLocation(location);
							twitter.setProfileImage(profileImage);
							twitter.setRTCount(rTCount);
							twitter.setUserName(userName);

							// Adding 
							twitterList.add(twitter);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close(); // closing connection

					// returning
					return twitterList;
				}
				
				// Getting All Tweets
				public List<Twitter> getAllTwitter(String hashTagId, String IsHomePage) {
					// Both conditions must hold. Example: tweets tagged "1" carry HashTagID "7" or
					// "8"; passing ("7", "1") returns only the tweets with HashTagID "7".
					List<Twitter> twitterList = new ArrayList<Twitter>();
					// Select All Query
					String selectQuery = "SELECT * FROM " + twitter_table + " WHERE IsHomePage = ? and "+twi_HashTagID+" = ?";

					SQLiteDatabase db = this.getReadableDatabase();
					// The tag binds first and the hashtag id second, matching the order of the
					// markers; swapping them would compare each column with the other's value.
					Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage), String.valueOf(hashTagId) });

					// looping through all rows and adding to list
					if (cursor.moveToFirst()) {
						do {
							
							Twitter twitter = new Twitter();
							
							String tweetID = cursor.getString(0);
							String content = cursor.getString(1);
							String createdDate = cursor.getString(2);
							String favoriteCount = cursor.getString(3);
							String hashTagID = cursor.getString(4);
							String language = cursor.getString(6);
							String location = cursor.getString(7);
							String profileImage = cursor.getString(8);
							String rTCount = cursor.getString(9);
							String userName = cursor.getString(10);

							twitter.setTweetID(tweetID);
							twitter.setContent(content);
							twitter.setCreatedDate(createdDate);
							twitter.setFavoriteCount(favoriteCount);
							twitter.setHashTagID(hashTagID);
							twitter.setLanguage(language);
							twitter.setLocation(location);
							twitter.setProfileImage(profileImage);
							twitter.setRTCount(rTCount);
							twitter.setUserName(userName);

							// Adding 
							twitterList.add(twitter);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close(); // closing connection

					// returning
					return twitterList;
				}
				
				// Getting Tweet
				public Twitter getTwitterHashTagById(String hashTagId, String IsHomePage) {
					// Select All Query
					String selectQuery = "SELECT * FROM " + twitter_table + " WHERE IsHomePage = ? and "+twi_HashTagID+" = ?";

					// Runs the same query as the two-argument getAllTwitter but keeps one object.
					// Each matching row overwrites its fields, so with several tweets under a
					// hashtag the last one read is returned. With none, an unfilled Twitter comes
					// back.
					SQLiteDatabase db = this.getReadableDatabase();
					Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage), String.valueOf(hashTagId) });
					Twitter twitter = new Twitter();
					// looping through all rows
					if (cursor.moveToFirst()) {
						do {
							
							
							String tweetID = cursor.getString(0);
							String content = cursor.getString(1);
							String createdDate = cursor.getString(2);
							String favoriteCount = cursor.getString(3);
							String hash_TagID = cursor.getString(4);
							String language = cursor.getString(6);
							String location = cursor.getString(7);
							String profileImage = cursor.getString(8);
							String rTCount = cursor.getString(9);
							String userName = cursor.getString(10);

							twitter.setTweetID(tweetID);
							twitter.setContent(content);
							twitter.setCreatedDate(createdDate);
							twitter.setFavoriteCount(favoriteCount);
							twitter.setHashTagID(hash_TagID);
							twitter.setLanguage(language);
							twitter.setLocation(location);
							twitter.setProfileImage(profileImage);
							twitter.setRTCount(rTCount);
							twitter.setUserName(userName);

							
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close(); // closing connection

					// returning
					return twitter;
				}
				
				/**
				 * Removes every tweet under the tag, regardless of HashTagID.
				 */
				public void deleteTwitter(String IsHomePage){
					SQLiteDatabase db = this.getWritableDatabase();	
					
					db.delete(twitter_table, twi_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
					
					db.close(); // Closing database connection
				}
		
				
		// ******************** Vine Operation *********************
		// Getting Vine Count
				public int getVineCount() {
					// The total for the vine table from the single COUNT(*) row.
					String countQuery = "SELECT  COUNT(*) FROM " + vine_table;
					int count = 0;
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(countQuery, null);
					if (cursor.moveToFirst()) {
				        do {
				       	 count = cursor.getInt(0);
				        } while (cursor.moveToNext());
				    }
					cursor.close();
					db.close();
					return count;
				}

				
				// Getting Vine Count
				public int getVineCount(String IsHomePage) {
					// The tag-filtered count; an unknown tag gives 0.
					String countQuery = "SELECT * FROM " + vine_table +" WHERE IsHomePage = ?";
					int count = 0;
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
					if (cursor.moveToFirst()) {
				        do {
				       	 count = cursor.getCount();
				        } while (cursor.moveToNext());
				    }
					cursor.close();
					db.close();
					return count;
				}
				
				// Add Vine
				public void addVine(Vine vine, String IsHomePage) {
					SQLiteDatabase db = this.getWritableDatabase();

					ContentValues values = new ContentValues();
					// The tag is written from the argument and lands at position 1 of the vine
					// table.
					values.put(vine_IsHomePage, IsHomePage);
					values.put(vine_VineAvatarUrl, vine.getVineAvatarUrl());
					values.put(vine_VineCommentCounts, vine.getVineCommentCounts());
					values.put(vine_VineDescription, vine.getVineDescription());
					// VineID lands at position 0, the column getVineById filters on.
					values.put(vine_VineID, vine.getVineID());
					values.put(vine_VineLikeCounts, vine.getVineLikeCounts());
					values.put(vine_VineLoopsCounts, vine.getVineLoopsCounts());
					values.put(vine_VineMediaCreatedDate, vine.getVineMediaCreatedDate());
					values.put(vine_VineMediaUrl, vine.getVineMediaUrl());
					values.put(vine_VineThumbnailUrl, vine.getVineThumbnailUrl());
					values.put(vine_VineUserID, vine.getVineUserID());
					values.put(vine_VineUserName, vine.getVineUserName());

					// Inserting Row
					db.insert(vine_table, null, values);
					db.close(); // Closing database connection
				}

				// Getting All Vine
						public List<Vine> getAllVine(String IsHomePage) {
							// Builds one Vine per matching row, in SQLite's order; the list is
							// empty when the tag has none.
							List<Vine> vineList = new ArrayList<Vine>();
							// Select All Query
							String selectQuery = "SELECT * FROM " + vine_table + " WHERE IsHomePage = ?";

							SQLiteDatabase db = this.getReadableDatabase();
							Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage) });

							// looping through all rows and adding to list
							if (cursor.moveToFirst()) {
								do {
									
									Vine vine = new Vine();
									// Indexes follow onCreate: 0 VineID, 1 IsHomePage (not
									// read), 2 avatar URL, 3 comment counts, 4 description, 5
									// like counts, 6 loops counts, 7 media created date, 8 media
									// URL, 9 thumbnail URL, 10 user id, 11 user name.
									String vineID = cursor.getString(0);
									// Reading jumps from position 0 to 2 because position 1 holds
									// the tag.
									String avatarUrl = cursor.getString(2);
									String commentCounts = cursor.getString(3);
									String description = cursor.getString(4);
									String likeCounts = cursor.getString(5);
									String loopsCounts = cursor.getString(6);
									String mediaCreatedDate = cursor.getString(7);
									String mediaUrl = cursor.getString(8);
									String thumbnailUrl = cursor.getString(9);
									String userID = cursor.getString(10);
									String userName = cursor.getString(11);
									

									// Setters run in a different order from the reads; only the
									// pairing of each value with its setter matters.
									vine.setVineAvatarUrl(avatarUrl);
									vine.setVineCommentCounts(commentCounts);
									vine.setVineDescription(description);
									vine.setVineID(vineID);
									vine.setVineLikeCounts(likeCounts);
									vine.setVineLoopsCounts(loopsCounts);
									vine.setVineMediaCreatedDate(mediaCreatedDate);
									vine.setVineMediaUrl(mediaUrl);
									vine.setVineThumbnailUrl(thumbnailUrl);
									vine.setVineUserID(userID);
									vine.setVineUserName(userName);

									// Adding 
									vineList.add(vine);
								} while (cursor.moveToNext());
							}
							cursor.close();
							db.close(); // closing connection

							// returning
							return vineList;
						}
						
						// Getting Vine
						public Vine getVineById(String Id, String IsHomePage) {
							// Select All Query
							String selectQuery = "SELECT * FROM " + vine_table + " WHERE IsHomePage = ? and "+vine_VineID+" = ?";

							SQLiteDatabase db = this.getReadableDatabase();
							// Tag first, id second, as the markers require; the id is compared
							// with VineID.
							Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage), String.valueOf(Id) });
							// Returned even without a match, with constructor values only. With
							// repeated ids, the last row read wins.
							Vine vine = new Vine();

							// looping through all rows
							if (cursor.moveToFirst()) {
								do {
									
									String vineID = cursor.getString(0);
									String avatarUrl = cursor.getString(2);
									String commentCounts = cursor.getString(3);
									String description = cursor.getString(4);
									String likeCounts = cursor.getString(5);
									String loopsCounts = cursor.getString(6);
									String mediaCreatedDate = cursor.getString(7);
									String mediaUrl = cursor.getString(8);
									String thumbnailUrl = cursor.getString(9);
									String userID = cursor.getString(10);
									String userName = cursor.getString(11);
									

									vine.setVineAvatarUrl(avatarUrl);
									vine.setVineCommentCounts(commentCounts);
									vine.setVineDescription(description);
									vine.setVineID(vineID);
									vine.setVineLikeCounts(likeCounts);
									vine.setVineLoopsCounts(loopsCounts);
									vine.setVineMediaCreatedDate(mediaCreatedDate);
									vine.setVineMediaUrl(mediaUrl);
									vine.setVineThumbnailUrl(thumbnailUrl);
									vine.setVineUserID(userID);
									vine.setVineUserName(userName);

								} while (cursor.moveToNext());
							}
							cursor.close();
							db.close(); // closing connection

							// returning
							return vine;
						}
						
						/**
						 * Clears the vine rows of one tag.
						 */
						public void deleteVine(String IsHomePage){
							SQLiteDatabase db = this.getWritableDatabase();	
							
							db.delete(vine_table, vine_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
							
							db.close(); // Closing database connection
						}
						
			
		// ******************** Youtube Operation *********************
		// Getting Youtube Count
		public int getYoutubeCount() {
			// The youtube table's total from the single COUNT(*) row.
			String countQuery = "SELECT  COUNT(*) FROM " + youtube_table;
			int count = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(countQuery, null);
			if (cursor.moveToFirst()) {
		        do {
		       	 count = cursor.getInt(0);
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			db.close();
			return count;
		}

		
		// Getting Youtube Count
		public int getYoutubeCount(String IsHomePage) {
			// The number of youtube rows under the tag, from the size of the filtered cursor.
			String countQuery = "SELECT * FROM " + youtube_table + " WHERE IsHomePage = ?";
			int count = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
			if (cursor.moveToFirst()) {
		        do {
		       	 count = cursor.getCount();
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			db.close();
			return count;
		}
		
		// Add Youtube
		public void addYoutube(Youtube youtube, String IsHomePage) {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(yout_InsertDate, youtube.getInsertDate());
			// The tag lands at position 2 of the youtube table, after VideoID and InsertDate.
			values.put(yout_IsHomePage, IsHomePage);
			values.put(yout_NumberOfViews, youtube.getNumberOfViews());
			values.put(yout_PublishDate, youtube.getPublishDate());
			values.put(yout_SenderName, youtube.getSenderName());
			values.put(yout_ThumbnailURL, youtube.getThumbnailURL());
			// VideoID is put here but stored at position 0, following onCreate.
			values.put(yout_VideoID, youtube.getVideoID());
			values.put(yout_VideoName, youtube.getVideoName());
			values.put(yout_VideoTime, youtube.getVideoTime());
			values.put(yout_VideoURL, youtube.getVideoURL());
			
			// Inserting Row
			db.insert(youtube_table, null, values);
			db.close(); // Closing database connection
		}

		// Getting All Youtube
				public List<Youtube> getAllYoutube(String IsHomePage) {
					// Lists the videos of one tag; the list is empty when none exist.
					List<Youtube> youtubeList = new ArrayList<Youtube>();
					// Select All Query
					String selectQuery = "SELECT * FROM " + youtube_table + " WHERE IsHomePage = ?";

					SQLiteDatabase db = this.getReadableDatabase();
					Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage) });

					// looping through all rows and adding to list
					if (cursor.moveToFirst()) {
						do {
							
							Youtube youtube = new Youtube();
							// Indexes follow onCreate: 0 VideoID, 1 InsertDate, 2 IsHomePage (not
							// read), 3 views, 4 publish date, 5 sender, 6 thumbnail URL, 7
							// video name, 8 video time, 9 video URL.
							String videoID = cursor.getString(0);
							String insertDate = cursor.getString(1);
							// Position 2 is the tag, so reading jumps from 1 to 3.
							String numberOfViews = cursor.getString(3);
							String publishDate = cursor.getString(4);
							String senderName = cursor.getString(5);
							String thumbnailUrl = cursor.getString(6);
							String videoName = cursor.getString(7);
							String videoTime = cursor.getString(8);
							String videoURL = cursor.getString(9);
							

							youtube.setInsertDate(insertDate);
							youtube.setNumberOfViews(numberOfViews);
							youtube.setPublishDate(publishDate);
							youtube.setSenderName(senderName);
							youtube.setThumbnailURL(thumbnailUrl);
							youtube.setVideoID(videoID);
							youtube.setVideoName(videoName);
							youtube.setVideoTime(videoTime);
							youtube.setVideoURL(videoURL);

							// Adding 
							youtubeList.add(youtube);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close(); // closing connection

					// returning
					return youtubeList;
				}
				
				/**
				 * Removes the youtube rows under the tag and leaves all other rows in place.
				 */
				public void deleteYoutube(String IsHomePage){
					SQLiteDatabase db = this.getWritableDatabase();	
					
					db.delete(youtube_table, yout_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
					
					db.close(); // Closing database connection
				}
						
				// ******************** Flickr Operation *********************
				// Getting Flickr Count
				public int getFlickrCount() {
					// The total for the flickr table, read from the one COUNT(*) row.
					String countQuery = "SELECT  COUNT(*) FROM " + flickr_table;
					int count = 0;
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(countQuery, null);
					if (cursor.moveToFirst()) {
				        do {
				       	 count = cursor.getInt(0);
				        } while (cursor.moveToNext());
				    }
					cursor.close();
					db.close();
					return count;
				}

				
				// Getting Flickr Count
				public int getFlickrCount(String IsHomePage) {
					// The tag-filtered flickr count, 0 when nothing matches.
					String countQuery = "SELECT * FROM " + flickr_table + " WHERE IsHomePage = ?";
					int count = 0;
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
					if (cursor.moveToFirst()) {
				        do {
				       	 count = cursor.getCount();
				        } while (cursor.moveToNext());
				    }
					cursor.close();
					db.close();
					return count;
				}
				
				// Add Flickr
				public void addFlickr(Flickr flickr, String IsHomePage) {
					SQLiteDatabase db = this.getWritableDatabase();

					ContentValues values = new ContentValues();
					// ID is the first column and the one getFlickrById filters on.
					values.put(fli_ID, flickr.getID());
					values.put(fli_Owner, flickr.getOwner());
					values.put(fli_OwnerName, flickr.getOwnerName());
					values.put(fli_Title, flickr.getTitle());
					values.put(fli_Url_n, flickr.getUrl_n());
					values.put(fli_Url_t, flickr.getUrl_t());
					values.put(fli_Views, flickr.getViews());
					values.put(fli_Woeid, flickr.getWoeid());
					// The tag is put last and is also the last column, at position 8.
					values.put(fli_IsHomePage, IsHomePage);
					
					// Inserting Row
					db.insert(flickr_table, null, values);
					db.close(); // Closing database connection
				}

				// Getting All Flickr
						public List<Flickr> getAllFlickr(String IsHomePage) {
							// One Flickr object per matching row; the list is empty for a tag with
							// no rows.
							List<Flickr> flickrList = new ArrayList<Flickr>();
							// Select All Query
							String selectQuery = "SELECT * FROM " + flickr_table + " WHERE IsHomePage = ?";

							SQLiteDatabase db = this.getReadableDatabase();
							Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage) });

							// looping through all rows and adding to list
							if (cursor.moveToFirst()) {
								do {
									
									Flickr flickr = new Flickr();
									// With the tag last, positions 0 to 7 run without a gap: ID,
									// owner, owner name, title, the two URLs, views and Woeid.
									String ID = cursor.getString(0);
									String owner = cursor.getString(1);
									String ownerName = cursor.getString(2);
									String title = cursor.getString(3);
									String url_n = cursor.getString(4);
									String url_t = cursor.getString(5);
									String views = cursor.getString(6);
									String woeid = cursor.getString(7);
									

									flickr.setID(ID);
									flickr.setOwner(owner);
									flickr.setOwnerName(ownerName);
									flickr.setTitle(title);
									flickr.setUrl_n(url_n);
									flickr.setUrl_t(url_t);
									flickr.setViews(views);
									flickr.setWoeid(woeid);

									// Adding 
									flickrList.add(flickr);
								} while (cursor.moveToNext());
							}
							cursor.close();
							db.close(); // closing connection

							// returning
							return flickrList;
						}
						
						// Getting Flickr
						public Flickr getFlickrById(String ID, String IsHomePage) {
							// Select All Query
							String selectQuery = "SELECT * FROM " + flickr_table + " WHERE IsHomePage = ? and "+fli_ID+" = ?";

							SQLiteDatabase db = this.getReadableDatabase();
							// The tag binds first and the id second, in the order of the markers.
							Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage), String.valueOf(ID) });
							// Returned unfilled when the id is absent. If ids repeat, the last
							// matching row overwrites the earlier ones.
							Flickr flickr = new Flickr();

							// looping through all rows
							if (cursor.moveToFirst()) {
								do {
									
									String id = cursor.getString(0);
									String owner = cursor.getString(1);
									String ownerName = cursor.getString(2);
									String title = cursor.getString(3);
									String url_n = cursor.getString(4);
									String url_t = cursor.getString(5);
									String views = cursor.getString(6);
									String woeid = cursor.getString(7);
									

									flickr.setID(id);
									flickr.setOwner(owner);
									flickr.setOwnerName(ownerName);
									flickr.setTitle(title);
									flickr.setUrl_n(url_n);
									flickr.setUrl_t(url_t);
									flickr.setViews(views);
									flickr.setWoeid(woeid);

								} while (cursor.moveToNext());
							}
							cursor.close();
							db.close(); // closing connection

							// returning
							return flickr;
						}
						
						/**
						 * Clears the flickr rows of one tag.
						 */
						public void deleteFlickr(String IsHomePage){
							SQLiteDatabase db = this.getWritableDatabase();	
							
							db.delete(flickr_table, fli_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
							
							db.close(); // Closing database connection
						}
								

				// ******************** DailyMotion Operation *********************
				// Getting Dailymotion Count
				public int getDailymotionCount() {
					// The dailymotion table's total from the one COUNT(*) row.
					String countQuery = "SELECT  COUNT(*) FROM " + dailymotion_table;
					int count = 0;
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(countQuery, null);
					if (cursor.moveToFirst()) {
				        do {
				       	 count = cursor.getInt(0);
				        } while (cursor.moveToNext());
				    }
					cursor.close();
					db.close();
					return count;
				}

				
				// Getting Dailymotion Count
				public int getDailymotionCount(String IsHomePage) {
					// The number of dailymotion rows under the tag, from the cursor size.
					String countQuery = "SELECT * FROM " + dailymotion_table + " WHERE IsHomePage = ?";
					int count = 0;
					SQLiteDatabase db = this.getWritableDatabase();
					Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(IsHomePage) });
					if (cursor.moveToFirst()) {
				        do {
				       	 count = cursor.getCount();
				        } while (cursor.moveToNext());
				    }
					cursor.close();
					db.close();
					return count;
				}
				
				// Add Dailymotion
				public void addDailymotion(Dailymotion dailymotion, String IsHomePage) {
					SQLiteDatabase db = this.getWritableDatabase();

					ContentValues values = new ContentValues();
					// CreatedTime is the first column of this table, so it lands at position 0,
					// ahead of the id.
					values.put(dailymotion_CreatedTime, dailymotion.getCreatedTime());
					values.put(dailymotion_DailymotionID, dailymotion.getDailymotionID());
					values.put(dailymotion_EmbedUrl, dailymotion.getEmbedUrl());
					values.put(dailymotion_Owner, dailymotion.getOwner());
					values.put(dailymotion_OwnerAvatar360Url, dailymotion.getOwnerAvatar360Url());
					values.put(dailymotion_OwnerID, dailymotion.getOwnerID());
					values.put(dailymotion_OwnerUserName, dailymotion.getOwnerUserName());
					values.put(dailymotion_Thumbnail360Url, dailymotion.getThumbnail360Url());
					values.put(dailymotion_Title, dailymotion.getTitle());
					values.put(dailymotion_Url, dailymotion.getUrl());
					values.put(dailymotion_ViewsTotal, dailymotion.getViewsTotal());
					// The tag is the last put and the last column, at position 11.
					values.put(dailymotion_IsHomePage, IsHomePage);
					
					// Inserting Row
					db.insert(dailymotion_table, null, values);
					db.close(); // Closing database connection
				}

				// Getting All Dailymotion
						public List<Dailymotion> getAllDailymotion(String IsHomePage) {
							// One Dailymotion per matching row, empty when the tag has none.
							List<Dailymotion> dailymotionList = new ArrayList<Dailymotion>();
							// Select All Query
							String selectQuery = "SELECT * FROM " + dailymotion_table + " WHERE IsHomePage = ?";

							SQLiteDatabase db = this.getReadableDatabase();
							Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage) });

							// looping through all rows and adding to list
							if (cursor.moveToFirst()) {
								do {
									
									Dailymotion dailymotion = new Dailymotion();
									// This table starts with CreatedTime, not the id: 0 created
									// time, 1 DailymotionID, 2 embed URL, 3 owner, 4 owner avatar,
									// 5 owner id, 6 owner user name, 7 thumbnail, 8 title, 9 URL,
									// 10 views total, 11 IsHomePage (not read).
									String createdTime = cursor.getString(0);
									// The id comes from position 1, not 0, because CreatedTime
									// leads this table.
									String dailymotionID = cursor.getString(1);
									String embedUrl = cursor.getString(2);
									String owner = cursor.getString(3);
									String ownerAvatar360Url = cursor.getString(4);
									String ownerID = cursor.getString(5);
									String ownerUserName = cursor.getString(6);
									String thumbnail360Url = cursor.getString(7);
									String title = cursor.getString(8);
									String url = cursor.getString(9);
									// Reading stops at position 10, since position 11 holds the
									// tag.
									String viewsTotal = cursor.getString(10);
									

									dailymotion.setCreatedTime(createdTime);
									dailymotion.setDailymotionID(dailymotionID);
									dailymotion.setEmbedUrl(embedUrl);
									dailymotion.setOwner(owner);
									dailymotion.setOwnerAvatar360Url(ownerAvatar360Url);
									dailymotion.setOwnerID(ownerID);
									dailymotion.setOwnerUserName(ownerUserName);
									dailymotion.setThumbnail360Url(thumbnail360Url);
									dailymotion.setTitle(title);
									dailymotion.setUrl(url);
									dailymotion.setViewsTotal(viewsTotal);

									// Adding 
									dailymotionList.add(dailymotion);
								} while (cursor.moveToNext());
							}
							cursor.close();
							db.close(); // closing connection

							// returning
							return dailymotionList;
						}
						
						// Getting Dailymotion
						public Dailymotion getDailymotionById(String ID, String IsHomePage) {
							// Select All Query
							String selectQuery = "SELECT * FROM " + dailymotion_table + " WHERE IsHomePage = ? and "+dailymotion_DailymotionID+" = ?";

							SQLiteDatabase db = this.getReadableDatabase();
							// Tag first, then the id, which is compared with DailymotionID at
							// position 1.
							Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsHomePage), String.valueOf(ID) });
							// An object comes back even when no row matches, holding constructor
							// values only. With duplicate ids, the last row read wins.
							Dailymotion dailymotion = new Dailymotion();

							// looping through all rows
							if (cursor.moveToFirst()) {
								do {
									
									String createdTime = cursor.getString(0);
									String dailymotionID = cursor.getString(1);
									String embedUrl = cursor.getString(2);
									String owner = cursor.getString(3);
									String ownerAvatar360Url = cursor.getString(4);
									String ownerID = cursor.getString(5);
									String ownerUserName = cursor.getString(6);
									String thumbnail360Url = cursor.getString(7);
									String title = cursor.getString(8);
									String url = cursor.getString(9);
									String viewsTotal = cursor.getString(10);
									

									dailymotion.setCreatedTime(createdTime);
									dailymotion.setDailymotionID(dailymotionID);
									dailymotion.setEmbedUrl(embedUrl);
									dailymotion.setOwner(owner);
									dailymotion.setOwnerAvatar360Url(ownerAvatar360Url);
									dailymotion.setOwnerID(ownerID);
									dailymotion.setOwnerUserName(ownerUserName);
									dailymotion.setThumbnail360Url(thumbnail360Url);
									dailymotion.setTitle(title);
									dailymotion.setUrl(url);
									dailymotion.setViewsTotal(viewsTotal);

								} while (cursor.moveToNext());
							}
							cursor.close();
							db.close(); // closing connection

							// returning
							return dailymotion;
						}
						
						/**
						 * Removes the dailymotion rows under one tag; other tags and tables are
						 * unaffected.
						 */
						public void deleteDailymotion(String IsHomePage){
							SQLiteDatabase db = this.getWritableDatabase();	
							
							db.delete(dailymotion_table, dailymotion_IsHomePage + " = ?", new String[] { String.valueOf(IsHomePage) });
							
							db.close(); // Closing database connection
						}

}
