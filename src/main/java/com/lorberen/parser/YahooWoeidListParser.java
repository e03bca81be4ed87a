/*
 * Reads a response string into YahooWoeid records. Unwrapping first takes the "Results" member of
 * an outer JSON object when there is one. Gson then maps the text as an array, or as a single
 * object wrapped in a one-element list when that fails. Exceptions are logged, not thrown.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.YahooWoeid;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YahooWoeidListParser {

	/**
	 * Parse YahooWoeid from JsonString text.
	 */
	public List<YahooWoeid> parseYahooWoeidList(String joResult) {
		List<YahooWoeid> yahooWoeidList = new ArrayList<YahooWoeid>();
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
				Type listType = new TypeToken<List<YahooWoeid>>(){}.getType();
				yahooWoeidList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				// The same text is parsed again here; a non-object value throws again, and the
				// outer catch leaves the list empty.
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<YahooWoeid>(){}.getType();
				YahooWoeid yahooWoeid = gson.fromJson(jsonObject1.toString(),listType);
				yahooWoeidList.add(yahooWoeid);
				
			}

		} catch (Exception e) {
			Log.e("Error:YahooWoeid Parse", e.toString());
		}
		return yahooWoeidList;
	}
	
	
}
