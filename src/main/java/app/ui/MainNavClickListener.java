/*
 * View click handler whose mode picks a navigation action. With MainActivity, mode 0 stops the VPN
 * and cancels connectTimer, mode 1 opens the server list, and mode 2 swaps the chart image and
 * resume layout for the traffic graph. With ServerListAcitvity, it closes that screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.renvolix.app.R;
import de.renvolix.app.activity.MainActivity;
import de.renvolix.app.activity.ServerListAcitvity;

public final class MainNavClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    /**
     * Pass 0 to 2 here. The default branch casts the owner to ServerListAcitvity and throws for a
     * MainActivity.
     */
    public MainNavClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    public MainNavClickListener(ServerListAcitvity a) {
        this.mode = 3;
        this.owner = a;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MainActivity a = (MainActivity) this.owner;
                a.stopVpn();
                a.connectTimer.cancel();
                return;
            }
            case 1: {
                Activity a = (MainActivity) this.owner;
                a.startActivity(new Intent(a, ServerListAcitvity.class));
                // Called right after startActivity so the slide animation applies to this
                // transition. The default branch uses the mirrored pair when finishing.
                a.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                return;
            }
            case 2: {
                MainActivity a = (MainActivity) this.owner;
                a.trafficGraph.setVisibility(View.VISIBLE);
                a.findViewById(R.id.img_chart).setVisibility(View.GONE);
                a.resumeGraphLayout.setVisibility(View.GONE);
                return;
            }
            default: {
                Activity a = (ServerListAcitvity) this.owner;
                a.finish();
                a.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            }
        }
    }
}
