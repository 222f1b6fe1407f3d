/*
 * Stores and reads the app's settings, account details, ad unit ids and cached lists through
 * Android SharedPreferences, using only static methods, so callers need just a Context or an
 * Activity. Single values go to one file named after the app_name string with its spaces removed,
 * which getSharedPreferences picks. Lists are turned into JSON with Gson and kept under fixed keys
 * in the preferences returned by PrefsHelper.getPreferences, while the theme sits in its own
 * separately named file. Social links, contact details and the card and web status live only in
 * static fields. Keys are the string constants at the end of the class or literals inside a few
 * methods, and each getter supplies its own default when a key is missing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import prefs.PrefsHelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.HomePopUpBannerModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceNewModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.TopAdBannerModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.UserPersonalPost;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VisitingCardListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so one set of values and one cached preferences handle are shared by
 * every caller in the process.
 */
public class SaveData {

    /**
     * Only getAppTheme and setAppTheme assign this field, each time to the theme file. The JSON
     * list methods declare locals of the same name that shadow it, and the other methods use what
     * getSharedPreferences returns, so none of them read this field.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * These values are kept only in memory: they are null until their setters run and are never
     * written to a preferences file, so each new process starts without them.
     */
    static String InstaLink,FacebookLink,YouTubeLink,LinkedInLink,PinterestLink,TwitterLink,ContactNumber,EmailContact;
    /**
     * Also memory only. Both start at 0 until their setters run, and their getters box the int, so
     * those getters never return null.
     */
    static int cardStatus, webStatus;

    /**
     * Returns "admob" when no priority has been stored. The key is a literal here rather than one
     * of the constants at the end of the class.
     */
    public static String getAdPriority(Context context) {
        return getSharedPreferences(context).getString("AdPriority", "admob");
    }

    /**
     * Like every writer in this class, this commits with apply: later reads in this process see
     * the new value at once, while the write to disk is queued and does not block the caller.
     */
    public static void setAdPriority(Context context, String priority) {
        getSharedPreferences(context).edit().putString("AdPriority", priority).apply();
    }

    /**
     * The accessors from here to setCardStatus only read and write the static fields above and
     * never touch storage.
     */
    public static String getInstaLink() {
        return InstaLink;
    }

    public static void setInstaLink(String instaLink) {
        InstaLink = instaLink;
    }

    public static String getFacebookLink() {
        return FacebookLink;
    }

    public static void setFacebookLink(String facebookLink) {
        FacebookLink = facebookLink;
    }

    public static String getYouTubeLink() {
        return YouTubeLink;
    }

    public static void setYouTubeLink(String youTubeLink) {
        YouTubeLink = youTubeLink;
    }

    public static String getLinkedInLink() {
        return LinkedInLink;
    }

    public static void setLinkedInLink(String linkedInLink) {
        LinkedInLink = linkedInLink;
    }

    public static String getPinterestLink() {
        return PinterestLink;
    }

    public static void setPinterestLink(String pinterestLink) {
        PinterestLink = pinterestLink;
    }


    public static String getTwitterLink() {
        return TwitterLink;
    }

    public static void setTwitterLink(String twitterLink) {
        TwitterLink = twitterLink;
    }

    public static String getContactNumber() {
        return ContactNumber;
    }

    public static void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public static String getEmailContact() {
        return EmailContact;
    }

    public static void setEmailContact(String emailContact) {
        EmailContact = emailContact;
    }

    /**
     * Boxes the int field, so it returns 0, not null, when setWebStatus was never called.
     */
    public static Integer getWebStatus() {
        return webStatus;
    }

    public static Integer getCardStatus() {
        return cardStatus;
    }

    public static void setWebStatus(int webStatus) {
        SaveData.webStatus = webStatus;
    }

    public static void setCardStatus(int cardStatus) {
        SaveData.cardStatus = cardStatus;
    }

