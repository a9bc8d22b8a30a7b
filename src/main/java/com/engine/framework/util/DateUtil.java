/*
 * Converts between strings and Dates with SimpleDateFormat, defaulting to a date-time pattern. It
 * also compares Dates field by field through the deprecated Date getters, which read the default
 * time zone.
 */
package com.engine.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{
	public final String dateFormat = "yyyy-MM-dd";
	public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
	
	public static Date toDate( String d)
	{  
		return toDate( d, dateTimeFormat);
	}
	
	/**
	 * A new formatter is built on every call. On text that does not fit the pattern, the stack
	 * trace is printed and null is returned, so callers must check for null.
	 */
	public static Date toDate( String d, String format)
	{  
		SimpleDateFormat sdf = new SimpleDateFormat( format);
		
		Date date = null;
		
		try{ date = sdf.parse( d); }catch(Exception e){ e.printStackTrace();};
		
		return date;
	}
	
	public static String toDate( Date date)
	{
		return toDate( date, dateTimeFormat);
	}
	
	public static String toDate( Date date, String format)
	{
		SimpleDateFormat sdf = new SimpleDateFormat( format);
		
		String d = null;
		
		try{ d = sdf.format( date); }catch( Exception e){ e.printStackTrace();};
		
		return d;
	}
	
	public static boolean isToday( Date d)
	{
		Date now = new Date();
		
		// Same calendar day in the default time zone, read as match() reads its fields
		return now.getYear() == d.getYear() && now.getMonth() == d.getMonth() && now.getDate() == d.getDate();
	}
	
	// Compares two dates down to the minute
	public static boolean match( Date d1, Date d2)
	{
		boolean match = false;
		
		// Seconds and milliseconds are ignored: 10:15:03 and 10:15:59 on the same day match, while
		// 10:15:59 and 10:16:00 do not.
		if( d1.getYear() == d2.getYear() && 
			d1.getMonth() == d2.getMonth() && 
			d1.getDate() == d2.getDate() && 
			d1.getHours() == d2.getHours() && 
			d1.getMinutes() == d2.getMinutes())
			match = true;
		
		return match;
	}

}
