/*
 * Exposes the TRIPS table through Android's ContentProvider interface at CONTENT_URI. Each call is
 * routed by whether its URI names the whole table or one row by numeric key. Every operation takes
 * the database from the DaoSession held by DBHelper, runs the SQL, and data changes call
 * notifyChange on the same URI. query registers that URI on the cursor it returns so observers see
 * those changes. insert acts as an upsert: when the insert fails, it updates the row matched by
 * the unique column instead.
 */
package vn.com.quadeno.uod.driver.main.data.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import de.greenrobot.dao.DaoLog;

public class TripsContentProvider extends ContentProvider {
    /**
     * The authority of this provider
     */
    public static final String AUTHORITY = "vn.com.quadeno.uod.driver.main.data.db.Tripsprovider";

    /**
     * The base path of the contents URI
     */
    public static final String BASE_PATH = "Trips";

    /**
     * The content URI for this table
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
            + "/" + BASE_PATH);
    /**
     * The TABLENAME of our tables
     */
    private static final String TABLENAME = "TRIPS";
    /**
     * The mime type of a directory of items
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/Trips";
    /**
     * The mime type of a single item
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/Trips";
    /**
     * The match code identificators for our URIs
     */
    private static final int TRIPS_DIR = 0;
    private static final int TRIPS_ID = 1;

    /**
     * PK and UNIQUE name the same row-key column. PK builds the single-row where clauses and
     * UNIQUE drives the insert fallback.
     */
    private static final String PK = TripsDao.Properties.Row_id.columnName;
    private static final String UNIQUE = TripsDao.Properties.Row_id.columnName;
    private static final UriMatcher sURIMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        // TRIPS_DIR matches .../Trips, and TRIPS_ID matches a numeric item such as .../Trips/42,
        // since '#' in UriMatcher accepts only digits.
        sURIMatcher.addURI(AUTHORITY, BASE_PATH, TRIPS_DIR);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH + "/#",
                TRIPS_ID);
    }

    public DaoSession getDaoSession() {
        // The session is looked up on every call, not cached, so the provider always uses whatever
        // session DBHelper holds at that moment.
        return DBHelper.instance().getDaoSession();
    }

    @Override
    public boolean onCreate() {
        DaoLog.d("Content Provider started: " + CONTENT_URI);
        return true;
    }

    protected SQLiteDatabase getDatabase() {
        // Throws IllegalStateException when there is no session yet, so each operation fails
        // before any SQL runs.
        if (getDaoSession() == null) {
            throw new IllegalStateException(
                    "DaoSession must be set during content provider is active");
        }
        return getDaoSession().getDatabase();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the directory URI can insert; an item URI such as .../Trips/42 is rejected below.
        if (sURIMatcher.match(uri) == TRIPS_DIR) {
            String path = BASE_PATH;
            try {
                long id = getDatabase().insertOrThrow(TABLENAME, null, values);
                path = BASE_PATH + "/" + id;
                // A non-positive id throws inside the try, so the catch below handles it too and
                // it also leads to the update attempt.
                if (id <= 0) {
                    throw new SQLiteException("Insert error:" + uri);
                }
            } catch (Exception ex) {
                // The row already exists, so update it by its unique key instead
                int updated = getDatabase().update(TABLENAME, values,
                        UNIQUE + "=" + values.getAsLong(UNIQUE), null);
                path = BASE_PATH;
                // The fallback counts as a success when at least one row matched; zero matches
                // ends in a SQLiteException to the caller.
                if (updated == 0) {
                    throw new SQLiteException(
                            "Duplicated, try update but error:" + uri);
                }
            }
            // Observers of the request URI are notified whether the row was inserted or updated.
            getContext().getContentResolver().notifyChange(uri, null);
            // The result is the full content URI: for example .../Trips/42 after a new insert, but
            // just .../Trips after the update fallback.
            return Uri.parse("content://" + AUTHORITY + "/" + path);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = getDatabase();
        int rowsDeleted = 0;
        switch (uriType) {
            case TRIPS_DIR:
                rowsDeleted = sqlDB.delete(TABLENAME, selection, selectionArgs);
                break;

            case TRIPS_ID:
                String id = uri.getLastPathSegment();
                // With an item URI the key is combined with any caller selection, for example
                // key=42 and (status=1). The key contains only digits because the matcher accepted
                // it.
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete(TABLENAME, PK + "=" + id, null);
                } else {
                    rowsDeleted = sqlDB.delete(TABLENAME, PK + "=" + id
                            + " and (" + selection + ")", selectionArgs);
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Notifies observers even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = getDatabase();
        int rowsUpdated = 0;
        // Routes the same way as delete: the whole table with the caller's selection, or one key
        // combined with it.
        switch (uriType) {
            case TRIPS_DIR:
                rowsUpdated = sqlDB.update(TABLENAME, values, selection,
                        selectionArgs);
                break;

            case TRIPS_ID:
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(TABLENAME, values,
                            PK + "=" + id, null);
                } else {
                    rowsUpdated = sqlDB.update(TABLENAME, values,
                            PK + "=" + id + " and (" + selection + ")", selectionArgs);
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case TRIPS_DIR:
                queryBuilder.setTables(TABLENAME);
                break;

            case TRIPS_ID:
                // The key clause added here is joined by the builder with the caller's selection
                // using AND.
                queryBuilder.setTables(TABLENAME);
                // adding the ID to the original query
                queryBuilder.appendWhere(PK + "="
                        + uri.getLastPathSegment());
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        Cursor cursor = queryBuilder.query(getDatabase(), projection,
                selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI so that the notifyChange calls in insert, update and delete
        // can trigger a requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        // Returns the directory MIME type for .../Trips and the item type for .../Trips/42; any
        // other URI throws.
        switch (sURIMatcher.match(uri)) {
            case TRIPS_DIR:
                return CONTENT_TYPE;
            case TRIPS_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

}
