package com.cn.renmeto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The date and time rules behind the screens' order checks (business hours, contract and service
 * dates).
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void comparisonsRejectEqualOrEarlierEnds() throws Exception {
        // Business hours as ManagerMustActivity passes them ("8时30分" becomes "8:30").
        assertTrue(DateUtil.isCurrentTime("18:00", "9:30"));
        assertTrue(DateUtil.isCurrentTime("9:30", "9:30"));
        assertFalse(DateUtil.isCurrentTime("9:30", "18:00"));
        // Contract dates.
        assertTrue(DateUtil.isCurrentTimeYeal("2024-05-02", "2024-05-02"));
        assertFalse(DateUtil.isCurrentTimeYeal("2024-05-02", "2025-05-02"));
        // Picker texts: months and days with or without a leading zero compare as dates.
        assertTrue(DateUtil.formatData("2024-9-30") < DateUtil.formatData("2024-10-01"));
        // UserRegisterActivity compares the end time with an extra "分" appended.
        assertTrue(DateUtil.formatTimeData("8时30分") < DateUtil.formatTimeData("18时0分分"));
        assertEquals(DateUtil.formatTimeData("9时5分"), DateUtil.formatTimeData("9时5分分"));
        // Formatting a parsed date gives the same text back; six months on crosses the year
        // and keeps to the last day of a shorter month.
        assertEquals("2024-02-29", DateUtil.formatDate(DateUtil.FORMAT_DATE, DateUtil.formatData("2024-02-29")));
        assertEquals("2025-02-28", DateUtil.setSixDate("2024-08-31"));
    }
}
