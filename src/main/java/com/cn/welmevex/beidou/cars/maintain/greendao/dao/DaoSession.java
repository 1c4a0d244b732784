/*
 * Holds one DAO for each entity table (user info, ResuceType, company type, maintain type and
 * maintain rating), and all of them share the single database handle passed to the base session.
 * The constructor copies each table's configuration from the map and gives it the identity scope
 * the caller chose. It then builds the DAO on that configuration and registers it by entity class.
 * clear() empties those scopes, and the getters hand out the same DAO instances each time.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.dao;

import com.cn.welmevex.beidou.cars.maintain.greendao.bean.CompanyType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainRating;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.ResuceType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {


    /**
     * These are per-session copies of each table's configuration, and each one owns the identity
     * scope that caches entities loaded through this session.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig resuceTypeDaoConfig;
    private final DaoConfig companyTypeDaoConfig;
    private final DaoConfig maintainTypeDaoConfig;
    private final DaoConfig maintainRatingDaoConfig;
    private final UserInfoDao userInfoDao;
    private final ResuceTypeDao resuceTypeDao;
    private final CompanyTypeDao companyTypeDao;
    private final MaintainTypeDao maintainTypeDao;
    private final MaintainRatingDao maintainRatingDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps the scope set up on the next line private to this session, so the shared
        // map entry stays untouched. If the map has no entry for a DAO class, get returns null and
        // clone throws NullPointerException.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);
        resuceTypeDaoConfig = daoConfigMap.get(ResuceTypeDao.class).clone();
        resuceTypeDaoConfig.initIdentityScope(type);
        companyTypeDaoConfig = daoConfigMap.get(CompanyTypeDao.class).clone();
        companyTypeDaoConfig.initIdentityScope(type);
        maintainTypeDaoConfig = daoConfigMap.get(MaintainTypeDao.class).clone();
        maintainTypeDaoConfig.initIdentityScope(type);
        maintainRatingDaoConfig = daoConfigMap.get(MaintainRatingDao.class).clone();
        maintainRatingDaoConfig.initIdentityScope(type);
        // Each DAO is built on its own cloned config, after that config's identity scope has been
        // set.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        resuceTypeDao = new ResuceTypeDao(resuceTypeDaoConfig, this);
        companyTypeDao = new CompanyTypeDao(companyTypeDaoConfig, this);
        maintainTypeDao = new MaintainTypeDao(maintainTypeDaoConfig, this);
        maintainRatingDao = new MaintainRatingDao(maintainRatingDaoConfig, this);
        // Registering by entity class lets the session's generic entity operations pick the right
        // DAO from an object's class.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ResuceType.class, resuceTypeDao);
        registerDao(CompanyType.class, companyTypeDao);
        registerDao(MaintainType.class, maintainTypeDao);
        registerDao(MaintainRating.class, maintainRatingDao);
    }

    /**
     * Drops the cached entities from all five identity scopes, so later loads build objects from
     * the rows instead of returning cached ones. No database rows are changed.
     */
    public void clear(){
        userInfoDaoConfig.clearIdentityScope();
        resuceTypeDaoConfig.clearIdentityScope();
        companyTypeDaoConfig.clearIdentityScope();
        maintainTypeDaoConfig.clearIdentityScope();
        maintainRatingDaoConfig.clearIdentityScope();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
    public ResuceTypeDao getResuceTypeDao() {
        return resuceTypeDao;
    }
    public CompanyTypeDao getCompanyTypeDao() {
        return companyTypeDao;
    }

    public MaintainTypeDao getMaintainTypeDao() {
        return maintainTypeDao;
    }

    public MaintainRatingDao getMaintainRatingDao() {
        return maintainRatingDao;
    }
}
