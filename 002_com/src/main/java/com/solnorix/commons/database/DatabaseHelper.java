/*
 * Opens the app's SQLite database through one lazily created SQLiteOpenHelper. When the database
 * is first created, it builds the region table and fills it from a CSV asset inside a transaction.
 * An upgrade drops the table and rebuilds it from the asset. RegionCache reads this table once per
 * process.
 */
package com.solnorix.commons.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.commons.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 应用的本地数据库(地区表)。
 * <p>region: id, name, parent_id (0 for a province), level (1 province, 2 city, 3 county), lat and
 * lng in micro-degrees. It is filled on creation from the asset regions.csv, one region a line:
 * id,name,parent_id,level,lat,lng.</p>
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "merchant.db";

    /**
     * Raising this value runs onUpgrade, which rebuilds the region table from the asset.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_REGION = "region";

    private static final String REGION_ASSET = "regions.csv";

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Needs ContextHolder to be set first (BelteTiaApplication.onCreate does it).
     */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(ContextHolder.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_REGION + " ("
                + "id INTEGER PRIMARY KEY, "
                + "name TEXT NOT NULL, "
                + "parent_id INTEGER NOT NULL DEFAULT 0, "
                + "level INTEGER NOT NULL, "
                + "lat INTEGER NOT NULL DEFAULT 0, "
                + "lng INTEGER NOT NULL DEFAULT 0)");
        // Index on parent_id for looking up a region's children.
        db.execSQL("CREATE INDEX region_parent ON " + TABLE_REGION + " (parent_id)");
        loadRegions(db);
    }

    private void loadRegions(SQLiteDatabase db) {
        BufferedReader reader = null;
        // The inserts are committed only when the whole file was read; an IOException skips
        // setTransactionSuccessful, so the inserted rows are rolled back.
        db.beginTransaction();
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(REGION_ASSET), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines with fewer than four fields are skipped, and so are lines starting with #,
                // which is checked on the untrimmed line. A name cannot hold a comma, because the
                // split would move the remaining fields.
                String[] fields = line.trim().split(",");
                if (fields.length < 4 || line.startsWith("#")) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // The id, parent and level fields must be integers; this method does not catch a
                // NumberFormatException.
                values.put("id", Long.parseLong(fields[0]));
                values.put("name", fields[1]);
                values.put("parent_id", Long.parseLong(fields[2]));
                values.put("level", Integer.parseInt(fields[3]));
                // lat and lng are optional, so a four-field line stores 0 for both.
                values.put("lat", fields.length > 4 ? Integer.parseInt(fields[4]) : 0);
                values.put("lng", fields.length > 5 ? Integer.parseInt(fields[5]) : 0);
                // A duplicate id makes insert fail for that row and return -1, and reading goes on
                // with the next line.
                db.insert(TABLE_REGION, null, values);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            LogUtils.error("DatabaseHelper", "no region list: " + e);
        } finally {
            db.endTransaction();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the region table and recreates it, so region data is rebuilt
        // from the asset in the installed app.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REGION);
        onCreate(db);
    }
}
