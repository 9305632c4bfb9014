/*
 * Maps Trips objects to and from the TRIPS SQLite table through greenDAO's AbstractDao. Properties
 * gives each column's ordinal, Java type and column name, and createTable, bindValues and both
 * readEntity methods use that same column order, so all four must change together. The key is
 * ROW_ID, which SQLite assigns on insert and updateKeyAfterInsert copies back into the entity. ID
 * is a separate required value, not the key.
 */
package vn.com.quadeno.uod.driver.main.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TripsDao extends AbstractDao<Trips, Long> {

    public static final String TABLENAME = "TRIPS";

    /**
     * Properties of entity Trips.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property marked as primary key. Each ordinal equals the column's
         * position in createTable and its cursor offset in readEntity.
         */
        public final static Property Row_id = new Property(0, long.class, "row_id", true, "ROW_ID");
        /**
         * Declared with primitive long to match the NOT NULL ID column, unlike the boxed types
         * below.
         */
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        /**
         * Boxed types from here on let a column hold NULL, which reaches the entity as a Java
         * null.
         */
        public final static Property Driver_id = new Property(2, Long.class, "driver_id", false, "DRIVER_ID");
        public final static Property Start_time = new Property(3, Long.class, "start_time", false, "START_TIME");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Income = new Property(5, Long.class, "income", false, "INCOME");
        public final static Property Total_passengers = new Property(6, Integer.class, "total_passengers", false, "TOTAL_PASSENGERS");
        public final static Property FromJSON = new Property(7, String.class, "fromJSON", false, "FROM_JSON");
        public final static Property ToJSON = new Property(8, String.class, "toJSON", false, "TO_JSON");
        public final static Property OrderType = new Property(9, Integer.class, "orderType", false, "ORDER_TYPE");
        public final static Property IsHistory = new Property(10, Integer.class, "isHistory", false, "IS_HISTORY");
        public final static Property SelectedDate = new Property(11, Long.class, "selectedDate", false, "SELECTED_DATE");
        public final static Property Trip_type = new Property(12, Integer.class, "trip_type", false, "TRIP_TYPE");
    }


    public TripsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Unlike the one-argument form, this also passes the DaoSession to the base class.
     */
    public TripsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "TRIPS" (...), so a
        // repeated call does nothing; with false, execSQL throws if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRIPS\" (" +
                "\"ROW_ID\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: row_id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"DRIVER_ID\" INTEGER," + // 2: driver_id
                "\"START_TIME\" INTEGER," + // 3: start_time
                "\"STATUS\" INTEGER," + // 4: status
                "\"INCOME\" INTEGER," + // 5: income
                "\"TOTAL_PASSENGERS\" INTEGER," + // 6: total_passengers
                "\"FROM_JSON\" TEXT," + // 7: fromJSON
                "\"TO_JSON\" TEXT," + // 8: toJSON
                "\"ORDER_TYPE\" INTEGER," + // 9: orderType
                "\"IS_HISTORY\" INTEGER," + // 10: isHistory
                "\"SELECTED_DATE\" INTEGER," + // 11: selectedDate
                "\"TRIP_TYPE\" INTEGER);"); // 12: trip_type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIPS\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Trips entity) {
        // The statement is reused across entities and null fields are skipped below. Without
        // clearing, a null field would keep the previous entity's bound value instead of becoming
        // NULL.
        stmt.clearBindings();
        // SQLiteStatement slots are 1-based, so the column with ordinal n binds at slot n + 1.
        // Row_id and id are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(1, entity.getRow_id());
        stmt.bindLong(2, entity.getId());

        // A null value leaves its slot unbound, and an unbound parameter is written as NULL.
        Long driver_id = entity.getDriver_id();
        if (driver_id != null) {
            stmt.bindLong(3, driver_id);
        }

        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(4, start_time);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // Integer fields are widened to long for bindLong and read back with getInt, so values
            // outside int range would not round-trip.
            stmt.bindLong(5, status);
        }

        Long income = entity.getIncome();
        if (income != null) {
            stmt.bindLong(6, income);
        }

        Integer total_passengers = entity.getTotal_passengers();
        if (total_passengers != null) {
            stmt.bindLong(7, total_passengers);
        }

        String fromJSON = entity.getFromJSON();
        if (fromJSON != null) {
            stmt.bindString(8, fromJSON);
        }

        String toJSON = entity.getToJSON();
        if (toJSON != null) {
            stmt.bindString(9, toJSON);
        }

        Integer orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindLong(10, orderType);
        }

        Integer isHistory = entity.getIsHistory();
        if (isHistory != null) {
            stmt.bindLong(11, isHistory);
        }

        Long selectedDate = entity.getSelectedDate();
        if (selectedDate != null) {
            stmt.bindLong(12, selectedDate);
        }

        Integer trip_type = entity.getTrip_type();
        if (trip_type != null) {
            stmt.bindLong(13, trip_type);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this DAO read rows where the entity's columns do not start at column 0.
        // The key is always the first of them.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Trips readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so NULL becomes null rather than the
        // numeric default getLong or getInt would give. The arguments follow the Trips
        // constructor's parameter order, which must match the column order.
        Trips entity = new Trips( //
                cursor.getLong(offset + 0), // row_id
                cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // driver_id
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // start_time
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // income
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // total_passengers
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fromJSON
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // toJSON
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // orderType
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isHistory
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // selectedDate
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // trip_type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Trips entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // form, including setting fields back to null.
        entity.setRow_id(cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setDriver_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStart_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIncome(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTotal_passengers(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFromJSON(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToJSON(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsHistory(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSelectedDate(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setTrip_type(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Trips entity, long rowId) {
        // ROW_ID is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the rowId
        // returned by the insert is exactly the new ROW_ID.
        entity.setRow_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Trips entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getRow_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
