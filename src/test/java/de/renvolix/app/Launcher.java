/*
 * Runs the app as a program. main picks the graphics mode, starts the config server on its default
 * port and tolerates one already bound there. It then runs start through JUnitCore and exits with
 * 0 on success, 1 otherwise. start waits for the server refresh, advances past the splash, prints
 * the visible text and, only with native graphics, draws the window into a PNG.
 */
package de.renvolix.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.net.BindException;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.serverconfig.AppContext;
import configserver.ConfigServer;
import de.renvolix.app.activity.MainActivity;

/**
 * The start command: runs the app from its manifest, prints the main screen and saves its screenshot.
 * The screenshot needs native graphics, which the pinned native runtime ships for x86-64 only.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * os.arch reports amd64 on most JVMs and x86_64 on some, so both names count as x86-64.
     */
    private static final boolean NATIVE = Set.of("amd64", "x86_64").contains(System.getProperty("os.arch"));

    public static void main(String[] args) throws Exception {
        if (NATIVE) {
            // Set before JUnitCore starts the runner, since Robolectric reads the graphics mode
            // when it builds its sandbox.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        try {
            ConfigServer.main(new String[0]);
        } catch (BindException e) {
            System.out.println("config server already on port 8090");
        }
        System.exit(new JUnitCore().run(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor polls up to 250 times, 20 ms apart, so this waits at most about five seconds.
        TestSupport.waitFor(() -> !AppContext.refreshing);
        TestSupport.idle(8600);
        print(activity.mainLayout);
        if (!NATIVE) {
            System.out.println("screenshot skipped: native graphics need an x86-64 machine");
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are printed depth-first in child order; a hidden view skips its whole subtree, and
        // an empty TextView prints nothing.
        if (view instanceof TextView text && text.getText().length() > 0) {
            System.out.println(text.getText());
        } else if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
