package recharge.duniya.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** Test base: one backend stand-in per JVM on a loopback port, reset before each test, and the host's moves. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    public static final String RETAILER = "9000000001";
    public static final String RETAILER_PASSWORD = "retail1234";
    public static final String DISTRIBUTOR = "9000000002";
    public static final String DISTRIBUTOR_PASSWORD = "dist1234";

    protected static Backend backend;
    private static HttpServer failing;
    private static volatile int httpErrors;

    public static synchronized Backend backend() throws IOException {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("api.base.url", "http://127.0.0.1:" + backend.port() + "/");
        }
        return backend;
    }

    /** Runs the steps with the app pointed at a loopback server that answers every request with HTTP 500 and no body. */
    protected static void withHttpError(Runnable steps) throws IOException {
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            failing.createContext("/", exchange -> {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                httpErrors++;
            });
            failing.start();
        }
        httpErrors = 0;
        withBaseUrl("http://127.0.0.1:" + failing.getAddress().getPort() + "/", steps);
    }

    /** Runs the steps with the app pointed at a closed loopback port, so every request fails on the network. */
    protected static void withNetworkFailure(Runnable steps) {
        withBaseUrl("http://127.0.0.1:1/", steps);
    }

    /** Runs the steps with the app pointed at the given base address, then points it back. */
    protected static void withBaseUrl(String url, Runnable steps) {
        String base = System.getProperty("api.base.url");
        System.setProperty("api.base.url", url);
        try {
            steps.run();
        } finally {
            System.setProperty("api.base.url", base);
        }
    }

    /** Waits until the failing server has answered the given number of requests in this run and the replies have been handled. */
    protected static void waitForHttpErrors(int count) {
        waitFor(count + " HTTP errors", () -> httpErrors >= count);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps with spinners that, as on a device, select nothing when given an empty list (the host's default reports row 0). */
    protected static void withRealSpinnerSelection(Runnable steps) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            steps.run();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Before
    public void resetBackend() throws Exception {
        backend().reset();
        // The library's snackbar manager outlives a test: one left showing would hold up every new snackbar.
        snackbarField("snackbarManager").set(null, null);
    }

    private static Field snackbarField(String name) throws ReflectiveOperationException {
        Field field = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Whether the library's snackbar manager has a snackbar showing (or on its way). */
    private static boolean snackbarShowing() {
        try {
            Object manager = snackbarField("snackbarManager").get(null);
            return manager != null && snackbarField("currentSnackbar").get(manager) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Runs the main looper (and its clock) until the condition holds: replies arrive from OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start another one and starts that one as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to be started", () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(expected.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return launch(expected, next[0]);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    protected static void tap(View view) {
        // A snackbar queued behind a showing one is held only weakly until it shows, so a collection in
        // between loses it: let the showing one go first.
        waitFor("the snackbar to go", () -> !snackbarShowing());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Signs in through LoginActivity as a person does and returns the Home it opens. */
    protected static Home signIn(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phone, mobile);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return follow(login, Home.class);
    }

    /** The texts of the visible views, in layout order: what a person sees on the screen. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
