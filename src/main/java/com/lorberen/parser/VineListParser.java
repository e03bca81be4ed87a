/*
 * Parses a response string into Vine records, which Gson fills by matching JSON keys to the Vine
 * field names. The "Results" member of an outer object is used when present. An array gives many
 * records and a single object gives one. Errors are logged and give an empty list.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.Vine;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VineListParser {

	/**
	 * Parse Vine from JsonString text.
	 */
	public List<Vine> parseVineList(String joResult) {
		List<Vine> vineList = new ArrayList<Vine>();
		try {
			String jsonText;
			
			JSONObject jObj;
			
			try {
				jObj = new JSONObject(joResult);
				// Objects without a "Results" key also throw JSONException and fall back to the
				// whole input.
				jsonText = jObj.getString("Results");
			} catch (JSONException e) {
				jsonText = joResult;
			}
			
			
			JsonParser jsonParser = new JsonParser();
			Gson gson = new Gson();
			
			try{
				JsonArray jsonArray = jsonParser.parse(jsonText).getAsJsonArray();
				Type listType = new TypeToken<List<Vine>>(){}.getType();
				vineList = gson.fromJson(jsonArray.toString(), listType);
			}catch(Exception ex){
				
				JsonObject jsonObject1 = jsonParser.parse(jsonText).getAsJsonObject();			
				Type listType = new TypeToken<Vine>(){}.getType();
				Vine vine = gson.fromJson(jsonObject1.toString(),listType);
				vineList.add(vine);
				
			}

		} catch (Exception e) {
			Log.e("Error:Vine Parse", e.toString());
		}
		return vineList;
	}

	
}
