/*
 * Declares the HTTP endpoints the app calls; Retrofit builds the implementation through
 * retrofit.create, as the pin report fragment does. Each method's annotation gives the HTTP method
 * and a path relative to the base URL, and its parameters become URL query entries (@Query),
 * form-encoded body fields (@Field, only under @FormUrlEncoded) or a raw body (@Body). Methods
 * that return Observable need the RxJava2 call adapter on the Retrofit instance and send their
 * request only when subscribed, while those that return Call are run with execute or enqueue.
 * Responses are parsed into the model types by whatever converter the caller installs, which is
 * Gson in the fragment shown.
 */
package com.zalsavia.Interface;

import com.zalsavia.Model.BankModel;
import com.zalsavia.Model.BusinessMosel;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.Model.ChooseBankModel;
import com.zalsavia.Model.CountryModel;
import com.zalsavia.Model.DirectIncomeModel;
import com.zalsavia.Model.HistoryReportModel;
import com.zalsavia.Model.HomeModel;
import com.zalsavia.Model.HomeModelNew;
import com.zalsavia.Model.InboxModel;
import com.zalsavia.Model.LeftDownlines;
import com.zalsavia.Model.LeftModel;
import com.zalsavia.Model.LevelModel;
import com.zalsavia.Model.LoginModel;
import com.zalsavia.Model.MyDirectModel;
import com.zalsavia.Model.PayoutReportModel;
import com.zalsavia.Model.PendingModel;
import com.zalsavia.Model.PinReportModel;
import com.zalsavia.Model.ProductModel;
import com.zalsavia.Model.ProfileModel;
import com.zalsavia.Model.ResultResponse;
import com.zalsavia.Model.RewardModel;
import com.zalsavia.Model.SentModel;
import com.zalsavia.Model.TicketChatModel;
import com.zalsavia.Model.TicketReportModel;
import com.zalsavia.Model.TopUpModel;
import com.zalsavia.Model.UpdateBankModel;
import com.zalsavia.Model.WalletModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestInterface {

    /**
     * Uses two encodings: the username goes in the URL query and the password in the form body.
     * Moving either annotation changes where the server has to read that value.
     */
    @FormUrlEncoded
    @POST("Registration/Login")
    Observable<LoginModel> login(@Query("username") String username,
                                 @Field("password") String password);

    /**
     * Returns a Call, not an Observable. The thirteen values are sent as form fields whose keys,
     * with mixed casing such as sponserid and sponserName, come from the annotations and not from
     * the parameter names.
     */
    @FormUrlEncoded
    @POST("Registration/Register")
    Call<ResultResponse> customer_signUp(@Field("sponserid") String sponserId,
            @Field("sponserName") String sponserName,
            @Field("parentId") String parentId,
            @Field("parentName") String parentName,
            @Field("title") String title,
            @Field("firstname") String firstname,
            @Field("middleName") String middleName,
            @Field("lastname") String lastname,
            @Field("father") String father,
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("pan") String pan,
            @Field("password") String password);

    /**
     * Here and in the other paths that end in "?", Retrofit still adds the trackid value as a URL
     * query parameter.
     */
    @POST("Registration/ForgotPassword?")
    Observable<CheckStatusModel> forgotPassword(@Query("trackid") String trackId);

    @POST("ValidSponser")
    Observable<CheckStatusModel> validSponser(@Query("trackid") String trackId);

    @POST("RegistrationProfile/Profile?")
    Observable<ProfileModel> Profile(@Query("trackid") String trackId);

    /**
     * The user id goes in the URL, while both passwords go in the form body.
     */
    @FormUrlEncoded
    @POST("RegistrationProfile/ChangePassword?")
    Observable<CheckStatusModel> change_Password(@Query("trackid") String trackId,
                                                 @Field("oldpassword") String oldPassword,
                                                 @Field("newpassword") String newPassword);

    /**
     * Unlike change_Password, the new-password key here is NewPassword with a capital N; every key
     * is sent exactly as annotated.
     */
    @FormUrlEncoded
    @POST("RegistrationProfile/PasscodeTransactionPassword?")
    Observable<CheckStatusModel> changeTransactionPasswordnew(@Query("trackid") String trackId,
                                                              @Field("oldpassword") String oldPassword,
                                                              @Field("NewPassword") String newPassword);

    /**
     * Every bank value is a URL query parameter and is URL-encoded by Retrofit. A null argument is
     * left out of the URL altogether rather than sent empty.
     */
    @POST("RegistrationProfile/UpdateBankDetails?")
    Observable<UpdateBankModel> updateBankDetailsnew(@Query("trackid") String trackId,
                                                     @Query("pan") String pan,
                                                     @Query("AccountName") String accountName, @Query("AccountNo") String accountNo, @Query("BankName") String bankName,
                                                     @Query("BranchName") String branchName, @Query("IFSC") String ifsc, @Query("AccountType") String accountType);

    /**
     * Takes no parameters, so this POST is sent with an empty body and no query.
     */
    @POST("AddFund/bankdetail")
    Observable<ChooseBankModel> getBankDetail();

    @POST("RegistrationProfile/BankDetails?")
    Observable<BankModel> getBankDetailsnew(@Query("trackid") String trackId);

    @POST("Payout?")
    Observable<PendingModel> payout(@Query("trackid") String trackId);

    @POST("PendingPayout?")
    Observable<PendingModel> pendingPayout(@Query("trackid") String trackId);

    /**
     * Uses a lower-case uid key, while most endpoints use UID or Uid. The server sees each key
     * exactly as written, so copy the casing when changing or adding calls.
     */
    @POST("changeTrPassword?")
    Observable<CheckStatusModel> changeTransactionPassword(@Query("trackid") String trackId,
                                                           @Query("uid") String uid,
                                                           @Query("oldpassword") String oldPassword,
                                                           @Query("newpassword") String newPassword);

    @Headers({"Content-Type: application/json"})
    @POST("register")
    Observable<LoginModel> register(@Body RequestBody jsonObject);

    /**
     * Parses into HomeModelNew and needs only trackid; dashboard below is a separate path that
     * also sends Uid and parses into HomeModel.
     */
    @POST("Dashboard/DashboardDetails")
    Observable<HomeModelNew> DashboardDetails(@Query("trackid") String trackId);

    @POST("dashboard")
    Observable<HomeModel> dashboard(@Query("trackid") String trackId,
                                    @Query("Uid") String Uid);

    /**
     * The from and to strings are passed through unchanged, so their date format is up to the
     * caller.
     */
    @POST("IncomeReprt")
    Observable<DirectIncomeModel> IncomeReport(@Query("trackid") String trackId,
                                               @Query("Uid") String Uid,
                                               @Query("type") String type,
                                               @Query("from") String from,
                                               @Query("to") String to);

    /**
     * This endpoint and the Network income and fund endpoints below all share HistoryReportModel
     * as their response type.
     */
    @POST("Network/History?")
    Observable<HistoryReportModel> history(@Query("trackid") String trackId);

    @POST("transactionReport")
    Observable<HistoryReportModel> transactionReport(@Query("trackid") String trackId,
                                                     @Query("UID") String UID);

    @POST("getproduct")
    Observable<ProductModel> productReport(@Query("trackid") String trackId,
                                           @Query("UID") String UID);

    @POST("topupid")
    Observable<CheckStatusModel> topUpId(@Query("trackid") String trackId,
                                         @Query("UID") String UID,
                                         @Query("activateid") String activeId,
                                         @Query("pin") String pin);

    @POST("sentMessageReport")
    Observable<SentModel> sentMessageReport(@Query("trackid") String trackId,
                                            @Query("UID") String UID);

    @POST("sendMessage")
    Observable<CheckStatusModel> sendMessage(@Query("trackid") String trackId,
                                             @Query("UID") String UID,
                                             @Query("message") String message);

    @POST("adminMessageReport")
    Observable<InboxModel> adminMessageReport(@Query("trackid") String trackId,
                                              @Query("UID") String UID);

    @POST("walletBalance")
    Observable<CheckStatusModel> walletBalance(@Query("trackid") String trackId,
                                               @Query("UID") String UID);

    @POST("topupdetails")
    Observable<TopUpModel> getTopUpDetails(@Query("trackid") String trackId,
                                           @Query("UID") String UID,
                                           @Query("searchid") String searchId);

    /**
     * Same path as getTransferPinReport, but it also sends a type value.
     */
    @POST("pinreport")
    Observable<PinReportModel> getPinReport(@Query("trackid") String trackId,
                                            @Query("UID") String UID,
                                            @Query("type") String type);

    @POST("profile")
    Observable<ProfileModel> getUserDetails(@Query("trackid") String trackId,
                                            @Query("UID") String UID);

    @Headers("Content-Type: application/json")
    @POST("pintransfer")
    Observable<CheckStatusModel> pinTransfer(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("PinRequest")
    Observable<CheckStatusModel> PinRequest(@Body RequestBody body);

    /**
     * Sends no type parameter. TransferPinReportFragment calls this with the stored userid as
     * trackid and the stored uid as UID.
     */
    @POST("pinreport")
    Observable<PinReportModel> getTransferPinReport(@Query("trackid") String trackId,
                                                    @Query("UID") String UID);

    @POST("RewardReprt")
    Observable<RewardModel> rewardReprt(@Query("trackid") String trackId,
                                        @Query("Uid") String Uid);

    @POST("PayoutReprt")
    Observable<PayoutReportModel> PayoutReport(@Query("trackid") String trackId,
                                               @Query("Uid") String Uid);

    @POST("WalletReprt")
    Observable<WalletModel> WalletReport(@Query("trackid") String trackId,
                                         @Query("Uid") String Uid);

    @POST("bankdetail")
    Observable<BankModel> getBankDetails(@Query("trackid") String trackId,
                                         @Query("UID") String UID);

    /**
     * Takes the bank values in a different order from updateBankDetailsnew (BankName first here),
     * so arguments must follow this signature. The user key here is lower-case uid.
     */
    @POST("updateBankDetails?")
    Observable<CheckStatusModel> updateBankDetails(@Query("trackid") String trackId,
                                                   @Query("uid") String UID,
                                                   @Query("BankName") String BankName,
                                                   @Query("AccountName") String AccountName,
                                                   @Query("BranchName") String BranchName,
                                                   @Query("AccountType") String AccountType,
                                                   @Query("AccountNo") String AccountNo,
                                                   @Query("IFSC") String IFSC);

    @Headers("Content-Type: application/json")
    @POST("updateProfile")
    Observable<CheckStatusModel> updateProfile(@Body RequestBody body);

    /**
     * Unlike changeTransactionPassword above, the user key here is Uid.
     */
    @POST("changepassword?")
    Observable<CheckStatusModel> changePassword(@Query("trackid") String trackId,
                                                @Query("Uid") String UID,
                                                @Query("oldpassword") String oldPassword,
                                                @Query("newpassword") String newPassword);

    /**
     * The amount is a String, so the server receives exactly the text the caller formats, for
     * example "100" or "100.00".
     */
    @POST("Network/FundTransfer?")
    Observable<CheckStatusModel> fundTransfer(@Query("trackid") String trackId,
                                              @Query("amount") String amount,
                                              @Query("trackidto") String trackidto);

    /**
     * Call-based. The fully qualified okhttp3.RequestBody is the same type as the imported
     * RequestBody used elsewhere.
     */
    @Headers("Content-Type: application/json")
    @POST("kyc")
    Call<CheckStatusModel> kyc(@Body okhttp3.RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("RegistrationProfile/updateprofileimg")
    Call<CheckStatusModel> updateUserProfile(@Body okhttp3.RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("RegistrationProfile/KycInsert")
    Call<CheckStatusModel> updateKyc(@Body okhttp3.RequestBody body);

    /**
     * Field keys differ from the parameter names: firstName is sent as name and pin as pincode.
     */
    @FormUrlEncoded
    @POST("RegistrationProfile/updateProfile")
    Call<ResultResponse> updateUserProfilenew(@Field("trackid") String trackid,
                                              @Field("name") String firstName,
                                              @Field("email") String email,
                                              @Field("mobile") String mobile,
                                              @Field("city") String city,
                                              @Field("state") String state,
                                              @Field("area") String area,
                                              @Field("pincode") String pin);

    @POST("Genealogy/GenealogyDownline?")
    Observable<MyDirectModel> mydirects(@Query("trackid") String trackId);

    @POST("membertree")
    Observable<LevelModel> memberTree(@Query("trackid") String trackId,
                                      @Query("UID") String UID);

    /**
     * The placement key is capitalised here; the genealogy downline calls send place, and
     * getbusinessData sends placement.
     */
    @POST("LeftRightDownline")
    Observable<LeftModel> leftRightDownline(@Query("trackid") String trackId,
                                            @Query("Uid") String Uid,
                                            @Query("Placement") String Placement);

    @POST("Network/BinaryIncome?")
    Observable<HistoryReportModel> binaryIncome(@Query("trackid") String trackId);

    @POST("Network/TravelFunds?")
    Observable<HistoryReportModel> travelFunds(@Query("trackid") String trackId);

    @POST("Network/CarFunds?")
    Observable<HistoryReportModel> carFunds(@Query("trackid") String trackId);

    @POST("Network/FamilyFunds?")
    Observable<HistoryReportModel> familyfunds(@Query("trackid") String trackId);

    @POST("Network/SuperFastRewards?")
    Observable<HistoryReportModel> superfast(@Query("trackid") String trackId);

    @POST("Network/LeaderShipAwards?")
    Observable<HistoryReportModel> leaderShipAwards(@Query("trackid") String trackId);

    @POST("Network/LevelAwards?")
    Observable<HistoryReportModel> levelAwards(@Query("trackid") String trackId);

    @POST("Genealogy/GenealogyDownlineLeft?")
    Observable<LeftDownlines> leftDownline(@Query("trackid") String trackId,
                                           @Query("place") String place);

    /**
     * Same path and parameters as leftDownline, but it returns a Call for callers that use execute
     * or enqueue instead of subscribing.
     */
    @POST("Genealogy/GenealogyDownlineLeft?")
    Call<LeftDownlines> leftDownlinenew(@Query("trackid") String trackId,
                                        @Query("place") String place);

    @POST("Genealogy/GenealogyDownlineRight?")
    Observable<LeftDownlines> rightDownline(@Query("trackid") String trackId,
                                            @Query("place") String place);

    @POST("Genealogy/GenealogyDownlineAll?")
    Observable<LeftDownlines> allDownline(@Query("trackid") String trackId,
                                          @Query("place") String place);

    @POST("Genealogy/GetBussinessReportALL?")
    Observable<BusinessMosel> getbusinessData(@Query("trackid") String trackId,
                                              @Query("placement") String placement);

    /**
     * One of only two GET methods in this interface; both parse into CountryModel.
     */
    @GET("Country")
    Observable<CountryModel> getCountry();

    @POST("GetPinLock")
    Observable<CheckStatusModel> getPinLock(@Query("trackid") String trackId,
                                            @Query("Uid") String Uid,
                                            @Query("Password") String Password);

    @POST("Support/AllTickets?")
    Observable<TicketReportModel> ticketReport(@Query("trackid") String trackId);

    @POST("Support/GetticketNochat?")
    Observable<TicketChatModel> ticketChatDetails(@Query("trackid") String trackId,
                                                  @Query("ticketNo") String ticketNo);

    /**
     * All four values, including the free-text message, travel as URL query parameters that
     * Retrofit URL-encodes.
     */
    @POST("Support/ChatReport?")
    Observable<CheckStatusModel> addTicketChat(@Query("trackid") String trackId,
                                               @Query("title") String title,
                                               @Query("txtMessage") String txtMessage,
                                               @Query("ticketNo") String ticketNo);

    @Headers("Content-Type: application/json")
    @POST("addfund")
    Observable<CheckStatusModel> addfund_(@Body RequestBody body);

    /**
     * Parses into MyDirectModel like mydirects, but it also sends Uid.
     */
    @POST("referralReport")
    Observable<MyDirectModel> referralReport(@Query("trackid") String trackId,
                                             @Query("Uid") String Uid);

    /**
     * The int is converted to text, so 5 is sent as State?countryId=5.
     */
    @GET("State")
    Observable<CountryModel> getState(@Query("countryId") int countryId);

}
