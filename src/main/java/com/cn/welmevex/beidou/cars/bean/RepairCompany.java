/*
 * Holds one repair company's profile as a mutable record: identity, business hours, hotline, a
 * four-part address, management names, company type id and name, licence data, map coordinates,
 * and several numbered groups of Integer or String slots, followed by partner, timestamp and
 * input-type fields. Each field is read and written only through its own getter and setter. These
 * store and return the value exactly as given, with no parsing, checks or derived values. Nothing
 * in the class ties one field to another, so callers must keep related pairs consistent
 * themselves, such as type id and type name, or start and end hours.
 */
package com.cn.welmevex.beidou.cars.bean;

import java.util.Date;

/**
 * No constructor is declared, so the implicit no-arg one yields an object whose fields all start
 * as null, including the Integer, Double and Date ones. Code reading numeric fields must handle
 * null before unboxing. Equality and hashing come from Object, so two instances holding the same
 * id are still distinct entries in a set or map.
 */
public class RepairCompany {

    /**
    * ID
    */
    private String id;

    /**
    * 名称
    */
    private String name;

    /**
    * 营业时间(起)
    */
    private String businessHoursStart;

    /**
    * 营业时间(止)
    */
    private String businessHoursEnd;

    /**
    * 服务热线
    */
    private String serviceHotline;

    /**
    * 省
    */
    private String addressProvince;

    /**
    * 市
    */
    private String addressCity;

    /**
    * 县
    */
    private String addressCounty;

    /**
    * 详细地址
    */
    private String addressDetail;

    /**
    * 法定代表人
    */
    private String ceo;

    /**
    * 总经理名称
    */
    private String gm;

    /**
    * 公司类型
    */
    private String companyTypeId;

    /**
    * 公司类型名称
    */
    private String companyTypeName;

    /**
    * 成立时间
    */
    private String foundingTime;

    /**
    * 资质荣誉信息
    */
    private String honor;

    /**
    * 月产值
    */
    private Integer monthOutputValue;

    /**
    * 主营范围
    */
    private String coo;

    /**
    * 主营品牌
    */
    private String md;

    /**
    * 经度
    */
    private Double lng;

    /**
    * 纬度
    */
    private Double lat;

    /**
    * 营业执照号
    */
    private String businessLicenseId;

    /**
    * 营业执照名称
    */
    private String businessLicenseName;

    /**
    * 其他资质证书
    */
    private String certificateContent;

    /**
    * 资质证书
    */
    private Integer certificate1;

    /**
    * 资质证书
    */
    private Integer certificate2;

    /**
    * 资质证书
    */
    private Integer certificate3;

    /**
    * 资质证书
    */
    private Integer certificate4;

    /**
    * 资质证书
    */
    private Integer certificate5;

    /**
    * 建筑面积
    */
    private Integer build1;

    /**
    * 建筑面积
    */
    private Integer build2;

    /**
    * 建筑面积
    */
    private Integer build3;

    /**
    * 建筑面积
    */
    private Integer build4;

    /**
    * 建筑面积
    */
    private Integer build5;

    /**
    * 建筑面积
    */
    private Integer build6;

    /**
    * 建筑面积
    */
    private Integer build7;

    /**
    * 建筑面积
    */
    private Integer build8;

    /**
    * 建筑面积
    */
    private Integer build9;

    /**
    * 建筑面积
    */
    private Integer build10;

    /**
    * 建筑面积
    */
    private Integer build11;

    /**
    * 建筑面积
    */
    private Integer build12;

    /**
    * 配套设施
    */
    private Integer supporting1;

    /**
    * 配套设施
    */
    private Integer supporting2;

    /**
    * 配套设施
    */
    private Integer supporting3;

    /**
    * 配套设施
    */
    private Integer supporting4;

    /**
    * 配套设施
    */
    private Integer supporting5;

    /**
    * 配套设施
    */
    private Integer supporting6;

    /**
    * 配套设施
    */
    private Integer supporting7;

    /**
    * 设备
    */
    private Integer device1;

    /**
    * 设备
    */
    private Integer device2;

    /**
    * 设备
    */
    private Integer device3;

    /**
    * 设备
    */
    private Integer device4;

    /**
    * 设备
    */
    private Integer device5;

    /**
    * 设备
    */
    private Integer device6;

    /**
    * 设备
    */
    private Integer device7;

