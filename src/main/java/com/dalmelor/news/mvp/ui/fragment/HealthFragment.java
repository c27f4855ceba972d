/*
 * Hosts a web page from the app's server inside an embedded web view and lets that page call
 * native code through a JavaScript bridge. initView configures the view, loads the page with the
 * user's token, installs a navigation client and a file-chooser client, and reads the app's
 * version name. initData asks the presenter for user info, and its success or failure callback
 * dismisses the progress dialog. The navigation client records each started page in pageUrl, and
 * the bridge ignores any call unless that URL begins with the server address. A pending
 * file-chooser callback is held in a field until onActivityResult hands the picked file back to
 * the page, and bridge replies switch to the UI thread before running script.
 */
package com.dalmelor.news.mvp.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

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
import com.dalmelor.news.base.BaseMvpFragment;
import com.dalmelor.news.bean.RunStep;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.VersionCode;
import com.dalmelor.news.config.AppConfig;
import com.dalmelor.news.config.EventMessageObj;
import com.dalmelor.news.mvp.contract.HealthContract;
import com.dalmelor.news.mvp.presenter.HealthPresenter;
import com.dalmelor.news.mvp.ui.AboutMeActivity;
import com.dalmelor.news.mvp.ui.ContactUsActivity;
import com.dalmelor.news.mvp.ui.SetActivity;
import com.dalmelor.news.mvp.ui.SignInActivity;
import com.dalmelor.news.mvp.ui.WebViewDalmelorActivity;
import com.dalmelor.news.mvp.ui.login.LoginByPhoneActivity;
import com.dalmelor.news.utils.DialogUtil;
import com.dalmelor.news.utils.X5WebView;
import com.dalmelor.news.utils.XUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @desc 热榜
 */

public class HealthFragment extends BaseMvpFragment<HealthPresenter> implements HealthContract.View, View.OnClickListener {


    /**
     * Filled by the generated view binding after the layout is inflated, and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.webview_health)
    X5WebView webviews;

    /**
     * Request codes that let onActivityResult tell the two chooser paths apart: this one for
     * onShowFileChooser, the next for openFileChooser.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Single-Uri callback from openFileChooser, kept until onActivityResult delivers the pick and
     * then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-Uri callback from onShowFileChooser; at most one is pending, and a new chooser request
     * answers the old one with null first.
     */
    public ValueCallback<Uri[]> uploadMessage;//文件上传时的回调

    /**
     * Read once at construction; the bridge uses it to choose between loadUrl and
     * evaluateJavascript when replying to the page.
     */
    final int version = Build.VERSION.SDK_INT;
    /**
     * When true, the next history update clears the back stack and resets this flag, so the clear
     * happens only once.
     */
    private boolean isClear = false;//返回历史链接清除
    /**
     * Read in initView; the bridge sends step count and version replies only when it equals "1".
     */
    private String str_x5;//判断内核
    private String mobs;//手机号码
    /**
     * onHiddenChanged blanks the page only while this is true.
     */
    private boolean isFirst = false;//刷新
    private String clientVersion;
    /**
     * Volatile because onPageStarted writes it on the UI thread while bridge methods read it on
     * the JavaScript binder thread.
     */
    private volatile String pageUrl;//当前页面, 只有本应用的网页可以调用js接口

    public static HealthFragment getInstance() {
        return new HealthFragment();
    }


