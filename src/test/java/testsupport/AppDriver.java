package testsupport;

import android.view.ViewGroup;

import android.widget.TextView;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cn.welmevex.beidou.cars.maintain.GuidePageActivity;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.welmevex.beidou.cars.maintain.ui.login.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would: starts the manifest's launcher activity and then each activity
 * the app asks for (create/start/resume/visible, the one it covers paused and stopped, a finished
 * one destroyed, its result handed back to the activity that asked for it). It advances
 * Robolectric's clock for the app's own delays and waits for the stand-in server's replies on the
 * main looper. Intents for other apps (browser, installer, dialler) are only recorded.
 */
public class AppDriver {
    /** Users of the stand-in's data (stubs/server/data/users.json): one company's manager and employee, and a role-3 user. */
    public static final String MANAGER = "13800000001";
    public static final String EMPLOYEE = "13800000002";
    public static final String ROLE3 = "13800000003";

    private static final long STEP_MS = 100;
    private static final int MAX_STEPS = 1200;

    /** The activities not yet destroyed, the newest last, each with the intent that started it and its request code. */
    private final List<Entry> stack = new ArrayList<>();
    private final List<Intent> external = new ArrayList<>();

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the manifest's launcher activity (MAIN/LAUNCHER) as the home screen would.
     */
    public static AppDriver launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity in the manifest", launcher);
        AppDriver driver = new AppDriver();
        driver.start(launcher, -1);
        return driver;
    }

    /**
     * Launches the app, goes through the guide (first run) and the advert to the login screen, and
     * signs the user in there: the screen the app then opens (the home tabs).
     */
    public static AppDriver launchSignedIn(String mobile) {
        AppDriver driver = launch();
        if (driver.follow() instanceof GuidePageActivity) {
            driver.pressGuideStart();
            driver.follow();
        }
        driver.follow(UserLoginActivity.class);
        driver.signIn(mobile);
        return driver;
    }

    /**
     * Starts one of the app's activities directly, as if another screen had asked for it.
     */
    public <T extends Activity> T start(Intent intent) {
        start(intent, -1);
        return current();
    }

    /**
     * The activity on top.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T current() {
        return (T) stack.get(stack.size() - 1).controller.get();
    }

    /**
     * Intents the app sent to other apps (seen while following), oldest first.
     */
    public List<Intent> external() {
        return external;
    }

    /**
     * Waits (advancing the clock, idling the main looper, letting replies come) until the app
     * starts another of its activities or the top one finishes; does that as Android does and
     * returns the activity now on top. Fails if nothing happens within two minutes of app time.
     */
    public <T extends Activity> T follow() {
        T next = next();
        if (next == null) {
            fail("the app opened no screen from " + current().getClass().getSimpleName());
        }
        return next;
    }

    /**
     * follow(), but null when the app opens no screen within two minutes of app time (it waits
     * for the user).
     */
    public <T extends Activity> T next() {
        Activity before = current();
        for (int i = 0; i < MAX_STEPS; i++) {
            if (settle() || current() != before) {
                return current();
            }
            advance(STEP_MS);
            sleep();
        }
        return null;
    }

    /**
     * follow(), checking the class of the screen reached.
     */
    public <T extends Activity> T follow(Class<T> expected) {
        Activity next = follow();
        if (!expected.isInstance(next)) {
            fail("expected " + expected.getSimpleName() + " but reached " + next.getClass().getSimpleName());
        }
        return expected.cast(next);
    }

    /**
     * Advances the app's clock, running what falls due (timers, delayed posts, animations).
     */
    public void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Idles the main looper (letting the stand-in's replies in) until the condition holds.
     */
    public void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        MainThread.waitFor(condition);
    }

    /**
     * Clicks the view of the top activity.
     */
    public void click(int id) {
        View view = current().findViewById(id);
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types into the EditText of the top activity.
     */
    public void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
    }

    /**
     * Drags a finger slowly down the list from near its top by the distance in pixels, through the
     * window as a user does, and lets go.
     */
    public void pullDown(View list, int distance) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10;
        View window = list.getRootView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 2; moved < distance; moved += 2) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + moved, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + distance, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses back on the top activity.
     */
    public <T extends Activity> T back() {
        current().onBackPressed();
        return follow();
    }

    /**
     * On the guide, pages to its last page and taps its start button.
     */
    public void pressGuideStart() {
        android.support.v4.view.ViewPager pager = current().findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        click(R.id.start);
    }

    /**
     * On the login screen: types the mobile, taps "获取验证码" and returns the code the stand-in
     * sent to that mobile.
     */
    public String sendSmsCode(String mobile) {
        type(R.id.moblie_no_edittext, mobile);
        click(R.id.send_verifiction_code_textview);
        String[] code = new String[1];
        try {
            waitFor(() -> (code[0] = smsCode(mobile)) != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return code[0];
    }

    /**
     * Signs the user in through the login screen (the top activity, or a login screen started
     * here): gets the SMS code, types it, taps login, and follows to the screen the app opens.
     */
    public <T extends Activity> T signIn(String mobile) {
        if (!(current() instanceof UserLoginActivity)) {
            start(new Intent(app(), UserLoginActivity.class));
        }
        String code = sendSmsCode(mobile);
        type(R.id.verifiction_code, code);
        click(R.id.login_button);
        return follow();
    }

    /**
     * The last SMS code the stand-in sent to the mobile, or null.
     */
    public static String smsCode(String mobile) {
        try (InputStream in = new URL(System.getProperty("app.server") + "/test/sms?mobile=" + mobile).openStream()) {
            com.alibaba.fastjson.JSONObject reply = com.alibaba.fastjson.JSON.parseObject(new String(readAll(in), "UTF-8"));
            return reply.getIntValue("code") == 0 ? reply.getJSONObject("data").getString("code") : null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next call the app makes to the path is answered with this failure.
     */
    public static void failNext(String path, int code, String message) {
        try (InputStream in = new URL(System.getProperty("app.server") + "/test/fail?path=" + path + "&code=" + code
                + "&message=" + java.net.URLEncoder.encode(message, "UTF-8")).openStream()) {
            readAll(in);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Draws the top activity's window into a PNG file (needs @GraphicsMode(NATIVE)).
     */
    public void screenshot(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Leaves the app at the end of a test: every activity still open, the top one first, is
     * stopped and destroyed, so what they registered in static places (EventBus, listeners) does
     * not answer the next test's events with views of this one. What is still queued for the main
     * thread (late replies) goes with the app's process.
     */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i).controller;
            if (i == stack.size() - 1) {
                controller.pause();
            }
            controller.stop().destroy();
        }
        stack.clear();
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }

    /**
     * Handles one thing the app asked for: a finished top activity, or a started one. True if
     * something was done.
     */
    private boolean settle() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf((Activity) current()).getNextStartedActivityForResult();
        while (started != null && !ours(started.intent)) {
            external.add(started.intent);
            started = shadowOf((Activity) current()).getNextStartedActivityForResult();
        }
        if (started != null) {
            start(started.intent, started.requestCode);
            return true;
        }
        if (current().isFinishing() && stack.size() > 1) {
            finishTop();
            return true;
        }
        return false;
    }

    private boolean ours(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && reorderToFront(intent)) {
            return;
        }
        Entry covered = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (covered != null) {
            covered.controller.pause();
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, delivered(intent));
        stack.add(new Entry(controller, intent, requestCode));
        controller.setup();
        if (covered != null) {
            if (covered.controller.get().isFinishing()) {
                covered.controller.stop().destroy();
                stack.remove(covered);
            } else {
                covered.controller.stop();
            }
        }
        // Activities finished while covered (e.g. closeAllActivity) go too.
        for (Entry entry : new ArrayList<>(stack.subList(0, stack.size() - 1))) {
            if (entry.controller.get().isFinishing()) {
                entry.controller.destroy();
                stack.remove(entry);
            }
        }
    }

    /**
     * The intent as the started activity gets it: Android hands on a copy, its extras parcelled.
     */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT: the open activity of the intent's class comes to the front
     * with it (onNewIntent), the others staying as they are. False if none is open.
     */
    private boolean reorderToFront(Intent intent) {
        for (Entry entry : stack) {
            if (entry.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                Entry top = stack.get(stack.size() - 1);
                top.controller.pause();
                stack.remove(entry);
                stack.add(entry);
                entry.controller.newIntent(delivered(intent));
                if (entry != top) {
                    entry.controller.restart().resume();
                    top.controller.stop();
                } else {
                    entry.controller.resume();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The top activity finished: the one below gets its result (if it asked for one) and comes
     * back to the front; the finished one is destroyed.
     */
    private void finishTop() {
        Entry top = stack.remove(stack.size() - 1);
        Entry below = stack.get(stack.size() - 1);
        top.controller.pause();
        if (top.requestCode >= 0) {
            ShadowActivity finished = shadowOf(top.controller.get());
            shadowOf(below.controller.get()).receiveResult(top.intent, finished.getResultCode(), finished.getResultIntent());
        }
        below.controller.restart().resume();
        top.controller.stop().destroy();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The TextView under root whose text is exactly the text, the first in layout order, or null.
     */
    public static TextView findText(View root, String text) {
        return findText(root, text, false);
    }

    /**
     * The same among the views the user can see.
     */
    public static TextView findShownText(View root, String text) {
        return findText(root, text, true);
    }

    private static TextView findText(View root, String text, boolean shown) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && (!shown || root.isShown())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