    /**
    * 设备
    */
    private Integer device8;

    /**
    * 设备
    */
    private Integer device9;

    /**
    * 设备
    */
    private Integer device10;

    /**
    * 设备
    */
    private Integer device11;

    /**
    * 设备
    */
    private Integer device12;

    /**
    * 设备
    */
    private Integer device13;

    /**
    * 设备
    */
    private Integer device14;

    /**
    * 合作伙伴
    */
    private String cooperation1;

    /**
    * 合作伙伴
    */
    private String cooperation2;

    /**
    * 合作伙伴
    */
    private String cooperation3;

    /**
    * 合作伙伴
    */
    private Integer cooperation4;

    /**
    * 环保标准
    */
    private Integer norm1;

    /**
    * 环保标准
    */
    private Integer norm2;

    /**
    * 环保标准
    */
    private Integer norm3;

    /**
    * 环保标准
    */
    private Integer norm4;

    /**
    * 环保标准
    */
    private Integer norm5;

    /**
    * 环保标准
    */
    private Integer norm6;

    /**
    * 环保标准
    */
    private Integer norm7;

    /**
    * 环保标准
    */
    private Integer norm8;

    /**
    * 环保标准
    */
    private Integer norm9;

    /**
    * 环保标准
    */
    private Integer norm10;

    /**
    * 环保标准
    */
    private Integer norm11;

    /**
    * 环保标准
    */
    private Integer norm12;

    /**
    * 环保标准
    */
    private Integer norm13;

    /**
    * 环保标准
    */
    private Integer norm14;

    /**
    * 环保标准
    */
    private Integer norm15;

    /**
    * 环保标准
    */
    private Integer norm16;

    /**
    * 环保标准
    */
    private Integer norm17;

    /**
    * 环保标准
    */
    private Integer norm18;

    /**
    * 环保标准
    */
    private Integer norm19;

    /**
    * 环保标准
    */
    private Integer norm20;

    /**
    * 环保标准
    */
    private Integer norm21;

    /**
    * 环保标准
    */
    private Integer norm22;

    /**
    * 环保标准
    */
    private Integer norm23;

    /**
    * 合作伙伴名称
    */
    private String partnerName;

    /**
    * 合作伙伴联系方式
    */
    private String partnerMobile;

    /**
    * 合作伙伴id
    */
    private Integer partnerId;

    /**
    * 创建时间
    */
    private Date createTime;

    /**
    * 更新时间
    */
    private Date updateTime;

    /**
     * 录入类型
     */
    private Integer inputType;

    /**
     * The id is a String, so comparisons elsewhere need equals rather than ==, and an id that was
     * never set reads back as null.
     */
    public String getId() {
        return id;
    }

    /**
     * Stores the given reference unchanged, so an empty string and null stay distinct values here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Any text is accepted, including null or an empty string; a display name must be checked by
     * the caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The opening time is free text with no enforced format, so comparing it with the closing time
     * requires parsing by the caller.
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

    /**
     * Nothing checks that the end follows the start: a start of "08:00" with an end of "06:00" is
     * stored exactly as given.
     */
    public void setBusinessHoursEnd(String businessHoursEnd) {
        this.businessHoursEnd = businessHoursEnd;
    }

    /**
     * The hotline is a String, so leading zeros and separators survive; converting it to a number
     * would drop them.
     */
    public String getServiceHotline() {
        return serviceHotline;
    }

    public void setServiceHotline(String serviceHotline) {
        this.serviceHotline = serviceHotline;
    }

    /**
     * The four address parts are independent fields; a full address is built by joining province,
     * city, county and detail in that order, and any of them may be null.
     */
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

