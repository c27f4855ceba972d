/*
 * Runs the daily sign-in screen. It fills the calendar grid, week header, gold total, streak text
 * and streak reward list from the presenter's getSignDate result, and sends sign-in, streak-claim,
 * member and ad-report calls through SignInPresenter. A sign-in tap sets isSignClickLoadAd, so the
 * refresh that signSuccess starts also preloads a reward video from the cached AdverBean config:
 * either a bidding slot or a medium picked by the rotating sign_id. The success dialog's continue
 * button shows whichever ad has finished loading, and falls back to a backup medium after a first
 * load error. The SDK listener callbacks and that button share the loaded ad objects, failure
 * flags and tap count held in this activity's fields.
 */
package com.dalmelor.news.mvp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.bean.AdverBean;
import com.dalmelor.news.bean.MemberShow;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.SignBean;
import com.dalmelor.news.bean.SignRemindBean;
import com.dalmelor.news.bean.SignSingleBean;
import com.dalmelor.news.config.AppConfig;
import com.dalmelor.news.config.EventMessageObj;
import com.dalmelor.news.dialog.NoAdDialog;
import com.dalmelor.news.dialog.ShowCancelDialog;
import com.dalmelor.news.dialog.SignRuleDialog;
import com.dalmelor.news.dialog.SignSuccessDialog;
import com.dalmelor.news.dialog.SignSuccessNoVideoDialog;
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
import com.dalmelor.news.mvp.adapter.AdapterDate;
import com.dalmelor.news.mvp.adapter.AdapterWeek;
import com.dalmelor.news.mvp.adapter.SignTaskAdapter;
import com.dalmelor.news.mvp.contract.SignInContract;
import com.dalmelor.news.mvp.presenter.SignInPresenter;
import com.dalmelor.news.mvp.ui.login.LoginByCodeActivity;
import com.dalmelor.news.utils.AdConstants;
import com.dalmelor.news.utils.ButtonUtils;
import com.dalmelor.news.utils.ConvertUtil;
import com.dalmelor.news.utils.DateUtil;
import com.dalmelor.news.utils.DemoUtil;
import com.dalmelor.news.utils.DialogUtil;
import com.dalmelor.news.utils.RunTextView;
import com.dalmelor.news.utils.XUtils;
import com.dalmelor.news.widget.InnerGridView;
import com.dalmelor.news.widget.MarqueTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:签到页面
 */
