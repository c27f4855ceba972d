/*
 * Tests SignInActivity: screen text, the week and month views, the balance, streak rewards, ad
 * videos, the backup ad and the rules and guide links. setUp routes RxJava's computation scheduler
 * to clicks, so the sign button's throttle only moves when a test advances it. It also gives
 * MediaPlayer fixed media info and logs in a fresh user; tearDown undoes the hooks and
 * ad_bei_open. Ad configs are built from the AD and SLOT templates and stored under startSign or
 * startBeiYong. Helpers wait for the screen's asynchronous text, count-up and dialogs.
 */
package com.dalmelor.news.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelor.news.AppTestBase;
import com.dalmelor.news.R;
import com.dalmelor.news.api.ApiRetrofit;
import com.dalmelor.news.dialog.ShowCancelDialog;
import com.dalmelor.news.dialog.SignRuleDialog;
import com.dalmelor.news.dialog.SignSuccessNoVideoDialog;
import com.dalmelor.news.mvp.ui.login.LoginByCodeActivity;
import com.dalmelor.news.utils.AdConstants;
import com.dalmelor.news.utils.XUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The daily sign-in screen against the replacement server, ads through the SDK stand-ins. */
public class SignInActivityTest extends AppTestBase {

    /**
     * Its one %s takes comma-joined SLOT entries inside the adV3Dto array.
     */
    private static final String AD = "{\"positionNo\":\"P202207080001\",\"mobileSystem\":\"2\",\"status\":\"1\","
            + "\"isRePlay\":\"1\",\"bidStatus\":\"0\",\"adV3Dto\":[%s]}";
    /**
     * Filled in order medium, sdkId, adNo: format(SLOT, "1", "887700002", "AD0004") gives one
     * video slot.
     */
    private static final String SLOT = "{\"medium\":\"%s\",\"sdkId\":\"%s\",\"adNo\":\"%s\"}";
    /**
     * Sign button text once today's sign-in is done.
     */
    private static final String DONE = "今日已签到，明天再来哦";