    /**
     * The county can be set or cleared without touching province or city, so a partial address is
     * possible.
     */
    public void setAddressCounty(String addressCounty) {
        this.addressCounty = addressCounty;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    /**
     * The detail part holds whatever remains below county level; nothing here splits it or checks
     * it against the other parts.
     */
    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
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

    /**
     * Type id and type name are set separately and never cross-checked, so after changing the id
     * the name must be updated too or the two will disagree.
     */
    public String getCompanyTypeId() {
        return companyTypeId;
    }

    public void setCompanyTypeId(String companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    /**
     * The name is stored independently of companyTypeId and is not looked up from it.
     */
    public void setCompanyTypeName(String companyTypeName) {
        this.companyTypeName = companyTypeName;
    }

    /**
     * Unlike createTime and updateTime, this value is a String, so it carries whatever text the
     * setter received and cannot be ordered by date without parsing.
     */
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

    /**
     * Returned boxed; unboxing a null result into an int throws a NullPointerException.
     */
    public Integer getMonthOutputValue() {
        return monthOutputValue;
    }

    public void setMonthOutputValue(Integer monthOutputValue) {
        this.monthOutputValue = monthOutputValue;
    }

    public String getCoo() {
        return coo;
    }

    public void setCoo(String coo) {
        this.coo = coo;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    /**
     * Longitude and latitude are separate nullable Doubles; code that needs a point should check
     * both, and no range is enforced, so 200.0 would be stored as given.
     */
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    /**
     * Latitude is set independently of longitude, so one can be updated while the other keeps an
     * older value.
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * The licence number is text, not numeric, so its characters are kept exactly as set.
     */
    public String getBusinessLicenseId() {
        return businessLicenseId;
    }

    public void setBusinessLicenseId(String businessLicenseId) {
        this.businessLicenseId = businessLicenseId;
    }

    public String getBusinessLicenseName() {
        return businessLicenseName;
    }

    /**
     * The licence name is not derived from the company name, so the two can differ.
     */
    public void setBusinessLicenseName(String businessLicenseName) {
        this.businessLicenseName = businessLicenseName;
    }

    /**
     * This free-text certificate content sits beside the five numbered Integer certificate slots
     * and is not derived from them.
     */
    public String getCertificateContent() {
        return certificateContent;
    }

    public void setCertificateContent(String certificateContent) {
        this.certificateContent = certificateContent;
    }

    /**
     * The five certificate slots are plain Integers with no shared array or enum behind them, so
     * code that walks them must call each getter from certificate1 to certificate5 in turn.
     */
    public Integer getCertificate1() {
        return certificate1;
    }

    public void setCertificate1(Integer certificate1) {
        this.certificate1 = certificate1;
    }

    public Integer getCertificate2() {
        return certificate2;
    }

    public void setCertificate2(Integer certificate2) {
        this.certificate2 = certificate2;
    }

    public Integer getCertificate3() {
        return certificate3;
    }

    public void setCertificate3(Integer certificate3) {
        this.certificate3 = certificate3;
    }

    public Integer getCertificate4() {
        return certificate4;
    }

    public void setCertificate4(Integer certificate4) {
        this.certificate4 = certificate4;
    }

    public Integer getCertificate5() {
        return certificate5;
    }

    /**
     * The last certificate slot; adding a sixth means a new field plus its own getter and setter.
     */
    public void setCertificate5(Integer certificate5) {
        this.certificate5 = certificate5;
    }

    /**
     * Building-area values come as twelve separate slots, build1 through build12. There is no
     * total or list accessor, so summing means calling all twelve getters and skipping nulls; for
     * example, 100, null and 50 sum to 150.
     */
    public Integer getBuild1() {
        return build1;
    }

    public void setBuild1(Integer build1) {
        this.build1 = build1;
    }

    public Integer getBuild2() {
        return build2;
    }

    public void setBuild2(Integer build2) {
        this.build2 = build2;
    }

    public Integer getBuild3() {
        return build3;
    }

    public void setBuild3(Integer build3) {
        this.build3 = build3;
    }

    public Integer getBuild4() {
        return build4;
    }

    public void setBuild4(Integer build4) {
        this.build4 = build4;
    }

    public Integer getBuild5() {
        return build5;
    }

    public void setBuild5(Integer build5) {
        this.build5 = build5;
    }

    public Integer getBuild6() {
        return build6;
    }

    public void setBuild6(Integer build6) {
        this.build6 = build6;
    }

    public Integer getBuild7() {
        return build7;
    }

    public void setBuild7(Integer build7) {
        this.build7 = build7;
    }

    public Integer getBuild8() {
        return build8;
    }

    public void setBuild8(Integer build8) {
        this.build8 = build8;
    }

    public Integer getBuild9() {
        return build9;
    }

    public void setBuild9(Integer build9) {
        this.build9 = build9;
    }

    public Integer getBuild10() {
        return build10;
    }

    public void setBuild10(Integer build10) {
        this.build10 = build10;
    }

    public Integer getBuild11() {
        return build11;
    }

    public void setBuild11(Integer build11) {
        this.build11 = build11;
    }

    public Integer getBuild12() {
        return build12;
    }

    /**
     * The last of the twelve building slots; none of them is computed from another.
     */
    public void setBuild12(Integer build12) {
        this.build12 = build12;
    }

    /**
     * Seven supporting-facility slots, supporting1 to supporting7, follow the same pattern:
     * independent nullable Integers with no shared accessor.
     */
    public Integer getSupporting1() {
        return supporting1;
    }

    public void setSupporting1(Integer supporting1) {
        this.supporting1 = supporting1;
    }

    public Integer getSupporting2() {
        return supporting2;
    }

    public void setSupporting2(Integer supporting2) {
        this.supporting2 = supporting2;
    }

    public Integer getSupporting3() {
        return supporting3;
    }

    public void setSupporting3(Integer supporting3) {
        this.supporting3 = supporting3;
    }

    public Integer getSupporting4() {
        return supporting4;
    }

    public void setSupporting4(Integer supporting4) {
        this.supporting4 = supporting4;
    }

    public Integer getSupporting5() {
        return supporting5;
    }

    public void setSupporting5(Integer supporting5) {
        this.supporting5 = supporting5;
    }

    public Integer getSupporting6() {
        return supporting6;
    }

    public void setSupporting6(Integer supporting6) {
        this.supporting6 = supporting6;
    }

    public Integer getSupporting7() {
        return supporting7;
    }

    /**
     * The last supporting slot, set without affecting the other six.
     */
    public void setSupporting7(Integer supporting7) {
        this.supporting7 = supporting7;
    }

    /**
     * Fourteen device slots, device1 to device14, are independent nullable Integers; adding a
     * fifteenth means a new field plus its getter and setter.
     */
    public Integer getDevice1() {
        return device1;
    }

    public void setDevice1(Integer device1) {
        this.device1 = device1;
    }

    public Integer getDevice2() {
        return device2;
    }

    public void setDevice2(Integer device2) {
        this.device2 = device2;
    }

    public Integer getDevice3() {
        return device3;
    }

    public void setDevice3(Integer device3) {
        this.device3 = device3;
    }

    public Integer getDevice4() {
        return device4;
    }

    public void setDevice4(Integer device4) {
        this.device4 = device4;
    }

    public Integer getDevice5() {
        return device5;
    }

    public void setDevice5(Integer device5) {
        this.device5 = device5;
    }

    public Integer getDevice6() {
        return device6;
    }

    public void setDevice6(Integer device6) {
        this.device6 = device6;
    }

    public Integer getDevice7() {
        return device7;
    }

    public void setDevice7(Integer device7) {
        this.device7 = device7;
    }

    public Integer getDevice8() {
        return device8;
    }

    public void setDevice8(Integer device8) {
        this.device8 = device8;
    }

    public Integer getDevice9() {
        return device9;
    }

    public void setDevice9(Integer device9) {
        this.device9 = device9;
    }

    public Integer getDevice10() {
        return device10;
    }

    public void setDevice10(Integer device10) {
        this.device10 = device10;
    }

    public Integer getDevice11() {
        return device11;
    }

    public void setDevice11(Integer device11) {
        this.device11 = device11;
    }

    public Integer getDevice12() {
        return device12;
    }

    public void setDevice12(Integer device12) {
        this.device12 = device12;
    }

    public Integer getDevice13() {
        return device13;
    }

    public void setDevice13(Integer device13) {
        this.device13 = device13;
    }

    public Integer getDevice14() {
        return device14;
    }

    /**
     * The last device slot; any loop over devices must stop at index fourteen.
     */
    public void setDevice14(Integer device14) {
        this.device14 = device14;
    }

    /**
     * The first three cooperation slots are Strings, but cooperation4 is an Integer, so code that
     * treats the group uniformly must convert per slot.
     */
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

    /**
     * Returns an Integer, unlike cooperation1 to cooperation3; a null here cannot be unboxed.
     */
    public Integer getCooperation4() {
        return cooperation4;
    }

    public void setCooperation4(Integer cooperation4) {
        this.cooperation4 = cooperation4;
    }

    /**
     * Twenty-three norm slots, norm1 to norm23, are each stored independently; none is derived
     * from another, and all start as null.
     */
    public Integer getNorm1() {
        return norm1;
    }

    public void setNorm1(Integer norm1) {
        this.norm1 = norm1;
    }

    public Integer getNorm2() {
        return norm2;
    }

    public void setNorm2(Integer norm2) {
        this.norm2 = norm2;
    }

    public Integer getNorm3() {
        return norm3;
    }

    public void setNorm3(Integer norm3) {
        this.norm3 = norm3;
    }

    public Integer getNorm4() {
        return norm4;
    }

    public void setNorm4(Integer norm4) {
        this.norm4 = norm4;
    }

    public Integer getNorm5() {
        return norm5;
    }

    public void setNorm5(Integer norm5) {
        this.norm5 = norm5;
    }

    public Integer getNorm6() {
        return norm6;
    }

    public void setNorm6(Integer norm6) {
        this.norm6 = norm6;
    }

    public Integer getNorm7() {
        return norm7;
    }

    public void setNorm7(Integer norm7) {
        this.norm7 = norm7;
    }

    public Integer getNorm8() {
        return norm8;
    }

    public void setNorm8(Integer norm8) {
        this.norm8 = norm8;
    }

    public Integer getNorm9() {
        return norm9;
    }

    public void setNorm9(Integer norm9) {
        this.norm9 = norm9;
    }

    public Integer getNorm10() {
        return norm10;
    }

    public void setNorm10(Integer norm10) {
        this.norm10 = norm10;
    }

    public Integer getNorm11() {
        return norm11;
    }

    public void setNorm11(Integer norm11) {
        this.norm11 = norm11;
    }

    public Integer getNorm12() {
        return norm12;
    }

    public void setNorm12(Integer norm12) {
        this.norm12 = norm12;
    }

    public Integer getNorm13() {
        return norm13;
    }

    public void setNorm13(Integer norm13) {
        this.norm13 = norm13;
    }

    public Integer getNorm14() {
        return norm14;
    }

    public void setNorm14(Integer norm14) {
        this.norm14 = norm14;
    }

    public Integer getNorm15() {
        return norm15;
    }

    public void setNorm15(Integer norm15) {
        this.norm15 = norm15;
    }

    public Integer getNorm16() {
        return norm16;
    }

    public void setNorm16(Integer norm16) {
        this.norm16 = norm16;
    }

    public Integer getNorm17() {
        return norm17;
    }

    public void setNorm17(Integer norm17) {
        this.norm17 = norm17;
    }

    public Integer getNorm18() {
        return norm18;
    }

    public void setNorm18(Integer norm18) {
        this.norm18 = norm18;
    }

    public Integer getNorm19() {
        return norm19;
    }

    public void setNorm19(Integer norm19) {
        this.norm19 = norm19;
    }

    public Integer getNorm20() {
        return norm20;
    }

    public void setNorm20(Integer norm20) {
        this.norm20 = norm20;
    }

    public Integer getNorm21() {
        return norm21;
    }

    public void setNorm21(Integer norm21) {
        this.norm21 = norm21;
    }

    public Integer getNorm22() {
        return norm22;
    }

    public void setNorm22(Integer norm22) {
        this.norm22 = norm22;
    }

    public Integer getNorm23() {
        return norm23;
    }

    /**
     * The last norm slot; a twenty-fourth would need its own field, getter and setter.
     */
    public void setNorm23(Integer norm23) {
        this.norm23 = norm23;
    }

    /**
     * Partner name, mobile and id are separate from the four cooperation slots, and nothing here
     * keeps them in step.
     */
    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * The mobile is kept as a String, so a leading plus sign or zero is preserved.
     */
    public String getPartnerMobile() {
        return partnerMobile;
    }

    public void setPartnerMobile(String partnerMobile) {
        this.partnerMobile = partnerMobile;
    }

    /**
     * The partner id is an Integer while this company's own id is a String, so the two kinds of id
     * cannot be compared directly.
     */
    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * Returns the stored Date object itself rather than a copy, so calling setTime on the result
     * changes this record's creation time as well.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date reference, so changing that Date afterwards also changes what
     * getCreateTime returns.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Nothing here refreshes this when other setters run; it changes only when setUpdateTime is
     * called.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Like setCreateTime, this stores the caller's Date reference rather than a copy.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returned boxed and possibly null; this class gives no meaning to the individual numbers.
     */
    public Integer getInputType() {
        return inputType;
    }

    public void setInputType(Integer inputType) {
        this.inputType = inputType;
    }
}
