/*
 * Carries an applicant's profile as read-only strings: user and shop name, ID card number, mobile,
 * the idCardFront and idCardContrary images, a further image, the business licence and the review
 * status.
 */
package com.ixvera.fishpeer.ui.fishfarm.bean;

/**
 * 鱼塘入驻资料
 */
public class FishFarmInformationBean {

    private String username;
    private String shopName;
    private String idCard;
    private String mobile;
    private String idCardFront;
    private String idCardContrary;
    private String img;
    private String businessLicense;
    // 审核状态，"1"-审核中，"2"-通过，"3"-驳回
    private String certificationStatus;

    public String getUsername() {
        return username;
    }

    public String getShopName() {
        return shopName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardContrary() {
        return idCardContrary;
    }

    public String getImg() {
        return img;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    /**
     * The status is a string, so a check against the codes in the field's comment needs string
     * equality such as "2".equals(status), because == on strings compares references.
     */
    public String getCertificationStatus() {
        return certificationStatus;
    }
}
