package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;

import e7.a_2;
import e7.c_2;

import java.util.List;

/**
 * Types are mixed. The four point values are primitive float and read as 0.0 until set, while the
 * Integer, String and List fields read as null until set. An unset value therefore looks like zero
 * for points but null for every count.
 */
@Keep
public class UserModel {

    @c_2("app_id")
    @a_2
    private Integer appId;
    /**
     * A float keeps about seven significant digits, so a balance of 12345678.9 is stored as
     * 12345679.0. Credit, debit and balance values can also differ by rounding when combined.
     */
    @c_2("bonus_point_balance")
    @a_2
    private float bonusPointBalance;
    @c_2("bonus_point_credit")
    @a_2
    private float bonusPointCredit;
    @c_2("bonus_point_debit")
    @a_2
    private float bonusPointDebit;
    /**
     * dorrorix_point_balance is a separate float from bonusPointBalance, and no getter derives
     * one from the other.
     */
    @c_2("dorrorix_point_balance")
    @a_2
    private float dorrorix_point_balance;
    @c_2("business_category_id")
    @a_2
    private Integer business_category_id;
    @c_2("card_status")
    @a_2
    private Integer card_status;
    @c_2("care_email")
    @a_2
    private String care_email;
    @c_2("care_mobile_no")
    @a_2
    private String care_mobile_no;
    @c_2("country_code")
    @a_2
    private String country_code;
    @c_2("created_at")
    @a_2
    private String createdAt;
    @c_2("email")
    @a_2
    private String email;
    @c_2("export_date")
    @a_2
    private String exportDate;
    @c_2("google_id")
    @a_2
    private String googleId;
    @c_2("id")
    @a_2
    private Integer id;
    @c_2("language")
    @a_2
    private String language;
    @c_2("level2")
    @a_2
    private String level2;
    @c_2("mobile")
    @a_2
    private String mobile;
    @c_2("name")
    @a_2
    private String name;
    @c_2("otp")
    @a_2
    private Integer otp;
    @c_2("otp_verify")
    @a_2
    private Integer otpVerify;
    @c_2("package_name")
    @a_2
    private String packageName;
    /**
     * premium_days and till_date are Strings and this class does no parsing. Any day or date
     * arithmetic has to parse them first and cope with empty or malformed text.
     */
    @c_2("premium_days")
    @a_2
    private String premium_days;
    @c_2("profile")
    @a_2
    private String profile;
    @c_2("till_date")
    @a_2
    private String tillDate;
    /**
     * Counts and limits are boxed Integer. Comparing a null one with an int, for example
     * getTotalBusinessAddLimit() < 3, unboxes it and throws NullPointerException.
     */
    @c_2("total_banner")
    @a_2
    private Integer totalBanner;
    @c_2("total_banner_page")
    @a_2
    private Integer totalBannerPage;
    @c_2("total_business_add_limit")
    @a_2
    private Integer totalBusinessAddLimit;
    @c_2("total_custom_banner_page")
    @a_2
    private Integer totalCustomBannerPage;
    @c_2("total_export_count")
    @a_2
    private Integer totalExportCount;
    @c_2("used_refer_code")
    @a_2
    private String usedReferCode;
    @c_2("user_block_status")
    @a_2
    private Integer userBlockStatus;
    @c_2("user_payment_status")
    @a_2
    private Integer userPaymentStatus;
    /**
     * userPaymentStatus and userPaymentStatusWithAds are independent fields, so setting one leaves
     * the other unchanged.
     */
    @c_2("user_payment_status_with_ads")
    @a_2
    private Integer userPaymentStatusWithAds;
    /**
     * The annotation string "User_personal_post" starts with a capital letter, unlike the other
     * strings here, and does not match the field name's text.
     */
    @c_2("User_personal_post")
    @a_2
    private UserPersonalPost userPersonalPost;
    @c_2("user_refer_code")
    @a_2
    private String userReferCode;
    @c_2("user_type")
    @a_2
    private Integer userType;
    @c_2("web_status")
    @a_2
    private Integer web_status;
    /**
     * The explicit null is the same as the default. Each list stays null, not empty, until set, so
     * callers check before iterating or calling size().
     */
    @c_2("banner")
    @a_2
    private List<BannerVideoModel> banner = null;
    /**
     * The field is named topAdBannerModel, but the accessors are getAdBanner/setAdBanner, matching
     * the annotation string "AdBanner" rather than the field.
     */
    @c_2("AdBanner")
    @a_2
    private List<TopAdBannerModel> topAdBannerModel = null;
    @c_2("PopUpBanner")
    @a_2
    private List<HomePopUpBannerModel> popUpBanner = null;
    @c_2("ListBanner")
    @a_2
    private List<ListBannerModel> listBanner = null;
    @c_2("business")
    @a_2
    private List<BusinessListModel> businessListModel = null;

    public List<TopAdBannerModel> getAdBanner() {
        return topAdBannerModel;
    }

    public Integer getAppId() {
        return appId;
    }

    public List<BannerVideoModel> getBanner() {
        return banner;
    }

    public float getBonusPointBalance() {
        return bonusPointBalance;
    }

    public float getBonusPointCredit() {
        return bonusPointCredit;
    }

    public float getBonusPointDebit() {
        return bonusPointDebit;
    }

    public float getDorrorix_point_balance() {
        return dorrorix_point_balance;
    }

    /**
     * getBusinessListData and getBusinessListModel return the same list object, so changes made
     * through one are visible through the other.
     */
    public List<BusinessListModel> getBusinessListData() {
        return businessListModel;
    }

