/*
 * Holds the photo folder name and copies the files bundled in the same-named assets folder into
 * that folder on external storage. The copy can be repeated, as files already present are left
 * alone.
 */
package app.ixrolin.weatherId.item;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Cons {
	/** The folder on external storage that holds the saved photos. */
	public static final String FOLDER_NAME = "Weats";

	/**
	 * Copies each file of the assets folder FOLDER_NAME into FOLDER_NAME on external storage,
	 * leaving files that are already there.
	 */
	public static void copyReadAssets(Context context) {
		AssetManager assets = context.getAssets();
		File dir = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME);
		// The result is not checked; if the folder cannot be made, the first FileOutputStream
		// throws and the catch logs it.
		dir.mkdirs();
		try {
			for (String name : assets.list(FOLDER_NAME)) {
				File out = new File(dir, name);
				// Existing files are skipped, so a repeated call overwrites nothing, including a
				// user's file with the same name.
				if (out.exists()) {
					continue;
				}
				InputStream in = assets.open(FOLDER_NAME + "/" + name);
				OutputStream os = new FileOutputStream(out);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					os.write(buffer, 0, n);
				}
				os.close();
				in.close();
			}
		} catch (Exception e) {
			Log.e("Weats", "Error copying assets: " + e);
		}
	}
}
