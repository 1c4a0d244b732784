/*
 * Gathers a shop profile from four parts: the shop's own fields, a resuce list, a staff list and a
 * list of photos. The outer class and its two nested classes implement Serializable, and Java
 * serialization writes the lists' elements too, so each element class must be Serializable for the
 * write to succeed; CompanyImage and EmployeeListBean both are. ClientDetailsEntity.EngineerBean
 * reuses EmployeeListBean, so a field added to the staff bean also appears on each engineer.
 * Everything is stored as received, with no parsing, checks or derived values.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The shop profile (/company/info).
 */
public class CompanyInfo implements Serializable {

    /**
     * Null until set; every read of shop fields goes through this object, so check it first.
     */
    private CompanyBean company;
    /**
     * Holds CompanyResuce entries; like the other lists it is null, not empty, until set.
     */
    private List<CompanyResuce> resuceList;
    /**
     * The same element type that ClientDetailsEntity.EngineerBean extends, so the two share the
     * realName and head fields.
     */
    private List<EmployeeListBean> employeeList;
    /**
     * Photos with an int imageType each; more than one entry may carry the same type, and nothing
     * here picks one.
     */
    private List<CompanyImage> imageList;

    /**
     * Returns null until setCompany runs, so a chained call such as getCompany().getName() throws
     * NullPointerException on an unset profile.
     */
    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public List<CompanyResuce> getResuceList() {
        return resuceList;
    }

    public void setResuceList(List<CompanyResuce> resuceList) {
        this.resuceList = resuceList;
    }

    public List<EmployeeListBean> getEmployeeList() {
        return employeeList;
    }

    /**
     * Keeps the caller's list itself, not a copy, as do the other list setters here, so adding to
     * that list later changes what getEmployeeList returns.
     */
    public void setEmployeeList(List<EmployeeListBean> employeeList) {
        this.employeeList = employeeList;
    }

