/*
 * Holds shared constants: string keys for cache, preference and intent entries, two role codes
 * kept as strings, and integer request codes. Network callers pass a request code with each call,
 * and their result handlers switch on that code to tell the replies apart.
 */
package com.cn.welmevex.beidou.cars.constants;

public interface Constants {
    String DATASEND = "com.car.main";
    String USER_INFO = "USER_INFO";
    String APP_ID             ="YOUR_WECHAT_APP_ID";
    String APP_SECRET             ="YOUR_WECHAT_APP_SECRET";
    String DATA               = "DATA";
    String DATATWO               = "DATATWO";
    /**
     * This holds the string "4". SplashActivity checks the integer login role against a literal 4,
     * not against this constant.
     */
    String SAN_BUSINESS = "4";
    String PEOPLE_BUSINESS = "3";//营销员3
    String URL                = "URL";
    String MAIN_TAIN_TYPE = "MAIN_TAIN_TYPE";
    String MAIN_TAIN_TYPE_03 = "MAIN_TAIN_TYPE_03";
    String VERSION_TYPE = "VERSION_TYPE";
    int IMAGE               = 111113;

    /**
     * The request codes from 100 to 128 are all distinct, so a new code needs an unused value.
     * SplashActivity's switch puts GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE next to HttpApi.VERSION_ID,
     * so those two must differ or that switch fails to compile.
     */
    int CUSTOMER_LIST               = 100;
    int CUSTOMER_NOTIFY               = 106;


    String TYPE               = "TYPE";

//选择代理人
    int    SELECT_PEOPLE_CODE  = 11111;
    /**
     * The codes 11111 to 11115 lie outside the 100–128 range, so none of them equals a request
     * code there.
     */
    int    SERVICE_CAPABILITY_CODE  = 11112;
//获取定位坐标
    int    SELECT_LOCATION_CODE  = 11113;
//选择保险
    int    SELECT_INSURANCE_CODE  = 11114;
//回退取消
    int    CANCEL_CODE  = 11115;
    int COMMIT_CUSROMER_CODE = 103;
//查看客户详情
    int CUSTOMER_DETAIL = 101;
//查看服务记录
    int CUSTOMER_RECORD = 102;
//关闭修车
    int CLOSE_UPDATE = 104;
    int CENTER_UPDATE = 115;
//删除客户
    int CUSTOMER_DELETE = 105;
//员工列表
    int EMPLOYEE_ALL = 107;
//添加服务记录
    int RECORD_ADD = 108;
//删除营销员
    int USER_DELETE = 109;
//员工离职
    int EMPLOYEE_CANCEL = 110;
//获取修车类型
    int GET_CUSTOMER_CAR_MAINTAIN_TYPE_CODE = 111;
//客户分配
    int CUSTOMER_ASSIGN = 112;
//管理员模块权限
    int CONFIG_MODULE = 113;
//查看管理员信息
    int GET_MANAGER_INFO = 114;
    int COMMIT_EMPLOYEE_INFO = 120;
//获取保险公司
    int GETINSURANCECOMPANYLIST = 116;

    int COMPANY_CONTRACT = 117;
//员工列表
    int EMPLOYEE_CENTER = 119;
//服务中心所有：进行中，已完成，未完成
    int MISSION_LIST = 118;
//接单
    int MISSION_RECEIVE = 121;
//取消接单原因
    int MISSION_CANCEL_ITEM = 122;
//超时申请
    int MISSION_OVERTIME = 123;

//完成服务
    int MISSION_COMPLETE = 124;

    int MISSION_CANCEL = 125;

//推荐维修
    int RECOMMEND_CONTENT = 126;

//服务中心分配合同ID
    int COMPANY_CONTRACT_ID = 128;

    int GET_PICKORDER_TIMES = 127;
}
