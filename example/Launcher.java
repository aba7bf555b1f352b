/*
 * Runs Screen1 through create, start and resume under Robolectric as a JUnit test started from
 * main, printing its requested orientation and Android log output. It then waits for each
 * non-daemon thread that appeared during startup, idling the main looper between 50 ms joins so
 * work those threads post back can run.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appinventor.ai_demo.OrientationDemo.Screen1;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the example app's Screen1 under Robolectric, which does Android's part here.
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // JUnitCore.main runs the test and then exits the JVM with the result status.
        JUnitCore.main(Launcher.class.getName());
    }

    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        // Snapshot taken before startup so only threads started by the screen are waited on.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Screen1 screen = Robolectric.buildActivity(Screen1.class).create().start().resume().get();
        System.out.println("Screen1 requested orientation: " + screen.getRequestedOrientation());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            while (!before.contains(thread) && !thread.isDaemon() && thread.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                thread.join(50);
            }
        }
    }
}
