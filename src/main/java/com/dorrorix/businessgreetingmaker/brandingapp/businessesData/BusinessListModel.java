/*
 * Holds one business as Gson reads it from JSON, together with its frame lists. Each field maps to
 * the JSON key given in @SerializedName, and @Expose marks it for a Gson instance configured to
 * include only exposed fields. @Keep stops code shrinking from renaming or removing the classes
 * and fields that Gson finds by reflection. Keys missing from the JSON leave their field null,
 * including the Integer fields. BusinessCategoryAdapter reads isDefault to find the default
 * business and copies the contact, state and icon fields into intent extras.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BusinessListModel {

    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Boxed Integer so that an absent or null JSON value stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("business_category_id")
    private Integer business_category_id;
    @Expose
    @SerializedName("category_icon")
    private String category_icon;
    @Expose
    @SerializedName("category_name")
    private String category_name;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Passed on as the LOGO extra when BusinessCategoryAdapter opens the editor for the default
     * business.
     */
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * Sent as the ID extra to the editor, and null when the JSON has no "id".
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Kept as a String, so the value stays exactly as the JSON text gives it, with no numeric
     * parsing.
     */
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("mobile_1")
    private String mobile_1;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("owner_name")
    private String owner_name;
    /**
     * State code and name are stored as separate strings and forwarded as separate extras.
     */
    @Expose
    @SerializedName("state_code")
    private String state_code;
    @Expose
    @SerializedName("state_name")
    private String state_name;
    @Expose
    @SerializedName("website")
    private String website;

    /**
     * The explicit null matches the default; the list stays null unless "frame_portrait" is
     * present.
     */
    @Expose
    @SerializedName("frame_portrait")
    private List<FramePortrait> framePortrait = null;

    /**
     * Items are Myframe, which is an inner class, not a nested static one like the other two frame
     * types.
     */
    @Expose
    @SerializedName("myframe")
    private List<Myframe> myframe;

    /**
     * Items are Frame, which carries an extra ftype beside the FramePortrait fields.
     */
    @Expose
    @SerializedName("frame")
    private List<Frame> frame;

    /**
     * A String, not a boolean. BusinessCategoryAdapter treats a value equal to "1" (ignoring case)
     * as the default business.
     */
    @Expose
    @SerializedName("is_default")
    private String isDefault;

    public String getAddress() {
        return address;
    }

    /**
     * Returns the boxed value; unboxing a null result into an int throws NullPointerException.
     */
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
     * Returns the stored list reference itself, so changes through it alter this model.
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

    /**
     * The adapter calls equalsIgnoreCase on this result, so a business without "is_default" must
     * be considered there.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Being non-static, a Myframe created in code needs an enclosing BusinessListModel instance,
     * unlike FramePortrait and Frame.
     */
    @Keep
    public class Myframe {

        @Expose
        @SerializedName("business_id")
        private Integer businessId;
        /**
         * Kept as raw text; nothing here parses it into a date type.
         */
        @Expose
        @SerializedName("date")
        private String date;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("thumb")
        private String thumb;
        /**
         * Integer type code taken as given, with no check on its range.
         */
        @Expose
        @SerializedName("type")
        private Integer type;
        /**
         * One of three Integer ids here, together with businessId and id, and each may be null.
         */
        @Expose
        @SerializedName("user_id")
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
     * Static nested class, so it can be created without an enclosing BusinessListModel.
     */
    @Keep
    public static class FramePortrait {

        @Expose
        @SerializedName("business_id")
        private Integer business_id;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("remark")
        private String remark;
        /**
         * Thumbnail reference kept as the String that the JSON supplies.
         */
        @Expose
        @SerializedName("thumb")
        private String thumb;
        @Expose
        @SerializedName("type")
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

    /**
     * Same fields as FramePortrait plus ftype, bound under the "frame" key.
     */
    @Keep
    public static class Frame {

        @Expose
        @SerializedName("business_id")
        private Integer business_id;
        /**
         * A separate Integer from type, read from the "ftype" key; both may be null.
         */
        @Expose
        @SerializedName("ftype")
        private Integer ftype;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("remark")
        private String remark;
        @Expose
        @SerializedName("thumb")
        private String thumb;
        @Expose
        @SerializedName("type")
        private Integer type;


        public Integer getBusiness_id() {
            return business_id;
        }


        public Integer getFtype() {
            return ftype;
        }

        /**
         * Its setter sits with its getter, ahead of the remaining getters.
         */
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

        /**
         * Returns the thumb string exactly as deserialized.
         */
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
