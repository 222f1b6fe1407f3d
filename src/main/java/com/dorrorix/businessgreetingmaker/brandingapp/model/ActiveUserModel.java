/*
 * Holds one user record as Gson maps it from JSON. Each field is tied to a JSON key by its
 * @SerializedName string. Every field carries @Expose, so it is still read and written when a Gson
 * instance is built to skip unexposed fields. The class does no work of its own: getters return
 * the stored values and setters overwrite them with no checks, so any limit, balance or status
 * rule lives in the code that reads them. Wrapper Integer and String fields stay null for keys the
 * JSON leaves out, while the primitive float point fields fall back to 0.0f.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ActiveUserModel {

    @Expose
    @SerializedName("active_card")
    private String activeCard;
    @Expose
    @SerializedName("active_card_date_time")
    private String activeCardDateTime;
    /**
     * Integer rather than int, so an absent or null key leaves this null. Reading it straight into
     * an int, as in int a = getAppAccess(), then throws NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("app_access")
    private Integer appAccess;
    /**
     * The point amounts are primitive float, so they can never be null. A missing key leaves 0.0f,
     * which a reader cannot tell apart from a real zero balance.
     */
    @Expose
    @SerializedName("bonus_point_balance")
    private float bonusPointBalance;
    /**
     * Balance, credit and debit are stored side by side with no link between them. Setting one
     * never updates the others, so code that changes a credit must also set the balance if the two
     * should agree.
     */
    @Expose
    @SerializedName("bonus_point_credit")
    private float bonusPointCredit;
    @Expose
    @SerializedName("bonus_point_debit")
    private float bonusPointDebit;
    /**
     * A float keeps about seven significant digits. A JSON amount such as 12345678.9 is parsed to
     * the nearest float, 12345679.0, and any sum built from these getters carries that rounding.
     */
    @Expose
    @SerializedName("dorrorix_point_balance")
    private float dorrorixPointBalance;
    @Expose
    @SerializedName("dorrorix_point_credit")
    private float dorrorixPointCredit;
    @Expose
    @SerializedName("dorrorix_point_debit")
    private float dorrorixPointDebit;
    /**
     * Status, type and id values throughout are Integer codes. This class attaches no meaning to
     * any number, so what a given code stands for is decided by the code that reads it.
     */
    @Expose
    @SerializedName("business_category_id")
    private Integer businessCategoryId;
    @Expose
    @SerializedName("business_post_count")
    private Integer businessPostCount;

    /**
     * Each limit is a separate field from its count. The JSON supplies both, and nothing here
     * checks that the count stays within the limit.
     */
    @Expose
    @SerializedName("business_post_limit")
    private Integer businessPostLimit;
    @Expose
    @SerializedName("card_status")
    private Integer cardStatus;
    /**
     * Unlike most keys here, cityName, countryName and regionName are camelCase in the JSON. The
     * key strings must keep that casing, or Gson leaves these fields null.
     */
    @Expose
    @SerializedName("cityName")
    private String cityName;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("countryName")
    private String countryName;
    /**
     * Dates and times are held as raw strings and are not parsed here. Their format is whatever
     * the JSON carries, so any ordering or comparison must parse them first, since string order
     * only matches time order when the format is fixed-width and largest-unit first.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("custom_frame_limit")
    private Integer customFrameLimit;
    /**
     * Fields with a one-letter prefix, like this one and the t-prefixed ones further down, pair
     * with accessors named getdCardActive and setdCardActive. Gson reads fields, not accessors, so
     * those method names do not affect the mapping.
     */
    @Expose
    @SerializedName("d_card_active")
    private String dCardActive;
    @Expose
    @SerializedName("d_card_datetime")
    private String dCardDatetime;
    /**
     * This key and the daliy_ keys below are matched letter for letter. Writing them any other way
     * leaves the field null without any error.
     */
    @Expose
    @SerializedName("dailt_post_count")
    private Integer dailtPostCount;
    @Expose
    @SerializedName("daily_custompost_limit")
    private Integer dailyCustompostLimit;
    @Expose
    @SerializedName("daily_post_limit")
    private Integer dailyPostLimit;
    @Expose
    @SerializedName("daily_video_limit")
    private Integer dailyVideoLimit;
    @Expose
    @SerializedName("daliy_animated_video_count")
    private Integer daliyAnimatedVideoCount;
    @Expose
    @SerializedName("daliy_animated_video_limit")
    private Integer daliyAnimatedVideoLimit;
    @Expose
    @SerializedName("daliy_custom_post_count")
    private Integer daliyCustomPostCount;
    /**
     * This count and the limit below are String, not Integer. Gson still fills them from a bare
     * JSON number, so 5 arrives as "5". Comparing them as numbers needs Integer.parseInt, which
     * throws NumberFormatException on an empty or non-numeric value.
     */
    @Expose
    @SerializedName("daliy_frame_count")
    private String daliyFrameCount;
    @Expose
    @SerializedName("daliy_frame_limit")
    private String daliyFrameLimit;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("expire_date")
    private String expireDate;
    /**
     * export_count and total_export_count are separate keys, and the class keeps no relation
     * between them. A change to one is never reflected in the other.
     */
    @Expose
    @SerializedName("export_count")
    private Integer exportCount;
    @Expose
    @SerializedName("export_date")
    private String exportDate;
    @Expose
    @SerializedName("festival_post_count")
    private Integer festivalPostCount;
    @Expose
    @SerializedName("festival_post_limit")
    private Integer festivalPostLimit;
    @Expose
    @SerializedName("followup_status")
    private Integer followupStatus;
    /**
     * A String, unlike package_id, which is Integer. The two cannot be compared with equals
     * without converting one to the other's type: Integer.valueOf(3).equals("3") is false.
     */
    @Expose
    @SerializedName("free_package_id")
    private String freePackageId;
    @Expose
    @SerializedName("google_id")
    private String googleId;
    /**
     * Integer fields also accept a quoted number, so "42" and 42 both give 42. A fraction such as
     * 42.5 makes Gson fail the whole parse with JsonSyntaxException, not just this field.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("is_testing")
    private Integer isTesting;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("last_activity")
    private String lastActivity;
    /**
     * Coordinates arrive as strings. Before any arithmetic, Double.parseDouble is needed; it
     * throws NullPointerException on null and NumberFormatException on text that is not a number.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("leave_satus")
    private Integer leaveSatus;
    @Expose
    @SerializedName("level2")
    private String level2;
    @Expose
    @SerializedName("login_type")
    private Integer loginType;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("otp")
    private Integer otp;

    @Expose
    @SerializedName("otp_count")
    private Integer otpCount;
    @Expose
    @SerializedName("otp_send_date")
    private String otpSendDate;
    @Expose
    @SerializedName("otp_verify")
    private Integer otpVerify;
    @Expose
    @SerializedName("package_id")
    private Integer packageId;
    @Expose
    @SerializedName("player_id")
    private String playerId;
    @Expose
    @SerializedName("post_followup_status")
    private Integer postFollowupStatus;
    @Expose
    @SerializedName("profile")
    private String profile;
    @Expose
    @SerializedName("refer_code_status")
    private Integer referCodeStatus;
    @Expose
    @SerializedName("refer_status")
    private Integer referStatus;
    @Expose
    @SerializedName("referal_url")
    private String referalUrl;
    @Expose
    @SerializedName("regionName")
    private String regionName;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("role_id")
    private Integer roleId;
    @Expose
    @SerializedName("social_media_profile_limit")
    private Integer socialMediaProfileLimit;
    @Expose
    @SerializedName("t_pay_status")
    private Integer tPayStatus;
    @Expose
    @SerializedName("t_user_id")
    private Integer tUserId;
    @Expose
    @SerializedName("till_date")
    private String tillDate;
    /**
     * total_balance, total_credit and total_debit are whole-number Integers, while the point
     * amounts above are float. Mixing the two in arithmetic widens to float, and unboxing a null
     * total throws NullPointerException.
     */
    @Expose
    @SerializedName("total_balance")
    private Integer totalBalance;
    @Expose
    @SerializedName("total_business_add_limit")
    private Integer totalBusinessAddLimit;
    @Expose
    @SerializedName("total_credit")
    private Integer totalCredit;
    @Expose
    @SerializedName("total_days_show")
    private Integer totalDaysShow;
    @Expose
    @SerializedName("total_debit")
    private Integer totalDebit;
    @Expose
    @SerializedName("total_export_count")
    private Integer totalExportCount;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("used_refer_code")
    private String usedReferCode;
    @Expose
    @SerializedName("user_block_status")
    private Integer userBlockStatus;
    @Expose
    @SerializedName("user_last_activity")
    private String userLastActivity;
    @Expose
    @SerializedName("user_payment_status")
    private Integer userPaymentStatus;
    @Expose
    @SerializedName("user_refer_code")
    private String userReferCode;
    @Expose
    @SerializedName("user_status")
    private Integer userStatus;
    @Expose
    @SerializedName("user_type")
    private Integer userType;
    @Expose
    @SerializedName("utm_medium")
    private String utmMedium;
    @Expose
    @SerializedName("utm_source")
    private String utmSource;
    @Expose
    @SerializedName("video_export_count")
    private Integer videoExportCount;
    @Expose
    @SerializedName("web_access")
    private Integer webAccess;
    @Expose
    @SerializedName("web_keyword")
    private String webKeyword;
    @Expose
    @SerializedName("web_status")
    private Integer webStatus;
    /**
     * Like the other contact fields, this is kept as text, so any leading zeros or a plus sign in
     * the JSON value survive.
     */
    @Expose
    @SerializedName("whatsapp_no")
    private String whatsappNo;

    /**
     * Getters return the stored reference as is, with nothing copied or defaulted. A String or
     * Integer getter therefore returns null whenever the JSON lacked the key or the matching
     * setter was given null.
     */
    public String getActiveCard() {
        return activeCard;
    }

    public String getActiveCardDateTime() {
        return activeCardDateTime;
    }

    public Integer getAppAccess() {
        return appAccess;
    }

    /**
     * Float getters return a primitive and never null. They return 0.0f when the key was missing.
     */
    public float getBonusPointBalance() {
        return bonusPointBalance;
    }

    public float getBonusPointCredit() {
        return bonusPointCredit;
    }

    public float getBonusPointDebit() {
        return bonusPointDebit;
    }

    public float getDorrorixPointBalance() {
        return dorrorixPointBalance;
    }

    public float getDorrorixPointCredit() {
        return dorrorixPointCredit;
    }

    public float getDorrorixPointDebit() {
        return dorrorixPointDebit;
    }

    public Integer getBusinessCategoryId() {
        return businessCategoryId;
    }

    public Integer getBusinessPostCount() {
        return businessPostCount;
    }

    public Integer getBusinessPostLimit() {
        return businessPostLimit;
    }

    public Integer getCardStatus() {
        return cardStatus;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCustomFrameLimit() {
        return customFrameLimit;
    }

    /**
     * Accessor names follow their field names, so this one and the daliy_ getters below keep the
     * field's spelling. Callers must use these exact names.
     */
    public Integer getDailtPostCount() {
        return dailtPostCount;
    }

    public Integer getDailyCustompostLimit() {
        return dailyCustompostLimit;
    }

    public Integer getDailyPostLimit() {
        return dailyPostLimit;
    }

    public Integer getDailyVideoLimit() {
        return dailyVideoLimit;
    }

    public Integer getDaliyAnimatedVideoCount() {
        return daliyAnimatedVideoCount;
    }

    public Integer getDaliyAnimatedVideoLimit() {
        return daliyAnimatedVideoLimit;
    }

    public Integer getDaliyCustomPostCount() {
        return daliyCustomPostCount;
    }

    /**
     * Returns the raw string. For example, Integer.parseInt(getDaliyFrameCount()) <
     * Integer.parseInt(getDaliyFrameLimit()) throws if either value is null or blank, so such a
     * check must guard both first.
     */
    public String getDaliyFrameCount() {
        return daliyFrameCount;
    }

    public String getDaliyFrameLimit() {
        return daliyFrameLimit;
    }

    public String getEmail() {
        return email;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public Integer getExportCount() {
        return exportCount;
    }

    public String getExportDate() {
        return exportDate;
    }

    public Integer getFestivalPostCount() {
        return festivalPostCount;
    }

    public Integer getFestivalPostLimit() {
        return festivalPostLimit;
    }

    public Integer getFollowupStatus() {
        return followupStatus;
    }

    public String getFreePackageId() {
        return freePackageId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Flags like this are Integer, not boolean, so a test compares values.
     * Integer.valueOf(1).equals(getIsTesting()) is false on null, while getIsTesting() == 1 throws
     * NullPointerException on null.
     */
    public Integer getIsTesting() {
        return isTesting;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * A wrapper getter like this returns null, not 0, for an absent key. Code that treats null as
     * a default must substitute the default itself.
     */
    public Integer getLeaveSatus() {
        return leaveSatus;
    }

    public String getLevel2() {
        return level2;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public String getLongitude() {
        return longitude;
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

    public Integer getOtpCount() {
        return otpCount;
    }

    public String getOtpSendDate() {
        return otpSendDate;
    }

    public Integer getOtpVerify() {
        return otpVerify;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public Integer getPostFollowupStatus() {
        return postFollowupStatus;
    }

    public String getProfile() {
        return profile;
    }

    public Integer getReferCodeStatus() {
        return referCodeStatus;
    }

    public Integer getReferStatus() {
        return referStatus;
    }

    public String getReferalUrl() {
        return referalUrl;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public Integer getSocialMediaProfileLimit() {
        return socialMediaProfileLimit;
    }

    public String getTillDate() {
        return tillDate;
    }

    public Integer getTotalBalance() {
        return totalBalance;
    }

    public Integer getTotalBusinessAddLimit() {
        return totalBusinessAddLimit;
    }

    public Integer getTotalCredit() {
        return totalCredit;
    }

    public Integer getTotalDaysShow() {
        return totalDaysShow;
    }

    public Integer getTotalDebit() {
        return totalDebit;
    }

    public Integer getTotalExportCount() {
        return totalExportCount;
    }

    public Integer getType() {
        return type;
    }

    public String getUsedReferCode() {
        return usedReferCode;
    }

    public Integer getUserBlockStatus() {
        return userBlockStatus;
    }

    public String getUserLastActivity() {
        return userLastActivity;
    }

    public Integer getUserPaymentStatus() {
        return userPaymentStatus;
    }

    public String getUserReferCode() {
        return userReferCode;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public Integer getVideoExportCount() {
        return videoExportCount;
    }

    public Integer getWebAccess() {
        return webAccess;
    }

    public String getWebKeyword() {
        return webKeyword;
    }

    public Integer getWebStatus() {
        return webStatus;
    }

    public String getWhatsappNo() {
        return whatsappNo;
    }

    /**
     * The lowercase letter after get mirrors the field name dCardActive. There is no
     * getDCardActive, and the same holds for getdCardDatetime, gettPayStatus and gettUserId with
     * their setters.
     */
    public String getdCardActive() {
        return dCardActive;
    }

    public String getdCardDatetime() {
        return dCardDatetime;
    }

    public Integer gettPayStatus() {
        return tPayStatus;
    }

    public Integer gettUserId() {
        return tUserId;
    }

    /**
     * Setters overwrite the field with no check, so null, negative or out-of-range values are
     * stored as given. A change affects only this object; this class sends nothing anywhere and
     * does not re-serialize on its own.
     */
    public void setActiveCard(String activeCard) {
        this.activeCard = activeCard;
    }

    public void setActiveCardDateTime(String activeCardDateTime) {
        this.activeCardDateTime = activeCardDateTime;
    }

    public void setAppAccess(Integer appAccess) {
        this.appAccess = appAccess;
    }

    /**
     * Takes a primitive float, so a caller holding a Float is unboxed at the call, which throws
     * NullPointerException if it is null.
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

    public void setDorrorixPointBalance(float dorrorixPointBalance) {
        this.dorrorixPointBalance = dorrorixPointBalance;
    }

    public void setDorrorixPointCredit(float dorrorixPointCredit) {
        this.dorrorixPointCredit = dorrorixPointCredit;
    }

    public void setDorrorixPointDebit(float dorrorixPointDebit) {
        this.dorrorixPointDebit = dorrorixPointDebit;
    }

    public void setBusinessCategoryId(Integer businessCategoryId) {
        this.businessCategoryId = businessCategoryId;
    }

    public void setBusinessPostCount(Integer businessPostCount) {
        this.businessPostCount = businessPostCount;
    }

    public void setBusinessPostLimit(Integer businessPostLimit) {
        this.businessPostLimit = businessPostLimit;
    }

    public void setCardStatus(Integer cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomFrameLimit(Integer customFrameLimit) {
        this.customFrameLimit = customFrameLimit;
    }

    /**
     * Nothing ties a count to its limit. For example, setDailtPostCount(6) with dailyPostLimit 5
     * is stored as 6, and only the caller's own comparison would catch it.
     */
    public void setDailtPostCount(Integer dailtPostCount) {
        this.dailtPostCount = dailtPostCount;
    }

    public void setDailyCustompostLimit(Integer dailyCustompostLimit) {
        this.dailyCustompostLimit = dailyCustompostLimit;
    }

    public void setDailyPostLimit(Integer dailyPostLimit) {
        this.dailyPostLimit = dailyPostLimit;
    }

    public void setDailyVideoLimit(Integer dailyVideoLimit) {
        this.dailyVideoLimit = dailyVideoLimit;
    }

    public void setDaliyAnimatedVideoCount(Integer daliyAnimatedVideoCount) {
        this.daliyAnimatedVideoCount = daliyAnimatedVideoCount;
    }

    public void setDaliyAnimatedVideoLimit(Integer daliyAnimatedVideoLimit) {
        this.daliyAnimatedVideoLimit = daliyAnimatedVideoLimit;
    }

    public void setDaliyCustomPostCount(Integer daliyCustomPostCount) {
        this.daliyCustomPostCount = daliyCustomPostCount;
    }

    /**
     * Stores the string as given. Passing String.valueOf(count) gives "5" for 5, the same text
     * Gson produces from a JSON number 5.
     */
    public void setDaliyFrameCount(String daliyFrameCount) {
        this.daliyFrameCount = daliyFrameCount;
    }

    public void setDaliyFrameLimit(String daliyFrameLimit) {
        this.daliyFrameLimit = daliyFrameLimit;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExportCount(Integer exportCount) {
        this.exportCount = exportCount;
    }

    public void setExportDate(String exportDate) {
        this.exportDate = exportDate;
    }

    public void setFestivalPostCount(Integer festivalPostCount) {
        this.festivalPostCount = festivalPostCount;
    }

    public void setFestivalPostLimit(Integer festivalPostLimit) {
        this.festivalPostLimit = festivalPostLimit;
    }

    public void setFollowupStatus(Integer followupStatus) {
        this.followupStatus = followupStatus;
    }

    public void setFreePackageId(String freePackageId) {
        this.freePackageId = freePackageId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsTesting(Integer isTesting) {
        this.isTesting = isTesting;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLeaveSatus(Integer leaveSatus) {
        this.leaveSatus = leaveSatus;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public void setOtpCount(Integer otpCount) {
        this.otpCount = otpCount;
    }

    public void setOtpSendDate(String otpSendDate) {
        this.otpSendDate = otpSendDate;
    }

    public void setOtpVerify(Integer otpVerify) {
        this.otpVerify = otpVerify;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPostFollowupStatus(Integer postFollowupStatus) {
        this.postFollowupStatus = postFollowupStatus;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setReferCodeStatus(Integer referCodeStatus) {
        this.referCodeStatus = referCodeStatus;
    }

    public void setReferStatus(Integer referStatus) {
        this.referStatus = referStatus;
    }

    public void setReferalUrl(String referalUrl) {
        this.referalUrl = referalUrl;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setSocialMediaProfileLimit(Integer socialMediaProfileLimit) {
        this.socialMediaProfileLimit = socialMediaProfileLimit;
    }

    public void setTillDate(String tillDate) {
        this.tillDate = tillDate;
    }

    /**
     * Accepts null as well as any int. A later getTotalBalance() then returns exactly what was set
     * here, with no recalculation from total_credit and total_debit.
     */
    public void setTotalBalance(Integer totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTotalBusinessAddLimit(Integer totalBusinessAddLimit) {
        this.totalBusinessAddLimit = totalBusinessAddLimit;
    }

    public void setTotalCredit(Integer totalCredit) {
        this.totalCredit = totalCredit;
    }

    public void setTotalDaysShow(Integer totalDaysShow) {
        this.totalDaysShow = totalDaysShow;
    }

    public void setTotalDebit(Integer totalDebit) {
        this.totalDebit = totalDebit;
    }

    public void setTotalExportCount(Integer totalExportCount) {
        this.totalExportCount = totalExportCount;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUsedReferCode(String usedReferCode) {
        this.usedReferCode = usedReferCode;
    }

    public void setUserBlockStatus(Integer userBlockStatus) {
        this.userBlockStatus = userBlockStatus;
    }

    public void setUserLastActivity(String userLastActivity) {
        this.userLastActivity = userLastActivity;
    }

    public void setUserPaymentStatus(Integer userPaymentStatus) {
        this.userPaymentStatus = userPaymentStatus;
    }

    public void setUserReferCode(String userReferCode) {
        this.userReferCode = userReferCode;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setVideoExportCount(Integer videoExportCount) {
        this.videoExportCount = videoExportCount;
    }

    public void setWebAccess(Integer webAccess) {
        this.webAccess = webAccess;
    }

    public void setWebKeyword(String webKeyword) {
        this.webKeyword = webKeyword;
    }

    public void setWebStatus(Integer webStatus) {
        this.webStatus = webStatus;
    }

    public void setWhatsappNo(String whatsappNo) {
        this.whatsappNo = whatsappNo;
    }

    public void setdCardActive(String dCardActive) {
        this.dCardActive = dCardActive;
    }

    public void setdCardDatetime(String dCardDatetime) {
        this.dCardDatetime = dCardDatetime;
    }

    public void settPayStatus(Integer tPayStatus) {
        this.tPayStatus = tPayStatus;
    }

    public void settUserId(Integer tUserId) {
        this.tUserId = tUserId;
    }

}
