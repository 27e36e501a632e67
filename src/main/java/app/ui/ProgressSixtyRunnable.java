/*
 * Shared Runnable that sets MainActivity's static progressBar to 60. It must run on the UI thread
 * after that field is set.
 */
package app.ui;

import de.renvolix.app.activity.MainActivity;

public final class ProgressSixtyRunnable implements Runnable {
    public static final ProgressSixtyRunnable INSTANCE = new ProgressSixtyRunnable();

    @Override
    public final void run() {
        MainActivity.progressBar.setProgress(60f);
    }
}
