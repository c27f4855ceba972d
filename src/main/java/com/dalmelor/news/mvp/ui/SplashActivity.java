/*
 * Runs the launch screen. It asks the presenter for the ad list, the server date and the user
 * profile, then either shows a splash ad from one of three SDKs or waits on a timer before
 * leaving. The ad paths and the timer end in goToMainActivity, which opens the main screen when a
 * token is stored and phone login otherwise, then finishes this activity. The server date decides
 * whether the locally stored step count is uploaded and the step keys cleared, or today's server
 * step count is copied into preferences. Presenter requests read this activity's fields through
 * getters such as getAction, getId, getStep and getCreateTime, so those fields must be set before
 * the matching presenter call.
 */
package com.dalmelor.news.mvp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.maps.MapsInitializer;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.nirvana.tools.core.AppUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.dalmelor.news.R;
import com.dalmelor.news.base.App;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.AdverBean;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserStepInfo;
import com.dalmelor.news.bean.UserStepIsEmptyVo;
import com.dalmelor.news.mvp.AdHelper.SplashKAd;
import com.dalmelor.news.mvp.contract.SplashContract;
import com.dalmelor.news.mvp.presenter.SplashPresenter;
import com.dalmelor.news.mvp.ui.login.LoginByPhoneActivity;
import com.dalmelor.news.utils.AdConstants;
import com.dalmelor.news.utils.AdSDKInitUtil;
import com.dalmelor.news.utils.AdUtils;
import com.dalmelor.news.utils.PermissionUtil;
import com.dalmelor.news.utils.ScreenUtil;
import com.dalmelor.news.utils.SpUtil;
import com.dalmelor.news.utils.XUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements
        SplashContract.View, View.OnClickListener, PermissionUtil.OnRequestPermissionsResultCallbacks, SplashADListener {

    /**
     * Container for the KsAdSDK splash ad: shown when the ad loads, hidden when loading fails.
     * Both callbacks check it for null before use.
     */
    @BindView(R.id.feed_utils_demo_splash_show_container)
    RelativeLayout feed_utils_demo_splash_show_container;

    private static final int REQUEST_CODE_PERMISSION = 1;

    private CountDownTimer timer;
    private SplashAD splashAD;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Minimum time in milliseconds the screen stays up after SplashAD reports no ad, measured from
     * fetchSplashADTime.
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * Set when fetchSplashAD starts so onNoAD can work out how long the request already took.
     */
    private long fetchSplashADTime = 0;

    //开屏广告轮播下标
    private int splash_id;

    //点击跳过
    private TextView skipView;
    /**
     * Filled by onADTick with the remaining whole seconds, for example "点击跳过 3".
     */
    private static final String SKIP_TEXT = "点击跳过 %d";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }


    private FrameLayout mSplashContainer;
    private Gson gson;
    private String updateMy;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSplashContainer = findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        skipView.setVisibility(View.GONE);
        gson = new Gson();
        // An empty stored rotation index starts the rotation at 0. Integer.parseInt throws
        // NumberFormatException if the stored text is not a number.
        if (TextUtils.isEmpty(XUtils.getSplashId())) {
            splash_id = 0;
        } else {
            splash_id = Integer.parseInt(XUtils.getSplashId());
        }
        updateMy = getIntent().getStringExtra("updateMy");

    }

    @Override
    protected void initData() {
        // Each request answers through its own ...Success or ...Fail callback below. Ads lead to
        // getAdsSuccess, the date to getDateSuccess and the profile to getUserInfoSuccess.
        mPresenter.selectAllAdvertising();
        mPresenter.getDate();
        mPresenter.userInfo();
    }

    //地图隐私合规接口
    private void privacyCompliance() {
        // Reports to MapsInitializer that privacy text is being shown and that it contains the
        // policy. The dialog buttons then report whether the user agreed.
        MapsInitializer.updatePrivacyShow(this, true, true);
        SpannableStringBuilder ssContent = new SpannableStringBuilder("\"亲，感谢您对天天早报一直以来的信任！我们依据最新的监管要求更新了天天早报《隐私权政策》，特向您说明如下\n" +
                        "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                        "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的商品、店铺及优惠资讯等）等信息，您有权拒绝或取消授权；\n" +
                        "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                        "4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；\n");
        // Colours characters 35 to 41 of the message blue; the end index is exclusive. These are
        // fixed offsets into the text, so editing the message shifts what gets coloured.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
        ssContent.setSpan(new ForegroundColorSpan(Color.BLUE), 35, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        new AlertDialog.Builder(this)
                .setTitle("温馨提示(隐私合规)")
                .setMessage(ssContent)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MapsInitializer.updatePrivacyAgree(SplashActivity.this, true);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MapsInitializer.updatePrivacyAgree(SplashActivity.this, false);
                    }
                }).show();
    }


    @Override
    public void onClick(View view) {

    }

    private Map<String, String> permissionHintMap = new HashMap<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissionsIfAboveM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissionmap = new HashMap<>();
            permissionmap.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionmap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            permissionmap.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            // HashMap iteration order is unspecified, so the order of the requested permissions
            // can vary.
            for (String permission : permissionmap.keySet()) {
                if (ContextCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, permissionmap.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {

                requestPermissions(
                        permissionHintMap.keySet().toArray(new String[0]),
                        REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms, boolean complete) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms, boolean complete) {

    }

    /**
     * Collects every permission whose result is not PERMISSION_GRANTED and joins their display
     * names with "、". For example, denying location and storage gives a message naming "定位、存储".
     * Cancel ends the process with System.exit(0). Settings opens this app's system details page,
     * built from a package: URI.
     */
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> hasFailed = new LinkedList<>();
        for (int i = 0; i < grantResults.length; i++) {
            int result = grantResults[i];
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasFailed.add(permissions[i]);
            }
        }
        if (!hasFailed.isEmpty()) {
            StringBuilder missing = new StringBuilder();
            for (String permission : hasFailed) {
                missing.append(permissionHintMap.get(permission)).append("、");
            }
            // hasFailed is non-empty here, so at least one trailing "、" exists to remove.
            missing.deleteCharAt(missing.length() - 1);
            String message = "未授予必要权限: " + missing.toString() + "，请前往设置页面开启权限";

            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setNegativeButton(
                            "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    System.exit(0);
                                }
                            })
                    .setPositiveButton(
                            "设置",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", AppUtils.getPackageName(SplashActivity.this), null));
                                    startActivity(intent);
                                }
                            })
                    .show();
        }
    }

    @Override
    public void getDateSuccess(String new_day) {
        this.new_day = new_day;
        Log.e("-----------", "保存日期" + XUtils.getDateToday() + "----返回的日期" + new_day);
        if (TextUtils.isEmpty(XUtils.getDateToday())) {
            Log.e("-----------", "如果是第一次就直接保存时间" + XUtils.getDateToday());
            XUtils.setSP("todayTime", new_day);
        } else {
            if (!XUtils.getDateToday().equals(new_day)) {
                Log.e("-----------", "日期不同 先上传 再清空");
                mPresenter.deleteStep();
                return;
            }
        }
        mPresenter.getUserStepInfo();
    }

    private String new_day;

    @Override
    public void getDateFail(String text) {

    }

    @Override
    public void getActionSuccess(NullBean result) {

    }

    @Override
    public void getActionFail(String text, int type) {

    }

    @Override
    public void deleteStepSuccess(UserStepIsEmptyVo result) {
        if (result.getIsEmpty().equals("1"))
        {
            Log.e("-----------", "先上传 再清空  这是每天打开先上传昨日的再清空");
            user_step = XUtils.getUserTodayStep();
            create_time = XUtils.getDateToday();
            mPresenter.saveStep();
        } else {
            mPresenter.getUserStepInfo();
        }
    }

    @Override
    public void deleteStepFail(String text) {

    }

    @Override
    public void saveStepSuccess(String result) {
        Log.e("-----------", " 上传完成清空步数");
        XUtils.setSP("allstep", "");
        XUtils.setSP("userstep", "");
        XUtils.setSP("stepStatus", "");
        XUtils.setSP("todayTime",new_day);
    }

    @Override
    public void saveStepFail(String text) {

    }

    @Override
    public void getUserStepInfoSuccess(UserStepInfo result) {
        if (!TextUtils.isEmpty(result.getStep())&&!result.getStep().equals("0")) {
            XUtils.setSP("stepStatus", "1");
            XUtils.setSP("userstep", result.getStep());
        }else {
            XUtils.setSP("allstep", "");
            XUtils.setSP("userstep", "");
            XUtils.setSP("stepStatus", "");
            XUtils.setSP("todayTime", new_day);
        }
    }

    @Override
    public void getUserStepInfoFail(String text) {

    }

    @Override
    public void showLoading(String text, boolean isCanCancel) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getUserInfoSuccess(UserInfo result) {
        //手机号存起来
        XUtils.setSP("mobile", result.getMobiles());
    }

    @Override
    public void getUserInfoFail(String text, int type) {

    }

    @Override
    public void showLogoutView() {

    }

    /**
     * AdNo of the splash entry chosen in getAdsSuccess, returned by getId.
     */
    private String ad_id;
    /**
     * Medium of the chosen entry; the switch in getAdsSuccess uses it to pick the SDK.
     */
    private String splash_platform;//广告平台
    /**
     * "1" when a splash ad is requested, "2" after an ad from the AdUtils path is clicked. It is
     * always set just before collectAction.
     */
    private String action_str;
    /**
     * Filled only in deleteStepSuccess, from stored preferences, just before saveStep.
     */
    private String user_step;
    private String create_time;
    private String dialog_show_text;

    public String getStep() {
        return user_step;
    }

    public String getCreateTime() {
        return create_time;
    }

    /**
     * 1.开屏广告已请求，未点击
     * 2.已点击广告
     */

    public String getAction() {
        return action_str;
    }

    /**
     * 当前开屏广告的编号
     */
    public String getId() {

        return ad_id;


    }

    @Override
    public String getClient() {
        return "2";
    }

    /**
     * Placement id passed to the chosen SDK. For medium "6" it must parse as a long in
     * requestSplashScreenAd.
     */
    private String sdkId;

    @Override
    public void getAdsSuccess(List<AdverBean> result) {
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getPositionNo().equals("P202207080000") && result.get(i).getMobileSystem().equals("2")) {

                    // Without a login token no splash ad is requested; the 3-second timer leads on
                    // to login instead.
                    if (!TextUtils.isEmpty(XUtils.getToken())) {
                        if (result.get(i).getStatus().equals("1")) {
                            if (TextUtils.isEmpty(result.get(i).getIsRePlay())||!result.get(i).getIsRePlay().equals("1")) {
                                sdkId = result.get(i).getAdV3Dto().get(0).getSdkId();
                                splash_platform = result.get(i).getAdV3Dto().get(0).getMedium();
                                ad_id = result.get(i).getAdV3Dto().get(0).getAdNo();
                            }else {
                                // A stored index past the end, for example 5 with 3 entries,
                                // restarts at 0 before it is used, so get(splash_id) stays in
                                // range.
                                if (splash_id > result.get(i).getAdV3Dto().size()-1) {
                                    splash_id = 0;
                                }
                                sdkId = result.get(i).getAdV3Dto().get(splash_id).getSdkId();
                                splash_platform = result.get(i).getAdV3Dto().get(splash_id).getMedium();
                                ad_id = result.get(i).getAdV3Dto().get(splash_id).getAdNo();
                                // Advances and wraps: with 3 entries and splash_id 2, index 2 is
                                // shown, the index becomes 3 and wraps to 0.
                                splash_id += 1;
                                if (splash_id > result.get(i).getAdV3Dto().size()-1) {
                                    splash_id = 0;
                                }
                                // Persists the next index so the following launch shows the next
                                // entry in the list.
                                XUtils.setSP("show_splash",splash_id+"");
                            }
                            // The medium picks the SDK. "1" goes through AdUtils.showSplashAd, "2"
                            // through SplashAD and "6" through KsAdSDK. Any other value starts no
                            // ad, only the fallback timer.
                            switch (splash_platform) {
                                case "1":
                                    // The container is made visible before the request. The "1"
                                    // action is reported only for logged-in users, and only when
                                    // the presenter exists.
                                    mSplashContainer.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(XUtils.getToken())) {
                                        action_str = "1";
                                        if (mPresenter != null) {
                                            mPresenter.collectAction();
                                        }
                                    }
                                    splashAd(sdkId);
                                    break;
                                case "2":
                                    mSplashContainer.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(XUtils.getToken())) {
                                        action_str = "1";
                                        if (mPresenter != null) {
                                            mPresenter.collectAction();
                                        }
                                    }
                                    fetchSplashAD(this, sdkId, this);
                                    break;
                                case "6":
                                    Log.e("---------------", "快手1");
                                    // 如果快手未初始化，进行初始化
                                    if (KsAdSDK.getLoadManager() == null) {
                                        Log.e("---------------", "初始化1");
                                        // Marks privacy as agreed in preferences before
                                        // AdSDKInitUtil.initSDK, which only runs when KsAdSDK has
                                        // no load manager yet.
                                        SpUtil.setBoolean(App.getInstance(), "user_agree_privacy", true);
                                        AdSDKInitUtil.initSDK(App.getInstance());
                                    }
                                    Log.e("---------------", "完成1");
                                    // In this branch the ad request is made before collectAction,
                                    // the reverse of the order used for media "1" and "2".
                                    requestSplashScreenAd(sdkId);
                                    if (!TextUtils.isEmpty(XUtils.getToken())) {
                                        action_str = "1";
                                        if (mPresenter != null) {
                                            mPresenter.collectAction();
                                        }
                                    }
                                    break;
                                default:
                                    showTime();
                                    break;
                            }

                        } else {
                            showTime();
                        }
                    } else {
                        showTime();
                    }

                }
                if (result.get(i).getPositionNo().equals("P202207080001") && result.get(i).getMobileSystem().equals("2")) {
                    if (result != null && result.size() > 0) {
                        // The whole entry is saved as JSON under "startSign" via Gson.
                        XUtils.setSP("startSign", gson.toJson(result.get(i)));
                    }
                }
                if (result.get(i).getPositionNo().equals("P202207080002") && result.get(i).getMobileSystem().equals("2")) {
                    // With status "1", the entry is saved as JSON under "startBeiYong" and
                    // AdConstants.ad_bei_open becomes "1". Any other status sets it to "0" and
                    // leaves the stored JSON untouched.
                    if (result.get(i).getStatus().equals("1")) {
                        XUtils.setSP("startBeiYong", gson.toJson(result.get(i)));
                        AdConstants.ad_bei_open = "1";
                    }else {
                        AdConstants.ad_bei_open = "0";
                    }
                }
            }
        } else {
            // A null or empty list skips every ad and uses the 3-second timer.
            showTime();
        }
    }

    @Override
    public void getAdsFail(String text) {
        // Shows the failure text, then falls back to the timer, so the screen still moves on.
        showToast(text);
        showTime();
    }

    /**
     * 请求开屏广告数据
     */
    public void requestSplashScreenAd(String sdkId) {
        // Returns without loading when KsAdSDK has no load manager. Long.parseLong throws
        // NumberFormatException for a non-numeric sdkId.
        if (KsAdSDK.getLoadManager() == null) {
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(sdkId))
                .build();
        if (scene == null)
            return;
        // A load error hides the container and leaves at once. A successful load shows the
        // container, attaches the ad view and keeps the ad in the static
        // SplashKAd.ksSplashScreenAd field.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                if (feed_utils_demo_splash_show_container != null) {
                    feed_utils_demo_splash_show_container.setVisibility(View.GONE);
                }
                Log.e("-------------", "快手失败");
                goToMainActivity();
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                if (feed_utils_demo_splash_show_container != null) {
                    feed_utils_demo_splash_show_container.setVisibility(View.VISIBLE);
                }
                addView(ksSplashScreenAd);
                // The static reference outlives this activity. The listener in addView clears it
                // on click or show error, but not on end or skip.
                SplashKAd.ksSplashScreenAd = ksSplashScreenAd;
            }
        });
    }

    /**
     * 添加视图
     *
     * @param ksSplashScreenAd 快手开屏广告
     */
    private void addView(KsSplashScreenAd ksSplashScreenAd) {
        // The ad's end, skip and show-error events lead to goToMainActivity. A click only clears
        // the static SplashKAd reference.
        View splashView =
                ksSplashScreenAd.getView(SplashActivity.this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        SplashKAd.ksSplashScreenAd = null;
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        goToMainActivity();
                        SplashKAd.ksSplashScreenAd = null;

                    }

                    @Override
                    public void onAdShowStart() {

                    }

                    @Override
                    public void onAdShowEnd() {
                        goToMainActivity();
                    }

                    @Override
                    public void onSkippedAd() {
                        goToMainActivity();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }
                });
        // The view is attached only while the activity is not finishing. removeAllViews keeps a
        // single ad view in splash_ad_container, sized to fill it.
        if (!isFinishing()) {
            ViewGroup splashLayout = findViewById(R.id.splash_ad_container);
            splashLayout.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            splashLayout.addView(splashView);
        }
    }

    private void fetchSplashAD(Activity activity, String posId, SplashADListener adListener) {
        // Timestamp that onNoAD measures against.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, posId, adListener);
        // fetchAdOnly loads without displaying; onADLoaded later calls showAd into
        // mSplashContainer.
        splashAD.fetchAdOnly();

    }

    private void splashAd(String sdkId) {
        // Errors and timeouts go to hasAllReady. On load, the SDK view replaces the container's
        // content. Skip and time-over events also go to hasAllReady, and a click reports action
        // "2".
        AdUtils.showSplashAd(this, sdkId, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "Callback --> code:" + code + ",message:" + message);
                Log.e("-------------1", message);

                hasAllReady();

            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "Callback --> onTimeout:");
                hasAllReady();

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "Callback --> onSplashAdLoad:");
                final View splashView = ad.getSplashView();
                // If there is no view or container, or the activity is finishing, the ad is not
                // shown and the flow moves on through hasAllReady.
                if (splashView != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    try {
                        // 通过反射下移倒计时控件
                        Class clazz = Class.forName("com.bytedance.sdk.openadsdk.component.splash.TsView");
                        Method method = clazz.getDeclaredMethod("getCountDownView");
                        method.setAccessible(true);
                        View tsView = (View) method.invoke(splashView);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tsView.getLayoutParams();
                        lp.topMargin = ScreenUtil.dp2px(SplashActivity.this, 30);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(splashView);
                } else {
                    hasAllReady();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        // The click is handled through the main-looper handler, so action_str and
                        // collectAction run on the UI thread. onDestroy drops pending posts.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(XUtils.getToken())) {
                                    action_str = "2";
                                    if (mPresenter != null) {
                                        mPresenter.collectAction();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        hasAllReady();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        hasAllReady();
                    }
                });
            }
        });
    }

    /**
     * Leaves for the next screen unless the launch intent carries a data URI with non-empty
     * apiKey, appSecret and url. In that case it returns without navigating. A URI with only url
     * set still navigates.
     */
    private void hasAllReady() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String key = uri.getQueryParameter("apiKey");
            String secret = uri.getQueryParameter("appSecret");
            String url = uri.getQueryParameter("url");
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(url)) {
                goToMainActivity();
            }
        } else {
            goToMainActivity();
        }

    }

    /**
     * 显示倒计时
     */
    private void showTime() {
        // Runs for 3000 ms with 1000 ms ticks that do nothing; onFinish navigates. onDestroy
        // cancels it.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                goToMainActivity();
            }
        }.start();
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // The stored token picks the destination. finish() removes this screen from the back
        // stack.
        if (!TextUtils.isEmpty(XUtils.getToken())) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, LoginByPhoneActivity.class));
        }
        finish();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing every handler callback (a null token matches all)
        // stops a pending goToMainActivity from onNoAD, or a posted click report, from running
        // after destroy.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onADDismissed() {
        goToMainActivity();
    }


    @Override
    public void onNoAD(AdError adError) {
        Log.e("-------------2", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                adError.getErrorMsg()));
        handler.post(new Runnable() {

            @Override
            public void run() {
            }

        });

        // Example: if the fetch took 800 ms, the delay is 2000 - 800 = 1200 ms. If it took 2000 ms
        // or more, the delay is 0.
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD -
                alreadyDelayMills;//请求广告失败时，开屏至少展示minSplashTimeWhenNoAD后再跳转
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMainActivity();
            }
        }, shouldDelayMills);
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
    }


    @Override
    public void onADTick(long l) {
        if (skipView != null) {
            // l is the remaining time in milliseconds. Rounding gives 4600 → 5 and 4400 → 4.
            skipView.setText(String.format(SKIP_TEXT, Math.round(l / 1000f)));

        }
    }

    @Override
    public void onADExposure() {

    }


    @Override
    public void onADLoaded(long l) {
        if (splashAD != null) {
            splashAD.showAd(mSplashContainer);
        }

    }


}
