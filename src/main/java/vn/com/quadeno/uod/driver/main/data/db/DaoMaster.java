/*
 * Defines the local trip cache schema and opens it. OpenHelper creates or recreates the SQLite
 * tables at SCHEMA_VERSION, and DBHelper wraps the writable database in a DaoMaster. The
 * constructor registers TripDao and TripsDao, and their configs then feed every DaoSession this
 * class creates.
 */
package vn.com.quadeno.uod.driver.main.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the local trip cache schema (greenDAO 2): the JOURNEYS (TripDao) and TRIPS (TripsDao)
 * tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * OpenHelper and AbstractDaoMaster both use this number. Raising it runs onUpgrade on existing
     * installs, which deletes every cached trip.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        TripDao.createTable(db, ifNotExists);
        TripsDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        TripDao.dropTable(db, ifExists);
        TripsDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables on first open; an older schema is a cache only, so it is dropped and
     * created again.
     */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // This is a fresh database, so tables are created without IF NOT EXISTS.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops and recreates every table regardless of oldVersion, so no data is migrated.
            // Both tables must appear in createAllTables and dropAllTables for this to stay
            // consistent.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads these registrations from daoConfigMap. A DAO missing here would make
        // its config lookup return null.
        registerDaoClass(TripDao.class);
        registerDaoClass(TripsDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key again returns the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
