/*
 * Declares the server calls as Retrofit methods; ApiRetrofit implements them, resolving each
 * relative "api/..." path against AppConfig.SERVER_ADDRESS. All are POST and return
 * Observable<BaseResponse<T>>: the request runs on subscription, each new subscription sends it
 * again, and code, msg and result arrive in one onNext. The user is identified only by the token
 * header the client adds. @Body arguments go out as Gson JSON; @Query arguments are URL-encoded
 * into the query string even on POST, and a null one is omitted.
 */
package com.dalmelor.news.api;

import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.ActiveMainBean;
import com.dalmelor.news.bean.AdverBean;
import com.dalmelor.news.bean.AppVersion;
import com.dalmelor.news.bean.ImageBean;
import com.dalmelor.news.bean.LoginBean;
import com.dalmelor.news.bean.LoginByUserNameBean;
import com.dalmelor.news.bean.Member;
import com.dalmelor.news.bean.MemberShow;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.PayStatus;
import com.dalmelor.news.bean.SaveStepBean;
import com.dalmelor.news.bean.ShareStep;
import com.dalmelor.news.bean.SignBean;
import com.dalmelor.news.bean.SignSingleBean;
import com.dalmelor.news.bean.StepAllBean;
import com.dalmelor.news.bean.StepGold;
import com.dalmelor.news.bean.StepLevelBean;
import com.dalmelor.news.bean.UpdatePwdBean;
import com.dalmelor.news.bean.UpdateUserInfo;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserOneClickLoginDto;
import com.dalmelor.news.bean.UserSportStep;
import com.dalmelor.news.bean.UserStepInfo;
import com.dalmelor.news.bean.UserStepIsEmptyVo;
import com.dalmelor.news.bean.WxPayBean;
import com.dalmelor.news.bean.ZfbBean;

import java.math.BigDecimal;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Retrofit service for the app's server API. */
public interface ApiService {

    /**
     * The JSON keys mobile and password come from the LoginByUserNameBean field names.
     */
    @POST("api/loginUserName")
    Observable<BaseResponse<LoginBean>> loginUserName(@Body LoginByUserNameBean body);

    /**
     * Sends only accessToken and answers with the same LoginBean type as the other two logins.
     */
    @POST("api/loginByPhone")
    Observable<BaseResponse<LoginBean>> loginByPhone(@Body UserOneClickLoginDto body);

    //发送登录验证码
    @POST("api/sendCodeLogin")
    Observable<BaseResponse<String>> sendCodeLogin(@Query("mobile") String mobile);

    //验证码登录
    @POST("api/loginByCode")
    Observable<BaseResponse<LoginBean>> loginByCode(@Query("mobile") String mobile,
                                                    @Query("smsCode") String smsCode);

    /**
     * Calls without parameters, like this one, logout and getUserInfo, rely only on the token
     * header to know the user.
     */
    @POST("api/getIsRight")
    Observable<BaseResponse<String>> getIsRight();

    @POST("api/logout")
    Observable<BaseResponse<String>> logout();

