package testsupport;

import android.os.Looper;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the whole test run. Surefire starts it through this listener (see
 * pom.xml), on a free port, before any test class is loaded, and points the app at it with the
 * system property app.server; so HttpApi, which reads the host once per class loader, gets it in
 * Robolectric's class loader too. Tests reach it by HTTP only, whatever loader they run in.
 */
public class TestServer extends RunListener {

    @Override
    public void testRunStarted(Description description) throws IOException {
        if (System.getProperty("app.server") == null) {
            System.setProperty("app.server", "http://127.0.0.1:" + StubServer.start(0).port());
        }
    }

    /**
     * Starts the server's store afresh from its data files.
     */
    public static void reset() throws IOException {
        settle();
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + "/test/reset").openConnection();
        connection.setRequestMethod("POST");
        if (connection.getResponseCode() != 200) {
            throw new IOException("reset failed: " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    /**
     * Lets the calls a previous test left in flight end, then drops the replies they posted to the
     * main thread: the screens they were meant for are gone. The previous test's screens also
     * leave the app's EventBus, and FileProvider forgets the previous test's folders, as they
     * would with the app's process.
     */
    private static void settle() throws IOException {
        try {
            Field bus = Class.forName("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field roots = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            for (int i = 0; i < 1000 && !MainThread.networkIdle(); i++) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IOException(e);
        }
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }

    /**
     * An address where no server listens.
     */
    public static String downUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }
}
