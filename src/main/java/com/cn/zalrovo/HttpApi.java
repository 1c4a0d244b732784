/*
 * Holds the server endpoints and numeric request codes as interface constants, which Java makes
 * public, static and final. Each URL string is built by appending a path to A_LI_ROOT_HOST, which
 * is read once from Config when the interface is first initialized, so a later change in Config
 * does not reach these fields. The int codes are compile-time constants and are copied into
 * calling classes when those compile, while the URL strings are not and are read from here at run
 * time. A code sits beside the URL it is listed with, but nothing in the code ties the two
 * together.
 */
package com.cn.zalrovo;

import com.cn.renmeto.Config;

/**
 * Request通用接口Api
 */
public interface HttpApi {
    /**
     * Declared first so the URLs below can use it, since fields initialize in textual order. Every
     * path below starts with "/", so a host value ending in "/" would give "//" in each URL.
     */
    String A_LI_ROOT_HOST = Config.getOpenNewApi();
    /**
     * 图片根地址：服务器返回的图片是相对路径，加在它后面显示
     */
    String IMAGE_ROOT_HOST = Config.getOpenImageApi();

    /**
     * Request codes are plain ints, and most fall in the 1000xx run, but 10001, 10004 and 20009
     * below do not.
     */
    int MetaDataId = 100010;
    //login
    String GET_VERIFY_URL = A_LI_ROOT_HOST + "/sms/verify/send";
    /**
     * Same host with a different path from GET_VERIFY_URL, and lOGIN_URL_NEW likewise sits beside
     * lOGIN_URL.
     */
    String GET_VERIFY_URL_NEW = A_LI_ROOT_HOST + "/app/company/user/sms/send";
    String REGISTER_URL = A_LI_ROOT_HOST + "/register/app";
    String lOGIN_URL = A_LI_ROOT_HOST + "/login/app";
    String lOGIN_URL_NEW = A_LI_ROOT_HOST + "/app/company/user/login";
    String GET_MANAGER_INFO_URL = A_LI_ROOT_HOST + "/company/info";
    int GET_MANAGER_INFO_URL_ID = 10001;
    //注册
    String MetaData = A_LI_ROOT_HOST + "/company/metadata";
    String UP_LOAD_IMAGEURL = A_LI_ROOT_HOST + "/upload";
    int UP_LOAD_IMAGEURL_ID = 100050;
    String GET_METADATA_URL = A_LI_ROOT_HOST + "/company/metadata";
    int GET_CAR_BRAND_URL_ID = 100012;
    String COMMIT_COMPANY_ALL_URL = A_LI_ROOT_HOST + "/company/submit";
    int COMMIT_COMPANY_ALL_URL_ID = 10004;
    String ADD_EMPLOYEE_URL = A_LI_ROOT_HOST + "/employee/add";
    /**
     * Shares 100041 with COMPLETE_FIX_ID, so the two cannot both be case labels in one switch on
     * the request code.
     */
    int INVITE_EMPLOYEE_ID = 100041;
    String GET_ALL_EMPLOYEE_URL = A_LI_ROOT_HOST + "/employee/all";
    int GET_ALL_EMPLOYEE_ID = 20009;
    String GET_EMPLOYEE_INFO_URL = A_LI_ROOT_HOST + "/employee/info";
    String UPDATE_EMPLOYEE_INFO_URL = A_LI_ROOT_HOST + "/employee/update";
    String UPDATE_BUSINESS_INFO_URL = A_LI_ROOT_HOST + "/business/update";
    /**
     * Two consecutive codes with no URL listed next to them.
     */
    int ACCOUNT_ID = 100039;
    int ACCOUNT_ID1 = 100040;
    String GET_EMPLOYEE_ABILITY_URL = A_LI_ROOT_HOST + "/employee/ability/all";

    String GET_CAR_BRAND_URL = A_LI_ROOT_HOST + "/customer/car/brand/all";
    int CAR_BRAND_URL_ID = 100013;
    String GET_CAR_BRAND_SUB_URL = A_LI_ROOT_HOST + "/customer/car/brand/sub";
    String GETINSURANCECOMPANYLIST = A_LI_ROOT_HOST + "/insurance/getInsuranceCompanyList";

    String POST_VERSION_URL = A_LI_ROOT_HOST + "/version/update";
    int VERSION_ID = 100014;
    String POST_UPDATE_URL = A_LI_ROOT_HOST + "/customer/update";
    int UPDATE_ID = 100015;
    /**
     * The path is spelled resuce, and the server path must match that spelling exactly.
     * GET_RESUCEUPDATE_URL and GET_QUERY_URL extend this same path.
     */
    String GET_RESUCE_URL = A_LI_ROOT_HOST + "/company/resuce";
    int RESUCE_ID = 100016;

