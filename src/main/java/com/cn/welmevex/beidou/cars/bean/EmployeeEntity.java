package com.cn.welmevex.beidou.cars.bean;

/**
 * The signed-in employee on the employee centre.
 */
public class EmployeeEntity extends UserLoginInfo {
}
