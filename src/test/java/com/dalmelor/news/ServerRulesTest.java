/*
 * Drives the presenters against the replacement server with fake views. Each test logs in a fresh
 * user, fills answers with what the view's getters return, calls a presenter method and waits on
 * the main looper until the named callback shows up in calls. JUnit makes a new instance for every
 * test, so both maps start empty, and all presenters made within one test write into the same
 * calls map.
 */
package com.dalmelor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmelor.news.api.ApiRetrofit;
import com.dalmelor.news.bean.SignSingleBean;
import com.dalmelor.news.bean.StepGold;
import com.dalmelor.news.bean.ZfbBean;
import com.dalmelor.news.mvp.contract.HomeContract;
import com.dalmelor.news.mvp.contract.MemberContract;
import com.dalmelor.news.mvp.contract.SignInContract;
import com.dalmelor.news.mvp.presenter.HomePresenter;
import com.dalmelor.news.mvp.presenter.MemberPresenter;
import com.dalmelor.news.mvp.presenter.SignInPresenter;
import com.dalmelor.news.utils.XUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import server.ReplacementServer;

/** BaseObserver's routes and the server's rules, through the first commit's presenters. */
public class ServerRulesTest extends AppTestBase {

    private final Map<String, Object[]> calls = new HashMap<>();
    private final Map<String, Object> answers = new HashMap<>();

    private HomePresenter home() {
        HomePresenter p = new HomePresenter();
        p.attachView(fakeView(HomeContract.View.class, calls, answers));
        return p;
    }

    private SignInPresenter signIn() {
        SignInPresenter p = new SignInPresenter();
        p.attachView(fakeView(SignInContract.View.class, calls, answers));
        return p;
    }

    /**
     * Removes the callback after reading it so that the same callback can be awaited again later,
     * and returns its first argument.
     */
    private Object await(String callback) {
        waitFor(() -> calls.containsKey(callback));
        return calls.remove(callback)[0];
    }

    @Test
    public void failingCodeGoesToTheFailCallbackAndEndedTokenLogsOut() {
        loginNewUser();
        // Logs out on the server directly, so the token that loginNewUser stored no longer works.
        assertEquals(200, ApiRetrofit.getApiService().logout().blockingFirst().getCode());
        home().userInfo();
        waitFor(() -> calls.containsKey("getUserInfoFail"));
        // The fail callback's second argument is the server's code for the logged-out token.
        assertEquals(2, calls.get("getUserInfoFail")[1]);
        assertTrue(calls.containsKey("showLogoutView"));
    }

    @Test
    public void transportErrorGoesToOnError() {
        // A token that cannot travel in an HTTP header: the request fails before any answer.
        XUtils.setSP("token", "bad\ntoken");
        home().getDate();
        // Only hideLoading marks the end here, because neither success nor fail is reached.
        waitFor(() -> calls.containsKey("hideLoading"));
        assertFalse(calls.containsKey("getDateSuccess") || calls.containsKey("getDateFail"));
        // The newline makes the request throw IllegalArgumentException before anything is sent,
        // and BaseObserver logs it as the first entry under its tag.
        assertTrue(ShadowLog.getLogsForTag("BaseObserver").get(0).throwable instanceof IllegalArgumentException);
    }

    @Test
    public void stageRewardNeedsSignInAndIsClaimedOnce() {
        loginNewUser();
        // The fake view reports 2600 steps dated today, which saveStep sends to the server.
        answers.put("getStep", "2600");
        answers.put("getCreateTime", LocalDate.now().toString());
        answers.put("getSignSource", "1");
        HomePresenter home = home();
        home.saveStep();
        await("saveStepSuccess");
        home.getStepGold();
        waitFor(() -> calls.containsKey("getStepGoldFail"));
        // The stage reward is refused with code 1003 before today's sign-in.
        assertEquals(1003, calls.remove("getStepGoldFail")[1]);
        signIn().signIn();
        await("signSuccess");
        home.getStepGold();
        // After the sign-in, the 2600 steps earn a reward of 10.
        assertEquals("10", ((StepGold) await("getStepGoldSuccess")).getReward());
        home.getStepGold();
        waitFor(() -> calls.containsKey("getStepGoldFail"));
        // The next claim is for the following stage: 2600 steps plus the 2400 still missing puts
        // it at 5000.
        assertEquals("还差2400步才能领取", calls.get("getStepGoldFail")[0]);
    }

    @Test
    public void streakRewardIsClaimedOnceWhenReached() {
        loginNewUser();
        answers.put("getSignSource", "1");
        answers.put("getDays", "3");
        SignInPresenter p = signIn();
        p.signIn();
        // The sign-in itself awards 10, a first day in the streak.
        assertEquals("10", ((SignSingleBean) await("signSuccess")).getAwardNum());
        p.getContinueDays();
        // A 3-day streak is refused, since the user has signed in on one day only.
        assertEquals("连续签到3天才能领取", await("getContinueDaysFail"));
        answers.put("getDays", "1");
        p.getContinueDays();
        // The 1-day streak reward of 5 is granted, and a second claim is refused as already taken.
        assertEquals("恭喜获得5积分", await("getContinueDaysSuccess"));
        p.getContinueDays();
        assertEquals("该奖励已领取", await("getContinueDaysFail"));
    }

    @Test
    public void paidOrderIsConfirmed() {
        loginNewUser();
        answers.put("getMealId", "1");
        MemberPresenter p = new MemberPresenter();
        p.attachView(fakeView(MemberContract.View.class, calls, answers));
        p.getPayZfb();
        String orderNo = ((ZfbBean) await("getPayZfbSuccess")).getOrderNo();
        answers.put("getOrderNo", orderNo);
        // Marks the order paid on the server, as the payment provider's notice would, so the
        // confirmation query answers with success.
        ReplacementServer.markPaid(orderNo);
        p.getPayZfbResult();
        assertEquals("支付成功", await("getPayZfbResultSuccess"));
    }
}
