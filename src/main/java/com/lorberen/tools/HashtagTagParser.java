/*
 * Marks up #hashtags and @mentions in a text with HTML font tags of one colour, and the three
 * public methods differ only in that colour. Each method first collects every hashtag match and
 * replaces each distinct tag throughout the string. The mention pass then runs on that result, and
 * the marked-up string is returned.
 */
package com.lorberen.tools;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashtagTagParser {
	
	Context mContext;
	public HashtagTagParser(Context context)
	{
		mContext = context;
	}
	
	public String getHomePageHastagTagParse(String valueContent)
	{
		/** HASHTAG */
		 String strHastag = valueContent;
		 // The second alternative also takes runs of non-word characters, so "#!!" at the end of
		 // the text captures "!!" and is wrapped as well.
		 Pattern HastagPattern = Pattern.compile("#(\\w+|\\W+)");
		 Matcher Hastagmat = HastagPattern.matcher(strHastag);
		 List<String> strgHastag = new ArrayList<String>();

		 while (Hastagmat.find()) {
			 strgHastag.add(Hastagmat.group(1));
		 }

		 for (int i = 0; i < strgHastag.size(); i++) {
			 // All matches are collected before any replacement, so the "#" inside the inserted
			 // colour values is never scanned as a hashtag.
			 // A repeated tag is wrapped once, and "#art" leaves "#artist" alone.
			 if (strgHastag.indexOf(strgHastag.get(i)) < i) continue;
			 // Pattern.quote stops a captured tag from acting as a regex. Matcher.quoteReplacement
			 // keeps a "$" or backslash in the tag literal in the replacement.
			 strHastag = strHastag.replaceAll("#" + Pattern.quote(strgHastag.get(i)) + "(?!\\w)", Matcher.quoteReplacement("<font color='#FFFFFF'>"
					 + "#" + strgHastag.get(i) + "</font>"));
		 }

		 /** TAG */
		 String strTag = strHastag;
		 // A mention is made of letters, digits, "_" and "-". The inserted font tags contain no
		 // "@", so the hashtag pass adds nothing for this pass to find.
		 Pattern TagPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
		 Matcher Tagmat = TagPattern.matcher(strTag);
		 List<String> strgTag = new ArrayList<String>();

		 while (Tagmat.find()) {
			 strgTag.add(Tagmat.group(1));
		 }

		 for (int i = 0; i < strgTag.size(); i++) {
			 // Skips a name already seen, because its first replaceAll wrapped every occurrence
			 // and a second pass would nest another font tag inside. The lookahead keeps "@ann"
			 // from matching inside "@anna".
			 if (strgTag.indexOf(strgTag.get(i)) < i) continue;
			 strTag = strTag.replaceAll("@" + Pattern.quote(strgTag.get(i)) + "(?![A-Za-z0-9_-])", Matcher.quoteReplacement("<font color='#FFFFFF'>"
					 + "@" + strgTag.get(i) + "</font>"));
		 }
		 
		 return strTag;
	}

	/**
	 * Runs the same two passes as getHomePageHastagTagParse with a different colour. valueContent
	 * must not be null, because Pattern.matcher throws on null.
	 */
	public String getHastagTagParse(String valueContent) {
		/** HASHTAG */
		 String strHastag = valueContent;
		 Pattern HastagPattern = Pattern.compile("#(\\w+|\\W+)");
		 Matcher Hastagmat = HastagPattern.matcher(strHastag);
		 List<String> strgHastag = new ArrayList<String>();

		 while (Hastagmat.find()) {
			 strgHastag.add(Hastagmat.group(1));
		 }

		 for (int i = 0; i < strgHastag.size(); i++) {
			 // A repeated tag is wrapped once, and "#art" leaves "#artist" alone.
			 if (strgHastag.indexOf(strgHastag.get(i)) < i) continue;
			 strHastag = strHastag.replaceAll("#" + Pattern.quote(strgHastag.get(i)) + "(?!\\w)", Matcher.quoteReplacement("<font color='#44CCF6'>"
					 + "#" + strgHastag.get(i) + "</font>"));
		 }

		 /** TAG */
		 String strTag = strHastag;
		 Pattern TagPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
		 Matcher Tagmat = TagPattern.matcher(strTag);
		 List<String> strgTag = new ArrayList<String>();

		 while (Tagmat.find()) {
			 strgTag.add(Tagmat.group(1));
		 }

		 for (int i = 0; i < strgTag.size(); i++) {
			 if (strgTag.indexOf(strgTag.get(i)) < i) continue;
			 strTag = strTag.replaceAll("@" + Pattern.quote(strgTag.get(i)) + "(?![A-Za-z0-9_-])", Matcher.quoteReplacement("<font color='#44CCF6'>"
					 + "@" + strgTag.get(i) + "</font>"));
		 }
		 
		 return strTag;
	}
	
	/**
	 * Runs the same passes with a third colour. A change to the patterns or to the duplicate
	 * skipping has to be made in all three methods to keep them alike.
	 */
	public String getInstagramHastagTagParse(String valueContent)
	{
		 /** HASHTAG */
		 String strHastag = valueContent;
		 Pattern HastagPattern = Pattern.compile("#(\\w+|\\W+)");
		 Matcher Hastagmat = HastagPattern.matcher(strHastag);
		 List<String> strgHastag = new ArrayList<String>();

		 while (Hastagmat.find()) {
			 strgHastag.add(Hastagmat.group(1));
		 }

		 for (int i = 0; i < strgHastag.size(); i++) {
			 // A repeated tag is wrapped once, and "#art" leaves "#artist" alone.
			 if (strgHastag.indexOf(strgHastag.get(i)) < i) continue;
			 strHastag = strHastag.replaceAll("#" + Pattern.quote(strgHastag.get(i)) + "(?!\\w)", Matcher.quoteReplacement("<font color='#3f729b'>"
					 + "#" + strgHastag.get(i) + "</font>"));
		 }

		 /** TAG */
		 String strTag = strHastag;
		 Pattern TagPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
		 Matcher Tagmat = TagPattern.matcher(strTag);
		 List<String> strgTag = new ArrayList<String>();

		 while (Tagmat.find()) {
			 strgTag.add(Tagmat.group(1));
		 }

		 for (int i = 0; i < strgTag.size(); i++) {
			 if (strgTag.indexOf(strgTag.get(i)) < i) continue;
			 strTag = strTag.replaceAll("@" + Pattern.quote(strgTag.get(i)) + "(?![A-Za-z0-9_-])", Matcher.quoteReplacement("<font color='#3f729b'>"
					 + "@" + strgTag.get(i) + "</font>"));
		 }
		 
		 return strTag;
	}
}
