/*
 * Static shortcuts over the five DAOs that load all rows, insert or replace single rows, and
 * delete all rows of each table, plus a lookup and an update of user info by mobile number. The
 * DAOs are fetched once, when the class loads, from the session held by the application object, so
 * every method shares those instances. The list getters handle an empty result in two ways:
 * MaintainType lists come back empty, while rating, ResuceType and company type lists come back as
 * null.
 */
package com.cn.zenvatro;

import com.cn.welmevex.beidou.cars.maintain.BaseApplication;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.CompanyType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainRating;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.ResuceType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.UserInfo;
import com.cn.welmevex.beidou.cars.maintain.greendao.dao.CompanyTypeDao;
import com.cn.welmevex.beidou.cars.maintain.greendao.dao.MaintainRatingDao;
import com.cn.welmevex.beidou.cars.maintain.greendao.dao.MaintainTypeDao;
import com.cn.welmevex.beidou.cars.maintain.greendao.dao.ResuceTypeDao;
import com.cn.welmevex.beidou.cars.maintain.greendao.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {
    /**
     * Static setup needs BaseApplication.myContext to be already set and its application context
     * to be a BaseApplication. Otherwise loading the class fails and none of these methods can
     * run.
     */
    private static UserInfoDao userInfoDao = ((BaseApplication) BaseApplication.myContext.getApplicationContext()).getDaoSession().getUserInfoDao();
    private static ResuceTypeDao resuceTypeDao = ((BaseApplication) BaseApplication.myContext.getApplicationContext()).getDaoSession().getResuceTypeDao();
    private static CompanyTypeDao companyTypeDao = ((BaseApplication) BaseApplication.myContext.getApplicationContext()).getDaoSession().getCompanyTypeDao();
    private static MaintainTypeDao maintainTypeDao = ((BaseApplication) BaseApplication.myContext.getApplicationContext()).getDaoSession().getMaintainTypeDao();
    private static MaintainRatingDao maintainRatingDao = ((BaseApplication) BaseApplication.myContext.getApplicationContext()).getDaoSession().getMaintainRatingDao();


    public static List<MaintainRating> getMaintainRating() {

        QueryBuilder queryBuilder = maintainRatingDao.queryBuilder();
        List<MaintainRating> listData = queryBuilder.list();
        // An empty table gives null, not an empty list, so callers must check for null before
        // iterating.
        if (listData == null || listData.size() <= 0) {
            listData = null;
        }
        return listData;
    }

    public static void insetMaintainRatingData(MaintainRating maintainType) {
        // MAINTAIN_RATING has no primary key or unique constraint, so there is never a conflict to
        // replace and each call adds a row.
        maintainRatingDao.insertOrReplace(maintainType);
    }

    public static void deleteMaintainRatingData() {
        maintainRatingDao.deleteAll();

    }

    public static List<MaintainType> getMaintainData() {
        QueryBuilder queryBuilder = maintainTypeDao.queryBuilder();
        List<MaintainType> list = queryBuilder.list();
        // Unlike the other list getters, an empty table gives a new empty list here, so callers of
        // this one never receive null.
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void insetMaintainTypeData(MaintainType maintainType) {
        maintainTypeDao.insertOrReplace(maintainType);
    }

    public static void deleteMaintainTypeData() {
        maintainTypeDao.deleteAll();

    }

    public static List<ResuceType> getResuceTypeData() {
        QueryBuilder queryBuilder = resuceTypeDao.queryBuilder();
        List<ResuceType> listData = queryBuilder.list();
        if (listData == null || listData.size() <= 0) {
            listData = null;
        }
        return listData;
    }

    public static void insetResuceTypeData(ResuceType resuceType) {
        resuceTypeDao.insertOrReplace(resuceType);
    }

    public static void deleteResuceTypeData() {
        resuceTypeDao.deleteAll();

    }

    public static List<CompanyType> getCompanyTypeData() {

        QueryBuilder queryBuilder = companyTypeDao.queryBuilder();
        List<CompanyType> listData = queryBuilder.list();
        if (listData == null || listData.size() <= 0) {
            listData = null;
        }
        return listData;
    }

    public static void insetCompanyTypeData(CompanyType companyType) {
        companyTypeDao.insertOrReplace(companyType);
    }

    public static void deleteCompanyTypeData() {
        companyTypeDao.deleteAll();

    }

    /**
     * 获得个人信息
     *
     * @return
     */
    public static UserInfo getPersonalInfo(String mobile) {

        // Matches rows whose mobile equals the argument. If several match, the first in query
        // order is returned, and null is returned when none does.
        QueryBuilder queryBuilder = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Mobile.eq(mobile));
        List<UserInfo> listData = queryBuilder.list();
        UserInfo piInfo = null;
        if (listData != null && listData.size() > 0) {
            piInfo = listData.get(0);
        }
        return piInfo;
    }

    /**
     * 更新个人信息
     *
     * @param userInfo
     */
    public synchronized static void updatePersonalInfo(UserInfo userInfo) {
        // This method is synchronized on the DBHelper class, so concurrent calls to it run one at
        // a time; no other method here is synchronized.
        userInfoDao.update(userInfo);
    }

    public static void insetPersonalInfo(UserInfo userInfo) {
        // UserInfo has an id key from addIdProperty in the schema, so an object whose id matches a
        // stored row replaces that row.
        userInfoDao.insertOrReplace(userInfo);
    }

    public static void deletePersonalInfo() {
        userInfoDao.deleteAll();

    }

}
