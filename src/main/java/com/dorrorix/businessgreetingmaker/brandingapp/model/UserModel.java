/*
 * Maps the user object of a JSON response, as parsed by Gson. Its fields cover identity and
 * contact data, point balances, counters and status codes, plus five lists of banner, pop-up and
 * business entries. Each field is bound to its JSON key by @SerializedName, and every accessor
 * reads or writes one field with no checks or conversion. The float point fields are primitives
 * and read 0.0 when their key is missing, while the Integer, String and List fields read null, so
 * callers must null-check before unboxing or iterating. Lists are returned and stored by
 * reference, not copied.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UserModel {

    @SerializedName("app_id")
    @Expose
    private Integer appId;
    /**
     * This is a primitive float, so a missing "bonus_point_balance" key leaves 0.0f and an absent
     * value cannot be told from a real zero balance. Nothing here keeps the balance equal to
     * credit minus debit.
     */
    @SerializedName("bonus_point_balance")
    @Expose
    private float bonusPointBalance;
    /**
     * Credit and debit are stored separately from the balance; setting either one does not update
     * bonusPointBalance.
     */
    @SerializedName("bonus_point_credit")
    @Expose
    private float bonusPointCredit;
    @SerializedName("bonus_point_debit")
    @Expose
    private float bonusPointDebit;
    /**
     * dorrorix_point_balance is a separate float from bonusPointBalance, and no getter derives
     * one from the other.
     */
    @SerializedName("dorrorix_point_balance")
    @Expose
    private float dorrorix_point_balance;
    @SerializedName("business_category_id")
    @Expose
    private Integer business_category_id;
    @SerializedName("card_status")
    @Expose
    private Integer card_status;
    /**
     * These fields use underscored names, but their accessors are camel-case: getCareEmail,
     * getCareMobileNo and the matching setters.
     */
    @SerializedName("care_email")
    @Expose
    private String care_email;
    @SerializedName("care_mobile_no")
    @Expose
    private String care_mobile_no;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    /**
     * "created_at" and "export_date" are kept as text in whatever format the response carries; no
     * date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("export_date")
    @Expose
    private String exportDate;
    @SerializedName("google_id")
    @Expose
    private String googleId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("level2")
    @Expose
    private String level2;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Integer, so a response without "otp" or "otp_verify" leaves null. Auto-unboxing it, as in if
     * (getOtpVerify() == 1), then throws NullPointerException.
     */
    @SerializedName("otp")
    @Expose
    private Integer otp;
    @SerializedName("otp_verify")
    @Expose
    private Integer otpVerify;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    /**
     * "premium_days" and "till_date" arrive as strings, so any arithmetic or date comparison needs
     * parsing by the caller.
     */
    @SerializedName("premium_days")
    @Expose
    private String premium_days;
    @SerializedName("profile")
    @Expose
    private String profile;
    @SerializedName("till_date")
    @Expose
    private String tillDate;
    /**
     * The total_* counters are copied from the response as they are. Nothing here increments them
     * or checks them against a limit such as totalBusinessAddLimit.
     */
    @SerializedName("total_banner")
    @Expose
    private Integer totalBanner;
    @SerializedName("total_banner_page")
    @Expose
    private Integer totalBannerPage;
    @SerializedName("total_business_add_limit")
    @Expose
    private Integer totalBusinessAddLimit;
    @SerializedName("total_custom_banner_page")
    @Expose
    private Integer totalCustomBannerPage;
    @SerializedName("total_export_count")
    @Expose
    private Integer totalExportCount;
    @SerializedName("used_refer_code")
    @Expose
    private String usedReferCode;
    /**
     * Block, payment and type statuses are raw integers; this class defines no meaning and no
     * constants for their values.
     */
    @SerializedName("user_block_status")
    @Expose
    private Integer userBlockStatus;
    @SerializedName("user_payment_status")
    @Expose
    private Integer userPaymentStatus;
    @SerializedName("user_payment_status_with_ads")
    @Expose
    private Integer userPaymentStatusWithAds;
    /**
     * The key "User_personal_post" starts with a capital U. Gson matches keys case-sensitively, so
     * a lowercase key would leave this field null.
     */
    @SerializedName("User_personal_post")
    @Expose
    private UserPersonalPost userPersonalPost;
    @SerializedName("user_refer_code")
    @Expose
    private String userReferCode;
    @SerializedName("user_type")
    @Expose
    private Integer userType;
    @SerializedName("web_status")
    @Expose
    private Integer web_status;
    /**
     * The explicit null matches the default. When "banner" is missing, the getter returns null
     * rather than an empty list, so iterate only after a null check.
     */
    @SerializedName("banner")
    @Expose
    private List<BannerVideoModel> banner = null;
    /**
     * The key "AdBanner" fills a field named topAdBannerModel, whose accessors are getAdBanner and
     * setAdBanner; each element is a TopAdBannerModel.
     */
    @SerializedName("AdBanner")
    @Expose
    private List<TopAdBannerModel> topAdBannerModel = null;
    @SerializedName("PopUpBanner")
    @Expose
    private List<HomePopUpBannerModel> popUpBanner = null;
    @SerializedName("ListBanner")
    @Expose
    private List<ListBannerModel> listBanner = null;
    /**
     * The "business" array has two accessor pairs: getBusinessListData and getBusinessListModel,
     * plus the matching setters. All of them read or write this same field, so a value set through
     * either name is seen by both getters.
     */
    @SerializedName("business")
    @Expose
    private List<BusinessListModel> businessListModel = null;

    /**
     * Returns the stored list itself, so adding to it or clearing it changes this model's data for
     * every other holder of the reference.
     */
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

    /**
     * Accepts any float, including negative values and NaN, without a check.
     */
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
     * Writes the same field as setBusinessListModel; whichever of the two is called last decides
     * the value.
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
