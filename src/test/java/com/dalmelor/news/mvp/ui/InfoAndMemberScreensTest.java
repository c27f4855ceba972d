/*
 * Builds the about, contact, web page, membership and step history screens with Robolectric
 * against the replacement server. Each test checks what a screen shows once the server has
 * answered, polling the main looper through waitFor. A test that needs a user logs a new one in
 * first, so the screen uses that user's stored token and shows that user's phone number.
 */
package com.dalmelor.news.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.dalmelor.news.AppTestBase;
import com.dalmelor.news.R;
import com.dalmelor.news.api.ApiRetrofit;
import com.dalmelor.news.bean.SaveStepBean;
import com.dalmelor.news.config.AppConfig;
import com.dalmelor.news.utils.X5WebView;
import com.dalmelor.news.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;

import server.ReplacementServer;

/** About, contact, web page, membership and step-history screens against the replacement server. */
public class InfoAndMemberScreensTest extends AppTestBase {

    @Test
    public void aboutShowsNameAndVersion() {
        AboutMeActivity a = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        assertEquals("达美乐步", text(a, R.id.tv_app_name));
        assertEquals("版本 1.0", text(a, R.id.tv_version));
    }

    @Test
    public void contactShowsQqAndPhoneAndSendsOptions() {
        loginNewUser();
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Waits for both the user's phone and the QQ number from the server, so the screen has
        // loaded before the click.
        waitFor(() -> text(a, R.id.et_phone).equals(userPhone) && text(a, R.id.tv_qq).endsWith("800061234"));
        a.findViewById(R.id.btn_send).performClick();
        // An empty suggestion is refused with a toast before anything is sent.
        waitForToast("请填写您的意见或建议");
        ((EditText) a.findViewById(R.id.et_options)).setText("希望增加夜间模式");
        ((EditText) a.findViewById(R.id.et_name)).setText("小王");
        a.findViewById(R.id.btn_send).performClick();
        waitForToast("提交成功，感谢您的反馈");
        // A successful send clears the suggestion field.
        assertEquals("", text(a, R.id.et_options));
    }

    @Test
    public void webPagesLoadTheUrlWithTheirTitle() {
        String url = AppConfig.SERVER_ADDRESS_FORMAL_WEBVIEW + "#/signGuide";
        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class,
                new Intent().putExtra("img_url", url).putExtra("title_name", "签到指引")).setup().get();
        assertEquals("签到指引", text(a, R.id.tv_title));
        // The web view received the img_url extra unchanged, fragment included.
        assertEquals(url, ((X5WebView) a.findViewById(R.id.webview)).getUrl());
        a.findViewById(R.id.tv_back).performClick();
        assertTrue(a.isFinishing());
        // WebViewDalmelorActivity is a WebviewActivity; without a title_name extra its title stays
        // empty.
        WebviewActivity d = Robolectric.buildActivity(WebViewDalmelorActivity.class,
                new Intent().putExtra("img_url", url)).setup().get();
        assertEquals("", text(d, R.id.tv_title));
        assertEquals(url, ((X5WebView) d.findViewById(R.id.webview)).getUrl());
    }

    @Test
    public void memberPaysThroughWeChatAndTheCallbackRefreshesOrders() {
        loginNewUser();
        ActivityController<MemberActivity> c = Robolectric.buildActivity(MemberActivity.class).setup();
        MemberActivity a = c.get();
        ListView plans = a.findViewById(R.id.lv_plans);
        // Waits for the three plans and the user's phone, both of which come from the server.
        waitFor(() -> plans.getCount() == 3 && text(a, R.id.tv_user).equals(userPhone));
        // A plan row holds the name, the price with two decimals and the length in days.
        assertEquals("月度会员 ¥9.90 30天", plans.getItemAtPosition(0));
        a.findViewById(R.id.btn_wx).performClick();
        // Tapping WeChat pay creates an unpaid order on the server, listed with its number first.
        waitFor(() -> text(a, R.id.tv_orders).endsWith("月度会员 未支付"));
        // WeChat pay could not be opened, so only the toast tells the user.
        assertEquals("未能打开微信支付", ShadowToast.getTextOfLatestToast());

        // The provider's notice, then WeChat's pay result as the SDK delivers it.
        ReplacementServer.markPaid(text(a, R.id.tv_orders).split(" ")[0]);
        // Packs an empty PayResp into a bundle carrying the token that handleIntent looks for, so
        // WXPayEntryActivity accepts the bundle as WeChat's reply.
        PayResp resp = new PayResp();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = a.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Starts WXPayEntryActivity from the membership screen. Robolectric records the start
        // instead of launching it, which is why the next line can take the intent.
        MMessageActV2.send(a, args);
        Intent fromWx = shadowOf(a).getNextStartedActivity();
        // Setting up the entry screen runs handleIntent and onResp, which starts MemberActivity.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWx).setup().get();
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), back.getComponent().getClassName());
        // Hands the intent to the existing screen, as CLEAR_TOP with SINGLE_TOP would, and that
        // screen reloads its orders.
        c.newIntent(back);
        // The order marked paid above now reads as paid.
        waitFor(() -> text(a, R.id.tv_orders).endsWith("月度会员 已支付"));
    }

    @Test
    public void unpaidAlipayOrderShowsTheServersRefusal() {
        loginNewUser();
        MemberActivity a = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // Waits for the plans from the server before tapping.
        waitFor(() -> ((ListView) a.findViewById(R.id.lv_plans)).getCount() == 3);
        // The Alipay SDK refuses a call within 3 s of its last one or of the clock's start (5000)
        // before reaching its gateway; Robolectric's clock stands still here, so it never goes out.
        assertTrue(SystemClock.elapsedRealtime() < 3000);
        a.findViewById(R.id.btn_zfb).performClick();
        // The server refuses to confirm the unpaid order.
        waitForToast("订单未支付");
        // The order stays listed as unpaid.
        waitFor(() -> text(a, R.id.tv_orders).endsWith("月度会员 未支付"));
    }

    @Test
    public void stepHistoryListsTheMonthsDays() {
        loginNewUser();
        SaveStepBean step = new SaveStepBean();
        step.setStep("4321");
        step.setCreateTime(LocalDate.now().toString());
        // Saves 4321 steps for today through the API, before the screen is built.
        assertEquals(200, ApiRetrofit.getApiService().saveStep(step).blockingFirst().getCode());
        ShowStepActivity a = Robolectric.buildActivity(ShowStepActivity.class).setup().get();
        ListView days = a.findViewById(R.id.lv_steps);
        // One saved day gives one row.
        waitFor(() -> days.getCount() == 1);
        // The header is the current month in yyyy-MM form.
        assertEquals(YearMonth.now().toString(), text(a, R.id.tv_month));
        // The streak counts today alone.
        assertEquals("连续1天", text(a, R.id.tv_continue_days));
        // The row joins the date and the step count.
        assertEquals(LocalDate.now() + " 4321步", days.getItemAtPosition(0));
    }
}
