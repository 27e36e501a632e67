/*
 * Checks a first launch without the terms flag that the other tests set. The splash shows at once,
 * and after 8600 ms on the main looper, the span TestSupport.mainScreen also uses, the main layout
 * replaces it and the terms dialog is open, recognised by its agree button.
 */
package de.renvolix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.renvolix.app.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void splashEndsOnMainScreenWithTerms() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8600));
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertTrue(terms.findViewById(R.id.btn_agree) != null);
    }
}
