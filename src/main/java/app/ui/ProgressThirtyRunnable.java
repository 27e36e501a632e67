/*
 * Shared Runnable that sets MainActivity's static progressBar to 30. It must run on the UI thread
 * after that field is set.
 */
package app.ui;

import de.renvolix.app.activity.MainActivity;

public final class ProgressThirtyRunnable implements Runnable {
    public static final ProgressThirtyRunnable INSTANCE = new ProgressThirtyRunnable();

    @Override
    public final void run() {
        MainActivity.progressBar.setProgress(30f);
    }
}