    public List<BusinessListModel> getBusinessListModel() {
        return businessListModel;
    }

    public Integer getBusiness_category_id() {
        return business_category_id;
    }

    public Integer getCard_status() {
        return card_status;
    }

    public String getCareEmail() {
        return care_email;
    }

    public String getCareMobileNo() {
        return care_mobile_no;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getExportDate() {
        return exportDate;
    }

    public String getGoogleId() {
        return googleId;
    }

    public Integer getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLevel2() {
        return level2;
    }

    public List<ListBannerModel> getListBanner() {
        return listBanner;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public Integer getOtp() {
        return otp;
    }

    public Integer getOtpVerify() {
        return otpVerify;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<HomePopUpBannerModel> getPopUpBanner() {
        return popUpBanner;
    }

    public String getPremiumDays() {
        return premium_days;
    }

    public String getProfile() {
        return profile;
    }

    public String getTillDate() {
        return tillDate;
    }

    public Integer getTotalBanner() {
        return totalBanner;
    }

    public Integer getTotalBannerPage() {
        return totalBannerPage;
    }

    public Integer getTotalBusinessAddLimit() {
        return totalBusinessAddLimit;
    }

    public Integer getTotalCustomBannerPage() {
        return totalCustomBannerPage;
    }

    public Integer getTotalExportCount() {
        return totalExportCount;
    }

    public String getUsedReferCode() {
        return usedReferCode;
    }

    public Integer getUserBlockStatus() {
        return userBlockStatus;
    }

    public Integer getUserPaymentStatus() {
        return userPaymentStatus;
    }

    public Integer getUserPaymentStatusWithAds() {
        return userPaymentStatusWithAds;
    }

    public UserPersonalPost getUserPersonalPost() {
        return userPersonalPost;
    }

    public String getUserReferCode() {
        return userReferCode;
    }

    public Integer getUserType() {
        return userType;
    }

    public Integer getWeb_status() {
        return web_status;
    }

    public void setAdBanner(List<TopAdBannerModel> topAdBannerModel) {
        this.topAdBannerModel = topAdBannerModel;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setBanner(List<BannerVideoModel> banner) {
        this.banner = banner;
    }

    public void setBonusPointBalance(float bonusPointBalance) {
        this.bonusPointBalance = bonusPointBalance;
    }

    public void setBonusPointCredit(float bonusPointCredit) {
        this.bonusPointCredit = bonusPointCredit;
    }

    public void setBonusPointDebit(float bonusPointDebit) {
        this.bonusPointDebit = bonusPointDebit;
    }

    public void setDorrorix_point_balance(float dorrorix_point_balance) {
        this.dorrorix_point_balance = dorrorix_point_balance;
    }

    /**
     * setBusinessListData and setBusinessListModel write the same field, so the last call wins
     * whichever name it used.
     */
    public void setBusinessListData(List<BusinessListModel> businessListModel) {
        this.businessListModel = businessListModel;
    }

    public void setBusinessListModel(List<BusinessListModel> businessListModel) {
        this.businessListModel = businessListModel;
    }

    public void setBusiness_category_id(Integer business_category_id) {
        this.business_category_id = business_category_id;
    }

    public void setCard_status(Integer card_status) {
        this.card_status = card_status;
    }

    public void setCareEmail(String care_email) {
        this.care_email = care_email;
    }

    public void setCareMobileNo(String care_mobile_no) {
        this.care_mobile_no = care_mobile_no;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExportDate(String exportDate) {
        this.exportDate = exportDate;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public void setListBanner(List<ListBannerModel> listBanner) {
        this.listBanner = listBanner;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtp(Integer otp) {
        this.otp = otp;
    }

    public void setOtpVerify(Integer otpVerify) {
        this.otpVerify = otpVerify;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPopUpBanner(List<HomePopUpBannerModel> popUpBanner) {
        this.popUpBanner = popUpBanner;
    }

    public void setPremiumDays(String premium_days) {
        this.premium_days = premium_days;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setTillDate(String tillDate) {
        this.tillDate = tillDate;
    }

    public void setTotalBanner(Integer totalBanner) {
        this.totalBanner = totalBanner;
    }

    public void setTotalBannerPage(Integer totalBannerPage) {
        this.totalBannerPage = totalBannerPage;
    }

    public void setTotalBusinessAddLimit(Integer totalBusinessAddLimit) {
        this.totalBusinessAddLimit = totalBusinessAddLimit;
    }

    public void setTotalCustomBannerPage(Integer totalCustomBannerPage) {
        this.totalCustomBannerPage = totalCustomBannerPage;
    }

    public void setTotalExportCount(Integer totalExportCount) {
        this.totalExportCount = totalExportCount;
    }

    public void setUsedReferCode(String usedReferCode) {
        this.usedReferCode = usedReferCode;
    }

    public void setUserBlockStatus(Integer userBlockStatus) {
        this.userBlockStatus = userBlockStatus;
    }

    public void setUserPaymentStatus(Integer userPaymentStatus) {
        this.userPaymentStatus = userPaymentStatus;
    }

    public void setUserPaymentStatusWithAds(Integer userPaymentStatusWithAds) {
        this.userPaymentStatusWithAds = userPaymentStatusWithAds;
    }

    public void setUserPersonalPost(UserPersonalPost userPersonalPost) {
        this.userPersonalPost = userPersonalPost;
    }

    public void setUserReferCode(String userReferCode) {
        this.userReferCode = userReferCode;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setWeb_status(Integer web_status) {
        this.web_status = web_status;
    }

}
