/*
 * Robolectric tests for the orientation fix and the purchase check, each run against a throwaway
 * HTTP server on the loopback address whose URL goes into the verification.url system property.
 * verifyWith starts that server, runs the action, then joins new non-daemon threads so the check
 * is done before assertions read the captured request and VerificationManager's static maps, which
 * clearState empties before each test.
 */
package com.dravotro.orientationfix.repack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import appinventor.ai_demo.OrientationDemo.Screen1;

import com.google.appinventor.components.common.ScreenOrientation;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrientationFixTest {

    /**
     * Written on the server's handler thread and read on the test thread; null means no request
     * reached the server.
     */
    private volatile String received;
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    // Runs check against a store on 127.0.0.1 giving this answer, until the verification thread ends.
    private void verifyWith(int status, String answer, Runnable check) throws Exception {
        // Reset so a run that sends nothing leaves null for the caller to assert.
        received = null;
        // Port 0 lets the system pick a free port, read back below for the URL.
        HttpServer store = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store.createContext("/", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(status, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        store.start();
        System.setProperty("verification.url", "http://127.0.0.1:" + store.getAddress().getPort());
        // Taken after store.start() so the server's own threads are excluded and only threads the
        // check starts are joined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        check.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && !thread.isDaemon()) {
                thread.join();
            }
        }
        store.stop(0);
    }

    @Before
    public void clearState() {
        // These maps are static, so they keep results from earlier tests unless cleared.
        VerificationManager.verifiedIds.clear();
        VerificationManager.verificationResults.clear();
    }

    // The start as an App Inventor app makes it: install runs once per class loader, so this is its one test.
    @Test
    public void screenStartsTheOrientationFixAndThePurchaseCheck() throws Exception {
        String paid = "{\"success\": true, \"result\": \"paid\"}";
        ActivityController<Screen1> screen = Robolectric.buildActivity(Screen1.class);
        // Starting the screen creates the component, which installs the fix and sends the check.
        verifyWith(200, paid, () -> screen.create().start().resume());

        // Expects "unspecified" to map to User after install.
        assertEquals(ScreenOrientation.User, ScreenOrientation.fromUnderlyingValue("unspecified"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, screen.get().getRequestedOrientation());
        ActivityController<Activity> fixed = Robolectric.buildActivity(Activity.class).create();
        fixed.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A fixed portrait request survives resume unchanged.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fixed.resume().get().getRequestedOrientation());

        String id = "com.dravotro.orientationfix";
        assertEquals(true, VerificationManager.verificationResults.get(id));
        JSONObject request = new JSONObject(received);
        assertEquals(id, request.getString("id"));
        assertEquals("demo", request.getString("email"));
        assertEquals(activity.getPackageName(), request.getString("apk"));

        verifyWith(200, paid, () -> VerificationManager.verify(activity, id));
        // An id already verified sends no second request, so received stays null.
        assertNull(received);
    }

    // The store's unpaid answer ends the process: the start's run shows that path.
    @Test
    public void answersWithoutAVerdict() throws Exception {
        verifyWith(200, "{\"success\": true}", () -> VerificationManager.verify(activity, "noResult"));
        // A success without a result is recorded as false and leaves the activity running.
        assertEquals(false, VerificationManager.verificationResults.get("noResult"));
        assertFalse(activity.isFinishing());

        verifyWith(503, "", () -> VerificationManager.verify(activity, "not2xx"));
        // A non-2xx status is recorded as true.
        assertEquals(true, VerificationManager.verificationResults.get("not2xx"));
    }
}
