package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

/**
 * One product line of a payment transaction (PaymentTransactionModel.product_details). No screen
 * reads its fields.
 */
@Keep
public class ProductDetailModel {
}
