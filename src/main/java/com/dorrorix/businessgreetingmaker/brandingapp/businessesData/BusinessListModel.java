package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

import java.util.List;

@Keep
public class BusinessListModel {

    /**
     * Every field is a boxed type or a String, so an absent value stays null. Callers must check
     * for null before unboxing, for example before getId().intValue().
     */
    @a_2
    @c_2("address")
    private String address;
    @a_2
    @c_2("business_category_id")
    private Integer business_category_id;
    @a_2
    @c_2("category_icon")
    private String category_icon;
    @a_2
    @c_2("category_name")
    private String category_name;
    @a_2
    @c_2("email")
    private String email;
    @a_2
    @c_2("icon")
    private String icon;
    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("mobile")
    private String mobile;
    @a_2
    @c_2("mobile_1")
    private String mobile_1;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("owner_name")
    private String owner_name;
    @a_2
    @c_2("state_code")
    private String state_code;
    @a_2
    @c_2("state_name")
    private String state_name;
    @a_2
    @c_2("website")
    private String website;

    /**
     * framePortrait is set to null explicitly, and myframe and frame are null by default. A
     * missing list is therefore a different state from an empty one, and readers need to check
     * both.
     */
    @a_2
    @c_2("frame_portrait")
    private List<FramePortrait> framePortrait = null;

    @a_2
    @c_2("myframe")
    private List<Myframe> myframe;

    @a_2
    @c_2("frame")
    private List<Frame> frame;

    /**
     * isDefault is a String, not a boolean. BusinessCategoryAdapter compares it with "1" ignoring
     * case, so any other text, including "true", counts as not default.
     */
    @a_2
    @c_2("is_default")
    private String isDefault;

    public String getAddress() {
        return address;
    }

    public Integer getBusiness_category_id() {
        return business_category_id;
    }

    public String getCategory_icon() {
        return category_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes are seen by this
     * object too.
     */
    public List<FramePortrait> getFramePortrait() {
        return framePortrait;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_1() {
        return mobile_1;
    }

    public String getName() {
        return name;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getState_code() {
        return state_code;
    }

    public String getState_name() {
        return state_name;
    }

    public String getWebsite() {
        return website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusiness_category_id(Integer business_category_id) {
        this.business_category_id = business_category_id;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Keeps the caller's reference, so later changes to that list also show up here.
     */
    public void setFramePortrait(List<FramePortrait> framePortrait) {
        this.framePortrait = framePortrait;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_1(String mobile_1) {
        this.mobile_1 = mobile_1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public List<Frame> getFrame() {
        return frame;
    }

    public void setFrame(List<Frame> frame) {
        this.frame = frame;
    }

    public List<Myframe> getMyframe() {
        return myframe;
    }

    public void setMyframe(List<Myframe> myframe) {
        this.myframe = myframe;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Myframe is not static, so each instance holds a reference to an enclosing BusinessListModel
     * and can only be created through one.
     */
    @Keep
    public class Myframe {

        @a_2
        @c_2("business_id")
        private Integer businessId;
        @a_2
        @c_2("date")
        private String date;
        @a_2
        @c_2("id")
        private Integer id;
        @a_2
        @c_2("thumb")
        private String thumb;
        /**
         * type is a nullable Integer. Compare it with equals, or unbox after a null check, because
         * == on Integer compares references once values leave the small cached range.
         */
        @a_2
        @c_2("type")
        private Integer type;
        @a_2
        @c_2("user_id")
        private Integer userId;

        public Integer getBusinessId() {
            return businessId;
        }

        public String getDate() {
            return date;
        }

        public Integer getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public Integer getType() {
            return type;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setBusinessId(Integer businessId) {
            this.businessId = businessId;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }

    /**
     * FramePortrait and Frame are static nested classes, so they can be created on their own.
     * Frame adds only the ftype field.
     */
    @Keep
    public static class FramePortrait {

        @a_2
        @c_2("business_id")
        private Integer business_id;
        @a_2
        @c_2("id")
        private Integer id;
        @a_2
        @c_2("name")
        private String name;
        @a_2
        @c_2("remark")
        private String remark;
        @a_2
        @c_2("thumb")
        private String thumb;
        @a_2
        @c_2("type")
        private Integer type;

        public Integer getBusiness_id() {
            return business_id;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getThumb() {
            return thumb;
        }

        public Integer getType() {
            return type;
        }

        public void setBusiness_id(Integer business_id) {
            this.business_id = business_id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setType(Integer type) {
            this.type = type;
        }

    }

    @Keep
    public static class Frame {

        @a_2
        @c_2("business_id")
        private Integer business_id;
        /**
         * ftype sits beside type. Both are nullable Integers and are read separately.
         */
        @a_2
        @c_2("ftype")
        private Integer ftype;
        @a_2
        @c_2("id")
        private Integer id;
        @a_2
        @c_2("name")
        private String name;
        @a_2
        @c_2("remark")
        private String remark;
        @a_2
        @c_2("thumb")
        private String thumb;
        @a_2
        @c_2("type")
        private Integer type;


        public Integer getBusiness_id() {
            return business_id;
        }


        public Integer getFtype() {
            return ftype;
        }

        public void setFtype(Integer ftype) {
            this.ftype = ftype;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getThumb() {
            return thumb;
        }

        public Integer getType() {
            return type;
        }

        public void setBusiness_id(Integer business_id) {
            this.business_id = business_id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setType(Integer type) {
            this.type = type;
        }

    }

}
