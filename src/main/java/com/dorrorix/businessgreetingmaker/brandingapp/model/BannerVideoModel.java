package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

import java.util.List;

@Keep
public class BannerVideoModel {

    @a_2
    @c_2("category")
    private List<Category> category;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("order")
    private Integer order;
    @a_2
    @c_2("bundle_type")
    private Integer bundleType;
    @a_2
    @c_2("type")
    private String type;
    @a_2
    @c_2("design_type")
    private String designType;


    public Integer getBundleType() {
        return bundleType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * model. It is null until setCategory is called.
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

    /**
     * Null until assigned. Auto-unboxing it to int, as in getOrder() - other.getOrder(), throws
     * NullPointerException when it is null.
     */
    public Integer getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public void setBundleType(Integer bundleType) {
        this.bundleType = bundleType;
    }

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
     * One category inside the bundle. It holds lists for banners, story banners, videos, story
     * videos, animated videos and custom posts, each with its own count and page totals. The
     * counts are separate fields and nothing here derives them from list sizes, so a count and its
     * list can disagree.
     */
    @Keep
    public static class Category {

        @a_2
        @c_2("banner_type")
        private String bannerType;
        @a_2
        @c_2("a_cat_id")
        private Integer aCatId;
        @a_2
        @c_2("a_cat_name")
        private String aCatName;
        @a_2
        @c_2("a_cat_type")
        private Integer aCatType;
        @a_2
        @c_2("adtype")
        private String adType;
        @a_2
        @c_2("adbanner_url")
        private String adbannerUrl;
        @a_2
        @c_2("animated_video")
        private List<AnimatedVideoCategoryWiseModel> animatedVideo;
        /**
         * This is the only field here without the a_2 and c_2 annotations. Within this class only
         * setBannerCountPosition writes it, and it starts as null.
         */
        private Integer bannerCountPosition;
        /**
         * This one field has two names. getBanners and getBannerDataModels both read it, and
         * setBanners and setBannerDataModels both write it, so a write through either name shows
         * through both.
         */
        @a_2
        @c_2("banners")
        private List<BannerDataModel> bannerDataModels = null;
        @a_2
        @c_2("banners_count")
        private Integer bannersCount;
        @a_2
        @c_2("card_id")
        private Integer card_id;
        @a_2
        @c_2("cat_date")
        private String catDate;
        @a_2
        @c_2("cat_id")
        private Integer cat_id;
        @a_2
        @c_2("cat_name")
        private String cat_name;
        /**
         * Starts as an empty string rather than null, so getName returns "" until a value is
         * assigned. setName(null) still stores null.
         */
        @a_2
        @c_2("name")
        private String name = "";
        @a_2
        @c_2("category_type")
        private Integer categoryType;
        @a_2
        @c_2("category_id")
        private Integer category_id;
        @a_2
        @c_2("ctype")
        private Integer ctype;
        @a_2
        @c_2("custompost")
        private List<CustomPostTemplateModel> custompost;
        /**
         * fromDate, toDate and catDate are kept as strings with no parsing or format check. A
         * malformed value only fails where a caller parses it, not when it is stored.
         */
        @a_2
        @c_2("from_date")
        private String fromDate;
        @a_2
        @c_2("icon")
        private String icon;
        @a_2
        @c_2("id")
        private Integer id;
        /**
         * Starts at 1, so getIsClickable reports 1 for a category whose value is never assigned.
         * Every other Integer in this class starts as null.
         */
        @a_2
        @c_2("is_clickable")
        private Integer isClickable = 1;
        @a_2
        @c_2("is_display_cat")
        private Integer isDisplayCat;
        @a_2
        @c_2("is_main_cate")
        private Integer isMainCate;
        @a_2
        @c_2("keyword")
        private String keyword;
        @a_2
        @c_2("logo")
        private String logo;
        @a_2
        @c_2("order")
        private Integer order;
        @a_2
        @c_2("package_id")
        private Integer package_id;
        /**
         * page, perpage and the total page fields are stored as given. Nothing here checks that
         * page is at least 1 or no larger than its matching total.
         */
        @a_2
        @c_2("page")
        private Integer page;
        @a_2
        @c_2("perpage")
        private Integer perpage;
        @a_2
        @c_2("post_count")
        private Integer postCount;
        @a_2
        @c_2("remark")
        private String remark;
        @a_2
        @c_2("size")
        private String size;
        @a_2
        @c_2("status")
        private Integer status;
        /**
         * Shared by getStoryBanner and getStoryBannerDataModels, and by setStoryBanner and
         * setStoryBannerDataModels.
         */
        @a_2
        @c_2("story_banners")
        private List<BannerDataModel> storyBannerDataModels = null;
        @a_2
        @c_2("story_banners_count")
        private Integer storyBannersCount;
        @a_2
        @c_2("story_total_page")
        private Integer storyTotalPage;
        @a_2
        @c_2("story_v_total_page")
        private Integer storyVTotalPage;
        /**
         * Shared by getStoryVideo and getStoryVideoDataModels, and by setStoryVideo and
         * setStoryVideoDataModels.
         */
        @a_2
        @c_2("story_video")
        private List<VideoDataModel> storyVideoDataModels = null;
        @a_2
        @c_2("story_video_count")
        private Integer storyVideoCount;
        @a_2
        @c_2("thumb")
        private String thumb;
        @a_2
        @c_2("to_date")
        private String toDate;
        @a_2
        @c_2("total_page")
        private Integer totalPage;
        @a_2
        @c_2("trending")
        private Integer trending;
        @a_2
        @c_2("type")
        private Integer type;
        @a_2
        @c_2("v_total_page")
        private Integer vTotalPage;
        /**
         * Shared by getVideos and getVideoDataModels, and by setVideos and setVideoDataModels.
         */
        @a_2
        @c_2("video")
        private List<VideoDataModel> videoDataModels = null;
        @a_2
        @c_2("video_count")
        private Integer videoCount;
        @a_2
        @c_2("video_for")
        private String videoFor;
        @a_2
        @c_2("whatsapp_text")
        private String whatsapp_text;
        @a_2
        @c_2("zip")
        private String zip;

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

        /**
         * Null until setBannerCountPosition is called, so check for null before unboxing.
         */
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
         * Reads the same field as getBannerDataModels. The list returned is the stored one, not a
         * copy.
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

        /**
         * Returns 1 unless a value was assigned, and returns null if null was assigned.
         */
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
         * Reads the same field as getStoryBannerDataModels.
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
         * Reads the same field as getStoryVideoDataModels.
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
         * Reads the same field as getVideoDataModels.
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
         * Replaces the list seen by getBanners and getBannerDataModels alike. The list is stored
         * as passed, so later changes made by the caller show through.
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
         * Writes the same field as setStoryBannerDataModels.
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
         * Writes the same field as setStoryVideoDataModels.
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
         * Writes the same field as setVideoDataModels.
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
