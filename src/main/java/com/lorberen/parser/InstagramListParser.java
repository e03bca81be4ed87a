/*
 * Reads a response string into Instagram records. On success it gives either a list from a JSON
 * array or a one-element list from a single object, after unwrapping a "Results" member when
 * present. Failures are logged and leave the result empty.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.Instagram;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InstagramListParser {

	/**
	 * Parse Instagram from JsonString text.
	 */
	public List<Instagram> parseInstagramList(String joResult) {
		List<Instagram> instagramList = new ArrayList<Instagram>();
		try {
			String jsonText;
			
			
			JSONObject jObj;
			
			try {
				jObj = new JSONObject(joResult);
				// A "Results" value holding encoded JSON as a string is returned as that string,
				// so it is parsed like a nested array or object.
				jsonText = jObj.getString("Results");
			} catch (JSONException e) {
				jsonText = joResult;
			}
			
			
			JsonParser jsonParser = new JsonParser();
			Gson gson = new Gson();
			
			try{
				JsonArray jsonArray = jsonParser.parse(jsonText).getAsJsonArray();
				Type listType = new TypeToken<List<Instagram>>(){}.getType();
				instagramList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				// Reached only when the text was not an array; getAsJsonObject throws in turn for
				// other values, such as a bare number.
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<Instagram>(){}.getType();
				Instagram instagram = gson.fromJson(jsonObject1.toString(),listType);
				instagramList.add(instagram);
				
			}

		} catch (Exception e) {
			Log.e("Error:Instagram Parse", e.toString());
		}
		return instagramList;
	}

	
}
