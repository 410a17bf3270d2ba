/*
 * Exercises HttpManager.post against a StandinServer that is started fresh for each test, with
 * HttpCacheRequest pointed at its base URL. Every request is observed through a Recorder, which
 * stores what the callbacks deliver and answers getType with the type it was built with. This lets
 * one handler class check typed parsing, error envelopes and the 401 path. UserSession's token and
 * SdkConfig.login are static state shared across tests, so setUp and tearDown reset them and one
 * test's login cannot reach the next.
 */
package app.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.comment.net.HttpCacheRequest;
import app.comment.net.ResultStyle;
import app.dialog.util.SdkConfig;
import app.session.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.comment.bean.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.Call;
import standin.server.StandinServer;

import static org.robolectric.Shadows.shadowOf;

/** HttpManager against the server stand-in: typed results, error envelopes and the 401 login path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {
    private StandinServer server;

    /** Records what a request hands back; its result is read as the given type. */
    private static class Recorder extends BaseResponseHandler {
        /**
         * The type HttpManager is asked to parse the reply into, for example User.class or
         * JSONObject.class.
         */
        final Type type;
        Call started;
        Object result;
        /**
         * Boxed so that null means onError never ran; the tests assert on exactly that.
         */
        Integer errorCode;
        Object errorMessage;
        boolean finished;

        Recorder(Type type) {
            this.type = type;
        }

        @Override
        public void onStart(Call call) {
            started = call;
        }

        @Override
        public void onSuccess(Object result) {
            this.result = result;
        }

        @Override
        public void onError(int code, Object result) {
            errorCode = code;
            errorMessage = result;
            // Records the error first, then passes it on so the base handler's own error handling
            // still runs.
            super.onError(code, result);
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public Type getType(int position) {
            // The position is ignored: every position gets the same type.
            return type;
        }
    }

    @Before
    public void setUp() throws Exception {
        ToastUtils.init(RuntimeEnvironment.getApplication(), null);
        // The base URL is read back from the server rather than built here.
        server = StandinServer.start(0);
        HttpCacheRequest.setBaseUrl(server.baseUrl());
        // Each test starts without a token, so a test that skips logIn sends an unauthenticated
        // request.
        UserSession.instance.setToken(null);
    }

    @After
    public void tearDown() {
        // Drops the callback installed by the 401 test so later tests do not call into its list.
        SdkConfig.login = null;
        UserSession.instance.setToken(null);
        server.stop();
    }

    /** Runs the main looper until the handler has finished (the replies are posted to it). */
    private static void await(Recorder handler) throws InterruptedException {
        // Gives up after 15 s; between looper runs it sleeps 5 ms so the network thread can post
        // its reply.
        long end = System.currentTimeMillis() + 15000;
        while (!handler.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no reply within 15 s", handler.finished);
    }

    private static HashMap<String, Object> params(String... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        // Reads the arguments as key, value pairs, e.g. ("a","1","b","2") gives {a=1, b=2}; an odd
        // count throws on pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /** Logs in through the full-style login reply and keeps the token as the app does. */
    private void logIn() throws InterruptedException {
        Recorder login = new Recorder(JSONObject.class);
        // With the full style the result is a JSONObject that still holds the "token" object read
        // below.
        login.setResultStyle(ResultStyle.full);
        HttpManager.getInstance().post("/auth/login", params("mobile", "13800000001", "password", "abc123456"), login);
        await(login);
        assertNull(login.errorCode);
        String accessToken = ((JSONObject) login.result).getJSONObject("token").getString("access_token");
        assertNotNull(accessToken);
        // Stored with the "Token " prefix, the same form AppStartTest.signIn uses.
        UserSession.instance.setToken("Token " + accessToken);
    }

    @Test
    public void replyIsParsedIntoTheTypeTheHandlerAsksFor() throws Exception {
        logIn();
        Recorder handler = new Recorder(User.class);
        Call call = HttpManager.getInstance().post("/px-uci/user/findByMobileOrId", null, handler);
        // post hands back the Call only after onStart has already received it.
        assertEquals(call, handler.started);
        await(handler);
        assertNull(handler.errorCode);
        assertTrue(handler.result instanceof User);
        User user = (User) handler.result;
        assertEquals("13800000001", user.getMobile());
        assertEquals("ST0001", user.getStudentCode());
    }

    @Test
    public void errorEnvelopeReachesOnErrorWithItsCodeAndMessage() throws Exception {
        logIn();
        Recorder handler = new Recorder(String.class);
        HttpManager.getInstance().post("/px-uci/student/cutStudent", params("studentName", "无此人", "studentSn", "XZ00000"), handler);
        await(handler);
        // A null result shows onSuccess was never called for the error reply.
        assertNull(handler.result);
        assertEquals(Integer.valueOf(400), handler.errorCode);
        assertEquals("学员姓名与学员编号不匹配", handler.errorMessage);
    }

    @Test
    public void unauthorizedReplyOpensTheLoginCallback() throws Exception {
        final List<Boolean> logins = new ArrayList<>();
        // login is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        SdkConfig.login = initiative -> {
            logins.add(initiative);
            return Unit.INSTANCE;
        };
        Recorder handler = new Recorder(User.class);
        HttpManager.getInstance().post("/px-uci/user/findByMobileOrId", null, handler);
        await(handler);
        assertNull(handler.result);
        assertEquals(Integer.valueOf(401), handler.errorCode);
        assertEquals(1, logins.size());
        // The callback runs exactly once, and it is passed false.
        assertEquals(Boolean.FALSE, logins.get(0));
    }
}
