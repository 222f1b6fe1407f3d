/*
 * Declares, through Retrofit annotations, the HTTP endpoints the app calls on its backend. Each
 * method returns a Call that a caller runs once, either synchronously or by enqueueing it. Most
 * requests are form-encoded POSTs that carry an Authorization header token and a version_code
 * field. Uploads use multipart requests that mix RequestBody text parts with MultipartBody.Part
 * files. Replies are mostly parsed into ResponseModel, while the two deletes return a raw
 * ResponseBody and the OTP send returns RegisterResponseModel. No state is kept here: a Retrofit
 * instance turns the interface into a proxy, and each relative path resolves against that
 * instance's base URL.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.retrofit;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import com.dorrorix.businessgreetingmaker.brandingapp.model.RegisterResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every path is relative with no leading slash, so it is appended to the base URL's path rather
 * than replacing it. A null Authorization argument makes Retrofit omit the header entirely instead
 * of sending an empty one.
 */
public interface APIInterface {

    /**
     * Sends version_code, player_id and type as form fields. A null String field is dropped from
     * the form body, while the primitive int type is always present.
     */
    @FormUrlEncoded
    @POST("GetUserData")
    Call<ResponseModel> GetUserData(@Header("Authorization") String token,
                                    @Field("version_code") String version_code,
                                    @Field("player_id") String player_id,
                                    @Field("type") int type);

    /**
     * Posts only the token and version_code, a two-argument shape that many methods below repeat;
     * getAllBusinessCategory has the same shape but a different path.
     */
    @FormUrlEncoded
    @POST("GetCustomBusinessCategory")
    Call<ResponseModel> GetCustomBusinessCategory(@Header("Authorization") String token,
                                                  @Field("version_code") String version_code);

    @FormUrlEncoded
    @POST("GetAllBusinessCategory")
    Call<ResponseModel> getAllBusinessCategory(@Header("Authorization") String token,
                                               @Field("version_code") String version_code);

    /**
     * This is one of four methods that post to v2GenerateOrder. This one adds card_id,
     * generateOrder sends no item id, premiumOrder sends package_id, and redeemPremiumPoint sends
     * a prebuilt body. Callers pick the method by which id the order carries, and any null String
     * field such as coupon_code is left out of the form.
     */
    @FormUrlEncoded
    @POST("v2GenerateOrder")
    Call<ResponseModel> createDigitalCardOrder(@Header("Authorization") String token,
                                               @Field("version_code") String version_code,
                                               @Field("status") int status,
                                               @Field("card_id") String card_id,
                                               @Field("gst_no") String gst_no,
                                               @Field("customer_name") String customer_name,
                                               @Field("customer_address") String customer_address,
                                               @Field("coupon_code") String coupon_code);

    /**
     * Same path and fields as createDigitalCardOrder minus card_id, so the request holds status,
     * the billing fields gst_no, customer_name and customer_address, and an optional coupon_code.
     */
    @FormUrlEncoded
    @POST("v2GenerateOrder")
    Call<ResponseModel> generateOrder(@Header("Authorization") String token,
                                      @Field("version_code") String version_code,
                                      @Field("status") int status,
                                      @Field("gst_no") String gst_no,
                                      @Field("customer_name") String customer_name,
                                      @Field("customer_address") String customer_address,
                                      @Field("coupon_code") String coupon_code);

    /**
     * Here type and name are both Strings, unlike most type fields in this interface, which are
     * int. A String type is sent verbatim, for example "2", and a null one is omitted.
     */
    @FormUrlEncoded
    @POST("GetPackgeWiseData")
    Call<ResponseModel> GetPackgeWiseData(@Header("Authorization") String token,
                                          @Field("version_code") String version_code,
                                          @Field("type") String type,
                                          @Field("name") String name);

    /**
     * One of the few authorised calls with no version_code. Because page is a primitive int, page
     * 0 is sent as "0" rather than being left out.
     */
    @FormUrlEncoded
    @POST("searchCategory")
    Call<ResponseModel> searchCategory(@Header("Authorization") String token,
                                       @Field("keyword") String keyword,
                                       @Field("page") int page);

    /**
     * Both page_no and category_id are primitives, so the caller must supply a concrete value for
     * each and cannot leave either field out of the form.
     */
    @FormUrlEncoded
    @POST("v2paginationApi")
    Call<ResponseModel> paginationApi(@Header("Authorization") String token,
                                      @Field("version_code") String version_code,
                                      @Field("page_no") int page_no,
                                      @Field("category_id") int category_id);

