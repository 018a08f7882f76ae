/*
 * Drives the app under Robolectric the way a device and a person would. server lazily starts one
 * StubServer per class loader and points the JVM-wide http proxy properties at it. start copies an
 * intent through a Parcel, builds the activity through its full lifecycle and then calls loaded.
 * loaded, clickAndWait and waitUntil idle the main looper again and again until callsDone finds
 * both the counted Rx io work and OkhttpUtils' dispatcher empty. texts, shownDialog and record
 * read back what the screen and its latest showing dialog display, and the application shadow
 * calls resetServer and countIoWork at each start.
 */
package fire.star.com.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import fire.star.com.weigth.LoadingDialogNoButton;
import fire.star.util.OkhttpUtils;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/**
 * The host side of tests and the start command: the stand-in server on a free loopback port with
 * the JVM proxy setting pointing every http request of the app at it, starting screens as Android
 * would, idling the main looper while replies arrive, and reading what a screen shows.
 */
public final class Host {
    /**
     * Started on port 0, so the system picks a free port; the real port is read through port().
     */
    private static StubServer server;
    /**
     * Rx io tasks handed to ioThreads and not yet finished; callsDone treats zero as no io work
     * under way.
     */
    private static final AtomicInteger ioWork = new AtomicInteger();
    /**
     * Unbounded pool of daemon threads named io, so leftover work never keeps the JVM from
     * exiting.
     */
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool(run -> {
        Thread thread = new Thread(run, "io");
        thread.setDaemon(true);
        return thread;
    });

    private Host() {
    }

    /**
     * Synchronized so that concurrent first callers share one server instead of starting two.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set on every call: each Robolectric sandbox (another graphics mode, SDK...) loads its own
        // Host with its own server, and the proxy setting is one for the whole JVM.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    /** Each test is a new process and starts from the server's seed, whatever earlier tests changed. */
    static synchronized void resetServer() {
        // Before the first server() call there is nothing to reset, since the server is only
        // started lazily.
        if (server != null) {
            server.reset();
        }
    }

    /** The app's Rx io work (the current version's requests) runs on threads that count what is under way. */
    static void countIoWork() {
        // Counts a task as soon as it is scheduled, before a pool thread picks it up, so callsDone
        // never sees zero in the gap between subscribing and running.
        Scheduler io = Schedulers.from(run -> {
            ioWork.incrementAndGet();
            ioThreads.execute(() -> {
                try {
                    run.run();
                } finally {
                    // In finally, so a task that throws still lowers the count; otherwise every
                    // later wait would run into its time limit.
                    ioWork.decrementAndGet();
                }
            });
        });
        // Every later Schedulers.io() lookup gets this counting scheduler, whatever default it is
        // offered.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The launcher that the manifest declares. */
    public static Intent launcherIntent() {
        // Restricted to the app's own package, so launchers of other packages are never matched.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher in the manifest");
        }
        // If the manifest declares several launchers, the first match wins.
        return main.setClassName(app(), found.get(0).activityInfo.name);
    }

