/*
 * Declares an HTTP API client as Retrofit method signatures: each method maps to one endpoint path
 * and sends either a form-encoded POST body, a GET query string or a multipart upload. Each
 * returns a typed Call whose response body is converted into the named class from the pojo
 * package. Retrofit builds the implementation at runtime, so no request is sent until a returned
 * Call is executed or enqueued. Most POST methods send a token under a "Tokenid"-style key; the
 * sign-in, registration, OTP and password-reset calls do not. Relative paths resolve against the
 * configured base URL, while the three paths starting with "/" replace the base URL's path.
 */
package recharge.duniya.services;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import recharge.duniya.services.pojo.AboutUsPojo;
import recharge.duniya.services.pojo.AddMemberPojo;
import recharge.duniya.services.pojo.AddbankPojo;
import recharge.duniya.services.pojo.AddmemberOtp;
import recharge.duniya.services.pojo.BankDetalePojo;
import recharge.duniya.services.pojo.BillFactchPojo;
import recharge.duniya.services.pojo.BillFatchPojonew;
import recharge.duniya.services.pojo.BillInfoPojo;
import recharge.duniya.services.pojo.BookComplentPojo;
import recharge.duniya.services.pojo.ChangepasswordPojo;
import recharge.duniya.services.pojo.CircleListPojo;
import recharge.duniya.services.pojo.CommissionPojo;
import recharge.duniya.services.pojo.ComplentlistPojo;
import recharge.duniya.services.pojo.ContactPojo;
import recharge.duniya.services.pojo.CreditrechargPojo;
import recharge.duniya.services.pojo.DashBordPojo;
import recharge.duniya.services.pojo.DebitListPojo;
import recharge.duniya.services.pojo.DebitPojo;
import recharge.duniya.services.pojo.DeletBenficiaryPojo;
import recharge.duniya.services.pojo.DeleteBank;
import recharge.duniya.services.pojo.FeedbackAddPojo;
import recharge.duniya.services.pojo.ForgotPasswordPojo;
import recharge.duniya.services.pojo.FundRequesPojo;
import recharge.duniya.services.pojo.InfoDthPojo;
import recharge.duniya.services.pojo.LogInPojo;
import recharge.duniya.services.pojo.Mandatoryfields;
import recharge.duniya.services.pojo.ModePojo;
import recharge.duniya.services.pojo.OpretorFatchPojo;
import recharge.duniya.services.pojo.OpretorsPojo;
import recharge.duniya.services.pojo.OtpVerify;
import recharge.duniya.services.pojo.PackageListPojo;
import recharge.duniya.services.pojo.PakagePojo;
import recharge.duniya.services.pojo.PaymentRequestPojo;
import recharge.duniya.services.pojo.PinCheck;
import recharge.duniya.services.pojo.PinPojo;
import recharge.duniya.services.pojo.PojoBrowser;
import recharge.duniya.services.pojo.PojoCreditList;
import recharge.duniya.services.pojo.PojoMoneyTransHis;
import recharge.duniya.services.pojo.PojoOtpRequest;
import recharge.duniya.services.pojo.PojoRemitterValidate;
import recharge.duniya.services.pojo.PojoRoffer;
import recharge.duniya.services.pojo.PojoStateList;
import recharge.duniya.services.pojo.Pojo_AddBeneficiary;
import recharge.duniya.services.pojo.Pojo_Beneficiary_Bank_List;
import recharge.duniya.services.pojo.Pojo_Money_Transfer;
import recharge.duniya.services.pojo.Pojo_Register;
import recharge.duniya.services.pojo.Pojo_Search_No;
import recharge.duniya.services.pojo.RechargPojo;
import recharge.duniya.services.pojo.RechargReportPojo;
import recharge.duniya.services.pojo.ResendPojo;
import recharge.duniya.services.pojo.SearchBydatePojo;
import recharge.duniya.services.pojo.TransectionPojo;
import recharge.duniya.services.pojo.UpdateBankPojo;
import recharge.duniya.services.pojo.UpdateUserProfilePojo;
import recharge.duniya.services.pojo.UserListPojo;
import recharge.duniya.services.pojo.UserProfilePojo;
import recharge.duniya.services.pojo.UserpaymentrequestPojo;
import recharge.duniya.services.pojo.WalletRequestUpdatePojo;
import recharge.duniya.services.pojo.YourBankListPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Key strings are sent exactly as written, so renaming or recasing "OPID" or any other key
     * changes the request itself, not just the code.
     */
    @FormUrlEncoded
    @POST("GetMandatoryFields")
    Call<Mandatoryfields> GetMandatoryFields(@Field("Tokenid")String tokenid,
                                             @Field("OPID")String opid,
                                             @Field("Version")String version);

    @FormUrlEncoded
    @POST("Login")
    Call<LogInPojo> loginrequest(@Field("Name")String name,
                                 @Field("Pass")String pass,
                                 @Field("Version")String version,
                                 @Field("IMEI")String imei,
                                 @Field("FireToken")String firetoken
    );

    /**
     * Form POST with contact, name, password, birth date and OTP fields; returns PojoOtpRequest,
     * the same type used by the other registration calls and the document upload.
     */
    @FormUrlEncoded
    @POST("RegisterUser")
    Call<PojoOtpRequest> register(@Field("Mobileno")String mobileno,
                                  @Field("Email")String email,
                                  @Field("Name")String name,
                                  @Field("Password")String password,
                                  @Field("DOB")String dob,
                                  @Field("OTP")String otp
    );


    @FormUrlEncoded
    @POST("ForgetPass")
    Call<ForgotPasswordPojo> forgetpasswordvalue(@Field("Mobileno")String userid,
                                                 @Field("Password")String password,
                                                 @Field("Version")String version,
                                                 @Field("OTP")String otp
    );

    /**
     * Same shape as forgetpasswordvalue but posts to ResetPin with a "Pin" key in place of
     * "Password"; both parse into ForgotPasswordPojo.
     */
    @FormUrlEncoded
    @POST("ResetPin")
    Call<ForgotPasswordPojo> forgetpinvalue (@Field("Mobileno")String userid,
                                             @Field("Pin") String pin,
                                             @Field("Version") String version,
                                             @Field("OTP") String otp
    );


    /**
     * Posts only the token and one user-name field, without the Version field that most token
     * calls here add.
     */
    @FormUrlEncoded
    @POST("UpdateUserprofile")
    Call<UpdateUserProfilePojo> updateuserprofile(@Field("Tokenid") String tokenid,
                                                  @Field("UserName") String usename
    );


    /**
     * Posts to the RequestOTP endpoint, not a reset endpoint; ResetPinNewmethod below sends an OTP
     * with the mobile number and new pin and parses into the same PinPojo.
     */
    @FormUrlEncoded
    @POST("RequestOTP")
    Call<PinPojo> resetpinmethod(@Field("Tokenid")String tokenid,
                                 @Field("Pin")String pin,
                                 @Field("Version")String version);

    /**
     * Sends no token; the OTP, mobile number and pin are the only identifying fields.
     */
    @FormUrlEncoded
    @POST("ResetPinNew")
    Call<PinPojo> ResetPinNewmethod(@Field("OTP")String otp,
                                 @Field("Mobileno")String mobileno,
                                 @Field("Pin")String pin,
                                 @Field("Version")String version);

    /**
     * Single-field form POST whose response is parsed into PinCheck, a class distinct from
     * PinPojo.
     */
    @FormUrlEncoded
    @POST("PinCheck")
    Call<PinCheck> PinCheck_method(@Field("Tokenid")String tokenid);


    /**
     * Eight string fields including a plain password and a "Type" value; the keys here are
     * "MobileNo" and "EmailID", while the two calls below use "Mobileno".
     */
    @FormUrlEncoded
    @POST("AddMember")
    Call<AddMemberPojo> addmemberdata(@Field("Tokenid")String tokenid,
                                      @Field("Name")String name,
                                      @Field("ShopName")String shopname,
                                      @Field("MobileNo")String mobile,
                                      @Field("EmailID")String email,
                                      @Field("Password")String password,
                                      @Field("Type")String type,
                                      @Field("Version")String version );

    /**
     * Shares the AddmemberOtp response type with otpcheckto; both send the token and "Mobileno",
     * and the second adds an OTP.
     */
    @FormUrlEncoded
    @POST("Addmemberotpsend")
    Call<AddmemberOtp> addmemberotp(@Field("Tokenid")String tokenid,
                                      @Field("Mobileno")String mobileno);

    /**
     * The OTP key is lowercase "otp" here, unlike "OTP" in the other verification calls, and keys
     * are case-exact in the encoded body.
     */
    @FormUrlEncoded
    @POST("AddmemberActivecheck")
    Call<AddmemberOtp> otpcheckto(@Field("Tokenid")String tokenid,
                                    @Field("Mobileno")String mobileno,
                                    @Field("otp")String otp);

    /**
     * Token and version only; the same two-field shape is used by modedata, bankdetailedata,
     * userprofiledata, contactdetail and several list calls.
     */
    @FormUrlEncoded
    @POST("Commission")
    Call<CommissionPojo> commisiondeata(@Field("Tokenid")String tokenid,
                                        @Field("Version")String version);

    /**
     * Two-field token and version request parsed into ModePojo.
     */
    @FormUrlEncoded
    @POST("Mode")
    Call<ModePojo> modedata(@Field("Tokenid")String tokenid,
                            @Field("Version")String version);


    /**
     * Form fields are encoded in parameter order, so the body reads like
     * Tokenid=abc&mode=1&Version=2, with "mode" lowercase unlike the other keys.
     */
    @FormUrlEncoded
    @POST("Operator")
    Call<OpretorsPojo> opretorsdetaile(@Field("Tokenid")String tokenid,
                                       @Field("mode")String mode,
                                       @Field("Version")String version
    );

    /**
     * Parsed into BankDetalePojo; YourBankListdata sends the same two fields to a different path
     * and response class.
     */
    @FormUrlEncoded
    @POST("BankDetails")
    Call<BankDetalePojo> bankdetailedata(@Field("Tokenid")String tokenid,
                                         @Field("Version")String version
    );

    /**
     * The wallet-request id and status are plain strings; nothing in the signature limits which
     * status values are passed, so the caller supplies the exact value expected.
     */
    @FormUrlEncoded
    @POST("WalletRequestUpdate")
    Call<WalletRequestUpdatePojo> walletrequsetupdate(@Field("Tokenid")String tokenid,
                                      @Field("WalletReqID")String walletReqID,
                                      @Field("Status")String status,
                                      @Field("Version")String version);

    /**
     * ChangePin and ChangePass share ChangepasswordPojo and the old/new pattern, but the new
     * value's key is "NewPin" here and plain "Password" in changepassworddata.
     */
    @FormUrlEncoded
    @POST("ChangePin")
    Call<ChangepasswordPojo> changepin(@Field("Tokenid")String token,
                                            @Field("OldPin") String oldpin,
                                            @Field("NewPin") String newpin,
                                            @Field("Version") String version);


    /**
     * Old and new passwords both travel in the form body together with token and version.
     */
    @FormUrlEncoded
    @POST("ChangePass")
    Call<ChangepasswordPojo> changepassworddata(@Field("Tokenid")String token,
                                                @Field("OldPassword") String oldpass,
                                                @Field("Password") String newpass,
                                                @Field("Version") String version);


    /**
     * GET with the id in the query string, for example CircleList?apimember_id=42; a null argument
     * drops the parameter entirely.
     */
    @GET("CircleList")
    Call<CircleListPojo> circlelist(@Query("apimember_id") String apimember_id);


    /*----------- Recharge Method ------------------*/


    @FormUrlEncoded
    @POST("/Recharge/RechargeCall1")
    Call<RechargPojo> recharg(@Field("Tokenid")String tokeid,
                              @Field("Operator")String operator,
                              @Field("Amount")String amount,
                              @Field("Mobileno")String mobile,
                              @Field("CricleID")String cricle,
                              @Field("Pin")String pin,
                              @Field("Version")String verion);



    /*------------Bill fetch api---------*/

    @FormUrlEncoded
    @POST("/Recharge/fetchbill")
    Call<BillFatchPojonew> billfetchnew(@Field("TokenID")String tokeid,
                              @Field("MobileNo")String mobileno,
                              @Field("Operator")String operator,
                              @Field("CricleID")String cricle,
                              @Field("Amount")String amount,
                              @Field("Pin")String pin,
                              @Field("AccountNo")String accountnumber,
                              @Field("Version")String verion,
                              @Field("Optional1")String optional1,
                              @Field("Optional2")String optional2,
                              @Field("Optional3")String optional3,
                              @Field("Optional4")String optional4);





    /*------------Bill Pay api-----------*/
    @FormUrlEncoded
    @POST("/Recharge/billpayment")
    Call<RechargPojo> billpayment(@Field("TokenID") String tokenid,
                                  @Field("MobileNo")String mobileno,
                                  @Field("Operator")String operator,
                                  @Field("CricleID")String cricle,
                                  @Field("Amount")String amount,
                                  @Field("Pin")String pin,
                                  @Field("AccountNo")String accountnumber,
                                  @Field("Version")String verion,
                                  @Field("Optional1")String optional1,
                                  @Field("Optional2")String optional2,
                                  @Field("Optional3")String optional3,
                                  @Field("Optional4")String optional4);




    /*----------Recharge Report Press-------*/

    @FormUrlEncoded
    @POST("RechargeReport")
    Call<RechargReportPojo> rechargreportdata(@Field("Tokenid") String tokenid,
                                              @Field("PageNumber") int pagenumer,
                                              @Field("PageSize") int pagesize,
                                              @Field("Version")String version
    );

    /**
     * One of four methods posting to RechargeReport: rechargreportdata pages with
     * PageNumber/PageSize, while this one sends lowercase "status" plus Startdate/Enddate. The
     * path is identical, so the set of fields sent is the only difference between them on the
     * wire.
     */
    @FormUrlEncoded
    @POST("RechargeReport")
    Call<RechargReportPojo> successrechargreport(@Field("Tokenid") String tokenid,
                                                 @Field("status") String status,
                                                 @Field("Startdate")String startdate,
                                                 @Field("Enddate") String enddate,
                                                 @Field("Version") String version
    );

    /**
     * Adds "MobileNo" to the paging fields; int page values are written as decimal text, so
     * pagenumber 2 and size 20 produce PageNumber=2&PageSize=20.
     */
    @FormUrlEncoded
    @POST("RechargeReport")
    Call<RechargReportPojo> search_recharge_callback(@Field("Tokenid")String tokenid,
                                                     @Field("MobileNo") String mobileno,
                                                     @Field("PageNumber") int pagenumber,
                                                     @Field("PageSize") int size,
                                                     @Field("Version") String version);


    /**
     * Same RechargeReport path, but the response is parsed into SearchBydatePojo rather than
     * RechargReportPojo; it combines MobileNo with a date range and sends no paging fields.
     */
    @FormUrlEncoded
    @POST("RechargeReport")
    Call<SearchBydatePojo> search_recharge_date_callback(@Field("Tokenid") String tokenid,
                                                         @Field("MobileNo") String mobileno,
                                                         @Field("Startdate") String startdate,
                                                         @Field("Enddate") String enddate,
                                                         @Field("Version") String version);


    /**
     * Eleven form fields ending with separate "MobileOTP" and "MailOTP" values; its first eight
     * keys match otpRequest below, which lacks ID and both OTPs.
     */
    @FormUrlEncoded
    @POST("Registration")
    Call<PojoOtpRequest> Registrationrequest (@Field("MobileNo")String mobileno,
                                              @Field("EmailID") String emailid,
                                              @Field("State") String state,
                                              @Field("Pincode") String pincode,
                                              @Field("Address") String address,
                                              @Field("Name") String name,
                                              @Field("Version") String version,
                                              @Field("Location") String location,
                                              @Field("ID") String id,
                                              @Field("MobileOTP") String mobileotp,
                                              @Field("MailOTP") String mailotp);


    /**
     * Sends only mobile number and version; the response is parsed into ResendPojo.
     */
    @FormUrlEncoded
    @POST("ResendOTP")
    Call<ResendPojo> resendrequest (@Field("MobileNo") String mobileno,
                                    @Field("Version") String version);


    /**
     * The device identifier goes out under "IMEI" from a parameter spelled iemi; the key, not the
     * Java name, is what the server receives.
     */
    @FormUrlEncoded
    @POST("OTPVerify")
    Call<OtpVerify> otpverify (@Field("MobileNo") String mobileno,
                               @Field("Version") String version,
                               @Field("IMEI") String iemi,
                               @Field("OTP") String otp);

    /**
     * Same eight fields as the start of Registrationrequest, without ID or OTPs; both return
     * PojoOtpRequest.
     */
    @FormUrlEncoded
    @POST("RegisterOTPrequest")
    Call<PojoOtpRequest> otpRequest(@Field("MobileNo") String mobileno,
                                    @Field("EmailID") String emailid,
                                    @Field("State") String state,
                                    @Field("Pincode") String pincode,
                                    @Field("Address") String address,
                                    @Field("Name") String name,
                                    @Field("Version") String version,
                                    @Field("Location") String location
    );


    /**
     * Keys are AccountNumber, IFSC, AccountHolderName and lowercase "id", whereas addbankdata uses
     * Accountno, IFSCCode, HolderName and "ID", so moving values between the two calls must keep
     * each call's own keys.
     */
    @FormUrlEncoded
    @POST("UpdateBank")
    Call<UpdateBankPojo> updatebankdata(@Field("Tokenid") String tokenid,
                                        @Field("BankName") String bankname,
                                        @Field("AccountNumber") String accountnal,
                                        @Field("IFSC") String ifsc,
                                        @Field("AccountHolderName") String holdername,
                                        @Field("id") String id
    );

    /**
     * Sends the token and the lowercase "id" of the bank entry to remove.
     */
    @FormUrlEncoded
    @POST("deletebank")
    Call<DeleteBank> deletebankdata(@Field("Tokenid") String tokenid,
                                    @Field("id") String id
    );

    /**
     * The version key is lowercase "version" here, not "Version" as in the other calls.
     */
    @FormUrlEncoded
    @POST("WalletRequestTOme")
    Call<UserpaymentrequestPojo> userpaymentrequset(@Field("Tokenid") String tokenid,
                                                    @Field("version") String version
    );
    /**
     * Token and version request parsed into UserProfilePojo.
     */
    @FormUrlEncoded
    @POST("Profile")
    Call<UserProfilePojo> userprofiledata(@Field("Tokenid") String tokenid,
                                          @Field("Version") String version
    );


    /**
     * All nine parameters are Strings, so swapping two arguments still compiles and silently sends
     * values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("AddBank")
    Call<AddbankPojo> addbankdata(@Field("Tokenid") String tokenid,
                                  @Field("BankName") String bankname,
                                  @Field("Accountno") String accountnal,
                                  @Field("IFSCCode") String ifsc,
                                  @Field("HolderName") String holdername,
                                  @Field("Type") String type,
                                  @Field("ID") String id,
                                  @Field("Version") String version,
                                  @Field("BranchName") String branchname
    );

    /**
     * Sends package name, type and an "IP" field; this declaration does no checking of any of
     * them.
     */
    @FormUrlEncoded
    @POST("AddPackage")
    Call<PakagePojo> addpakage (@Field("Tokenid") String tokenid,
                                @Field("PackageName") String pakagename,
                                @Field("PackageType") String pakagetype,
                                @Field("IP") String ip
    );

    /**
     * Token-only form POST parsed into PackageListPojo.
     */
    @FormUrlEncoded
    @POST("PackageList")
    Call<PackageListPojo> pakagelist (@Field("Tokenid") String tokenid);


    /**
     * Title goes under "Feedbacktitle" and body under "Message"; form encoding escapes spaces and
     * symbols in free text, so callers pass raw strings.
     */
    @FormUrlEncoded
    @POST("FeedBackDetail")
    Call<FeedbackAddPojo> addfeedbackdata (@Field("Tokenid") String tokenid,
                                           @Field("Feedbacktitle") String title,
                                           @Field("Message") String message
    );

    /**
     * Token-only request with no Version field.
     */
    @FormUrlEncoded
    @POST("AboutUs")
    Call<AboutUsPojo> aboutusdetail (@Field("Tokenid") String tokenid);

    /**
     * Token and version request parsed into ContactPojo.
     */
    @FormUrlEncoded
    @POST("Contact")
    Call<ContactPojo> contactdetail (@Field("Tokenid") String tokenid,
                                     @Field("Version") String version
    );


    /**
     * Token-only request parsed into PojoCreditList.
     */
    @FormUrlEncoded
    @POST("CreditList")
    Call<PojoCreditList> credit_list_callback (@Field("Tokenid") String tokenid);


    /**
     * Token and version request parsed into FundRequesPojo.
     */
    @FormUrlEncoded
    @POST("FundRequestList")
    Call<FundRequesPojo> fund_list_callback (@Field("Tokenid") String tokenid,
                                             @Field("Version") String version
    );

    /**
     * Posts a remark against the record id under "RecID"; all four values are strings.
     */
    @FormUrlEncoded
    @POST("BookComplain")
    Call<BookComplentPojo> complaint_callback (@Field("Tokenid") String tokenid,
                                               @Field("RecID") String recid,
                                               @Field("Remark") String Remark,
                                               @Field("Version") String Version
    );

    /**
     * Pages with int PageNumber and PageSize in the same way as the recharge report.
     */
    @FormUrlEncoded
    @POST("ComplainList")
    Call<ComplentlistPojo> complentlistdata (@Field("Tokenid") String tokenid,
                                             @Field("PageNumber") int pagenumber,
                                             @Field("PageSize") int PageSize,
                                             @Field("Version") String Version
    );

    /**
     * Version comes before the two page ints here, unlike rechargreportdata; a String/int swap
     * fails to compile, but the two ints can still be swapped silently.
     */
    @FormUrlEncoded
    @POST("TransactionReport")
    Call<TransectionPojo> transectiondata(@Field("Tokenid") String tokenid,
                                          @Field("Version") String version,
                                          @Field("PageNumber") int pagenumbe,
                                          @Field("PageSize") int pagesize
    );


    @Multipart
    @POST("DocumentUpload")
    Call<PojoOtpRequest> updateitem(@Part("id") RequestBody id,
                                    @Part("AadharNo") RequestBody aadharno,
                                    @Part("PanNo") RequestBody pancard,
                                    @Part("Version") RequestBody version,
                                    @Part MultipartBody.Part AadharfrontImage,
                                    @Part MultipartBody.Part AadharbackImage,
                                    @Part MultipartBody.Part PanImage

    );

    /**
     * The token parameter is named tkken, but only the key "Tokenid" is sent.
     */
    @FormUrlEncoded
    @POST("MEMBERLIST")
    Call<UserListPojo> userlistdata(@Field("Tokenid") String tkken,
                                    @Field("Version") String version
    );

    /**
     * Amount, mode, bank id and reference number are all strings; the key is spelled "RefrenceNo"
     * on the wire and must stay exactly that way.
     */
    @FormUrlEncoded
    @POST("WalletRequest")
    Call<PaymentRequestPojo> wallet_reqSubmit_callback(@Field("Tokenid") String tokenid,
                                                       @Field("RequestTo") String requestto,
                                                       @Field("Amount") String amount,
                                                       @Field("Mode") String mode,
                                                       @Field("Bankid") String bankid,
                                                       @Field("RefrenceNo") String refno,
                                                       @Field("Version") String version);

    /**
     * Same two fields as bankdetailedata, sent to a different path and parsed into
     * YourBankListPojo.
     */
    @FormUrlEncoded
    @POST("YourBankList")
    Call<YourBankListPojo> YourBankListdata(@Field("Tokenid") String tokenid,
                                            @Field("Version") String version
    );

    /**
     * Sends the operator under "Opcode"; BillInfoPojo is also the response type of billsubmitdata.
     */
    @FormUrlEncoded
    @POST("BillInfo")
    Call<BillInfoPojo> biilinfodata (@Field("Tokenid") String tokenid,
                                     @Field("Opcode") String operator
    );

    /**
     * Adds account and customer numbers to the Opcode request; parsed into BillFactchPojo,
     * distinct from BillFatchPojonew returned by billfetchnew on the /Recharge path.
     */
    @FormUrlEncoded
    @POST("BillFetchinfo")
    Call<BillFactchPojo> billfatchdata (@Field("Tokenid") String tokenid,
                                        @Field("Opcode") String operator,
                                        @Field("Accountno") String accountno,
                                        @Field("Customerno") String customerno
    );

    /**
     * Thirteen string fields including "Amt", "chanl", lowercase "mode" and "refid"; parsed into
     * BillInfoPojo like biilinfodata.
     */
    @FormUrlEncoded
    @POST("BillPay")
    Call<BillInfoPojo> billsubmitdata (@Field("Tokenid") String tokenid,
                                        @Field("Opcode") String operator,
                                        @Field("Accountno") String accountno,
                                        @Field("Customerno") String customerno,
                                        @Field("Amt") String amount,
                                        @Field("Pin") String Pin,
                                       @Field("IP") String ip,
                                       @Field("chanl") String chnl,
                                       @Field("mode") String modee,
                                       @Field("refid") String refid,
                                       @Field("ourtxnid1") String ourtxnid1,
                                       @Field("CustomerName") String customername,
                                       @Field("Version") String version
    );


    /**
     * GET carrying apimember_id and api_password as query parameters, so both appear in the
     * request URL next to Mobileno.
     */
    @GET("OperatorFetch")
    Call<OpretorFatchPojo> geopretors(@Query("apimember_id") String userid,
                                      @Query("api_password") String password,
                                      @Query("Mobileno") String mobileno);

    /**
     * Sends the same credential pair in the query, plus snake-case "mobile_no" and
     * "operator_code", unlike the "Mobileno" key used by geopretors.
     */
    @GET("RofferCheck")
    Call<PojoRoffer> getOffer(@Query("apimember_id") String userid,
                              @Query("api_password") String password,
                              @Query("mobile_no") String mobileno,
                              @Query("operator_code") String operator);



    /**
     * One of three methods, with beneficiarylist_call and remitter_callback, that post the same
     * two fields to Searchno and parse into Pojo_Search_No; they differ only in Java name.
     */
    @FormUrlEncoded
    @POST("Searchno")
    Call<Pojo_Search_No> search_callback (@Field("Tokenid") String tokenid,
                                          @Field("Mobileno") String mobileno);

    /**
     * The query key is spelled "cricle" like its parameter; Retrofit URL-encodes each query value
     * before sending.
     */
    @GET("Operatorplan")
    Call<PojoBrowser> browserplan(@Query("apimember_id") String userid,
                                  @Query("api_password") String password,
                                  @Query("cricle") String cricle,
                                  @Query("operatorcode") String operatorcode);


    /**
     * Uses "Opcode" and "mobile_no" alongside the credential pair and parses into InfoDthPojo.
     */
    @GET("DTHINFOCheck")
    Call<InfoDthPojo> infodata (@Query("apimember_id") String apimember_id,
                                @Query("api_password") String api_password,
                                @Query("Opcode") String Opcode,
                                @Query("mobile_no") String mobile_no
    );

    /**
     * GET that puts the token in the query string instead of a form body.
     */
    @GET("DMRBankList")
    Call<Pojo_Beneficiary_Bank_List> beneficary_bank_list(@Query("Tokenid") String tokenid);

    /**
     * Sends the same request as search_callback.
     */
    @FormUrlEncoded
    @POST("Searchno")
    Call<Pojo_Search_No> beneficiarylist_call (@Field("Tokenid") String tokenid,
                                               @Field("Mobileno") String mobileno);

    /**
     * Sends first name, pincode and last name; LName is the last parameter even though it pairs
     * with FName.
     */
    @FormUrlEncoded
    @POST("Registercustomer")
    Call<Pojo_Register> register_callback (@Field("Tokenid") String tokenid,
                                               @Field("Mobileno") String mobileno,
                                               @Field("FName") String fname,
                                               @Field("Pincode") String pincode,
                                           @Field("LName") String LName);


    /**
     * Sends the same request as search_callback.
     */
    @FormUrlEncoded
    @POST("Searchno")
    Call<Pojo_Search_No> remitter_callback (@Field("Tokenid") String tokenid,
                                               @Field("Mobileno") String mobileno);


    /**
     * Beneficiary name, account, IFSC and the snake-case "remitter_id" are sent as strings, while
     * reSendverify_Otp and otpvalidate use the key "Remitterid".
     */
    @FormUrlEncoded
    @POST("AddnewBenficiary")
    Call<Pojo_AddBeneficiary> add_Beneficiary (@Field("Tokenid") String tokenid,
                                               @Field("Mobileno") String mobileno,
                                               @Field("Beneficiaryname") String Beneficiaryname,
                                               @Field("Account_no") String Account_no,
                                               @Field("remitter_id") String remitter_id,
                                              @Field("IFSC") String ifsc
    );



    /**
     * The response is parsed into Pojo_AddBeneficiary, the same class add_Beneficiary returns.
     */
    @FormUrlEncoded
    @POST("ResendVarifyotp")
    Call<Pojo_AddBeneficiary> reSendverify_Otp (@Field("Tokenid") String tokenid,
                                                @Field("Beneficiaryid") String Beneficiaryid,
                                                @Field("Remitterid") String Remitterid
    );

    /**
     * Six fields including RequestNo and both ids, parsed into PojoRemitterValidate.
     */
    @FormUrlEncoded
    @POST("Varifyotp")
    Call<PojoRemitterValidate> otpvalidate (@Field("Tokenid") String tokenid,
                                            @Field("Mobileno") String Mobileno,
                                            @Field("Remitterid") String Remitterid,
                                            @Field("RequestNo") String RequestNo,
                                            @Field("Beneficiaryid") String Beneficiaryid,
                                            @Field("OTP") String OTP
    );


    /**
     * Twelve string fields; Amount is a String, so its formatting is the caller's choice, and
     * "500" or "500.00" are each sent exactly as given.
     */
    @FormUrlEncoded
    @POST("Moneytrasfer")
    Call<Pojo_Money_Transfer> moneyTransfer (@Field("Tokenid") String tokenid,
                                             @Field("Mobileno") String Mobileno,
                                             @Field("Beneficiarycode") String Beneficiarycode,
                                             @Field("Beneficiaryname") String Beneficiaryname,
                                             @Field("Beneficiarymobile") String Beneficiarymobile,
                                             @Field("Account_no") String Account_no,
                                             @Field("IFSC") String IFSC,
                                             @Field("Amount") String Amount,
                                             @Field("Transfertype") String Transfertype,
                                             @Field("Reinitiate") String Reinitiate,
                                            @Field("Opcode") String Opcode,
                                             @Field("Bankname") String Bankname
    );

    /**
     * Token-only request parsed into PojoMoneyTransHis.
     */
    @FormUrlEncoded
    @POST("DMTReport")
    Call<PojoMoneyTransHis> money_transaction_history_callback (@Field("Tokenid") String tokenid);

    /**
     * Sends a target UserID, Amount and uppercase "TYPE"; debitrequest instead uses "Agent_id" and
     * lowercase "transfertype".
     */
    @FormUrlEncoded
    @POST("Wallet")
    Call<CreditrechargPojo> creditreportrequest (@Field("Tokenid") String tokenid,
                                                 @Field("UserID") String useriid,
                                                 @Field("Amount") String amount,
                                                 @Field("TYPE") String type,
                                                 @Field("Version") String version
    );



    /**
     * Token and version request parsed into DashBordPojo.
     */
    @FormUrlEncoded
    @POST("DashboardHome")
    Call<DashBordPojo> dashbourdhome (@Field("Tokenid") String tokenid,
                                      @Field("Version") String version
    );

    /**
     * The agent id comes from a parameter named userid but is sent under "Agent_id".
     */
    @FormUrlEncoded
    @POST("newWalletTopupdebit")
    Call<DebitPojo> debitrequest (@Field("Tokenid") String tokenid,
                                  @Field("Agent_id") String userid,
                                  @Field("Amount") String amount,
                                  @Field("transfertype") String transfertype
    );

    /**
     * The key "BenificaryId" and the path "DeleteBeneficary" are sent verbatim, so both spellings
     * must stay as written.
     */
    @FormUrlEncoded
    @POST("DeleteBeneficary")
    Call<DeletBenficiaryPojo> delete_verify_Otp(@Field("Tokenid") String tokenid,
                                                @Field("BenificaryId") String beneficiaryid,
                                                @Field("remitter_id") String remitter_id);


    /**
     * Token-only request parsed into DebitListPojo.
     */
    @FormUrlEncoded
    @POST("DebitList")
    Call<DebitListPojo> debitlistdata (@Field("Tokenid") String tokenid
    );

    /**
     * Sends a single int under the key "i", so an argument of 5 becomes the form body i=5.
     */
    @FormUrlEncoded
    @POST("PlanCircleCode")
    Call<PojoStateList> statelist (@Field("i") int i);

}