    @Override
    protected HealthPresenter createPresenter() {
        return new HealthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Renders the web view on a hardware layer.
        webviews.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSetting = webviews.getSettings();
        // Registered before loadUrl so the first page can already reach window.PCNWebInteration;
        // only methods annotated with @JavascriptInterface are exposed.
        webviews.addJavascriptInterface(new WebAppInterface(), "PCNWebInteration");//HTML5接口 调用
        webSetting.setJavaScriptEnabled(true);//是否允许与Js 进行交互，默认不允许
        // Dismissed in onPageFinished, or by the user-info callbacks from initData, which shows a
        // second dialog.
        DialogUtil.showDefaultMessageProgressDialog(getActivity());
        // The token travels after the hash, so the page's router reads it, for example the server
        // address followed by "#/?token=" and the stored token.
        webviews.loadUrl(AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW + "#/?token=" + XUtils.getToken());
        webviews.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page whose certificate fails validation is never shown.
                handler.cancel();// 证书校验失败时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false leaves a null URL to the web view's default handling.
                if (url == null) {
                    return false;
                }
                // Non-http schemes, such as a tel: link, go to another app through ACTION_VIEW; if
                // no app accepts it the exception is swallowed, and returning true keeps the web
                // view from trying to load it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(i);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    // Http and https links are reloaded by hand so each request carries the server
                    // address as Referer; returning true stops the view from loading the same URL
                    // a second time.
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Referer", AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW);
                    view.loadUrl(url, headers);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Set as soon as navigation starts, so a bridge call is checked against the page
                // now loading rather than the previous one.
                pageUrl = url;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // History is cleared here, after the new entry is recorded, so the page just
                // loaded becomes the only entry.
                if (isClear) {
                    webviews.clearHistory();
                    isClear = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The fragment may already be detached when loading ends, and then there is no
                // activity whose dialog could be dismissed.
                if (getActivity() != null) {
                    DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
                }

            }

        });

        webviews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                // Chooser path limited to images; the result returns to onActivityResult under
                // FILECHOOSER_RESULTCODE.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i,
                        "File Browser"), FILECHOOSER_RESULTCODE);
            }


            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Answering the earlier callback with null before replacing it ends that page
                // request instead of leaving it waiting.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's file input, such as its accepted types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // With no activity to pick files, the callback is dropped and false is
                    // returned, so the web view ends this chooser request itself.
                    uploadMessage = null;
                    Toast.makeText(getActivity(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

        });

        str_x5 = XUtils.getX5();
        try {
            // Version name as text; a null versionName would become the string "null". On lookup
            // failure clientVersion stays null and the 1042 reply is skipped.
            pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            clientVersion = "" + pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        // Dismissed by whichever of getUserInfoSuccess or getUserInfoFail the presenter calls.
        DialogUtil.showDefaultMessageProgressDialog(getActivity());
        mPresenter.userInfo();
    }

    //获取用户信息
    @Override
    public void getUserInfoSuccess(UserInfo result) {
        // The phone number is kept in mobs and also saved under the "mobile" preference key.
        mobs = result.getMobiles();
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
        XUtils.setSP("mobile", result.getMobiles());
    }

    @Override
    public void getUserInfoFail(String msg, int code) {
        // A failed lookup only closes the dialog; mobs keeps its previous value.
        DialogUtil.dismissProgressDialog(getActivity().getSupportFragmentManager());
    }


    /**
     * 点击返回上一页面而不是退出浏览器
     * 按钮点击事件
     */
    public boolean canGoBack() {
        // Reports whether the web view has an earlier entry, logging the answer.
        if (webviews.canGoBack()) {
            Log.e("---------------", "true");
            return true;
        } else {
            Log.e("---------------", "false");
            return false;
        }
    }


    //不使用缓存返回上一页面
    public void goback() {
        Log.e("---------------", "goback");
        if (webviews.canGoBack()) {
            Log.e("---------------", "canGoBack");
            // LOAD_NO_CACHE makes the previous page load again from the network; the setting stays
            // for later loads too.
            webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webviews.goBack();

        }
    }

    @Override
    public void onClick(View view) {
        // Back is taken only on the ll_back view and only when history exists; otherwise the click
        // does nothing.
        if (view.getId() == R.id.ll_back && webviews.canGoBack()) {
            webviews.goBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult turns the result code and intent into a Uri array, null on cancel; clearing
        // the callback afterwards lets the next chooser start fresh.
        if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null) {//网页选择的文件回传给网页
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            // The page receives null unless the result is RESULT_OK and data is present.
            mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
            mUploadMessage = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden with isFirst set, the page is blanked and its history dropped.
        if (hidden && isFirst) {
            webviews.loadUrl("");
            webviews.clearHistory();
            isFirst = true;
        }
    }


    /**
     * Filled in initView and used only to read the version name.
     */
    PackageInfo pi;//获取版本号

    /**
     * Bridge object the page calls by the name given in addJavascriptInterface; Android runs these
     * methods on a background thread, not the UI thread.
     */
    public class WebAppInterface {

        private Bitmap bmp;
        private String options_t;

        /**
         * @param type            unicode码（int）
         * @param paramsB64Base64 base64编码的数据
         * @param sign            签名
         */
        //注意：添加该类，在Android 4.2之后，只有加入@JavascriptInterface注解的类的public方法才可以被Javascript调用。
        @JavascriptInterface
        public void jsTunedupNativeWithTypeParamSign(String type, String paramsB64Base64, String sign) throws Exception {
            // Calls from any page whose URL does not start with the server address, or made before
            // a page has started, are ignored.
            if (pageUrl == null || !pageUrl.startsWith(AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW)) {
                return;
            }

            // type must be a decimal string; anything else throws NumberFormatException, which
            // leaves the method like every other exception here.
            switch (Integer.parseInt(type)) {
                case 1011:
                    //今日步数回传给网页
                    if (!TextUtils.isEmpty(XUtils.getUserTodayStep())) {
                        RunStep step = new RunStep();
                        step.setRunStep(XUtils.getUserTodayStep());
                        final String run_step = new Gson().toJson(step);
                        if (!TextUtils.isEmpty(str_x5) && str_x5.equals("1")) {
                            // The web view may only be touched on the UI thread, so the reply is
                            // posted there from the bridge thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (webviews != null) {
                                        // Below JELLY_BEAN_MR2 the script runs as a javascript:
                                        // URL; otherwise through evaluateJavascript, whose result
                                        // is ignored.
                                        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                            webviews.loadUrl("javascript:callBackStepCount('" + run_step + "')");
                                        } else {
                                            if (!TextUtils.isEmpty(run_step)) {
                                                webviews.evaluateJavascript("javascript:callBackStepCount('" + run_step + "')", new ValueCallback<String>() {
                                                    @Override
                                                    public void onReceiveValue(String value) {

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

                case 1035:
                    // An empty payload ends the call; otherwise it is decoded from Base64 and
                    // parsed, and malformed JSON throws JSONException.
                    if (TextUtils.isEmpty(paramsB64Base64)) {
                        return;
                    }
                    String options_1035 = new String(Base64.decode(paramsB64Base64, Base64.DEFAULT));
                    JSONObject jsonObject = new JSONObject(options_1035);
                    break;

                case 1038:
                    // The decoded JSON's "page" value picks the screen: "1" SignInActivity, "3"
                    // AboutMeActivity, "6" ContactUsActivity, "16" SetActivity, "17"
                    // LoginByPhoneActivity; any other value opens nothing, and a missing key
                    // throws.
                    String options_t = new String(Base64.decode(paramsB64Base64, Base64.DEFAULT));
                    JSONObject jsonObject_t = new JSONObject(options_t);
                    String type_t = jsonObject_t.getString("page");
                    if(!TextUtils.isEmpty(type_t)) {
                        if (type_t.equals("1")) {
                            //我的收益
                            startActivity(new Intent(getActivity(), SignInActivity.class));
                        }else if(type_t.equals("3")){
                            //关于我们
                            startActivity(new Intent(getActivity(), AboutMeActivity.class));
                        }else if(type_t.equals("6")){
                            //联系我们
                            startActivity(new Intent(getActivity(), ContactUsActivity.class));
                        }else if(type_t.equals("16")){
                            //设置
                            startActivity(new Intent(getActivity(), SetActivity.class));
                        }else if(type_t.equals("17")){
                            //授权登录
                            //登录
                            startActivity(new Intent(getActivity(), LoginByPhoneActivity.class));
                        }
                    }
                    break;

                case 1028:
                    // The payload must hold both "type" and "jumpUrl", or getString throws;
                    // jumpUrl is handed to whichever app handles ACTION_VIEW, and a missing
                    // handler is ignored.
                    String options_1028 = new String(Base64.decode(paramsB64Base64, Base64.DEFAULT));
                    JSONObject jsonObject_1028 = new JSONObject(options_1028);
                    String type_1028 = jsonObject_1028.getString("type");
                    String url = jsonObject_1028.getString("jumpUrl");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app can handle this url
                    }
                    break;

                case 1042:
                    //原生版本号回传给网页
                    if (!TextUtils.isEmpty(clientVersion)) {
                        final VersionCode code = new VersionCode();
                        code.setVersionCode(clientVersion);
                        final String version_json = new Gson().toJson(code);
                        if (!TextUtils.isEmpty(str_x5) && str_x5.equals("1")) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (webviews != null) {
                                        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                            webviews.loadUrl("javascript:nativeVersion('" + version_json + "')");
                                        } else {
                                            webviews.evaluateJavascript("javascript:nativeVersion('" + version_json + "')", new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String value) {

                                                }
                                            });

                                        }
                                    }
                                }
                            });
                        }
                    }
                    break;

                case 1045:
                     // The "page" value is handed to WebViewDalmelorActivity as the "img_url"
                     // extra; an empty value opens nothing.
                     String options_1045 = new String(Base64.decode(paramsB64Base64, Base64.DEFAULT));
                     JSONObject jsonObject_1045 = new JSONObject(options_1045);
                     String page = jsonObject_1045.getString("page");
                     if(!TextUtils.isEmpty(page)){
                         Intent intent_web = new Intent(getActivity(), WebViewDalmelorActivity.class);
                         intent_web.putExtra("img_url",page);
                         startActivity(intent_web);
                     }
                    break;

                case 1044:
                    // A "type" of "2" posts EventUpdateInfo(true) on the default EventBus; "1" and
                    // any other value do nothing beyond the log line.
                    String options_1044 = new String(Base64.decode(paramsB64Base64, Base64.DEFAULT));
                    JSONObject jsonObject_1044 = new JSONObject(options_1044);
                    String homeType = jsonObject_1044.getString("type");//1主页 2会员页面
                    Log.e("-----------------1044",homeType);
                    if(!TextUtils.isEmpty(homeType)){
                        if(homeType.equals("1")){
                            //主页不做处理
                        }else if(homeType.equals("2")){
                            EventBus.getDefault().post(new EventMessageObj.EventUpdateInfo(true));
                        }
                    }

                    break;

            }

        }

    }

}
