/*
 * Holds one YouTube video entry in public fields whose names Gson's default naming matches to JSON
 * keys, so the fields can be filled without the setters. Each getter and setter pair only reads or
 * writes one field.
 */
package com.lorberen.datamodel;

import android.graphics.Bitmap;

public class Youtube {
	
	public String InsertDate;
	/**
	 * Views and dates are text as received, so numeric order needs parsing first: as strings,
	 * "900" sorts after "1000".
	 */
	public String NumberOfViews;
	public String PublishDate;
	public String SenderName;
	public String ThumbnailURL;
	public String VideoID;
	public String VideoName;
	public String VideoTime;
	public String VideoURL;
	
	/**
	 * Null until setBitmapThumbnailURL or a direct write stores an image; setting ThumbnailURL
	 * does not fill it.
	 */
	public Bitmap BitmapThumbnailURL;
	
	public String getInsertDate() {
		return InsertDate;
	}
	public void setInsertDate(String insertDate) {
		InsertDate = insertDate;
	}
	public String getNumberOfViews() {
		return NumberOfViews;
	}
	public void setNumberOfViews(String numberOfViews) {
		NumberOfViews = numberOfViews;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}
	public String getSenderName() {
		return SenderName;
	}
	public void setSenderName(String senderName) {
		SenderName = senderName;
	}
	public String getThumbnailURL() {
		return ThumbnailURL;
	}
	public void setThumbnailURL(String thumbnailURL) {
		ThumbnailURL = thumbnailURL;
	}
	public String getVideoID() {
		return VideoID;
	}
	public void setVideoID(String videoID) {
		VideoID = videoID;
	}
	public String getVideoName() {
		return VideoName;
	}
	public void setVideoName(String videoName) {
		VideoName = videoName;
	}
	public String getVideoTime() {
		return VideoTime;
	}
	public void setVideoTime(String videoTime) {
		VideoTime = videoTime;
	}
	public String getVideoURL() {
		return VideoURL;
	}
	public void setVideoURL(String videoURL) {
		VideoURL = videoURL;
	}
	public Bitmap getBitmapThumbnailURL() {
		return BitmapThumbnailURL;
	}
	public void setBitmapThumbnailURL(Bitmap bitmapThumbnailURL) {
		BitmapThumbnailURL = bitmapThumbnailURL;
	}

}
