/*
 * Holds the string keys the app uses to store and read values such as the login user, role, chosen
 * car model, screen size and company details. Each key is a fixed string literal, so a stored
 * value is found only under exactly this spelling and case.
 */
package com.cn.welmevex.system;

public interface ConfigKey {
    String FIRST_OPEN = "first.open";
    String APP_GUIDE = "app.guide";
    String LOGIN_UID = "login.uid";
    String LOGIN_ROLE = "login.role";

    String MODEL_ID = "model.Id";
    String MODEL_NAME = "model.name";
    String SERIES_ID = "series.Id";
    String SERIES_NAME = "series.name";
    String BRAND_ID = "brand.Id";
    String BRAND_NAME = "brand.name";
    String WIDTH = "WIDTH";
    String HEIGHT = "HEIGHT";

    String parentId = "parentId";   //存储父ID
    String id = "id";       //存储子ID
    String ISCURRENTPAGE = "isCurrentpage";//是否处于当前页面
    String PHONE_NUMBER = "phone.Number";//手机号

    String NAME = "name";   //保存用户名
    /**
     * Distinct from PHONE_NUMBER's key "phone.Number", so values saved under one are not found
     * under the other.
     */
    String mobile = "mobile";//保存手机号
    String HEAD = "head";   //保存头像
    String COMPANY = "Company"; //保存公司名称
    String COMPANYID = "companyId"; //保存公司ID
    String ROLE = "role";
}
