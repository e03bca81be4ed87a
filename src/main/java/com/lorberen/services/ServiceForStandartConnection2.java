/*
 * Performs the same GET and read as the AsyncTask variant, but as a plain class. Here
 * doInBackground is an ordinary public method that runs on the caller's thread and returns the
 * body directly, or null on failure. The listener and joResult fields are only stored and read
 * back through their accessors.
 */
package com.lorberen.services;

import android.content.Context;

import com.lorberen.datamodel.ApplicationContainer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServiceForStandartConnection2{

	private String URL, joResult;
	private Context mContext;
	CallBackListener mListener;

	public ServiceForStandartConnection2(Context cntx) {
		this.mContext = cntx;
	}

	public void setListener(CallBackListener srvc){
		mListener = srvc;
	}
	
	public String getJoResult() {
		return joResult;
	}

	public void setJoResult(String JoResult) {
		this.joResult = JoResult;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	
	/**
	 * Blocks until the whole reply is read, so it must be called off the Android main thread,
	 * where network calls are rejected.
	 */
	public String doInBackground(String... params) {
		try {
				// The soshlapps.service setting (such as http://127.0.0.1:8080) replaces the scheme and host.
				String service = System.getProperty("soshlapps.service");
				if (service != null) URL = URL.replaceFirst("^[A-Za-z]+://[^/]+", service);
				HttpClient httpclint = new DefaultHttpClient();
				HttpResponse httpResponse = null;
				
				// Uses the same path rule as the task variant. A non-empty first argument appends
				// /arg/key, with the key taken from the global container. An empty or missing
				// argument requests the URL alone.
				if(params.length>0 && !"".equals(params[0]))
					httpResponse = httpclint.execute(new HttpGet(URL  + "/" + params[0] + "/" + ApplicationContainer.GlobalContainer.getKey()));
				else
					httpResponse = httpclint.execute(new HttpGet(URL));
				
				InputStream inputStream = httpResponse.getEntity().getContent();
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				StringBuilder stringBuilder = new StringBuilder();
				String bufferedStrChunk = null;
				
				// Lines are joined without separators.
				while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
					stringBuilder.append(bufferedStrChunk);
				}
				
				inputStreamReader.close();
				inputStream.close();
				bufferedReader.close();
				return stringBuilder.toString();

		} catch (Exception e) {
			e.printStackTrace();	
			return null;
		}
	}
}
