/*
 * Exposes the JOURNEYS table through a content URI. A static UriMatcher tells apart the directory
 * form and a numeric-id item form. Each operation gets its database from the shared DaoSession at
 * call time, runs the SQL, and then notifies observers of the URI so that cursors returned by
 * query can refresh. Insert acts as an upsert keyed on the unique trip id. Delete and update on an
 * item URI restrict the caller's selection to that _id.
 */
package vn.com.quadeno.uod.driver.main.data.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import de.greenrobot.dao.DaoLog;

public class TripContentProvider extends ContentProvider {

    public static final String AUTHORITY = "vn.com.quadeno.uod.driver.main.data.db.journeysprovider";
    public static final String BASE_PATH = "journeys";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/journeys";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/journeys";

    /**
     * Must match TripDao.TABLENAME and the table that TripDao.createTable builds.
     */
    private static final String TABLENAME = "JOURNEYS";
    private static final String PK = TripDao.Properties.Id.columnName;
    /**
     * TRIPID is declared UNIQUE, so a second insert with the same trip id fails and insert falls
     * back to updating by this column.
     */
    private static final String UNIQUE = TripDao.Properties.Tripid.columnName;

    private static final int JOURNEYS_DIR = 0;
    private static final int JOURNEYS_ID = 1;

    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sURIMatcher.addURI(AUTHORITY, BASE_PATH, JOURNEYS_DIR);
        // # matches only a numeric segment: journeys/42 maps to JOURNEYS_ID, while journeys/abc
        // gives NO_MATCH.
        sURIMatcher.addURI(AUTHORITY, BASE_PATH + "/#", JOURNEYS_ID);
    }

    public DaoSession getDaoSession() {
        return DBHelper.instance().getDaoSession();
    }

    @Override
    public boolean onCreate() {
        DaoLog.d("Content Provider started: " + CONTENT_URI);
        return true;
    }

    /**
     * Fetched on each call rather than cached. Throws IllegalStateException when no DaoSession is
     * available, so every operation below fails the same way.
     */
    protected SQLiteDatabase getDatabase() {
        DaoSession ds = getDaoSession();
        if (ds == null) {
            throw new IllegalStateException("DaoSession must be set during content provider is active");
        } else {
            return ds.getDatabase();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = BASE_PATH;

        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case JOURNEYS_DIR:
                try {
                    long rowId = getDatabase().insertOrThrow(TABLENAME, null, values);
                    path = BASE_PATH + "/" + rowId;
                    // A row id of 0 or less is turned into an exception, so it takes the same
                    // update path as a constraint failure.
                    if (rowId <= 0) {
                        throw new SQLiteException("Insert error:" + uri);
                    }

                } catch (Exception e) {
                    // Trip already stored: update it by its unique trip id instead
                    int count = getDatabase().update(TABLENAME, values, UNIQUE + "=" +
                            values.getAsLong(UNIQUE), null);
                    path = BASE_PATH;

                    // If values carry no tripid, the clause becomes TRIPID=null, which matches no
                    // row, so that case also ends here with an exception.
                    if (count == 0) {
                        throw new SQLiteException("Duplicated, try update but error:" + uri);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Observers are notified on the URI passed in, not on the one returned.
        getContext().getContentResolver().notifyChange(uri, null);

        return Uri.parse("content://" + AUTHORITY + "/" + path);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = getDatabase();
        int rowsDeleted = 0;
        switch (uriType) {
            case JOURNEYS_DIR:
                rowsDeleted = sqlDB.delete(TABLENAME, selection, selectionArgs);
                break;
            case JOURNEYS_ID:
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete(TABLENAME,
                            PK + "=" + id,
                            null);
                } else {
                    // The parentheses keep an OR in the caller's selection from escaping the id
                    // restriction.
                    rowsDeleted = sqlDB.delete(TABLENAME,
                            PK + "=" + id + " and (" + selection + ")",
                            selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        // Follows the same URI rules as delete and returns the number of changed rows.
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = getDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case JOURNEYS_DIR:
                rowsUpdated = sqlDB.update(TABLENAME, values, selection, selectionArgs);
                break;
            case JOURNEYS_ID:
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(TABLENAME, values, PK + "=" + id, null);
                } else {
                    rowsUpdated = sqlDB.update(TABLENAME, values, PK + "=" + id + " and (" + selection + ")", selectionArgs);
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
            case JOURNEYS_DIR:
                queryBuilder.setTables(TABLENAME);
                break;
            case JOURNEYS_ID:
                queryBuilder.setTables(TABLENAME);
                // SQLiteQueryBuilder ANDs this id clause with any selection the caller passes.
                queryBuilder.appendWhere(PK + "=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        Cursor cursor = queryBuilder.query(getDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor for change notifications on this URI, which the notifyChange calls
        // in insert, update and delete trigger.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        // Maps the two URI forms to dir and item MIME types; unmatched URIs throw instead of
        // returning null.
        switch (sURIMatcher.match(uri)) {
            case JOURNEYS_DIR:
                return CONTENT_TYPE;
            case JOURNEYS_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }
}
