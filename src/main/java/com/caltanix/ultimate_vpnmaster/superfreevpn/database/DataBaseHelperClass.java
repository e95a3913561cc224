/*
 * Keeps the downloaded server list and the user's bookmarks in one SQLite file. Both tables have
 * the same columns, so toValues and read map a server to and from either table. The loader
 * replaces the servers table wholesale, getIpInfo fills its city column, and the screens query it
 * by country or by distinct country. Bookmarks are separate copies, found and deleted by host
 * name. Every method gets the database from the helper on each call.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored server list and the bookmarks, in two tables of the same columns.
 */
public class DataBaseHelperClass extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "servers.db";
    /**
     * Raising this number runs onUpgrade, which drops both tables, so the bookmarks are lost along
     * with the list.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SERVERS = "servers";
    private static final String TABLE_BOOKMARKS = "bookmarks";
    /**
     * _id is the only key, and nothing keeps host names unique in either table. read looks columns
     * up by name, so their order here is free, but every name must match toValues and read.
     */
    private static final String COLUMNS = " (_id INTEGER PRIMARY KEY AUTOINCREMENT, hostName TEXT, ip TEXT, ping INTEGER,"
            + " speed INTEGER, sessions INTEGER, countryLong TEXT, countryShort TEXT, configData TEXT, quality INTEGER,"
            + " city TEXT, type INTEGER)";

    public DataBaseHelperClass(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SERVERS + COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARKS);
        onCreate(db);
    }

    public long getCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_SERVERS);
    }

    public long getCountBasic() {
        // Counts stored rows of type 0; the loader gives every server it parses type 0.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_SERVERS, "type = ?", new String[]{"0"});
    }

    public long getCountAdditional() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_SERVERS, "type = ?", new String[]{"1"});
    }

    /** Replaces the whole stored list with the given servers. */
    public void replaceServers(List<AllServerClass> servers) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction makes the delete and all inserts land together. If anything throws
        // before setTransactionSuccessful, endTransaction rolls back and the old list stays.
        db.beginTransaction();
        try {
            db.delete(TABLE_SERVERS, null, null);
            for (AllServerClass server : servers) {
                db.insert(TABLE_SERVERS, null, toValues(server));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<AllServerClass> getAllServer() {
        return read(getReadableDatabase().query(TABLE_SERVERS, null, null, null, null, null, null));
    }

    public List<AllServerClass> getServersByCountry(String countryShort) {
        return read(getReadableDatabase().query(TABLE_SERVERS, null, "countryShort = ?", new String[]{countryShort}, null, null, null));
    }

    /** One server of each country, ordered by the country's name. */
    public List<AllServerClass> getUniqueCountries() {
        // Groups by countryShort and orders the groups by countryLong. SQLite chooses which row
        // stands for each country, so its host, ping and other fields are those of one server of
        // that country.
        return read(getReadableDatabase().query(TABLE_SERVERS, null, null, null, "countryShort", null, "countryLong"));
    }

    public void setCity(String ip, String city) {
        ContentValues values = new ContentValues();
        values.put("city", city);
        // Matches by IP, so every stored server with that address gets the city; the bookmarks
        // table is not touched.
        getWritableDatabase().update(TABLE_SERVERS, values, "ip = ?", new String[]{ip});
    }

    public List<AllServerClass> getBookmarks() {
        return read(getReadableDatabase().query(TABLE_BOOKMARKS, null, null, null, null, null, null));
    }

    public void addBookmark(AllServerClass server) {
        // Inserts a copy of the server's current fields. Activity_ServerConnection checks
        // isBookmarked first, because an insert adds a row even for a host already saved.
        getWritableDatabase().insert(TABLE_BOOKMARKS, null, toValues(server));
    }

    public boolean isBookmarked(AllServerClass server) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_BOOKMARKS, "hostName = ?", new String[]{server.getHostName()}) > 0;
    }

    public void delBookmark(AllServerClass server) {
        // Deletes every bookmark row with that host name.
        getWritableDatabase().delete(TABLE_BOOKMARKS, "hostName = ?", new String[]{server.getHostName()});
    }

    /**
     * Writes every column except _id.
     */
    private static ContentValues toValues(AllServerClass server) {
        ContentValues values = new ContentValues();
        values.put("hostName", server.getHostName());
        values.put("ip", server.getIp());
        values.put("ping", server.getPing());
        values.put("speed", server.getSpeed());
        values.put("sessions", server.getNumVpnSessions());
        values.put("countryLong", server.getCountryLong());
        values.put("countryShort", server.getCountryShort());
        values.put("configData", server.getConfigData());
        values.put("quality", server.getQuality());
        values.put("city", server.getCity());
        values.put("type", server.getType());
        return values;
    }

    private static List<AllServerClass> read(Cursor cursor) {
        List<AllServerClass> servers = new ArrayList<>();
        try {
            // moveToNext starts before the first row, so an empty result gives an empty list. The
            // finally block closes the cursor even if a column lookup throws.
            while (cursor.moveToNext()) {
                servers.add(new AllServerClass(
                        cursor.getString(cursor.getColumnIndexOrThrow("hostName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("ip")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("ping")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("speed")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("sessions")),
                        cursor.getString(cursor.getColumnIndexOrThrow("countryLong")),
                        cursor.getString(cursor.getColumnIndexOrThrow("countryShort")),
                        cursor.getString(cursor.getColumnIndexOrThrow("configData")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("quality")),
                        cursor.getString(cursor.getColumnIndexOrThrow("city")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("type"))));
            }
        } finally {
            cursor.close();
        }
        return servers;
    }
}