public class SignInActivity extends BaseMvpActivity<SignInPresenter> implements SignInContract.View,
        View.OnClickListener, SignTaskAdapter.OnItemSelectListener,
        AdChuan.OnAdChuanListener, AdYou.OnAdYouListener, AdKuai.OnAdKuaiListener,
        GMRewardedAd.OnAdGMRewardedAdListener, NoAdDialog.OnClickBottomListener, AdBai.OnAdBaiListener {
    /**
     * Captured once per instance from the running device's API level.
     */
    final int version = Build.VERSION.SDK_INT;
    @BindView(R.id.gvDate)
    InnerGridView gvDate;
    @BindView(R.id.gvWeek)
    RecyclerView gvWeek;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.img_hand)
    ImageView img_hand;
    @BindView(R.id.tv_title_center)
    TextView tv_title_center;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_all_gold)
    RunTextView tv_all_gold;
    @BindView(R.id.tv_all_day)
    TextView tv_all_day;
    @BindView(R.id.sign_rule)
    TextView sign_rule;
    @BindView(R.id.sign_guide)
    TextView sign_guide;
    @BindView(R.id.mar_tv)
    MarqueTextView mar_tv;
    @BindView(R.id.data_notice)
    TextView data_notice;
    /**
     * Filled in the constructor, so its entries exist before any lifecycle callback runs.
     */
    private final Map<String, Integer> permissionsMap = new HashMap<>();
    /**
     * Week header labels starting with Sunday, so index 0 lines up with Calendar.DAY_OF_WEEK value
     * 1; initAdapter puts them in a 7-column grid, which makes exactly one row.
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
    private SignTaskAdapter taskAdapter;
    private int result;
    private ScaleAnimation enterAnim;
    private GridLayoutManager gridLayoutManager;
    private String mWeek;
    private String active_str;
    /**
     * Streak day count of the reward row the user tapped; getDays hands it to the presenter for
     * the claim request.
     */
    private String continueDays;
    //日期适配器
    private AdapterDate adapterDate;
    private SignBean signBean;
    private String errorMessage;
    private SignSuccessDialog successDialog;
    /**
     * Returned unchanged by getSignSource; nothing in this class reassigns it.
     */
    private String signSource = "1";
    /**
     * Bound to the main looper; onDestroy clears every pending callback and message on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * lastClickTime, DIFF and lastButtonId are the state behind isFastDoubleClick; lastClickTime
     * starts at 0, so the first tap is never treated as a repeat.
     */
    private long lastClickTime = 0;
    private long DIFF = 1000;
    private int lastButtonId = -1;
    private List<String> dateList = new ArrayList<>();
    private List<SignRemindBean> signRemindBean;
    private String renewal_card_num;
    /**
     * Ad number reported by getAdNo. It is overwritten by the primary pick in getSignSuccess, by
     * the backup pick in loadBeiAd and by closeAd, so it holds whichever of these ran last.
     */
    private String adNo;
    private SignRuleDialog ruleDialog;

    //播放金币
    private AssetManager assetManager;
    private MediaPlayer mediaPlayer;

    /**
     * Maps each permission to the string id of its explanation; the two storage permissions share
     * one message and the two location permissions share another.
     */
    public SignInActivity() {
        permissionsMap.put(Manifest.permission.READ_PHONE_STATE, R.string.permission_phone_status);
        permissionsMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_storage);
        permissionsMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_storage);
        permissionsMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_location);
        permissionsMap.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_location);
    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    private String signCompleteText;
    private LinearLayoutManager centerLayoutManager;
    /**
     * Ad switch copied from adverBean_sign.getStatus(). Values "1" and "3" make signSuccess show
     * the video dialog, and only "1" lets its button play an ad.
     */
    private String open_video;//控制后台显示隐藏广告接口
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Bidding loader for bidMediumId "1"; its callbacks set loadBidRewardChuan or
     * loadBidRewardChuanFail and hand over mAdRewardManagerWeb.
     */
    private GMRewardedAd gmRewardedAd;
    private KsRewardVideoAd mRewardVideoAd_ks;
    private KsVideoPlayConfig videoPlayConfig_video;
    private RewardVideoAd mRewardVideoAd;
    /**
     * Loaded ad objects, one field per medium; they are filled by the onAd...Show callbacks, and
     * showAll and showBeiAd read them and clear some of them after showing.
     */
    private RewardVideoAD mRewardVideoAD;
    private AdverBean adverBean_sign;
    private AdverBean adverBean_bei;
    private String sign_platform;
    private boolean isLoadMeng = false;
    private String sdkid;
    /**
     * Index into adverBean_sign.getAdV3Dto() for the next non-bidding load when replay rotation is
     * on; it is saved under "show_sign" after each advance, so the rotation carries over to the
     * next visit.
     */
    private int sign_id;
    /**
     * Set to false when a primary load starts and back to true on each non-bidding dialog tap, so
     * only one primary load starts per button press.
     */
    private boolean is_load_ad = true;
    private String bei_type;
    private String bei_sdkid;
    /**
     * Becomes true once loadBeiAd starts a backup load; after that, load errors only set failure
     * flags and no further backup load starts.
     */
    private boolean show_bei = false;
    private boolean ad_bei_you_load_fail = false;
    private boolean ad_bei_chuan_load_fail = false;
    private boolean ad_bei_kuai_load_fail = false;
    private boolean ad_bei_bai_load_fail = false;
    private String open_bei;

    private AdFactory advertiseFactory;
    private Advertise advertise_chuan, advertise_you, advertise_bai, advertise_kuai;
    /**
     * Set when a load fails while a backup is active; the next dialog tap clears it, closes the
     * dialog and reloads the primary medium.
     */
    private boolean show_bei_msg = false;
    private boolean load_bei_result_fail_you = false;
    private boolean load_bei_result_fail_chuan = false;

    private boolean load_chuan_fail = false;
    private boolean load_you_fail = false;
    /**
     * Counts continue-button taps on the video dialog; the 11th tap closes it, and a successful
     * show resets it to 0.
     */
    private int click_num = 0;

    /**
     * True only for the getSignDate refresh that follows a sign-in tap; every other refresh path
     * sets it to false first, so only that refresh preloads an ad.
     */
    private boolean isSignClickLoadAd = false;

    /**
     * 竞价功能
     **/
    private SignSuccessNoVideoDialog noDialog;
    private NoAdDialog noAdDialog;
    private String bidStatus;
    private String bidMediumId;
    /**
     * loadPriceVideo marks a failed load of the bidding ad for bidMediumId "2", and huanCunSuccess
     * marks a finished load of it; the dialog button checks the failure flag first.
     */
    private boolean loadPriceVideo = false;
    private boolean huanCunSuccess = false;
    /**
     * Load state of the bidMediumId "1" bidding ad, read by the dialog button to choose between
     * showing, reporting failure, or asking the user to wait.
     */
    private Boolean loadBidRewardChuan = false;
    private Boolean loadBidRewardChuanFail = false;

    private AdRewardManager mAdRewardManagerWeb;
    private String token_name;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Header and adapters are set up before any data arrives; getSignSuccess later assumes
        // taskAdapter and adapterDate exist.
        initActionBar();
        initAdapter();

        showRepeatBtn();

        ruleDialog = new SignRuleDialog(this);
        ruleDialog.setOnClickBottomListener(new SignRuleDialog.OnClickBottomListener() {
            @Override
            public void onContinueClick() {
                ruleDialog.dismiss();

            }
        });
        tvYear.setText(DateUtil.getCurrentYearAndMonth());

        // An empty stored id starts the rotation at index 0; any other stored value is parsed as
        // an int.
        if (TextUtils.isEmpty(XUtils.getSignId())) {
            sign_id = 0;
        } else {
            sign_id = Integer.parseInt(XUtils.getSignId());
        }

        // Both ad configs come from cached JSON strings; when a string is empty its bean stays
        // null, and every ad path below checks for null before it loads anything.
        if (!TextUtils.isEmpty(XUtils.getSignInNew())) {
            adverBean_sign = new Gson().fromJson(XUtils.getSignInNew(), new TypeToken<AdverBean>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(XUtils.getBeiYongNew())) {
            adverBean_bei = new Gson().fromJson(XUtils.getBeiYongNew(), new TypeToken<AdverBean>() {
            }.getType());
        }
        if (adverBean_sign != null) {
            open_video = adverBean_sign.getStatus();
        }
        // The same four loaders serve primary and backup loads, and each reports back to this
        // activity, so both kinds of load fill the same ad fields.
        advertiseFactory = new AdFactory();
        advertise_chuan = advertiseFactory.getAdvertiseChuan();
        advertise_chuan.setOnAdChuanListener(this);
        advertise_you = advertiseFactory.getAdvertiseYou();
        advertise_you.setOnAdYouListener(this);
        advertise_kuai = advertiseFactory.getAdvertiseKuai();
        advertise_kuai.setOnAdKuaiListener(this);
        advertise_bai = advertiseFactory.getAdvertiseBai();
        advertise_bai.setOnAdBaiListener(this);
        gmRewardedAd = new GMRewardedAd(this);
        gmRewardedAd.setAdGMRewardedAdListener(this);

        sign_rule.setOnClickListener(this);
        sign_guide.setOnClickListener(this);
        data_notice.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so refresh events are received only while
        // the screen exists.
        EventBus.getDefault().register(this);
        mar_tv.setSelected(true);
        /**
         * 存储与日历权限
         */
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When storage write is missing, storage and both calendar permissions are asked for
            // together; when only calendar write is missing, just the calendar pair is asked for.
            // Both requests use request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 1);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 1);
        }

        //签到按钮，防止重复点击
        preventRepeatedClick(tv_sign, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty button label means the sign data has not arrived yet, so the tap does
                // nothing.
                if (!TextUtils.isEmpty(tv_sign.getText().toString())) {

                    MobclickAgent.onEvent(SignInActivity.this, "jb_sign");

                    // When the label equals signCompleteText (getSignSuccess sets it for the
                    // "明日再来" state), the tap opens the share page with the current token instead
                    // of signing again.
                    if (!TextUtils.isEmpty(signCompleteText) && tv_sign.getText().toString().equals(signCompleteText)) {
                        //跳转web
                        Intent intent = new Intent(SignInActivity.this, WebviewActivity.class);
                        intent.putExtra("title_name", signCompleteText);
                        intent.putExtra("img_url", AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW + "/?token=" + XUtils.getToken() + "#/sharesign");
                        startActivity(intent);
                    } else {

                        DialogUtil.showDefaultMessageProgressDialog(SignInActivity.this);
                        //签到接口
                        isSignClickLoadAd = true;
                        mPresenter.signIn();
                    }

                }
            }
        });

    }

    /**
     * Plays the gold.mp3 asset with a fresh MediaPlayer on each call, replacing any player left
     * from an earlier call. An exception from opening or preparing the asset is printed and
     * swallowed, so the sign-in flow continues without sound.
     */
    private void initMediaPlayer() {

        try {
            // A player that is still playing is stopped, released, rebuilt and started straight
            // away, so quick repeated rewards restart the sound.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();

                assetManager = getResources().getAssets();
                AssetFileDescriptor afd = assetManager.openFd("gold.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();

                mediaPlayer.prepare();
                mediaPlayer.start();
            } else {
                // An old player that is not playing is released before it is replaced; this branch
                // starts playback from the prepared listener rather than directly.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                assetManager = getResources().getAssets();
                AssetFileDescriptor afd = assetManager.openFd("gold.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();

                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Releasing and nulling on completion means the next call always builds a new player, and
        // onDestroy skips a player that has already finished.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The first load shows a progress dialog and does not preload an ad; getSignSuccess or
        // getSignFail dismisses the dialog.
        DialogUtil.showDefaultMessageProgressDialog(this);
        isSignClickLoadAd = false;
        mPresenter.getSignDate();

    }

    private void initActionBar() {
        ImageView mIvTitleLeft = findViewById(R.id.iv_title_left);
        tv_title_center.setText(getResources().getString(R.string.today_sign));
        mIvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        taskAdapter = new SignTaskAdapter(R.layout.item_sign_task, this);

        centerLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerview.setLayoutManager(centerLayoutManager);
        recyclerview.setAdapter(taskAdapter);
        recyclerview.setNestedScrollingEnabled(false);
        // Returning false passes every touch on to the list, so taps still reach the item
        // listener.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        taskAdapter.setOnItemSelectListener(this);

        //初始化星期列表控件
        gridLayoutManager = new GridLayoutManager(this, 7);
        gvWeek.setLayoutManager(gridLayoutManager);
        // Calendar.DAY_OF_WEEK counts Sunday as 1, so on a Wednesday AdapterWeek receives "4".
        mWeek = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

        AdapterWeek adapterWeek = new AdapterWeek(R.layout.item_week, this, mWeek);
        gvWeek.setAdapter(adapterWeek);
        adapterWeek.setNewData(list);
        adapterWeek.notifyDataSetChanged();

        //初始化日期控件
        adapterDate = new AdapterDate(this);
        gvDate.setAdapter(adapterDate);

    }

    /**
     * 用来接受刷新签到页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdateSignGame(EventMessageObj.EventUpdateSign event) {
        // Other screens can post this event to redraw the page; it never triggers an ad preload.
        if (event.isUpdate()) {
            isSignClickLoadAd = false;
            mPresenter.getSignDate();
        }
    }

    @Override
    public void signSuccess(SignSingleBean response) {
        // Plays the gold sound first, then picks the dialog from the ad switch; the getSignDate
        // call at the end runs in both cases.
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        initMediaPlayer();
        //广告开关
        if (!TextUtils.isEmpty(open_video) && (open_video.equals("1") || open_video.equals("3"))) {

            // The video dialog needs both the extra video reward and the base reward; when either
            // is missing, no dialog is shown at all.
            if (response.getWatchVideoAwardNum() != null && !TextUtils.isEmpty(response.getWatchVideoAwardNum()) && !TextUtils.isEmpty(response.getAwardNum())) {
                noDialog = new SignSuccessNoVideoDialog(SignInActivity.this, response.getWatchVideoAwardNum(), response.getAwardNum());
                noDialog.show();
                noDialog.setOnClickBottomListener(new SignSuccessNoVideoDialog.OnClickBottomListener() {
                    @Override
                    public void onContinueClick() {

                        // open_video is read when the button is tapped, not when the dialog was
                        // built; with "3" the button only closes the dialog.
                        if (open_video.equals("1")) {//开启广告

                            // Bidding mode takes a separate path that uses its own load flags and
                            // never touches is_load_ad or the backup ad.
                            if (!TextUtils.isEmpty(bidStatus) && bidStatus.equals("1")) {

                                Log.e("-------------", "播放竞价模式广告");

                                // Example: with no ad ready, the 11th tap makes click_num 11,
                                // which is more than 10, so the dialog closes and the count resets
                                // to 0.
                                click_num++;
                                if (click_num > 10) {//点击次数过多 关闭弹框
                                    closeDialog();
                                }

                                if (!TextUtils.isEmpty(bidMediumId)) {
                                    if (bidMediumId.equals("1")) {
                                        // The failure flag is checked before the ready flag, so a
                                        // failed load ends the dialog with a toast and clears the
                                        // flag for the next attempt.
                                        if (loadBidRewardChuanFail) {
                                            dismissNoDialog();
                                            loadBidRewardChuanFail = false;
                                            click_num = 0;
                                            showToast(getResources().getString(R.string.show_msg_open));
                                        } else if (loadBidRewardChuan) {
                                            if (mAdRewardManagerWeb != null) {
                                                click_num = 0;
                                                gmRewardedAd.showRewardAd(mAdRewardManagerWeb, SignInActivity.this);
                                            }
                                        } else {
                                            //正在缓存中广告
                                            loadBidRewardChuan = false;
                                            showToast(getResources().getString(R.string.box_msg));
                                        }
                                    } else if (bidMediumId.equals("2")) {//优亮
                                        // A failed load clears the dialog and the flag. A loaded
                                        // ad is shown once, then the field is nulled so the next
                                        // sign-in builds and loads a new one.
                                        if (loadPriceVideo) {
                                            dismissNoDialog();
                                            loadPriceVideo = false;
                                            click_num = 0;
                                            showToast(getResources().getString(R.string.show_msg_open));
                                        } else {
                                            if (priceMrewardVideoAD != null && huanCunSuccess) {
                                                dismissNoDialog();
                                                click_num = 0;
                                                priceMrewardVideoAD.showAD();
                                                huanCunSuccess = false;
                                                priceMrewardVideoAD = null;
                                            } else {
                                                //正在缓存中广告
                                                showToast(getResources().getString(R.string.box_msg));
                                            }
                                        }

                                    }
                                }

                            } else {
                                // Non-bidding path: a pending failure reloads the primary medium;
                                // otherwise the backup is shown once it is active, or else the
                                // primary medium is shown.
                                click_num++;
                                if (click_num > 10) {//点击次数过多 关闭弹框
                                    closeDialog();
                                }

                                if (open_video.equals("1")) {
                                    is_load_ad = true;//还原标志
                                    // show_bei_msg is set only when a load fails while the backup
                                    // is active; this tap clears it, closes the dialog and starts
                                    // the primary load again.
                                    if (show_bei_msg) {//等于true表示加载失败，需要重新加载广告
                                        show_bei_msg = false;
                                        closeDialog();
                                        showToast(getResources().getString(R.string.show_msg_open));
                                        loadAdAll(sign_platform, sdkid);
                                    } else {
                                        // While a backup is active, this tap goes to showBeiAd;
                                        // sign_platform is still the primary medium.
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
                            closeDialog();
                        }

                    }
                });
            }

        } else {
            // With any other switch value, the plain reward dialog shows only getAwardNum.
            successDialog = new SignSuccessDialog(SignInActivity.this, response.getAwardNum());
            successDialog.show();
            initMediaPlayer();
        }

        // isSignClickLoadAd is left as the sign tap set it, so this refresh reaches the ad preload
        // in getSignSuccess.
        mPresenter.getSignDate();

    }

    @Override
    public void signFail(String errorMessage) {
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        showToast(errorMessage);
        // An empty error message does not overwrite the one stored earlier.
        if (!TextUtils.isEmpty(errorMessage)) {
            this.errorMessage = errorMessage;
        }

    }

    @Override
    public void getSignError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            this.errorMessage = errorMessage;
        }
    }

    @Override
    public void getSignSuccess(SignBean response) {

        DialogUtil.dismissProgressDialog(getSupportFragmentManager());

        // A null response ends the method early, and the progress dialog is already dismissed.
        if (response != null) {
            signBean = response;
            renewal_card_num = signBean.getRenewalCardNum();//补签卡数量
        } else {
            return;
        }

        // Stored before the label is set, so the "明日再来" check below and the sign button handler
        // compare against this response's text.
        signCompleteText = response.getSignCompleteText();

        // An unparsable gold amount animates to 0.
        tv_all_gold.runWithAnimation(ConvertUtil.convertToFloat(response.getSignJbAmout(), 0));
        tv_sign.setText(response.getSignText());
        mar_tv.setText(response.getSignReminder());
        if (response.getSignAwardVoList() != null) {
            taskAdapter.setNewData(response.getSignAwardVoList());
            taskAdapter.notifyDataSetChanged();
        }
        // Example: with 3 continuous days, the label reads continuous_day_already + "3" + day.
        tv_all_day.setText(this.getResources().getString(R.string.continuous_day_already) + response.getContinueDays() + this.getResources().getString(R.string.day));
        dateList = response.getSignDateList();

        adapterDate.setNewData(response.getSignDateList(), response.getDay());
        adapterDate.notifyDataSetChanged();

        Log.e("---------------", "isSignClickLoadAd--" + isSignClickLoadAd);
        // In the "明日再来" state the button shows the completion text instead, which makes the next
        // tap open the share page.
        if (response.getSignText().equals("明日再来")) {
            tv_sign.setText(response.getSignCompleteText());
        }

        // Preloading only happens on the refresh that follows a sign-in tap, and only when the
        // sign ad config was parsed in initView.
        if (isSignClickLoadAd) {
            if (adverBean_sign != null) {
                open_video = adverBean_sign.getStatus();

                if (!TextUtils.isEmpty(adverBean_sign.getStatus())) {

                    open_video = adverBean_sign.getStatus();
                    // Bid status and medium are refreshed from the config here, and the dialog
                    // button in signSuccess reads them later.
                    bidStatus = adverBean_sign.getBidStatus();
                    bidMediumId = adverBean_sign.getBidMediumId();

                }

                if (!TextUtils.isEmpty(adverBean_sign.getStatus()) && adverBean_sign.getStatus().equals("1")) {

                    if (!TextUtils.isEmpty(open_video) && !TextUtils.isEmpty(adverBean_sign.getStatus()) && adverBean_sign.getStatus().equals("1")) {
                        // Bid status "1" loads the bidding slot: medium "1" through gmRewardedAd,
                        // medium "2" through a RewardVideoAD built at most once until it is shown
                        // or fails.
                        if (!TextUtils.isEmpty(adverBean_sign.getBidStatus()) && adverBean_sign.getBidStatus().equals("1")) {//有竞价模式
                            if (!TextUtils.isEmpty(bidMediumId)) {
                                if (bidMediumId.equals("1")) {//穿山甲
                                    Log.e("-------------", "使用穿山甲竞价模式");
                                    gmRewardedAd.load(adverBean_sign.getBidSdkId());
                                } else if (bidMediumId.equals("2")) {
                                    Log.e("-------------", "使用优亮汇竞价模式");
                                    if (priceMrewardVideoAD == null) {

                                        priceMrewardVideoAD = getRewardVideoAD(adverBean_sign.getBidSdkId(), adverBean_sign.getBidPrice());
                                        priceMrewardVideoAD.loadAD();
                                    }
                                }
                            }
                        } else {//没有竞价模式
                            // Example with replay "1" and three entries: a stored sign_id of 2
                            // loads entry 2, advances to 3, wraps to 0 and saves "0"; a stored 5
                            // is first reset to 0, loads entry 0 and saves "1".
                            if (adverBean_sign.getIsRePlay().equals("1")) {
                                if (is_load_ad) {
                                    if (sign_id > adverBean_sign.getAdV3Dto().size() - 1) {
                                        sign_id = 0;
                                    }
                                    sign_platform = adverBean_sign.getAdV3Dto().get(sign_id).getMedium();
                                    sdkid = adverBean_sign.getAdV3Dto().get(sign_id).getSdkId();
                                    adNo = adverBean_sign.getAdV3Dto().get(sign_id).getAdNo();

                                    is_load_ad = false;//开始加载
                                    Log.e("---------------", "加载广告" + sign_platform);
                                    loadAdAll(sign_platform, sdkid);

                                    sign_id++;
                                    if (sign_id > adverBean_sign.getAdV3Dto().size() - 1) {
                                        sign_id = 0;
                                    }
                                    //保存数据，获取广告次数
                                    XUtils.setSP("show_sign", sign_id + "");

                                }
                            } else {
                                // Without replay, entry 0 is always used, and sign_id is neither
                                // read nor saved.
                                if (is_load_ad) {
                                    sign_platform = adverBean_sign.getAdV3Dto().get(0).getMedium();
                                    sdkid = adverBean_sign.getAdV3Dto().get(0).getSdkId();
                                    adNo = adverBean_sign.getAdV3Dto().get(0).getAdNo();
                                    is_load_ad = false;//开始加载
                                    loadAdAll(sign_platform, sdkid);
                                }
                            }
                        }
                        // Reports flag "3" for each preload pass that finds status "1", in both
                        // bidding and non-bidding mode.
                        collectAction("3");
                    }
                }
            }
        }
    }

    @Override
    public void getSignFail(String error, int code) {

        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        
        showToast(error);
        // An invalid token also opens the code login screen; other codes only show the toast.
        switch (code) {

            case BaseObserver.CODE_TOKEN_INVALID:
                startActivity(new Intent(this, LoginByCodeActivity.class));
                break;
        }

    }

    @Override
    public void onItemSelect(int position) {

        // Fast repeated taps on reward rows are dropped before any request goes out.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Only the tapped row's day count is stored; the presenter reads it through getDays.
        continueDays = signBean.getSignAwardVoList().get(position).getContinueDays();
        DialogUtil.showDefaultMessageProgressDialog(this);
        mPresenter.getContinueDays();

    }

    @Override
    public void getContinueDaysSuccess(String content) {

        initMediaPlayer();//播放金币音效
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());

        ShowCancelDialog successDialog = new ShowCancelDialog(this, content);
        successDialog.show();
        // The refresh after a claim does not preload an ad.
        isSignClickLoadAd = false;
        mPresenter.getSignDate();

    }

    @Override
    public void getContinueDaysFail(String errorMessage) {
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        showToast(errorMessage);
    }

    @Override
    public void getLookVideoSuccess(String content) {
        // Called after a watched video is reported; it refreshes the gold total and calendar
        // without preloading another ad.
        isSignClickLoadAd = false;
        mPresenter.getSignDate();

    }

    @Override
    public void getLookVideoFail(String message) {
        showToast(message);

    }

    @Override
    public void getError() {
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        showToast(getResources().getString(R.string.http_error_time_out));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }

        // A player that already finished was released and nulled by its completion listener, so
        // only a live player is stopped here.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (enterAnim != null) {
            enterAnim.cancel();
            enterAnim = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Only the rule and guide views reach this switch; data_notice also registers this
        // listener, but no case matches it, so its taps do nothing.
        switch (v.getId()) {
            case R.id.sign_rule:
                ruleDialog.show();
                break;
            case R.id.sign_guide:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("title_name", "签到指引");
                intent.putExtra("img_url", AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW + "/#/signGuide/?token=" + XUtils.getToken());
                startActivity(intent);
                break;
        }
    }

    /**
     * 禁止diff毫秒内重复点击-带id的按钮
     */
    public boolean isFastDoubleClick(int buttonId, long diff) {
        // Example with diff 1000 and the same id: taps at 1000 ms and 1500 ms give false then
        // true; the blocked tap does not update lastClickTime, so a tap at 2100 ms gives false.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = currentTime;
        lastButtonId = buttonId;
        return false;
    }

    /**
     * These getters expose the view state that SignInPresenter sends: claim days, ad number,
     * action flag and sign source.
     */
    @Override
    public String getDays() {//计算连续签到天数接口参数
        return continueDays;
    }

    @Override
    public String getAdNo() {//提交签到行为接口
        return adNo;
    }

    @Override
    public String getActive() {//提交签到行为接口参数
        return active_str;
    }

    @Override
    public String getSignSource() {//提交签到行为接口参数2
        return signSource;
    }

    /**
     * Close handler for both bidding ads: plays the sound, closes the dialog, reports the video
     * and flag "4" with the current adNo, and posts a task refresh event.
     */
    private void adClose() {
        initMediaPlayer();
        dismissNoDialog();
        if (mPresenter != null) {
            mPresenter.getLookVideo();
            collectAction("4");
        }
        EventBus.getDefault().post(new EventMessageObj.EventUpdateTaskSign(true));
    }

    /**
     * Same as adClose except that it does not call getLookVideo.
     */
    private void adCloseMeng() {
        initMediaPlayer();
        dismissNoDialog();
        if (mPresenter != null) {
            collectAction("4");
        }
        EventBus.getDefault().post(new EventMessageObj.EventUpdateTaskSign(true));
    }

    /**
     * active_str is set before the presenter call because getActive returns it.
     */
    private void collectAction(String flag) {//提交签到接口参数3
        active_str = flag;
        mPresenter.collectAction();
    }

    private void dismissNoDialog() {
        if (noDialog != null && noDialog.isShowing()) {
            noDialog.dismiss();
        }
    }

    @Override
    public void getMemberShowSuccess(MemberShow result) {
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        // A null result or an empty member flag ends the flow without signing in or showing a
        // dialog.
        if (result != null && !TextUtils.isEmpty(result.getIsMember())) {

            // Members sign through getSignMember when a pop flag is present. Non-members see
            // NoAdDialog when the flag is "true", and sign in directly for any other non-empty
            // value.
            if (result.getIsMember().equals("true")) {
                if (!TextUtils.isEmpty(result.getIsDisplayPop()) && mPresenter != null) {
                    mPresenter.getSignMember();
                }

            } else {
                if (!TextUtils.isEmpty(result.getIsDisplayPop())) {
                    if (result.getIsDisplayPop().equals("true")) {//是true，弹框
                        noAdDialog = new NoAdDialog(this);
                        noAdDialog.setOnClickBottomListener(this);
                        noAdDialog.show();
                    } else {
                        mPresenter.signIn();
                    }
                }
            }
        }

    }

    @Override
    public void getMemberShowFail(String message) {
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
    }

    @Override
    public void getSignMemberSuccess(String message) {
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        initMediaPlayer();//播放金币音效
        showToast("签到成功");

        // Refreshes the page but leaves isSignClickLoadAd as it was.
        mPresenter.getSignDate();
    }

    @Override
    public void getSignMemberFail(String message) {
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
    }

    /**
     * throttleFirst passes the first click and drops the others for 2 seconds; errors and
     * completion are ignored.
     */
    public void preventRepeatedClick(View v, View.OnClickListener listener) {
        RxView.clicks(v).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                listener.onClick(v);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 点击提示动画
     */
    private void showRepeatBtn() {
        // The hand first grows from 0 to 1.1 around its centre over 300 ms. When that ends, it
        // pulses between 0.8 and 1.5 every 750 ms, reversing without end until onDestroy cancels
        // enterAnim.
        enterAnim = new ScaleAnimation(0f, 1.1f, 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        enterAnim.setDuration(300);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                ScaleAnimation outAnim = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                outAnim.setDuration(750);
                outAnim.setRepeatMode(Animation.REVERSE);
                outAnim.setRepeatCount(Animation.INFINITE);
                if (img_hand != null) {
                    img_hand.setAnimation(outAnim);
                    img_hand.startAnimation(img_hand.getAnimation());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });
        if (img_hand != null) {
            img_hand.startAnimation(enterAnim);
        }

    }


    /**
     * Starts a load for medium code "1", "2", "5" or "6" through its loader; an empty or other
     * code loads nothing. The result arrives in the matching onAd...Show or onAd...Error callback.
     */
    private void loadAdAll(String type, String sdkId) {

        Log.e("---------------加载", type);
        if (!TextUtils.isEmpty(type)) {

            if (type.equals("1")) {
                //穿山甲
                advertise_chuan.loadAd(this, sdkId);

            } else if (type.equals("2")) {
                //优量汇
                advertise_you.loadAd(this, sdkId);

            } else if (type.equals("5")) {
                //百度
                advertise_bai.loadAd(this, sdkId);

            } else if (type.equals("6")) {
                //快手
                advertise_kuai.loadAd(this, sdkId);

            }
        }

    }

    /**
     * Shows the primary ad for the given medium when it has loaded; otherwise it shows the waiting
     * toast and leaves the dialog open so the user can tap again.
     */
    private void showAll(String type) {
        Log.e("-----------显示平台", type);
        if (type.equals("1")) {

            // The field is cleared after showing, so a second tap cannot replay the same ad.
            if (mttRewardVideoAd != null) {
                closeDialog();
                //展示广告，并传入广告展示的场景
                mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                mttRewardVideoAd = null;
                click_num = 0;

            } else {
                showToast(getResources().getString(R.string.box_msg));

            }
        } else if (type.equals("2")) {

            // This ad object is kept after showing, so hasShown stops it from being shown again.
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

        } else if (type.equals("5")) {

            if (mRewardVideoAd != null) {

                // This branch uses dismissNoDialog, which leaves click_num as it is. Both settings
                // default to false when unset.
                dismissNoDialog();
                boolean showDialogOnSkip = AdSettingHelper.getInstance().getBooleanFromSetting(
                        "reward_show_dialog", false);
                mRewardVideoAd.setShowDialogOnSkip(showDialogOnSkip);
                boolean useRewardCountdown = AdSettingHelper.getInstance().getBooleanFromSetting(
                        "reward_show_countdown", false);
                mRewardVideoAd.setUseRewardCountdown(useRewardCountdown);
                mRewardVideoAd.show();
                click_num = 0;

            } else {
                showToast(getResources().getString(R.string.box_msg));

            }


        } else if (type.equals("6")) {

            // Besides being non-null, the ad must still report isAdEnable.
            if (mRewardVideoAd_ks != null && mRewardVideoAd_ks.isAdEnable()) {
                closeDialog();
                mRewardVideoAd_ks.showRewardVideoAd(this, videoPlayConfig_video);
                click_num = 0;

            } else {
                showToast(getResources().getString(R.string.box_msg));

            }


        }


    }

    /**
     * Starts the backup load when AdConstants.ad_bei_open is "1" and a backup config exists. It
     * takes the first entry whose medium differs from sign_platform; for example, with
     * sign_platform "1" and backup mediums "1","2" it loads "2".
     */
    private void loadBeiAd() {
        open_bei = AdConstants.ad_bei_open;
        if (!TextUtils.isEmpty(open_bei) && open_bei.equals("1") && adverBean_bei != null) {
            show_bei = true;//是否有备用广告
            // When every entry matches sign_platform, bei_type keeps its previous value, so no
            // backup may load even though show_bei is now true.
            for (int i = 0; i < adverBean_bei.getAdV3Dto().size(); i++) {//排除当前平台的广告
                if (!adverBean_bei.getAdV3Dto().get(i).getMedium().equals(sign_platform)) {
                    bei_type = adverBean_bei.getAdV3Dto().get(i).getMedium();
                    bei_sdkid = adverBean_bei.getAdV3Dto().get(i).getSdkId();
                    adNo = adverBean_bei.getAdV3Dto().get(i).getAdNo();
                    break;
                }
            }

            Log.e("-----------加载备用平台", "" + bei_type);
            // The backup load uses the same loaders as the primary, so a loaded backup fills the
            // same fields that showAll reads.
            if (!TextUtils.isEmpty(bei_type)) {
                if (bei_type.equals("1")) {
                    //穿山甲
                    advertise_chuan.loadAd(this, bei_sdkid);
                } else if (bei_type.equals("2")) {
                    //优量汇
                    advertise_you.loadAd(this, bei_sdkid);
                } else if (bei_type.equals("5")) {
                    //百度
                    advertise_bai.loadAd(this, bei_sdkid);
                } else if (bei_type.equals("6")) {
                    //快手
                    advertise_kuai.loadAd(this, bei_sdkid);
                }
            }
        }


    }

    /**
     * Mirrors showAll for the backup medium: it shows the ad and clears show_bei, or reports a
     * backup failure once and closes the dialog, or else shows the waiting toast.
     */
    private void showBeiAd() {//显示备用广告

        if (!TextUtils.isEmpty(bei_type) && bei_type.equals("1")) {
            Log.e("-----------显示备用平台", bei_type);
            if (show_bei && mttRewardVideoAd != null) {
                show_bei = false;
                closeDialog();
                //展示广告，并传入广告展示的场景
                mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                mttRewardVideoAd = null;
                click_num = 0;
            } else {
                if (ad_bei_chuan_load_fail) {
                    ad_bei_chuan_load_fail = false;
                    closeDialog();
                    showToast(getResources().getString(R.string.show_msg_open));
                } else {
                    showToast(getResources().getString(R.string.box_msg));

                }
            }
        } else {

            if (bei_type.equals("2")) {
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
            } else if (bei_type.equals("5")) {
                if (show_bei && mRewardVideoAd != null) {
                    show_bei = false;
                    dismissNoDialog();
                    boolean showDialogOnSkip = AdSettingHelper.getInstance().getBooleanFromSetting(
                            "reward_show_dialog", false);
                    mRewardVideoAd.setShowDialogOnSkip(showDialogOnSkip);
                    boolean useRewardCountdown = AdSettingHelper.getInstance().getBooleanFromSetting(
                            "reward_show_countdown", false);
                    mRewardVideoAd.setUseRewardCountdown(useRewardCountdown);
                    mRewardVideoAd.show();
                    click_num = 0;
                } else {
                    if (ad_bei_bai_load_fail) {
                        ad_bei_bai_load_fail = false;
                        dismissNoDialog();
                        showToast(getResources().getString(R.string.show_msg_open));
                    } else {
                        showToast(getResources().getString(R.string.box_msg));
                    }
                }
            } else if (bei_type.equals("6")) {
                if (show_bei && mRewardVideoAd_ks != null && mRewardVideoAd_ks.isAdEnable()) {
                    show_bei = false;
                    closeDialog();
                    mRewardVideoAd_ks.showRewardVideoAd(this, videoPlayConfig_video);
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


    }

    /**
     * Unlike dismissNoDialog, this also resets the tap count, but only if the dialog was showing.
     */
    private void closeDialog() {
        if (noDialog != null && noDialog.isShowing()) {
            click_num = 0;
            noDialog.dismiss();
        }
    }

    /**
     * Only the first failure starts a backup load. While show_bei is true, failures only set the
     * flags that showBeiAd and the dialog button read.
     */
    private void adErrorAction() {//第一次加载出错，加载备用广告
        if (!show_bei) {
            loadBeiAd();
        }
    }

    //关闭广告
    private void closeAd() {
        // Close handler for the non-bidding ads. Unlike adClose, it reports with adNo reset from
        // XUtils.getOpenVideoMonId, and it neither closes the dialog nor posts the task event.
        initMediaPlayer();
        if (mPresenter != null) {
            mPresenter.getLookVideo();
            adNo = XUtils.getOpenVideoMonId();
            active_str = "4";
            Log.e("------------------", "请求行为检测广告");
            mPresenter.collectAction();
        }
    }

    /**
     * The loader calls this once its ad is ready, so the field then holds a loaded ad that showAll
     * or showBeiAd can display.
     */
    @Override
    public void onAdChuanShow(TTRewardVideoAd mttRewardVideoAd) {
        if (mttRewardVideoAd != null) {
            this.mttRewardVideoAd = mttRewardVideoAd;
        }
    }

    @Override
    public void onAdChuanClose() {
        Log.e("------------------", "onAdChuanClose");
        closeAd();
    }

    @Override
    public void onAdChuanError(String msg) {
        Log.e("------------------", "onAdChuanError" + msg);
        // While a backup is active, this error is counted as a backup failure for the dialog
        // button; otherwise it triggers the single backup load.
        if (show_bei) {// 1穿山甲
            show_bei_msg = true;
            ad_bei_chuan_load_fail = true;
        }
        adErrorAction();
    }

    @Override
    public void onAdKuaiShow(KsRewardVideoAd mRewardVideoAd, KsVideoPlayConfig videoPlayConfig) {
        // Ads that no longer report isAdEnable are not stored, so the dialog keeps showing the
        // waiting toast.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {

            this.mRewardVideoAd_ks = mRewardVideoAd;
            this.videoPlayConfig_video = videoPlayConfig;

        }
    }

    @Override
    public void onAdKuaiClose() {
        Log.e("------------------", "onAdKuaiClose");
        closeAd();

    }

    @Override
    public void onAdKuaiError(String msg) {
        Log.e("------------------", "onAdKuaiError" + msg);
        if (show_bei) {// 6快手
            show_bei_msg = true;
            ad_bei_kuai_load_fail = true;
        }
        adErrorAction();

    }

    @Override
    public void onAdYouShow(RewardVideoAD mRewardVideoAD) {//优量汇
        if (mRewardVideoAD != null) {
            this.mRewardVideoAD = mRewardVideoAD;

        }

    }

    @Override
    public void onAdYouClose() {
        Log.e("------------------", "onAdYouClose");
        closeAd();
    }


    /**
     * Cache notices are ignored; the stored ad from onAdYouShow is what decides whether it can be
     * shown.
     */
    @Override
    public void onAdYouCache(boolean isCache) {

    }

    @Override
    public void onAdYouError(String msg) {
        // Same failure handling as the other media, marked with its own backup flag.
        if (show_bei) {//2优量汇
            show_bei_msg = true;
            ad_bei_you_load_fail = true;
        }
        adErrorAction();
    }

    @Override
    public void onAdBaiShow(RewardVideoAd mRewardVideoAd) {//百度
        if (mRewardVideoAd != null) {
            this.mRewardVideoAd = mRewardVideoAd;

        }

    }

    @Override
    public void onAdBaiClose() {
        closeAd();
    }


    @Override
    public void onAdBaiError(String msg) {
        // Same failure handling as the other media, marked with its own backup flag.
        if (show_bei) {//5百度
            show_bei_msg = true;
            ad_bei_bai_load_fail = true;
        }
        Log.e("------------------", "onAdBaiClose" + msg);
        adErrorAction();
    }


    /**
     * Results of collectAction and the remaining view callbacks need no handling on this screen.
     */
    @Override
    public void getCollectFail(String message) {

    }

    @Override
    public void getCollectSuccess(NullBean nullBean) {

    }

    @Override
    public void showLogoutView() {

    }

    @Override
    public void ondisClick() {

    }

    @Override
    public void showLoading(String message, boolean showDialog) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onAdGMRewardedAdShow(AdRewardManager mAdRewardManagerWeb, Activity activity) {
        // Marks the bidding ad as ready and keeps its manager for showRewardAd.
        loadBidRewardChuan = true;
        this.mAdRewardManagerWeb = mAdRewardManagerWeb;
    }

    @Override
    public void onAdGMRewardedAdClose() {
        // The ready flag is cleared before reporting, so the old ad is not offered again.
        loadBidRewardChuan = false;
        adClose();
    }

    @Override
    public void onAdGMRewardedAdError(String msg) {
        // The dialog button reads this flag, shows a toast and resets it.
        loadBidRewardChuanFail = true;
    }


    /**
     * Bidding ad for bidMediumId "2". It is nulled after it is shown or fails to load, so the next
     * preload builds a new one.
     */
    private RewardVideoAD priceMrewardVideoAD;

    /**
     * Returns the existing ad if one is held; otherwise it builds one for sdkId with the listener,
     * feedback listener, verification options and load params below, and keeps cpm for the win
     * report. The caller still has to call loadAD.
     */
    protected RewardVideoAD getRewardVideoAD(String sdkId, int cpm) {
        if (priceMrewardVideoAD == null) {
            priceMrewardVideoAD = new RewardVideoAD(this,
                    sdkId,
                    new RewardVideoADListener() {

                        @Override
                        public void onADLoad() {  // 拉取成功回调

                            // The logged details depend on getRewardAdType, 0 or 1.
                            if (priceMrewardVideoAD.getRewardAdType() == 0) {
                                Log.e("----------------", "eCPMLevel = " + priceMrewardVideoAD.getECPMLevel() + ", ECPM: " + priceMrewardVideoAD.getECPM() + " ,video duration = " + priceMrewardVideoAD.getVideoDuration() + ", testExtraInfo:" + priceMrewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + priceMrewardVideoAD.getAdNetWorkName());
                            } else if (priceMrewardVideoAD.getRewardAdType() == 1) {
                                Log.d(TAG, "eCPMLevel = " + priceMrewardVideoAD.getECPMLevel() + ", ECPM: " + priceMrewardVideoAD.getECPM() + ", testExtraInfo:" + priceMrewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + priceMrewardVideoAD.getExtraInfo().get("request_id"));
                            }
                            // Ready is marked before the win is reported, so the dialog button can
                            // show the ad as soon as this callback returns.
                            huanCunSuccess = true;
                            reportBiddingResult(priceMrewardVideoAD, cpm);
                        }

                        @Override
                        public void onADExpose() {

                        }


                        @Override
                        public void onADClose() { // 广告关闭,要注意这个接口是在close的时候回调的
                            adClose();
                        }

                        @Override
                        public void onADClick() { // 广告被点击
                        }

                        @Override
                        public void onError(AdError adError) {  // 拉取失败回调
                            Log.e("----------------", "onError, adError=" + String.format(Locale.getDefault(),
                                    "onError, error code: %d, error msg: %s",
                                    adError.getErrorCode(), adError.getErrorMsg()));

                            // The failed ad is dropped, so the next preload builds a new instance,
                            // and the flag makes the next dialog tap end with a toast.
                            priceMrewardVideoAD = null;
                            loadPriceVideo = true;
                        }


                        @Override
                        public void onADShow() { // 视频广告播放
                        }

                        @Override
                        public void onReward(Map<String, Object> map) {
                        }

                        @Override
                        public void onVideoCached() {
                            //视频素材缓存成功，可在此回调后进行广告展示
                        }

                        @Override
                        public void onVideoComplete() {

                        }
                    }, true);

            //如果需要监听用户不喜欢广告事件，可在VideoAD回调接口返回之前调用setNegativeFeedbackListener
            priceMrewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {

                @Override
                public void onComplainSuccess() {
                    Log.i(TAG, "onComplainSuccess");
                }
            });

            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setCustomData("APP's custom data") //设置服务端验证的自定义信息
                    .setUserId("APP's user id for server verify") //设置服务端验证的用户信息.
                    .build();
            priceMrewardVideoAD.setServerSideVerificationOptions(options);

            priceMrewardVideoAD.setLoadAdParams(DemoUtil.getLoadAdParams("reward_video"));
        }

        return priceMrewardVideoAD;
    }

    /**
     * Always reports win or loss through DemoBiddingC2SUtils; the bid price is set on the ad only
     * when DemoUtil.isNeedSetBidECPM is true.
     */
    private void reportBiddingResult(RewardVideoAD ad, int cpm) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(ad);
        if (DemoUtil.isNeedSetBidECPM()) {
            // 若使用的是聚合sdk并且内部支持优量汇sdk，则需要向优量汇转发竞胜信息
            ad.setBidECPM(cpm);
        }
    }

    /**
     * NoAdDialog's button closes the dialog if it is still showing and opens the membership
     * screen.
     */
    @Override
    public void onContinueClick() {
        if (noAdDialog != null && noAdDialog.isShowing()) {
            noAdDialog.dismiss();
        }
        startActivity(new Intent(this, MemberActivity.class));

    }
}