    String GET_RESUCEUPDATE_URL = A_LI_ROOT_HOST + "/company/resuce/update";
    int RESUCEUPDATTE_ID = 100017;

    String GET_LICENCE_URL = A_LI_ROOT_HOST + "/company/licence";
    int LICENCE_ID = 100018;

    String POST_LICENCE_URL = A_LI_ROOT_HOST + "/company/licence/update";
    int POST_LICENCE_ID = 100019;

    String GET_QUERY_URL = A_LI_ROOT_HOST + "/company/resuce/query";
    int GETQUERY_ID = 100020;

    String GET_IMAGE_URL = A_LI_ROOT_HOST + "/company/image"; //提交图片 查询
    /**
     * Same resource as GET_IMAGE_URL under the /app prefix. Several paths below are split the same
     * way between /company or /business and /app/company.
     */
    String GET_IMAGE_ALL_URL = A_LI_ROOT_HOST + "/app/company/image";//app查询使用 获取
    int IMAGE_ID = 100021;

    String POST_IMAGE_URL = A_LI_ROOT_HOST + "/company/image/update";
    /**
     * Resolves to exactly the same URL as POST_UPDATE_INFO further down.
     */
    String POST_SINGLE_UPDATE_IMAGE_URL = A_LI_ROOT_HOST + "/app/company/imageUpdate";//上传单张图片使用
    int POST_IMAGE_ID = 100022;

    String GET_IMPROVE_URL = A_LI_ROOT_HOST + "/company/improve";
    int IMPROVEUP_ID = 100024;
    String GET_IMPROVEUP_URL = A_LI_ROOT_HOST + "/company/improve/update";
    int IMPROVE_ID = 100023;


    String GET_BRAND_URL = A_LI_ROOT_HOST + "/company/brand";
    int BRANDADD_ID = 100026;
    int BRAND_ID = 100025;
    String GET_BRANDADD_URL = A_LI_ROOT_HOST + "/company/brand/add";
    String GET_ORDERLIST_URL = A_LI_ROOT_HOST + "/app/company/order/list/received";
    int ORDERLIST_ID = 100027;
    String GET_ORDERLISTE_URL = A_LI_ROOT_HOST + "/app/company/order/list/history";
    int ORDERLISTE_ID = 100028;

    String GET_MASSAGE_URL = A_LI_ROOT_HOST + "/customer/message/update";
    int MASSAGE_ID = 100029;
    int MISSION_ID = 100030;

    String GET_MISSION_URL = A_LI_ROOT_HOST + "/mission/price";

    String GET_WALLET_URL = A_LI_ROOT_HOST + "/app/company/order/list/wallet";
    int WALLET_ID = 100031;
    int Register_ID = 100032;
    String GET_Register_URL = A_LI_ROOT_HOST + "/business/register";
    int push_ID = 100033;
    String GET_push_URL = A_LI_ROOT_HOST + "/business/order/push";
    int LIST_ID = 100034;
    String GET_LIST_URL = A_LI_ROOT_HOST + "/business/order/list/wait";
    int FIX_ID = 100035;
    String GET_FIX_URL = A_LI_ROOT_HOST + "/business/order/list/fix";
    int COMPLETE_ID = 100036;
    String GET_COMPLETE_URL = A_LI_ROOT_HOST + "/business/order/list/complete";
    int RECOMMEND_ID = 100037;
    int BUSINESS_ID = 100038;
    int COMPLETE_FIX_ID = 100041;

    /**
     * GET_COMPLETE_LIST_ID and INCOME_ID both equal 100042, and INCOME_CASH_ID and
     * POST_COMPLETE_AUDIT_ID both equal 100043, so a listener cannot tell these pairs apart by
     * code alone.
     */
    int GET_COMPLETE_LIST_ID = 100042;
    int INCOME_CASH_ID = 100043;