    /**
     * These generic helpers let a caller pick any key in the main file. A key passed here can
     * collide with one of the named constants, and if a key holds a value of another type,
     * Android's typed getter throws ClassCastException.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = SaveData.getSharedPreferences(context).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = SaveData.getSharedPreferences(context).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Boxes the stored int, or returns defaultValue when the key is absent.
     */
    public static Integer getInt(Context context, String key, int defaultValue) {
        return SaveData.getSharedPreferences(context).getInt(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return SaveData.getSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return SaveData.getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Empties only the file returned by getSharedPreferences, removing the token, profile fields
     * and ad ids in one step. The static fields keep their values. The JSON lists are removed only
     * if PrefsHelper.getPreferences returns this same file.
     */
    public static void clearPreference(Context context) {
        SharedPreferences.Editor edit = SaveData.getSharedPreferences(context).edit();
        edit.clear();
        edit.apply();
    }

    public static Integer getAppTheme(Context context) {
        // This reads a file literally named "Brand-Flex", not the one getSharedPreferences derives
        // from app_name. So the theme is kept through clearPreference unless the two names happen
        // to match. Returns -1 when no theme was saved.
        sharedPreferences = context.getSharedPreferences("Brand-Flex", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(appTheme, -1);
    }

    /**
     * value is unboxed for putInt, so passing null throws NullPointerException. As a side effect,
     * the static sharedPreferences field is pointed at the theme file again.
     */
    public static void setAppTheme(Context context, Integer value) {
        sharedPreferences = context.getSharedPreferences("Brand-Flex", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(appTheme, value);
        editor.apply();
    }

    /**
     * Each ad id getter returns an empty string when nothing is stored. The Adx variants use their
     * own keys, so both sets of ids are kept side by side and writing one never overwrites the
     * other.
     */
    public static String getBannerId(Context context) {
        return getSharedPreferences(context).getString(bannerId, "");
    }

    public static void setBannerId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(bannerId, value);
        editor.apply();
    }

    /**
     * Same empty-string default as getBannerId, read from the bannerIdAdx key.
     */
    public static String getAdxBannerId(Context context) {
        return getSharedPreferences(context).getString(bannerIdAdx, "");
    }

    public static void setAdxBannerId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(bannerIdAdx, value);
        editor.apply();
    }

    /**
     * The same pattern repeats for the interstitial, rewarded video, app open and native ids, each
     * with its own key.
     */
    public static String getInterstitialId(Context context) {
        return getSharedPreferences(context).getString(interstitialId, "");
    }

    public static void setInterstitialId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(interstitialId, value);
        editor.apply();
    }

    public static String getAdxInterstitialId(Context context) {
        return getSharedPreferences(context).getString(interstitialIdAdx, "");
    }

    public static void setAdxInterstitialId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(interstitialIdAdx, value);
        editor.apply();
    }

    public static String getRewardedVideoId(Context context) {
        return getSharedPreferences(context).getString(rewardedVideoId, "");
    }

