/*
 * Converts a response string into Thumblr records. It unwraps the "Results" member of an outer
 * JSON object when one exists and tries Gson on the text as an array. On any failure there, it
 * retries the text as a single object added to the list.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.Thumblr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumblrListParser {

	/**
	 * Parse Thumblr from JsonString text.
	 */
	public List<Thumblr> parseThumblrList(String joResult) {
		List<Thumblr> thumblrList = new ArrayList<Thumblr>();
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
			
			// For {"Results":{...}} the array attempt throws at getAsJsonArray, and the catch
			// below yields a one-item list.
			try{
				JsonArray jsonArray = jsonParser.parse(jsonText).getAsJsonArray();
				Type listType = new TypeToken<List<Thumblr>>(){}.getType();
				thumblrList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<Thumblr>(){}.getType();
				Thumblr thumblr = gson.fromJson(jsonObject1.toString(),listType);
				thumblrList.add(thumblr);
				
			}

		} catch (Exception e) {
			// Logging here also covers a failed fallback, and the returned list is then still
			// empty.
			Log.e("Error:Thumblr Parse", e.toString());
		}
		return thumblrList;
	}
	
	
}
