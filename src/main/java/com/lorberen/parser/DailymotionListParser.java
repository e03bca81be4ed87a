/*
 * Turns a response string into Dailymotion records. The text is unwrapped from a "Results" member
 * when present, then Gson reads it as an array or, failing that, as one object placed in a
 * one-item list. Exceptions are logged, not thrown.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.Dailymotion;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailymotionListParser {

	/**
	 * Parse Dailymotion from JsonString text.
	 */
	public List<Dailymotion> parseDailymotionList(String joResult) {
		List<Dailymotion> dailymotionList = new ArrayList<Dailymotion>();
		try {
			String jsonText;
			
			JSONObject jObj;
			
			try {
				jObj = new JSONObject(joResult);
				// getString renders an array value as JSON text, so {"Results":[{..},{..}]} gives
				// the array text and later a two-item list.
				jsonText = jObj.getString("Results");
			} catch (JSONException e) {
				jsonText = joResult;
			}
			
			
			JsonParser jsonParser = new JsonParser();
			Gson gson = new Gson();
			
			try{
				JsonArray jsonArray = jsonParser.parse(jsonText).getAsJsonArray();
				Type listType = new TypeToken<List<Dailymotion>>(){}.getType();
				dailymotionList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<Dailymotion>(){}.getType();
				Dailymotion dailymotion = gson.fromJson(jsonObject1.toString(),listType);
				dailymotionList.add(dailymotion);
				
			}

		} catch (Exception e) {
			// Only reached with the list still empty, since every failing step comes before any
			// element is stored.
			Log.e("Error:Dailymotion Parse", e.toString());
		}
		return dailymotionList;
	} 
}
