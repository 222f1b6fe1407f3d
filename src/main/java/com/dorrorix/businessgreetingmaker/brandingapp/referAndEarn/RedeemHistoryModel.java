/*
 * Holds one redeem record as Gson reads it from a JSON object, with each private field bound to a
 * snake_case key through @SerializedName. All numeric fields are boxed Integers and the rest are
 * Strings, so a key missing from the JSON leaves its field null rather than zero. The getters and
 * setters only read and write the fields, with no checks or conversions.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keeps the class and its fields from being removed or renamed by code shrinking, since Gson finds
 * them by reflection at runtime.
 */
@Keep
public class RedeemHistoryModel {
@Expose
@SerializedName("id")
private Integer id;
@Expose
@SerializedName("user_id")
private Integer userId;
/**
 * The three point counts are stored as received; nothing here checks how they relate to one
 * another.
 */
@Expose
@SerializedName("total_reward_point")
private Integer totalRewardPoint;
@Expose
@SerializedName("redeem_reward_point")
private Integer redeemRewardPoint;
@Expose
@SerializedName("final_reward_point")
private Integer finalRewardPoint;
@Expose
@SerializedName("transaction_reference_no")
private String transactionReferenceNo;
@Expose
@SerializedName("reference_no")
private String referenceNo;
/**
 * Dates stay raw strings; no parsing or format check happens here.
 */
@Expose
@SerializedName("date")
private String date;
@Expose
@SerializedName("transfer_date")
private String transferDate;
@Expose
@SerializedName("transaction_status")
private Integer transactionStatus;
@Expose
@SerializedName("reward_point")
private Integer rewardPoint;
/**
 * Gson's Integer reading fails on a fractional JSON number such as 12.5, so the whole parse throws
 * rather than rounding.
 */
@Expose
@SerializedName("amount")
private Integer amount;
@Expose
@SerializedName("remark")
private String remark;
@Expose
@SerializedName("ac_holder_name")
private String acHolderName;
@Expose
@SerializedName("bank_name")
private String bankName;
/**
 * Kept as a String, so leading zeros in an account number survive parsing.
 */
@Expose
@SerializedName("ac_number")
private String acNumber;
@Expose
@SerializedName("ifsc_code")
private String ifscCode;

public Integer getId() {
return id;
}

public void setId(Integer id) {
this.id = id;
}

public Integer getUserId() {
return userId;
}

public void setUserId(Integer userId) {
this.userId = userId;
}

public Integer getTotalRewardPoint() {
return totalRewardPoint;
}

public void setTotalRewardPoint(Integer totalRewardPoint) {
this.totalRewardPoint = totalRewardPoint;
}

public Integer getRedeemRewardPoint() {
return redeemRewardPoint;
}

public void setRedeemRewardPoint(Integer redeemRewardPoint) {
this.redeemRewardPoint = redeemRewardPoint;
}

public Integer getFinalRewardPoint() {
return finalRewardPoint;
}

public void setFinalRewardPoint(Integer finalRewardPoint) {
this.finalRewardPoint = finalRewardPoint;
}

public String getTransactionReferenceNo() {
return transactionReferenceNo;
}

public void setTransactionReferenceNo(String transactionReferenceNo) {
this.transactionReferenceNo = transactionReferenceNo;
}

public String getReferenceNo() {
return referenceNo;
}

public void setReferenceNo(String referenceNo) {
this.referenceNo = referenceNo;
}

public String getDate() {
return date;
}

public void setDate(String date) {
this.date = date;
}

public String getTransferDate() {
return transferDate;
}

public void setTransferDate(String transferDate) {
this.transferDate = transferDate;
}

public Integer getTransactionStatus() {
return transactionStatus;
}

public void setTransactionStatus(Integer transactionStatus) {
this.transactionStatus = transactionStatus;
}

public Integer getRewardPoint() {
return rewardPoint;
}

public void setRewardPoint(Integer rewardPoint) {
this.rewardPoint = rewardPoint;
}

public Integer getAmount() {
return amount;
}

public void setAmount(Integer amount) {
this.amount = amount;
}

public String getRemark() {
return remark;
}

public void setRemark(String remark) {
this.remark = remark;
}

public String getAcHolderName() {
return acHolderName;
}

public void setAcHolderName(String acHolderName) {
this.acHolderName = acHolderName;
}

public String getBankName() {
return bankName;
}

public void setBankName(String bankName) {
this.bankName = bankName;
}

public String getAcNumber() {
return acNumber;
}

public void setAcNumber(String acNumber) {
this.acNumber = acNumber;
}

public String getIfscCode() {
return ifscCode;
}

public void setIfscCode(String ifscCode) {
this.ifscCode = ifscCode;
}

}
