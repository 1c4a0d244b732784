/*
 * Maps the withdrawal status codes "0", "1" and "2" to enum constants. Each constant's description
 * is read from an Android string resource through ContextUtil once, when the enum is initialized,
 * and is not re-read afterwards; type() resolves a code to its constant.
 */
package com.cn.welmevex.beidou.cars.bean;

import com.cn.welmevex.beidou.cars.maintain.R;
import com.umeng.socialize.utils.ContextUtil;

public enum WithdrawType {

    NOT_WITHDRAWN("0", ContextUtil.getContext().getString(R.string.income_no_cash)),  //未提现
    WITH_DRAWNING("1", ContextUtil.getContext().getString(R.string.income_cashing)),//提现中
    WITH_DRAWN("2", ContextUtil.getContext().getString(R.string.income_cash));  //已提现



    private String status;
    private String desc;

    public String getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    private WithdrawType(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }


    /**
     * Scans the constants in declaration order and returns the first whose code equals status. A
     * null or unknown code, such as "3", falls back to NOT_WITHDRAWN.
     */
    public static WithdrawType type(String status){
        WithdrawType withdrawType;
        WithdrawType [] values =  WithdrawType.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getStatus().equals(status)){
                withdrawType=values[i];
                return withdrawType;
            }
        }
        withdrawType= NOT_WITHDRAWN;
        return withdrawType;
    }

}
