/*
 * Builds a list of HomePage records from a response string. It first takes the "Results" member of
 * an outer JSON object, if any, then lets Gson map the text as an array of records or else as a
 * single record. Any exception ends in a log entry and an empty list.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.HomePage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageListParser {

	/**
	 * Parse HomePage from JsonString text.
	 */
	public List<HomePage> parseHomePageList(String joResult) {
		List<HomePage> homePageList = new ArrayList<HomePage>();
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
				// The anonymous TypeToken subclass keeps the type List<HomePage> at runtime, which
				// a plain class literal cannot express, so Gson knows to build HomePage elements.
				Type listType = new TypeToken<List<HomePage>>(){}.getType();
				homePageList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<HomePage>(){}.getType();
				HomePage homePage = gson.fromJson(jsonObject1.toString(),listType);
				homePageList.add(homePage);
				
			}

		} catch (Exception e) {
			Log.e("Error:HomePage Parse", e.toString());
		}
		return homePageList;
	}

	
}
