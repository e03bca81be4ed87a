/*
 * Static helpers that read string values by key from JSON text and log each value. One builds a
 * row per object in an array, and the other builds one list from a nested object. Both catch
 * JSONException, log it, and return whatever was collected before the failure.
 */
package com.lorberen.tools;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONCoz {

	static String TAG = "JSONCoz";
	/**
	 * Json dizisini cozumleyen metot
	 * @param con
	 * @param jsonString
	 * @param jsonTagAr
	 * @return
	 */

	// Json pareser JSONArray uyarlamasi
	public static ArrayList<String[]> JSONArrayCozumle(final Context con,String jsonString, String[] jsonTagAr){

		final ArrayList<String[]> icerik  = new ArrayList<String[]>();

		try {
			JSONArray jArr  = new JSONArray(jsonString);

			// Each element must be an object holding every key in jsonTagAr. If the third object
			// lacks one, for example, getString throws and only the first two rows are returned.
			for (int i = 0; i < jArr.length(); i++) {

				JSONObject JSONOb = jArr.getJSONObject(i);

				String[] kayit = new String[jsonTagAr.length];

				for (int j = 0; j < kayit.length; j++) {

					kayit[j] = JSONOb.getString(jsonTagAr[j]);
					Log.d(TAG, j + ". Tag: " + jsonTagAr[j] + ", değeri: " + kayit[j]);
				}

				icerik.add(kayit);
			}

		} catch (JSONException e) {
			Log.e(TAG, "JsonIndirVeListeyeGonder hata2: " + e);
		}
		Log.i(TAG,"-----------");
		return icerik;
	}
	
	//Json cozmesi yapan metot
	public static ArrayList<String> JSONObjectCozumle(final Context con, final String adres,String jsonString, String jsonTag, String[] jsonTagAr){
		// Json icerik degiskeni olusturuldu
		final ArrayList<String> icerik  = new ArrayList<String>();
		// Dis JSON nesnesinden istenen etiketteki nesne aliniyor
		try {

			final JSONObject JSONObDIS = new JSONObject(jsonString);
			// jsonTag names an object inside the outer one, and values are added in key order. A
			// missing key therefore returns only the values for the keys before it. kayit is used
			// only for its length.
			final JSONObject JSONOb = JSONObDIS.getJSONObject(jsonTag);
			
			String[] kayit = new String[jsonTagAr.length];

			for (int j = 0; j < kayit.length; j++) {
				
				icerik.add(JSONOb.getString(jsonTagAr[j]));
				Log.d(TAG, "Tag: " + jsonTagAr[j] + ", değeri: " + icerik.get(j));	
			}			

		} catch (JSONException e) {
			Log.e(TAG, "JsonIndirVeListeyeGonder hata2: " + e);
		}
		Log.d(TAG, "donus gelecek adres: " + adres);
		return icerik;
	}
		
}