    public static void setRewardedVideoId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(rewardedVideoId, value);
        editor.apply();
    }

    public static String getAdxRewardedVideoId(Context context) {
        return getSharedPreferences(context).getString(rewardedVideoIdAdx, "");
    }

    public static void setAdxRewardedVideoId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(rewardedVideoIdAdx, value);
        editor.apply();
    }

    public static String getAppOpenId(Context context) {
        return getSharedPreferences(context).getString(appOpenId, "");
    }

    public static void setAppOpenId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(appOpenId, value);
        editor.apply();
    }

    public static String getAdxAppOpenId(Context context) {
        return getSharedPreferences(context).getString(appOpenIdAdx, "");
    }

    public static void setAdxAppOpenId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(appOpenIdAdx, value);
        editor.apply();
    }

    /**
     * The native id pair closes the ad id block. It also falls back to an empty string, so an
     * unset id can't be told apart from one stored as empty.
     */
    public static String getNativeId(Context context) {
        return getSharedPreferences(context).getString(nativeId, "");
    }

    public static void setNativeId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(nativeId, value);
        editor.apply();
    }

    public static String getAdxNativeId(Context context) {
        return getSharedPreferences(context).getString(nativeIdAdx, "");
    }

    public static void setAdxNativeId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(nativeIdAdx, value);
        editor.apply();
    }

    /**
     * Reads the BannerVideoModel list kept as JSON under allData. A missing or empty string gives
     * a new empty list. A stored literal null, which setAllData writes when given null, makes Gson
     * return null instead. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static List<BannerVideoModel> getAllData(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(allData, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of BannerVideoModel objects
        Type type = new TypeToken<List<BannerVideoModel>>() {
        }.getType();
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop. That lets Gson build BannerVideoModel objects rather than maps.
        return gson.fromJson(json, type);
    }

    /**
     * Replaces the whole stored list in one write, with no merging. Example: an empty list is
     * stored as [], which is not an empty string, so getAllData parses it back into an empty
     * ArrayList.
     */
    public static void setAllData(List<BannerVideoModel> allData, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(allData);
        editor.putString(SaveData.allData, json);
        editor.apply();
    }

    /**
     * Same scheme as getAllData but under its own key, so the search list and the main list are
     * cached independently even though both hold BannerVideoModel.
     */
    public static List<BannerVideoModel> getAllDataSearch(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(allDataSearch, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of BannerVideoModel objects
        Type type = new TypeToken<List<BannerVideoModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Overwrites only the allDataSearch entry and leaves allData as it was.
     */
    public static void setAllDataSearch(List<BannerVideoModel> allDataSearch, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(allDataSearch);
        editor.putString(SaveData.allDataSearch, json);
        editor.apply();
    }

    /**
     * Same empty-list fallback as the other list readers, here for HomePopUpBannerModel.
     */
    public static List<HomePopUpBannerModel> getHomePopUpBannerData(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(allHomePopUpBanner, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of HomePopUpBannerModel objects
        Type type = new TypeToken<List<HomePopUpBannerModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Each call replaces the previous pop-up banner list completely.
     */
    public static void setHomePopUpBannerData(List<HomePopUpBannerModel> combinedBannerList, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(combinedBannerList);
        editor.putString(SaveData.allHomePopUpBanner, json);
        editor.apply();
    }



    /**
     * Language ids are kept as a JSON array of strings. For example, a list of "1" and "5" is
     * stored as ["1","5"] and read back in the same order.
     */
    public static List<String> getLanguageID(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(LanguageID, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of language ids
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Passing null stores the literal null, which getLanguageID then returns as null rather than
     * an empty list.
     */
    public static void setLanguageID(List<String> list, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(SaveData.LanguageID, json);
        editor.apply();
    }

    /**
     * Reads the CustomPostModel list from the customPost key, with the same empty-list default.
     */
    public static List<CustomPostModel> getCustomPost(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(customPost, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of CustomPostModel objects
        Type type = new TypeToken<List<CustomPostModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Replaces the whole custom post list; to add one post, read the list, change it and write it
     * back.
     */
    public static void setCustomPost(List<CustomPostModel> customPostList, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(customPostList);
        editor.putString(SaveData.customPost, json);
        editor.apply();
    }

    /**
     * Declared to return ArrayList while the TypeToken asks for List. The inferred cast succeeds
     * because Gson builds an ArrayList when asked for a List type.
     */
    public static ArrayList<SearchPreferenceModel> getSearchData(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(searchData, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of SearchPreferenceModel objects
        Type type = new TypeToken<List<SearchPreferenceModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Accepts any List. Only the JSON is stored, so the original list type is lost and
     * getSearchData hands the data back as an ArrayList.
     */
    public static void setSearchData(List<SearchPreferenceModel> searchPrefList, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(searchPrefList);
        editor.putString(SaveData.searchData, json);
        editor.apply();
    }

    /**
     * Works like getSearchData, but with SearchPreferenceNewModel elements under the searchDataNew
     * key.
     */
    public static ArrayList<SearchPreferenceNewModel> getSearchDataNew(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(searchDataNew, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of SearchPreferenceNewModel objects
        Type type = new TypeToken<List<SearchPreferenceNewModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Overwrites only searchDataNew. searchCategoryData holds the same element type under a
     * separate key.
     */
    public static void setSearchDataNew(List<SearchPreferenceNewModel> searchPrefList, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(searchPrefList);
        editor.putString(SaveData.searchDataNew, json);
        editor.apply();
    }

    /**
     * Shares its element type with getSearchDataNew but reads the searchCategoryData key, so the
     * two lists never overwrite each other.
     */
    public static ArrayList<SearchPreferenceNewModel> getSearchCategoryData(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(searchCategoryData, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of SearchPreferenceNewModel objects
        Type type = new TypeToken<List<SearchPreferenceNewModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Replaces the category list in one write.
     */
    public static void setSearchCategoryData(List<SearchPreferenceNewModel> searchPrefList, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(searchPrefList);
        editor.putString(SaveData.searchCategoryData, json);
        editor.apply();
    }

    /**
     * Reads the VisitingCardListModel list under the visitingCard key, returning an empty list
     * when nothing is stored.
     */
    public static List<VisitingCardListModel> getVisitingCardData(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(visitingCard, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of VisitingCardListModel objects
        Type type = new TypeToken<List<VisitingCardListModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Named save rather than set, but writes the same way as the other list writers and replaces
     * any earlier list.
     */
    public static void saveVisitingCardData(List<VisitingCardListModel> visitingCardData, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(visitingCardData);
        editor.putString(SaveData.visitingCard, json);
        editor.apply();
    }


    /**
     * Reads the BusinessListModel list under the businessList key, with the same empty-list
     * fallback.
     */
    public static List<BusinessListModel> getBusinessListData(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(businessList, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of BusinessListModel objects
        Type type = new TypeToken<List<BusinessListModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * The whole business list is serialized together, so saving after one edit rewrites every
     * entry.
     */
    public static void saveBusinessListData(List<BusinessListModel> businessListData, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(businessListData);
        editor.putString(SaveData.businessList, json);
        editor.apply();
    }


    /**
     * Reads the TopAdBannerModel list from allDataBanner, a key separate from allData.
     */
    public static List<TopAdBannerModel> getAdsBannerData(Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(allDataBanner, null);

        if (json == null || json.isEmpty()) {
            // If no data is stored, return an empty list instead of null
            return new ArrayList<>();
        }

        // Deserialize the JSON back to the list of TopAdBannerModel objects
        Type type = new TypeToken<List<TopAdBannerModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Replaces the stored TopAdBannerModel list.
     */
    public static void setAdsBannerData(List<TopAdBannerModel> topAdBannerModels, Activity activity) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(topAdBannerModels);
        editor.putString(SaveData.allDataBanner, json);
        editor.apply();
    }

    /**
     * Stored under the key "token". An empty string means none was saved, and clearPreference
     * removes it along with the other values in the main file.
     */
    public static String getToken(Context context) {
        return getSharedPreferences(context).getString(loginToken, "");
    }

    public static void setToken(Context context, String token) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(loginToken, token);
        editor.apply();
    }

    /**
     * Kept under the PostMobile key, separate from the other phone number keys.
     */
    public static String getPostMobile(Context context) {
        return getSharedPreferences(context).getString(postMobile, "");
    }

    public static void setPostMobile(Context context, String mobileNumber) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(postMobile, mobileNumber);
        editor.apply();
    }

    /**
     * Uses the literal key CountryCodeHome and stores whatever string is passed, unchanged.
     */
    public static String getCountryCodeHome(Context context) {
        return getSharedPreferences(context).getString("CountryCodeHome", "");
    }

    public static void setCountryCodeHome(Context context, String mobileNumber) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("CountryCodeHome", mobileNumber);
        editor.apply();
    }

    /**
     * Read from the ref_code key; empty when unset.
     */
    public static String getRefCode(Context context) {
        return getSharedPreferences(context).getString(
                ref, "");
    }

    public static void setRefCode(Context context, String Ref) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(ref, Ref);
        editor.apply();
    }

    /**
     * Returns the stored string as is, or an empty string.
     */
    public static String getPersonalProfile(Context context) {
        return getSharedPreferences(context).getString(personalProfile, "");
    }

    public static void setPersonalProfile(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(personalProfile, url);
        editor.apply();
    }

    /**
     * Each of the three folder URIs is a plain string under its own key. Nothing here checks that
     * a stored URI still points to an accessible folder.
     */
    public static String getPostFolderUri(Context context) {
        return getSharedPreferences(context).getString(postFolderUri, "");
    }

    public static void setPostFolderUri(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(postFolderUri, url);
        editor.apply();
    }

    /**
     * The business folder is kept apart from the personal one, so setting one never changes the
     * other.
     */
    public static String getBusinessPostFolderUri(Context context) {
        return getSharedPreferences(context).getString(businessPostFolderUri, "");
    }

    public static void setBusinessPostFolderUri(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(businessPostFolderUri, url);
        editor.apply();
    }

    public static String getCustomPostFolderUri(Context context) {
        return getSharedPreferences(context).getString(customPostFolderUri, "");
    }

    public static void setCustomPostFolderUri(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(customPostFolderUri, url);
        editor.apply();
    }

    /**
     * Returns 1.0f, not 0, when no balance has been stored.
     */
    public static float getDorrorixPointBalance(Context context) {
        return getSharedPreferences(context).getFloat("DorrorixPointBalance", 1.0f);
    }

    /**
     * Stored as a float under a literal key, so reading it with getInt on the same key would throw
     * ClassCastException.
     */
    public static void setDorrorixPointBalance(Context context, float point) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat("DorrorixPointBalance", point);
        editor.apply();
    }

    /**
     * Empty string when no address has been stored.
     */
    public static String getAddress(Context context) {
        return getSharedPreferences(context).getString(
                Address, "");
    }

    public static void setAddress(Context context, String mobile) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Address, mobile);
        editor.apply();
    }

    /**
     * MobileNo and MobileNo1 are separate keys, as are Mobile, RegisterMobileNo and PostMobile, so
     * each number is read and written on its own.
     */
    public static String getMobileNo(Context context) {
        return getSharedPreferences(context).getString(
                MobileNo, "");
    }

    public static void setMobileNo(Context context, String mobile) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(MobileNo, mobile);
        editor.apply();
    }

    public static String getMobileNo1(Context context) {
        return getSharedPreferences(context).getString(
                MobileNo1, "");
    }

    public static void setMobileNo1(Context context, String mobile) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(MobileNo1, mobile);
        editor.apply();
    }

    /**
     * The personal email uses the Email key, and businessEmail below has its own key.
     */
    public static String getEmail(Context context) {
        return getSharedPreferences(context).getString(
                Email, "");
    }

    public static void setEmail(Context context, String email) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Email, email);
        editor.apply();
    }

    public static String getBusinessEmail(Context context) {
        return getSharedPreferences(context).getString(
                businessEmail, "");
    }

    public static void setBusinessEmail(Context context, String email) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(businessEmail, email);
        editor.apply();
    }

    /**
     * The limit is kept as a string, so any number comes back as text; it is empty when unset.
     */
    public static String getAddBusinessLimit(Context context) {
        return getSharedPreferences(context).getString(
                addBuinessLimit, "");
    }

    public static void setAddBusinessLimit(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(addBuinessLimit, value);
        editor.apply();
    }

    /**
     * Empty string when no id has been stored.
     */
    public static String getGoogleID(Context context) {
        return getSharedPreferences(context).getString(
                googleID, "");
    }

    public static void setGoogleID(Context context, String id) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(googleID, id);
        editor.apply();
    }

    /**
     * The expiry is kept exactly as the string passed in, with no parsing or format check.
     */
    public static String getPackageExpireDate(Context context) {
        return getSharedPreferences(context).getString(
                PremiumExpire, "");
    }

    public static void setPackageExpireDate(Context context, String date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PremiumExpire, date);
        editor.apply();
    }

    /**
     * Read from the FullName key, which is separate from Name and OwnerName.
     */
    public static String getFullName(Context context) {
        return getSharedPreferences(context).getString(
                fullName, "");
    }

    public static void setFullName(Context context, String fullName1) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(fullName, fullName1);
        edit.apply();
    }

    /**
     * Stored under the key Path.
     */
    public static void setLogoPath(Context context, String logoPath) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(Path, logoPath);
        edit.apply();
    }

    public static String getLogoPath(Context context) {
        return getSharedPreferences(context).getString(Path, "");
    }

    /**
     * The key keeps the spelling UserPhotoURl, so data written earlier stays readable only while
     * that exact string is used.
     */
    public static void setUserPhotoUrl(Context context, String url) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(UserPhotoURl, url);
        edit.apply();
    }

    public static String getUserPhotoUrl(Context context) {
        return getSharedPreferences(context).getString(UserPhotoURl, "");
    }

    public static void setBusinessName(Context context, String name) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(BusinessName, name);
        edit.apply();
    }

    /**
     * id is unboxed for putInt, so null throws NullPointerException. getBusinessID returns 0 when
     * nothing is stored.
     */
    public static void setBusinessID(Context context, Integer id) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putInt(businessId, id);
        edit.apply();
    }

    public static String getBusinessName(Context context) {
        return getSharedPreferences(context).getString(BusinessName, "");
    }

    public static Integer getBusinessID(Context context) {
        return getSharedPreferences(context).getInt(businessId, 0);
    }

    /**
     * Name is stored separately from FullName and OwnerName.
     */
    public static void setName(Context context, String name) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(Name, name);
        edit.apply();
    }

    public static String getRegisterMobileNo(Context context) {
        return getSharedPreferences(context).getString(
                SaveData.RegisterMobileNo, "");
    }

    /**
     * Kept apart from Mobile and MobileNo, so registering a number leaves the other stored numbers
     * as they were.
     */
    public static void setRegisterMobileNo(Context context, String mb) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(RegisterMobileNo, mb);
        edit.apply();
    }

    public static void setMobile(Context context, String mob) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(Mobile, mob);
        edit.apply();
    }

    /**
     * Stored under the WEB key, which getWebLink reads.
     */
    public static void setWebLink(Context context, String webLink) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(WEB, webLink);
        edit.apply();
    }

    public static void setBusinessCategoryName(Context context, String businessCategoryName1) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(businessCategoryName, businessCategoryName1);
        edit.apply();
    }

    /**
     * Stored as an int, and getBusinessCategoryId returns 0 when it is unset.
     */
    public static void setBusinessCategoryId(Context context, int businessCategoryId1) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putInt(businessCategoryId, businessCategoryId1);
        edit.apply();
    }

    public static void setBusinessCategoryIcon(Context context, String businessCategoryIcon1) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(businessCategoryIcon, businessCategoryIcon1);
        edit.apply();
    }

    /**
     * Pairs with getCountryName, which returns "IN" when this has never been called.
     */
    public static void setCountryName(Context context, String countryName1) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(countryName, countryName1);
        edit.apply();
    }

    /**
     * utmSource and utmMedium are written separately. Each reads as an empty string until its own
     * setter runs.
     */
    public static void setUtmSource(Context context, String utmSource1) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(utmSource, utmSource1);
        edit.apply();
    }

    public static void setUtmMedium(Context context, String utmMedium1) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(utmMedium, utmMedium1);
        edit.apply();
    }

    public static void setOwnerName(Context context, String ownerName1) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(OwnerName, ownerName1);
        edit.apply();
    }

    public static String getOwnerName(Context context) {
        return getSharedPreferences(context).getString(
                OwnerName, "");
    }

    public static String getUtmSource(Context context) {
        return getSharedPreferences(context).getString(
                utmSource, "");
    }

    public static String getUtmMedium(Context context) {
        return getSharedPreferences(context).getString(
                utmMedium, "");
    }

    public static String getWebLink(Context context) {
        return getSharedPreferences(context).getString(
                SaveData.WEB, "");
    }

    public static String getMobile(Context context) {
        return getSharedPreferences(context).getString(
                Mobile, "");
    }

    public static String getName(Context context) {
        return getSharedPreferences(context).getString(
                Name, "");
    }

    /**
     * Returns false when unset, boxed as Boolean.
     */
    public static Boolean getIsGoogle(Context context) {
        return getSharedPreferences(context).getBoolean(
                IsGoogle, false);
    }

    /**
     * isGoogle is unboxed for putBoolean, so null throws NullPointerException. The same applies to
     * setIsFaceBook and setIsVerifyOtp.
     */
    public static void setIsGoogle(Context context, Boolean isGoogle) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putBoolean(IsGoogle, isGoogle);
        edit.apply();
    }

    public static Boolean getIsFaceBook(Context context) {
        return getSharedPreferences(context).getBoolean(
                SaveData.IsFaceBook, false);
    }

    public static void setIsFaceBook(Context context, Boolean isFaceBook) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putBoolean(IsFaceBook, isFaceBook);
        edit.apply();
    }

    /**
     * A missing flag reads as false, so a fresh install or a cleared main file counts as not
     * verified.
     */
    public static Boolean getIsVerifyOtp(Context context) {
        return getSharedPreferences(context).getBoolean(
                SaveData.IsVerifyOtp, false);
    }

    public static void setIsVerifyOtp(Context context, Boolean isVerifyOtp) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putBoolean(IsVerifyOtp, isVerifyOtp);
        edit.apply();
    }

    /**
     * Returns null when nothing is stored, because Gson.fromJson returns null for a null string.
     * Callers get an object only after setUserPersonalPost has run.
     */
    public static UserPersonalPost getUserPersonalPost(Context context) {
        // Get from Shared Preferences
        String json = getSharedPreferences(context).getString("userPostData", null);
        return new Gson().fromJson(json, UserPersonalPost.class);
    }

    /**
     * The whole object is replaced by its JSON form under the literal key userPostData. Fields
     * that Gson skips by default, such as transient ones, are not kept.
     */
    public static void setUserPersonalPost(Context context, UserPersonalPost userPostData) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString("userPostData", new Gson().toJson(userPostData));
        edit.apply();
    }

    /**
     * Defaults to 1 when no page count has been stored.
     */
    public static int getTotalBannersPage(Context context) {
        return getSharedPreferences(context)
                .getInt("TotalBanner", 1);
    }

    public static void setTotalBannersPage(Context context, int Page) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putInt("TotalBanner", Page);
        edit.apply();
    }

    /**
     * Kept under its own key, so the custom banner page count is tracked separately from
     * TotalBanner and also defaults to 1.
     */
    public static int getTotalCustomBannersPage(Context context) {
        return getSharedPreferences(context)
                .getInt("TotalCustomBanner", 1);
    }

    public static void setTotalCustomBannersPage(Context context, int Page) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putInt("TotalCustomBanner", Page);
        edit.apply();
    }

    /**
     * Empty string when no terms URL has been stored.
     */
    public static String getTermsOfUse(Context context) {
        return getSharedPreferences(context).getString(
                SaveData.termsOfUse, "");
    }

    public static void setTermsOfUse(Context context, String url) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(termsOfUse, url);
        edit.apply();
    }

    /**
     * Defaults to "IN" rather than an empty string.
     */
    public static String getCountryName(Context context) {
        return getSharedPreferences(context).getString(
                SaveData.countryName, "IN");
    }

    public static String getBusinessCategoryName(Context context) {
        return getSharedPreferences(context).getString(
                SaveData.businessCategoryName, "");
    }

    /**
     * Returns 0 when no category id has been stored.
     */
    public static int getBusinessCategoryId(Context context) {
        return getSharedPreferences(context).getInt(
                SaveData.businessCategoryId, 0);
    }

    public static String getBusinessCategoryIcon(Context context) {
        return getSharedPreferences(context).getString(
                SaveData.businessCategoryIcon, "");
    }

    /**
     * Empty string until setAppPrivacyPolicyLink has run.
     */
    public static String getAppPrivacyPolicyLink(Context context) {
        return getSharedPreferences(context).getString(
                SaveData.appPrivacyPolicyLink, "");
    }

    public static void setAppPrivacyPolicyLink(Context context, String url) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(appPrivacyPolicyLink, url);
        edit.apply();
    }

    // Preferences file is named after the app name without spaces
    public static SharedPreferences getSharedPreferences(Context context) {
        // The file is looked up on every call. For example, an app_name of "My App" gives the file
        // "MyApp". Only spaces are removed, so changing app_name points every reader at a new,
        // empty file.
        String key = context.getString(R.string.app_name).replace(" ", "");
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    // Preference keys
    static final String Name = "Name";
    /**
     * These strings are the actual stored keys. Renaming a constant is harmless, but changing its
     * value makes data saved under the old string unreachable.
     */
    static final String Path = "Path";
    static final String fullName = "FullName";
    static final String businessId = "businessId";
    static final String BusinessName = "BusinessName";
    static final String UserPhotoURl = "UserPhotoURl";
    static final String googleID = "googleID";
    static final String PremiumExpire = "PremiumExpire";
    static final String addBuinessLimit = "addBuinessLimit";
    static final String Mobile = "Mobile";
    static final String MobileNo = "MobileNo";
    static final String MobileNo1 = "MobileNo1";
    static final String Email = "Email";
    static final String businessEmail = "businessEmail";
    static final String Address = "Address";
    static final String OwnerName = "OwnerName";
    static final String utmSource = "utmSource";
    static final String utmMedium = "utmMedium";
    /**
     * The constant is countryName but the stored key is CountryName.
     */
    static final String countryName = "CountryName";
    static final String businessCategoryId = "businessCategoryId";
    static final String businessCategoryName = "businessCategoryName";
    static final String businessCategoryIcon = "businessCategoryIcon";
    static final String WEB = "WEB";
    static final String RegisterMobileNo = "RegisterMobileNo";
    static final String IsGoogle = "IsGoogle";
    static final String IsFaceBook = "IsFaceBook";
    static final String IsVerifyOtp = "IsVerifyOtp";
    /**
     * The Adx keys differ from the plain ones only by suffix, which keeps the two sets of ad ids
     * apart.
     */
    static final String interstitialId = "interstitialId";
    static final String bannerId = "bannerId";
    static final String rewardedVideoId ="rewardedVideoId";
    static final String appOpenId = "appOpenId";
    static final String interstitialIdAdx = "interstitialIdAdx";
    static final String bannerIdAdx = "bannerIdAdx";
    static final String rewardedVideoIdAdx ="rewardedVideoIdAdx";
    static final String appOpenIdAdx = "appOpenIdAdx";
    static final String nativeId = "nativeId";
    static final String nativeIdAdx = "nativeIdAdx";
    static final String termsOfUse = "termsOfUse";
    static final String appPrivacyPolicyLink = "appPrivacyPolicyLink";
    /**
     * This key is used only in the separately named theme file, not the main one.
     */
    static final String appTheme = "appTheme";
    /**
     * The list keys from here down are read and written through PrefsHelper.getPreferences rather
     * than getSharedPreferences.
     */
    static final String allData = "allData";
    static final String searchData = "searchData";
    static final String customPost = "customPost";
    static final String searchDataNew = "searchDataNew";
    static final String searchCategoryData = "searchCategoryData";
    static final String visitingCard = "visitingCard";
    /**
     * The stored key for loginToken is token, and ref below is stored as ref_code. When tracing
     * saved data, look for these string values, not the constant names.
     */
    static final String loginToken = "token";
    static final String postMobile = "PostMobile";
    static final String ref = "ref_code";
    static final String personalProfile = "PersonalProfile";
    static final String postFolderUri = "postFolderUri";
    static final String businessPostFolderUri = "businessPostFolderUri";
    static final String customPostFolderUri = "customPostFolderUri";
    static final String allDataBanner = "allDataBanner";
    static final String LanguageID = "LanguageID";
    static final String allDataSearch = "allDataSearch";
    static final String allHomePopUpBanner = "allHomePopUpBanner";
    static final String businessList = "businessList";
}
