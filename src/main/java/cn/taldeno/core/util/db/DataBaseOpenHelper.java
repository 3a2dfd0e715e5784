package cn.taldeno.core.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database whose tables, indexes and version steps its listener gives.
 */
public class DataBaseOpenHelper extends SQLiteOpenHelper {

	public interface DataBaseOpenListener {

		void onVersionUpgrade(SQLiteDatabase db, int down, int up);

		/** May be null. */
		String[] getIndexSql();

		String[] getCreateSql();
	}

	private final DataBaseOpenListener listener;

	public DataBaseOpenHelper(Context context, String name, int version, DataBaseOpenListener listener) {
		super(context, name, null, version);
		this.listener = listener;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		execAll(db, listener.getCreateSql());
		execAll(db, listener.getIndexSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		listener.onVersionUpgrade(db, oldVersion, newVersion);
	}

	private static void execAll(SQLiteDatabase db, String[] statements) {
		if (statements != null) {
			for (String sql : statements) {
				db.execSQL(sql);
			}
		}
	}
}