    String GET_COMPLETE_FIX = A_LI_ROOT_HOST + "/mission/complete/fix";
    String GET_COMPLETE_LIST = A_LI_ROOT_HOST + "/company/list";
    int INCOME_ID = 100042;
    int POST_COMPLETE_AUDIT_ID = 100043;
    int POST_FINANCE_AUDIT_ID = 100044;
    int POST_FINANCE_INFO_ID = 100045;
    int POST_FINANCE_COMPLETED_ID = 100046;
    int POST_FINANCE_GRANT_ID = 100047;
    int POST_EXPECT_GRANT_ID = 100048;
    int POST_EXPECT_INFO_ID = 100049;
    /**
     * Codes jump from 100049 to 100051 because 100050 is UP_LOAD_IMAGEURL_ID above, and the run
     * then continues from 100052.
     */
    int POST_COMPANY_ID = 100051;
    String POST_COMPLETE_AUDIT = A_LI_ROOT_HOST + "/app/company/check/checkOperate";
    String POST_FINANCE_AUDIT = A_LI_ROOT_HOST + "/finance/list";
    String POST_FINANCE_INFO = A_LI_ROOT_HOST + "/finance/info";
    String POST_FINANCE_COMPLETED = A_LI_ROOT_HOST + "/finance/completed";
    String POST_FINANCE_GRANT = A_LI_ROOT_HOST + "/finance/grant";
    String POST_EXPECT_GRANT = A_LI_ROOT_HOST + "/mission/expectPrice";
    String POST_EXPECT_INFO = A_LI_ROOT_HOST + "/app/company/improveInfo";
    String POST_COMPANY_INFO = A_LI_ROOT_HOST + "/app/company/info";

    int POST_UPDATE_ID = 100052;
    int POST_COMPANYINFO_ID = 100053;
    int POST_JOIN_INFO_ID = 100054;
    int POST_PAY_ID = 100055;
    int POST_WAIT_ID = 100056;
    /**
     * POST_DRAW_ID is 100058 and POST_WX_ID is 100057, listed out of numeric order. A listener
     * compares the values, not the order they are listed in.
     */
    int POST_DRAW_ID = 100058;
    int POST_WX_ID = 100057;
    int POST_DRAWDRAW_ID = 100059;
    int POST_CASH_ID = 100060;
    int POST_CHECK_ID = 100061;
    int POST_UTHORITY_ID = 100062;
    int POST_CASHWALLERT_ID = 100063;
    int PAY_INFO_ID = 100064;
    int ORDER_INFO_ID = 100065;
    int ORDER_EXPECT_ID = 100066;
    int ORDER_PRICE_ID = 100067;
    int ORDER_PRICE1_ID = 100068;
    int ORDER_PEND_ID = 100069;
    int ORDER_LIST_ID = 100070;
    int ORDER_CHECK_ID = 100071;
    int ORDER_CHECK_FIX = 100072;
    int GET_NOTICE_ID = 100073;
    int MAINTENANCE_CONTENT_ID = 100074;
    String POST_UPDATE_INFO = A_LI_ROOT_HOST + "/app/company/imageUpdate";
    String POST_COMPANYINFO_INFO = A_LI_ROOT_HOST + "/app/company/check/companyInfo";
    String POST_JOIN_INFO = A_LI_ROOT_HOST + "/app/company/check/joinOperate";
    /**
     * POST_PAY and WX_POST_WAIT use the /WXPay path prefix, unlike the /app/company paths around
     * them.
     */
    String POST_PAY = A_LI_ROOT_HOST + "/WXPay/uniformorder";
    String POST_WAIT = A_LI_ROOT_HOST + "/app/company/withdraw/list";
    String WX_POST_WAIT = A_LI_ROOT_HOST + "/WXPay/orderQuery";

    /**
     * Same URL as POST_WAIT, so code using either name reaches one endpoint.
     */
    String DRAW_POST_WAIT = A_LI_ROOT_HOST + "/app/company/withdraw/list";
    String DRAWDRAW_POST_WAIT = A_LI_ROOT_HOST + "/app/company/withdraw/info";
    String CASH_POST_WAIT = A_LI_ROOT_HOST + "/app/company/withdraw/cash";
    String CHECK_POST_WAIT = A_LI_ROOT_HOST + "/app/company/withdraw/check";
    String UTHORITY = A_LI_ROOT_HOST + "/app/company/index/check/authority";
    String UTHORITY_CASH = A_LI_ROOT_HOST + "/app/company/order/cash";
    String POST_PAY_INFO = A_LI_ROOT_HOST + "/app/company/order/payInfo";
    /**
     * POST_PRICE_ORDER1 resolves to this same transfer/pay URL.
     */
    String POST_PAY_ORDER = A_LI_ROOT_HOST + "/app/company/order/transfer/pay";
    String POST_EXPECT_ORDER = A_LI_ROOT_HOST + "/app/company/order/expectPrice";
    String POST_PRICE_ORDER = A_LI_ROOT_HOST + "/app/company/order/price";
    String POST_PRICE_ORDER1 = A_LI_ROOT_HOST + "/app/company/order/transfer/pay";
    String POST_PEND_ORDER1 = A_LI_ROOT_HOST + "/app/company/order/pending";
    String POST_LIST_ORDER1 = A_LI_ROOT_HOST + "/app/company/finance/list";
    String POST_CHECK_ORDER = A_LI_ROOT_HOST + "/app/company/finance/check";
    String POST_CHECK_FIX = A_LI_ROOT_HOST + "/app/company/order/complete/fix";
    String GET_NOTICE = A_LI_ROOT_HOST + "/Notice/getNotice";
    /**
     * Paired by position with MAINTENANCE_CONTENT_ID, 100074, the highest code in this interface.
     */
    String MAINTENANCE_CONTENT = A_LI_ROOT_HOST + "/company/repairs";