    /** Drives the sign button's 2 s throttle. */
    private final TestScheduler clicks = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clicks);
        // Every media source reports a 300 ms duration and no preparation delay, so video playback
        // can complete in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        loginNewUser();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        AdConstants.ad_bei_open = "0";
    }

    @Test
    public void opensWithMonthWeekBalanceAndStreakRewards() {
        SignInActivity a = open();
        assertEquals("立即签到", text(a, R.id.tv_sign));
        assertEquals("已连续签到0天", text(a, R.id.tv_all_day));
        assertEquals("连续签到天数越多，奖励越多", text(a, R.id.mar_tv));
        assertEquals("0", balance(a));
        RecyclerView week = a.findViewById(R.id.gvWeek);
        // DAY_OF_WEEK runs from Sunday = 1, and the week list starts on Sunday, so today's cell is
        // index today - 1; Wednesday = 4 selects child 3.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        assertEquals("日", text(week.getChildAt(0)));
        for (int i = 0; i < 7; i++) {
            assertEquals(i == today - 1, week.getChildAt(i).isSelected());
        }
        assertEquals(0, signedDays(a));
        RecyclerView rewards = a.findViewById(R.id.recyclerview);
        // Four streak rows; the second, for a 3-day streak, is not yet reached.
        assertEquals(4, rewards.getChildCount());
        assertEquals("连续签到3天 奖励30金币", text(rewards.getChildAt(1).findViewById(R.id.tv_task_days)));
        assertEquals("未达成", text(rewards.getChildAt(1).findViewById(R.id.tv_task_btn)));
    }

    @Test
    public void endedTokenOpensSmsLogin() {
        // A token the server does not know, so the first request is refused.
        XUtils.setSP("token", "ended-token");
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // peek leaves the start in the queue for the get below.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginByCodeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signsInOffersVideoAndGrantsItsAward() {
        XUtils.setSP("startSign", String.format(AD, String.format(SLOT, "1", "887700002", "AD0004")));
        SignInActivity a = open();
        a.findViewById(R.id.tv_sign).performClick();
        a.findViewById(R.id.tv_sign).performClick(); // within 2 s: dropped
        SignSuccessNoVideoDialog dialog = dialog(SignSuccessNoVideoDialog.class);
        assertEquals("+10 金币", text(dialog.findViewById(R.id.tv_dialog_msg)));
        assertEquals("看视频再领20金币", text(dialog.findViewById(R.id.tv_dialog_btn)));
        waitFor(() -> DONE.equals(text(a, R.id.tv_sign)));
        assertEquals("已连续签到1天", text(a, R.id.tv_all_day));
        assertEquals("10", balance(a));
        assertEquals(1, signedDays(a));
        assertEquals("0", XUtils.getSignId()); // one slot: the rotation wraps

        dialog.findViewById(R.id.tv_dialog_btn).performClick();
        // 10 from signing plus 20 from the video gives 30.
        waitFor(() -> "30".equals(balance(a)));
        assertFalse(dialog.isShowing());
        assertEquals("887700002", XUtils.getOpenVideoMonId());
        // No toast at all, so the dropped second tap caused no sign-in request.
        assertEquals(0, ShadowToast.shownToastCount()); // the dropped tap signed nothing

        // Moving the throttle clock 2 s lets this third tap through; already signed, it opens the
        // share-sign web page.
        clicks.advanceTimeBy(2, TimeUnit.SECONDS);
        a.findViewById(R.id.tv_sign).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(DONE, web.getStringExtra("title_name"));
        assertTrue(web.getStringExtra("img_url").endsWith("/?token=" + XUtils.getToken() + "#/sharesign"));
    }

    @Test
    public void failedAdLoadFallsBackToBackupAd() {
        AdConstants.ad_bei_open = "1";
        // The main slot's empty sdkId makes the load fail; the backup holds two slots.
        XUtils.setSP("startSign", String.format(AD, String.format(SLOT, "1", "", "AD0004")));
        XUtils.setSP("startBeiYong", String.format(AD, String.format(SLOT, "1", "887700003", "AD0010") + ","
                + String.format(SLOT, "2", "4090011223366", "AD0008")));
        SignInActivity a = open();
        a.findViewById(R.id.tv_sign).performClick();
        SignSuccessNoVideoDialog dialog = dialog(SignSuccessNoVideoDialog.class);
        waitFor(() -> DONE.equals(text(a, R.id.tv_sign)));
        dialog.findViewById(R.id.tv_dialog_btn).performClick();
        waitFor(() -> "30".equals(balance(a)));
        // The video that paid out came from the backup's second slot, not its first.
        assertEquals("4090011223366", XUtils.getOpenVideoMonId());
    }

    @Test
    public void failedAdLoadWithNoBackupStoredAndAnEmptySignAnswerKeepTheScreen() {
        AdConstants.ad_bei_open = "1";
        XUtils.setSP("startSign", String.format(AD, String.format(SLOT, "1", "", "AD0004")));
        SignInActivity a = open();
        a.findViewById(R.id.tv_sign).performClick();
        SignSuccessNoVideoDialog dialog = dialog(SignSuccessNoVideoDialog.class);
        waitFor(() -> DONE.equals(text(a, R.id.tv_sign)));
        // An empty sign answer leaves the done text and the open dialog unchanged.
        a.getSignSuccess(null);
        assertEquals(DONE, text(a, R.id.tv_sign));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void claimsStreakRewardThenRefreshes() {
        // One sign-in on the server first makes the first streak row claimable; claiming it adds 5
        // to the 10 already earned, giving 15.
        ApiRetrofit.getApiService().signInByUser("1").blockingFirst();
        SignInActivity a = open();
        RecyclerView rewards = a.findViewById(R.id.recyclerview);
        assertEquals("领取", text(rewards.getChildAt(0).findViewById(R.id.tv_task_btn)));
        rewards.getChildAt(0).findViewById(R.id.tv_task_btn).performClick();
        ShowCancelDialog dialog = dialog(ShowCancelDialog.class);
        assertEquals("恭喜获得5积分", text(dialog.findViewById(R.id.tv_dialog_msg)));
        waitFor(() -> "15".equals(balance(a)));
        assertEquals("已领取", text(rewards.getChildAt(0).findViewById(R.id.tv_task_btn)));
    }

    @Test
    public void showsRulesAndOpensSignGuide() {
        SignInActivity a = open();
        a.findViewById(R.id.sign_rule).performClick();
        SignRuleDialog rules = dialog(SignRuleDialog.class);
        assertEquals(a.getString(R.string.sign_rule_text), text(rules.findViewById(R.id.tv_dialog_msg)));
        rules.findViewById(R.id.tv_dialog_btn).performClick();
        assertFalse(rules.isShowing());

        a.findViewById(R.id.sign_guide).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("签到指引", web.getStringExtra("title_name"));
        // The guide link carries the session token after the signGuide path.
        assertTrue(web.getStringExtra("img_url").endsWith("/#/signGuide/?token=" + XUtils.getToken()));
    }

    /**
     * Returns once the sign button has text, the sign that the screen's first data has arrived.
     */
    private static SignInActivity open() {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitFor(() -> !text(a, R.id.tv_sign).isEmpty());
        return a;
    }

    /** The balance once its count-up has run. */
    private static String balance(SignInActivity a) {
        // 1100 ms of main-looper time is the span the test gives the count-up to finish before
        // reading the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return text(a, R.id.tv_all_gold);
    }

    /**
     * Builds each cell fresh from the adapter with no recycled view, so selection reflects adapter
     * data rather than on-screen children.
     */
    private static int signedDays(SignInActivity a) {
        GridView dates = a.findViewById(R.id.gvDate);
        int signed = 0;
        for (int i = 0; i < dates.getAdapter().getCount(); i++) {
            signed += dates.getAdapter().getView(i, null, dates).isSelected() ? 1 : 0;
        }
        return signed;
    }

    private static <D extends Dialog> D dialog(Class<D> type) {
        // Waits until some dialog of the type is showing, then returns the last one of that type
        // in show order.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        return type.cast(ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((x, y) -> y).get());
    }

    private static String text(android.view.View v) {
        return ((TextView) v).getText().toString();
    }
}
