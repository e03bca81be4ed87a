/*
 * Parses a response string into TwitterHashtag records. Text comes from the "Results" member of an
 * outer JSON object when present, otherwise from the whole input. Gson then reads it as an array,
 * or as one object stored in a one-element list when the array read fails. Exceptions are caught
 * and logged.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.TwitterHashtag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TwitterHastagListParser {

	/**
	 * Parse TwitterHashtag from JsonString text.
	 */
	public List<TwitterHashtag> parseTwitterHastagList(String joResult) {
		List<TwitterHashtag> twitterHashtagList = new ArrayList<TwitterHashtag>();
		try {
			String jsonText;
			
			JSONObject jObj;
			
			try {
				jObj = new JSONObject(joResult);
				jsonText = jObj.getString("Results");
			} catch (JSONException e) {
				jsonText = joResult;
			}			
			
			JsonParser jsonParser = new JsonParser();
			Gson gson = new Gson();
			
			try{
				JsonArray jsonArray = jsonParser.parse(jsonText).getAsJsonArray();
				Type listType = new TypeToken<List<TwitterHashtag>>(){}.getType();
				// The array is serialized back to text and parsed again by Gson against
				// List<TwitterHashtag>, which the TypeToken carries at runtime.
				twitterHashtagList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<TwitterHashtag>(){}.getType();
				TwitterHashtag twitterHashtag = gson.fromJson(jsonObject1.toString(),listType);
				twitterHashtagList.add(twitterHashtag);
				
			}
			

		} catch (Exception e) {
			// The returned list is empty whenever this handler runs.
			Log.e("Error:TwitterHastag Parse", e.toString());
		}
		return twitterHashtagList;
	}

	
}
