/*
 * Runs the launcher twice, as a first and a later opening, and records each screen it reaches.
 * Each run follows the intents the app starts, one screen per step for at most six steps,
 * recording a screen after it loads and half a second passes. When a screen starts nothing by
 * itself, it taps a dialog's button with id in, or moves WelcomeActivity to its last page and taps
 * it, then lets six seconds pass. A run ends at HomeActivity or when no next screen comes.
 */
package fire.star.com.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The start command (README): starts the launcher that the manifest names, with the stand-in
 * server, lets each screen go on as it does by itself, and writes what each shows under
 * target/start/. Where a screen waits for a person (the first-open agreement, the last intro page),
 * it does what the person does there and says so. Then it opens the app a second time.
 * Not part of the test run (excluded in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.server();
        run("first-open");
        run("later-open");
    }

    private void run(String label) throws Exception {
        Intent intent = Host.launcherIntent();
        // Stops after six screens even if the app keeps starting new ones.
        for (int step = 1; intent != null && step <= 6; step++) {
            Activity screen = Host.start(intent);
            // An always-true condition makes waitUntil idle the main looper exactly once.
            Host.waitUntil(() -> true);
            Host.passTime(Duration.ofMillis(500));
            String name = label + "-" + step + "-" + screen.getClass().getSimpleName();
            Host.record(screen, name);
            intent = Host.nextStarted();
            if (intent == null) {
                Dialog dialog = Host.shownDialog();
                if (dialog != null && click(dialog, "in")) {
                    System.out.println("   (a person agrees: taps 同意)");
                } else if (screen.getClass().getSimpleName().equals("WelcomeActivity")) {
                    androidx.viewpager.widget.ViewPager pager = screen.findViewById(fire.star.com.R.id.viewpager);
                    // Index of the last page; an adapter of 4 pages gives 3.
                    int last = pager.getAdapter().getCount() - 1;
                    // false jumps there without a smooth scroll, so the single idle after it is
                    // enough to settle the pager.
                    pager.setCurrentItem(last, false);
                    Host.idle();
                    // The pager keeps neighbouring pages attached too, so every attached page with
                    // a click listener is tapped.
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        if (pager.getChildAt(i).hasOnClickListeners()) {
                            pager.getChildAt(i).performClick();
                        }
                    }
                    System.out.println("   (a person swipes to the last intro page and taps it)");
                }
                // Six seconds let delayed navigation run before the next intent is read.
                Host.passTime(Duration.ofSeconds(6));
                intent = Host.nextStarted();
            }
            if (screen.getClass().getSimpleName().equals("HomeActivity")) {
                break;
            }
        }
    }

    private static boolean click(Dialog dialog, String idName) {
        // The id is looked up by name at run time; if no view in the dialog carries it, or no
        // listener handles the click, the method returns false.
        int id = dialog.getContext().getResources().getIdentifier(idName, "id", "fire.star.com");
        android.view.View view = dialog.findViewById(id);
        return view != null && view.performClick();
    }
}
