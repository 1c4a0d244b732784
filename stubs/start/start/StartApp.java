package start;

import android.app.Activity;

import com.cn.welmevex.beidou.cars.maintain.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import testsupport.AppDriver;

/**
 * Starts the app from its launcher under Robolectric, against the stand-in server (started for
 * the run by testsupport.TestServer), as Android would, and saves each screen it reaches as
 * target/screens/NN-Name.png. On the guide it taps the start button, as a first-time user does;
 * it stops where the app waits for the user (the login screen). Not a test: run it with
 * mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        AppDriver app = AppDriver.launch();
        int n = 0;
        for (Activity screen = app.current(); screen != null; screen = app.next()) {
            String name = String.format("%02d-%s.png", ++n, screen.getClass().getSimpleName());
            app.screenshot(new File("target/screens", name));
            System.out.println("screen " + name);
            if (screen instanceof GuidePageActivity) {
                app.pressGuideStart();
            }
        }
    }
}
