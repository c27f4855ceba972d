/*
 * Drives the login, password and settings screens in Robolectric and checks each outcome on the
 * server through ApiService. Each test builds an activity with optional string extras, types into
 * its fields and clicks its buttons. It then waits, with the inherited waitFor and waitForToast,
 * until the screen finishes or a toast shows, and asks the server what changed. Tests that count
 * events register this instance on the default EventBus; onUpdate bumps updates and the @After
 * step unregisters it. loginNewUser and userPhone come from AppTestBase and give a signed-in fresh
 * account.
 */
package com.dalmelor.news.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.dalmelor.news.AppTestBase;
import com.dalmelor.news.R;
import com.dalmelor.news.api.ApiRetrofit;
import com.dalmelor.news.api.ApiService;
import com.dalmelor.news.base.App;
import com.dalmelor.news.bean.LoginByUserNameBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.config.EventMessageObj;
import com.dalmelor.news.mvp.ui.login.LoginByCodeActivity;
import com.dalmelor.news.mvp.ui.login.LoginByPhoneActivity;
import com.dalmelor.news.mvp.ui.login.LoginByPwdActivity;
import com.dalmelor.news.utils.MD5Utils;
import com.dalmelor.news.utils.XUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ReplacementServer;

/** The login and account screens through presenters, service and the replacement server. */
public class LoginAndAccountTest extends AppTestBase {

    /**
     * Number of EventUpdateMyAll events received while this instance is registered; JUnit makes a
     * new instance per test, so each test starts from 0.
     */
    public int updates;

    @Subscribe
    public void onUpdate(EventMessageObj.EventUpdateMyAll event) {
        updates++;
    }

