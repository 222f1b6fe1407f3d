/*
 * Gson-mapped entry of a reward list: a profile image reference, a display name and a bonus point
 * balance. RewardListAdapter reads it to fill one row.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keeps the class through code shrinking, since Gson creates and fills it by reflection.
 */
@Keep
public class ListOfRewardModel {
    @SerializedName("profile")
    @Expose
    private String profile;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("bonus_point_balance")
    @Expose
    private Integer bonus_point_balance;

    public Integer getBonus_point_balance() {
        return bonus_point_balance;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public void setBonus_point_balance(Integer bonus_point_balance) {
        this.bonus_point_balance = bonus_point_balance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
