package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Shared set-up of the tests: the app's API is a MockWebServer on localhost, answering each
 * endpoint (the last part of its path) with the reply a test gave it, and the app's own
 * RetrofitClient is pointed at it through its base URL setting.
 */
public abstract class ApiTestBase {

    private final Map<String, MockResponse> routes = new ConcurrentHashMap<>();
    /** Paths with query of every request, in the order they came, each followed by its form body if any. */
    protected final List<String> sent = new CopyOnWriteArrayList<>();
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath() + (request.getBodySize() > 0 ? " " + request.getBody().readUtf8() : ""));
                MockResponse response = routes.get(endpoint(request.getPath()));
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY);
    }

    private static String endpoint(String path) {
        String file = path.split("[? ]")[0];
        return file.substring(file.lastIndexOf('/') + 1);
    }

    protected void route(String endpoint, String json) {
        routes.put(endpoint, new MockResponse().setBody(json).setHeader("Content-Type", "application/json"));
    }

    protected void route(String endpoint, MockResponse response) {
        routes.put(endpoint, response);
    }

    protected void cutOff(String endpoint) {
        routes.put(endpoint, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
    }

    /** The path and query of the last request to this endpoint, waiting for it to arrive. */
    protected String sentTo(String endpoint) throws InterruptedException {
        waitUntil(() -> sent.stream().anyMatch(p -> endpoint(p).equals(endpoint)));
        String last = null;
        for (String path : sent) if (endpoint(path).equals(endpoint)) last = path;
        return last;
    }

    protected static SharedPreferences userPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
    }

    protected static void loggedInAs(String mobile) {
        userPrefs().edit().putString("mobile_number", mobile).commit();
    }

    /** Runs the main looper until the condition holds, as the phone would while a call is out. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            pass(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets the given time pass on the main looper (timed dialogs, animations). */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static boolean dialogShowing(int viewId) {
        Dialog dialog = latestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null;
    }

    protected static String dialogText(int viewId) {
        return ((TextView) latestDialog().findViewById(viewId)).getText().toString();
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    protected static void type(Activity activity, int viewId, String value) {
        ((TextView) activity.findViewById(viewId)).setText(value);
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }

    protected static boolean visible(Activity activity, int viewId) {
        return activity.findViewById(viewId).getVisibility() == View.VISIBLE;
    }
}