    /**
     * Here type and page are boxed Integers, so passing null drops that field from the form,
     * unlike the int paging fields used elsewhere.
     */
    @FormUrlEncoded
    @POST("homeScreenPagination")
    Call<ResponseModel> homeScreenPagination(@Header("Authorization") String token,
                                             @Field("version_code") String version_code,
                                             @Field("type") Integer type, @Field("page") Integer page);

    /**
     * Posts to the same order path as generateOrder with an extra package_id. It is a String here,
     * while applyCouponCodeForPremium takes package_id as an int; both reach the form as the same
     * digits, for example 7 and "7".
     */
    @FormUrlEncoded
    @POST("v2GenerateOrder")
    Call<ResponseModel> premiumOrder(@Header("Authorization") String token,
                                     @Field("version_code") String version_code,
                                     @Field("status") int status,
                                     @Field("package_id") String package_id,
                                     @Field("gst_no") String gst_no,
                                     @Field("customer_name") String customer_name,
                                     @Field("customer_address") String customer_address,
                                     @Field("coupon_code") String coupon_code);

    /**
     * Filters by an int type sent beside the usual token and version_code.
     */
    @FormUrlEncoded
    @POST("getTicketHistory")
    Call<ResponseModel> getTicketHistory(@Header("Authorization") String token,
                                         @Field("version_code") String version_code,
                                         @Field("type") int type);

    /**
     * The form encoding percent-escapes spaces, ampersands and other reserved characters in the
     * feedback text, so callers pass the text unescaped.
     */
    @FormUrlEncoded
    @POST("Get_user_Feedback")
    Call<ResponseModel> getUserFeedback(@Header("Authorization") String token,
                                        @Field("version_code") String version_code,
                                        @Field("feedback") String feedback);

    @FormUrlEncoded
    @POST("v2getFaqData")
    Call<ResponseModel> getFaqData(@Header("Authorization") String token,
                                   @Field("version_code") String version_code);

    @FormUrlEncoded
    @POST("getTicketCategory")
    Call<ResponseModel> getTicketCategory(@Header("Authorization") String token,
                                          @Field("version_code") String version_code);

    /**
     * Multipart ticket creation in which the caller wraps each text value in a RequestBody. The
     * part named desc is filled from the ticket_details parameter. Two file inputs are accepted,
     * an array of parts plus a single part. Both are unnamed, so each part must be built with its
     * own form name. A null array, a null element or a null single part is skipped, which lets a
     * ticket go out without attachments.
     */
    @Multipart
    @POST("v2raise_ticket")
    Call<ResponseModel> raiseTicket(@Header("Authorization") String token,
                                    @Part("main_id") RequestBody main_id, @Part("sub_id") RequestBody sub_id,
                                    @Part("title") RequestBody title, @Part("desc") RequestBody ticket_details,
                                    @Part("support_id") RequestBody support_id,
                                    @Part("version_code") RequestBody version_code,
                                    @Part MultipartBody.Part[] files, @Part MultipartBody.Part file);

    /**
     * Here version_code is a plain String part, so its encoding depends on the converter the
     * Retrofit instance is built with. The RequestBody parts beside it are sent exactly as built.
     */
    @Multipart
    @POST("addUserPersonalPost")
    Call<ResponseModel> addUserPersonalPost(@Header("Authorization") String token,
                                            @Part("version_code") String version_code
            , @Part("name") RequestBody name, @Part MultipartBody.Part image, @Part("mobile") RequestBody mobile);

    /**
     * Identifies the product by a primitive int product_id posted as a form field.
     */
    @FormUrlEncoded
    @POST("ProductDetails")
    Call<ResponseModel> productDetails(@Header("Authorization") String token,
                                       @Field("version_code") String version_code,
                                       @Field("product_id") int product_id);

