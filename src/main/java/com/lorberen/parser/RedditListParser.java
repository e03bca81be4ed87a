/*
 * Produces Reddit records from a response string. The "Results" member of an outer object is used
 * when present, else the whole string. Gson then maps an array to many records, or one object to a
 * single-item list. Exceptions end in a log line and an empty list.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.Reddit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedditListParser {

	/**
	 * Parse Reddit from JsonString text.
	 */
	public List<Reddit> parseRedditList(String joResult) {
		List<Reddit> redditList = new ArrayList<Reddit>();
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
				Type listType = new TypeToken<List<Reddit>>(){}.getType();
				redditList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<Reddit>(){}.getType();
				// This TypeToken names a plain class, so it behaves like Reddit.class.
				Reddit reddit = gson.fromJson(jsonObject1.toString(),listType);
				redditList.add(reddit);
				
			}

		} catch (Exception e) {
			Log.e("Error:Reddit Parse", e.toString());
		}
		// Either Gson's list or the one created above is returned, so the caller gets a list
		// object even after a failure.
		return redditList;
	}


}
