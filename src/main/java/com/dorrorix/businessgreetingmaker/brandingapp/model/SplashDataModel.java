/*
 * Holds one JSON response as read by Gson. The top-level keys "AdID", "admob", "adx", "priority"
 * and "update_App" each fill one field: four of them hold a nested object and one holds a string.
 * Each field is bound to its key only through @SerializedName, so the Java names can change freely
 * but the key strings cannot without breaking the mapping. No member checks or converts anything:
 * every getter returns what was parsed or last set, and a key absent from the JSON leaves its
 * field null. The nested types carry only strings, so the caller must give any numeric meaning to
 * a value.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SplashDataModel {

    /**
     * Despite the type name, the object under "AdID" holds link strings such as the privacy
     * policy, terms of use and several web pages, not ad unit IDs. See the AdID type below.
     */
    @SerializedName("AdID")
    @Expose
    private AdID adID;
    @SerializedName("admob")
    @Expose
    private Admob admob;
    @SerializedName("adx")
    @Expose
    private Adx adx;
    /**
     * Kept as raw text. Nothing here checks it against the admob and adx blocks, so a caller
     * choosing between them must handle any other value and null.
     */
    @SerializedName("priority")
    @Expose
    private String priority;
    /**
     * The key is "update_App" with a capital A. Gson matches keys case-sensitively, so a response
     * using "update_app" would leave this field null.
     */
    @SerializedName("update_App")
    @Expose
    private SplashDataModel.UpdateApp updateApp;

    public AdID getAdID() {
        return adID;
    }

    public Admob getAdmob() {
        return admob;
    }

    public Adx getAdx() {
        return adx;
    }

    public String getPriority() {
        return priority;
    }

    public UpdateApp getUpdateApp() {
        return updateApp;
    }

    public void setAdID(AdID adID) {
        this.adID = adID;
    }

    public void setAdmob(Admob admob) {
        this.admob = admob;
    }

    public void setAdx(Adx adx) {
        this.adx = adx;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setUpdateApp(UpdateApp updateApp) {
        this.updateApp = updateApp;
    }

    /**
     * Admob is an inner, not static, class, so plain Java code can only create one through an
     * enclosing instance, as in model.new Admob(). All its fields are strings under "am_"-prefixed
     * keys, one per ad format.
     */
    @Keep
    public class Admob {

        @SerializedName("am_app_id")
        @Expose
        private String amAppId;
        @SerializedName("am_app_open")
        @Expose
        private String amAppOpen;
        @SerializedName("am_banner")
        @Expose
        private String amBanner;
        @SerializedName("am_interstitial")
        @Expose
        private String amInterstitial;
        @SerializedName("am_native")
        @Expose
        private String amNative;
        /**
         * "am_native_1" is a second, separate native entry; nothing ties it to amNative or falls
         * back from one to the other.
         */
        @SerializedName("am_native_1")
        @Expose
        private String amNative1;
        @SerializedName("am_rewarded_video")
        @Expose
        private String amRewardedVideo;

        public String getAmAppId() {
            return amAppId;
        }

        public String getAmAppOpen() {
            return amAppOpen;
        }

        public String getAmBanner() {
            return amBanner;
        }

        public String getAmInterstitial() {
            return amInterstitial;
        }

        public String getAmNative() {
            return amNative;
        }

        public String getAmNative1() {
            return amNative1;
        }

        public String getAmRewardedVideo() {
            return amRewardedVideo;
        }

        public void setAmAppId(String amAppId) {
            this.amAppId = amAppId;
        }

        public void setAmAppOpen(String amAppOpen) {
            this.amAppOpen = amAppOpen;
        }

        public void setAmBanner(String amBanner) {
            this.amBanner = amBanner;
        }

        public void setAmInterstitial(String amInterstitial) {
            this.amInterstitial = amInterstitial;
        }

        public void setAmNative(String amNative) {
            this.amNative = amNative;
        }

        public void setAmNative1(String amNative1) {
            this.amNative1 = amNative1;
        }

        public void setAmRewardedVideo(String amRewardedVideo) {
            this.amRewardedVideo = amRewardedVideo;
        }
    }

    /**
     * Static nested class, so it can be created without a SplashDataModel. Every value is a plain
     * string, and none is checked to be a well-formed link.
     */
    @Keep
    public static class AdID {

        @SerializedName("android_app_privacy_policy_link")
        @Expose
        private String androidAppPrivacyPolicyLink;
        @SerializedName("android_terms_of_use")
        @Expose
        private String androidTermsOfUse;
        @SerializedName("facebook_link")
        @Expose
        private String facebookLink;
        @SerializedName("insta_link")
        @Expose
        private String instaLink;
        @SerializedName("linkedin_link")
        @Expose
        private String linkedinLink;
        @SerializedName("pinterest_link")
        @Expose
        private String pinterestLink;
        @SerializedName("twitter_link")
        @Expose
        private String twitterLink;
        @SerializedName("web_link")
        @Expose
        private String webLink;
        @SerializedName("youtube_link")
        @Expose
        private String youtubeLink;

        public String getAndroidAppPrivacyPolicyLink() {
            return androidAppPrivacyPolicyLink;
        }

        public String getAndroidTermsOfUse() {
            return androidTermsOfUse;
        }

        public String getFacebookLink() {
            return facebookLink;
        }

        public String getInstaLink() {
            return instaLink;
        }

        public String getLinkedinLink() {
            return linkedinLink;
        }

        public String getPinterestLink() {
            return pinterestLink;
        }

        public String getTwitterLink() {
            return twitterLink;
        }

        public String getWebLink() {
            return webLink;
        }

        public String getYoutubeLink() {
            return youtubeLink;
        }

        public void setAndroidAppPrivacyPolicyLink(String androidAppPrivacyPolicyLink) {
            this.androidAppPrivacyPolicyLink = androidAppPrivacyPolicyLink;
        }

        public void setAndroidTermsOfUse(String androidTermsOfUse) {
            this.androidTermsOfUse = androidTermsOfUse;
        }

        public void setFacebookLink(String facebookLink) {
            this.facebookLink = facebookLink;
        }

        public void setInstaLink(String instaLink) {
            this.instaLink = instaLink;
        }

        public void setLinkedinLink(String linkedinLink) {
            this.linkedinLink = linkedinLink;
        }

        public void setPinterestLink(String pinterestLink) {
            this.pinterestLink = pinterestLink;
        }

        public void setTwitterLink(String twitterLink) {
            this.twitterLink = twitterLink;
        }

        public void setWebLink(String webLink) {
            this.webLink = webLink;
        }

        public void setYoutubeLink(String youtubeLink) {
            this.youtubeLink = youtubeLink;
        }
    }

    /**
     * Adx mirrors Admob key for key with "adx_" prefixes, except that its app id key is
     * "adx_appid", without the underscore used in "am_app_id". It is also an inner class, so
     * constructing it directly needs an enclosing instance.
     */
    @Keep
    public class Adx {

        @SerializedName("adx_app_open")
        @Expose
        private String adxAppOpen;
        @SerializedName("adx_appid")
        @Expose
        private String adxAppid;
        @SerializedName("adx_banner")
        @Expose
        private String adxBanner;
        @SerializedName("adx_interstitial")
        @Expose
        private String adxInterstitial;
        @SerializedName("adx_native")
        @Expose
        private String adxNative;
        @SerializedName("adx_native_1")
        @Expose
        private String adxNative1;
        @SerializedName("adx_rewarded_video")
        @Expose
        private String adxRewardedVideo;

        public String getAdxAppOpen() {
            return adxAppOpen;
        }

        public String getAdxAppid() {
            return adxAppid;
        }

        public String getAdxBanner() {
            return adxBanner;
        }

        public String getAdxInterstitial() {
            return adxInterstitial;
        }

        public String getAdxNative() {
            return adxNative;
        }

        public String getAdxNative1() {
            return adxNative1;
        }

        public String getAdxRewardedVideo() {
            return adxRewardedVideo;
        }

        public void setAdxAppOpen(String adxAppOpen) {
            this.adxAppOpen = adxAppOpen;
        }

        public void setAdxAppid(String adxAppid) {
            this.adxAppid = adxAppid;
        }

        public void setAdxBanner(String adxBanner) {
            this.adxBanner = adxBanner;
        }

        public void setAdxInterstitial(String adxInterstitial) {
            this.adxInterstitial = adxInterstitial;
        }

        public void setAdxNative(String adxNative) {
            this.adxNative = adxNative;
        }

        public void setAdxNative1(String adxNative1) {
            this.adxNative1 = adxNative1;
        }

        public void setAdxRewardedVideo(String adxRewardedVideo) {
            this.adxRewardedVideo = adxRewardedVideo;
        }
    }

    /**
     * Static nested class for the "update_App" object. All four values, including the version
     * code, arrive as strings.
     */
    @Keep
    public static class UpdateApp {

        @SerializedName("update_messages")
        @Expose
        private String updateMessages;
        @SerializedName("update_type")
        @Expose
        private String updateType;
        @SerializedName("update_url")
        @Expose
        private String updateUrl;
        /**
         * Stored as text, so comparing it with an integer version code means parsing it first.
         * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text.
         */
        @SerializedName("update_version_code")
        @Expose
        private String updateVersionCode;

        public String getUpdateMessages() {
            return updateMessages;
        }

        /**
         * Returned exactly as parsed; no set of allowed update types is defined or checked here.
         */
        public String getUpdateType() {
            return updateType;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getUpdateVersionCode() {
            return updateVersionCode;
        }

        public void setUpdateMessages(String updateMessages) {
            this.updateMessages = updateMessages;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public void setUpdateVersionCode(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
        }
    }

}
