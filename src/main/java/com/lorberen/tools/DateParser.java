/*
 * Turns a past java.sql.Date into a relative phrase (a count of minutes, hours, days, months or
 * years followed by a suffix), with every word taken from string resources. getTimeAgo measures
 * whole minutes from now through getTimeDistanceInMinutes and picks a bucket from fixed minute
 * ranges. Both methods read the clock through currentDate. The static methods use the Context
 * passed to getTimeAgo, not the one the constructor stores.
 */
package com.lorberen.tools;

import android.content.Context;

import com.lorberen.soshlapps.R;

import java.util.Calendar;
import java.util.Date;

public class DateParser { 
	
	Context mContext;
	public DateParser(Context context)
	{
		mContext = context;
	}
	
	/**
	 * Builds a fresh Calendar, so each call reads the clock again.
	 */
	public static Date currentDate()
	{
		Calendar calendar = Calendar.getInstance();
	    return calendar.getTime();
	}
	
	/**
	 * Returns null for a null date, for a time after now, or for a time at or before the epoch.
	 * Otherwise builds a resource-based phrase and adds the suffix. For example, 150 minutes falls
	 * in 90–1439 and reads "about 3" hours, because 150 / 60 is 2.5, which rounds up.
	 */
	public static String getTimeAgo(java.sql.Date createdAt, Context ctx) {
		if (createdAt == null)
		  return null;
		long timeAgo = createdAt.getTime();
		long curDate = currentDate().getTime();
		
		if (timeAgo > curDate || timeAgo <= 0) {
		  return null;
		}
		String timeAgoStr = null;

		int distanceInMinutes = getTimeDistanceInMinutes(timeAgo);
		// The buckets run without gaps: 0, 1, 2–44 minutes, 45–89 (an hour), 90–1439 (hours),
		// 1440–2519 (one day), up to 43199 (days), up to 86399 (a month), up to 525599 (months),
		// and then the year phrases. Anything from 1051200 on falls to the final branch.
		if (distanceInMinutes == 0) {
		  timeAgoStr = ctx.getResources().getString(R.string.date_util_term_less) + " " + ctx.getResources().getString(R.string.date_util_term_a) + " "
		    + ctx.getResources().getString(R.string.date_util_unit_minute);
		} else if (distanceInMinutes == 1) {
		  timeAgoStr = "1 " + ctx.getResources().getString(R.string.date_util_unit_minute);
		} else if (distanceInMinutes >= 2 && distanceInMinutes <= 44) {
		  timeAgoStr = distanceInMinutes + " " + ctx.getResources().getString(R.string.date_util_unit_minutes);
		} else if (distanceInMinutes >= 45 && distanceInMinutes <= 89) {
		  timeAgoStr = ctx.getResources().getString(R.string.date_util_prefix_about) + " " + ctx.getResources().getString(R.string.date_util_term_an)
		    + " " + ctx.getResources().getString(R.string.date_util_unit_hour);
		} else if (distanceInMinutes >= 90 && distanceInMinutes <= 1439) {
		  timeAgoStr = ctx.getResources().getString(R.string.date_util_prefix_about) + " " + (Math.round(distanceInMinutes / 60f)) + " "
		    + ctx.getResources().getString(R.string.date_util_unit_hours);
		} else if (distanceInMinutes >= 1440 && distanceInMinutes <= 2519) {
		  timeAgoStr = "1 " + ctx.getResources().getString(R.string.date_util_unit_day);
		} else if (distanceInMinutes >= 2520 && distanceInMinutes <= 43199) {
		  // Days are 1440 minutes, rounded, for example 4000 / 1440 gives 3.
		  timeAgoStr = (Math.round(distanceInMinutes / 1440f)) + " " + ctx.getResources().getString(R.string.date_util_unit_days);
		} else if (distanceInMinutes >= 43200 && distanceInMinutes <= 86399) {
		  timeAgoStr = ctx.getResources().getString(R.string.date_util_prefix_about) + " " + ctx.getResources().getString(R.string.date_util_term_a)
		    + " " + ctx.getResources().getString(R.string.date_util_unit_month);
		} else if (distanceInMinutes >= 86400 && distanceInMinutes <= 525599) {
		  // Integer division happens before Math.round, so months truncate instead of rounding.
		  // For example, 120000 minutes gives 120000 / 43200 = 2, although the ratio is about
		  // 2.78.
		  timeAgoStr = (Math.round(distanceInMinutes / 43200)) + " " + ctx.getResources().getString(R.string.date_util_unit_months);
		} else if (distanceInMinutes >= 525600 && distanceInMinutes <= 655199) {
		  timeAgoStr = ctx.getResources().getString(R.string.date_util_prefix_about) + " " + ctx.getResources().getString(R.string.date_util_term_a)
		    + " " + ctx.getResources().getString(R.string.date_util_unit_year);
		} else if (distanceInMinutes >= 655200 && distanceInMinutes <= 914399) {
		  timeAgoStr = ctx.getResources().getString(R.string.date_util_prefix_over) + " " + ctx.getResources().getString(R.string.date_util_term_a)
		    + " " + ctx.getResources().getString(R.string.date_util_unit_year);
		} else if (distanceInMinutes >= 914400 && distanceInMinutes <= 1051199) {
		  timeAgoStr = ctx.getResources().getString(R.string.date_util_prefix_almost) + " 2 " + ctx.getResources().getString(R.string.date_util_unit_years);
		} else {
		  // The same integer division as for months applies here: 1500000 / 525600 gives 2, not
		  // the 3 that rounding 2.85 would give.
		  timeAgoStr = ctx.getResources().getString(R.string.date_util_prefix_about) + " " + (Math.round(distanceInMinutes / 525600)) + " "
		    + ctx.getResources().getString(R.string.date_util_unit_years);
		}

		// Every non-null result ends with a space followed by the suffix resource.
		return timeAgoStr + " " + ctx.getResources().getString(R.string.date_util_suffix);

  }
	
	
	private static int getTimeDistanceInMinutes(long time) {
		long timeDistance = currentDate().getTime() - time;
		// Integer division by 1000 and then by 60 drops partial minutes before Math.round sees the
		// value, so 119 seconds counts as 1 minute and 59 seconds as 0. Taking the absolute value
		// makes the order of the two times irrelevant.
		return Math.round(Math.abs(timeDistance) / 1000 / 60);
	}
}
