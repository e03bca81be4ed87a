/*
 * Turns a JSON reply into a list of Youtube objects with Gson. It accepts a bare array, a single
 * object, or either of these held as a string under a "Results" key of an outer object.
 */
package com.lorberen.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorberen.datamodel.Youtube;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeListParser {

	public List<Youtube> parseYoutubeList(String joResult) {
		List<Youtube> youtubes = new ArrayList<Youtube>();
		
		try { 
			 
			 // Unwrap the "Results" field when present, otherwise parse the raw body
			 JSONObject json;			
			 try {
				   json = new JSONObject(joResult);
				   try {
				       // Example: {"Results":"[{...},{...}]"} replaces the input with the inner
				       // array text, which gives two items. Without that key the input is kept
				       // unchanged.
				       joResult = json.getString("Results");
				   } catch (JSONException e) {}
			 } catch (JSONException e) {}
			
			
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();	
			
			 try
			 {
				 // getAsJsonArray throws when the parsed value is an object, and that sends
				 // control to the single-object branch below.
				 JsonArray Jarray = parser.parse(joResult).getAsJsonArray();
				 Type listType = new TypeToken<List<Youtube>>() {}.getType();
				 youtubes = gson.fromJson(Jarray.toString(), listType);
			 }
			 catch(Exception ex1)
			 {
				 // Single object instead of an array
				 JsonObject jObject =  parser.parse(joResult).getAsJsonObject();
				 Type listType = new TypeToken<Youtube>() {}.getType();
				 Youtube youtube = gson.fromJson(jObject.toString(), listType);
				 youtubes.add(youtube);
			 }
			 
		 
		} catch (Exception ex2) {
			Log.e("Error:Youtube Parse", ex2.toString());
		}
		return youtubes;
	}
}
