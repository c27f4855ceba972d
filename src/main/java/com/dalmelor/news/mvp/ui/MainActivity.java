/*
 * Hosts the app's main screen: one full-page web view showing the configured web address with the
 * stored token appended, and three bottom tabs that switch between fragments created on first use.
 * Pages from that address call into native code through a JavaScript bridge keyed by numeric
 * message types, and native code answers by running script functions in the page on the UI thread.
 * At start the presenter fetches the latest app version and the user info. A newer version leads
 * through a dialog, a storage permission request and, on Android 8.0+, the unknown-sources
 * settings page, before the update manager's notice dialog appears. The fields app_url,
 * app_content and app_isupdate carry the update details across those asynchronous callbacks.
 */
package com.dalmelor.news.mvp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.AppVersion;
import com.dalmelor.news.bean.RunStep;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.VersionCode;
import com.dalmelor.news.config.AppConfig;
import com.dalmelor.news.config.EventMessageObj;
import com.dalmelor.news.dialog.UpdateAppDialog;
import com.dalmelor.news.mvp.contract.MainContract;
import com.dalmelor.news.mvp.presenter.MainPresenter;
import com.dalmelor.news.mvp.ui.fragment.HealthFragment;
import com.dalmelor.news.mvp.ui.fragment.HomeFragment;
import com.dalmelor.news.mvp.ui.fragment.MyFragment;
import com.dalmelor.news.mvp.ui.login.LoginByPhoneActivity;
import com.dalmelor.news.utils.AppDownloadManager;
import com.dalmelor.news.utils.AppUtils;
import com.dalmelor.news.utils.DialogUtil;
import com.dalmelor.news.utils.StatusBarUtil;
import com.dalmelor.news.utils.UpdateManager;
import com.dalmelor.news.utils.X5WebView;
import com.dalmelor.news.utils.XUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The presenter's view callbacks for failures and loading have empty bodies, so those cases show
 * nothing on screen.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, View.OnClickListener {
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_health)
    LinearLayout ll_health;
    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    @BindView(R.id.img_main)
    ImageView img_main;
    @BindView(R.id.tv_main)
    TextView tv_main;
    @BindView(R.id.img_health)
    ImageView img_health;
    @BindView(R.id.tv_health)
    TextView tv_health;
    @BindView(R.id.img_my)
    ImageView img_my;
    @BindView(R.id.tv_my)
    TextView tv_my;

    /**
     * The single web view for the whole screen; the bridge, both clients and the reload event all
     * act on it.
     */
    @BindView(R.id.webview_home)
    X5WebView webviews;

    /**
     * Installed versionName, which stays null if the package lookup fails; the update check and
     * message 1042 read it.
     */
    private String clientVersion;
    /**
     * Read once in initView; message 1011 only answers the page when this equals "1".
     */
    private String str_x5;
    /**
     * Request code for the chooser used by newer engines; its result is handed back through
     * uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code for the older single-file chooser, answered through mUploadMessage.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    private UpdateManager updateManager;
    /**
     * 安卓8.0以上安装应用，请求权限
     */
    private final static int REQUEST_CODE_UNKNOWN_APP = 2001;
    /**
     * Static listener that onActivityResult notifies for request code 1 and for any code it does
     * not recognise; it is nulled in onDestroy.
     */
    public static AppDownloadManager.AndroidOInstallPermissionListener sListener;

    // 再点一次退出程序时间设置
    private static final int TIME_EXIT = 2000;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * is always outside the 2000 ms window.
     */
    private long mExitTime = 0;
    private Handler mHandler = new Handler();

    //1.权限
    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Missing storage permissions with their display labels; entries build up across calls and are
     * all requested together.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();
    /**
     * Update details saved so that the permission result and the return from settings can restart
     * the download flow with the same values.
     */
    private String app_url, app_content, app_isupdate;
    private boolean isClear = false;
    private boolean isFirst = false;
    /**
     * Volatile because onPageStarted writes it on the UI thread and the bridge reads it on its own
     * thread.
     */
    private volatile String pageUrl;//当前页面, 只有本应用的网页可以调用js接口
    PackageInfo pi;
    /**
     * SDK level compared with JELLY_BEAN_MR2 to choose between a javascript: URL and
     * evaluateJavascript.
     */
    final int version = Build.VERSION.SDK_INT;

    /**
     * Tab fragments, created on their first click and then kept so later clicks only hide and show
     * them.
     */
    private MyFragment myFragment;
    private HomeFragment homeFragment;
    private HealthFragment healthFragment;
    private UpdateAppDialog updateAppDialog;
    private String mobs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBar();
        // Paired with the unregister in onDestroy; without this, eventUpdatePay would never be
        // called.
        EventBus.getDefault().register(this);
        str_x5 = XUtils.getX5();
        ll_main.setOnClickListener(this);
        ll_health.setOnClickListener(this);
        ll_my.setOnClickListener(this);
        XUtils.getToken();
        updateManager = new UpdateManager(this);
        try {
            // versionName comes from the package manager; if the lookup fails, clientVersion stays
            // null.
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            clientVersion = "" + pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        webviews.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webviews.getSettings();
        //js交互
        webviews.addJavascriptInterface(new WebAppInterface(), "PCNWebInteration");
        //开启javascript
        webSettings.setJavaScriptEnabled(true);
        // The progress dialog stays up until onPageFinished dismisses it.
        DialogUtil.showDefaultMessageProgressDialog(this);
        // The bridge and JavaScript are set up before this first load so the start page can use
        // them; the token is passed in the URL fragment after "#/".
        webviews.loadUrl(AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW + "#/?token=" + XUtils.getToken());

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of continuing with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL falls back to the engine's default handling.
                if (url == null) return false;
                // http and https links stay inside this view and are reloaded with a Referer
                // header set to the configured web address; returning true stops the engine from
                // loading the same URL a second time.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW);
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                // Any other scheme, such as tel:, goes to whichever app handles ACTION_VIEW. If no
                // app does, the error is swallowed and the page stays where it is.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    // no app can handle this scheme
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Records the URL that the bridge compares with the configured address before it
                // handles any message.
                pageUrl = s;
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                // When isClear is set, history is cleared once after the next navigation is
                // recorded, and the flag is then reset so later pages build history again.
                if (isClear) {
                    webviews.clearHistory();

                    isClear = false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs for every finished page, not only the first one.
                DialogUtil.dismissProgressDialog(getSupportFragmentManager());
            }
        };
        webviews.setWebViewClient(webViewClient);
        webviews.setWebChromeClient(new WebChromeClient() {
            //For Android 5.0
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                // Any pending callback is answered with null first, so an earlier chooser request
                // is not left waiting when a new one starts.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePath;
                // The engine builds the picker intent from the page's accepted types; the chosen
                // files come back in onActivityResult under REQUEST_SELECT_FILE.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // Returning false after clearing uploadMessage signals that this code will not
                    // answer the callback.
                    uploadMessage = null;
                    Toast.makeText(MainActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            //For Android 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Path used by older engines. Only images are offered, and the single URI comes
                // back under FILECHOOSER_RESULTCODE.
                mUploadMessage = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

        });
    }

    @Override
    protected void initData() {
        // Both requests answer asynchronously, through getAppVersionSuccess and getUserInfoSuccess
        // or their fail counterparts.
        mPresenter.getAppVersion();
        mPresenter.userInfo();
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        // Applied only on Android 6.0+. With the default hooks below, the bar turns white with
        // dark icons; subclasses can override the three hooks to change this.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();

        //底部tab: 每个页面第一次点击时创建, 同时只显示一个
        if (i == R.id.ll_main && homeFragment == null) homeFragment = HomeFragment.getInstance();
        if (i == R.id.ll_health && healthFragment == null) healthFragment = HealthFragment.getInstance();
        if (i == R.id.ll_my && myFragment == null) myFragment = new MyFragment();
        // Only the three tab layouts have this listener, so the field picked here was filled just
        // above if it was empty.
        Fragment tab = i == R.id.ll_main ? homeFragment : i == R.id.ll_health ? healthFragment : myFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other existing tab is hidden in the same transaction, so exactly one tab is
        // visible after the commit.
        for (Fragment shown : new Fragment[]{homeFragment, healthFragment, myFragment}) {
            if (shown != null && shown != tab) transaction.hide(shown);
        }
        // A fragment is added to fl_tab only on its first selection; later selections just show
        // it, so its state is kept.
        if (!tab.isAdded()) transaction.add(R.id.fl_tab, tab);
        transaction.show(tab).commit();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with no web history, a press at t=10000 shows the toast and stores 10000,
            // and a press at t=11500 gives 1500 ≤ 2000, so the activity finishes. A press at
            // t=12500 instead would show the toast again.
            if (System.currentTimeMillis() - mExitTime > TIME_EXIT) {
                // While the web view has history, each back press goes back one page and never
                // starts the exit window.
                if (canGoBack()) {
                    goback();
                } else {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean canGoBack() {
        if (webviews.canGoBack()) {
            Log.e("---------------", "true");
            return true;
        } else {
            Log.e("---------------", "false");
            return false;
        }
    }

    public void goback() {
        Log.e("---------------", "goback");
        if (webviews.canGoBack()) {
            Log.e("---------------", "canGoBack");
            // Cache mode is switched to no-cache before going back and is not restored here, so it
            // also applies to later loads.
            webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            webviews.goBack();
        }
    }

    @Override
    public void getAppVersionSuccess(AppVersion bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getVersionNum())) {
            // Versions are compared as integers with the dots removed. For example, installed
            // "1.2.3" becomes 123, and a server "1.2.4" gives 124 > 123, so the dialog is shown;
            // an equal or smaller number returns early.
            int version = Integer.parseInt(clientVersion.replace(".", ""));

            if (Integer.parseInt(bean.getVersionNum().replace(".", "")) <= version) {
                return;
            }
            // Stored so the permission result and the return from settings can resume the flow
            // with the same details.
            app_url = bean.getVersionUrl();
            app_content = bean.getUpdateContent();
            app_isupdate = bean.getIsForceUpdate();
            updateAppDialog = new UpdateAppDialog(this, bean.getUpdateContent(), bean.getIsForceUpdate());
            updateAppDialog.show();
            updateAppDialog.setOnClickBottomListener(new UpdateAppDialog.OnClickBottomListener() {
                @Override
                public void onContinueClick() {
                    // Posted to the main-thread handler, so the check runs after the click
                    // callback returns.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Without storage permission, the flow pauses at the system prompt and
                            // continues in onRequestPermissionsResult; with it, initEvent starts
                            // the install checks.
                            if (!AppUtils.hasPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                requestPermissionsIfAboveM();
                            } else {
                                initEvent(bean.getVersionUrl(), bean.getUpdateContent(), bean.getIsForceUpdate());
                            }
                        }
                    });
                }

                @Override
                public void onCloseClick() {
                    updateAppDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void getAppVersionFail(String error, int errorCode) {
    }

    /**
     * 获取内存卡写入权限
     */
    private void requestPermissionsIfAboveM() {
        // Below Android 6.0 nothing is requested. Each missing permission is added to
        // permissionHintMap with its label, and all collected keys are requested under
        // REQUEST_CODE_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> map = new HashMap<>();
            map.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            Set<String> permissions = map.keySet();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, map.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                this.requestPermissions(permissionHintMap.keySet().toArray(new String[0]), REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    public void showLoading(String msg, boolean showLoading) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Bridge object exposed to pages as PCNWebInteration. Its methods run on a thread other than
     * the UI thread, so every web view call inside is posted through runOnUiThread.
     */
    public class WebAppInterface {

        /**
         * Holds the last decoded payload; each message that carries one overwrites it.
         */
        private String options_t;
        private Bitmap bmp;

        //type消息类型  param动态参数  sign签名
        @JavascriptInterface
        public void jsTunedupNativeWithTypeParamSign(String type, String param, String sign) throws Exception {
            // Messages are ignored unless the current page starts with the configured web address;
            // pageUrl is null before the first page starts.
            if (pageUrl == null || !pageUrl.startsWith(AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW)) {
                return;
            }

            // type must be a decimal number, or NumberFormatException leaves the method. Malformed
            // Base64, bad JSON and missing keys below also throw. Unknown numbers fall through the
            // switch with no effect.
            switch (Integer.parseInt(type)) {
                case 1011://原生调用h5
                    //传递运动步数
                    if (!TextUtils.isEmpty(XUtils.getUserTodayStep())) {
                        // Today's step count is wrapped in a RunStep, turned into JSON and passed
                        // in single quotes to the page's callBackStepCount function. This happens
                        // only when the step value is non-empty and the flag from XUtils.getX5
                        // equals "1".
                        RunStep runStep = new RunStep();
                        runStep.setRunStep(XUtils.getUserTodayStep());
                        String run_step = new Gson().toJson(runStep);
                        if(!TextUtils.isEmpty(str_x5)&&str_x5.equals("1")){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (webviews != null) {
                                        // Before JELLY_BEAN_MR2 the script runs through a
                                        // javascript: URL; otherwise evaluateJavascript runs it,
                                        // and the empty callback discards the return value.
                                        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                            webviews.loadUrl("javascript:callBackStepCount('" + run_step + "')");
                                        } else {
                                            if (!TextUtils.isEmpty(run_step)) {
                                                webviews.evaluateJavascript("javascript:callBackStepCount('" + run_step + "')", new ValueCallback<String>() {
                                                    @Override
                                                    public void onReceiveValue(String s) {
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                    break;
                case 1028://跳到指定app
                    //做一次base64解密
                    byte[] decoded28 = Base64.decode(param, Base64.DEFAULT);
                    // param is Base64 text of a JSON object. The bytes are turned into a string
                    // with the platform default charset, which is UTF-8 on Android.
                    options_t = new String(decoded28);

                    JSONObject jsonObject_1028 = new JSONObject(options_t);

                    String jumpType = jsonObject_1028.getString("type");
                    String jumpUrl = jsonObject_1028.getString("jumpUrl");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // jumpUrl opens in whichever app claims it as a browsable VIEW target; if no
                    // app does, nothing happens.
                    intent.setData(Uri.parse(jumpUrl));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app can handle this url
                    }
                    break;
                case 1034://登录
                    // Clears the stored token and mobile, opens the phone login screen with
                    // updateMy "1" and closes this screen, which matches what logoutSuccess does
                    // after a server logout.
                    XUtils.setSP("token", "");
                    XUtils.setSP("mobile", "");
                    Intent intentLogin = new Intent(MainActivity.this, LoginByPhoneActivity.class);
                    intentLogin.putExtra("updateMy", "1");
                    startActivity(intentLogin);
                    finish();
                    break;
                case 1035:
                    if (TextUtils.isEmpty(param)) {
                        return;
                    }
                    //做一次base64解密
                    byte[] decoded35 = Base64.decode(param, Base64.DEFAULT);
                    options_t = new String(decoded35);

                    JSONObject obj = new JSONObject(options_t);
                    break;
                case 1037://退出登录
                    // Server logout; the reply arrives in logoutSuccess or logoutFail.
                    mPresenter.logout();

                    break;
                case 1038://跳转
                    //做一次base64解密
                    byte[] decoded38 = Base64.decode(param, Base64.DEFAULT);
                    options_t = new String(decoded38);
                    JSONObject options = new JSONObject(options_t);
                    // getString throws if "page" is absent, and an empty value returns early.
                    // Codes 1, 3, 6, 16 and 17 map to screens; for example, {"page":"16"} opens
                    // SetActivity. Any other code does nothing.
                    String types_t = options.getString("page");
                    if (TextUtils.isEmpty(types_t)) {
                        return;
                    }
                    if (types_t.equals("1")) {
                        startActivity(new Intent(MainActivity.this, SignInActivity.class));
                    } else if (types_t.equals("3")) {
                        startActivity(new Intent(MainActivity.this, AboutMeActivity.class));
                    } else if (types_t.equals("6")) {
                        startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
                    } else if (types_t.equals("16")) {
                        startActivity(new Intent(MainActivity.this, SetActivity.class));
                    } else if (types_t.equals("17")) {
                        startActivity(new Intent(MainActivity.this, LoginByPhoneActivity.class));
                    }
                    break;
                case 1042://版本号
                    if (!TextUtils.isEmpty(clientVersion)) {
                        // Serializes a VersionCode holding clientVersion and app market "3" and
                        // passes it to the page's nativeVersion function. Nothing is sent while
                        // clientVersion is null or empty.
                        final VersionCode versionCode = new VersionCode();
                        versionCode.setVersionCode(clientVersion);
                        versionCode.setAppMarket("3");
                        final String version_json = new Gson().toJson(versionCode);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (webviews != null) {
                                    if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        webviews.loadUrl("javascript:nativeVersion('" + version_json + "')");
                                    } else {
                                        webviews.evaluateJavascript("javascript:nativeVersion('" + version_json + "')", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String s) {
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 1044:
                    //做一次base64解密
                    byte[] decoded44 = Base64.decode(param, Base64.DEFAULT);
                    options_t = new String(decoded44);
                    JSONObject jsonObject_1044 = new JSONObject(options_t);
                    String types_type = jsonObject_1044.getString("type");

                    if (TextUtils.isEmpty(types_type)) {
                        return;
                    }
                    if (!types_type.equals("1")) {
                    } else if (types_type.equals("2")) {
                    }
                    break;
                case 1045:// 打开新webview
                    //做一次base64解密
                    byte[] decoded45 = Base64.decode(param, Base64.DEFAULT);
                    options_t = new String(decoded45);
                    JSONObject jsonObject_1045 = new JSONObject(options_t);
                    // The page value is passed to WebViewDalmelorActivity as the img_url extra; an
                    // empty value returns early.
                    String page = jsonObject_1045.getString("page");
                    if (TextUtils.isEmpty(page)) {
                        return;
                    }
                    Intent intentDalmelor = new Intent(MainActivity.this,WebViewDalmelorActivity.class);
                    intentDalmelor.putExtra("img_url",page);
                    startActivity(intentDalmelor);
                    break;
            }
        }
    }

    /***
     * 退出登录
     *
     * @param loginTag
     */
    @Override
    public void logoutSuccess(String loginTag) {
        // Ends a server logout: the stored token and mobile are cleared, the login screen opens
        // with updateMy "1", and this screen finishes.
        DialogUtil.dismissProgressDialog(getSupportFragmentManager());
        showToast("退出登录成功");
        XUtils.setSP("token","");
        XUtils.setSP("mobile", "");
        Intent intent = new Intent(MainActivity.this, LoginByPhoneActivity.class);
        intent.putExtra("updateMy", "1");
        startActivity(intent);
        finish();
    }

    @Override
    public void logoutFail(String error) {
    }

    @Override
    public void showLogoutView() {

    }

    /***
     * 获取用户信息
     *
     * @param userInfo
     */
    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Caches the user's mobile and id with XUtils.setSP so other screens can read them.
        XUtils.setSP("mobile", userInfo.getMobiles());
        XUtils.setSP("user_id", userInfo.getId());
    }

    @Override
    public void getUserInfoFail(String error, int errorCode) {

    }

    /**
     * Checks the storage permission again. If granted, downloadAPK runs. If it was refused and a
     * rationale is due, a toast asks the user to enable it. Otherwise, on Android 8.0+, the
     * unknown-sources settings page opens; below 8.0 nothing more happens.
     */
    private void initEvent(String versionUrl, String content, String isUpdate) {
        // 检查存储空间权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 检查是否拥有特定的权限
            // 当用户选择了拒绝此应用获取内存卡权限，并且选择了不再询问时，返回false，不会有弹框显示。
            if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity) mContext),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast("需要打开允许来自此来源，请去设置中开启此权限");
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    toInstallPermissionSettingIntent();
                }
            }
        } else {
            // 版本更新
            downloadAPK(versionUrl, content, isUpdate);
        }
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void toInstallPermissionSettingIntent() {
        // Opens this app's own entry on the install-unknown-apps settings page; the return lands
        // in onActivityResult under REQUEST_CODE_UNKNOWN_APP.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
    }

    /**
     * 版本更新
     *
     * @param versionUrl
     * @param content
     * @param isUpdate
     */
    private void downloadAPK(String versionUrl, String content, String isUpdate) {
        // The update dialog is closed before any settings page or notice dialog appears.
        if (updateAppDialog != null && updateAppDialog.isShowing()) {
            updateAppDialog.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                //跳转至允许安装未知来源设置页面
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
            } else {
                // With the permission, the update manager shows its notice dialog with the URL,
                // text and force flag; below 8.0 this happens directly.
                updateManager.showNoticeDialog(versionUrl, content, isUpdate);
            }
        } else {
            updateManager.showNoticeDialog(versionUrl, content, isUpdate);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results by request code; any code not listed here reports permissionFail to
        // sListener when one is set.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                if (RESULT_OK == resultCode) {
                    if (sListener != null) {
                        sListener.permissionSuccess();
                    }
                } else {
                    if (sListener != null) {
                        sListener.permissionFail();
                    }
                }
                break;
            case REQUEST_CODE_UNKNOWN_APP:
                downloadAPK(app_url, app_content, app_isupdate);
                break;
            case REQUEST_SELECT_FILE://网页选择的文件回传给网页
                if (uploadMessage != null) {
                    // parseResult yields null when the picker was cancelled; clearing the field
                    // means each chooser request is answered only once.
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    uploadMessage = null;
                }
                break;
            case FILECHOOSER_RESULTCODE:
                if (mUploadMessage != null) {
                    // Older path: passes the single picked URI, or null when the user cancelled or
                    // no data came back.
                    mUploadMessage.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
                    mUploadMessage = null;
                }
                break;
            default:
                if (sListener != null) {
                    sListener.permissionFail();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission requested under REQUEST_CODE_PERMISSION resumes the
        // update flow with the stored fields; a denial ends the flow without any message.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initEvent(app_url, app_content, app_isupdate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static listener so it no longer points at this activity, and removes the
        // EventBus registration made in initView.
        sListener = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired pause and resume calls let the analytics agent measure time spent on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdatePay(EventMessageObj.EventUpdateMyAll event) {
        // Runs on the main thread, as the subscription requires, and reloads the home page so the
        // URL carries the token XUtils holds at that moment.
        if (event.isUpdate()) {
            webviews.loadUrl(AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW + "#/?token=" + XUtils.getToken());
        }
    }
}