    /**
     * Runs after every test, including those that never registered, so the process-wide default
     * bus does not keep delivering to an old test instance.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Extras come in key, value pairs: open(X.class, "updateMy", "1") puts one string extra, so an
     * odd count would index past the array. setup() takes the activity through create, start and
     * resume before it is returned.
     */
    private static <A extends Activity> A open(Class<A> screen, String... extra) {
        Intent intent = new Intent(App.getInstance(), screen);
        for (int i = 0; i < extra.length; i += 2) {
            intent.putExtra(extra[i], extra[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Pops the next start request from the shadow's queue, so two calls in a row read two
     * different starts; the caller expects one to have been made.
     */
    private static String nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static ApiService api() {
        return ApiRetrofit.getApiService();
    }

    @Test
    public void oneClickLoginWithTheSimNumberUpdatesAndCloses() {
        EventBus.getDefault().register(this);
        // The permission and the line number together give the one-click screen a SIM number to
        // log in with.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String phone = newPhone();
        shadowOf((TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
        // With updateMy set to "1", the test expects exactly one update event once the screen
        // closes.
        LoginByPhoneActivity a = open(LoginByPhoneActivity.class, "updateMy", "1");
        click(a, R.id.btn_login_phone);
        waitFor(a::isFinishing);
        assertEquals(1, updates);
        assertEquals(phone, api().getUserInfo().blockingFirst().getResult().getMobile());
    }

    @Test
    public void smsCodeLoginMakesANewUserAndOpensMain() {
        String phone = newPhone();
        LoginByCodeActivity a = open(LoginByCodeActivity.class);
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_send_code);
        // The code is sent asynchronously, so the test polls until the server has recorded one for
        // this phone.
        waitFor(() -> ReplacementServer.lastSmsCode(phone) != null);
        type(a, R.id.et_code, ReplacementServer.lastSmsCode(phone));
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(a));
        assertEquals(phone, api().getUserInfo().blockingFirst().getResult().getMobile());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        String phone = newPhone();
        LoginByCodeActivity a = open(LoginByCodeActivity.class);
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_send_code);
        waitFor(() -> ReplacementServer.lastSmsCode(phone) != null);
        // Appending "0" can never match the issued code: "1234" becomes "12340".
        type(a, R.id.et_code, ReplacementServer.lastSmsCode(phone) + "0");
        click(a, R.id.btn_login);
        waitForToast("验证码错误");
        assertEquals(false, a.isFinishing());
    }

    @Test
    public void passwordLoginWithASeededUserOpensMain() {
        LoginByPwdActivity a = open(LoginByPwdActivity.class);
        type(a, R.id.et_user_name, "13800000002");
        type(a, R.id.et_password, "walk2024");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(a));
        assertEquals("13800000002", api().getUserInfo().blockingFirst().getResult().getMobile());
    }

    @Test
    public void setPasswordWithTheSmsCodeThenItLogsIn() {
        loginNewUser();
        SetPasswordActivity a = open(SetPasswordActivity.class, "mobile", userPhone);
        click(a, R.id.tv_send_code);
        waitFor(() -> ReplacementServer.lastSmsCode(userPhone) != null);
        type(a, R.id.et_code, ReplacementServer.lastSmsCode(userPhone));
        type(a, R.id.et_password, "pw-5678");
        type(a, R.id.et_password_again, "pw-5678");
        click(a, R.id.btn_sure);
        waitFor(a::isFinishing);
        // Proves the new password by logging in directly; phone and password are each passed
        // through StringToBase64 twice, and code 200 is the accepted answer.
        LoginByUserNameBean bean = new LoginByUserNameBean();
        bean.setMobile(MD5Utils.StringToBase64(MD5Utils.StringToBase64(userPhone)));
        bean.setPassword(MD5Utils.StringToBase64(MD5Utils.StringToBase64("pw-5678")));
        assertEquals(200, api().loginUserName(bean).blockingFirst().getCode());
    }

    @Test
    public void settingsShowTheUserUploadStepsOpenScreensAndLogOut() {
        loginNewUser();
        // The stored step count is "4321" and todayTime is the server's own date, so local and
        // server days agree when the upload runs.
        XUtils.setSP("userstep", "4321");
        XUtils.setSP("todayTime", api().getDate().blockingFirst().getResult());
        SetActivity a = open(SetActivity.class);
        // User info has arrived once the shown number ends with the phone's digits from index 7
        // on.
        waitFor(() -> text(a, R.id.tv_mobile).endsWith(userPhone.substring(7)));
        click(a, R.id.tv_upload_step);
        waitForToast("步数上传成功");
        assertEquals("4321", api().getUserStepInfo().blockingFirst().getResult().getStep());
        click(a, R.id.tv_set_password);
        Intent password = shadowOf(a).getNextStartedActivity();
        assertEquals(userPhone, password.getStringExtra("mobile"));
        click(a, R.id.tv_user_info);
        assertEquals(UserInfoActivity.class.getName(), nextStarted(a));
        click(a, R.id.btn_logout);
        waitFor(a::isFinishing);
        assertEquals("", XUtils.getToken());
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("updateMy"));
    }

    @Test
    public void settingsClosedBeforeTheUserInfoArrivesLetTheAnswerGo() {
        loginNewUser();
        // The io scheduler is replaced so no request runs until triggerActions, which lets the
        // screen be destroyed before any answer exists.
        TestScheduler io = new TestScheduler();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Errors RxJava cannot deliver go to crashes instead of the default handler, so an answer
        // reaching a dead screen shows up in the assertion.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The whole lifecycle, through destroy, ends before any queued io work is released.
            Robolectric.buildActivity(SetActivity.class).setup().pause().stop().destroy();
            io.triggerActions();
            // Delivers whatever the io work posted back to the main thread.
            ShadowLooper.idleMainLooper();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // The hooks are global; reset keeps them from reaching later tests even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void profileEditsAndAvatarUploadReachTheServer() throws Exception {
        EventBus.getDefault().register(this);
        loginNewUser();
        UserInfoActivity a = open(UserInfoActivity.class);
        click(a, R.id.iv_head);
        File picked = new File(a.getCacheDir(), "picked.png");
        // A few bytes starting like a PNG header are enough for the picked file.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Answers the picker the avatar click started, handing back the file's URI as if the user
        // chose it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        waitForToast("头像已更新");
        type(a, R.id.et_nick_name, "快走的阿文");
        click(a, R.id.rb_female);
        type(a, R.id.et_birthday, "1995-03-08");
        type(a, R.id.et_signature, "日行万步");
        click(a, R.id.btn_save);
        waitFor(a::isFinishing);
        UserInfo info = api().getUserInfo().blockingFirst().getResult();
        assertEquals("快走的阿文", info.getNickName());
        assertNotEquals("", info.getHeadPhoto());
        // Two update events in all across the avatar upload and the profile save.
        assertEquals(2, updates);
    }
}
