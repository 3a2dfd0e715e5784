/*
 * Opens the analytics SQLite database as soon as an instance is built. It locates the bundled
 * creation script on the classpath and hands its directory, the database name, the app's private
 * files path and VERSION to SQLiteAssetHelper. It keeps a writable handle in db for subclasses.
 */
package cn.taldeno.analyse.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.taldeno.analyse.sqlite.SQLiteAssetHelper;

import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("NewApi")
public class AnalyticsDB {
	protected SQLiteDatabase db;
	private static final String DB_NAME = "analytics.db";
	public static final int VERSION = 1;
	private SQLiteAssetHelper mSQLiteHelper;
	public AnalyticsDB(Context context) {
		String path = context.getFilesDir().getAbsolutePath();
		// The script must sit beside this class in its package; when getResource finds nothing it
		// returns null and toString throws NullPointerException.
		String scriptUrl = AnalyticsDB.class.getResource("analytics_create_1.sql").toString();
		// Cutting at the last slash drops the file name, so a URL ending in
		// /dao/analytics_create_1.sql becomes one ending in /dao.
		String scriptDir = scriptUrl.substring(0, scriptUrl.lastIndexOf("/"));
		URL url = null;
		try {
			url = new URL(scriptDir);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		mSQLiteHelper = new SQLiteAssetHelper(context, url, DB_NAME, path, null, VERSION);
		db = mSQLiteHelper.getWritableDatabase();
	}
}
