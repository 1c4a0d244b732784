/*
 * Robolectric tests that drive the app's start through AppDriver against TestServer, which is
 * reset before each test. They cover a first run, a stored session, an advert screen destroyed
 * early and a version check refused by the server.
 */
package com.cn.welmevex.beidou.cars.maintain.ui;

import android.os.Looper;

import com.cn.renmeto.ACache;
import com.cn.renmeto.PreferenceUtils;
import com.cn.welmevex.beidou.cars.maintain.GuidePageActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.login.UserLoginActivity;
import com.cn.welmevex.beidou.cars.maintain.ui.manager.ManagerHomeTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import testsupport.AppDriver;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: splash, guide on a first run, advert, then login or home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void reset() throws Exception {
        // Clears what the previous test queued or stored on the server so it does not leak into
        // this one.
        TestServer.reset();
    }

    @Test
    public void firstRunCachesVersionAndTypesThenGuideStartOpensAdvertAndLogin() {
        AppDriver app = AppDriver.launch();
        app.follow(GuidePageActivity.class);
        ACache cache = ACache.get(AppDriver.app());
        // The splash cached the version reply under VERSION_TYPE and the maintenance types under
        // MAIN_TAIN_TYPE, 14 entries in the test server's reply.
        assertNotNull(cache.getAsObject("VERSION_TYPE"));
        assertEquals(14, ((List<?>) cache.getAsObject("MAIN_TAIN_TYPE")).size());

        app.pressGuideStart();
        app.follow(AdvertisingActivity.class);
        // Pressing start on the guide records that the app has been opened.
        assertEquals("haveOpen", PreferenceUtils.getPrefString(AppDriver.app(), "first.open", ""));
        app.follow(UserLoginActivity.class);
    }

    @Test
    public void advertOpensHomeWhenASessionIsStored() {
        // Stores a manager session before launch, so the advert leads to home instead of login.
        AppDriver.launchSignedIn(AppDriver.MANAGER);
        AppDriver app = AppDriver.launch();
        app.follow(AdvertisingActivity.class);
        ManagerHomeTabActivity home = app.follow(ManagerHomeTabActivity.class);
        // The home screen is opened with the DATA extra set to 1.
        assertEquals(1, home.getIntent().getIntExtra("DATA", 0));
    }

    @Test
    public void anAdvertLeftBeforeItsWaitEndsOpensNoScreen() {
        // The advert is created and torn down at once.
        Robolectric.buildActivity(AdvertisingActivity.class).setup().pause().stop().destroy();
        // Runs the main-looper tasks due within 17 seconds; none of them may start another screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    @Test
    public void aRefusedVersionCheckLeavesTheSplashWithItsToast() throws Exception {
        // The next version check gets code 1 with that message.
        AppDriver.failNext("/version/update", 1, "缺少平台参数");
        AppDriver app = AppDriver.launch();
        // Moves time 2500ms on, then waits until a toast has been shown.
        app.advance(2500);
        app.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("初始化数据失败请退出重试", ShadowToast.getTextOfLatestToast());
        // Five more seconds pass and the splash is still the current screen.
        app.advance(5000);
        assertSame(SplashActivity.class, app.current().getClass());
    }
}
