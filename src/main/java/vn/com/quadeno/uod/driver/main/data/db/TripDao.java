/*
 * Maps Trip objects to the JOURNEYS table for the greenDAO AbstractDao base class, which calls
 * these hooks when it inserts, loads and updates entities. Properties fixes each column's ordinal,
 * Java type and name. The ordinal is the cursor offset used when reading and is one less than the
 * bind index used when writing. The same order appears in createTable, so all three must change
 * together. The static createTable and dropTable manage the table itself and take the database
 * directly.
 */
package vn.com.quadeno.uod.driver.main.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TripDao extends AbstractDao<Trip, Long> {

    /**
     * Same name as the provider's own constant and the quoted table name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "JOURNEYS";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * Id is the key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * A long rather than Long because TRIPID is NOT NULL, so tripid always holds a value.
         */
        public final static Property Tripid = new Property(1, long.class, "tripid", false, "TRIPID");
        public final static Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
        public final static Property Startlat = new Property(3, Double.class, "startlat", false, "STARTLAT");
        public final static Property Startlng = new Property(4, Double.class, "startlng", false, "STARTLNG");
        public final static Property Endlat = new Property(5, Double.class, "endlat", false, "ENDLAT");
        public final static Property Endlng = new Property(6, Double.class, "endlng", false, "ENDLNG");
        public final static Property Npassenger = new Property(7, Long.class, "npassenger", false, "NPASSENGER");
        public final static Property FromAddress = new Property(8, String.class, "fromAddress", false, "FROM_ADDRESS");
        public final static Property ToAddress = new Property(9, String.class, "toAddress", false, "TO_ADDRESS");
        public final static Property OwnerId = new Property(10, Long.class, "ownerId", false, "OWNER_ID");
    }


    public TripDao(DaoConfig config) {
        super(config);
    }

    public TripDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false, a second call fails because
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so SQLite never reuses the id of a deleted row. TRIPID is UNIQUE,
        // which is what makes the provider's insert fall back to an update.
        db.execSQL("CREATE TABLE " + constraint + "\"JOURNEYS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"TRIPID\" INTEGER NOT NULL UNIQUE ," + // 1: tripid
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"STARTLAT\" REAL," + // 3: startlat
                "\"STARTLNG\" REAL," + // 4: startlng
                "\"ENDLAT\" REAL," + // 5: endlat
                "\"ENDLNG\" REAL," + // 6: endlng
                "\"NPASSENGER\" INTEGER," + // 7: npassenger
                "\"FROM_ADDRESS\" TEXT," + // 8: fromAddress
                "\"TO_ADDRESS\" TEXT," + // 9: toAddress
                "\"OWNER_ID\" INTEGER);"); // 10: ownerId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOURNEYS\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Trip entity) {
        // The statement is reused across entities, so bindings are cleared first. Any null field
        // below is then left unbound and written as SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        // Bind index is ordinal plus one because SQLite parameters start at 1; for example,
        // Startlat has ordinal 3 and binds at 4.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTripid());

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime);
        }

        Double startlat = entity.getStartlat();
        if (startlat != null) {
            stmt.bindDouble(4, startlat);
        }

        Double startlng = entity.getStartlng();
        if (startlng != null) {
            stmt.bindDouble(5, startlng);
        }

        Double endlat = entity.getEndlat();
        if (endlat != null) {
            stmt.bindDouble(6, endlat);
        }

        Double endlng = entity.getEndlng();
        if (endlng != null) {
            stmt.bindDouble(7, endlng);
        }

        Long npassenger = entity.getNpassenger();
        if (npassenger != null) {
            stmt.bindLong(8, npassenger);
        }

        String fromAddress = entity.getFromAddress();
        if (fromAddress != null) {
            stmt.bindString(9, fromAddress);
        }

        String toAddress = entity.getToAddress();
        if (toAddress != null) {
            stmt.bindString(10, toAddress);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(11, ownerId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and _id is its first column.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Trip readEntity(Cursor cursor, int offset) {
        // Columns are read by ordinal from offset, so the cursor must list them in Properties
        // order. The isNull checks turn SQL NULL into null for the boxed fields, while id and
        // tripid are read as plain longs.
        Trip entity = new Trip(
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // tripid
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // startTime
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // startlat
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // startlng
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // endlat
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // endlng
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // npassenger
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromAddress
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // toAddress
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // ownerId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Trip entity, int offset) {
        // Refills an existing Trip in place, using the same offsets as the reader above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTripid(cursor.getLong(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStartlat(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setStartlng(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setEndlat(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setEndlng(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setNpassenger(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setFromAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setToAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOwnerId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Trip entity, long rowId) {
        // Copies the new row id into the entity so that later updates and deletes by key find this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Trip entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
