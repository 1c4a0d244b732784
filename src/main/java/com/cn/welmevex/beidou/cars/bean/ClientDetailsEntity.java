/*
 * Groups one client's detail into four parts: the car, its owner, the last maintenance record and
 * a list of engineers. The outer class and each nested class implement Serializable, so the whole
 * graph can be written out together; the engineer entries get Serializable through
 * CompanyInfo.EmployeeListBean. Values are stored as received, with no parsing, checks or derived
 * fields.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A client's car, owner, last maintenance and engineers (/customer/detail).
 */
public class ClientDetailsEntity implements Serializable {

    /**
     * Null until set; callers reading car fields must check it first.
     */
    private CarBean car;
    private CustomerBean customer;
    /**
     * Null until set; reading its mileage or spend needs a null check first.
     */
    private LastMaintainBean lastMaintain;
    /**
     * The element type EngineerBean adds nothing to the employee bean, so each entry has only a
     * realName and a head field.
     */
    private List<EngineerBean> engineer;

    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public LastMaintainBean getLastMaintain() {
        return lastMaintain;
    }

    public void setLastMaintain(LastMaintainBean lastMaintain) {
        this.lastMaintain = lastMaintain;
    }

    public List<EngineerBean> getEngineer() {
        return engineer;
    }

    public void setEngineer(List<EngineerBean> engineer) {
        this.engineer = engineer;
    }

    /**
     * The car; times are epoch millis, a mileage of -1 means none.
     */
    public static class CarBean implements Serializable {

        private String id;
        private String brandName;
        private String modelName;
        private String seriesName;
        /**
         * Stored as text exactly as given; no format is enforced.
         */
        private String carNumber;
        private String logo;
        private String trafficInsCompany;
        private String businessInsCompany;
        /**
         * A plain int with no stated unit; it reads 0 if never set.
         */
        private int closeValue;
        /**
         * A primitive int, so absence is carried by the -1 marker, not null; before any set it
         * reads 0, which is not the marker.
         */
        private int nextMaintainMileage;
        /**
         * A primitive long, unlike the three Long times below, so it is never null and reads 0
         * before it is set.
         */
        private long nextMaintainTime;
        /**
         * A boxed Long, so it can be null; assigning it to a long unboxes it and throws
         * NullPointerException when null. Example: long t = getYearCheckTime() fails for a car
         * with no year check time.
         */
        private Long yearCheckTime;
        /**
         * Same null rule as yearCheckTime.
         */
        private Long trafficInsTime;
        /**
         * Same null rule as yearCheckTime; the paired company name is a separate String and may be
         * set while this is null, or the other way round.
         */
        private Long businessInsTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTrafficInsCompany() {
            return trafficInsCompany;
        }

        public void setTrafficInsCompany(String trafficInsCompany) {
            this.trafficInsCompany = trafficInsCompany;
        }

        public String getBusinessInsCompany() {
            return businessInsCompany;
        }

        public void setBusinessInsCompany(String businessInsCompany) {
            this.businessInsCompany = businessInsCompany;
        }

        public int getCloseValue() {
            return closeValue;
        }

        public void setCloseValue(int closeValue) {
            this.closeValue = closeValue;
        }

        public int getNextMaintainMileage() {
            return nextMaintainMileage;
        }

        public void setNextMaintainMileage(int nextMaintainMileage) {
            this.nextMaintainMileage = nextMaintainMileage;
        }

        public long getNextMaintainTime() {
            return nextMaintainTime;
        }

        public void setNextMaintainTime(long nextMaintainTime) {
            this.nextMaintainTime = nextMaintainTime;
        }

        public Long getYearCheckTime() {
            return yearCheckTime;
        }

        public void setYearCheckTime(Long yearCheckTime) {
            this.yearCheckTime = yearCheckTime;
        }

        public Long getTrafficInsTime() {
            return trafficInsTime;
        }

        public void setTrafficInsTime(Long trafficInsTime) {
            this.trafficInsTime = trafficInsTime;
        }

        public Long getBusinessInsTime() {
            return businessInsTime;
        }

        public void setBusinessInsTime(Long businessInsTime) {
            this.businessInsTime = businessInsTime;
        }
    }

    /**
     * The car's owner.
     */
    public static class CustomerBean implements Serializable {

        private String id;
        private String name;
        /**
         * Text, so any leading zeros or a plus sign are kept as given.
         */
        private String mobile;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * The last maintenance; a mileage or spend of -1 means none.
     */
    public static class LastMaintainBean implements Serializable {

        /**
         * A primitive int; -1 marks no mileage, and 0 is what it reads before any set.
         */
        private int maintainMileage;
        /**
         * A primitive long, so it reads 0 before it is set and is never null.
         */
        private long maintainTime;
        /**
         * Null until set; it may hold several types for one maintenance, each only a name.
         */
        private List<MaintainTypeBean> maintainType;
        /**
         * Free text kept beside the typed list; nothing ties the two together.
         */
        private String other;
        /**
         * A double, so sums of spends can pick up binary rounding error, and -1 marks none, so
         * test for that before adding. Example: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double spend;

        public int getMaintainMileage() {
            return maintainMileage;
        }

        public void setMaintainMileage(int maintainMileage) {
            this.maintainMileage = maintainMileage;
        }

        public long getMaintainTime() {
            return maintainTime;
        }

        public void setMaintainTime(long maintainTime) {
            this.maintainTime = maintainTime;
        }

        public List<MaintainTypeBean> getMaintainType() {
            return maintainType;
        }

        public void setMaintainType(List<MaintainTypeBean> maintainType) {
            this.maintainType = maintainType;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public double getSpend() {
            return spend;
        }

        public void setSpend(double spend) {
            this.spend = spend;
        }

        /**
         * One kind of work done.
         */
        public static class MaintainTypeBean implements Serializable {

            /**
             * The only field; two entries with the same name are not merged.
             */
            private String typeName;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }

    /**
     * An engineer who served the car.
     */
    public static class EngineerBean extends CompanyInfo.EmployeeListBean {
    }
}