    @POST("iosPayment")
    Call<ResponseModel> iosPayment(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Posts to the same path as applyCouponCodeForPremium but without package_id, so this variant
     * fits when no package applies. The status value is passed through untouched.
     */
    @FormUrlEncoded
    @POST("Apply_coupon_code")
    Call<ResponseModel> applyCouponCode(@Header("Authorization") String token,
                                        @Field("coupon_code") String coupon_code,
                                        @Field("version_code") String version_code, @Field("status") int status);

    /**
     * Differs from applyCouponCode only by the int package_id field.
     */
    @FormUrlEncoded
    @POST("Apply_coupon_code")
    Call<ResponseModel> applyCouponCodeForPremium(@Header("Authorization") String token,
                                                  @Field("coupon_code") String coupon_code,
                                                  @Field("version_code") String version_code,
                                                  @Field("status") int status,
                                                  @Field("package_id") int package_id);

    /**
     * Creates a visiting card from two image parts and ten RequestBody text parts, each sent as
     * its own named section. Any null part, such as a missing back_image or second mobile number,
     * is left out of the request.
     */
    @Multipart
    @POST("addVisitingCard")
    Call<ResponseModel> addVisitingCard(@Header("Authorization") String token,@Part MultipartBody.Part front_image,
            @Part MultipartBody.Part back_image,
            @Part("company_name") RequestBody company_name,
            @Part("person_name") RequestBody person_name,
            @Part("mobile_1") RequestBody mob1,
            @Part("mobile_2") RequestBody mob2,
            @Part("email") RequestBody email,
            @Part("website") RequestBody website,
            @Part("address_1") RequestBody address1,
            @Part("address_2") RequestBody address2,
            @Part("app_id") RequestBody app_id,
            @Part("version_code") RequestBody version_code);

    @FormUrlEncoded
    @POST("customVisitingCard")
    Call<ResponseModel> customVisitingCard(@Header("Authorization") String token,
                                           @Field("version_code") String version_code);

    /**
     * Mixes three kinds of parts. business_id is a primitive int that goes through the Retrofit
     * converter, imag_file is a raw file part, and the rest are RequestBody text parts. The
     * business_type part is filled from the business_cat_id parameter, so the wire name and the
     * Java name differ.
     */
    @Multipart
    @POST("v3customFrameRequest")
    Call<ResponseModel> v3CustomFrameRequest(@Header("Authorization") String token,
                                             @Part("version_code") RequestBody version_code,
                                             @Part("business_id") int business_id, @Part MultipartBody.Part imag_file,
                                             @Part("business_name") RequestBody business_name,
                                             @Part("business_type") RequestBody business_cat_id,
                                             @Part("mobile_1") RequestBody mob1,
                                             @Part("mobile_2") RequestBody mob2,
                                             @Part("email_1") RequestBody email_1,
                                             @Part("email_2") RequestBody email_2,
                                             @Part("website") RequestBody website,
                                             @Part("address_1") RequestBody address1,
                                             @Part("address_2") RequestBody address2,
                                             @Part("additional_details") RequestBody additional_details);

    /**
     * Both type and business_id are int parts encoded by the converter. The image part carries its
     * own form name, because Retrofit rejects a name on a MultipartBody.Part parameter.
     */
    @Multipart
    @POST("addFrame")
    Call<ResponseModel> addFrame(@Header("Authorization") String token,
                                 @Part("version_code") RequestBody version_code,
                                 @Part("business_id") int business_id,
                                 @Part("type") int type,
                                 @Part MultipartBody.Part image);

    @POST("redeemrewardpointHistory")
    @FormUrlEncoded
    Call<ResponseModel> redeemrewardpointHistory(@Header("Authorization") String token,
                                                 @Field("app_id") String app_id,
                                                 @Field("version_code") String version_code,
                                                 @Field("type") int type);

    /**
     * Posts app_id and version_code as form fields alongside the token.
     */
    @POST("GetRedeemHistory")
    @FormUrlEncoded
    Call<ResponseModel> getRedeemHistory(@Header("Authorization") String token,
                                         @Field("app_id") String app_id,
                                         @Field("version_code") String version_code);

    /**
     * The only GET in the interface. It sends no body and no version_code, just the token header.
     */
    @GET("getAllCategoryList")
    Call<ResponseModel> getAllCategoryList(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("Paymenttransaction")
    Call<ResponseModel> paymentTransaction(@Header("Authorization")
                                           String token, @Field("version_code") String version_code);

    /**
     * Another token-plus-version_code form post, with no paging field.
     */
    @FormUrlEncoded
    @POST("getAllBusinessList")
    Call<ResponseModel> getAllBusinessList(@Header("Authorization")
                                           String token, @Field("version_code") String version_code);

    /**
     * Takes the same parts as addVisitingCard, with the card id placed in the URL. Retrofit writes
     * the int into the {id} segment, so id 42 yields updateVisitingCard/42. Leaving front_image or
     * back_image null omits that file part.
     */
    @Multipart
    @POST("updateVisitingCard/{id}")
    Call<ResponseModel> updateVisitingCard(@Header("Authorization")
                                           String token, @Path("id") int id,
                                           @Part MultipartBody.Part front_image,
                                           @Part MultipartBody.Part back_image,
                                           @Part("company_name") RequestBody company_name,
                                           @Part("person_name") RequestBody person_name,
                                           @Part("mobile_1") RequestBody mob1,
                                           @Part("mobile_2") RequestBody mob2,
                                           @Part("email") RequestBody email,
                                           @Part("website") RequestBody website,
                                           @Part("address_1") RequestBody address1,
                                           @Part("address_2") RequestBody address2,
                                           @Part("app_id") RequestBody app_id,
                                           @Part("version_code") RequestBody version_code);

    @FormUrlEncoded
    @POST("GetVisitingCardList")
    Call<ResponseModel> GetVisitingCardList(@Header("Authorization") String token,
                                            @Field("version_code") String version_code);

    @FormUrlEncoded
    @POST("deleteVisitingCard/{id}")
    Call<ResponseBody> deleteVisitingCard(@Header("Authorization")
                                          String token, @Path("id") Integer id,
                                          @Field("app_id") String app_id,
                                          @Field("version_code") String version_code);

    /**
     * Unlike the visiting-card and business deletes, the id travels as a form field rather than in
     * the path, and the reply is parsed into ResponseModel.
     */
    @FormUrlEncoded
    @POST("deleteMyFrame")
    Call<ResponseModel> deleteMyFrame(@Header("Authorization")
                                      String token, @Field("version_code") String version_code,
                                      @Field("id") int id);

    /**
     * The image is the only file part. Every other value, including is_default, state_name and
     * state_code, is a RequestBody the caller builds. The Java parameter named state fills the
     * state_name part.
     */
    @Multipart
    @POST("v7add_business")
    Call<ResponseModel> v7AddBusiness(@Header("Authorization")
                                      String token, @Part("app_id") RequestBody app_id,
                                      @Part("version_code") RequestBody version_code,
                                      @Part("business_category_id") RequestBody business_category_id,
                                      @Part("category_name") RequestBody category_name,
                                      @Part MultipartBody.Part image, @Part("name") RequestBody name,
                                      @Part("owner_name") RequestBody owner_name,
                                      @Part("mobile") RequestBody mobile, @Part("mobile_1") RequestBody mobile_1,
                                      @Part("email") RequestBody email, @Part("website") RequestBody website,
                                      @Part("address") RequestBody address,
                                      @Part("is_default") RequestBody is_default, @Part("state_name") RequestBody state, @Part("state_code") RequestBody state_code
    );

    /**
     * Sent without an Authorization header, so it can run before any token is held. Only
     * version_code and an int type are posted.
     */
    @FormUrlEncoded
    @POST("v2SplashScreenApi")
    Call<ResponseModel> v2SplashScreenApi(@Field("version_code") String version_code,
                                          @Field("type") int type);

    @Multipart
    @POST("v6updateBusiness/{id}")
    Call<ResponseModel> v6UpdateBusiness(@Header("Authorization")
                                         String token,
                                         @Part("app_id") RequestBody app_id,
                                         @Part("version_code") RequestBody version_code,
                                         @Path("id") int id,
                                         @Part("business_category_id") RequestBody business_category_id,
                                         @Part("category_name") RequestBody category_name,
                                         @Part MultipartBody.Part image,
                                         @Part("name") RequestBody name,
                                         @Part("owner_name") RequestBody owner_name,
                                         @Part("mobile") RequestBody mobile,
                                         @Part("mobile_1") RequestBody mobile_1,
                                         @Part("email") RequestBody email,
                                         @Part("website") RequestBody website,
                                         @Part("address") RequestBody address,
                                         @Part("state_name") RequestBody state,
                                         @Part("state_code") RequestBody state_code);


    /**
     * Like deleteVisitingCard, it returns a raw ResponseBody the caller must close, and a null id
     * throws before any request is sent.
     */
    @FormUrlEncoded
    @POST("deleteBusiness/{id}")
    Call<ResponseBody> deleteBusiness(@Header("Authorization")
                                      String token, @Field("app_id") String app_id,
                                      @Field("version_code") String version_code,
                                      @Path("id") Integer id);


    /**
     * Both ids are primitive ints posted as form fields, so neither can be omitted.
     */
    @FormUrlEncoded
    @POST("ChangeBusinessCategory")
    Call<ResponseModel> ChangeBusinessCategory(@Header("Authorization")
                                               String token,
                                               @Field("version_code") String version_code,
                                               @Field("business_id") int business_id,
                                               @Field("business_category_id") int business_category_id);

    /**
     * Both this method and generateOtpForActivatePackage post a key field; this one also carries
     * the otp the user entered.
     */
    @FormUrlEncoded
    @POST("VerifyKeyotp")
    Call<ResponseModel> verifyKeyotp(@Header("Authorization")
                                     String token, @Field("version_code") String version_code,
                                     @Field("key") String key,
                                     @Field("otp") String otp);

    @FormUrlEncoded
    @POST("GenerateOtpForActivatePackage")
    Call<ResponseModel> generateOtpForActivatePackage(@Header("Authorization")
                                                      String token, @Field("version_code") String version_code,
                                                      @Field("key") String key);

    /**
     * The code field is sent verbatim apart from form escaping; getAllDigitalCard takes the same
     * three fields at a different path.
     */
    @FormUrlEncoded
    @POST("GetWebsitePaymentData")
    Call<ResponseModel> getWebsitePaymentData(@Header("Authorization")
                                              String token, @Field("version_code") String version_code,
                                              @Field("code") String code);

    @FormUrlEncoded
    @POST("getAllDigitalCard")
    Call<ResponseModel> getAllDigitalCard(@Header("Authorization")
                                          String token, @Field("version_code") String version_code,
                                          @Field("code") String code);


    @FormUrlEncoded
    @POST("v5GetCustomPostData")
    Call<ResponseModel> v5GetCustomPostData(@Header("Authorization")
                                            String token,
                                            @Field("version_code") String version_code);


    @FormUrlEncoded
    @POST("GetOurProduct")
    Call<ResponseModel> getOurProduct(@Header("Authorization")
                                      String token, @Field("version_code") String version_code);


    /**
     * Posts bank details and the reward amount as String form fields, each URL-encoded into the
     * body. reward_point is a String, so the caller formats the number, for example "500".
     */
    @FormUrlEncoded
    @POST("RedeemRewardPoint")
    Call<ResponseModel> redeemRewardPoint(@Header("Authorization") String token,
                                          @Field("version_code") String version_code,
                                          @Field("ac_holder_name") String ac_holder_name,
                                          @Field("bank_name") String bank_name,
                                          @Field("ac_number") String ac_number,
                                          @Field("ifsc_code") String ifsc_code,
                                          @Field("reward_point") String reward_point);


    /**
     * Selects store content with an int type posted next to version_code.
     */
    @FormUrlEncoded
    @POST("getFrameStoreData")
    Call<ResponseModel> getFrameStoreData(@Header("Authorization") String token,
                                          @Field("version_code") String version_code,
                                          @Field("type") int type);

    @FormUrlEncoded
    @POST("redeemDorrorixPointPackages")
    Call<ResponseModel> redeemDorroRixPointPackages(@Header("Authorization") String token,
                                                     @Field("version_code") String version_code);

    /**
     * amount is a float, so Retrofit sends its String.valueOf form. For example 99.0f becomes
     * "99.0", and a value of ten million or more appears in exponent notation such as "1.0E7".
     */
    @FormUrlEncoded
    @POST("setDorrorixPonitPremium")
    Call<ResponseModel> setDorrorixPonitPremium(@Header("Authorization") String token,
                                                 @Field("version_code") String version_code,
                                                 @Field("package_id") int package_id,
                                                 @Field("amount") float amount,
                                                 @Field("type") int type);


    /**
     * All seven text values are RequestBody parts, and image is the single unnamed file part.
     */
    @Multipart
    @POST("AddCardDetails")
    Call<ResponseModel> addCardDetails(@Header("Authorization") String token,
                                       @Part("business_name") RequestBody business_name,
                                       @Part("contact_person_name") RequestBody contact_person_name,
                                       @Part("mobile_no") RequestBody mobile_no,
                                       @Part("email_id") RequestBody email_id,
                                       @Part("website") RequestBody website,
                                       @Part("address") RequestBody address,
                                       @Part("version_code") RequestBody version_code,
                                       @Part MultipartBody.Part image);

    /**
     * A POST with no parameter besides the header, so Retrofit sends it with an empty body.
     */
    @POST("deleteUserAccount")
    Call<ResponseModel> deleteUserAccount(@Header("Authorization") String token);

    /**
     * Forwards payment-gateway result fields to the backend as form fields named exactly as
     * written, camelCase included. Any null value is dropped from the form, so a missing txMsg
     * simply does not appear.
     */
    @FormUrlEncoded
    @POST("cashfreecallback")
    Call<ResponseModel> cashFreeCallBack(@Header("Authorization") String token,
                                         @Field("version_code") String version_code,
                                         @Field("orderId") String orderId,
                                         @Field("orderAmount") String orderAmount,
                                         @Field("paymentMode") String paymentMode,
                                         @Field("referenceId") String referenceId,
                                         @Field("txStatus") String txStatus,
                                         @Field("txMsg") String txMsg,
                                         @Field("txTime") String txTime,
                                         @Field("signature") String signature,
                                         @Field("userId") String userId,
                                         @Field("cfToken") String cfToken);

    /**
     * Sends app_id with version_code as form fields, with no paging or type value.
     */
    @FormUrlEncoded
    @POST("get_Assetdata")
    Call<ResponseModel> getAssetData(@Header("Authorization") String token,
                                     @Field("app_id") String app_id,
                                     @Field("version_code") String version_code);


    /**
     * access_key travels as a RequestBody part next to the unnamed image part.
     */
    @Multipart
    @POST("removeBackground")
    Call<ResponseModel> removeBackground(@Header("Authorization") String token,
                                         @Part MultipartBody.Part image,
                                         @Part("access_key") RequestBody access_key);

    /**
     * page is a boxed Integer, so a null page omits the field. v5GetCustomPostData posts to a
     * different path and sends no page at all.
     */
    @FormUrlEncoded
    @POST("v6GetCustomPostData")
    Call<ResponseModel> v6GetCustomPostData(@Header("Authorization") String token,
                                            @Field("version_code") String version_code,
                                            @Field("page") Integer page);

    /**
     * The fourth method on v2GenerateOrder. Unlike the form-encoded ones it sends a caller-built
     * body verbatim, so every field the request carries must already be inside that body.
     */
    @POST("v2GenerateOrder")
    Call<ResponseModel> redeemPremiumPoint(@Header("Authorization") String token,
                                           @Body RequestBody body);

    @FormUrlEncoded
    @POST("v5GetPremiumPackages")
    Call<ResponseModel> v5GetPremiumPackages(@Header("Authorization") String token,
                                             @Field("version_code") String version_code);


    /**
     * Uses the common token-plus-version_code form shape.
     */
    @FormUrlEncoded
    @POST("musicList")
    Call<ResponseModel> musicList(@Header("Authorization") String token,
                                  @Field("version_code") String version_code);


    /**
     * Sends the mobile number with version_code. deleteUserAccount posts an empty body to a
     * different path.
     */
    @FormUrlEncoded
    @POST("v2deleteUserAccount")
    Call<ResponseModel> v2deleteUserAccount(@Header("Authorization") String token,
                                            @Field("version_code") String version_code,
                                            @Field("mobile") String mobile);

    /**
     * The page number is a primitive int, so it is always present in the form.
     */
    @FormUrlEncoded
    @POST("isUserPersonalUsedPost")
    Call<ResponseModel> isUserPersonalUsedPost(@Header("Authorization") String token,
                                               @Field("version_code") String version_code,
                                               @Field("page") int page);

    @FormUrlEncoded
    @POST("GetNotificationData")
    Call<ResponseModel> getNotificationData(@Header("Authorization") String token,
                                            @Field("version_code") String version_code);

    /**
     * The Java parameter pageno is sent under the field name page, next to category_id.
     */
    @FormUrlEncoded
    @POST("isUserPersonalUsedPostPagination")
    Call<ResponseModel> isUserPersonalUsedPostPagination(@Header("Authorization") String token,
                                                         @Field("version_code") String version_code,
                                                         @Field("page") int pageno,
                                                         @Field("category_id") int category_id);


    /**
     * Both type and id are ints, and each is always written to the form.
     */
    @FormUrlEncoded
    @POST("v4export_multimedia")
    Call<ResponseModel> v4ExportMultimedia(@Header("Authorization") String token,
                                           @Field("version_code") String version_code,
                                           @Field("type") int type,
                                           @Field("id") int id);

    /**
     * Sent without an Authorization header. Text values are RequestBody parts, but player_id is a
     * plain String and login_type an int, so those two are encoded by the converter. imageurl is
     * an unnamed file part that is skipped when null. The int parameter type_for_pref fills
     * login_type, while a separate RequestBody fills type.
     */
    @POST("v7UserGmailLogin")
    @Multipart
    Call<ResponseModel> v7UserGmailLogin(@Part("name") RequestBody name,
                                         @Part("email") RequestBody email,
                                         @Part("mobile") RequestBody mobile,
                                         @Part("google_id") RequestBody google_id,
                                         @Part("version_code") RequestBody version_code,
                                         @Part("type") RequestBody type,
                                         @Part MultipartBody.Part imageurl,
                                         @Part("player_id") String player_id,
                                         @Part("country_code") RequestBody country_code,
                                         @Part("login_type") int type_for_pref,
                                         @Part("utm_source") RequestBody utmSource,
                                         @Part("utm_medium") RequestBody utmMedium);

    /**
     * Posts a caller-built body with no header and parses the reply into RegisterResponseModel,
     * the only method here that uses that type.
     */
    @POST("v2sendLoginOtp")
    Call<RegisterResponseModel> v2sendLoginOtp(@Body RequestBody body);

    /**
     * Takes no Authorization header. The otp field is filled from the real_otp parameter, and a
     * null refer_code is left out of the form.
     */
    @FormUrlEncoded
    @POST("v2VerifyLoginOtp")
    Call<ResponseModel> v2VerifyLoginOtp(@Field("mobile") String mobile,
                                         @Field("otp") String real_otp,
                                         @Field("version_code") String version_code,
                                         @Field("type") int type,
                                         @Field("refer_code") String refer_code);

    /**
     * Posts app_id and version_code as form fields under the token.
     */
    @FormUrlEncoded
    @POST("v6GetReferData")
    Call<ResponseModel> v6GetReferData(@Header("Authorization") String token,
                                       @Field("app_id") String app_id,
                                       @Field("version_code") String version_code);

    /**
     * Repeats the field name language[] four times, so each non-null argument adds its own pair in
     * order. Passing two codes and two nulls, for example, yields just two language[] pairs. The
     * brackets in the name are percent-encoded in the form body.
     */
    @FormUrlEncoded
    @POST("v8select_language")
    Call<ResponseModel> v8select_language(@Header("Authorization") String token,
                                          @Field("language[]") String language1,
                                          @Field("language[]") String language2,
                                          @Field("language[]") String language3,
                                          @Field("language[]") String language4,
                                          @Field("type") Integer type,
                                          @Field("version_code") String version_code);


    /**
     * video_id is a primitive int, so every call reports a concrete id.
     */
    @FormUrlEncoded
    @POST("v6AnimatedVideoShareCount")
    Call<ResponseModel> v6AnimatedVideoShareCount(@Header("Authorization") String token,
                                                  @Field("version_code") String version_code,
                                                  @Field("video_id") int video_id);


    @FormUrlEncoded
    @POST("v6GetAnimatedVideo")
    Call<ResponseModel> v6GetAnimatedVideo(@Header("Authorization") String token,
                                           @Field("version_code") String version_code);

    @FormUrlEncoded
    @POST("getReferUrl")
    Call<ResponseModel> getReferUrl(@Header("Authorization") String token,
                                    @Field("version_code") String version_code);


    /**
     * category_id is a primitive int and is always sent with version_code.
     */
    @FormUrlEncoded
    @POST("v6AnimatedVideoCategoryWise")
    Call<ResponseModel> v6AnimatedVideoCategoryWise(@Header("Authorization") String token,
                                                    @Field("version_code") String version_code,
                                                    @Field("category_id") int category_id);


    /**
     * The business id goes into the path, and Retrofit throws if it is null before any request is
     * sent. app_id and version_code ride as form fields.
     */
    @FormUrlEncoded
    @POST("v6SetBusinessDefault/{id}")
    Call<ResponseModel> v6SetDefaultBusiness(@Header("Authorization") String token,
                                             @Field("app_id") String app_id,
                                             @Field("version_code") String version_code,
                                             @Path("id") Integer id);
}
