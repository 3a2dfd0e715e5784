/*
 * Keeps an SQLite database with three tables: a key/value string cache, push notifications scoped
 * by city, and notices keyed by id. The generic list helpers store a whole JSON array as the cache
 * value of one key, so every add or remove reads the array through getList, edits it in memory and
 * writes it back through addCache. Push and notice rows carry a read flag and a local-time
 * timestamp filled by the column default, which the read checks and the age-based purges depend
 * on. Reads go through dbService.query with a callback that turns the cursor into a result and
 * closes it, while writes take the writable database from the open helper.
 */
package cn.taldeno.core.util.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.taldeno.analyse.store.SharedPreferencesDTO;
import cn.taldeno.core.bean.NoticeDataRec;
import cn.taldeno.core.bean.NotificationDataRec;
import cn.taldeno.core.constant.CorePreferences;
import cn.taldeno.core.reflect.ReflectUtil;
import cn.taldeno.core.util.JsonUtil;
import cn.taldeno.core.util.TextUtil;
import cn.taldeno.core.util.db.DataBaseOpenHelper;
import cn.taldeno.core.util.db.DataBaseService;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class CacheDBService {
	private final int VERSION = 1;
	private final String DB_NAME = "fh_cache";
	private final String TABLE_NAME = "table_cache";
	/**
	 * Owns the open helper for DB_NAME at VERSION; every method below reaches the database only
	 * through it.
	 */
	private DataBaseService dbService;

	/**
	 * Shared object handed out by getInstance; the public constructor can still build further
	 * independent objects.
	 */
	private static CacheDBService instance;

	public CacheDBService(Context context) {
		// The listener supplies the schema: create statements for a fresh database and upgrade
		// statements for a version change.
		dbService = new DataBaseService(context, DB_NAME, VERSION,
				new DataBaseOpenHelper.DataBaseOpenListener() {

					@Override
					public void onVersionUpgrade(SQLiteDatabase db, int down,
							int up) {

						// Only the step from version 1 to 2 is handled; it drops and recreates
						// push_table, so cached push rows are lost, while table_cache is left
						// untouched.
						if (down == 1 && up == 2) {
							db.execSQL("DROP TABLE IF EXISTS push_table");
							db.execSQL("CREATE TABLE IF NOT EXISTS push_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, pushid TEXT,city TEXT,title TEXT,message TEXT,uri TEXT,read INTEGER,timestamp DATETIME DEFAULT (datetime(CURRENT_TIMESTAMP,'localtime')) )");
							db.execSQL("CREATE TABLE IF NOT EXISTS notice_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, notice_id TEXT,city TEXT,title TEXT,message TEXT,uri TEXT,read INTEGER,timestamp DATETIME DEFAULT (datetime(CURRENT_TIMESTAMP,'localtime')) )");
							db.execSQL("CREATE TABLE IF NOT EXISTS notice_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, notice_id TEXT,city TEXT,title TEXT,message TEXT,uri TEXT,read INTEGER,timestamp DATETIME DEFAULT (datetime(CURRENT_TIMESTAMP,'localtime')) )");
						}
					}

					@Override
					public String[] getIndexSql() {
						// No index statements are supplied.
						return null;
					}

					@Override
					public String[] getCreateSql() {
						// The UNIQUE constraint on cahce_key is what lets addCache overwrite a key
						// instead of adding a second row for it.
						String[] createSql = {
								"CREATE TABLE IF NOT EXISTS table_cache(cahce_key text UNIQUE,cache_value text)",
								"CREATE TABLE IF NOT EXISTS push_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, pushid TEXT,city TEXT,title TEXT,message TEXT,uri TEXT,read INTEGER,timestamp DATETIME DEFAULT (datetime(CURRENT_TIMESTAMP,'localtime')) )",
								"CREATE TABLE IF NOT EXISTS notice_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, notice_id TEXT,city TEXT,title TEXT,message TEXT,uri TEXT,read INTEGER,timestamp DATETIME DEFAULT (datetime(CURRENT_TIMESTAMP,'localtime')) )"};
						return createSql;
					}
				});
	}
	
	/**
	 * The object is built once with the first context passed in; later calls return it and ignore
	 * their context argument.
	 */
	public static CacheDBService getInstance(Context context) {
		if (instance == null)
			instance = new CacheDBService(context);
		return instance;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal; null stays null
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public void addCache(String key, String value) {
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		// Because cahce_key is UNIQUE, "replace into" deletes any existing row with the same key
		// before inserting, so calling addCache("k","a") and then addCache("k","b") leaves one row
		// holding "b".
		db.execSQL("replace into " + TABLE_NAME
				+ "(cahce_key, cache_value) values(?,?)", new Object[] {
				TextUtil.getUTF8(key), TextUtil.getUTF8(value) });
	}

	public String getCache(String key) {
		// The key is placed in a quoted literal after escapeSql, so a key such as it's becomes
		// it''s in the SQL text.
		return (String) dbService.query(
				"select cache_value from " + TABLE_NAME
						+ " where cahce_key = '" + escapeSql(key) + "'", null,
				new DataBaseService.DBQuery() {

					@Override
					public Object onQueryResult(Cursor c) {
						String value = null;
						// Only the first row is read; null is returned when no row matches.
						if (c.moveToNext()) {
							value = c.getString(0);
						}
						c.close();
						return value;
					}
				});

	}


	public void deleteCache(String key)
	{
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		db.delete(TABLE_NAME, "cahce_key=?", new String[]
		{ key });

	}

	public void clearCache() {
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		// Removes every row of the key/value table; push and notice rows are kept.
		db.execSQL("delete from " + TABLE_NAME, new String[] {});
	}

	/**
	 * SQLite date modifiers: rows older than 7 days count as expired pushes, and rows older than
	 * 30 days as expired notices.
	 */
	private static final String PUSH_OUT_OF_DATE = "-7 day";
	private static final String NOTICE_OUT_OF_DATE = "-30 day";
	/**
	 * 
	 * @param contentValues fields:pushid,city,title, message, uri,read
	 */
	public void addPushCache(ContentValues contentValues) {
		if (contentValues == null) {
			return;
		}
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		// The only unique column in push_table is _id, so unless the values carry an _id, each
		// call inserts a new row even when pushid and city repeat.
		db.replace("push_table", null, contentValues);
	}

	/**
	 * 
	 * @param id
	 * @param cityId cityId不为空!!!
	 */
	public NotificationDataRec getPushCache(String id, String cityId) {
		if (id == null) {
			return null;
		}
		// Both id and cityId are matched, so the same pushid stored under another city is not
		// found.
		return (NotificationDataRec) dbService.query(
				"select * from push_table where pushid = '" + escapeSql(id)
						+ "' and city = '" + escapeSql(cityId) + "'", null, new DataBaseService.DBQuery() {

					@Override
					public Object onQueryResult(Cursor c) {
						NotificationDataRec dataRec = NotificationDataRec.createFromCursor(c);
						c.close();
						return dataRec;
					}
				});

	}
	
	/**
	 * 从数据库中获取所有推送数据
	 * @param cityId
	 */
	public ArrayList<NotificationDataRec> getAllPushCache(String cityId) {
		// Newest rows come first because of the descending timestamp order.
		return (ArrayList<NotificationDataRec>) dbService.query(
				"select * from push_table where city = '" +  escapeSql(cityId) + "' order by timestamp desc", null, new DataBaseService.DBQuery() {

					@Override
					public Object onQueryResult(Cursor c) {
						ArrayList<NotificationDataRec> dataRecs = NotificationDataRec.createListFromCursor(c);
						c.close();
						return dataRecs;
					}
				});

	}

	public void deletePushCache(String id, String cityId) {
		if (id == null) {
			return;
		}
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		// Deletes every row with that pushid in that city, covering duplicates left by
		// addPushCache.
		db.delete("push_table", "pushid=? and city=? ", new String[] { id, cityId });
	}
	
	/**
	 * 清空全部push数据
	 */
	public void clearPushCache() {
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		db.execSQL("delete from push_table", new String[] {});
	}
	
	public boolean isNotificationAlreadyRead(String id, String cityId) {
		NotificationDataRec dataRec = getPushCache(id, cityId);
		// A missing row counts as unread; any nonzero read value counts as read.
		return dataRec != null && dataRec.getAlreadyRead() != 0;
	}

	public void markNotificationIsAlreadyRead(String id, String cityId) {
		if (id == null) {
			return;
		}
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("read", 1);
		// Sets read to 1 on all rows matching pushid and city; when no row matches, nothing
		// changes and no row is created.
		db.update("push_table", cv, "pushid = ? and city = ?", new String[] { id, cityId });
	}

	public void deleteOutOfDatePushCache() {
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		// The stored timestamp is local time, so the cutoff is converted to local time too; at
		// local noon on the 10th, rows stamped before noon on the 3rd are deleted.
		db.delete("push_table", "timestamp < datetime('now', '" + PUSH_OUT_OF_DATE + "', 'localtime') ", null);
	}
	
	public ArrayList<NotificationDataRec> getOutOfDatePushCache() {
		// Uses the same 7-day cutoff as deleteOutOfDatePushCache, so it lists exactly the rows
		// that call would remove at that moment.
		return (ArrayList<NotificationDataRec>) dbService.query(
				"select * from push_table where timestamp < datetime('now', '" + PUSH_OUT_OF_DATE + "', 'localtime') ", null, new DataBaseService.DBQuery() {

					@Override
					public Object onQueryResult(Cursor c) {
						ArrayList<NotificationDataRec> dataRecs = NotificationDataRec.createListFromCursor(c);
						c.close();
						return dataRecs;
					}
				});

	}
	
	/**
	 * 获取指定城市当天的推送消息
	 * @param cityId
	 */
	public ArrayList<NotificationDataRec> getCurrentDatePushCache(String cityId) {
		return (ArrayList<NotificationDataRec>) dbService.query(
				"select * from push_table where date(timestamp) = date('now', 'localtime') and city = '" + escapeSql(cityId) + "'", null, new DataBaseService.DBQuery() {

					@Override
					public Object onQueryResult(Cursor c) {
						ArrayList<NotificationDataRec> dataRecs = NotificationDataRec.createListFromCursor(c);
						c.close();
						return dataRecs;
					}
				});

	}


	
	public <T extends SharedPreferencesDTO> boolean hasListItem(String key,T item)
	{
		try {
			// Each stored JSON element is rebuilt as an instance of item's runtime class and
			// compared with isSame; any exception is logged and the result is false.
			JsonArray infoArray = getList(key);
			for (int i = 0; i < infoArray.size(); i++) {
				@SuppressWarnings("unchecked")
				T temp = (T)ReflectUtil.copy(item.getClass(), infoArray.get(i));
				if (item.isSame(temp)) {
					return true;
				}
			}
		} catch (Exception e) {
			CorePreferences.ERROR(e);
		}

		return false;
	}
	
	public <T extends SharedPreferencesDTO> List<T> getListWithCast(T item, String key) {
		List<T> list = new ArrayList<T>();
		try {
			// On an exception the elements converted so far are still returned, so the list may be
			// partial.
			JsonArray jsonArray = getList(key);
			for (int i = 0; i < jsonArray.size(); i++) {
				@SuppressWarnings("unchecked")
				T temp = (T)ReflectUtil.copy(item.getClass(), jsonArray.get(i));
				list.add(temp);
			}
		} catch (Exception e) {
			CorePreferences.ERROR(e);
		}

		return list;
	}

	public <T extends SharedPreferencesDTO> void removeListItem(String key, T item) {
		try {
			JsonArray infoArray = getList(key);
			// Holds the index of the first match; -1 means none, and in that case nothing is
			// written back.
			int flag = -1;
			for (int i = 0; i < infoArray.size(); i++) {
				@SuppressWarnings("unchecked")
				T temp = (T)ReflectUtil.copy(item.getClass(), infoArray.get(i));
				if (item.isSame(temp)) {
					flag = i;
					break;
				}
			}

			if (flag != -1) {
				// Only the first matching element is removed, and the whole remaining array
				// replaces the stored value.
				infoArray.remove(flag);
				addCache(key, infoArray.toString());
			}

		} catch (Exception e) {
			CorePreferences.ERROR(e);
		}
	}
	
	// 以Array的方式存在,效率低
	public <T> void addListItem(String key,T item)
	{
		// If the stored value is missing or not a JSON array, getList yields an empty array, so
		// the write below replaces it with an array holding only this item.
		JsonArray array = getList(key);
		JsonParser parser = new JsonParser();
		String jsonStr = JsonUtil.toJsonString(item);
		// The item must serialize to a JSON object; getAsJsonObject throws otherwise, and because
		// this method catches nothing, the exception reaches the caller.
		array.add(parser.parse(jsonStr).getAsJsonObject());
		addCache(key, array.toString());
	}

	public void putList(String key, List<?> list) {
		// Overwrites whatever the key held with the serialized list, without merging.
		addCache(key, JsonUtil.toJsonString(list));
	}

	public JsonArray getList(String key) {
		try {
			String oldInfo = getCache(key);
			JsonArray oldInfoArray;
			// Both null, meaning no row, and an empty string give an empty array.
			if (TextUtils.isEmpty(oldInfo))
				oldInfoArray = new JsonArray();
			else {
				JsonParser parser = new JsonParser();
				oldInfoArray = parser.parse(oldInfo).getAsJsonArray();
			}

			return oldInfoArray;
		} catch (Exception e) {
			e.printStackTrace();
			return new JsonArray();
		}
	}
	
	public void deleteNoticeCache(String id) {
		if (id == null) {
			return;
		}
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		// Removes every notice row with this id, including duplicates.
		db.delete("notice_table", "notice_id=?", new String[] { id });
	}

	public void addNoticeCache(String id) {
		
		if (TextUtils.isEmpty(id))
			return;
		
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		// Only notice_id is set, so read stays NULL and timestamp takes its local-time default;
		// calling this twice with the same id stores two rows.
		db.execSQL("INSERT INTO notice_table (notice_id) VALUES ( ? )", new Object[] { id });

	}
	
	public boolean isNoticeAlreadyRead(String id) {
		NoticeDataRec dataRec = getNoticeCache(id);
		// A missing row counts as unread.
		return dataRec != null && dataRec.getAlreadyRead() != 0;
	}

	public NoticeDataRec getNoticeCache(String id) {
		if (id == null) {
			return null;
		}
		return (NoticeDataRec) dbService.query(
				"select * from notice_table where notice_id = '" + escapeSql(id) + "'", null, new DataBaseService.DBQuery() {

					@Override
					public Object onQueryResult(Cursor c) {
						NoticeDataRec dataRec = NoticeDataRec.createFromCursor(c);
						c.close();
						return dataRec;
					}
				});

	}

	public void markNoticeIsAlreadyRead(String id) {
		if (id == null) {
			return;
		}
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("read", 1);
		// Sets read to 1 on every row with this notice_id; with no row present, nothing is
		// created.
		db.update("notice_table", cv, "notice_id = ?", new String[] { id });
	}

	public void deleteOutOfDateNoticeCache() {
		DataBaseOpenHelper dbo = dbService.getDbOpenHelper();
		SQLiteDatabase db = dbo.getWritableDatabase();
		// Same local-time cutoff as the push purge, but 30 days back; at local noon on the 31st,
		// rows stamped before noon on the 1st are removed.
		db.delete("notice_table", "timestamp < datetime('now', '" + NOTICE_OUT_OF_DATE + "', 'localtime') ", null);
	}

}
