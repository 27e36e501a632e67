/*
 * Shared Runnable that sets MainActivity's static progressBar to 100. It must run on the UI thread
 * after that field is set.
 */
package app.ui;

import de.renvolix.app.activity.MainActivity;

public final class ProgressFullRunnable implements Runnable {
    public static final ProgressFullRunnable INSTANCE = new ProgressFullRunnable();

    @Override
    public final void run() {
        MainActivity.progressBar.setProgress(100f);
    }
}
