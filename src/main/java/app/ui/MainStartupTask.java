/*
 * Runs a startup step on MainActivity chosen by mode: 0 toggles the connection, and any other
 * value hands off from the splash to the main screen. The handoff checks connectivity, then
 * compares a stored update version against the installed one. It then shows the main layout and,
 * until accepted once, a terms dialog. Values in AppContext.db steer each gate, and
 * TermsAgreeClickListener writes the terms flag that later runs read.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.renvolix.app.R;
import de.renvolix.app.activity.MainActivity;

import app.serverconfig.AppContext;
import app.serverconfig.UpdateClickListener;
import app.util.TextDecoder;

public final class MainStartupTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainStartupTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean internet_status;
        switch (this.mode) {
            case 0: {
                MainActivity a = this.activity;
                a.toggleConnection();
                return;
            }
            default: {
                MainActivity a = this.activity;
                internet_status = AppContext.isInternetConnected();
                // Offline, the splash stays up. The progress bar is hidden, and the refresh button
                // is wired to MainClickListener mode 3, which relaunches MainActivity.
                if (!internet_status) {
                    Toast.makeText(a, "No Internet Connection! ", Toast.LENGTH_LONG).show();
                    a.refreshButton.setVisibility(View.VISIBLE);
                    MainActivity.progressBar.setVisibility(View.GONE);
                    a.refreshButton.setOnClickListener(new MainClickListener(a, 3));
                    return;
                }
                // A stored version above the installed one shows the update dialog and stops here;
                // without the dialog the startup goes on to the main screen.
                if (AppContext.db.preferences.getInt("app_version_update", 0) > AppContext.getVersionCode()) {
                    // Holds the "update_dialog" flag, which must be true for the update dialog to
                    // show.
                    boolean optional = AppContext.db.preferences.getBoolean("update_dialog", false);
                    // Each stored text passes through TextDecoder.decode. A missing key defaults
                    // to an empty string before decoding.
                    String title = TextDecoder.decode(AppContext.db.preferences.getString("update_title", ""));
                    String message = TextDecoder.decode(AppContext.db.preferences.getString("update_message", ""));
                    String link = TextDecoder.decode(AppContext.db.preferences.getString("update_link", ""));
                    String pn = TextDecoder.decode(AppContext.db.preferences.getString("update_pn", ""));
                    int versionCode = AppContext.db.preferences.getInt("app_version_update", 0);
                    // For example, stored 12 with installed 10 and the flag true shows the dialog.
                    // Stored 12 with installed 0 passes the first check but falls through to the
                    // main screen.
                    int currentVersionCode = AppContext.getVersionCode();
                    // The dialog shows only if both codes are non-zero and "update_dialog" is
                    // true. With the flag false the main screen follows.
                    if (currentVersionCode != 0 && versionCode != 0 && optional) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(a);
                        builder.setTitle(title);
                        builder.setIcon(R.mipmap.ic_launcher);
                        // Non-cancelable, so back presses and outside taps leave it open. "Update
                        // now", handled by UpdateClickListener with the decoded link and package
                        // text, is its only button.
                        builder.setCancelable(false);
                        builder.setMessage(message).setCancelable(false)
                                .setPositiveButton("Update now", new UpdateClickListener(link, pn, a));
                        AlertDialog dialog = builder.create();
                        // buttons exist only once the dialog is shown
                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.GREEN);
                        // Returning leaves the splash visible behind the dialog and skips
                        // setupViews and the terms gate.
                        return;
                    }
                }
                a.mainLayout.setVisibility(View.VISIBLE);
                a.splashLayout.setVisibility(View.GONE);
                // Runs before the terms gate, so it happens whether or not terms were accepted.
                a.setupViews();
                boolean isServiceAceept = AppContext.db.preferences.getBoolean("terms_of_service", false);
                // Accepted terms end the startup here; otherwise the terms layout is inflated into
                // a dialog.
                if (isServiceAceept) return;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(a);
                builder.a.m = false;
                LayoutInflater inflater = a.getLayoutInflater();
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.terms, null);
                builder.a.r = view;
                LinearLayout agreeButton = view.findViewById(R.id.btn_agree);
                androidx.appcompat.app.AlertDialog dialog = builder.a();
                // The agree button dismisses the dialog and stores "terms_of_service" as true,
                // which the check above reads on the next startup.
                agreeButton.setOnClickListener(new TermsAgreeClickListener(a, dialog));
                TextView termsText = view.findViewById(R.id.txt_terms);
                termsText.setClickable(true);
                // LinkMovementMethod makes the anchors parsed by Html.fromHtml respond to taps;
                // without it they render but do nothing.
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                termsText.setText(Html.fromHtml("by using application you agree the <a href='https://app-legal.example/privacy.html'> Terms of service</a> and <a href='https://app-legal.example/terms.html'> privacy policy</a>"));
                dialog.show();
            }
        }
    }
}
