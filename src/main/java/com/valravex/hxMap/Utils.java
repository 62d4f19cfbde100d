/*
 * Reads a whole asset file into a string.
 */
package com.valravex.hxMap;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

	/**
	 * The asset's whole text, read as UTF-8, or null where it can't be read.
	 */
	public static String loadJSONFromAsset(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies in 4096-byte chunks until read returns -1, so the asset's size need not be
			// known.
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			is.close();
			// Decoding only once all bytes are in keeps a multi-byte character that spans two
			// chunks whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			Log.e("Utils", "can't read " + fileName, e);
			return null;
		}
	}
}
