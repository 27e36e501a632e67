/*
 * Handles clicks for MainActivity and ConnectedVpnActivity, with a mode fixed at construction
 * choosing the action. The actions are: retry on another server, toggle the VPN, open the
 * connected screen, relaunch MainActivity, or leave the connected screen for the reward screen.
 * The owner is stored as Object and cast per mode, so the mode must match the owner type. Shared
 * state flows through AppContext.db, AppContext.adManager and the activity's fields.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import de.blinkt.openvpn.core.OpenVPNService;
import de.renvolix.app.R;
import de.renvolix.app.activity.ConnectedVpnActivity;
import de.renvolix.app.activity.MainActivity;
import de.renvolix.app.activity.RewardActivity;
import de.renvolix.app.activity.ServerListAcitvity;
import de.renvolix.app.appUtils.dbapp;

import java.util.Objects;

import app.connection.ConnectionDelayTask;
import app.serverconfig.AdManager;
import app.serverconfig.AppContext;

public final class MainClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    /**
     * Callers pass 0 to 3 here. Any other value falls to the default branch, whose cast to
     * ConnectedVpnActivity throws ClassCastException on a MainActivity.
     */
    public MainClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    public MainClickListener(ConnectedVpnActivity activity) {
        this.mode = 4;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 1 reads this. It stays 1 when the service status is a pending state and is
        // cleared to 0 otherwise.
        int i = 1;
        switch (this.mode) {
            case 0: {
                MainActivity a = (MainActivity) this.owner;
                // Mode 0 resets the reconnect prompt the same way WaitConnectionTimer.onFinish
                // does, then returns early if the VPN is already up.
                a.quickDialogLayout.setVisibility(View.GONE);
                a.quickDialogArrow.setVisibility(View.GONE);
                a.restartText.setText("RECONNECT");
                a.reconnecting = false;
                if (a.isVpnConnected()) return;
                try {
                    a.stopVpn();
                    String cityname = a.cityName.getText().toString().trim();
                    dbapp dbapp = AppContext.db;
                    // Counts attempts per trimmed city name. When the count read back exceeds 2
                    // (for example 3 on the third try after a reset), it is zeroed and the server
                    // list opens. Otherwise the connection is toggled again.
                    dbapp.putInt(cityname, dbapp.getInt(cityname) + 1);
                    int countServer = AppContext.db.preferences.getInt(cityname, 0);
                    if (countServer > 2) {
                        AppContext.db.putInt(cityname, 0);
                        Intent intent = new Intent(a, ServerListAcitvity.class);
                        a.startActivity(intent);
                        a.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                        Toast.makeText(a, "Please Select Another Server", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(a, "Connecting to another Server....", Toast.LENGTH_LONG).show();
                        a.toggleConnection();
                    }
                } catch (Exception e) {
                    // A failure in stopVpn or the preference calls is only printed, and the click
                    // ends there.
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                MainActivity a = (MainActivity) this.owner;
                // When connected, the tap disconnects, and stopVpn runs on every path. An
                // interstitial is shown first only if all of these hold: "admob_after_exit" is
                // true, getInterstitialAdUnit(true) is non-empty, an ad is stored, and none is
                // loading.
                if (a.isVpnConnected()) {
                    AdManager adManager = AppContext.adManager;
                    // Throws NullPointerException when AppContext.adManager is unset, before any
                    // check below runs.
                    Objects.requireNonNull(adManager);
                    if (!AppContext.db.preferences.getBoolean("admob_after_exit", false) || AppContext.getInterstitialAdUnit(true).isEmpty()) {
                        a.stopVpn();
                        return;
                    }
                    Log.e("Interstial3", "Listen");
                    Log.e("Interstial isLoadingAd3", String.valueOf(AdManager.isLoadingAd));
                    if (adManager.interstitialAd == null) {
                        Log.e("Interstial3", "null");
                    }
                    if (adManager.interstitialAd == null || AdManager.isLoadingAd) {
                        a.stopVpn();
                        return;
                    }
                    Log.e("Interstial3", "Show");
                    adManager.interstitialAd.d(adManager.activity);
                    a.stopVpn();
                    return;
                }
                boolean internetIsConnected = AppContext.isInternetConnected();
                if (!internetIsConnected) {
                    Toast.makeText(a, "Check your internet connection!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If OpenVPNService.H equals WAIT, AUTH or RECONNECTING, i stays 1, so the tap
                // stops the VPN and shows the disconnected state instead of connecting.
                String status = OpenVPNService.H;
                boolean connStatus = status.equals("WAIT") || status.equals("AUTH") || status.equals("RECONNECTING");
                if (!connStatus) i = 0;
                if (i != 0) {
                    a.stopVpn();
                    a.showDisconnected();
                    return;
                }
                // The connect button is hidden behind powerAnim while toggleConnection runs.
                // ConnectionDelayTask is posted for 1500 ms later on the current thread's looper.
                a.connectButtonLayout.setVisibility(View.INVISIBLE);
                a.powerAnim.setVisibility(View.VISIBLE);
                a.powerAnim.h();
                a.powerIcon.setVisibility(View.GONE);
                a.toggleConnection();
                new Handler().postDelayed(ConnectionDelayTask.INSTANCE, 1500L);
                // The status text fades from alpha 1 to 0.3 over 500 ms, then back to 1 over 500
                // ms. MainAnimationLoopListener restarts the set after each run until the VPN
                // connects.
                a.blinkAnimator = ObjectAnimator.ofFloat(a.statusText, "alpha", 1f, 0.3f);
                a.blinkAnimator.setDuration(500);
                a.pulseAnimator = ObjectAnimator.ofFloat(a.statusText, "alpha", 0.3f, 1f);
                a.pulseAnimator.setDuration(500);
                a.animatorSet = new AnimatorSet();
                a.animatorSet.play(a.pulseAnimator).after(a.blinkAnimator);
                a.animatorSet.addListener(new MainAnimationLoopListener(a));
                a.animatorSet.start();
                a.statusText.setText(R.string.connecting);
                return;
            }
            case 2: {
                // Mode 2 opens the connected screen on top of MainActivity without finishing it.
                Activity a = (MainActivity) this.owner;
                Intent intent = new Intent(a, ConnectedVpnActivity.class);
                a.startActivity(intent);
                return;
            }
            case 3: {
                // Mode 3 is wired to the offline refresh button in MainStartupTask. It finishes
                // MainActivity and starts a fresh instance.
                Activity a = (MainActivity) this.owner;
                a.finish();
                a.startActivity(new Intent(a, MainActivity.class));
                return;
            }
            default: {
                // Mode 4 closes the connected screen, clears "session_rewards" and opens
                // RewardActivity.
                Activity a = (ConnectedVpnActivity) this.owner;
                a.finish();
                AppContext.db.putBoolean("session_rewards", false);
                Intent intent = new Intent(a, RewardActivity.class);
                a.startActivity(intent);
            }
        }
    }
}
