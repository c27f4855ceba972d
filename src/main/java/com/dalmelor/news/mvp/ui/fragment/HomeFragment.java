/*
 * Drives the home tab's daily step cycle through HomePresenter. initData opens one progress dialog
 * and fires six requests, and getDate starts the day check: it either carries on counting through
 * startRun, or first uploads the previous day's steps through deleteStep and saveStep and then
 * clears the stored counters. After the user taps start, register() derives today's count from the
 * step counter sensor, a Timer uploads it after one minute and then every two minutes, and AMap
 * location, weather and track services run alongside. A later tap claims the current stage through
 * getStepGold. The reward dialog then loads a rewarded video from a configured medium, switches to
 * a backup medium if loading fails, and once the video closes it reports the view and refreshes
 * the stage.
 */
package com.dalmelor.news.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.dalmelor.news.R;
import com.dalmelor.news.base.App;
import com.dalmelor.news.base.BaseMvpFragment;
import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.bean.ActiveMainBean;
import com.dalmelor.news.bean.AdverBean;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.StepGold;
import com.dalmelor.news.bean.StepLevelBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserStepInfo;
import com.dalmelor.news.bean.UserStepIsEmptyVo;
import com.dalmelor.news.config.Constants;
import com.dalmelor.news.config.EventMessageObj;
import com.dalmelor.news.dialog.GetGoldDialog;
import com.dalmelor.news.dialog.RunDialog;
import com.dalmelor.news.dialog.SetDialog;
import com.dalmelor.news.dialog.SignDialog;
import com.dalmelor.news.mvp.AdHelper.AdBai;
import com.dalmelor.news.mvp.AdHelper.AdChuan;
import com.dalmelor.news.mvp.AdHelper.AdFactory;
import com.dalmelor.news.mvp.AdHelper.AdKuai;
import com.dalmelor.news.mvp.AdHelper.AdRewardManager;
import com.dalmelor.news.mvp.AdHelper.AdSettingHelper;
import com.dalmelor.news.mvp.AdHelper.AdYou;
import com.dalmelor.news.mvp.AdHelper.Advertise;
import com.dalmelor.news.mvp.AdHelper.DemoBiddingC2SUtils;
import com.dalmelor.news.mvp.AdHelper.GMRewardedAd;
import com.dalmelor.news.mvp.adapter.AdapterWeek;
import com.dalmelor.news.mvp.adapter.RunStepAdapter;
import com.dalmelor.news.mvp.contract.HomeContract;
import com.dalmelor.news.mvp.presenter.HomePresenter;
import com.dalmelor.news.mvp.ui.SignInActivity;
import com.dalmelor.news.mvp.ui.TrackClientActivity;
import com.dalmelor.news.mvp.ui.login.LoginByPhoneActivity;
import com.dalmelor.news.utils.AdConstants;
import com.dalmelor.news.utils.AppUtils;
import com.dalmelor.news.utils.ButtonUtils;
import com.dalmelor.news.utils.DemoUtil;
import com.dalmelor.news.utils.DialogUtil;
import com.dalmelor.news.utils.PermissionUtil;
import com.dalmelor.news.utils.SimpleOnTrackLifecycleListener;
import com.dalmelor.news.utils.SimpleOnTrackListener;
import com.dalmelor.news.utils.XUtils;
import com.dalmelor.news.widget.InnerGridView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab: today's steps, the step reward stages, weather for the current location, and the
 * rewarded video offered after a reward is collected. It is the View for HomePresenter, which
 * reads values back through stepLevel(), getStep(), getCreateTime(), getAdNo() and getActive().
 * Nearly every presenter callback dismisses the shared progress dialog, so each new request must
 * keep that pattern.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View, View.OnClickListener, GetGoldDialog.OnClickBottomListener,
        AdChuan.OnAdChuanListener, AdYou.OnAdYouListener, AdKuai.OnAdKuaiListener, WeatherSearch.OnWeatherSearchListener, SetDialog.OnClickBottomListener, PermissionUtil.OnRequestPermissionsResultCallbacks, GMRewardedAd.OnAdGMRewardedAdListener, AdBai.OnAdBaiListener {
    /**
     * Its maximum becomes the step count of the last configured stage in getStepGuiSuccess. Its
     * progress is user_run, updated on every step counter event.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_message_one)
    TextView tv_message_one_new;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_message_two)
    TextView tv_message_two;
    @BindView(R.id.tv_show_one)
    TextView tv_show_one;
    @BindView(R.id.rl_two)
    RelativeLayout rl_two;
    @BindView(R.id.tv_start_run)
    TextView tv_start_run;
    @BindView(R.id.tv_today_step_num)
    TextView tv_today_step_num;
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.gvDate)
    InnerGridView gvDate;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.rl_close)
    RelativeLayout rl_close;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    /**
     * Rotation index into the sign-in ad list, used only when that list's isRePlay is "1". It is
     * read from XUtils.getSignId() in initView and written back under "show_sign" after each pick,
     * so the rotation carries over between launches.
     */
    private int sign_id;
    /**
     * Number of the ad most recently chosen. It comes from the sign-in list, is replaced by the
     * backup entry in loadBeiAd, and is replaced by XUtils.getOpenVideoMonId() in closeAd. The
     * presenter reads it through getAdNo().
     */
    private String adNo;
    @BindView(R.id.tv_today_people)
    TextView tv_today_people;
    @BindView(R.id.recyclerview_step)
    RecyclerView recyclerview_step;
    @BindView(R.id.recyclerview_step_week)
    RecyclerView recyclerview_step_week;
    @BindView(R.id.img_main_active)
    ImageView img_main_active;
    /**
     * Single-character weekday labels, starting with Sunday so that the list order matches
     * Calendar.DAY_OF_WEEK, where Sunday is 1. initWeekAdapter hands them to AdapterWeek.
     */
    private ArrayList<String> list = new ArrayList<String>() {
        {
            add("日");
            add("一");
            add("二");
            add("三");
            add("四");
            add("五");
            add("六");
        }
    };
    /**
     * Today's steps: the sensor's running total minus the stored "allstep" baseline, computed in
     * register(). It stays 0 until the first sensor event arrives, so the texts and progress set
     * before then show 0.
     */
    private int user_run = 0;
    private CountDownTimer timer;
    private List<Integer> steps = new ArrayList<>();
    private List<StepLevelBean> stepLevelBeans = new ArrayList<>();
    private boolean refresh_step = true;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    private WeatherSearchQuery mQuery;
    private WeatherSearch mWeatherSearch;
    private LocalWeatherLive weatherlive;
    private String local_str;
    private String my_city;
    private String weather_live;
    private String user_name;
    private String birthday;
    private String stepLevel;
    private SetDialog setDialog;
    private Timer saveTimer = new Timer();
    private GetGoldDialog getGoldDialog;
    private AdFactory advertiseFactory;
    private TTRewardVideoAd mttRewardVideoAd;
    private RewardVideoAD mRewardVideoAD;
    private boolean isFirst = true;
    private String open_video;
    private String open_bei;
    private String sign_platform;
    /**
     * Lets getStepGoldSuccess pick and load a non-bidding ad only once. onContinueClick sets it
     * back to true, so the next reward can load a fresh ad.
     */
    private boolean is_load_ad = true;
    private KsVideoPlayConfig videoPlayConfig_video;
    private KsRewardVideoAd mRewardVideoAd_ks;
    private String show_step;
    private String is_receive;
    /**
     * True from the moment loadBeiAd starts a backup load. showBeiAd clears it once the backup
     * video is shown, and adErrorAction starts no second backup load while it is set.
     */
    private boolean show_bei = false;
    private AdverBean adverBean_sign;
    private AdverBean adverBean_bei;
    private MediaPlayer mediaPlayer;
    private AssetManager assetManager;
    private String active_str;
    private String dialog_show_text;
    private boolean ad_bei_you_load_fail = false;
    private boolean ad_bei_chuan_load_fail = false;
    private boolean ad_bei_kuai_load_fail = false;
    private String bei_type;
    private String bei_sdkid;
    /**
     * Set by any ad error callback while a backup load is running. The next continue tap then
     * closes the reward dialog, shows the open-failure message and loads the primary medium again.
     */
    private boolean show_bei_msg = false;
    private boolean load_bei_result_fail_you = false;
    private boolean load_bei_result_fail_chuan = false;
    private BigDecimal calor;
    private int click_num = 0;
    private List<LocalDayWeatherForecast> forecastlist = null;
    private LocalWeatherForecast weatherforecast;
    private boolean isServiceRunning;
    private boolean isGatherRunning;
    /**
     * Terminal id from the track service, filled by queryTerminal or addTerminal in startTrack.
     * Every TrackParam built here uses it, together with the fixed service id.
     */
    public static long terminalId;
    private long trackId;
    private boolean uploadToTrack = false;
    private boolean load_chuan_fail = false;
    private boolean load_you_fail = false;
    private Advertise advertise_chuan;
    private Advertise advertise_you;
    private Advertise advertise_kuai;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private static final int REQUEST_CODE_PERMISSION = 1;
    private Map<String, String> permissionHintMap = new HashMap<>();
    private GMRewardedAd gmRewardedAd;
    private boolean isSignClickLoadAd = false;
    private boolean loadPriceVideo = false;
    private RewardVideoAD priceMrewardVideoAD;
    /**
     * Set only when the bidding-mode rewarded video reports onADLoad. onContinueClick needs it,
     * together with a non-null priceMrewardVideoAD, before it shows that video.
     */
    private boolean huanCunSuccess = false;
    private Boolean loadBidRewardChuan = false;
    private Boolean loadBidRewardChuanFail = false;
    private AdRewardManager mAdRewardManagerWeb;
    private String bidStatus;
    private String bidMediumId;
    /**
     * Flips on each getUserStepInfoSuccess while a step status is stored, so register() runs on
     * every other such call. register() ignores repeat calls once its listener exists.
     */
    private boolean isFirstLoad = false;
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    private Handler handler = new Handler();
    /**
     * Holds "1" while the previous day's steps wait to be uploaded at rollover. While it does,
     * getStep reports user_step instead of user_run. saveStepSuccess sets it back to "0" after the
     * upload.
     */
    private String isEmpty;
    private boolean loadSave = true;
    private boolean isFresh = true;
    private String sdkid_bei;
    /**
     * Server date from the last getDateSuccess. It is written to "todayTime" only once the
     * rollover upload finishes or turns out to be unnecessary.
     */
    private String new_day;
    private String sdkid;
    private RewardVideoAd mRewardVideoAd;
    private String mWeek;
    /**
     * Previous day's stored step count, captured in deleteStepSuccess just before the rollover
     * saveStep.
     */
    private String user_step;
    private String create_time;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the seven-column weekday row. It needs no server data, so it runs before any
        // request is sent.
        initWeekAdapter();
        //注册EventBus
        EventBus.getDefault().register(this);
        // The AMap privacy flags are set here, before initLocation at the end of this method
        // creates the AMapLocationClient and before any WeatherSearch is created.
        MapsInitializer.updatePrivacyAgree(App.getInstance(), true);
        MapsInitializer.updatePrivacyShow(App.getInstance(), true, true);
        //设置次数
        if (TextUtils.isEmpty(XUtils.getSignId())) {
            sign_id = 0;
        } else {
            sign_id = Integer.parseInt(XUtils.getSignId());
        }
        //签到活动配置
        if (!TextUtils.isEmpty(XUtils.getSignInNew())) {
            // The sign-in and backup ad configurations are stored as JSON. A missing value leaves
            // the matching bean null, and the ad paths then skip loading entirely.
            adverBean_sign = new Gson().fromJson(XUtils.getSignInNew(), new TypeToken<AdverBean>() {
            }.getType());
        }
        //签到备用活动配置
        if (!TextUtils.isEmpty(XUtils.getBeiYongNew())) {
            adverBean_bei = new Gson().fromJson(XUtils.getBeiYongNew(), new TypeToken<AdverBean>() {
            }.getType());
        }
        // Each of the four medium wrappers reports back to this fragment through its onAd…Show,
        // onAd…Close and onAd…Error callbacks. Show stores the loaded ad, close triggers closeAd,
        // and error starts the backup path.
        advertiseFactory = new AdFactory();
        advertise_chuan = advertiseFactory.getAdvertiseChuan();
        advertise_chuan.setOnAdChuanListener(this);
        advertise_you = advertiseFactory.getAdvertiseYou();
        advertise_you.setOnAdYouListener(this);
        advertise_kuai = advertiseFactory.getAdvertiseKuai();
        advertise_kuai.setOnAdKuaiListener(this);
        advertise_bai = advertiseFactory.getAdvertiseBai();
        advertise_bai.setOnAdBaiListener(this);
        // All of these views are handled by onClick, which sends a logged-out user to login before
        // handling any of them.
        tv_start_run.setOnClickListener(this);
        img_main_active.setOnClickListener(this);
        rl_close.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        // Starts the periodic step upload; stopSaveTimer cancels it in onDestroy.
        startSaveTimer();
        initLocation();
        // The wrapper used only in bidding mode with medium "1". Its show, close and error
        // callbacks drive the loadBidRewardChuan flags.
        gmRewardedAd = new GMRewardedAd(getActivity());
        gmRewardedAd.setAdGMRewardedAdListener(this);
    }

    @Override
    protected void initData() {
        // A single progress dialog covers all six requests below. Each success or failure callback
        // dismisses it, so the first response to arrive closes it.
        DialogUtil.showDefaultMessageProgressDialog(getActivity());
        mPresenter.getMainAction();
        mPresenter.getStepGui();
        mPresenter.userInfo();
        mPresenter.getSportStepBurnCalorieConfig();
        mPresenter.isRight();
        // getDate starts the rollover chain: getDateSuccess, then optionally deleteStep and
        // saveStep, and finally startRun.
        mPresenter.getDate();
    }

    @Override
    public void getMainActionSuccess(ActiveMainBean activeMainBean) {
        // The activity banner container is shown on every success. The image itself loads only
        // when a picture URL is present, and the close button or a tap on the image hides the
        // container again.
        ll_close.setVisibility(View.VISIBLE);
        RequestOptions.bitmapTransform(new RoundedCorners(20));
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        if (!TextUtils.isEmpty(activeMainBean.getPicUrl())) {
            //加载活动图片,设置圆角
            Glide.with(HomeFragment.this).load(activeMainBean.getPicUrl()).
                    apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20))).into(img_main_active);
        }

    }

    @Override
    public void getMainActionFail(String msg) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * 步数配置
     */
    @Override
    public void getStepGuiSuccess(List<StepLevelBean> stepLevelBeanList) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        // An empty or null stage list keeps the previous stages and leaves the progress bar
        // unchanged.
        if (stepLevelBeanList != null && stepLevelBeanList.size() > 0) {
            stepLevelBeans = stepLevelBeanList;
            // The last stage is taken as the highest. With stages 1000, 3000 and 6000 the maximum
            // is 6000, so 3200 steps fill a little over half the bar. A non-numeric step string
            // would make parseInt throw.
            progressBar.setMax(Integer.parseInt(stepLevelBeanList.get((stepLevelBeanList.size() - 1)).getStep()));
            progressBar.setProgress(user_run);
            for (int i = 0; i < stepLevelBeanList.size(); i++) {
                steps.add(Integer.parseInt(stepLevelBeanList.get(i).getStep()));
            }
            // The span count equals the number of stages, so every stage fits in a single row.
            gridLayoutManager = new GridLayoutManager(HomeFragment.this.getActivity(), stepLevelBeanList.size());
            recyclerview_step.setLayoutManager(gridLayoutManager);
            RunStepAdapter stepAdapter = new RunStepAdapter(R.layout.item_run_step, HomeFragment.this.getActivity());
            recyclerview_step.setAdapter(stepAdapter);
            stepAdapter.setNewData(stepLevelBeanList);
        }
    }

    @Override
    public void getStepGuiFail(String msg) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Unregisters from EventBus, cancels the upload Timer and stops location so none reaches a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopSaveTimer();
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 获取用户步数信息
     */
    @Override
    public void getUserStepInfoSuccess(UserStepInfo info) {
        refresh_step = true;
        if (info != null) {
            // isComplete "0" means stages remain. Within that, isReceive "0" means the current
            // stage cannot be claimed yet, so the button stays disabled and shows the remaining
            // steps. Any other isReceive enables the claim.
            is_receive = info.getIsReceive();
            show_step = info.getStageStep();
            stepLevel = info.getStage();
            // The display name falls back from nickname to username to mobile number.
            if (!TextUtils.isEmpty(info.getNickName())) {//优先展示昵称
                user_name = info.getNickName();
            } else if (!TextUtils.isEmpty(info.getUsername())) {
                user_name = info.getUsername();
            } else {
                user_name = info.getMobile();
            }
            birthday = info.getBirthday();
            if (tv_today_people != null) {
                tv_today_people.setText(info.getDisplayText());
            }
            if (info.getIsComplete().equals("0")) {//表示没有走完
                if (info.getIsReceive().equals("0")) {
                    if (tv_start_run != null) {
                        tv_start_run.setClickable(false);
                        tv_start_run.setEnabled(false);
                    }
                    // Remaining steps are stageStep minus user_run: a 3000-step stage at 1200
                    // steps shows 1800 to go. A negative difference leaves the earlier button text
                    // in place.
                    if ((Integer.parseInt(info.getStageStep()) - user_run) >= 0) {
                        if (tv_start_run != null) {
                            tv_start_run.setText("还差" + (Integer.parseInt(info.getStageStep()) - user_run) + "步领取" + info.getStageStep() + "步奖励");
                        }

                    }
                } else {
                    // Calorie text appears only after getSportStepBurnCalorieConfig has supplied a
                    // rate. user_run and calor are passed as strings to XUtils.multiplyTwo.
                    if (calor != null && !TextUtils.isEmpty(calor.toString()) && !calor.toString().equals("null") && !TextUtils.isEmpty("" + user_run)) {
                        if (tv_message_one_new != null) {
                            tv_message_one_new.setText("今天已经消耗了" + XUtils.multiplyTwo("" + user_run, calor.toString()) + "卡路里了哦~");
                        }
                    }
                    if (tv_start_run != null) {
                        tv_start_run.setClickable(true);
                        tv_start_run.setEnabled(true);
                        tv_start_run.setText("领取" + info.getStageStep() + "步奖励");
                    }
                }
            } else {
                if (tv_start_run != null) {
                    tv_start_run.setClickable(false);
                    tv_start_run.setEnabled(false);
                    tv_start_run.setText("今日已领完");
                }
                if (tv_message_one_new != null) {
                    tv_message_one_new.setText("太棒了,你已经领完今天所有奖励!");
                }

            }
        }
        // The step sensor is hooked only after the user has started counting, which is marked by a
        // non-empty step status.
        if (!TextUtils.isEmpty(XUtils.getStepStatus())) {
            if (!isFirstLoad) {
                isFirstLoad = true;
                Log.e("-----------------register", "1");
                register();
            } else {
                isFirstLoad = false;
            }
        }
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void getUserStepInfoFail(String msg) {
        refresh_step = true;
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    //------------------------------------------------------------------领取奖励开始

    @Override
    public void getStepGoldSuccess(StepGold stepGold) {
        // This fragment subscribes to EventUpdateInfo itself, so posting it here also runs
        // eventUpdatePay, which shows a progress dialog and saves the steps again.
        EventBus.getDefault().post(new EventMessageObj.EventUpdateInfo(true));
        getGoldDialog = new GetGoldDialog(getActivity(), stepGold.getReward());
        getGoldDialog.setOnClickBottomListener(this);
        getGoldDialog.show();
        // Ad choice for the reward dialog: status "1" enables video. bidStatus "1" selects bidding
        // by bidMediumId; otherwise isRePlay "1" rotates through the list with sign_id, and any
        // other value always uses the first entry.
        if (adverBean_sign != null) {
            if (!TextUtils.isEmpty(adverBean_sign.getStatus())) {
                open_video = adverBean_sign.getStatus();
                bidStatus = adverBean_sign.getBidStatus();
                bidMediumId = adverBean_sign.getBidMediumId();
            }
            if (!TextUtils.isEmpty(adverBean_sign.getStatus()) && adverBean_sign.getStatus().equals("1")) {
                if (!TextUtils.isEmpty(open_video) && !TextUtils.isEmpty(adverBean_sign.getStatus()) && adverBean_sign.getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(adverBean_sign.getBidStatus()) && adverBean_sign.getBidStatus().equals("1")) {//走竞价模式
                        if (!TextUtils.isEmpty(bidMediumId)) {
                            if (bidMediumId.equals("1")) {
                                Log.e("-------------", "使用穿山甲竞价模式");
                                gmRewardedAd.load(adverBean_sign.getBidSdkId());
                            } else if (bidMediumId.equals("2")) {
                                Log.e("-------------", "使用优亮汇竞价模式");
                                // The bidding video is created only when none is pending.
                                // onContinueClick and onError clear the field, so the next reward
                                // builds a new one.
                                if (priceMrewardVideoAD == null) {
                                    priceMrewardVideoAD = getRewardVideoAD(adverBean_sign.getBidSdkId(), adverBean_sign.getBidPrice());
                                    priceMrewardVideoAD.loadAD();
                                }
                            }
                        }
                    } else {//走全部平台
                        if (adverBean_sign.getIsRePlay().equals("1")) {//按照顺序展示平台
                            if (is_load_ad) {
                                // Rotation example with three entries: stored index 2 loads entry
                                // 2, increments to 3, wraps to 0 and saves 0. A stored index of 5
                                // (after the list shrank) is reset to 0 before use.
                                if (sign_id > adverBean_sign.getAdV3Dto().size() - 1) {
                                    sign_id = 0;
                                }
                                sign_platform = adverBean_sign.getAdV3Dto().get(sign_id).getMedium();
                                sdkid = adverBean_sign.getAdV3Dto().get(sign_id).getSdkId();
                                adNo = adverBean_sign.getAdV3Dto().get(sign_id).getAdNo();
                                is_load_ad = false;
                                loadAdAll(sign_platform, sdkid);
                                sign_id++;
                                if (sign_id > adverBean_sign.getAdV3Dto().size() - 1) {
                                    sign_id = 0;
                                }
                                XUtils.setSP("show_sign", "" + sign_id);
                            }
                        } else if (is_load_ad) {
                            sign_platform = adverBean_sign.getAdV3Dto().get(0).getMedium();
                            sdkid = adverBean_sign.getAdV3Dto().get(0).getSdkId();
                            adNo = adverBean_sign.getAdV3Dto().get(0).getAdNo();
                            is_load_ad = false;
                            loadAdAll(sign_platform, sdkid);
                        }
                    }
                    // Reports the load with active_str "3". In the non-bidding paths it carries
                    // the adNo just picked; in the bidding paths adNo keeps its previous value.
                    collectAction("3");//加载广告
                }
            }
        }
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void getStepGoldFail(String msg, int code) {
        // Error code 1003 opens SignDialog instead of showing the server message as a toast.
        if (code == 1003) {
            new SignDialog(getActivity()).show();
        } else {
            showToast(msg);
        }
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override

    public void getSportStepBurnCalorieConfigSuccess(BigDecimal calor) {
        // A null rate keeps the previously loaded rate, so the calorie line keeps using it.
        if (calor != null) {
            this.calor = calor;
        }
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void getSportStepBurnCalorieConfigFail(String msg) {

        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void getCollectSuccess(NullBean nullBean) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void getCollectFail(String msg) {

        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());

    }

    @Override
    public void getDialogTextSuccess(UserStepInfo info) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        // Kept for the RunDialog shown when the start countdown finishes. Without it, no dialog
        // appears then.
        dialog_show_text = info.getDisplayPopupText();
    }

    @Override
    public void getDialogTextFail(String msg) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());

    }

    /**
     * Daily rollover: the server date is compared with the stored "todayTime". With no stored date
     * it is saved and counting continues. With a new date deleteStep asks the server whether
     * yesterday's steps still need uploading; the new date is saved once they are uploaded or need
     * no upload.
     */
    @Override
    public void getDateSuccess(String day) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        new_day = day;
        Log.e("-----------", "保存日期" + XUtils.getDateToday() + "----返回的日期" + day);
        if (TextUtils.isEmpty(XUtils.getDateToday())) {//如果是第一次就直接保存时间
            Log.e("-----------", "如果是第一次就直接保存时间" + XUtils.getDateToday() + "  正常计步");
            XUtils.setSP("todayTime", day);
            startRun();
        } else {
            if (!XUtils.getDateToday().equals(day)) {//如果时间不同的意味着要清空
                Log.e("-----------", "日期不同 调用清空步数接口");
                mPresenter.deleteStep();
            } else {
                Log.e("-----------", "日期相同 正常计步");
                startRun();
            }
        }
    }

    @Override
    public void getDateFail(String msg) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void deleteStepSuccess(UserStepIsEmptyVo userStepIsEmptyVo) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        // "1" means the previous day still needs uploading. todayTime is not updated yet, so
        // getCreateTime still reports the old day, and getStep reports the old day's stored steps
        // for this saveStep.
        if (userStepIsEmptyVo.getIsEmpty().equals("1")) {
            isEmpty = userStepIsEmptyVo.getIsEmpty();
            Log.e("-----------", "先上传 再清空  这是每天打开先上传昨日的再清空");
            user_step = XUtils.getUserTodayStep();
            create_time = XUtils.getDateToday();
            Log.e("-----------------saveStep","4");
            mPresenter.saveStep();
        } else {
            // Anything else means nothing is pending, so the new date is stored at once and
            // counting resumes.
            Log.e("-----------", "已经清空过  正常计步");
            XUtils.setSP("todayTime", new_day);
            startRun();
        }
    }

    @Override
    public void deleteStepFail(String msg) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        // Mobile number and user id are cached in preferences on every successful user-info load.
        XUtils.setSP("mobile", userInfo.getMobiles());
        XUtils.setSP("user_id", userInfo.getId());

    }

    @Override
    public void getUserInfoFail(String msg, int code) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        // Only the two token codes lead to login, with type_login "1". Other failures just close
        // the progress dialog.
        if (code == BaseObserver.CODE_TOKEN_INVALID || code == BaseObserver.CODE_NO_TOKEN) {
            Intent intent = new Intent(HomeFragment.this.getActivity(), LoginByPhoneActivity.class);
            intent.putExtra("type_login", "1");
            startActivity(intent);
        }
    }

    @Override
    public void getIsRightSuccess(String isright) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        // A server answer of "0" triggers the runtime permission request. Any other answer, or an
        // empty one, requests nothing.
        if (!TextUtils.isEmpty(isright) && isright.equals("0")) {
            requestPermissionsIfAboveM();
        }
    }

    @Override
    public void getIsRightFail(String msg) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    //获取当前阶段
    @Override
    public String stepLevel() {
        // Current stage from the last getUserStepInfoSuccess; null until the first one arrives.
        return stepLevel;
    }

    //获取步数
    @Override
    public String getStep() {
        // Reported to the presenter as a decimal string, e.g. "3200"; the rollover upload reports
        // the steps stored for the previous day.
        return "1".equals(isEmpty) && !TextUtils.isEmpty(user_step) ? user_step : user_run + "";
    }

    //获取步数创建时间
    @Override
    public String getCreateTime() {
        // Returns the stored day, not the device date; at rollover it moves to the new day only once
        // the previous day's steps are uploaded.
        return XUtils.getDateToday();
    }

    //获取广告返回的编号
    @Override
    public String getAdNo() {
        return adNo;
    }

    //获取上传活动的编号
    @Override
    public String getActive() {
        return active_str;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdatePay(EventMessageObj.EventUpdateInfo successEvent) {
        // Runs on the main thread whenever EventUpdateInfo(true) is posted, including after a
        // reward is claimed. saveStepSuccess then dismisses the dialog and, while counting,
        // refreshes the stage info.
        if (successEvent.isUpdate()) {
            DialogUtil.showDefaultMessageProgressDialog(getActivity());
            Log.e("-----------", "修改信息成功刷新页面");
            mPresenter.saveStep();
        }
    }

    /**
     * 用户刷新
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdatePay(EventMessageObj.EventUpdateMyAll successEvent) {
        if (successEvent.isUpdate()) {

        }
    }

    /**
     * 保存步数
     */
    @Override
    public void saveStepSuccess(String object) {
        Log.e("---------------", "保存成功");
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        // Completes the rollover: the baseline, the stored count and the step status are cleared,
        // so the user has to tap start again. If the sensor listener is still registered, its next
        // event takes the current total as the new baseline, and today's count restarts at 0.
        if (!TextUtils.isEmpty(isEmpty) && isEmpty.equals("1")) {
            Log.e("---------------", "清空步数和按钮保存时间  正常计步");
            isEmpty = "0";
            XUtils.setSP("allstep", "");
            XUtils.setSP("userstep", "");
            XUtils.setSP("stepStatus", "");
            XUtils.setSP("todayTime", new_day);
            startRun();
        }
        // With the step status just cleared at rollover, this refresh is skipped, and startRun has
        // already reset the start button.
        if (!TextUtils.isEmpty(XUtils.getStepStatus())) {
            mPresenter.getUserStepInfo();
        }
    }

    @Override
    public void saveStepFail(String msg) {
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }

    //--------------------------------------------------------------------------------------领取奖励结束
    @Override
    public void onClick(View v) {
        // The login check comes before the double-click guard, so every tap by a logged-out user
        // opens login.
        if (TextUtils.isEmpty(XUtils.getToken())) {//如果是未登录状态,跳转登录接口
            Intent intent = new Intent(this.getActivity(), LoginByPhoneActivity.class);
            intent.putExtra("updateMy", "1");
            startActivity(intent);
        } else {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.img_main_active:
                    ll_close.setVisibility(View.GONE);
                    getActivity().startActivity(new Intent(this.getActivity(), SignInActivity.class));
                    break;
                case R.id.rl_close:
                    ll_close.setVisibility(View.GONE);
                    break;

                case R.id.tv_share:
                    if (getActivity() != null) {
                        // Until the stored consent flag is "1", a tap only requests permissions,
                        // stores "shouQuan" as "1" and stops there.
                        if (TextUtils.isEmpty(XUtils.getQuan()) || !XUtils.getQuan().equals("1")) {
                            requestPermissionsIfAboveM();
                            XUtils.setSP("shouQuan", "1");
                            return;
                        }
                        // Sharing needs fine location and storage permission. Without them
                        // SetDialog is shown, and onSetClick opens the app settings.
                        if (!AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) || !AppUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            setDialog = new SetDialog(getActivity(), "计步及分享地图需要的必要权限未开启,该功能不可用,请前去开启位置、存储、获取设备信息等权限");
                            setDialog.setOnClickBottomListener(this);
                            setDialog.show();
                            return;
                        }
                    }
                    MobclickAgent.onEvent(getActivity(), "jb_share");
                    // The POI name and the weather text can still be null if no location fix or
                    // weather result has arrived yet.
                    Intent intent = new Intent(getActivity(), TrackClientActivity.class);
                    intent.putExtra("local", local_str);
                    intent.putExtra("run_step", user_run + "");
                    intent.putExtra("tv_weather", weather_live);
                    startActivity(intent);
                    break;
                case R.id.tv_start_run:
                    if (TextUtils.isEmpty(XUtils.getQuan()) || !XUtils.getQuan().equals("1")) {
                        requestPermissionsIfAboveM();
                        XUtils.setSP("shouQuan", "1");
                    } else {
                        // Starting also needs coarse location, unlike sharing.
                        if (!AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) || !AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) || !AppUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            setDialog = new SetDialog(getActivity(), "计步及分享地图需要的必要权限未开启,该功能不可用,请前去开启位置、存储、获取设备信息等权限");
                            setDialog.setOnClickBottomListener(this);
                            setDialog.show();
                        } else {
                            // The button is disabled until the countdown's onFinish or a later
                            // getUserStepInfoSuccess enables it again, which blocks repeat starts
                            // and claims.
                            if (tv_start_run != null) {
                                tv_start_run.setClickable(false);
                                tv_start_run.setEnabled(false);
                            }
                            MobclickAgent.onEvent(getActivity(), "jb_start");
                            // Once counting has started, the same button claims the stage: the
                            // current steps are saved and the reward request is sent right after
                            // it.
                            if (!TextUtils.isEmpty(XUtils.getStepStatus())) {
                                DialogUtil.showDefaultMessageProgressDialog(getActivity());
                                Log.e("-----------","获取奖励");
                                mPresenter.saveStep();
                                mPresenter.getStepGold();
                            } else {
                                // Three-second countdown with one-second ticks. The text is
                                // millisUntilFinished divided by 1000 using integer division, so a
                                // tick at 2500 ms shows 2.
                                timer = new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (tv_start_run != null) {
                                            tv_start_run.setText(millisUntilFinished / 1000 + "");
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        // The listener is registered before the status is stored,
                                        // so the first sensor event sets the day's baseline.
                                        // Storing stepStatus "1" switches later taps to the claim
                                        // path.
                                        register();
                                        Log.e("-----------------", "点击开始定位");
                                        XUtils.setSP("stepStatus", "1");
                                        startLocal();
                                        // If the track service already runs, it is stopped here,
                                        // and onStopTrackCallback clears both running flags;
                                        // otherwise startTrack looks up or creates the terminal.
                                        if (isServiceRunning) {
                                            App.aMapTrackClient.stopTrack(new TrackParam(683258L, terminalId), onTrackListener);
                                        } else {
                                            startTrack();
                                        }
                                        if (mPresenter != null) {
                                            mPresenter.saveStep();
                                        }
                                        if (tv_message_one_new != null) {
                                            tv_message_one_new.setText("继续加油哦,马上就可以领取奖励了~");
                                        }
                                        if (getActivity() != null && !TextUtils.isEmpty(dialog_show_text)) {
                                            new RunDialog(getActivity(), dialog_show_text).show();
                                        }
                                        if (tv_start_run != null) {
                                            tv_start_run.setClickable(true);
                                            tv_start_run.setEnabled(true);
                                        }
                                    }
                                };
                                timer.start();
                            }
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Cancels the Timer from startSaveTimer and drops it; a cancelled java.util.Timer cannot schedule
     * again.
     */
    private void stopSaveTimer() {
        if (saveTimer != null) {
            saveTimer.cancel();
            saveTimer.purge();
            saveTimer = null;
        }
    }


    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int i) {
        // Only result code 1000 is handled. Any other code leaves the weather text from the
        // previous result.
        if (i == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherlive = weatherLiveResult.getLiveResult();
                // The same text is kept in weather_live so that sharing can pass it to
                // TrackClientActivity.
                weather_live = weatherlive.getWeather() + "  " + weatherlive.getTemperature() + "°";
                tv_weather.setText(weatherlive.getWeather() + "  " + weatherlive.getTemperature() + "°");
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult,
                                          int i) {
        // A forecast replaces the stored one only when its day list is non-empty.
        if (i == 1000) {
            if (localWeatherForecastResult != null && localWeatherForecastResult.getForecastResult() != null
                    && localWeatherForecastResult.getForecastResult().getWeatherForecast() != null
                    && localWeatherForecastResult.getForecastResult().getWeatherForecast().size() > 0) {
                weatherforecast = localWeatherForecastResult.getForecastResult();
                forecastlist = weatherforecast.getWeatherForecast();
            }
        }
    }

    /**
     * Resets the tap counter only when the dialog is actually open, so a hidden dialog keeps its
     * count.
     */
    private void closeDialog() {
        if (getGoldDialog != null && getGoldDialog.isShowing()) {
            click_num = 0;
            getGoldDialog.dismiss();
        }
    }

    /**
     * 点击继续按钮
     */
    @Override
    public void onContinueClick() {
        // open_video is set only by getStepGoldSuccess. Without video, continue just confirms the
        // reward, refreshes the stage and closes the dialog.
        if (!TextUtils.isEmpty(open_video) && open_video.equals("1")) {
            if (!TextUtils.isEmpty(bidStatus) && bidStatus.equals("1")) {//走的是新的竞价平台
                Log.e("-------------", "播放竞价模式广告");
                if (!TextUtils.isEmpty(bidMediumId)) {
                    if (bidMediumId.equals("1")) {//使用穿山甲平台
                        // Bidding medium "1" has three states: a load error closes the dialog with
                        // the open-failure message and resets the flag, a loaded ad is shown
                        // through its manager, and otherwise the still-loading message appears.
                        if (loadBidRewardChuanFail) {//加载出错
                            closeDialog();
                            loadBidRewardChuanFail = false;//初始化状态
                            showToast(getResources().getString(R.string.show_msg_open));
                        } else if (loadBidRewardChuan) {
                            if (mAdRewardManagerWeb != null) {
                                gmRewardedAd.showRewardAd(mAdRewardManagerWeb, getActivity());
                            }
                        } else {
                            loadBidRewardChuan = false;
                            showToast(getResources().getString(R.string.box_msg));
                        }
                    } else if (bidMediumId.equals("2")) {//使用优量汇平台
                        // loadPriceVideo is set by onError. After a successful show, the field and
                        // the cache flag are cleared, so the next reward creates and loads a new
                        // ad.
                        if (loadPriceVideo) {
                            closeDialog();
                            loadPriceVideo = false;
                            showToast(getResources().getString(R.string.show_msg_open));
                        } else {
                            if (priceMrewardVideoAD != null && huanCunSuccess) {//已加载成功
                                closeDialog();
                                priceMrewardVideoAD.showAD();
                                huanCunSuccess = false;
                                priceMrewardVideoAD = null;
                            } else {
                                showToast(getResources().getString(R.string.box_msg));
                            }
                        }
                    }
                }
            } else {//走的是老的补配平台
                // Counts taps while no ad is ready; the eleventh tap closes the dialog, and
                // closeDialog resets the counter to 0.
                click_num++;
                if (click_num > 10) {
                    closeDialog();
                }
                if (open_video.equals("1")) {//表示开启视频
                    // Re-arming is_load_ad lets the next getStepGoldSuccess pick and load an ad
                    // again.
                    is_load_ad = true;
                    // A backup load already failed, so this tap closes the dialog, explains, and
                    // loads the primary medium again.
                    if (show_bei_msg) {
                        show_bei_msg = false;
                        closeDialog();
                        showToast(getResources().getString(R.string.show_msg_open));
                        loadAdAll(sign_platform, sdkid);
                    } else {
                        // Each continue tap on this path reports active type "3" again before
                        // trying to show an ad.
                        collectAction("3");
                        if (show_bei) {
                            showBeiAd();
                        } else {
                            if (!TextUtils.isEmpty(sign_platform)) {
                                showAll(sign_platform);
                            }
                        }
                    }
                }
            }
        } else {
            showToast("领取奖励成功");
            mPresenter.getUserStepInfo();
            closeDialog();
        }

    }

    /**
     * Shows whichever ad the matching load callback stored for medium "1", "2", "5" or "6". Any
     * other code does nothing. If the ad isn't ready, the still-loading message appears and the
     * dialog stays open.
     */
    private void showAll(String platform) {
        Log.e("-----------显示平台", platform);
        if (platform.equals("1")) {//穿山甲
            if (mttRewardVideoAd != null) {
                closeDialog();
                // The stored ad is dropped after it is shown, so showing another one needs a new
                // onAdChuanShow.
                mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                mttRewardVideoAd = null;
                click_num = 0;
            } else {
                showToast(getResources().getString(R.string.box_msg));
            }
        } else if (platform.equals("2")) {//优量汇
            if (mRewardVideoAD != null) {
                if (!mRewardVideoAD.hasShown()) {
                    closeDialog();
                    mRewardVideoAD.showAD();
                    click_num = 0;
                } else {
                    showToast(getResources().getString(R.string.box_msg));
                }
            } else {
                showToast(getResources().getString(R.string.box_msg));
            }
        } else if (platform.equals("5")) {//百度
            if (mRewardVideoAd != null) {
                closeDialog();
                // The skip-dialog and countdown options are read from AdSettingHelper, defaulting
                // to false, just before each show.
                boolean show_dialog_on_skip = AdSettingHelper.getInstance().getBooleanFromSetting("reward_show_dialog", false);
                mRewardVideoAd.setShowDialogOnSkip(show_dialog_on_skip);
                boolean use_reward_countdown = AdSettingHelper.getInstance().getBooleanFromSetting("reward_show_countdown", false);
                mRewardVideoAd.setUseRewardCountdown(use_reward_countdown);
                mRewardVideoAd.show();
                click_num = 0;
            } else {
                showToast(getResources().getString(R.string.box_msg));
            }
        } else if (platform.equals("6")) {//快手
            if (mRewardVideoAd_ks != null && mRewardVideoAd_ks.isAdEnable()) {
                closeDialog();
                mRewardVideoAd_ks.showRewardVideoAd(getActivity(), videoPlayConfig_video);
                click_num = 0;
            } else {
                showToast(getResources().getString(R.string.box_msg));
            }
        }
    }

    private boolean ad_bei_bai_load_fail = false;
    private Advertise advertise_bai;

    private void loadBeiAd() {//加载备用广告
        // The backup switch comes from AdConstants.ad_bei_open and is assigned to open_bei inside
        // the condition. Without "1" or a backup configuration, nothing loads and show_bei stays
        // false.
        if (!TextUtils.isEmpty(open_bei = AdConstants.ad_bei_open) && open_bei.equals("1") && adverBean_bei != null) {//备用开关
            show_bei = true;
            /**
             * 取第一个与签到平台不同的备用平台加载
             */
            for (int i = 0; i < adverBean_bei.getAdV3Dto().size(); i++) {
                if (!adverBean_bei.getAdV3Dto().get(i).getMedium().equals(sign_platform)) {
                    bei_type = adverBean_bei.getAdV3Dto().get(i).getMedium();
                    bei_sdkid = adverBean_bei.getAdV3Dto().get(i).getSdkId();
                    adNo = adverBean_bei.getAdV3Dto().get(i).getAdNo();
                    break;
                }
            }
            Log.e("-----------加载备用平台", "" + bei_type);
            if (!TextUtils.isEmpty(bei_type)) {//备用
                if (bei_type.equals("1")) {//穿山甲
                    advertise_chuan.loadAd(getActivity(), bei_sdkid);
                } else if (bei_type.equals("2")) {//优量汇
                    advertise_you.loadAd(getActivity(), bei_sdkid);
                } else if (bei_type.equals("5")) {//百度
                    advertise_bai.loadAd(getActivity(), bei_sdkid);
                } else if (bei_type.equals("6")) {//快手
                    advertise_kuai.loadAd(getActivity(), bei_sdkid);
                }
            }
        }
    }

    /**
     * An empty or unknown medium code loads nothing, and the dialog then keeps showing the
     * still-loading message.
     */
    private void loadAdAll(String platform, String sdkid) {
        Log.e("---------------加载", platform);
        if (!TextUtils.isEmpty(platform)) {
            if (platform.equals("1")) {//穿山甲
                advertise_chuan.loadAd(getActivity(), sdkid);
            } else if (platform.equals("2")) {//优量汇
                advertise_you.loadAd(getActivity(), sdkid);
            } else if (platform.equals("5")) {//百度
                advertise_bai.loadAd(getActivity(), sdkid);
            } else if (platform.equals("6")) {//快手
                advertise_kuai.loadAd(getActivity(), sdkid);
            }
        }
    }

    //----------------------------------------------------------------------------------------------广告展示开始
    private void showBeiAd() {
        // Each medium branch shows its stored ad if a backup is still pending. Otherwise it closes
        // with the open-failure message if that backup failed, or shows the still-loading message,
        // and it clears the failure flag once reported.
        if (!TextUtils.isEmpty(bei_type) && bei_type.equals("1")) {//走备用
            Log.e("-----------显示备用平台", bei_type);
            if (show_bei && mttRewardVideoAd != null) {
                show_bei = false;
                closeDialog();
                mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                mttRewardVideoAd = null;
                click_num = 0;
            } else {
                if (ad_bei_chuan_load_fail) {//之前加载出错
                    ad_bei_chuan_load_fail = false;
                    closeDialog();
                    showToast(getResources().getString(R.string.show_msg_open));
                } else {
                    showToast(getResources().getString(R.string.box_msg));
                }
            }
        } else if (bei_type.equals("2")) {//走备用
            if (show_bei && mRewardVideoAD != null) {
                show_bei = false;
                closeDialog();
                mRewardVideoAD.showAD();
                click_num = 0;
            } else {
                if (ad_bei_you_load_fail) {
                    ad_bei_you_load_fail = false;
                    closeDialog();
                    showToast(getResources().getString(R.string.show_msg_open));
                } else {
                    showToast(getResources().getString(R.string.box_msg));
                }
            }
        } else if (bei_type.equals("5")) {//百度
            if (show_bei && mRewardVideoAd != null) {
                show_bei = false;
                closeDialog();
                boolean show_dialog_on_skip = AdSettingHelper.getInstance().getBooleanFromSetting("reward_show_dialog", false);
                mRewardVideoAd.setShowDialogOnSkip(show_dialog_on_skip);
                boolean use_reward_countdown = AdSettingHelper.getInstance().getBooleanFromSetting("reward_show_countdown", false);
                mRewardVideoAd.setUseRewardCountdown(use_reward_countdown);
                mRewardVideoAd.show();
                click_num = 0;
            } else {
                if (ad_bei_bai_load_fail) {
                    ad_bei_bai_load_fail = false;
                    closeDialog();
                    showToast(getResources().getString(R.string.show_msg_open));
                } else {
                    showToast(getResources().getString(R.string.box_msg));
                }
            }
        } else if (bei_type.equals("6")) {//快手
            if (show_bei && mRewardVideoAd_ks != null && mRewardVideoAd_ks.isAdEnable()) {
                show_bei = false;
                closeDialog();
                mRewardVideoAd_ks.showRewardVideoAd(getActivity(), videoPlayConfig_video);
                click_num = 0;
            } else {
                if (ad_bei_kuai_load_fail) {
                    ad_bei_kuai_load_fail = false;
                    closeDialog();
                    showToast(getResources().getString(R.string.show_msg_open));
                } else {
                    showToast(getResources().getString(R.string.box_msg));
                }
            }
        }
    }

    //------------------------------------------------------------------------------------------广告处理开始
    private void initMediaPlayer() {
        // Plays the bundled gold.mp3 asset. A clip that is still playing is stopped and released,
        // and a new player plays the clip from the start. Any I/O or state exception is only
        // printed.
        try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    assetManager = getResources().getAssets();
                    AssetFileDescriptor fileDescriptor = assetManager.openFd("gold.mp3");
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } else {
                    mediaPlayer = new MediaPlayer();
                    assetManager = getResources().getAssets();
                    AssetFileDescriptor fileDescriptor = assetManager.openFd("gold.mp3");
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mediaPlayer.prepare();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                        }
                    });
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // On completion the player is released and nulled, so the next call builds a new one.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        });
    }

    /**
     * 上传活动
     */
    private void collectAction(String type) {
        // The presenter reads the type back through getActive(), so active_str must be set before
        // collectAction is called.
        active_str = type;
        mPresenter.collectAction();
    }

    private void adErrorAction() {
        // Only the first error in a reward cycle starts a backup load. Errors during the backup
        // are handled by the show_bei_msg flag.
        if (!show_bei) {
            loadBeiAd();
        }
    }

    private void closeAd() {
        // After any video closes: the reward sound plays, the view is reported as type "4" under
        // the configured video number, and the stage info is refreshed to update the button.
        initMediaPlayer();
            if (mPresenter != null) {
                adNo = XUtils.getOpenVideoMonId();
                active_str = "4";
                mPresenter.collectAction();
                mPresenter.getUserStepInfo();
            }
    }

    /**
     * 穿山甲逻辑
     */

    @Override
    public void onAdChuanShow(TTRewardVideoAd ttRewardVideoAd) {
        // Stores the loaded ad; it is displayed later from showAll or showBeiAd on the continue
        // click.
        if (ttRewardVideoAd != null) {
            mttRewardVideoAd = ttRewardVideoAd;
        }
    }

    @Override
    public void onAdChuanClose() {
        closeAd();
    }

    @Override
    public void onAdChuanError(String msg) {

        // During a backup load, the error is remembered so the next continue tap can explain it.
        // Without a backup running, adErrorAction starts one.
        if (show_bei) {
            show_bei_msg = true;
            ad_bei_chuan_load_fail = true;
        }
        Log.e("-----------onAdChuanError", msg);
        adErrorAction();

    }

    /**
     * 快手逻辑
     */

    @Override
    public void onAdKuaiShow(KsRewardVideoAd ksRewardVideoAd, KsVideoPlayConfig ksVideoPlayConfig) {
        // Only an ad that is still enabled is kept, matching the isAdEnable check in showAll and
        // showBeiAd.
        if (ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable()) {
            mRewardVideoAd_ks = ksRewardVideoAd;
            videoPlayConfig_video = ksVideoPlayConfig;
        }
    }

    @Override
    public void onAdKuaiClose() {
        closeAd();
    }

    @Override
    public void onAdKuaiError(String msg) {
        // Same error handling as the other media: flag the backup failure if a backup is running,
        // otherwise start a backup load.
        if (show_bei) {
            show_bei_msg = true;
            ad_bei_kuai_load_fail = true;
        }
        Log.e("-----------onAdKuaiError", msg);
        adErrorAction();
    }

    /**
     * 优量汇逻辑
     */

    @Override
    public void onAdYouShow(RewardVideoAD rewardVideoAD) {
        if (rewardVideoAD != null) {
            this.mRewardVideoAD = rewardVideoAD;
        }
    }

    /**
     * The readiness callback is ignored here; showAll checks hasShown() instead.
     */
    @Override
    public void onAdYouCache(boolean isReady) {

    }

    @Override
    public void onAdYouClose() {
        closeAd();
    }

    @Override
    public void onAdYouError(String msg) {

        if (show_bei) {
            show_bei_msg = true;
            ad_bei_you_load_fail = true;
        }
        Log.e("-----------onAdYouError", msg);
        adErrorAction();
    }

    /**
     * 百度逻辑
     */

    @Override
    public void onAdBaiShow(RewardVideoAd rewardVideoAd) {
        if (rewardVideoAd != null) {
            this.mRewardVideoAd = rewardVideoAd;
        }
    }

    @Override
    public void onAdBaiClose() {
        closeAd();
    }

    @Override
    public void onAdBaiError(String msg) {

        if (show_bei) {
            show_bei_msg = true;
            ad_bei_bai_load_fail = true;
        }
        Log.e("-----------onAdBaiError", msg);
        adErrorAction();

    }

    //----------------------------------------------------------------------------------------------广告处理结束

    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent onPause and onResume calls are paired to measure how long the tab is
        // visible.
        MobclickAgent.onPause(getActivity()); //统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity()); //统计时长
    }

    @Override
    public void onSetClick() {
        // Closes the permission prompt and opens this app's system settings page so the
        // permissions can be granted there.
        if (setDialog != null && setDialog.isShowing()) {
            setDialog.dismiss();
        }
        if (getActivity() != null) {
            AppUtils.startAppSettings(getActivity());
        }
    }

    /**
     * 初始化周adapter
     */
    private void initWeekAdapter() {
        // Seven columns, one per weekday. mWeek is DAY_OF_WEEK as a string, from "1" for Sunday to
        // "7" for Saturday: a Wednesday gives "4", the fourth label.
        gridLayoutManager = new GridLayoutManager(this.getActivity(), 7);
        recyclerview_step_week.setLayoutManager(gridLayoutManager);
        Calendar c = Calendar.getInstance();
        mWeek = c.get(Calendar.DAY_OF_WEEK) + "";
        AdapterWeek weekAdapter = new AdapterWeek(R.layout.item_week, HomeFragment.this.getActivity(), mWeek);
        recyclerview_step_week.setAdapter(weekAdapter);
        weekAdapter.setNewData(list);
    }

    private void initLocation() {
        try {
            Log.e("-----------------", "定位初始化");
            // If the client cannot be created, the exception is logged and locationClient stays
            // null. startLocal then fails inside its own try block.
            locationClient = new AMapLocationClient(getActivity());
            locationOption = getDefaultOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            Log.e("-----------------", "定位初始化异常" + e.getMessage() + "----" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


    /**
     * Each fix updates the POI name used for sharing and the district label, and starts a live
     * weather search for the fix's city, so a weather request follows every update.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                local_str = aMapLocation.getPoiName();
                if (tv_city != null) {
                    tv_city.setText(aMapLocation.getDistrict());
                }
                searchLiveWeather(aMapLocation.getCity());
            }
        }

    };

    /**
     * Continuous high-accuracy mode with address lookup, a fix every 2000 ms, a 30-second network
     * timeout, the cache enabled, and GPS not preferred. setLocationProtocol is static, so it
     * applies to every location client.
     */
    public AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位解析模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }

    // 开始定位
    private void startLocal() {
        // resetOption switches the existing option to GPS-first with sensors and the latest Wi-Fi
        // scan before location starts. Exceptions, including a null client, are only printed.
        try {
            Log.e("---------------", "开始定位");
            //重新设置定位参数
            resetOption();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置请求定位参数
     */
    private void resetOption() {
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }


        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(true);
        locationOption.setLocationCacheEnable(true);
        //是否单次定位
        locationOption.setOnceLocation(false);
        //是否等待wifi刷新
        locationOption.setOnceLocationLatest(true);
        //是否使用传感器
        locationOption.setSensorEnable(true);
        locationOption.setInterval(2000);
        locationOption.setHttpTimeOut(30000);
    }

    //实时天气
    private void searchLiveWeather(String city) {
        // Each call builds a new WeatherSearch, and its result returns through
        // onWeatherLiveSearched.
        mQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        try {
            mWeatherSearch = new WeatherSearch(getActivity());
            mWeatherSearch.setOnWeatherSearchListener(this);
            mWeatherSearch.setQuery(mQuery);
            mWeatherSearch.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    private void startSaveTimer() {
        if (saveTimer != null) {
            // The first upload runs 60 seconds after initView, then every 120 seconds on the
            // Timer's background thread, until stopSaveTimer cancels it.
            saveTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.e("-----------", "定时刷新");
                    if (mPresenter != null) {
                        Log.e("-----------------saveStep","2");
                        mPresenter.saveStep();
                    }
                }
            }, 60000, 1000 * 120);
        } else {
            saveTimer = new Timer();
        }
    }

    private Notification notification;

    /**
     * 创建Notification。
     */
    private Notification createNotification() {
        // On API 26 and above a low-importance channel is created before the builder that uses it.
        // If App.getInstance() is null, the previously built notification (possibly null) is
        // returned.
        if (App.getInstance() != null) {
            final Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(
                        CHANNEL_ID_SERVICE_RUNNING, "app service", NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(App.getInstance(), CHANNEL_ID_SERVICE_RUNNING);
            } else {
                builder = new Notification.Builder(App.getInstance());
            }
            notification = builder.build();
        }
        return notification;
    }

    private void startRun() {
        // A stored step status means counting is under way: refresh the stage, resume location if
        // fine location is granted, and toggle the track service. Otherwise the button offers to
        // start and the RunDialog text is fetched.
        if (!TextUtils.isEmpty(XUtils.getStepStatus())) {

            Log.e("-----------------getUserStepInfo","1");
            mPresenter.getUserStepInfo();
            if (getActivity() != null) {
                if (AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startLocal();
                }
            }
            if (isServiceRunning) {
                App.aMapTrackClient.stopTrack(new TrackParam(683258L, terminalId), onTrackListener);
            } else {
                startTrack();
            }
        } else {
            if (tv_start_run != null) {
                tv_start_run.setClickable(true);
                tv_start_run.setEnabled(true);
                tv_start_run.setText("点我开始计步");
            }
            if (mPresenter != null) {
                mPresenter.getDialogText();
            }
        }
    }

    //开启轨迹
    private void startTrack() {
        if (App.aMapTrackClient != null) {
            // Looks up the terminal by its constant name. An existing terminal's id is reused, and
            // a missing one is created with addTerminal before the track service starts. Any
            // failure shows a network toast if the fragment is still attached.
            App.aMapTrackClient.queryTerminal(new QueryTerminalRequest(683258L, Constants.TERMINAL_NAME), new SimpleOnTrackListener() {
                @Override
                public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                    if (queryTerminalResponse.isSuccess()) {
                        if (queryTerminalResponse.isTerminalExist()) {
                            // 当前终端已经创建过，直接使用查询到的terminal id
                            terminalId = queryTerminalResponse.getTid();
                            // While uploadToTrack is false, the service starts without addTrack,
                            // and trackId stays at its default.
                            if (uploadToTrack) {
                                App.aMapTrackClient.addTrack(new AddTrackRequest(683258L, terminalId), new SimpleOnTrackListener() {
                                    @Override
                                    public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
                                        if (addTrackResponse.isSuccess()) {
                                            trackId = addTrackResponse.getTrid();
                                            TrackParam trackParam = new TrackParam(683258L, terminalId);
                                            // On API 26 and above the track service is given the
                                            // notification from createNotification before it
                                            // starts.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                trackParam.setNotification(createNotification());
                                            }
                                            App.aMapTrackClient.startTrack(trackParam, onTrackListener);
                                        } else {
                                            if (getActivity() != null) {
                                                Toast.makeText(getActivity(), "网络请求失败，", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                            } else {
                                TrackParam trackParam = new TrackParam(683258L, terminalId);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    trackParam.setNotification(createNotification());
                                }
                                App.aMapTrackClient.startTrack(trackParam, onTrackListener);
                            }
                        } else {

                            App.aMapTrackClient.addTerminal(new AddTerminalRequest(Constants.TERMINAL_NAME, 683258L), new SimpleOnTrackListener() {
                                @Override
                                public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
                                    if (addTerminalResponse.isSuccess()) {
                                        terminalId = addTerminalResponse.getTid();
                                        TrackParam trackParam = new TrackParam(683258L, terminalId);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            trackParam.setNotification(createNotification());
                                        }
                                        App.aMapTrackClient.startTrack(trackParam, onTrackListener);
                                    } else {
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), "网络请求失败，", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络请求失败，", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }
    }

    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {

        @Override
        public void onBindServiceCallback(int status, String msg) {
            Log.w(TAG, "onBindServiceCallback, status: " + status + ", msg: " + msg);

        }

        /**
         * 启动服务回调
         */
        @Override
        public void onStartTrackCallback(int status, String msg) {
            // Status codes 2005, 2006 and 2007 all mark the service as running. The call then
            // stops gathering if it is running, or starts it under the current trackId; other
            // codes are only logged.
            if (status == 2005 || status == 2006) {
                Log.e("--------------", "启动服务成功");
                isServiceRunning = true;
                if (isGatherRunning) {
                    App.aMapTrackClient.stopGather(onTrackListener);
                } else {
                    App.aMapTrackClient.setTrackId(trackId);
                    App.aMapTrackClient.startGather(onTrackListener);
                }
            } else if (status == 2007) {
                isServiceRunning = true;
                if (isGatherRunning) {
                    App.aMapTrackClient.stopGather(onTrackListener);
                } else {
                    App.aMapTrackClient.setTrackId(trackId);
                    App.aMapTrackClient.startGather(onTrackListener);
                }

            } else {
                Log.w(TAG, "error onStartTrackCallback, status: " + status + ", msg: " + msg);
            }
        }

        /**
         * 停止服务回调
         */
        @Override
        public void onStopTrackCallback(int status, String msg) {
            // Only status 2014 clears both running flags, so the next startRun or countdown starts
            // the track again instead of stopping it.
            if (status == 2014) {
                isServiceRunning = false;
                isGatherRunning = false;

            }
        }

        /**
         * 开启采集回调
         */
        @Override
        public void onStartGatherCallback(int status, String msg) {
            // Status 2010 or 2009 marks gathering as running, and 2013 clears it. These flags
            // decide whether onStartTrackCallback starts or stops gathering.
            if (status == 2010) {
                Log.e("--------------", "定位采集开启成功");
                isGatherRunning = true;
            } else if (status == 2009) {
                isGatherRunning = true;
            }
        }

        /**
         * 停止采集回调
         */
        @Override
        public void onStopGatherCallback(int status, String msg) {
            if (status == 2013) {
                isGatherRunning = false;
            }
        }

    };


    private void requestPermissionsIfAboveM() {
        // Below API 23 nothing is requested. Above it, each permission not yet granted is recorded
        // with its display name, and the list is asked for at once with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissionNames = new HashMap<>();
            permissionNames.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionNames.put(Manifest.permission.ACCESS_COARSE_LOCATION, "粗略位置");
            permissionNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            permissionNames.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            for (String permission : permissionNames.keySet()) {
                if (ContextCompat.checkSelfPermission(HomeFragment.this.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, permissionNames.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                requestPermissions(permissionHintMap.keySet().toArray(new String[0]), REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> deniedPermissionList = new LinkedList<>();
        // Denied permissions are matched to the names stored in permissionHintMap and joined with
        // "、", and the trailing separator is deleted: denied storage and device info give
        // "存储、读取设备信息".
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permissions[i]);
            }
        }
        if (!deniedPermissionList.isEmpty()) {
            final StringBuilder hintBuilder = new StringBuilder();
            for (String permission : deniedPermissionList) {
                hintBuilder.append(permissionHintMap.get(permission)).append("、");
            }
            hintBuilder.deleteCharAt(hintBuilder.length() - 1);
        }


    }

    private SensorEventListener stepListener;

    /**
     * Listens to the step counter once. Today's steps are the sensor's running total less the
     * baseline kept under "allstep"; a new baseline (first count of the day, or a total below it
     * after a reboot) keeps the steps already known under "userstep".
     */
    private void register() {
        SensorManager sensorManager = (SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Registers at most once per fragment. A device without a step counter sensor never
        // updates user_run.
        if (stepListener != null || stepCounter == null) {
            return;
        }
        stepListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                int total = (int) event.values[0];
                // Baseline example: a first event with total 15000 and nothing stored sets allstep
                // to 15000, so today is 0; a later 15320 gives 320. After a reboot a total of 50
                // is below the baseline, so with 320 stored the baseline becomes -270 and today
                // stays 320.
                if (TextUtils.isEmpty(XUtils.getAllStep()) || total < Integer.parseInt(XUtils.getAllStep())) {
                    String known = XUtils.getUserTodayStep();
                    XUtils.setSP("allstep", (total - (TextUtils.isEmpty(known) ? 0 : Integer.parseInt(known))) + "");
                }
                user_run = total - Integer.parseInt(XUtils.getAllStep());
                XUtils.setSP("userstep", user_run + "");
                if (tv_today_step_num != null) {
                    tv_today_step_num.setText(user_run + "");
                    progressBar.setProgress(user_run);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // SENSOR_DELAY_NORMAL is used; the step counter only reports when the total changes.
        sensorManager.registerListener(stepListener, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onAdGMRewardedAdShow(AdRewardManager adRewardManager, Activity activity) {
        // The flag and the manager let onContinueClick show the bidding ad. Close resets the flag,
        // refreshes through closeAd and closes the reward dialog.
        loadBidRewardChuan = true;
        this.mAdRewardManagerWeb = adRewardManager;
    }

    @Override
    public void onAdGMRewardedAdClose() {
        loadBidRewardChuan = false;
        closeAd();
        closeDialog();

    }

    @Override
    public void onAdGMRewardedAdError(String msg) {
        // The flag makes the next continue tap close the dialog with the open-failure message, and
        // that tap resets it.
        loadBidRewardChuanFail = true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean isAllGranted) {
        Log.e("--------------", 111 + "" + isAllGranted);
        // Location is rebuilt and started only when every requested permission was granted. A
        // partial grant changes nothing.
        if (isAllGranted) {
            initLocation();
            startLocal();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms, boolean isAllGranted) {
        Log.e("--------------", "000" + isAllGranted);
    }

    /**
     * 获取优量汇激励视频广告对象,已存在时直接返回。<br>
     *
     * @param posId 优量汇平台上的广告位id
     * @return 激励视频广告对象
     */
    protected RewardVideoAD getRewardVideoAD(final String posId, final int cpm) {
        // Returns the pending ad if one exists. The listener reads the priceMrewardVideoAD field,
        // so the caller must store the returned ad there before calling loadAD, as
        // getStepGoldSuccess does.
        if (priceMrewardVideoAD != null) {
            return priceMrewardVideoAD;
        }
        RewardVideoAD rewardVideoAD = new RewardVideoAD(HomeFragment.this.getActivity(), posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (priceMrewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_VIDEO) {
                    Log.e("----------------", "eCPMLevel = " + priceMrewardVideoAD.getECPMLevel() + ", ECPM: " + priceMrewardVideoAD.getECPM() + " ,video duration = " + priceMrewardVideoAD.getVideoDuration() + ", testExtraInfo:" + priceMrewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + priceMrewardVideoAD.getAdNetWorkName());

                } else if (priceMrewardVideoAD.getRewardAdType() == RewardVideoAD.REWARD_TYPE_PAGE) {
                    Log.d(TAG, "eCPMLevel = " + priceMrewardVideoAD.getECPMLevel() + ", ECPM: " + priceMrewardVideoAD.getECPM() + ", testExtraInfo:" + priceMrewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + priceMrewardVideoAD.getExtraInfo().get("request_id"));
                }
                // A successful load marks the ad as cached for onContinueClick, and the configured
                // bid price is reported as the bidding result.
                huanCunSuccess = true;
                reportBiddingResult(priceMrewardVideoAD, cpm);
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> data) {

            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // Closing the video closes the reward dialog and then plays the sound, reports
                // type "4" and refreshes the stage.
                closeDialog();
                closeAd();
            }

            @Override
            public void onError(AdError adError) {
                // 拉取广告失败时记录错误码和错误信息
                Log.e("----------------", "onError, adError=" + String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                // The failed ad is dropped, and loadPriceVideo makes the next continue tap close
                // the dialog with the open-failure message.
                priceMrewardVideoAD = null;
                loadPriceVideo = true;
            }

            @Override
            public void onVideoCached() {
            }
        }, true);

        rewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.i(TAG, "onComplainSuccess");
            }
        });
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setCustomData("APP's custom data").setUserId("APP's user id for server verify").build());

        rewardVideoAD.setLoadAdParams(DemoUtil.getLoadAdParams("reward_video"));
        return rewardVideoAD;
    }

    private void reportBiddingResult(final RewardVideoAD ad, int bidPrice) {
        // 上报竞价结果
        DemoBiddingC2SUtils.reportBiddingWinLoss(ad);
        if (DemoUtil.isNeedSetBidECPM()) {
            ad.setBidECPM(bidPrice);
        }
    }
}
