/*
 * Reads device state through Android system services: battery level, a telephony device id with a
 * Wi-Fi MAC fallback, the first non-loopback IPv4 address, whether an active network exists, and
 * the app's package info. Each call queries the system afresh; nothing is cached.
 */
package com.engine.framework.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.engine.framework.activity.AbstractActivity;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class PhoneUtil
{	
	// Returns the battery percentage, or 50 when it cannot be read
	public static float getBatteryLevel( AbstractActivity activity)
	{
		// A null receiver returns the last sticky battery broadcast without registering anything.
		// A level of 45 on a scale of 100 gives 45.0.
		Intent batteryIntent = activity.registerReceiver( null, new IntentFilter( Intent.ACTION_BATTERY_CHANGED));
		int level = batteryIntent.getIntExtra( "level", -1);
		int scale = batteryIntent.getIntExtra( "scale", -1);
		
		if( level != -1 && scale != -1)
		    return ((float)level / (float)scale) * 100.0f; 

		return 50.0f;
	}
	
	public static String getImei( AbstractActivity activity) 
	{
		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService( Context.TELEPHONY_SERVICE);
		
		return telephonyManager.getDeviceId();
	}
	
	public static String getIpAddress()
	{
		try{
			// Interfaces and their addresses are scanned in enumeration order, and the first IPv4
			// match wins. A SocketException is logged and null is returned.
			final List<NetworkInterface> nilist = Collections.list( NetworkInterface.getNetworkInterfaces());

			for( final NetworkInterface ni : nilist){
			    List<InetAddress> ialist = Collections.list( ni.getInetAddresses());

			    for( final InetAddress address : ialist){
			        String ipv4 = address.getHostAddress();

			        if( !address.isLoopbackAddress() && InetAddressUtils.isIPv4Address( ipv4))
			        	return ipv4;
			    }
			}
		}catch( SocketException ex){
		    Log.e( "Global", ex.toString(), ex);
		}
		
		return null;
	}
	
	public static String getDeviceID( AbstractActivity activity)
	{
	    TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService( Context.TELEPHONY_SERVICE);
	    String deviceId = telephonyManager.getDeviceId();
	    
	    // When telephony returns no id, the Wi-Fi connection's MAC address stands in.
	    if( deviceId == null) 
	    { 
	    	WifiManager wifiMan = (WifiManager) activity.getSystemService( Context.WIFI_SERVICE);
	    	WifiInfo wifiInf = wifiMan.getConnectionInfo();
	    	
	        deviceId = wifiInf.getMacAddress();
	    }
	    
	    return deviceId;
	}
	
	public boolean isNetworkAvailable( AbstractActivity parent)
	{
	    ConnectivityManager connectivityManager = ( ConnectivityManager) parent.getSystemService( Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    
	    // Returns true whenever an active network entry exists; its connected state is not read.
	    if( activeNetworkInfo != null)
	        return true;
	    
	    return false;
	}
	
	public PackageInfo getApplicationVersion( AbstractActivity parent)
	{
		PackageInfo pInfo = null;
		
		try{
			// Flags 0 requests basic info such as versionName and versionCode. Null is returned if
			// the package lookup fails.
			pInfo = parent.getPackageManager().getPackageInfo( parent.getPackageName(), 0);
		}catch( PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		
		return pInfo;
	}
}
