/*
 * Builds the analytics database on first open by running a bundled SQL script, one statement at a
 * time, from SQLiteOpenHelper's onCreate. The constructor derives both the file location and the
 * script name from the same database name, so the two stay paired.
 */
package cn.taldeno.analyse.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Opens the database file name in storageDirectory, creating it from the SQL script
 * &lt;name without .db&gt;_create_&lt;version&gt;.sql found under scriptDirectory (e.g. analytics_create_1.sql).
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {

	private final URL scriptDirectory;
	private final String scriptPrefix;
	private final int version;

	public SQLiteAssetHelper(Context context, URL scriptDirectory, String name, String storageDirectory,
			SQLiteDatabase.CursorFactory factory, int version) {
		// Passing the joined path as the helper's name places the file in storageDirectory.
		super(context, new File(storageDirectory, name).getPath(), factory, version);
		this.scriptDirectory = scriptDirectory;
		// Only a trailing .db is stripped: analytics.db gives analytics, and a name without .db is
		// used whole.
		this.scriptPrefix = name.replaceFirst("\\.db$", "");
		this.version = version;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String script = scriptDirectory + "/" + scriptPrefix + "_create_" + version + ".sql";
		try (InputStream in = new URL(script).openStream(); Scanner statements = new Scanner(in, "UTF-8")) {
			// Splitting on every semicolon means no statement may hold a semicolon inside a string
			// literal or a trigger body, or it would be cut in two.
			statements.useDelimiter(";");
			while (statements.hasNext()) {
				String sql = statements.next().trim();
				// Whitespace after the last semicolon yields an empty piece, which is skipped
				// here.
				if (!sql.isEmpty()) {
					db.execSQL(sql);
				}
			}
		} catch (IOException e) {
			// A missing or unreadable script fails the open instead of silently leaving the tables
			// uncreated.
			throw new IllegalStateException("cannot read " + script, e);
		}
	}

	/**
	 * Only version 1 exists, and no upgrade script is bundled.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
