/*
 * Turns a response string into Twitter records, accepting an array or a single object, either bare
 * or as the "Results" member of an outer object. Failed parses are logged and return an empty
 * list.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.Twitter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TwitterListParser {

	/**
	 * Parse Twitter from JsonString text.
	 */
	public List<Twitter> parseTwitterList(String joResult) {
		List<Twitter> twitterList = new ArrayList<Twitter>();
		try {
			String jsonText;
			
			
			JSONObject jObj;
			
			try {
				jObj = new JSONObject(joResult);
				// getString renders an object or array value as JSON text, so nested and
				// string-encoded results both end up in jsonText.
				jsonText = jObj.getString("Results");
			} catch (JSONException e) {
				jsonText = joResult;
			}			
			
			JsonParser jsonParser = new JsonParser();
			Gson gson = new Gson();
			
			try{
				JsonArray jsonArray = jsonParser.parse(jsonText).getAsJsonArray();
				Type listType = new TypeToken<List<Twitter>>(){}.getType();
				twitterList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<Twitter>(){}.getType();
				// Reached for a lone object such as {"Results":{...}}, giving a list of size one.
				Twitter twitter = gson.fromJson(jsonObject1.toString(),listType);
				twitterList.add(twitter);
				
			}

		} catch (Exception e) {
			Log.e("Error:Twitter Parse", e.toString());
		}
		return twitterList;
	}

	
}
