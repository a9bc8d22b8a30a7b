/*
 * Encrypts and decrypts strings and calendar dates with one jasypt text encryptor, keyed once in
 * the static initializer and shared by every method. Dates pass through the MM/dd/yyyy pattern, so
 * the time of day is lost and a decrypted date falls at midnight in the default time zone.
 */
package com.engine.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jasypt.util.text.BasicTextEncryptor;

public class EncryptionUtil
{
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static BasicTextEncryptor encryptor = new BasicTextEncryptor();
	
	static{
		encryptor.setPassword("ENCRYPTION_PASSWORD_PLACEHOLDER");
	}
	
	public static String encryptDate( Date date)
	{
		String dateString = dateFormat.format( date);

		return encryptor.encrypt( dateString);
	}
	
	public static Date decryptDate( String dateString)
	{
		dateString = encryptor.decrypt( dateString);

		// Returns null when the decrypted text is not a date in that pattern.
		try{
			return dateFormat.parse( dateString);
		}catch( ParseException e){ }

		return null;
	}
	
	public static String encryptString( String stringValue)
	{
		return encryptor.encrypt( stringValue);
	}
	
	public static String decryptString( String stringValue)
	{
		return encryptor.decrypt( stringValue);
	}	
}
