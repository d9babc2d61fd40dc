package com.torvefen.bondis.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.torvefen.bondis.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class for installing the database from the APK assets to internal or
 * external storage. Also checks if the database is installed or not.
 */
public class DatabaseInstaller {
	private Context context;
	private AppPreferences preferences;

	public DatabaseInstaller(Context ctx) {
		this.context = ctx;
		preferences = new AppPreferences(ctx);
	}
	
	// Location 1 is internal storage, 2 is external storage
	private File getDatabaseFile(int location) {
		File dbFile = null;
		switch(location) {
			case 1:
				dbFile = getInternalDatabaseFile();
				break;
			case 2: 
				dbFile = getExternalDatabaseFile();
				break;
			default:
				break;
		}
		return dbFile;
	}
	
	/**
	 * Joins icons/ic_1 through icons/ic_N into outFile in numeric order, where N is the number of
	 * entries under icons. For example, 3 entries give ic_1, ic_2, ic_3. If a number in that
	 * sequence has no asset, open() throws.
	 */
	private void copyIconAssets(File outFile) throws IOException {
		AssetManager assets = context.getAssets();
		String[] imgAssets = assets.list("icons");
		OutputStream os = new FileOutputStream(outFile);
		
		byte[] buff = new byte[1024];
		
		for(int i = 0; i < imgAssets.length; ++i) {
			InputStream imgIn = assets.open("icons/ic_" + Integer.toString(i + 1));
			
			// Copy bytes from in to out
			for(int ch = imgIn.read(buff); ch != -1; ch = imgIn.read(buff)) {
				os.write(buff, 0, ch);
			}
			
			imgIn.close();
		}

		os.flush();
		os.close();
	}
	
	private File getInternalDatabaseFile() {
		return context.getDatabasePath("bondis.db");
	}

	private File getExternalDatabaseFile() {
		// Database file on external storage
		File sdCard = Environment.getExternalStorageDirectory();
		File appDir = new File(sdCard, "Android/data/" + context.getPackageName());
		return new File(appDir, "bondis.db");
	}

	private boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	private boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();

		return Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}
	
	// Check if database needs to be installed
	public boolean needsInstall() {
		boolean result = true;
		
		if(preferences.getDbVersion() >= 3) {
			switch(preferences.getDbLocation()) {
				case 0: result = true;
					break;
				case 1: result = !getInternalDatabaseFile().exists();
					break;
				case 2: result = !(isExternalStorageReadable() && getExternalDatabaseFile().exists());
					break;
				default: result = false;
					break;
			}
		}
		return result;
	}
	
	/**
	 * Opened read-only. A stored location other than 1 or 2 makes f null, so this call throws.
	 */
	public SQLiteDatabase openDatabase() {
		File f = getDatabaseFile(preferences.getDbLocation());
		return SQLiteDatabase.openDatabase(f.getAbsolutePath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public void install() {
		// If external storage is mounted, create database file there.
		// Otherwise, create it internally.
		int dbLoc = isExternalStorageMounted() ? 2
				: 1;

		try {
			File dbFile = getDatabaseFile(dbLoc);
			
			if(dbFile.exists()) {
				dbFile.delete();
			}
			
			dbFile.getParentFile().mkdirs();
			dbFile.createNewFile();
			
			// Assemble the database file from the asset chunks
			copyIconAssets(dbFile);
			
			// Preferences are written only after the copy finishes, so a failed copy leaves them
			// unchanged.
			preferences.setDbLocation(dbLoc);

			preferences.setDbVersion(3);
			
		} catch(Exception e) {
			// Failures are only logged; install() returns normally either way.
			Log.e("BONDIS", "Error creating file", e);
		}
	}
}
