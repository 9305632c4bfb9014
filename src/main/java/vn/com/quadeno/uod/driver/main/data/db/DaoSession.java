/*
 * Gives each caller of DaoMaster.newSession its own DAO instances for the trip cache. DBHelper
 * keeps one session, and its deleteAll(Trips.class) and deleteAll(Trip.class) calls resolve
 * through the entity-to-DAO registrations made here.
 */
package vn.com.quadeno.uod.driver.main.data.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session over the trip cache: TripDao (JOURNEYS) and TripsDao (TRIPS).
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The master's config is cloned so that this session's identity scope stays separate from
        // other sessions. The lookup relies on DaoMaster having registered TripDao.
        DaoConfig tripDaoConfig = daoConfigMap.get(TripDao.class).clone();
        tripDaoConfig.initIdentityScope(type);
        registerDao(Trip.class, new TripDao(tripDaoConfig, this));

        DaoConfig tripsDaoConfig = daoConfigMap.get(TripsDao.class).clone();
        tripsDaoConfig.initIdentityScope(type);
        // Registered under the entity class Trips, which is the key DBHelper passes to deleteAll.
        registerDao(Trips.class, new TripsDao(tripsDaoConfig, this));
    }
}
