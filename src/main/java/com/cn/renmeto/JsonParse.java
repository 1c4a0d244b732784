/*
 * Turns JSON responses from the server into app beans and lists of beans. Almost every method has
 * the same shape: check the top-level "data" member, take it as a JSON object or array (sometimes
 * one level deeper under "list", "data" or a named array), and pass each object's text to
 * JsonUtilComm.jsonToBean with the target class. Methods that return a bean start from an empty
 * instance, and methods that return a list start from an empty ArrayList, so a missing or
 * JSON-null "data" gives that default. A few methods start from null instead, and getManagerFile
 * reads a raw string rather than an envelope. The methods share no state, and they can be called
 * in any order.
 */
package com.cn.renmeto;

import com.cn.entity.CommonalityModel;
import com.cn.welmevex.beidou.cars.bean.AnnouncementInfo;
import com.cn.welmevex.beidou.cars.bean.BankInfo;
import com.cn.welmevex.beidou.cars.bean.CarBrandInfo;
import com.cn.welmevex.beidou.cars.bean.CarBrandSubInfo;
import com.cn.welmevex.beidou.cars.bean.CarInfo;
import com.cn.welmevex.beidou.cars.bean.ClientEntity;
import com.cn.welmevex.beidou.cars.bean.CompanyInfo;
import com.cn.welmevex.beidou.cars.bean.EmployeeInfo;
import com.cn.welmevex.beidou.cars.bean.EnterpriseParentEntity;
import com.cn.welmevex.beidou.cars.bean.FinanceInfo;
import com.cn.welmevex.beidou.cars.bean.FinanceMsg;
import com.cn.welmevex.beidou.cars.bean.ImproveInfo;
import com.cn.welmevex.beidou.cars.bean.IncomeModel;
import com.cn.welmevex.beidou.cars.bean.MaintainTypeInfo;
import com.cn.welmevex.beidou.cars.bean.MaintenanceContentInfo;
import com.cn.welmevex.beidou.cars.bean.ManageInfo;
import com.cn.welmevex.beidou.cars.bean.ManagerCompanyStoreBean;
import com.cn.welmevex.beidou.cars.bean.ManagerStoreInfo;
import com.cn.welmevex.beidou.cars.bean.MsgInfo;
import com.cn.welmevex.beidou.cars.bean.MultiselectInfo;
import com.cn.welmevex.beidou.cars.bean.OrderInfo;
import com.cn.welmevex.beidou.cars.bean.PayInfo;
import com.cn.welmevex.beidou.cars.bean.PickOrderInfo;
import com.cn.welmevex.beidou.cars.bean.RepairBrandList;
import com.cn.welmevex.beidou.cars.bean.RepairCompanyImage;
import com.cn.welmevex.beidou.cars.bean.Resuce;
import com.cn.welmevex.beidou.cars.bean.ResuceInfo;
import com.cn.welmevex.beidou.cars.bean.ServiceInfo;
import com.cn.welmevex.beidou.cars.bean.ShareEntity;
import com.cn.welmevex.beidou.cars.bean.StorePhotoBean;
import com.cn.welmevex.beidou.cars.bean.UserLoginInfo;
import com.cn.welmevex.beidou.cars.bean.VersionEntity;
import com.cn.welmevex.beidou.cars.bean.WaitInfo;
import com.cn.welmevex.beidou.cars.bean.WithInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {

    /**
     * Created lazily by getInstance. The parse methods are all static, so they work without it.
     */
    private static JsonParse jsonParse = null;
    /**
     * Public mutable field that callers reach through the singleton. None of the static parse
     * methods here read it or write it.
     */
    public CommonalityModel commonality;

    /**
     * Synchronized, so two threads calling it at the same moment cannot each create an instance.
     * The first call creates the object and every later call returns that same object.
     */
    public static synchronized JsonParse getInstance() {
        if (jsonParse == null) {
            jsonParse = new JsonParse();
        }
        return jsonParse;
    }


    /**
     * Single-object pattern used by most bean methods here. {"data":{...}} becomes
     * jsonToBean("{...}", ManageInfo.class), while {} or {"data":null} returns the freshly built
     * empty ManageInfo.
     */
    public static ManageInfo getManageJson(JSONObject jsonObject) {
        ManageInfo manageInfo = new ManageInfo();
        // isNull is true both when the key is absent and when it holds JSON null, so one test
        // covers both cases. A present "data" is expected to be an object, because optJSONObject
        // gives null for any other kind of value and toString is then called on that null.
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            // The bean comes back through a text round trip, because jsonToBean takes a JSON
            // string and not a JSONObject. Whatever it returns replaces the empty default.
            manageInfo = JsonUtilComm.jsonToBean(data.toString(), ManageInfo.class);

        }
        return manageInfo;
    }

    /**
     * Same single-object steps as getManageJson, with CompanyInfo as the target class.
     */
    public static CompanyInfo getJsonInfo(JSONObject jsonObject) {
        CompanyInfo manageInfo = new CompanyInfo();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            manageInfo = JsonUtilComm.jsonToBean(data.toString(), CompanyInfo.class);

        }
        return manageInfo;
    }

    /**
     * Reads the array two levels down, at data.repairBrandList. For
     * {"data":{"repairBrandList":[{..},{..}]}} it returns two beans in the array's order.
     */
    public static List<RepairBrandList> getJsonRepai(JSONObject jsonObject) {
        List<RepairBrandList> repairBrandLists = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject jsonResults = jsonObject.optJSONObject("data");
            // The "data" object is expected to hold "repairBrandList", because a missing key gives
            // null here and the loop then calls length() on null.
            JSONArray data = jsonResults.optJSONArray("repairBrandList");
            for (int i = 0; i < data.length(); i++) {
                // Each element must be a JSON object, since optJSONObject(i) returns null for any
                // other value and toString is then called on that null.
                JSONObject jsonObject1 = data.optJSONObject(i);
                RepairBrandList manageInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), RepairBrandList.class);
                repairBrandLists.add(manageInfo);
            }

        }
        return repairBrandLists;
    }

    /**
     * Same nested-array steps as getJsonRepai, but it reads data.resuceList into MultiselectInfo
     * beans.
     */
    public static List<MultiselectInfo> getMultiselectInfo(JSONObject jsonObject) {
        List<MultiselectInfo> manageInfos = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject jsonResults = jsonObject.optJSONObject("data");
            JSONArray data = jsonResults.optJSONArray("resuceList");

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject1 = data.optJSONObject(i);
                MultiselectInfo multiselectInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), MultiselectInfo.class);
                manageInfos.add(multiselectInfo);
            }

        }
        return manageInfos;
    }

    /**
     * Nested-array steps again, reading data.imageList. An empty imageList gives an empty list.
     */
    public static List<RepairCompanyImage> getRepairCompanyImage(JSONObject jsonObject) {
        List<RepairCompanyImage> manageInfos = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject jsonResults = jsonObject.optJSONObject("data");
            JSONArray data = jsonResults.optJSONArray("imageList");

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject1 = data.optJSONObject(i);
                RepairCompanyImage multiselectInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), RepairCompanyImage.class);
                manageInfos.add(multiselectInfo);
            }

        }
        return manageInfos;
    }

    /**
     * Single-object pattern, mapping "data" to CarBrandInfo.
     */
    public static CarBrandInfo getGET_CAR_BRAND_URL(JSONObject jsonObject) {
        CarBrandInfo manageInfo = new CarBrandInfo();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            manageInfo = JsonUtilComm.jsonToBean(data.toString(), CarBrandInfo.class);

        }
        return manageInfo;
    }

    /**
     * Here "data" is itself the array, not an object that wraps one. For {"data":[{..}]} the
     * result holds one CarBrandSubInfo.
     */
    public static List<CarBrandSubInfo> getCarBrandSubInfo(JSONObject jsonObject) {
        List<CarBrandSubInfo> manageInfos = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            // If "data" is present but is an object rather than an array, optJSONArray returns
            // null and the loop cannot run, so the caller must send an array.
            JSONArray data = jsonObject.optJSONArray("data");

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject1 = data.optJSONObject(i);
                CarBrandSubInfo multiselectInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), CarBrandSubInfo.class);
                manageInfos.add(multiselectInfo);
            }

        }
        return manageInfos;
    }


    /**
     * Single-object pattern. The result type is ResuceInfo, whatever the method name suggests.
     */
    public static ResuceInfo getManageCompany(JSONObject jsonObject) {
        ResuceInfo resuceInfo = new ResuceInfo();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            resuceInfo = JsonUtilComm.jsonToBean(data.toString(), ResuceInfo.class);

        }
        return resuceInfo;
    }


    /**
     * Top-level array pattern. Each element of "data" becomes a Resuce, in the array's order.
     */
    public static List<Resuce> getdoQueryALL(JSONObject jsonObject) {
        List<Resuce> resuces = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray data = jsonObject.optJSONArray("data");

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject1 = data.optJSONObject(i);
                Resuce resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), Resuce.class);
                resuces.add(resuce);
            }

        }
        return resuces;
    }


    /**
     * Takes raw text instead of an envelope and maps the whole document, not a "data" member.
     */
    public static ManagerStoreInfo getManagerFile(String s) {
        ManagerStoreInfo storeInfo = new ManagerStoreInfo();
        try {
            // The string is parsed first, so malformed JSON raises JSONException here before
            // jsonToBean sees it. The toString that follows passes on the parsed form rather than
            // the caller's exact text.
            JSONObject jsonObject = new JSONObject(s);
            storeInfo = JsonUtilComm.jsonToBean(jsonObject.toString(), ManagerStoreInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storeInfo;
    }

    /**
     * Top-level array pattern producing StorePhotoBean items.
     */
    public static List<StorePhotoBean> getImageList(JSONObject jsonObject) {
        List<StorePhotoBean> storePhotoBeans = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray data = jsonObject.optJSONArray("data");

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject1 = data.optJSONObject(i);

                StorePhotoBean resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), StorePhotoBean.class);
                storePhotoBeans.add(resuce);
            }

        }
        return storePhotoBeans;
    }

    /**
     * Single-object pattern producing ImproveInfo. getManageImprove runs the same steps with the
     * same target class.
     */
    public static ImproveInfo getProveInfo(JSONObject jsonObject) {
        ImproveInfo resuceInfo = new ImproveInfo();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            resuceInfo = JsonUtilComm.jsonToBean(data.toString(), ImproveInfo.class);

        }
        return resuceInfo;
    }

    /**
     * Top-level array pattern. Each element of "data" becomes a CarInfo.
     */
    public static List<CarInfo> getBRAND_ID(JSONObject jsonObject) {
        List<CarInfo> storePhotoBeans = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {

            JSONArray data = jsonObject.optJSONArray("data");

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject1 = data.optJSONObject(i);

                CarInfo resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), CarInfo.class);
                storePhotoBeans.add(resuce);
            }

        }
        return storePhotoBeans;

    }

    /**
     * Unlike its siblings it does not test jsonObject for null, so callers must pass a non-null
     * object. It reads data.list and returns an empty list when "data" is not an object or when
     * "list" is missing or null.
     */
    public static List<OrderInfo> getOrderList(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        List<OrderInfo> storePhotoBeans = new ArrayList<>();
        if (null != data && !data.isNull("list")) {

            // "list" is expected to be an array. A non-array value gives null from optJSONArray,
            // and length() is then called on that null.
            JSONArray jsonResults = data.optJSONArray("list");

            for (int i = 0; i < jsonResults.length(); i++) {
                JSONObject jsonObject1 = jsonResults.optJSONObject(i);
                OrderInfo resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), OrderInfo.class);

                storePhotoBeans.add(resuce);
            }

        }
        return storePhotoBeans;
    }

    /**
     * Same target class as getOrderList, but here "data" is the array itself and there is no
     * "list" level.
     */
    public static List<OrderInfo> getOrderListHostory(JSONObject jsonObject) {
        List<OrderInfo> storePhotoBeans = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {

            JSONArray jsonResults = jsonObject.optJSONArray("data");

            for (int i = 0; i < jsonResults.length(); i++) {
                JSONObject jsonObject1 = jsonResults.optJSONObject(i);
                OrderInfo resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), OrderInfo.class);

                storePhotoBeans.add(resuce);
            }

        }
        return storePhotoBeans;
    }

    /**
     * Reads data.list like getOrderList, but it guards on jsonObject and "data" instead of on
     * "list". A "data" object without "list" therefore leaves jsonArray null and the loop fails.
     */
    public static List<OrderInfo> getOrderList1(JSONObject jsonObject) {
        List<OrderInfo> storePhotoBeans = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            JSONArray jsonArray = data.optJSONArray("list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                OrderInfo resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), OrderInfo.class);

                storePhotoBeans.add(resuce);
            }

        }
        return storePhotoBeans;
    }

    /**
     * Top-level array of OrderInfo. The steps are the same as getOrderListHostory.
     */
    public static List<OrderInfo> getGET_LIST_URL(JSONObject jsonObject) {
        List<OrderInfo> storePhotoBeans = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray jsonArray = jsonObject.optJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                OrderInfo resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), OrderInfo.class);

                storePhotoBeans.add(resuce);
            }

        }
        return storePhotoBeans;
    }


    /**
     * Single-object pattern into ShareEntity. It falls back to an empty bean, whereas getShareJson
     * returns null for the same input.
     */
    public static ShareEntity getBUSINESS_CONTENT(JSONObject jsonObject) {
        ShareEntity shareEntity = new ShareEntity();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            shareEntity = JsonUtilComm.jsonToBean(data.toString(), ShareEntity.class);

        }
        return shareEntity;
    }


    /**
     * Top-level array pattern producing MsgInfo items.
     */
    public static List<MsgInfo> getManageListInfo(JSONObject jsonObject) {
        List<MsgInfo> storePhotoBeans = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray jsonArray = jsonObject.optJSONArray("data");


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                MsgInfo resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), MsgInfo.class);
                storePhotoBeans.add(resuce);
            }

        }
        return storePhotoBeans;
    }


    /**
     * Single-object pattern producing ManagerCompanyStoreBean.
     */
    public static ManagerCompanyStoreBean getManagerCompanyStoreBean(JSONObject jsonObject) {
        ManagerCompanyStoreBean storePhotoBeans = new ManagerCompanyStoreBean();
        if (null != jsonObject && !jsonObject.isNull("data")) {

            JSONObject data = jsonObject.optJSONObject("data");

            storePhotoBeans = JsonUtilComm.jsonToBean(data.toString(), ManagerCompanyStoreBean.class);

        }
        return storePhotoBeans;
    }

    /**
     * Top-level array pattern. Each "data" element becomes a FinanceInfo.
     */
    public static List<FinanceInfo> getAlreadyList(JSONObject jsonObject) {
        List<FinanceInfo> infoList = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray dataJSONArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < dataJSONArray.length(); i++) {
                JSONObject jsonObject1 = dataJSONArray.optJSONObject(i);

                FinanceInfo financeInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), FinanceInfo.class);
                infoList.add(financeInfo);
            }
        }
        return infoList;

    }

    /**
     * Single-object pattern producing FinanceMsg.
     */
    public static FinanceMsg getFinanceInfo(JSONObject jsonObject) {

        FinanceMsg storePhotoBeans = new FinanceMsg();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");
            storePhotoBeans = JsonUtilComm.jsonToBean(data.toString(), FinanceMsg.class);

        }
        return storePhotoBeans;
    }

    public static ImproveInfo getManageImprove(JSONObject jsonObject) {
        ImproveInfo storePhotoBeans = new ImproveInfo();
        if (null != jsonObject && !jsonObject.isNull("data")) {

            JSONObject data = jsonObject.optJSONObject("data");

            storePhotoBeans = JsonUtilComm.jsonToBean(data.toString(), ImproveInfo.class);

        }
        return storePhotoBeans;
    }

    /**
     * The only envelope parser wrapped in a catch-all. Any exception during extraction or mapping
     * is swallowed and the empty EnterpriseParentEntity is returned.
     */
    public static EnterpriseParentEntity getCommonManageList(JSONObject jsonObject) {
        EnterpriseParentEntity storePhotoBeans = new EnterpriseParentEntity();
        try {

            // Because of the surrounding try, a non-object "data" here gives an empty bean instead
            // of an exception.
            if (null != jsonObject && !jsonObject.isNull("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                storePhotoBeans = JsonUtilComm.jsonToBean(data.toString(), EnterpriseParentEntity.class);
            }
        } catch (Exception e) {
        }
        return storePhotoBeans;
    }

    /**
     * Single-object pattern producing PayInfo.
     */
    public static PayInfo getPayMent(JSONObject jsonObject) {

        PayInfo payInfo = new PayInfo();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");
            payInfo = JsonUtilComm.jsonToBean(data.toString(), PayInfo.class);
        }

        return payInfo;
    }

    /**
     * Top-level array pattern producing WaitInfo items.
     */
    public static List<WaitInfo> getManageAppListInfo(JSONObject jsonObject) {
        List<WaitInfo> infoList = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray jsonResults = jsonObject.optJSONArray("data");
            for (int i = 0; i < jsonResults.length(); i++) {
                JSONObject jsonObject1 = jsonResults.optJSONObject(i);
                WaitInfo financeInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), WaitInfo.class);
                infoList.add(financeInfo);
            }

        }
        return infoList;
    }

    /**
     * Top-level array pattern producing ServiceInfo items.
     */
    public static List<ServiceInfo> getAppListInfo(JSONObject jsonObject) {
        List<ServiceInfo> infoList = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray jsonResults = jsonObject.optJSONArray("data");
            for (int i = 0; i < jsonResults.length(); i++) {
                JSONObject jsonObject1 = jsonResults.optJSONObject(i);
                ServiceInfo financeInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), ServiceInfo.class);
                infoList.add(financeInfo);
            }

        }
        return infoList;
    }

    /**
     * Single-object pattern producing WithInfo.
     */
    public static WithInfo getWithDewl(JSONObject jsonObject) {
        WithInfo payInfo = new WithInfo();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");
            payInfo = JsonUtilComm.jsonToBean(data.toString(), WithInfo.class);
        }

        return payInfo;
    }

    /**
     * Single-object pattern producing BankInfo.
     */
    public static BankInfo getBankInfo(JSONObject jsonObject) {
        BankInfo payInfo = new BankInfo();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.optJSONObject("data");
            payInfo = JsonUtilComm.jsonToBean(data.toString(), BankInfo.class);
        }
        return payInfo;
    }


    /**
     * Returns null, not an empty bean, when jsonObject is null or its "data" is empty, so callers
     * must check for null.
     */
    public static OrderInfo getPending(JSONObject jsonObject) {
        OrderInfo payInfo = null;

        // The test looks at the text form of "data", so any non-empty value passes, including one
        // that is not an object. When optJSONObject then returns null, toString is called on that
        // null.
        if (null != jsonObject && !Utility.isEmpty(jsonObject.optString("data"))) {
            JSONObject data = jsonObject.optJSONObject("data");
            payInfo = JsonUtilComm.jsonToBean(data.toString(), OrderInfo.class);
        }

        return payInfo;
    }

    /**
     * Top-level array pattern producing AnnouncementInfo items.
     */
    public static List<AnnouncementInfo> getAppNotice(JSONObject jsonObject) {
        List<AnnouncementInfo> infoList = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray jsonResults = jsonObject.optJSONArray("data");
            for (int i = 0; i < jsonResults.length(); i++) {
                JSONObject jsonObject1 = jsonResults.optJSONObject(i);
                AnnouncementInfo financeInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), AnnouncementInfo.class);
                infoList.add(financeInfo);
            }

        }
        return infoList;
    }

    /**
     * There are no null checks, so jsonObject must be non-null and its "data" must be an object.
     * optString turns a numeric count into text: {"data":{"count":3}} gives "3", and {"data":{}}
     * gives "".
     */
    public static String getCount(JSONObject jsonObject) {

        return jsonObject.optJSONObject("data").optString("count");

    }

    /**
     * Same null-returning pattern as getPending; null is also returned when "data" is missing or
     * not a JSON object.
     */
    public static MaintainTypeInfo getMaintainJson(JSONObject jsonObject) {
        MaintainTypeInfo maintainTypeInfo = null;

        // Testing optJSONObject instead of isNull means a "data" string or array is refused before
        // toString runs, so only a JSON object reaches jsonToBean.
        if (null != jsonObject && null != jsonObject.optJSONObject("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            maintainTypeInfo = JsonUtilComm.jsonToBean(data.toString(), MaintainTypeInfo.class);

        }
        return maintainTypeInfo;
    }

    /**
     * Same null-returning pattern as getPending; null is also returned when "data" is missing or
     * not a JSON object.
     */
    public static VersionEntity getVersionJson(JSONObject jsonObject) {
        VersionEntity versionEntity = null;

        if (null != jsonObject && null != jsonObject.optJSONObject("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            versionEntity = JsonUtilComm.jsonToBean(data.toString(), VersionEntity.class);

        }
        return versionEntity;
    }

    /**
     * Top-level array pattern. Each "data" element becomes an EmployeeInfo, the same class that
     * getEmloyInfoJson returns singly.
     */
    public static List<EmployeeInfo> getAppListInfoJson(JSONObject jsonObject) {
        List<EmployeeInfo> infoList = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray jsonResults = jsonObject.optJSONArray("data");
            for (int i = 0; i < jsonResults.length(); i++) {
                JSONObject jsonObject1 = jsonResults.optJSONObject(i);
                EmployeeInfo financeInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), EmployeeInfo.class);
                infoList.add(financeInfo);
            }

        }
        return infoList;
    }

    /**
     * Same null-returning pattern as getPending; null is also returned when "data" is missing or
     * not a JSON object. Callers receive null when jsonObject is null.
     */
    public static UserLoginInfo getLoginJson(JSONObject jsonObject) {
        UserLoginInfo userLoginInfo = null;

        if (null != jsonObject && null != jsonObject.optJSONObject("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            userLoginInfo = JsonUtilComm.jsonToBean(data.toString(), UserLoginInfo.class);

        }
        return userLoginInfo;
    }

    /**
     * Top-level array pattern producing PickOrderInfo items.
     */
    public static List<PickOrderInfo> getAppPickTimes(JSONObject jsonObject) {
        List<PickOrderInfo> infoList = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {
            JSONArray jsonResults = jsonObject.optJSONArray("data");
            for (int i = 0; i < jsonResults.length(); i++) {
                JSONObject jsonObject1 = jsonResults.optJSONObject(i);
                PickOrderInfo financeInfo = JsonUtilComm.jsonToBean(jsonObject1.toString(), PickOrderInfo.class);
                infoList.add(financeInfo);
            }

        }
        return infoList;
    }

    /**
     * Same null-returning pattern as getPending; null is also returned when "data" is missing or
     * not a JSON object.
     */
    public static EmployeeInfo getEmloyInfoJson(JSONObject jsonObject) {
        EmployeeInfo employeeInfo = null;

        if (null != jsonObject && null != jsonObject.optJSONObject("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            employeeInfo = JsonUtilComm.jsonToBean(data.toString(), EmployeeInfo.class);

        }
        return employeeInfo;
    }


    /**
     * Same null-returning pattern as getPending; null is also returned when "data" is missing or
     * not a JSON object.
     */
    public static ClientEntity getListMianJson(JSONObject jsonObject) {
        ClientEntity employeeInfo = null;

        if (null != jsonObject && null != jsonObject.optJSONObject("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            employeeInfo = JsonUtilComm.jsonToBean(data.toString(), ClientEntity.class);

        }
        return employeeInfo;
    }

     /**
      * Maps to the same type as getBUSINESS_CONTENT but returns null instead of an empty
      * ShareEntity when jsonObject is null or has no "data" object.
      */
     public static ShareEntity getShareJson(JSONObject jsonObject) {
        ShareEntity employeeInfo = null;

        if (null != jsonObject && null != jsonObject.optJSONObject("data")) {
            JSONObject data = jsonObject.optJSONObject("data");

            employeeInfo = JsonUtilComm.jsonToBean(data.toString(), ShareEntity.class);

        }
        return employeeInfo;
    }


     /**
      * Single-object pattern producing IncomeModel, with an empty bean as the fallback.
      */
     public static IncomeModel getIncomeModel(JSONObject jsonObject) {
        IncomeModel incomeModel=new IncomeModel();
        if (null != jsonObject && !jsonObject.isNull("data")) {
         JSONObject data = jsonObject.optJSONObject("data");

            incomeModel = JsonUtilComm.jsonToBean(data.toString(), IncomeModel.class);

        }
        return incomeModel;
    }


     /**
      * Reads an array nested under the same key twice, at data.data. For
      * {"data":{"data":[{..},{..}]}} it returns two MaintenanceContentInfo beans in order.
      */
     public static List<MaintenanceContentInfo> getMaintenanceContent(JSONObject jsonObject) {
        List<MaintenanceContentInfo> storePhotoBeans = new ArrayList<>();
        if (null != jsonObject && !jsonObject.isNull("data")) {

            // The outer "data" must be an object and it must contain a "data" array. Otherwise one
            // of the two chained calls gives null and the next call on it fails.
            JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                MaintenanceContentInfo resuce = JsonUtilComm.jsonToBean(jsonObject1.toString(), MaintenanceContentInfo.class);
                storePhotoBeans.add(resuce);
            }

        }
        return storePhotoBeans;
    }



}
