/*
 * Reads and writes rows of the analytics table through the writable database opened by
 * AnalyticsDB, mapping each row to an AnalyseMetaData. select loads every row, conut counts them,
 * insert adds one record, delete removes rows by uuid and clear empties the table, while update
 * always throws. Each query closes its cursor through closeQuietly in a finally block, so cursors
 * are released even when reading fails.
 */
package cn.taldeno.analyse.dao;

import android.content.Context;
import android.database.Cursor;

import cn.taldeno.analyse.data.AnalyseMetaData;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDao extends AnalyticsDB {
	
	public AnalyticsDao(Context context) {
		super(context);
	}

	/**
	 * Column positions in the SELECT list fix the indices read below, so adding or reordering a
	 * column means shifting every later index. Platform, event, optime, starttime and endtime are
	 * read as ints and the rest as strings. An empty table gives an empty list, not null.
	 */
	public List<AnalyseMetaData> select() {
		List<AnalyseMetaData> as = new ArrayList<AnalyseMetaData>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"SELECT "
							+ "analytics.uuid, "
							+ "analytics.app, "
							+ "analytics.version, "
							+ "analytics.platform, "
							+ "analytics.deviceid, "
							+ "analytics.event, "
							+ "analytics.eventobj, "
							+ "analytics.ip, "
							+ "analytics.location, "
							+ "analytics.optime, "
							+ "analytics.page, "
							+ "analytics.provider, "
							+ "analytics.screen, "
							+ "analytics.model, "
							+ "analytics.starttime, "
							+ "analytics.endtime, "
							+ "analytics.channel, "
							+ "analytics.network, "
							+ "analytics.city, "
							+ "analytics.os_version"
							+ " FROM \"analytics\"", null);
			while (cursor.moveToNext()) {
				AnalyseMetaData data = new AnalyseMetaData();
				data.setUuid(cursor.getString(0));
				data.setApp(cursor.getString(1));
				data.setVersion(cursor.getString(2));
				data.setPlatform(cursor.getInt(3));
				data.setDeviceid(cursor.getString(4));
				data.setEvent(cursor.getInt(5));
				data.setEventobj(cursor.getString(6));
				data.setIp(cursor.getString(7));
				data.setLocation(cursor.getString(8));
				data.setOptime(cursor.getInt(9));
				data.setPage(cursor.getString(10));
				data.setProvider(cursor.getString(11));
				data.setScreen(cursor.getString(12));
				data.setModel(cursor.getString(13));
				data.setStarttime(cursor.getInt(14));
				data.setEndtime(cursor.getInt(15));
				data.setChannel(cursor.getString(16));
				data.setNetwork(cursor.getString(17));
				data.setCity(cursor.getString(18));
				data.setOs_version(cursor.getString(19));
				as.add(data);
			}
		} finally {
			closeQuietly(cursor);
		}
		return as;
	}

	public int conut() {
		Cursor cursor = null;
		int connt;
		try {
			// count(*) always yields exactly one row, so moveToFirst lands on it; an empty table
			// gives 0.
			cursor = db.rawQuery("SELECT count(*) FROM \"main\".\"analytics\"", null);
			cursor.moveToFirst();
			connt = cursor.getInt(0);
		} finally {
			closeQuietly(cursor);
		}
		return connt;
	}
	public void insert(AnalyseMetaData data) {
		// Values are bound by position, so this array must keep the same order as the column names
		// in the statement below, with twenty values for the twenty placeholders.
		Object[] args = {
				data.getUuid(), 
				data.getApp(), 
				data.getVersion(), 
				data.getPlatform(), 
				data.getDeviceid(), 
				data.getEvent(),
				data.getEventobj(), 
				data.getIp(), 
				data.getLocation(), 
				data.getOptime(), 
				data.getPage(),
				data.getProvider(), 
				data.getScreen(), 
				data.getModel(),
				data.getStarttime(), 
				data.getEndtime(), 
				data.getChannel(), 
				data.getNetwork(),
				data.getCity(), 
				data.getOs_version() 
				};

		db.execSQL(
				"INSERT INTO \"main\".\"analytics\" ("
						+ "\"uuid\", "
						+ "\"app\", "
						+ "\"version\", "
						+ "\"platform\", "
						+ "\"deviceid\", "
						+ "\"event\", "
						+ "\"eventobj\", "
						+ "\"ip\", "
						+ "\"location\", "
						+ "\"optime\", "
						+ "\"page\", " 
						+ "\"provider\", "
						+ "\"screen\", "
						+ "\"model\",  "
						+ "\"starttime\", "
						+ "\"endtime\",  "
						+ "\"channel\",  "
						+ "\"network\", "
						+ "\"city\", "
						+ "\"os_version\") "
						+ " VALUES  (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				args);
	}

	public void update(AnalyseMetaData data) {
		throw new UnsupportedOperationException();
	}
	public void delete(AnalyseMetaData data) {
		// Every row whose uuid equals this record's uuid is removed, including duplicates; the
		// record's other fields play no part.
		Object[] args = { data.getUuid() };
		db.execSQL("DELETE  FROM analytics WHERE analytics.uuid = ?", args);
	}

	public void clear() {
		// Removes all rows but keeps the table itself.
		db.execSQL("DELETE FROM \"analytics\"");
	}
	/**
	 * Exceptions from close are ignored so they cannot replace an exception already thrown while
	 * the cursor was being read.
	 */
	public void closeQuietly(Cursor c) {
		if (c != null){
			try {
				c.close();
			} catch (Exception e) {
				// swallow
			}
		}
	}
}