    /**
     * Returns the stored list itself; callers looking for imageType 1 have to scan it, because no
     * lookup is kept.
     */
    public List<CompanyImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<CompanyImage> imageList) {
        this.imageList = imageList;
    }

    /**
     * The shop's own fields; yes/no items are "0"/"1" text, counts and areas are numbers.
     */
    public static class CompanyBean implements Serializable {

        private String name;
        /**
         * Start and end are two separate Strings with no parsed time, so comparing them is text
         * comparison: "9:00".compareTo("18:00") is positive because '9' is greater than '1'.
         */
        private String businessHoursStart;
        /**
         * Nothing keeps this later than businessHoursStart; either one can be null on its own.
         */
        private String businessHoursEnd;
        /**
         * Text, so leading zeros, dashes or spaces in the number are kept.
         */
        private String serviceHotline;
        /**
         * The address is four separate Strings; nothing here joins them, and any part may be null.
         */
        private String addressProvince;
        private String addressCity;
        private String addressCounty;
        private String addressDetail;
        /**
         * coo, ceo and gm are three independent text fields; nothing here links or checks them.
         */
        private String coo;
        private String ceo;
        private String gm;
        /**
         * A String, not a date or a number, so no format is assumed or parsed here.
         */
        private String foundingTime;
        /**
         * A single String; there is no list form of this field.
         */
        private String honor;
        /**
         * The id and the name of the company type are stored separately and are not checked
         * against each other.
         */
        private String companyTypeId;
        private String companyTypeName;
        /**
         * Held as text, so any arithmetic on it needs a parse first, and parsing null or
         * non-numeric text throws.
         */
        private String monthOutputValue;
        private String md;
        /**
         * The partner name and mobile are set independently; one may be present without the other.
         */
        private String partnerName;
        private String partnerMobile;
        /**
         * The licence id and name are two separate Strings, with no check that they belong
         * together.
         */
        private String businessLicenseId;
        private String businessLicenseName;
        /**
         * certificateContent is one text field kept apart from certificate1 to certificate5; those
         * five are individual Strings, not a list, so a sixth would need a new field, getter and
         * setter.
         */
        private String certificateContent;
        private String certificate1;
        private String certificate2;
        private String certificate3;
        private String certificate4;
        private String certificate5;
        /**
         * build1 is a String while build2 to build12 are ints, so code that walks the build fields
         * by number must switch type after the first.
         */
        private String build1;
        /**
         * supporting2 to supporting7 are Strings, but supporting1 below is an int; the type split
         * follows the declarations, not the numbering.
         */
        private String supporting2;
        private String supporting3;
        private String supporting4;
        private String supporting5;
        private String supporting6;
        private String supporting7;
        /**
         * cooperation1 to cooperation4 are all Strings; this group has no numeric field.
         */
        private String cooperation1;
        private String cooperation2;
        private String cooperation3;
        private String cooperation4;
        /**
         * norm9 to norm23 are Strings, while norm1 to norm8 further down are ints; "1" here and 1
         * there are different types, so one loop over all norms cannot read them the same way.
         */
        private String norm9;
        private String norm10;
        private String norm11;
        private String norm12;
        private String norm13;
        private String norm14;
        private String norm15;
        private String norm16;
        private String norm17;
        private String norm18;
        private String norm19;
        private String norm20;
        private String norm21;
        private String norm22;
        private String norm23;
        /**
         * The fields from here on are primitive ints: before any set they read 0, so a stored 0
         * and a field that was never set look the same, unlike the String fields above, which read
         * null.
         */
        private int build2;
        private int build3;
        private int build4;
        private int build5;
        private int build6;
        private int build7;
        private int build8;
        private int build9;
        private int build10;
        private int build11;
        private int build12;
        /**
         * The one int in the supporting group; see supporting2.
         */
        private int supporting1;
        /**
         * device1 to device14 are all ints, and each reads 0 until set.
         */
        private int device1;
        private int device2;
        private int device3;
        private int device4;
        private int device5;
        private int device6;
        private int device7;
        private int device8;
        private int device9;
        private int device10;
        private int device11;
        private int device12;
        private int device13;
        private int device14;
        /**
         * norm1 to norm8 are ints, unlike norm9 onwards; see norm9.
         */
        private int norm1;
        private int norm2;
        private int norm3;
        private int norm4;
        private int norm5;
        private int norm6;
        private int norm7;
        private int norm8;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored text unchanged; any time parsing is left to the caller.
         */
        public String getBusinessHoursStart() {
            return businessHoursStart;
        }

        public void setBusinessHoursStart(String businessHoursStart) {
            this.businessHoursStart = businessHoursStart;
        }

        public String getBusinessHoursEnd() {
            return businessHoursEnd;
        }

        public void setBusinessHoursEnd(String businessHoursEnd) {
            this.businessHoursEnd = businessHoursEnd;
        }

        public String getServiceHotline() {
            return serviceHotline;
        }

        public void setServiceHotline(String serviceHotline) {
            this.serviceHotline = serviceHotline;
        }

        public String getAddressProvince() {
            return addressProvince;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity;
        }

        public String getAddressCounty() {
            return addressCounty;
        }

        public void setAddressCounty(String addressCounty) {
            this.addressCounty = addressCounty;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getCoo() {
            return coo;
        }

        public void setCoo(String coo) {
            this.coo = coo;
        }

        public String getCeo() {
            return ceo;
        }

        public void setCeo(String ceo) {
            this.ceo = ceo;
        }

        public String getGm() {
            return gm;
        }

        public void setGm(String gm) {
            this.gm = gm;
        }

        public String getFoundingTime() {
            return foundingTime;
        }

        public void setFoundingTime(String foundingTime) {
            this.foundingTime = foundingTime;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getCompanyTypeId() {
            return companyTypeId;
        }

        public void setCompanyTypeId(String companyTypeId) {
            this.companyTypeId = companyTypeId;
        }

        public String getCompanyTypeName() {
            return companyTypeName;
        }

        public void setCompanyTypeName(String companyTypeName) {
            this.companyTypeName = companyTypeName;
        }

        public String getMonthOutputValue() {
            return monthOutputValue;
        }

        public void setMonthOutputValue(String monthOutputValue) {
            this.monthOutputValue = monthOutputValue;
        }

        public String getMd() {
            return md;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public String getPartnerMobile() {
            return partnerMobile;
        }

        public void setPartnerMobile(String partnerMobile) {
            this.partnerMobile = partnerMobile;
        }

        public String getBusinessLicenseId() {
            return businessLicenseId;
        }

        public void setBusinessLicenseId(String businessLicenseId) {
            this.businessLicenseId = businessLicenseId;
        }

        public String getBusinessLicenseName() {
            return businessLicenseName;
        }

        public void setBusinessLicenseName(String businessLicenseName) {
            this.businessLicenseName = businessLicenseName;
        }

        public String getCertificateContent() {
            return certificateContent;
        }

        public void setCertificateContent(String certificateContent) {
            this.certificateContent = certificateContent;
        }

        public String getCertificate1() {
            return certificate1;
        }

        public void setCertificate1(String certificate1) {
            this.certificate1 = certificate1;
        }

        public String getCertificate2() {
            return certificate2;
        }

        public void setCertificate2(String certificate2) {
            this.certificate2 = certificate2;
        }

        public String getCertificate3() {
            return certificate3;
        }

        public void setCertificate3(String certificate3) {
            this.certificate3 = certificate3;
        }

        public String getCertificate4() {
            return certificate4;
        }

        public void setCertificate4(String certificate4) {
            this.certificate4 = certificate4;
        }

        public String getCertificate5() {
            return certificate5;
        }

        public void setCertificate5(String certificate5) {
            this.certificate5 = certificate5;
        }

        /**
         * Returns a String, while the neighbouring getBuild2 returns an int, so callers cannot
         * treat the build getters uniformly.
         */
        public String getBuild1() {
            return build1;
        }

        public void setBuild1(String build1) {
            this.build1 = build1;
        }

        public String getSupporting2() {
            return supporting2;
        }

        public void setSupporting2(String supporting2) {
            this.supporting2 = supporting2;
        }

        public String getSupporting3() {
            return supporting3;
        }

        public void setSupporting3(String supporting3) {
            this.supporting3 = supporting3;
        }

        public String getSupporting4() {
            return supporting4;
        }

        public void setSupporting4(String supporting4) {
            this.supporting4 = supporting4;
        }

        public String getSupporting5() {
            return supporting5;
        }

        public void setSupporting5(String supporting5) {
            this.supporting5 = supporting5;
        }

        public String getSupporting6() {
            return supporting6;
        }

        public void setSupporting6(String supporting6) {
            this.supporting6 = supporting6;
        }

        public String getSupporting7() {
            return supporting7;
        }

        public void setSupporting7(String supporting7) {
            this.supporting7 = supporting7;
        }

        public String getCooperation1() {
            return cooperation1;
        }

        public void setCooperation1(String cooperation1) {
            this.cooperation1 = cooperation1;
        }

        public String getCooperation2() {
            return cooperation2;
        }

        public void setCooperation2(String cooperation2) {
            this.cooperation2 = cooperation2;
        }

        public String getCooperation3() {
            return cooperation3;
        }

        public void setCooperation3(String cooperation3) {
            this.cooperation3 = cooperation3;
        }

        public String getCooperation4() {
            return cooperation4;
        }

        public void setCooperation4(String cooperation4) {
            this.cooperation4 = cooperation4;
        }

        /**
         * The first norm getter that returns a String; getNorm1 to getNorm8 return ints.
         */
        public String getNorm9() {
            return norm9;
        }

        /**
         * Accepts any String, including null or a value other than "0" or "1"; nothing here
         * restricts it.
         */
        public void setNorm9(String norm9) {
            this.norm9 = norm9;
        }

        public String getNorm10() {
            return norm10;
        }

        public void setNorm10(String norm10) {
            this.norm10 = norm10;
        }

        public String getNorm11() {
            return norm11;
        }

        public void setNorm11(String norm11) {
            this.norm11 = norm11;
        }

        public String getNorm12() {
            return norm12;
        }

        public void setNorm12(String norm12) {
            this.norm12 = norm12;
        }

        public String getNorm13() {
            return norm13;
        }

        public void setNorm13(String norm13) {
            this.norm13 = norm13;
        }

        public String getNorm14() {
            return norm14;
        }

        public void setNorm14(String norm14) {
            this.norm14 = norm14;
        }

        public String getNorm15() {
            return norm15;
        }

        public void setNorm15(String norm15) {
            this.norm15 = norm15;
        }

        public String getNorm16() {
            return norm16;
        }

        public void setNorm16(String norm16) {
            this.norm16 = norm16;
        }

        public String getNorm17() {
            return norm17;
        }

        public void setNorm17(String norm17) {
            this.norm17 = norm17;
        }

        public String getNorm18() {
            return norm18;
        }

        public void setNorm18(String norm18) {
            this.norm18 = norm18;
        }

        public String getNorm19() {
            return norm19;
        }

        public void setNorm19(String norm19) {
            this.norm19 = norm19;
        }

        public String getNorm20() {
            return norm20;
        }

        public void setNorm20(String norm20) {
            this.norm20 = norm20;
        }

        public String getNorm21() {
            return norm21;
        }

        public void setNorm21(String norm21) {
            this.norm21 = norm21;
        }

        public String getNorm22() {
            return norm22;
        }

        public void setNorm22(String norm22) {
            this.norm22 = norm22;
        }

        public String getNorm23() {
            return norm23;
        }

        public void setNorm23(String norm23) {
            this.norm23 = norm23;
        }

        public int getBuild2() {
            return build2;
        }

        /**
         * Takes an int, so text from a form field must be parsed before this call, whereas
         * setBuild1 takes the text directly.
         */
        public void setBuild2(int build2) {
            this.build2 = build2;
        }

        public int getBuild3() {
            return build3;
        }

        public void setBuild3(int build3) {
            this.build3 = build3;
        }

        public int getBuild4() {
            return build4;
        }

        public void setBuild4(int build4) {
            this.build4 = build4;
        }

        public int getBuild5() {
            return build5;
        }

        public void setBuild5(int build5) {
            this.build5 = build5;
        }

        public int getBuild6() {
            return build6;
        }

        public void setBuild6(int build6) {
            this.build6 = build6;
        }

        public int getBuild7() {
            return build7;
        }

        public void setBuild7(int build7) {
            this.build7 = build7;
        }

        public int getBuild8() {
            return build8;
        }

        public void setBuild8(int build8) {
            this.build8 = build8;
        }

        public int getBuild9() {
            return build9;
        }

        public void setBuild9(int build9) {
            this.build9 = build9;
        }

        public int getBuild10() {
            return build10;
        }

        public void setBuild10(int build10) {
            this.build10 = build10;
        }

        public int getBuild11() {
            return build11;
        }

        public void setBuild11(int build11) {
            this.build11 = build11;
        }

        public int getBuild12() {
            return build12;
        }

        public void setBuild12(int build12) {
            this.build12 = build12;
        }

        /**
         * Returns an int, while getSupporting2 to getSupporting7 return Strings.
         */
        public int getSupporting1() {
            return supporting1;
        }

        public void setSupporting1(int supporting1) {
            this.supporting1 = supporting1;
        }

        /**
         * Returns the primitive, so a device1 that was never set and one set to 0 both return 0.
         */
        public int getDevice1() {
            return device1;
        }

        public void setDevice1(int device1) {
            this.device1 = device1;
        }

        public int getDevice2() {
            return device2;
        }

        public void setDevice2(int device2) {
            this.device2 = device2;
        }

        public int getDevice3() {
            return device3;
        }

        public void setDevice3(int device3) {
            this.device3 = device3;
        }

        public int getDevice4() {
            return device4;
        }

        public void setDevice4(int device4) {
            this.device4 = device4;
        }

        public int getDevice5() {
            return device5;
        }

        public void setDevice5(int device5) {
            this.device5 = device5;
        }

        public int getDevice6() {
            return device6;
        }

        public void setDevice6(int device6) {
            this.device6 = device6;
        }

        public int getDevice7() {
            return device7;
        }

        public void setDevice7(int device7) {
            this.device7 = device7;
        }

        public int getDevice8() {
            return device8;
        }

        public void setDevice8(int device8) {
            this.device8 = device8;
        }

        public int getDevice9() {
            return device9;
        }

        public void setDevice9(int device9) {
            this.device9 = device9;
        }

        public int getDevice10() {
            return device10;
        }

        public void setDevice10(int device10) {
            this.device10 = device10;
        }

        public int getDevice11() {
            return device11;
        }

        public void setDevice11(int device11) {
            this.device11 = device11;
        }

        public int getDevice12() {
            return device12;
        }

        public void setDevice12(int device12) {
            this.device12 = device12;
        }

        public int getDevice13() {
            return device13;
        }

        public void setDevice13(int device13) {
            this.device13 = device13;
        }

        public int getDevice14() {
            return device14;
        }

        public void setDevice14(int device14) {
            this.device14 = device14;
        }

        public int getNorm1() {
            return norm1;
        }

        /**
         * Takes an int with no range check, so negative values are stored as given.
         */
        public void setNorm1(int norm1) {
            this.norm1 = norm1;
        }

        public int getNorm2() {
            return norm2;
        }

        public void setNorm2(int norm2) {
            this.norm2 = norm2;
        }

        public int getNorm3() {
            return norm3;
        }

        public void setNorm3(int norm3) {
            this.norm3 = norm3;
        }

        public int getNorm4() {
            return norm4;
        }

        public void setNorm4(int norm4) {
            this.norm4 = norm4;
        }

        public int getNorm5() {
            return norm5;
        }

        public void setNorm5(int norm5) {
            this.norm5 = norm5;
        }

        public int getNorm6() {
            return norm6;
        }

        public void setNorm6(int norm6) {
            this.norm6 = norm6;
        }

        public int getNorm7() {
            return norm7;
        }

        public void setNorm7(int norm7) {
            this.norm7 = norm7;
        }

        public int getNorm8() {
            return norm8;
        }

        public void setNorm8(int norm8) {
            this.norm8 = norm8;
        }
    }

    /**
     * A staff member shown on the shop page.
     */
    public static class EmployeeListBean implements Serializable {

        /**
         * Also read through ClientDetailsEntity.EngineerBean, since that class extends this one.
         */
        private String realName;
        /**
         * Stored as text exactly as given; nothing here loads or checks it.
         */
        private String head;

        /**
         * May return null; the bean applies no fallback name.
         */
        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }
}
