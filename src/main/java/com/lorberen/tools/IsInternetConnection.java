/*
 * Reports whether the mobile or Wi-Fi network is up, using ConnectivityManager, and can show a
 * long toast asking the user to check the connection.
 */
package com.lorberen.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class IsInternetConnection {
	
	public Context mContext;
	/**
	 * Holds the last result; it starts as false and every call overwrites it.
	 */
	private Boolean Connection;
	
	public IsInternetConnection(Context context)
	{
		Connection = false;
		mContext = context;
	}
	
	/** Checks Internet Connection */
	public Boolean isInternetConnectionControl()
	{
		ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Devices without a mobile or wifi radio return no NetworkInfo for that type
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A network that is still connecting counts as online, so the method returns true for it.
		// No other network type is checked.
		boolean is3g = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
	    boolean isWifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		
		if (!is3g && !isWifi)
		{
			Log.e("LoginActivity ", " İnternet yok");
			Connection = false;
		}
		else
		{
			Connection = true;
			Log.e("LoginActivity ", " İnternet var");
		}
		
		return Connection;
	}
	
    /** No Internet Alert Message */
    public void ConnectionAlert() { 	
    	Toast.makeText(mContext, "İnternet bağlantınızı kontrol ettikten sonra tekrar deneyiniz!"
    			, Toast.LENGTH_LONG).show();
	}
}