    String GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL = A_LI_ROOT_HOST + "/customer/metadata";
    String ADD_CUSTOMER_URL = A_LI_ROOT_HOST + "/customer/add";
    String CUSTOMER_LIST = A_LI_ROOT_HOST + "/customer/list";
    String CUSTOMER_DETAIL = A_LI_ROOT_HOST + "/customer/detail";
    String CUSTOMER_RECORD = A_LI_ROOT_HOST + "/customer/car/maintain/record";
    String CLOSE_UPDATE = A_LI_ROOT_HOST + "/customer/car/close/update";
    String CUSTOMER_DELETE = A_LI_ROOT_HOST + "/customer/delete";
    String CUSTOMER_NOTIFY = A_LI_ROOT_HOST + "/customer/car/maintain/notify/update";
    /**
     * Same URL as GET_ALL_EMPLOYEE_URL near the top.
     */
    String EMPLOYEE_ALL = A_LI_ROOT_HOST + "/employee/all";
    String RECORD_ADD = A_LI_ROOT_HOST + "/customer/car/maintain/record/add";

    String USER_DELETE = A_LI_ROOT_HOST + "/user/delete";
    String USER_DELETE_BUSINESS = A_LI_ROOT_HOST + "/business/delete";
    String EMPLOYEE_CANCEL = A_LI_ROOT_HOST + "/employee/cancel";
    String CUSTOMER_ASSIGN = A_LI_ROOT_HOST + "/customer/car/assign";

    /**
     * This path is under /app/company, while CENTER_UPDATE writes under /company, the same split
     * as for images.
     */
    String CONFIG_MODULE = A_LI_ROOT_HOST + "/app/company/center";
    String CENTER_UPDATE = A_LI_ROOT_HOST + "/company/center/update";

    String COMPANY_CONTRACT = A_LI_ROOT_HOST + "/protocol/contract";
    String MISSION_LIST = A_LI_ROOT_HOST + "/mission/list";
    String EMPLOYEE_CENTER = A_LI_ROOT_HOST + "/employee/center";
    String MISSION_RECEIVE = A_LI_ROOT_HOST + "/app/company/order/receive";
    String MISSION_CANCEL_ITEM = A_LI_ROOT_HOST + "/mission/cancel/item";
    String MISSION_OVERTIME = A_LI_ROOT_HOST + "/app/company/order/overtime";
    String MISSION_COMPLETE = A_LI_ROOT_HOST + "/mission/complete";
    String MISSION_CANCEL = A_LI_ROOT_HOST + "/mission/cancel";

    String GET_PICKORDER_TIMES = A_LI_ROOT_HOST + "/app/company/order/pushOrder";
    String RECOMMEND_CONTENT = A_LI_ROOT_HOST + "/recommend/content";
    String BUSINESS_CONTENT = A_LI_ROOT_HOST + "/recommend/content/business";

    /**
     * BUSINESS_ACCOUNT ends in /update, and BUSINESS_ACCOUNT1 is the same path without it.
     */
    String BUSINESS_ACCOUNT = A_LI_ROOT_HOST + "/business/account/update";
    String BUSINESS_ACCOUNT1 = A_LI_ROOT_HOST + "/business/account";

    /**
     * INVITE_EMPLOYEE_ID, INCOME_ID and INCOME_CASH_ID hold 100041 to 100043, values also held by
     * other codes above.
     */
    String INVITE_EMPLOYEE = A_LI_ROOT_HOST + "/app/company/recommend/employee";
    String INCOME = A_LI_ROOT_HOST + "/app/company/income/list";
    String INCOME_CASH = A_LI_ROOT_HOST + "/app/company/income/cash";
}
