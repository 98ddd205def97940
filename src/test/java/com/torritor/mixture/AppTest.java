/*
 * Base class for the Robolectric tests. Before each test it picks a port once, starts ShopServer
 * from the seed file and points both AppUrl debug addresses at it. Tests drive the app with
 * launch, start and follow, which take the intent an activity last started and build that
 * activity. They also use click, which idles the main looper so that posted work runs. Network
 * answers come back from other threads, so waitFor and waitAnimating poll a condition while
 * running the looper, for at most ten seconds of wall-clock time. The view helpers walk the tree
 * depth first, and layout gives every window a fixed 1080 by 1920 size.
 */
package com.torritor.mixture;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torritor.gioya.R;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.net.AppUrl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the shop-server stand-in, which each test starts afresh
 * from its seed on a free port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /**
     * Zero until the first startServer picks a port; later tests keep that port, so restartServer
     * can bind the same one again and the URLs stay valid.
     */
    private static int port;

    /** Starts the stand-in and points the app at it, as the debug address screen does. */
    @Before
    public void startServer() throws Exception {
        if (port == 0) {
            // Binding port 0 lets the system choose a free port, and try-with-resources closes the
            // socket at once so that ShopServer can bind the port itself.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        // Passing null starts from the unmodified seed, so edits that an earlier test made through
        // restartServer do not carry into this test.
        restartServer(null);
        // The user address and the app address point at the same api.php endpoint on the loopback
        // interface.
        String url = "http://127.0.0.1:" + port + "/api.php";
        AppUrl.setDebugUserUrl(url);
        AppUrl.setDebugAppUrl(url);
    }

    /**
     * Restarts the stand-in on its port from a copy of the seed changed by edit (the sessions are
     * dropped, so the app's next call logs in again); restartServer(null) restores the seed.
     */
    protected static void restartServer(Consumer<JsonObject> edit) throws Exception {
        Path seed = Paths.get(ShopServer.DEFAULT_SEED);
        if (edit != null) {
            // The seed is parsed whole into a JsonObject, changed in place by edit and written to
            // a temp file deleted when the JVM exits, so the seed file itself is never changed.
            JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), JsonObject.class);
            edit.accept(data);
            File copy = File.createTempFile("seed", ".json");
            copy.deleteOnExit();
            Files.write(copy.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            seed = copy.toPath();
        }
        ShopServer.start(port, seed);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, letting network threads answer. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time rather than the shadowed SystemClock, so a condition
        // that never holds still fails after ten seconds even though the looper's clock stands
        // still.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round first runs everything posted to the main thread so far, including
            // callbacks that network threads posted since the last round, and only then checks the
            // condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The short sleep gives the network threads time to answer between rounds.
            Thread.sleep(20);
        }
    }

    /** Starts the app from the launcher intent and returns the screen SplashActivity opens. */
    protected static <T extends Activity> T startApp() {
        // The intent names the activity that the manifest marks as the launcher; follow then
        // builds the screen that this activity started.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(launch(launcher));
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the intent names, as the system would, and brings it to the front. */
    protected static <T extends Activity> T launch(Intent intent) {
        return AppTest.<T>start(intent).get();
    }

    /** As launch, with the activity's controller, so that a test can pause and resume it. */
    protected static <T extends Activity> ActivityController<T> start(Intent intent) {
        // The class comes from the intent's component, so the intent must be explicit: an implicit
        // intent has no component, and classOf throws on it.
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) classOf(intent);
        // setup() takes the activity through create, start, post-create, resume and visible, and
        // the idle that follows runs what those callbacks posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Opens the home screen's user centre and starts the screen that the entry with the id opens. */
    protected static <T extends Activity> ActivityController<T> openFromUserCentre(HomeActivity home, int entryId) {
        click(home.findViewById(R.id.tab_user_tv));
        click(home.findViewById(entryId));
        // getNextStartedActivity removes the intent from the queue, so a later follow(home) does
        // not find this screen again.
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the entry started nothing");
        }
        return start(next);
    }

    /**
     * Hands the finished screen's result to the screen that started it for a result, which then
     * comes back to the front.
     */
    protected static void returnResult(Activity finished, Activity to) {
        // The result reaches onActivityResult of to only for a screen that has called finish;
        // receiveResult finds the request code by matching the finished screen's intent against
        // those that to started for a result.
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Resuming to afterwards runs its onResume, as when the screen comes back to the front,
        // and the idle runs whatever that posted.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started last, launched in turn. */
    protected static <T extends Activity> T follow(Activity from) {
        // The activity's own queue is checked first, because a start made through the application
        // context lands in the application's queue instead.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return launch(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A ClassNotFoundException becomes an AssertionError, so callers need not declare a
            // checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts shown on the activity's screen, in view order (a no-break space read as a space). */
    protected static List<String> texts(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    /** The texts shown under the view, as texts does. */
    protected static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of the dialog showing now. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        return textsOf(dialog.getWindow().getDecorView());
    }

    /** Taps the confirm button (the last text) of the dialog showing now, which shows the message. */
    protected static void confirmDialog(String message) {
        List<String> shown = dialogTexts();
        assertTrue(message + " not in " + shown, shown.contains(message));
        // The texts are in view order, so the last one is taken as the confirm button: for
        // ["Delete?", "Cancel", "OK"] the view showing "OK" is found and tapped.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown.get(shown.size() - 1)));
    }

    private static void collect(View view, List<String> out) {
        // A view that is INVISIBLE or GONE hides its whole subtree: none of its children are
        // collected, even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextViews too, so typed text and button labels are collected as
        // well; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\u00a0', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Measures and lays out the activity's window so that list rows are created. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The fixed 1080 by 1920 size matches the bitmap in screenshot, and gives RecyclerViews
        // the same height to fill with rows in every test.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Scrolls the list to its end, as a finger flinging down would. */
    protected static void scrollToEnd(Activity activity, RecyclerView list) {
        layout(activity);
        // RecyclerView stops at the end of its content, so one 100000-pixel scroll reaches the
        // last row however long the list is; the idle then runs the work that the scroll posted.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText replaces the text at once, with no key events; any TextWatchers on the field still
     * see the change.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shown text view under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // Like collect, this skips a hidden view together with everything under it, so an
        // invisible button with the right text is never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace('\u00a0', ' '))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (root itself included) of the class, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Unlike findText, this does not check visibility, so a hidden view can be returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pulls the refresh layout down by 600 pixels and lets it go. The pull-to-refresh header
     * animates by re-posting itself until its scroller ends, so from here on the clock is moved on
     * frame by frame (see waitAnimating) instead of idling the looper at a standing clock.
     */
    protected static void pull(Activity activity, View refreshLayout) {
        layout(activity);
        // Every event shares the down time t. The moves go from y = 320 to y = 900 in 20-pixel
        // steps, 30 events in all, each stamped t + y, and the up comes at t + 1000. The looper is
        // not idled here.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        for (int y = 320; y <= 900; y += 20) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 300, 900, 0));
    }

    /**
     * Like waitFor, but moves the clock on 16 ms per round until the condition holds and the
     * running animations have ended.
     */
    protected static void waitAnimating(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round advances the shadowed clock by one 16 ms frame, then runs only the tasks
            // that are due by the new time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // The cap of 100 tasks a round stops a task that keeps re-posting itself with no delay
            // from holding one round forever.
            for (int i = 0; i < 100 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis()
                    && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            // The loop returns only when the condition holds and the looper has nothing queued, so
            // an animation that is still posting frames keeps it going.
            if (condition.call() && looper.isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
        }
    }

    /** Draws the activity's window into a PNG file. */
    protected static void screenshot(Activity activity, File file) throws Exception {
        // Layout comes first, so the decor view has the same 1080 by 1920 size as the bitmap it
        // draws into.
        layout(activity);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates missing parent folders, such as target, before the file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Bitmap.compress ignores the quality value for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
