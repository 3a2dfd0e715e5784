package cn.taldeno.core.util.db;

import android.content.Context;
import android.database.Cursor;

/**
 * A database and its queries: each query's cursor goes to a DBQuery, which reads and closes it.
 */
public class DataBaseService {

	public interface DBQuery {
		Object onQueryResult(Cursor c);
	}

	private final DataBaseOpenHelper dbOpenHelper;

	public DataBaseService(Context context, String name, int version,
			DataBaseOpenHelper.DataBaseOpenListener listener) {
		dbOpenHelper = new DataBaseOpenHelper(context, name, version, listener);
	}

	public DataBaseOpenHelper getDbOpenHelper() {
		return dbOpenHelper;
	}

	public Object query(String sql, String[] selectionArgs, DBQuery query) {
		return query.onQueryResult(dbOpenHelper.getReadableDatabase().rawQuery(sql, selectionArgs));
	}
}
