/*
 * Checks that JsonParse turns the version, maintenance-type and login replies into beans, that
 * those beans survive Java serialisation as ACache stores them, and that a null reply gives null.
 * It runs under Robolectric with a plain Application.
 */
package com.cn.renmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cn.welmevex.beidou.cars.bean.MaintainTypeInfo;
import com.cn.welmevex.beidou.cars.bean.UserLoginInfo;
import com.cn.welmevex.beidou.cars.bean.VersionEntity;
import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The replies the start and sign-in paths parse, shaped as the server sends them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonParseTest {

    @Test
    public void startRepliesParseAndSurviveTheCache() throws Exception {
        // The reply's data fields map onto the VersionEntity getters, with update read as a
        // boolean.
        VersionEntity version = JsonParse.getVersionJson(new JSONObject("{\"code\":0,\"message\":\"成功\","
                + "\"data\":{\"update\":true,\"android_url\":\"http://host/app.apk\",\"desc\":\"修复已知问题\"}}"));
        assertTrue(version.isUpdate());
        assertEquals("http://host/app.apk", version.getAndroid_url());
        assertEquals("修复已知问题", version.getDesc());

        // A two-entry maintain array: the list keeps the array's order, and ids given as strings
        // stay strings.
        MaintainTypeInfo info = JsonParse.getMaintainJson(new JSONObject("{\"code\":0,\"message\":\"成功\",\"data\":{\"maintain\":["
                + "{\"id\":\"301\",\"maintainType\":\"小保养\",\"maintainDesc\":\"机油机滤\",\"isSelect\":false},"
                + "{\"id\":\"303\",\"maintainType\":\"深度保养\",\"maintainDesc\":\"空调清洗\",\"isSelect\":true}]}}"));
        List<MaintainType> types = info.getMaintain();
        assertEquals("303", types.get(1).getId());
        assertEquals("深度保养", types.get(1).getMaintainType());
        assertEquals("机油机滤", types.get(0).getMaintainDesc());
        // isSelect is read per entry as a boolean, false for the first entry and true for the
        // second.
        assertFalse(types.get(0).getIsSelect());
        assertTrue(types.get(1).getIsSelect());

        // Splash keeps both in ACache, which serialises them.
        List<MaintainType> cached = copy((Serializable) types);
        // The copy must come back as a list of MaintainType; a class in it that is not
        // serialisable makes copy throw.
        assertEquals("小保养", cached.get(0).getMaintainType());
        // The cast is needed because copy's return type is inferred from the call site.
        assertEquals("http://host/app.apk", ((VersionEntity) copy(version)).getAndroid_url());

        // Splash replaces a null version with an empty one and skips a null maintain reply.
        assertNull(JsonParse.getVersionJson(null));
        assertNull(JsonParse.getMaintainJson(null));
    }

    @Test
    public void signInReplyGivesTheUser() throws Exception {
        // The login reply: role is a number, and every other field is a string.
        UserLoginInfo user = JsonParse.getLoginJson(new JSONObject("{\"code\":0,\"message\":\"登录成功\",\"data\":{"
                + "\"uid\":\"ab-12-cd\",\"role\":11,\"mobile\":\"13800000000\",\"employeeNo\":\"E007\","
                + "\"name\":\"张三\",\"head\":\"http://host/h.png\",\"roleName\":\"业务员\"}}"));
        // role is read as the int 11, not as text.
        assertEquals(11, user.getRole());
        assertEquals("ab-12-cd", user.getUid());
        assertEquals("13800000000", user.getMobile());
        assertEquals("E007", user.getEmployeeNo());
        assertEquals("张三", user.getName());
        assertEquals("http://host/h.png", user.getHead());
        assertEquals("业务员", user.getRoleName());

        // A null reply gives a null user rather than throwing.
        assertNull(JsonParse.getLoginJson(null));
    }

    /**
     * Writes the value to bytes and reads it back, giving a separate object graph; the unchecked
     * cast trusts the caller's type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T copy(Serializable value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }
}
