/*
 * Holds one notice record and maps it to and from rows of the SQLite table described by the nested
 * NoticeTable. NOTICE_TABLE_CREATE and NOTICE_TABLE_DELETE are the statements that create and drop
 * that table. Rows are written through getContentValues and read back through createFromCursor or
 * createListFromCursor, which both use one row-reading helper. isSame compares records by id
 * alone.
 */
package cn.taldeno.core.bean;

import android.content.ContentValues;
import android.database.Cursor;

import cn.taldeno.analyse.store.SharedPreferencesDTO;

import java.util.ArrayList;
import java.util.List;

public class NoticeDataRec extends SharedPreferencesDTO<NoticeDataRec> {

    public abstract static class NoticeTable {
        public static final String TABLE_NAME = "notice_table";
        public static final String COLUMN_NAME_NOTICE_ID = "notice_id";
        public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
        public static final String COLUMN_NAME_ALREADY_READ = "read";
        public static final String COLUMN_NAME_CITY = "city";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_MESSAGE = "message";
        public static final String COLUMN_NAME_URI = "uri";
    }

    private static final long serialVersionUID = -829039834277394475L;

    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String COMMA_SEP = ",";

    /**
     * _id is the row key; notice_id has no unique constraint, so keeping ids single falls to the
     * callers. timestamp is filled at insert with local time when no value is given.
     */
    public static final String NOTICE_TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + NoticeTable.TABLE_NAME + " (" +
                    "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    NoticeTable.COLUMN_NAME_NOTICE_ID + TEXT_TYPE + COMMA_SEP +
                    NoticeTable.COLUMN_NAME_CITY + TEXT_TYPE + COMMA_SEP +
                    NoticeTable.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP +
                    NoticeTable.COLUMN_NAME_MESSAGE + TEXT_TYPE + COMMA_SEP +
                    NoticeTable.COLUMN_NAME_URI + TEXT_TYPE + COMMA_SEP +
                    NoticeTable.COLUMN_NAME_ALREADY_READ + INTEGER_TYPE + COMMA_SEP +
                    NoticeTable.COLUMN_NAME_TIMESTAMP + " DATETIME DEFAULT (datetime(CURRENT_TIMESTAMP,'localtime')) )";

    public static final String NOTICE_TABLE_DELETE = "DROP TABLE IF EXISTS " + NoticeTable.TABLE_NAME;

    private String id;
    private String title;
    private String message;
    private String uri;
    private int alreadyRead;
    private String time;
    private String city;

    public NoticeDataRec() {
    }

    /**
     * A record built here starts with the given alreadyRead.
     */
    public NoticeDataRec(String id, String title, String message, String uri, int alreadyRead, String city) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.uri = uri;
        this.city = city;
        this.alreadyRead = alreadyRead;
    }

    /**
     * city stays null and alreadyRead keeps the int default 0.
     */
    public NoticeDataRec(NoticeData notice) {
        this.id = notice.getId();
        this.title = notice.getTitle();
        this.message = notice.getMessage();
        this.uri = notice.getUri();
    }

    /**
     * Like the one-argument form, but with the city set; alreadyRead stays 0.
     */
    public NoticeDataRec(NoticeData notice, String city) {
        this.id = notice.getId();
        this.title = notice.getTitle();
        this.message = notice.getMessage();
        this.uri = notice.getUri();
        this.city = city;
    }

    /**
     * Advances the cursor one row and reads it, so repeated calls return successive rows; null
     * when the cursor is null or already past its last row.
     */
    public static NoticeDataRec createFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        if (!cursor.moveToNext()) {
            return null;
        }
        return getNotice(cursor);
    }

    /**
     * Reads from the cursor's current position to its end; a null cursor gives an empty list, and
     * closing the cursor stays with the caller.
     */
    public static List<NoticeDataRec> createListFromCursor(Cursor cursor) {
        List<NoticeDataRec> list = new ArrayList<NoticeDataRec>();
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            NoticeDataRec data = getNotice(cursor);
            list.add(data);
        }
        return list;
    }

    /**
     * Reads the cursor's current row by column name, so the column order of the query does not
     * matter; the timestamp comes back as the stored text.
     */
    private static NoticeDataRec getNotice(Cursor cursor) {
        NoticeDataRec data = new NoticeDataRec();
        data.setId(cursor.getString(cursor.getColumnIndex(NoticeTable.COLUMN_NAME_NOTICE_ID)));
        data.setCity(cursor.getString(cursor.getColumnIndex(NoticeTable.COLUMN_NAME_CITY)));
        data.setTitle(cursor.getString(cursor.getColumnIndex(NoticeTable.COLUMN_NAME_TITLE)));
        data.setMessage(cursor.getString(cursor.getColumnIndex(NoticeTable.COLUMN_NAME_MESSAGE)));
        data.setUri(cursor.getString(cursor.getColumnIndex(NoticeTable.COLUMN_NAME_URI)));
        data.setTime(cursor.getString(cursor.getColumnIndex(NoticeTable.COLUMN_NAME_TIMESTAMP)));
        data.setAlreadyRead(cursor.getInt(cursor.getColumnIndex(NoticeTable.COLUMN_NAME_ALREADY_READ)));
        return data;
    }

    /**
     * _id and timestamp are left out, so the database assigns both; the time field is never
     * written back.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(NoticeTable.COLUMN_NAME_NOTICE_ID, this.id);
        values.put(NoticeTable.COLUMN_NAME_CITY, this.city);
        values.put(NoticeTable.COLUMN_NAME_TITLE, this.title);
        values.put(NoticeTable.COLUMN_NAME_MESSAGE, this.message);
        values.put(NoticeTable.COLUMN_NAME_URI, this.uri);
        values.put(NoticeTable.COLUMN_NAME_ALREADY_READ, this.alreadyRead);
        return values;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the uri
     */
    public String getUri() {
        return uri;
    }

    /**
     * @param uri the uri to set
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getAlreadyRead() {
        return alreadyRead;
    }

    public void setAlreadyRead(int alreadyRead) {
        this.alreadyRead = alreadyRead;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Compares ids only; this record's id must be non-null or equals throws.
     */
    @Override
    public boolean isSame(NoticeDataRec o) {
        return this.id.equals(o.getId());
    }
}
