/*
 * Holds one Vine post. VineListParser has Gson fill these public fields by matching each JSON key
 * to the exact field name, so renaming a field without the key leaves it null after parsing. Each
 * getter and setter pair only reads or writes one field, and callers may also use the fields
 * directly.
 */
package com.lorberen.datamodel;

import android.graphics.Bitmap;

public class Vine {

	public String VineAvatarUrl;
	/**
	 * Stays null until setBitmapVineAvatarUrl or a direct write stores an image; nothing here
	 * derives it from VineAvatarUrl.
	 */
	public Bitmap BitmapVineAvatarUrl;
	
	/**
	 * Likewise separate from VineThumbnailUrl: setting the URL leaves this Bitmap untouched.
	 */
	public Bitmap BitmapThumbnailUrl;
	
	/**
	 * Counts are kept as the text received, so sorting them needs a number parse first; as
	 * strings, "9" orders after "10".
	 */
	public String VineCommentCounts;
	public String VineDescription;
	public String VineID;
	public String VineLikeCounts;
	public String VineLoopsCounts;
	public String VineMediaCreatedDate;
	/**
	 * Only the URL is held; no code in this class fetches the media.
	 */
	public String VineMediaUrl;
	public String VineThumbnailUrl;
	public String VineUserID;
	public String VineUserName;
	
	public String getVineAvatarUrl() {
		return VineAvatarUrl;
	}
	public void setVineAvatarUrl(String vineAvatarUrl) {
		VineAvatarUrl = vineAvatarUrl;
	}
	
	
	public Bitmap getBitmapVineAvatarUrl() {
		return BitmapVineAvatarUrl;
	}
	public void setBitmapVineAvatarUrl(Bitmap BitmapvineAvatarUrl) {
		BitmapVineAvatarUrl = BitmapvineAvatarUrl;
	}
	
	
	public Bitmap getBitmapThumbnailUrl() {
		return BitmapThumbnailUrl;
	}
	public void setBitmapThumbnailUrl(Bitmap BitmapVineThumbnailUrl) {
		BitmapThumbnailUrl = BitmapVineThumbnailUrl;
	}
	public String getVineCommentCounts() {
		return VineCommentCounts;
	}
	public void setVineCommentCounts(String vineCommentCounts) {
		VineCommentCounts = vineCommentCounts;
	}
	public String getVineDescription() {
		return VineDescription;
	}
	public void setVineDescription(String vineDescription) {
		VineDescription = vineDescription;
	}
	public String getVineID() {
		return VineID;
	}
	public void setVineID(String vineID) {
		VineID = vineID;
	}
	public String getVineLikeCounts() {
		return VineLikeCounts;
	}
	public void setVineLikeCounts(String vineLikeCounts) {
		VineLikeCounts = vineLikeCounts;
	}
	public String getVineLoopsCounts() {
		return VineLoopsCounts;
	}
	public void setVineLoopsCounts(String vineLoopsCounts) {
		VineLoopsCounts = vineLoopsCounts;
	}
	public String getVineMediaCreatedDate() {
		return VineMediaCreatedDate;
	}
	public void setVineMediaCreatedDate(String vineMediaCreatedDate) {
		VineMediaCreatedDate = vineMediaCreatedDate;
	}
	public String getVineMediaUrl() {
		return VineMediaUrl;
	}
	public void setVineMediaUrl(String vineMediaUrl) {
		VineMediaUrl = vineMediaUrl;
	}
	public String getVineThumbnailUrl() {
		return VineThumbnailUrl;
	}
	public void setVineThumbnailUrl(String vineThumbnailUrl) {
		VineThumbnailUrl = vineThumbnailUrl;
	}
	public String getVineUserID() {
		return VineUserID;
	}
	public void setVineUserID(String vineUserID) {
		VineUserID = vineUserID;
	}
	public String getVineUserName() {
		return VineUserName;
	}
	public void setVineUserName(String vineUserName) {
		VineUserName = vineUserName;
	}
	
}
