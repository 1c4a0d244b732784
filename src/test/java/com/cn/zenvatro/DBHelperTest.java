/*
 * Exercises DBHelper's static save, read, update and delete calls on the app's own database under
 * Robolectric. One test covers UserInfo rows looked up by mobile. The other covers the four type
 * tables, showing that inserting never replaces an equal row, so a list is replaced only by
 * deleting first. Once emptied, the maintain-type read gives an empty list while the rescue,
 * company and rating reads give null.
 */
package com.cn.zenvatro;

import com.cn.welmevex.beidou.cars.maintain.greendao.bean.CompanyType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainRating;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.ResuceType;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local tables behind DBHelper, over the app's own database (BaseApplication.getDaoSession()).
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void userIsSavedReadByMobileUpdatedAndDeleted() {
        // The user table starts without this mobile.
        assertNull(DBHelper.getPersonalInfo("13800000001"));
        // Two users, so a lookup by mobile has to pick the right row and an update has to leave
        // the other alone.
        DBHelper.insetPersonalInfo(new UserInfo(null, "张建国", "13800000001", 1, null, null, "E1001", "u-1001", "店长"));
        DBHelper.insetPersonalInfo(new UserInfo(null, "李师傅", "13800000002", 2, null, null, "E1002", "u-1002", "技师"));
        UserInfo user = DBHelper.getPersonalInfo("13800000001");
        assertEquals("u-1001", user.getUid());
        assertEquals(Integer.valueOf(1), user.getRole());

        user.setName("张经理");
        // The fetched row is changed and written back; the second user's unchanged name shows the
        // update touched one row only.
        DBHelper.updatePersonalInfo(user);
        assertEquals("张经理", DBHelper.getPersonalInfo("13800000001").getName());
        assertEquals("李师傅", DBHelper.getPersonalInfo("13800000002").getName());

        // The delete takes no mobile, and afterwards the second user, never touched above, is gone
        // too.
        DBHelper.deletePersonalInfo();
        assertNull(DBHelper.getPersonalInfo("13800000002"));
    }

    @Test
    public void typeListsAreReplacedByDeletingFirstAndEmptyTablesReadAsTheCallersExpect() {
        // An empty maintain table reads as an empty list, but the other three read as null.
        assertTrue(DBHelper.getMaintainData().isEmpty());
        assertNull(DBHelper.getResuceTypeData());
        assertNull(DBHelper.getCompanyTypeData());
        assertNull(DBHelper.getMaintainRating());

        DBHelper.insetMaintainTypeData(new MaintainType("301", "小保养", "机油机滤", false));
        // The same id inserted twice gives two rows, so nothing deduplicates on id.
        DBHelper.insetMaintainTypeData(new MaintainType("301", "小保养", "机油机滤", false));
        assertEquals(2, DBHelper.getMaintainData().size());
        // Deleting first and then inserting is how a list gets replaced: 2 rows, then 0, then the
        // single 303 row.
        DBHelper.deleteMaintainTypeData();
        DBHelper.insetMaintainTypeData(new MaintainType("303", "深度保养", "空调清洗", true));
        assertEquals(1, DBHelper.getMaintainData().size());
        assertEquals("303", DBHelper.getMaintainData().get(0).getId());
        assertTrue(DBHelper.getMaintainData().get(0).getIsSelect());

        DBHelper.insetResuceTypeData(new ResuceType("401", "拖车", true));
        DBHelper.insetCompanyTypeData(new CompanyType("1", "一类维修", false));
        DBHelper.insetMaintainRatingData(new MaintainRating(2, "501", true, "发动机维修"));
        assertEquals("拖车", DBHelper.getResuceTypeData().get(0).getName());
        assertEquals("一类维修", DBHelper.getCompanyTypeData().get(0).getName());
        assertEquals(Integer.valueOf(2), DBHelper.getMaintainRating().get(0).getGrade());
        DBHelper.deleteResuceTypeData();
        DBHelper.deleteCompanyTypeData();
        DBHelper.deleteMaintainRatingData();
        // After deleting, each read is null again, the same as a table never filled.
        assertNull(DBHelper.getResuceTypeData());
        assertNull(DBHelper.getCompanyTypeData());
        assertNull(DBHelper.getMaintainRating());
    }
}
