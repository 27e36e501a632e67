/*
 * Shows the connected screen. The chosen server is read back from the record
 * AppContext.chooseServer writes, and the address comes from the config server's /ip endpoint.
 * ConnectedVpnTask with argument 1 runs when that address arrives and again after a 1.5 s delay. A
 * native ad loads only when admob_is_native is on and a native unit is stored. Leaving goes
 * through the rating dialog until complet_rate is set; after that, ConnectedVpnTask with argument
 * 0 runs instead.
 */
package de.renvolix.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.serverconfig.AppContext;
import app.ui.ConnectedAdListener;
import app.ui.ConnectedVpnTask;
import app.ui.DialogButtonClickListener;
import app.ui.MainClickListener;
import app.ui.NoOpDialogClickListener;
import app.ui.NoOpDismissListener;
import app.ui.RatingChangeListener;
import app.ui.VolleyErrorListener;
import app.util.TextDecoder;
import de.renvolix.app.R;
import k.h_2;
import x3.r0_2;
import y4.bk;
import y4.bn;
import y4.cn;
import y4.cw;
import y4.kl;
import y4.ky;
import y4.qk;
import y4.uj;
import y4.uk;

/**
 * The connected screen: the server's location and the address the config server sees, a rating, rewards.
 */
public class ConnectedVpnActivity extends h_2 {
    /**
     * Points at the latest instance created; nothing in this class clears it.
     */
    public static Activity currentActivity;
    public c4.c_2 nativeAdView;
    public TextView firstValueText, secondValueText;
    public ProgressBar firstValueLoader, secondValueLoader;
    public RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        setContentView(R.layout.activity_connected);
        nativeAdView = findViewById(R.id.native_ad_view);
        firstValueText = findViewById(R.id.txt_first_value);
        firstValueLoader = findViewById(R.id.loader_first_value);
        secondValueText = findViewById(R.id.txt_second_value);
        secondValueLoader = findViewById(R.id.loader_second_value);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        findViewById(R.id.btn_rewards).setOnClickListener(new MainClickListener(this));
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());

        // Decodes the plain server entry that AppContext.chooseServer stores next to the encrypted
        // one.
        firstValueText.setText(TextDecoder.decode(getSharedPreferences("", MODE_PRIVATE).getString("", "")));
        // The response text is shown as it arrives. On an error VolleyErrorListener.primary gets
        // the call, this lambda does not run, and the text stays unchanged.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppContext.serverAddress() + "/ip", response -> {
            secondValueText.setText(response);
            new ConnectedVpnTask(this, 1).run();
        }, VolleyErrorListener.primary));
        // Runs after 1.5 s whether or not /ip has answered, so ConnectedVpnTask(1) can run twice.
        new Handler().postDelayed(new ConnectedVpnTask(this, 1), 1500);
        loadNativeAd();
    }

    public void loadNativeAd() {
        // Emptiness is checked on the raw stored unit, while the loader below receives the decoded
        // one.
        if (!AppContext.db.preferences.getBoolean("admob_is_native", false) || AppContext.getNativeAdUnit(true).isEmpty()) {
            return;
        }
        kl loader = (kl) new qk(uk.f.b, this, AppContext.getNativeAdUnit(false), new cw(), 0).d(this, false);
        try {
            // Each loaded ad goes straight into nativeAdView. Load events go to
            // ConnectedAdListener through the second listener.
            loader.f2(new ky(ad -> nativeAdView.b(ad)));
            loader.M1(new uj(new ConnectedAdListener(this)));
            q3.d_2 adLoader = new q3.d_2(this, loader.b(), bk.a);
            adLoader.c.c3(adLoader.a.a(adLoader.b, new cn(new bn())));
        } catch (RemoteException e) {
            // A remote failure is only logged, and the screen stays without a native ad.
            r0_2.g("Failed to load ad.", e);
        }
    }

    public void rateApp() {
        // Opens the store page of this app's own package.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    // Leaving asks for a rating until the rating flow has run once.
    @Override
    public void onBackPressed() {
        if (AppContext.db.preferences.getBoolean("complet_rate", false)) {
            new ConnectedVpnTask(this, 0).run();
            return;
        }
        new AlertDialog.Builder(this).setTitle("Rate us").setMessage("Do you like the app? Rate it in the store.")
                .setPositiveButton("Rate", new DialogButtonClickListener(this))
                .setNegativeButton("Later", NoOpDialogClickListener.INSTANCE)
                .setOnDismissListener(NoOpDismissListener.INSTANCE).show();
    }
}
