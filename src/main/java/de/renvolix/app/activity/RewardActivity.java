/*
 * Grants the session reward only when OpenVPNService reports CONNECTED at creation, and records it
 * as session_rewards. It then shows a dialog that cannot be cancelled, so the OK button, handled
 * by DialogButtonClickListener, is the only way on.
 */
package de.renvolix.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import app.serverconfig.AppContext;
import app.ui.DialogButtonClickListener;
import de.blinkt.openvpn.core.OpenVPNService;
import de.renvolix.app.R;
import k.h_2;

/**
 * Rewards the session when the VPN is connected, and says which in a dialog that closes the screen.
 */
public class RewardActivity extends h_2 {
    /**
     * Static, so the last check's result stays readable after the screen is gone.
     */
    public static boolean vpnConnected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        vpnConnected = OpenVPNService.H.equals("CONNECTED");
        if (vpnConnected) {
            AppContext.db.putBoolean("session_rewards", true);
        }
        new AlertDialog.Builder(this).setTitle("Rewards")
                .setMessage(vpnConnected ? "This session is rewarded." : "Connect first to be rewarded for this session.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogButtonClickListener(this)).show();
    }
}
