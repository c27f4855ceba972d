package com.dalmelor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.TextView;

import com.dalmelor.news.api.ApiRetrofit;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.LoginBean;
import com.dalmelor.news.bean.UserOneClickLoginDto;
import com.dalmelor.news.config.AppConfig;
import com.dalmelor.news.utils.ButtonUtils;
import com.dalmelor.news.utils.XUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the replacement server runs in-process on a free port and the app's
 * setting "dalmelor.server" points at it (unless the setting names another server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 90_000_000L);

    /** The phone number of the user loginNewUser logged in last. */
    protected static String userPhone;

    static {
        // One server per JVM; each Robolectric sandbox has its own copy of the server's classes,
        // so a second sandbox starts its own and points its own AppConfig at it.
        if (System.getProperty("dalmelor.server") == null || Boolean.getBoolean("dalmelor.server.inProcess")) {
            System.setProperty("dalmelor.server", "http://localhost:" + server.ReplacementServer.start(0) + "/");
            System.setProperty("dalmelor.server.inProcess", "true");
        }
        if (!AppConfig.SERVER_ADDRESS.equals(System.getProperty("dalmelor.server"))) {
            throw new IllegalStateException("AppConfig was read before the test server started");
        }
    }

    /** Each test is a new process: no tap is remembered from an earlier test's clock. */
    @Before
    public void forgetTheLastTap() throws Exception {
        Field lastTap = ButtonUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A phone number no test has used yet. */
    protected static String newPhone() {
        return "139" + (10_000_000 + PHONES.incrementAndGet() % 90_000_000L);
    }

    /** Runs the main looper until the latest toast says the text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the screen's text view. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs a new user in (one-click login with a fresh number), stores and returns the token. */
    protected static String loginNewUser() {
        userPhone = newPhone();
        UserOneClickLoginDto dto = new UserOneClickLoginDto();
        dto.setAccessToken("phone:" + userPhone);
        BaseResponse<LoginBean> response = ApiRetrofit.getApiService().loginByPhone(dto).blockingFirst();
        assertEquals(response.getMsg(), 200, response.getCode());
        XUtils.setSP("token", response.getResult().getToken());
        return response.getResult().getToken();
    }

    /**
     * A fake View of a contract: each void callback is recorded in calls (name to its arguments);
     * other methods answer from answers (name to value), null when absent.
     */
    @SuppressWarnings("unchecked")
    protected static <V> V fakeView(Class<V> type, Map<String, Object[]> calls, Map<String, Object> answers) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            if (method.getReturnType() == void.class) {
                calls.put(method.getName(), args == null ? new Object[0] : args);
                return null;
            }
            return answers.get(method.getName());
        });
    }
}
