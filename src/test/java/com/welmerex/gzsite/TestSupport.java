package com.welmerex.gzsite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.UserInfoBean;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Shared by the app's tests: a server on the port of server_url that answers by path, and a wait that idles the main looper. */
public final class TestSupport {

    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    public static MockWebServer server;

    private TestSupport() {
    }

    /** Starts the server on 8686 (and turns clicks back on); every path answers 404 until {@link #reply} gives it a body. */
    public static MockWebServer startServer() throws IOException {
        try {
            enableClicks();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        replies.clear();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                int query = path.indexOf('?');
                String body = replies.get(query < 0 ? path : path.substring(0, query));
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start(8686);
        return server;
    }

    /** The JSON that the server answers on this path (e.g. "/api/app/login"). */
    public static void reply(String path, String json) {
        replies.put(path, json);
    }

    /**
     * Signs a user in as a login reply would: the JSON of a UserInfoBean, e.g.
     * {"level":1,"companyCodeList":[{"loginId":"C1","userName":"一公司","level":2}],
     * "loginAuthList":[{"module":"4","controlLevel":"2"}]}; null signs out.
     */
    public static void signIn(String userInfoJson) {
        MyApplication.getInstance().userProfile.setUserInfo(
                userInfoJson == null ? null : new Gson().fromJson(userInfoJson, UserInfoBean.class));
    }

    /**
     * Turns ButterKnife's click debounce back on: a test that ended on a tap leaves it off (its re-enabling post
     * died with that test's looper), and every click of the next test would then be dropped. Call it in @Before.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    public static void stopServer() throws IOException {
        server.shutdown();
    }

    /** The next request that reached the server, within 5 s. */
    public static RecordedRequest request() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    /** Idles the main looper until the condition holds (rx io work runs on real threads), within 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 5 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
