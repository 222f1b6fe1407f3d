/*
 * Holds one Gson-mapped record: a group with a name, an order, a bundle type, a type and a design
 * type, plus a list of Category entries that each carry their own listing data. Each field is
 * bound to a JSON key by @SerializedName. @Expose marks the field for a Gson instance built to
 * skip fields that lack that annotation. The class has no logic: every getter returns the stored
 * reference and every setter replaces it, so lists handed out or taken in are shared with the
 * caller, not copied. Category exposes several lists under two accessor names each, and both names
 * touch one field.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BannerVideoModel {

    /**
     * Null when the JSON has no "category" key; otherwise Gson fills it with one Category per
     * array element, in array order.
     */
    @Expose
    @SerializedName("category")
    private List<Category> category;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Boxed Integer, so a missing "order" key leaves null, and unboxing it into an int without a
     * check throws NullPointerException.
     */
    @Expose
    @SerializedName("order")
    private Integer order;
    /**
     * Null when "bundle_type" is absent; a JSON string that cannot be read as a number makes Gson
     * throw a JsonSyntaxException for the whole parse, not just for this field.
     */
    @Expose
    @SerializedName("bundle_type")
    private Integer bundleType;
    /**
     * A String here, while Category.type is an Integer, so the two "type" keys are read with
     * different JSON shapes.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("design_type")
    private String designType;


    public Integer getBundleType() {
        return bundleType;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this model's contents.
     */
    public List<Category> getCategory() {
        return category;
    }

    public String getDesignType() {
        return designType;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public void setBundleType(Integer bundleType) {
        this.bundleType = bundleType;
    }

    /**
     * Stores the argument as given, with no null check and no copy; a later change to the passed
     * list shows through getCategory.
     */
    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One entry of the category list. Most fields are boxed Integers, Strings or lists that stay
     * null when their key is absent. name and isClickable start from their initializers instead,
     * because Gson builds the object through the implicit no-argument constructor and only
     * overwrites keys it finds.
     */
    @Keep
    public static class Category {

        /**
         * Read as a String, while BusinessBannerTemplateModel reads its own "banner_type" key as
         * an Integer.
         */
        @Expose
        @SerializedName("banner_type")
        private String bannerType;
        @Expose
        @SerializedName("a_cat_id")
        private Integer aCatId;
        @Expose
        @SerializedName("a_cat_name")
        private String aCatName;
        @Expose
        @SerializedName("a_cat_type")
        private Integer aCatType;
        @Expose
        @SerializedName("adtype")
        private String adType;
        @Expose
        @SerializedName("adbanner_url")
        private String adbannerUrl;
        /**
         * Holds AnimatedVideoCategoryWiseModel entries; only getAnimatedVideo and setAnimatedVideo
         * touch it.
         */
        @Expose
        @SerializedName("animated_video")
        private List<AnimatedVideoCategoryWiseModel> animatedVideo;
        /**
         * This is the only field here without the Expose and SerializedName annotations. Within this class only
         * setBannerCountPosition writes it, and it starts as null.
         */
        private Integer bannerCountPosition;
        /**
         * Read by both getBanners and getBannerDataModels and written by both setBanners and
         * setBannerDataModels; the explicit null equals the default for a reference field.
         */
        @Expose
        @SerializedName("banners")
        private List<BannerDataModel> bannerDataModels = null;
        /**
         * Kept as its own number; nothing in this class ties it to the size of bannerDataModels,
         * so the two can differ.
         */
        @Expose
        @SerializedName("banners_count")
        private Integer bannersCount;
        @Expose
        @SerializedName("card_id")
        private Integer card_id;
        @Expose
        @SerializedName("cat_date")
        private String catDate;
        /**
         * Separate from category_id and id; each is read from its own key, with no fallback
         * between them.
         */
        @Expose
        @SerializedName("cat_id")
        private Integer cat_id;
        @Expose
        @SerializedName("cat_name")
        private String cat_name;
        /**
         * Starts as the empty string, so getName returns "" instead of null when the JSON has no
         * "name" key.
         */
        @Expose
        @SerializedName("name")
        private String name = "";
        @Expose
        @SerializedName("category_type")
        private Integer categoryType;
        @Expose
        @SerializedName("category_id")
        private Integer category_id;
        @Expose
        @SerializedName("ctype")
        private Integer ctype;
        @Expose
        @SerializedName("custompost")
        private List<CustomPostTemplateModel> custompost;
        @Expose
        @SerializedName("from_date")
        private String fromDate;
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("id")
        private Integer id;
        /**
         * Defaults to 1 when "is_clickable" is absent; a value present in the JSON replaces that
         * default.
         */
        @Expose
        @SerializedName("is_clickable")
        private Integer isClickable = 1;
        @Expose
        @SerializedName("is_display_cat")
        private Integer isDisplayCat;
        @Expose
        @SerializedName("is_main_cate")
        private Integer isMainCate;
        @Expose
        @SerializedName("keyword")
        private String keyword;
        @Expose
        @SerializedName("logo")
        private String logo;
        @Expose
        @SerializedName("order")
        private Integer order;
        @Expose
        @SerializedName("package_id")
        private Integer package_id;
        /**
         * page, perpage, total_page and v_total_page are stored as plain Integers; this class does
         * no paging arithmetic with them.
         */
        @Expose
        @SerializedName("page")
        private Integer page;
        @Expose
        @SerializedName("perpage")
        private Integer perpage;
        @Expose
        @SerializedName("post_count")
        private Integer postCount;
        @Expose
        @SerializedName("remark")
        private String remark;
        @Expose
        @SerializedName("size")
        private String size;
        @Expose
        @SerializedName("status")
        private Integer status;
        /**
         * Shared by getStoryBanner and getStoryBannerDataModels and by both matching setters.
         */
        @Expose
        @SerializedName("story_banners")
        private List<BannerDataModel> storyBannerDataModels = null;
        @Expose
        @SerializedName("story_banners_count")
        private Integer storyBannersCount;
        /**
         * story_total_page and story_v_total_page are separate keys from total_page and
         * v_total_page, each null when absent.
         */
        @Expose
        @SerializedName("story_total_page")
        private Integer storyTotalPage;
        @Expose
        @SerializedName("story_v_total_page")
        private Integer storyVTotalPage;
        /**
         * Shared by getStoryVideo and getStoryVideoDataModels and by both matching setters.
         */
        @Expose
        @SerializedName("story_video")
        private List<VideoDataModel> storyVideoDataModels = null;
        @Expose
        @SerializedName("story_video_count")
        private Integer storyVideoCount;
        @Expose
        @SerializedName("thumb")
        private String thumb;
        @Expose
        @SerializedName("to_date")
        private String toDate;
        @Expose
        @SerializedName("total_page")
        private Integer totalPage;
        @Expose
        @SerializedName("trending")
        private Integer trending;
        @Expose
        @SerializedName("type")
        private Integer type;
        @Expose
        @SerializedName("v_total_page")
        private Integer vTotalPage;
        /**
         * Shared by getVideos and getVideoDataModels and by both matching setters.
         */
        @Expose
        @SerializedName("video")
        private List<VideoDataModel> videoDataModels = null;
        @Expose
        @SerializedName("video_count")
        private Integer videoCount;
        @Expose
        @SerializedName("video_for")
        private String videoFor;
        @Expose
        @SerializedName("whatsapp_text")
        private String whatsapp_text;
        @Expose
        @SerializedName("zip")
        private String zip;

        /**
         * Accessor names capitalize the letter after get, so aCatId becomes getACatId; Gson does
         * not call these methods and reads the fields directly.
         */
        public Integer getACatId() {
            return aCatId;
        }

        public String getACatName() {
            return aCatName;
        }

        public Integer getACatType() {
            return aCatType;
        }

        public String getAdBannerUrl() {
            return adbannerUrl;
        }

        public String getAdType() {
            return adType;
        }

        public List<AnimatedVideoCategoryWiseModel> getAnimatedVideo() {
            return animatedVideo;
        }

        public Integer getBannerCountPosition() {
            return bannerCountPosition;
        }

        public List<BannerDataModel> getBannerDataModels() {
            return bannerDataModels;
        }

        public String getBannerType() {
            return bannerType;
        }

        /**
         * Same field as getBannerDataModels; the two names return one list.
         */
        public List<BannerDataModel> getBanners() {
            return bannerDataModels;
        }

        public Integer getBannersCount() {
            return bannersCount;
        }

        public Integer getCard_id() {
            return card_id;
        }

        public String getCatDate() {
            return catDate;
        }

        public Integer getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public Integer getCategoryType() {
            return categoryType;
        }

        public Integer getCategory_id() {
            return category_id;
        }

        public Integer getCtype() {
            return ctype;
        }

        public List<CustomPostTemplateModel> getCustompost() {
            return custompost;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsClickable() {
            return isClickable;
        }

        public Integer getIsDisplayCat() {
            return isDisplayCat;
        }

        public Integer getIsMainCate() {
            return isMainCate;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public Integer getOrder() {
            return order;
        }

        public Integer getPackage_id() {
            return package_id;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getPerpage() {
            return perpage;
        }

        public Integer getPostCount() {
            return postCount;
        }

        public String getRemark() {
            return remark;
        }

        public String getSize() {
            return size;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * Same field as getStoryBannerDataModels.
         */
        public List<BannerDataModel> getStoryBanner() {
            return storyBannerDataModels;
        }

        public List<BannerDataModel> getStoryBannerDataModels() {
            return storyBannerDataModels;
        }

        public Integer getStoryBannersCount() {
            return storyBannersCount;
        }

        public Integer getStoryTotalPage() {
            return storyTotalPage;
        }

        public Integer getStoryVTotalPage() {
            return storyVTotalPage;
        }

        /**
         * Same field as getStoryVideoDataModels.
         */
        public List<VideoDataModel> getStoryVideo() {
            return storyVideoDataModels;
        }

        public Integer getStoryVideoCount() {
            return storyVideoCount;
        }

        public List<VideoDataModel> getStoryVideoDataModels() {
            return storyVideoDataModels;
        }

        public String getThumb() {
            return thumb;
        }

        public String getToDate() {
            return toDate;
        }

        public Integer getTotalPage() {
            return totalPage;
        }

        public Integer getTrending() {
            return trending;
        }

        public Integer getType() {
            return type;
        }

        public Integer getVTotalPage() {
            return vTotalPage;
        }

        public Integer getVideoCount() {
            return videoCount;
        }

        public List<VideoDataModel> getVideoDataModels() {
            return videoDataModels;
        }

        public String getVideoFor() {
            return videoFor;
        }

        /**
         * Same field as getVideoDataModels.
         */
        public List<VideoDataModel> getVideos() {
            return videoDataModels;
        }

        public String getWhatsapp_text() {
            return whatsapp_text;
        }

        public String getZip() {
            return zip;
        }

        public void setACatId(Integer aCatId) {
            this.aCatId = aCatId;
        }

        public void setACatName(String aCatName) {
            this.aCatName = aCatName;
        }

        public void setACatType(Integer aCatType) {
            this.aCatType = aCatType;
        }

        public void setAdBannerUrl(String adbannerUrl) {
            this.adbannerUrl = adbannerUrl;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setAnimatedVideo(List<AnimatedVideoCategoryWiseModel> animatedVideo) {
            this.animatedVideo = animatedVideo;
        }

        public void setBannerCountPosition(Integer bannerCountPosition) {
            this.bannerCountPosition = bannerCountPosition;
        }

        public void setBannerDataModels(List<BannerDataModel> bannerDataModels) {
            this.bannerDataModels = bannerDataModels;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        /**
         * Writes the same field as setBannerDataModels, so whichever of the two runs last decides
         * the list.
         */
        public void setBanners(List<BannerDataModel> bannerDataModels) {
            this.bannerDataModels = bannerDataModels;
        }

        public void setBannersCount(Integer bannersCount) {
            this.bannersCount = bannersCount;
        }

        public void setCard_id(Integer card_id) {
            this.card_id = card_id;
        }

        public void setCatDate(String catDate) {
            this.catDate = catDate;
        }

        public void setCat_id(Integer cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setCategoryType(Integer categoryType) {
            this.categoryType = categoryType;
        }

        public void setCategory_id(Integer category_id) {
            this.category_id = category_id;
        }

        public void setCtype(Integer ctype) {
            this.ctype = ctype;
        }

        public void setCustompost(List<CustomPostTemplateModel> custompost) {
            this.custompost = custompost;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Accepts null, which replaces the default 1; code that unboxes getIsClickable then needs
         * a null check.
         */
        public void setIsClickable(Integer isClickable) {
            this.isClickable = isClickable;
        }

        public void setIsDisplayCat(Integer isDisplayCat) {
            this.isDisplayCat = isDisplayCat;
        }

        public void setIsMainCate(Integer isMainCate) {
            this.isMainCate = isMainCate;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Passing null undoes the empty-string default that getName otherwise gives.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public void setPackage_id(Integer package_id) {
            this.package_id = package_id;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setPerpage(Integer perpage) {
            this.perpage = perpage;
        }

        public void setPostCount(Integer postCount) {
            this.postCount = postCount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Writes the same field as setStoryBannerDataModels; the last call wins.
         */
        public void setStoryBanner(List<BannerDataModel> storyBannerDataModels) {
            this.storyBannerDataModels = storyBannerDataModels;
        }

        public void setStoryBannerDataModels(List<BannerDataModel> storyBannerDataModels) {
            this.storyBannerDataModels = storyBannerDataModels;
        }

        public void setStoryBannersCount(Integer storyBannersCount) {
            this.storyBannersCount = storyBannersCount;
        }

        public void setStoryTotalPage(Integer storyTotalPage) {
            this.storyTotalPage = storyTotalPage;
        }

        public void setStoryVTotalPage(Integer storyVTotalPage) {
            this.storyVTotalPage = storyVTotalPage;
        }

        /**
         * Writes the same field as setStoryVideoDataModels; the last call wins.
         */
        public void setStoryVideo(List<VideoDataModel> storyVideoDataModels) {
            this.storyVideoDataModels = storyVideoDataModels;
        }

        public void setStoryVideoCount(Integer storyVideoCount) {
            this.storyVideoCount = storyVideoCount;
        }

        public void setStoryVideoDataModels(List<VideoDataModel> storyVideoDataModels) {
            this.storyVideoDataModels = storyVideoDataModels;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        public void setTrending(Integer trending) {
            this.trending = trending;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setVTotalPage(Integer vTotalPage) {
            this.vTotalPage = vTotalPage;
        }

        public void setVideoCount(Integer videoCount) {
            this.videoCount = videoCount;
        }

        public void setVideoDataModels(List<VideoDataModel> videoDataModels) {
            this.videoDataModels = videoDataModels;
        }

        public void setVideoFor(String videoFor) {
            this.videoFor = videoFor;
        }

        /**
         * Writes the same field as setVideoDataModels; the last call wins.
         */
        public void setVideos(List<VideoDataModel> videoDataModels) {
            this.videoDataModels = videoDataModels;
        }

        public void setWhatsapp_text(String whatsapp_text) {
            this.whatsapp_text = whatsapp_text;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }
    }

}
