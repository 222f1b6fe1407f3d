/*
 * Holds the lists that Gson reads from one response: ad banners, banners, custom posts, pop-up
 * banners, list banners and businesses, each under its own JSON key. Callers read each list
 * through its getter. A key that is missing from the JSON leaves its list null rather than empty,
 * so check for null before iterating.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AllDataFromLanguageModel {
    /**
     * This field is read from the key "AdBanner" and exposed as getAdBanner and setAdBanner. The
     * field name itself plays no part in the mapping.
     */
    @SerializedName("AdBanner")
    @Expose
    private List<TopAdBannerModel> topAdBannerModel = null;
    @SerializedName("banner")
    @Expose
    private List<BannerVideoModel> banner = null;
    @SerializedName("custom_post")
    @Expose
    private List<CustomPostModel> customPost = null;
    @SerializedName("PopUpBanner")
    @Expose
    private List<HomePopUpBannerModel> popUpBanner = null;
    @SerializedName("ListBanner")
    @Expose
    private List<ListBannerModel> listBanner = null;
    /**
     * The field has the same simple name as its element type, and Java tells the two apart by
     * context. The JSON key is "business", and the list is exposed as getBusinessListData.
     */
    @SerializedName("business")
    @Expose
    private List<BusinessListModel> BusinessListModel = null;

    public List<TopAdBannerModel> getAdBanner() {
        return topAdBannerModel;
    }

    public List<BannerVideoModel> getBanner() {
        return banner;
    }

    public List<BusinessListModel> getBusinessListData() {
        return BusinessListModel;
    }

    public List<CustomPostModel> getCustomPost() {
        return customPost;
    }

    public List<ListBannerModel> getListBanner() {
        return listBanner;
    }

    public List<HomePopUpBannerModel> getPopUpBanner() {
        return popUpBanner;
    }

    public void setAdBanner(List<TopAdBannerModel> topAdBannerModel) {
        this.topAdBannerModel = topAdBannerModel;
    }

    public void setBanner(List<BannerVideoModel> banner) {
        this.banner = banner;
    }

    public void setBusinessListData(List<BusinessListModel> BusinessListModel) {
        this.BusinessListModel = BusinessListModel;
    }

    public void setCustomPost(List<CustomPostModel> customPost) {
        this.customPost = customPost;
    }

    public void setListBanner(List<ListBannerModel> listBanner) {
        this.listBanner = listBanner;
    }

    public void setPopUpBanner(List<HomePopUpBannerModel> popUpBanner) {
        this.popUpBanner = popUpBanner;
    }
}
