package testsupport;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's main looper is paused: work posted to it (e.g. a reply's callback) runs only when
 * a test idles it.
 */
public class MainThread {

    /**
     * Idles the main looper until the condition holds; fails after about 10 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting on the main thread", condition.getAsBoolean());
    }

    /**
     * waitFor, until the condition holds with no call of the app's HTTP client in flight and
     * their replies' callbacks run, so a late answer cannot change it afterwards.
     */
    public static void waitForAnswers(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> condition.getAsBoolean() && networkIdle());
        waitFor(condition);
    }

    /**
     * True when no call of the app's HTTP client is in flight.
     */
    public static boolean networkIdle() {
        try {
            Field client = Class.forName("com.cn.zalrovo.okHttpModel").getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
