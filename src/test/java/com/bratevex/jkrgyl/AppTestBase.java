package com.bratevex.jkrgyl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevex.jkrgyl.activity.LoginActivity;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Runs the app under Robolectric against the stand-in server, started once on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp")
public abstract class AppTestBase {

    protected static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("HTTP_URL", SERVER.baseUrl());
    }

    protected static final String BUYER = "13800000001";
    protected static final String SUPPLIER = "13900000001";
    protected static final String PASSWORD = "123456";

    @Before
    public void resetCache() throws Exception {
        Field f = AppDataCache.class.getDeclaredField("sDataCache");
        f.setAccessible(true);
        f.set(null, null);
        if (!Config.HTTP_URL.equals(SERVER.baseUrl())) {
            throw new IllegalStateException("Config.HTTP_URL is " + Config.HTTP_URL);
        }
    }

    /** Logs in through the Login path as LoginActivity does and keeps the session the same way. */
    protected JSONObject login(String phone, String userType) throws Exception {
        JSONObject json = post(Config.Login, "PHONE", phone, "LOGIN_PASSWORD", PASSWORD, "USER_TYPE", userType);
        JSONObject data = json.getJSONObject("data");
        AppDataCache cache = AppDataCache.getInstance();
        cache.setSessionId(data.getString("SESSION_ID"));
        cache.setAPPUSER_ID(data.getString("APPUSER_ID"));
        cache.setCLASSES_ID("1".equals(userType) ? "CGS" : "JXS");
        return data;
    }

    /** A form post straight to the server, for setting up and checking what it holds. */
    protected static JSONObject post(String url, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Starts, as the program does, the screen of that class which the activity started, the earliest
     * since last asked when it started several.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next;
        Intent found = null;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        if (found == null) {
            fail(type.getSimpleName() + " was not started");
        }
        return start(type, found);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor("the text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenTexts(activity).contains(text);
            }
        });
    }

    /** Turns the wheel to the value as a finger does, so its value-change listener hears it. */
    protected static void turn(NumberPicker wheel, int value) throws Exception {
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, value, true);
    }

    /** Drags the list's refresh layout by dy (up to load more, down to refresh) and lets go. */
    protected static void pull(Activity activity, int listId, float dy) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        idle();
        View layout = activity.findViewById(R.id.refresh_Layout);
        long t = SystemClock.uptimeMillis();
        float y = 300;
        float[] path = {y, y + Math.signum(dy) * 20, y + dy};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, path[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, path[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, path[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, path[2], 0));
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while OkHttp answers on its own threads; the
     * looper's clock moves on with the real time waited, so the app's own delays run too.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits until no call to the server is running (the screen's latest HTTP client is idle and no
     * OkHttp thread names the server's address), then runs what the answers posted.
     */
    protected static void waitForAnswers(final BaseActivity activity) throws Exception {
        waitFor("the server's answers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (thread.getName().startsWith("OkHttp " + SERVER.baseUrl())) {
                        return false;
                    }
                }
                return activity.mOkHttpClient.dispatcher().runningCallsCount() == 0;
            }
        });
        idle();
    }

    /**
     * Opens the screen and leaves it, as a user pressing back, before the server answers: the
     * server answers while holding its store, so holding the store keeps the answers back.
     */
    protected static void leaveBeforeTheAnswer(Class<? extends BaseActivity> type, Intent intent) throws Exception {
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        ActivityController<? extends BaseActivity> screen;
        synchronized (store.get(SERVER)) {
            screen = Robolectric.buildActivity(type, intent).setup();
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        waitForAnswers(screen.get());
    }

    /** The class names of the screens the activity has started since last asked, newest first. */
    protected static List<String> started(Activity activity) {
        List<String> out = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                out.add(next.getComponent().getClassName());
            }
        }
        return out;
    }

    /** Waits until the screen has closed; a screen closed from an OkHttp thread closes a moment later. */
    protected static void waitForFinish(final Activity activity) throws Exception {
        waitFor(activity.getClass().getSimpleName() + " to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Waits until the screen has answered an expired session as the app does: the toast 请重新登录, the
     * login screen, and the screen closed where it closes.
     */
    protected static void waitForLogin(final Activity activity, final boolean closes) throws Exception {
        final List<String> seen = new ArrayList<>();
        waitFor("the login screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                seen.addAll(started(activity));
                return seen.contains(LoginActivity.class.getName()) && "请重新登录".equals(lastToast())
                        && (!closes || activity.isFinishing());
            }
        });
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /** Every text shown on screen by the TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            String t = ((TextView) view).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static List<String> screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
