/*
 * Countdown that tracks a connection attempt on MainActivity. Each tick marks the activity as
 * reconnecting; once the VPN is connected, it hides the reconnect prompt and cancels itself.
 * Otherwise the prompt shows a countdown during the final seconds. If time runs out unconnected,
 * onFinish resets the prompt and either retries via toggleConnection or, after repeated attempts
 * for one city, opens the server list.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import de.renvolix.app.R;
import de.renvolix.app.activity.MainActivity;
import de.renvolix.app.activity.ServerListAcitvity;
import de.renvolix.app.appUtils.dbapp;

import app.serverconfig.AppContext;

public class WaitConnectionTimer extends CountDownTimer {
    public final MainActivity activity;
    //time in milliseconds
    public WaitConnectionTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.quickDialogLayout.setVisibility(View.GONE);
        this.activity.quickDialogArrow.setVisibility(View.GONE);
        this.activity.restartText.setText("RECONNECT");
        this.activity.reconnecting = false;
        boolean connectStatus = this.activity.isVpnConnected();
        if (connectStatus) return;
        // Uses the same per-city counter as MainClickListener mode 0. A read-back count above 2
        // zeroes it and opens the server list; otherwise the connection is toggled again.
        try {
            this.activity.stopVpn();
            String cityname = this.activity.cityName.getText().toString().trim();
            dbapp dbapp = AppContext.db;
            dbapp.putInt(cityname, dbapp.getInt(cityname) + 1);
            int countServer = AppContext.db.preferences.getInt(cityname, 0);
            if (countServer > 2) {
                AppContext.db.putInt(cityname, 0);
                Intent intent = new Intent(activity, ServerListAcitvity.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                Toast.makeText(this.activity, "Please change location server", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Switching to another server...", Toast.LENGTH_LONG).show();
                this.activity.toggleConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("WaitConnectionTimer", "seconds remaining: " + millisUntilFinished / 1000);
        // Set on every tick and cleared only when the VPN is found connected, so it stays true
        // while waiting.
        this.activity.reconnecting = true;
        boolean connectStatus = this.activity.isVpnConnected();
        if (connectStatus) {
            this.activity.quickDialogLayout.setVisibility(View.GONE);
            this.activity.quickDialogArrow.setVisibility(View.GONE);
            this.activity.reconnecting = false;
            // Cancelling from inside onTick stops further ticks, so onFinish never runs.
            this.cancel();
        } else {
            // Integer division drops the fraction. For example, 9999 ms gives 9 and shows nothing,
            // while 8999 ms gives 8 and shows "8  RECONNECT".
            if (millisUntilFinished / 1000 < 9) {
                this.activity.quickDialogLayout.setVisibility(View.VISIBLE);
                this.activity.quickDialogArrow.setVisibility(View.VISIBLE);
                this.activity.restartText.setText(millisUntilFinished / 1000 + "  RECONNECT");
            }
        }
    }
}