    /** Starts the activity that the intent names, through its whole start-up, as Android would, and lets it load. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        // Makes sure the proxy points at the server before the activity's onCreate can send its
        // first request.
        server();
        Parcel parcel = Parcel.obtain();   // Android hands the screen a copy of the intent, never the caller's objects
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Lets extras of the app's own Parcelable or Serializable classes be read back from
            // the copy.
            copy.setExtrasClassLoader(Host.class.getClassLoader());
            // The intent must name an explicit component; one carrying only an action fails here
            // with a NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create and resume and makes the window visible, so
            // the screen is drawn as on a device.
            ActivityController<T> controller = Robolectric.buildActivity(type, copy).setup();
            loaded(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            parcel.recycle();
        }
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk through the started
        // activities in order and then give null.
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on, as the screen waits. */
    public static void passTime(Duration duration) {
        // Advances the looper's clock and runs every delayed task falling due within it; a task
        // posted with a 2 s delay runs under passTime of 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Idles the main looper until the condition holds (replies come on background threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The 15 s limit is wall-clock time, because replies come on real background threads; the
        // looper's own clock does not move here.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the screen did not reach the expected state");
            }
            // Yields between rounds so the io and OkHttp threads get to deliver their replies.
            Thread.yield();
        }
    }

    /**
     * Waits, as a person does, until the screen has loaded: no loading dialog of its own shows and
     * the replies of the requests under way (Rx io work, the older version's OkhttpUtils) have come and shown.
     */
    public static void loaded(Activity screen) {
        // Requires callsDone both before and after the idle, so the wait ends only on a round in
        // which no request was under way and none began while posted replies ran; the screen's
        // loading dialog must be gone as well.
        waitUntil(() -> {
            boolean done = callsDone();
            idle();   // a reply that came posts to the main looper; it may start the next request
            return done && callsDone() && !loading(screen);
        });
    }

    /**
     * Clicks the view and waits, as a person who sees no sign of it does, until what the click sent
     * has come back: the threads that it started have ended and the calls under way are done.
     */
    public static void clickAndWait(View view) {
        // Snapshot taken before the click, so only threads created by the click are waited for.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        view.performClick();
        List<Thread> started = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().matches("Thread-\\d+")) {   // the app's own new Thread(...)
                started.add(thread);
            }
        }
        // A started thread that already ended passes at once; one that never ends makes the wait
        // fail after 15 s.
        waitUntil(() -> started.stream().noneMatch(Thread::isAlive) && callsDone());
    }

    /** No request under way: the app's Rx io work and the older version's OkhttpUtils calls have all come back. */
    public static boolean callsDone() {
        try {
            // OkhttpUtils' singleton and its client are private, so they are read by reflection; a
            // renamed field surfaces as an AssertionError.
            Field instance = OkhttpUtils.class.getDeclaredField("instance");
            Field client = OkhttpUtils.class.getDeclaredField("client");
            instance.setAccessible(true);
            client.setAccessible(true);
            Object utils = instance.get(null);
            // A singleton not yet created means OkhttpUtils never sent a call, so only the Rx
            // count matters then.
            Dispatcher calls = utils == null ? null : ((OkHttpClient) client.get(utils)).dispatcher();
            // Queued calls count as well as running ones, because a queued call's reply is still
            // to come.
            return ioWork.get() == 0 && (calls == null || calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean loading(Activity screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until
            // the screen itself is reached, so a dialog built on a wrapped context still counts as
            // the screen's.
            while (owner instanceof ContextWrapper && owner != screen) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // Only a showing LoadingDialogNoButton counts; other dialogs, and loading dialogs of
            // other activities, never hold up loaded.
            if (dialog instanceof LoadingDialogNoButton && dialog.isShowing() && owner == screen) {
                return true;
            }
        }
        return false;
    }

    public static Dialog shownDialog() {
        // Only the most recently created dialog is looked at; if it was dismissed the result is
        // null even while an older dialog still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a person sees: visible TextViews of the screen and of a showing dialog. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so children of a GONE or INVISIBLE parent are
        // skipped even when they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest trimmed; order is depth-first, a parent before
            // its children.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes what the screen shows under target/start/: its texts, and a PNG of its window. */
    public static void record(Activity activity, String name) throws IOException {
        // Relative to the working directory of the run; an existing folder is left as it is.
        File dir = new File("target/start");
        dir.mkdirs();
        List<String> texts = texts(activity);
        Files.write(new File(dir, name + ".txt").toPath(),
                (activity.getClass().getName() + "\n" + String.join("\n", texts) + "\n").getBytes(StandardCharsets.UTF_8));
        View root = activity.getWindow().getDecorView();
        Dialog dialog = shownDialog();
        writePng(root, new File(dir, name + ".png"));
        if (dialog != null && dialog.getWindow() != null) {
            // A showing dialog has its own window, so it is drawn to a separate name-dialog.png.
            writePng(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
        }
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + " " + texts);
    }

    private static void writePng(View root, File file) throws IOException {
        int width = 1080;
        int height = 1920;
        // Measured and laid out exactly at 1080 by 1920 before drawing, so the layout fills the
        // bitmap whatever bounds the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
