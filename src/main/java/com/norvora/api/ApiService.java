/*
 * Declares the Retrofit contract for the app's HTTP calls; each method only describes a request,
 * and nothing is sent until the caller executes or enqueues the returned Call. Paths are relative,
 * so they resolve against the base URL of whichever Retrofit instance creates this interface. Most
 * calls take a header map for per-request headers, and many also take a form-field map that
 * Retrofit encodes as an application/x-www-form-urlencoded body. Upload calls use multipart parts
 * instead, and the operator lists are plain GETs. Several methods share one path and differ only
 * in the model their JSON response is parsed into.
 */
package com.norvora.api;

import com.norvora.fragments.InsuranceTypeList;
import com.norvora.lastest_app.model_new.BbbsOperatorNew;
import com.norvora.lastest_app.model_new.GasOperatorListNew;
import com.norvora.lastest_app.model_new.InsuranceTypeListNew;
import com.norvora.lastest_app.model_new.MobPostpaidOperatorNew;
import com.norvora.lastest_app.model_new.ViewPlaneModel;
import com.norvora.lastest_app.model_new.WaterOperatorListNew;
import com.norvora.lastest_app.model_new.mPlanModel;
import com.norvora.models.AccountStatus;
import com.norvora.models.Accountverify;
import com.norvora.models.AddBeneficiaryModel;
import com.norvora.models.AddUserBankModel;
import com.norvora.models.AepsModel;
import com.norvora.models.AllCommsionsModel;
import com.norvora.models.AppNewModel;
import com.norvora.models.AppSlidermodel;
import com.norvora.models.AppStatusModel;
import com.norvora.models.BBpsReportModel;
import com.norvora.models.BbbsOperators;
import com.norvora.models.BillFetchModel;
import com.norvora.models.CashReportModel;
import com.norvora.models.CashdepositeModel;
import com.norvora.models.ChangePasswordModel;
import com.norvora.models.CheckTxStatusDmt;
import com.norvora.models.DTHRecharge;
import com.norvora.models.DeleteBeneficiary;
import com.norvora.models.Dmt;
import com.norvora.models.DmtReportModel;
import com.norvora.models.DthOperator;
import com.norvora.models.EarnUserCommissionModel;
import com.norvora.models.ElectricityPayment;
import com.norvora.models.ExpressDmt;
import com.norvora.models.ExpressDmtBankList;
import com.norvora.models.ExpressDmtReportModel;
import com.norvora.models.ForgetPasswodModel;
import com.norvora.models.FundReqReportModel;
import com.norvora.models.GasBillPayment;
import com.norvora.models.GasOperatorList;
import com.norvora.models.IPWhiteList;
import com.norvora.models.InsurancePayment;
import com.norvora.models.LedgerReportModel;
import com.norvora.models.Login;
import com.norvora.models.MobPostpaidOperator;
import com.norvora.models.MobilePostRecharge;
import com.norvora.models.MobileRecharge;
import com.norvora.models.MobileRechargeOperator;
import com.norvora.models.MobileVerifyDmt;
import com.norvora.models.OTPVerifyModel;
import com.norvora.models.Payout;
import com.norvora.models.PayoutReportModel;
import com.norvora.models.RechargeReportmodel;
import com.norvora.models.SupportQueryModel;
import com.norvora.models.ToBankListModel;
import com.norvora.models.UpdateProfileModel;
import com.norvora.models.UserProfile;
import com.norvora.models.UserSignupModel;
import com.norvora.models.WalletTransferModel;
import com.norvora.models.WaterBillPay;
import com.norvora.models.WaterOperatorList;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {

    /**
     * Sends only the form fields plus the fixed Accept header; with no header map, no per-call
     * headers reach the server. A null map, or a null key or value inside it, makes Retrofit throw
     * when the request is built.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("mplan")
    Call<mPlanModel> mPlane(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("myplan")
    Call<ViewPlaneModel> viewPlane(@FieldMap Map<String, String> map);

    /**
     * Both the fixed Accept header and every header-map entry are sent. This
     * header-map-plus-field-map pattern is repeated by most methods below.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/adduserbank")
    Call<AddUserBankModel> addBank(@HeaderMap Map<String, String> header,
                                     @FieldMap Map<String, String> fields);

    /**
     * Unlike the calls around it, this sends no Accept header and no header map, only the form
     * fields; forgetPassword and login have the same shape.
     */
    @FormUrlEncoded
    @POST("app/accountverify")
    Call<Accountverify> accountverify(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("app/forget-password")
    Call<ForgetPasswodModel> forgetPassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/signup")
    Call<UserSignupModel> usersigup(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/verifyOtp")
    Call<OTPVerifyModel> otpVerify(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("loginUser")
    Call<Login> login(@FieldMap Map<String, String> fields);

    /**
     * A POST with no body parameters, so Retrofit sends an empty request body and the server sees
     * only the headers. appSlider, appStatus, appNews and the two commission calls below follow
     * the same shape.
     */
    @Headers("Accept: application/json")
    @POST("viewProfile")
    Call<UserProfile> getProfile(@HeaderMap Map<String, String> header);

    /**
     * Returns AppSlidermodel, whose Datum entries are the type SlidingImage_Adapter takes in its
     * constructor and displays.
     */
    @Headers("Accept: application/json")
    @POST("app/get-retailer-slider")
    Call<AppSlidermodel> appSlider(@HeaderMap Map<String, String> header);

    @Headers("Accept: application/json")
    @POST("app/check_app_status")
    Call<AppStatusModel> appStatus(@HeaderMap Map<String, String> header);

    @Headers("Accept: application/json")
    @POST("app/get-retailer-news")
    Call<AppNewModel> appNews(@HeaderMap Map<String, String> header);

    @Headers("Accept: application/json")
    @POST("app/earnusercommission")
    Call<EarnUserCommissionModel> earnCommission(@HeaderMap Map<String, String> header);

    @Headers("Accept: application/json")
    @POST("app/getusercommission")
    Call<AllCommsionsModel> commisionsAllList(@HeaderMap Map<String, String> header);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/wallettransfer")
    Call<WalletTransferModel> wallettransfer(@HeaderMap Map<String, String> header,
                                             @FieldMap Map<String, String> fields);

    /**
     * Returned as a raw Gson JsonObject rather than a model, so the caller reads members by name,
     * and JsonObject.get gives null for a member that is absent.
     */
    @Headers("Accept: application/json")
    @POST("app/getuserbankdetail")
    Call<JsonObject> getUserBankDetails(@HeaderMap Map<String, String> header);

    @Headers("Accept: application/json")
    @Multipart
    @POST("app/updateprofile")
    Call<UpdateProfileModel> updateProfile(@HeaderMap Map<String, String> header,
                                           @PartMap HashMap<String, RequestBody> requestBody,
                                           @Part List<MultipartBody.Part> file
    );

    @Headers("Accept: application/json")
    @POST("app/getfundrequest")
    Call<FundReqReportModel> fundRequestreport(@HeaderMap Map<String, String> header);

    @Headers("Accept: application/json")
    @POST("app/getwhitelabelBank")
    Call<ToBankListModel> getWhitelebelbankList(@HeaderMap Map<String, String> header);

    /**
     * Same multipart layout as updateProfile, but the response comes back as a raw JsonObject.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("app/addfundrequest")
    Call<JsonObject> fundRequest( @HeaderMap Map<String, String> header,
                                  @PartMap HashMap<String, RequestBody> body,
                                  @Part  List<MultipartBody.Part> file);
    /**
     * Report calls take their filter values as form fields; Retrofit passes the map's keys through
     * unchanged, so the field names are exactly what the caller puts in the map.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/retailer/ledger")
    Call<LedgerReportModel> ledgerReport(@HeaderMap Map<String, String> header,
                                         @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/retailer/dmt")
    Call<DmtReportModel> dmtReport(@HeaderMap Map<String, String> header,
                                         @FieldMap Map<String, String> map);

    /**
     * Parsed into LedgerReportModel, the same model as ledgerReport. Gson fills only the fields
     * whose names match the JSON and leaves the rest null or default.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/retailer/aeps")
    Call<LedgerReportModel> aepsReport(@HeaderMap Map<String, String> header,
                                       @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/retailer/payout")
    Call<PayoutReportModel> payoutReport(@HeaderMap Map<String, String> header,
                                         @FieldMap Map<String, String> map);

    /**
     * The path has no app/ prefix, so it resolves directly under the base URL, as do processDmt,
     * processPayout and processExpressDmt.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("cashDeposit")
    Call<CashdepositeModel> processToCashdeposite(@HeaderMap Map<String, String> header,
                                                  @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/retailer/cashdepositreport")
    Call<CashReportModel> cashdepositetReport(@HeaderMap Map<String, String> header,
                                              @FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/changepassword")
    Call<ChangePasswordModel> processToChangepassword(@HeaderMap Map<String, String> header,
                                                      @FieldMap Map<String, String> fields);

    /**
     * Posts to app/ipwhitelist; changePassword at the end of the interface posts to the same path
     * with the same response type.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/ipwhitelist")
    Call<IPWhiteList> ipwhitelist(@HeaderMap Map<String, String> header,
                                  @FieldMap Map<String, String> fields);
    //dmt.................

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/addbeneficiary")
    Call<AddBeneficiaryModel> addBeneFeciary(@HeaderMap Map<String, String> header,
                                             @FieldMap Map<String, String> fields);
    /**
     * The path segment check_beneficary is sent exactly as spelled here.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/check_beneficary")
    Call<MobileVerifyDmt> checkBeneficery(@HeaderMap Map<String, String> header,
                                             @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/delete-retailer-beneficiary")
    Call<DeleteBeneficiary> processToDeleteBeneficry(@HeaderMap Map<String, String> header,
                                                     @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("dmtRequest")
    Call<Dmt> processDmt(@HeaderMap Map<String, String> header,
                         @FieldMap Map<String, String> fields);

    /**
     * A body-less POST like getProfile, so any per-user context travels only in the header map.
     */
    @Headers("Accept: application/json")
    @POST("app/aeps")
    Call<AepsModel> aepsProcess(@HeaderMap Map<String, String> header);


    /**
     * Prepaid recharge goes to app/rechargeRequest, while the postpaid and DTH recharges below go
     * to app/bbpsRequest.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/rechargeRequest")
    Call<MobileRecharge> processMobileRecharge(@HeaderMap Map<String, String> header,
                                              @FieldMap Map<String, String> fields);

  /**
   * First of six methods posting to app/bbpsRequest. Each method only chooses which model Gson
   * fills, so the requests differ only by the fields the caller puts in the map.
   */
  @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/bbpsRequest")
  Call<WaterBillPay> processWaterPayment(@HeaderMap Map<String, String> header,
                                                 @FieldMap Map<String, String> fields);




    @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/bbpsRequest")
  Call<InsurancePayment> processInsurancePayment(@HeaderMap Map<String, String> header,
                                                 @FieldMap Map<String, String> fields);
  @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/bbpsRequest")
  Call<GasBillPayment> processGasPayment(@HeaderMap Map<String, String> header,
                                                 @FieldMap Map<String, String> fields);
  @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/bbpsRequest")
  Call<ElectricityPayment> processElectricityPayment(@HeaderMap Map<String, String> header,
                                         @FieldMap Map<String, String> fields);

  @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/bbpsRequest")
  Call<MobilePostRecharge> processPostpadRecharge(@HeaderMap Map<String, String> header,
                                                  @FieldMap Map<String, String> fields);
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/bbpsRequest")
    Call<DTHRecharge> processDTHRecharge(@HeaderMap Map<String, String> header,
                                                    @FieldMap Map<String, String> fields);



    /**
     * The path is sent with the capitalisation written here, PayOut.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("PayOut")
    Call<Payout> processPayout(@HeaderMap Map<String, String> header,
                               @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ExpressDmtRequest")
    Call<ExpressDmt> processExpressDmt(@HeaderMap Map<String, String> header,
                                       @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/retailer/recharge")
    Call<RechargeReportmodel> rechargeReport(@HeaderMap Map<String, String> header,
                                             @FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/retailer/expressdmtreport")
    Call<ExpressDmtReportModel> expressdmtReport(@HeaderMap Map<String, String> header,
                                                 @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("app/retailer/bbps")
    Call<BBpsReportModel> bbpsReport(@HeaderMap Map<String, String> header,
                                     @FieldMap Map<String, String> fields);

  /**
   * A plain GET with no headers at all, not even Accept; the JSON body is parsed into a single
   * ExpressDmtBankList object.
   */
  @GET("app/banklist")
  Call<ExpressDmtBankList> bankList();

  /**
   * Operator lists arrive as a top-level JSON array, so Retrofit returns a List directly, and an
   * empty array gives an empty list.
   */
  @GET("recharge_operator_pre")
  Call<List<MobileRechargeOperator>> PrepaitOperator();

  /**
   * The query string is written into the relative path, so every call sends id=PostPaid and the
   * caller cannot change it.
   */
  @GET("bbps_operator?id=PostPaid")
  Call<List<MobPostpaidOperator>> postpaitOperator();

  /**
   * Each bill category has a bbps_operator and a bbps_operator_new variant, and the two differ in
   * endpoint and in the model Gson fills.
   */
  @GET("bbps_operator_new?id=PostPaid")
  Call<List<MobPostpaidOperatorNew>> postpaitOperator_New();

  @GET("bbps_operator?id=Electricity")
  Call<List<BbbsOperators>> electricityState();

  @GET("bbps_operator_new?id=Electricity")
  Call<List<BbbsOperatorNew>> electricityState_new();

  @GET("bbps_operator?id=Insurance")
  Call<List<InsuranceTypeList>> insuranceOperator();

  @GET("bbps_operator_new?id=Insurance")
  Call<List<InsuranceTypeListNew>> insuranceOperator_New();

  @GET("bbps_operator?id=Gas")
  Call<List<GasOperatorList>> gasOperator();

  @GET("bbps_operator_new?id=Gas")
  Call<List<GasOperatorListNew>> gasOperator_New();

  @GET("bbps_operator?id=Water")
  Call<List<WaterOperatorList>> waterOperator();

  /**
   * The new water list asks for id=WaterSupply, while waterOperator asks for id=Water, so the two
   * variants send different ids.
   */
  @GET("bbps_operator_new?id=WaterSupply")
  Call<List<WaterOperatorListNew>> waterOperator_New();


  /**
   * DTH operators come from their own recharge_operator_dish endpoint, like prepaid operators,
   * rather than from bbps_operator.
   */
  @GET("recharge_operator_dish")
  Call<List< DthOperator>> dthOperator();


    /**
     * Same multipart layout as fundRequest, with the response parsed into SupportQueryModel.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("app/addsupoortquery")
    Call<SupportQueryModel> supportrequest( @HeaderMap Map<String, String> header,
                                            @PartMap HashMap<String, RequestBody> body,
                                            @Part List<MultipartBody.Part> file);
  /**
   * Posts to app/billfetch, a different path from the app/bbpsRequest payment methods, and returns
   * BillFetchModel.
   */
  @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/billfetch")
  Call<BillFetchModel> processToBillsfetch(@HeaderMap Map<String, String> header,
                                           @FieldMap Map<String, String> fields);

  @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/checkaccountstatus")
  Call<AccountStatus> accounstatus(@HeaderMap Map<String, String> header,
                                     @FieldMap Map<String, String> fields);

  @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/checktxnstatus")
  Call<CheckTxStatusDmt> checkTxStatusfinaldmt(@HeaderMap Map<String, String> header,
                                          @FieldMap Map<String, String> fields);

  /**
   * Posts to app/ipwhitelist and returns IPWhiteList exactly as ipwhitelist does, so the two
   * methods send identical requests for the same maps.
   */
  @FormUrlEncoded
  @Headers("Accept: application/json")
  @POST("app/ipwhitelist")
  Call<IPWhiteList> changePassword(@HeaderMap Map<String, String> header,
                                   @FieldMap Map<String, String> fields);
}
