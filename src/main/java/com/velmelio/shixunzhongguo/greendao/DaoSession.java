/*
 * Gives each session its own copies of the four DAO configs and a DAO on each copy, all sharing
 * the master's database. The constructor clones each config from the map DaoMaster passes in and
 * sets up its identity scope. It then builds the DAOs and registers each under its entity class,
 * so the base session's entity-level calls find the right DAO. clear() empties the identity caches
 * of all four configs.
 */
package com.velmelio.shixunzhongguo.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.UserCollections;
import com.velmelio.shixunzhongguo.bean.UserLike;
import com.velmelio.shixunzhongguo.bean.UserPay;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, so caching in one session does not affect another session built from the
     * same map.
     */
    private final DaoConfig appListPojoDaoConfig;
    private final DaoConfig userCollectionsDaoConfig;
    private final DaoConfig userLikeDaoConfig;
    private final DaoConfig userPayDaoConfig;

    private final AppListPojoDao appListPojoDao;
    private final UserCollectionsDao userCollectionsDao;
    private final UserLikeDao userLikeDao;
    private final UserPayDao userPayDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If DaoMaster did not register AppListPojoDao, get returns null and the clone call throws
        // NullPointerException.
        appListPojoDaoConfig = daoConfigMap.get(AppListPojoDao.class).clone();
        // The scope type passed to newSession decides how this config caches loaded entities.
        appListPojoDaoConfig.initIdentityScope(type);

        userCollectionsDaoConfig = daoConfigMap.get(UserCollectionsDao.class).clone();
        userCollectionsDaoConfig.initIdentityScope(type);

        userLikeDaoConfig = daoConfigMap.get(UserLikeDao.class).clone();
        userLikeDaoConfig.initIdentityScope(type);

        userPayDaoConfig = daoConfigMap.get(UserPayDao.class).clone();
        userPayDaoConfig.initIdentityScope(type);

        // Each DAO is built on the cloned config and refers back to this session.
        appListPojoDao = new AppListPojoDao(appListPojoDaoConfig, this);
        userCollectionsDao = new UserCollectionsDao(userCollectionsDaoConfig, this);
        userLikeDao = new UserLikeDao(userLikeDaoConfig, this);
        userPayDao = new UserPayDao(userPayDaoConfig, this);

        // Maps the entity class to its DAO, so base-class methods that take just an entity
        // (insert, update, delete) can route it.
        registerDao(AppListPojo.class, appListPojoDao);
        registerDao(UserCollections.class, userCollectionsDao);
        registerDao(UserLike.class, userLikeDao);
        registerDao(UserPay.class, userPayDao);
    }
    
    public void clear() {
        // Touches only the in-memory caches; the database rows stay, and later loads create new
        // entity objects.
        appListPojoDaoConfig.clearIdentityScope();
        userCollectionsDaoConfig.clearIdentityScope();
        userLikeDaoConfig.clearIdentityScope();
        userPayDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same DAO on every call for this session.
     */
    public AppListPojoDao getAppListPojoDao() {
        return appListPojoDao;
    }

    public UserCollectionsDao getUserCollectionsDao() {
        return userCollectionsDao;
    }

    public UserLikeDao getUserLikeDao() {
        return userLikeDao;
    }

    public UserPayDao getUserPayDao() {
        return userPayDao;
    }

}
