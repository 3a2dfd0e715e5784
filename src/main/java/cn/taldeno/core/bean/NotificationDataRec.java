/*
 * Holds one push-notification record and maps it to and from rows of the SQLite table described by
 * the nested PushTable. PUSH_TABLE_CREATE and PUSH_TABLE_DELETE are the statements that create and
 * drop that table. Records go in through getContentValues and come out through createFromCursor or
 * createListFromCursor, which both use one row reader. Each row carries a city column besides the
 * push id, which lets callers keep separate records per city. isSame compares records by id alone.
 */
package cn.taldeno.core.bean;

import android.content.ContentValues;
import android.database.Cursor;

import cn.taldeno.analyse.store.SharedPreferencesDTO;

import java.util.ArrayList;
import java.util.List;

public class NotificationDataRec extends SharedPreferencesDTO<NotificationDataRec> {
    /**
     * Copies id, title, message and uri from the notification and sets the city; alreadyRead keeps
     * the int default 0.
     */
    public NotificationDataRec(NotificationData notification, String city) {
        this.id = notification.getId();
        this.title = notification.getTitle();
        this.message = notification.getMessage();
        this.uri = notification.getUri();
        this.city = city;
    }

    /**
     * A record built here takes alreadyRead from the caller.
     */
    public NotificationDataRec(String id,String title,String message,String uri,int alreadyRead,String city){
        this.id=id;
        this.title=title;
        this.message=message;
        this.uri=uri;
        this.city=city;
        this.alreadyRead = alreadyRead;
    }

    public abstract static class PushTable {
        public static final String TABLE_NAME = "push_table";
        public static final String COLUMN_NAME_PUSH_ID = "pushid";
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
     * pushid has no unique constraint, so one row per id and city depends on callers deleting
     * before inserting. timestamp defaults to local time at insert.
     */
    public static final String PUSH_TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + PushTable.TABLE_NAME + " (" +
                    "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    PushTable.COLUMN_NAME_PUSH_ID + TEXT_TYPE + COMMA_SEP +
                    PushTable.COLUMN_NAME_CITY + TEXT_TYPE + COMMA_SEP +
                    PushTable.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP +
                    PushTable.COLUMN_NAME_MESSAGE + TEXT_TYPE + COMMA_SEP +
                    PushTable.COLUMN_NAME_URI + TEXT_TYPE + COMMA_SEP +
                    PushTable.COLUMN_NAME_ALREADY_READ + INTEGER_TYPE + COMMA_SEP +
                    PushTable.COLUMN_NAME_TIMESTAMP + " DATETIME DEFAULT (datetime(CURRENT_TIMESTAMP,'localtime')) )";

    public static final String PUSH_TABLE_DELETE = "DROP TABLE IF EXISTS " + PushTable.TABLE_NAME;

    private String id;
    private String title;
    private String message;
    private String uri;
    private int alreadyRead;
    private String time;
    private String city;

    public NotificationDataRec() {
    }

    /**
     * Leaves city null and alreadyRead at 0.
     */
    public NotificationDataRec(NotificationData notification) {
        this.id = notification.getId();
        this.title = notification.getTitle();
        this.message = notification.getMessage();
        this.uri = notification.getUri();
    }

    /**
     * Moves the cursor forward one row before reading, so each call consumes a row; returns null
     * for a null cursor or when no rows remain.
     */
    public static NotificationDataRec createFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        if (!cursor.moveToNext()) {
            return null;
        }
        return getNotification(cursor);
    }

    /**
     * Collects every row from the current cursor position onward; a null cursor yields an empty
     * list, and the cursor is left at its end, not closed.
     */
    public static ArrayList<NotificationDataRec> createListFromCursor(Cursor cursor) {
        ArrayList<NotificationDataRec> list = new ArrayList<NotificationDataRec>();
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            NotificationDataRec data = getNotification(cursor);
            list.add(data);
        }
        return list;
    }

    /**
     * Reads the current row by column name, so the query may list its columns in any order;
     * timestamp is read as text into time.
     */
    private static NotificationDataRec getNotification(Cursor cursor) {
        NotificationDataRec data = new NotificationDataRec();
        data.setId(cursor.getString(cursor.getColumnIndex(PushTable.COLUMN_NAME_PUSH_ID)));
        data.setCity(cursor.getString(cursor.getColumnIndex(PushTable.COLUMN_NAME_CITY)));
        data.setTitle(cursor.getString(cursor.getColumnIndex(PushTable.COLUMN_NAME_TITLE)));
        data.setMessage(cursor.getString(cursor.getColumnIndex(PushTable.COLUMN_NAME_MESSAGE)));
        data.setUri(cursor.getString(cursor.getColumnIndex(PushTable.COLUMN_NAME_URI)));
        data.setTime(cursor.getString(cursor.getColumnIndex(PushTable.COLUMN_NAME_TIMESTAMP)));
        data.setAlreadyRead(cursor.getInt(cursor.getColumnIndex(PushTable.COLUMN_NAME_ALREADY_READ)));
        return data;
    }

    /**
     * Leaves out _id and timestamp so the database supplies them; time is read-only from this
     * side.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(PushTable.COLUMN_NAME_PUSH_ID, this.id);
        values.put(PushTable.COLUMN_NAME_CITY, this.city);
        values.put(PushTable.COLUMN_NAME_TITLE, this.title);
        values.put(PushTable.COLUMN_NAME_MESSAGE, this.message);
        values.put(PushTable.COLUMN_NAME_URI, this.uri);
        values.put(PushTable.COLUMN_NAME_ALREADY_READ, this.alreadyRead);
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

    @Override
    public boolean isSame(NotificationDataRec o) {
        // Equality rests on id alone, so two records for different cities with the same id count
        // as the same; this.id must be non-null.
        return this.id.equals(o.getId());
    }
}
