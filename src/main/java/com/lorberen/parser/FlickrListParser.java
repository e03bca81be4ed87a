/*
 * Converts a response string into a list of Flickr records, accepting a bare JSON array, a single
 * object, or either one wrapped in a "Results" member of an outer object. Parse failures are
 * logged and yield an empty list instead of an exception.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.Flickr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FlickrListParser {

	/**
	 * Parse Flickr from JsonString text.
	 */
	public List<Flickr> parseFlickrList(String joResult) {
		List<Flickr> flickrList = new ArrayList<Flickr>();
		try {
			String jsonText;
			
			JSONObject jObj;
			
			try {
				jObj = new JSONObject(joResult);
				jsonText = jObj.getString("Results");
			} catch (JSONException e) {
				// A bare array like "[{...}]" is not a JSON object, so its JSONException routes
				// the whole input here unchanged.
				jsonText = joResult;
			}
			
			
			JsonParser jsonParser = new JsonParser();
			Gson gson = new Gson();
			
			try{
				JsonArray jsonArray = jsonParser.parse(jsonText).getAsJsonArray();
				Type listType = new TypeToken<List<Flickr>>(){}.getType();
				// Gson builds a new list, which replaces the empty one created above.
				flickrList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<Flickr>(){}.getType();
				Flickr flickr = gson.fromJson(jsonObject1.toString(),listType);
				flickrList.add(flickr);
				
			}

		} catch (Exception e) {
			Log.e("Error:Flickr Parse", e.toString());
		}
		return flickrList;
	}
	
	
}