    @POST("api/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    @POST("api/updateInfo")
    Observable<BaseResponse<String>> updateInfo(@Body UpdateUserInfo body);

    /**
     * ImageBean holds the whole image as one Base64 string, so the body is about four thirds of
     * the file size; the upload service offers this same method with 60-second time-outs.
     */
    @POST("api/updateImage")
    Observable<BaseResponse<String>> updateImage(@Body ImageBean body);

    @POST("api/updatePwd")
    Observable<BaseResponse<String>> updatePwd(@Body UpdatePwdBean body);

    @POST("api/getSetPaySms")
    Observable<BaseResponse<String>> getSetPaySms();

    @POST("api/getAppVersion")
    Observable<BaseResponse<AppVersion>> getAppVersion();

    /**
     * Both values travel in the query string, not the body; the answer is a list of AdverBean
     * slots, each with its own list of ad entries.
     */
    @POST("api/getAllAd")
    Observable<BaseResponse<List<AdverBean>>> getAllAd(@Query("appType") String appType,
                                                       @Query("mobileSystem") String mobileSystem);

    /**
     * NullBean has no fields, so only code and msg of this answer carry information.
     */
    @POST("api/collectionAction")
    Observable<BaseResponse<NullBean>> collectionAction(@Query("active") String active,
                                                        @Query("adNo") String adNo,
                                                        @Query("client") String client);

    @POST("api/getDate")
    Observable<BaseResponse<String>> getDate();

    @POST("api/saveStep")
    Observable<BaseResponse<String>> saveStep(@Body SaveStepBean body);

    @POST("api/deleteStep")
    Observable<BaseResponse<UserStepIsEmptyVo>> deleteStep();

    @POST("api/getUserStepInfo")
    Observable<BaseResponse<UserStepInfo>> getUserStepInfo();

    /**
     * Returns the same UserStepInfo type as getUserStepInfo.
     */
    @POST("api/getDialogText")
    Observable<BaseResponse<UserStepInfo>> getDialogText();

    @POST("api/getMainAction")
    Observable<BaseResponse<ActiveMainBean>> getMainAction();

    @POST("api/getStepGui")
    Observable<BaseResponse<List<StepLevelBean>>> getStepGui();

    /**
     * Gson reads the result into a BigDecimal, which keeps the value exact instead of rounding it
     * to a double.
     */
    @POST("api/getSportStepBurnCalorieConfig")
    Observable<BaseResponse<BigDecimal>> getSportStepBurnCalorieConfig();

    @POST("api/getStepGold")
    Observable<BaseResponse<StepGold>> getStepGold();

    /**
     * month goes out unchanged as a query value; nothing here checks its format.
     */
    @POST("api/getStepNumAll")
    Observable<BaseResponse<StepAllBean>> getStepNumAll(@Query("month") String month);

    @POST("api/getMonth")
    Observable<BaseResponse<String>> getMonth();

    @POST("api/getUsrSportStep")
    Observable<BaseResponse<UserSportStep>> getUsrSportStep();

    @POST("api/getShareConfig")
    Observable<BaseResponse<ShareStep>> getShareConfig();

    @POST("api/getRewards")
    Observable<BaseResponse<String>> getRewards();

    @POST("api/signInByUser")
    Observable<BaseResponse<SignSingleBean>> signInByUser(@Query("signSource") String signSource);

    @POST("api/getSignDataByUser")
    Observable<BaseResponse<SignBean>> getSignDataByUser();

    @POST("api/getContinueDaysByUser")
    Observable<BaseResponse<String>> getContinueDaysByUser(@Query("days") String days);

    @POST("api/getLookVideo")
    Observable<BaseResponse<String>> getLookVideo();

    @POST("api/getMemberShow")
    Observable<BaseResponse<MemberShow>> getMemberShow();

    @POST("api/getSignMember")
    Observable<BaseResponse<String>> getSignMember();

    @POST("api/getMemberList")
    Observable<BaseResponse<List<Member>>> getMemberList();

    /**
     * The Java parameter is mealId but the key the server sees is meallId, as in payZfbPre; only
     * the annotation decides the key.
     */
    @POST("api/getOrderInfoWx")
    Observable<BaseResponse<WxPayBean>> getOrderInfoWx(@Query("meallId") String mealId);

    @POST("api/payZfbPre")
    Observable<BaseResponse<ZfbBean>> payZfbPre(@Query("meallId") String mealId);

    @POST("api/payZfbSuccess")
    Observable<BaseResponse<String>> payZfbSuccess(@Query("orderNo") String orderNo);

    /**
     * Answers with a list, one PayStatus per order, not a single status.
     */
    @POST("api/payStatusSuccess")
    Observable<BaseResponse<List<PayStatus>>> payStatusSuccess();

    @POST("api/getQq")
    Observable<BaseResponse<String>> getQq();

    /**
     * All three values go in the query string; any null one is dropped rather than sent empty.
     */
    @POST("api/sendOptions")
    Observable<BaseResponse<String>> sendOptions(@Query("options") String options,
                                                 @Query("name") String name,
                                                 @Query("phone") String phone);
}
