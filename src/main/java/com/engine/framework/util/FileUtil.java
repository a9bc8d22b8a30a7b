/*
 * Small file helpers for downsampled image decoding, text writing and the external storage root.
 */
package com.engine.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil
{
	public static Bitmap getImage( String path)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000 photo
		// decodes as 1000x750.
		opt.inSampleSize = 4;
		return BitmapFactory.decodeFile( path, opt);
	}
	
	public static void writeFile( File f, String data) throws IOException
	{
		// FileWriter truncates an existing file and uses the default charset. The finally block
		// closes the writer even if writing fails.
		FileWriter fstream = new FileWriter( f);
		
		BufferedWriter out = new BufferedWriter( fstream);
		
		try
		{
			out.write( data);
		}
		finally
		{
			out.close();
		}
	}
	
	public File getSdCard()
	{
		return Environment.getExternalStorageDirectory();
	}
}
