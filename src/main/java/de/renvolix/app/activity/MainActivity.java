/*
 * Runs the main VPN screen. On creation it either shows a waiting layout and navigates on after a
 * delay when a tunnel is already up, or plays a splash with timed progress steps, loads ads and
 * schedules startup. Connection updates arrive as "connectionState" broadcasts: stateReceiver,
 * registered in onResume and removed in onPause, turns each one into handleState and updateTraffic
 * calls. The static OpenVPNService.H string is the shared connection state that isVpnConnected
 * reads and the DISCONNECTED case resets. Connecting runs through toggleConnection, the permission
 * result in onActivityResult, then startVpnProfile, which decrypts the stored profile and
 * credentials and hands them to VpnLauncher.
 */
package de.renvolix.app.activity;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.VpnService;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.TextDecoder;
import app.util.VpnController;

import com.airbnb.lottie.LottieAnimationView;
import com.iammert.tileprogressview.TiledProgressView;
import com.velli20.materialunixgraph.LineGraph;

import app.ui.MainNavClickListener;
import app.ui.MainStartupTask;
import app.ui.MainNavigationTask;
import app.ui.ProgressFullRunnable;
import app.ui.AdmobInitStatusListener;
import app.ui.AdmobInitDetailListener;
import app.ui.WaitConnectionTimer;
import app.ui.MainAdListener;
import app.ui.MainNativeAdListener;
import app.ui.MainInterstitialListener;
import app.ui.MainClickListener;
import app.ui.ProgressThirtyRunnable;
import app.ui.ProgressSixtyRunnable;

import app.profile.ProfileLookup;
import app.vpn.VpnLauncher;

import de.blinkt.openvpn.core.OpenVPNService;
import de.renvolix.app.MyApplication;
import de.renvolix.app.R;

import app.serverconfig.InterstitialLoadCallback;
import app.serverconfig.AppContext;
import app.serverconfig.AdManager;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import k.h_2;

import org.json.JSONArray;
import org.json.JSONObject;

import q3.m_2;

import x3.r0_2;

import y4.bk;
import y4.bn;
import y4.cn;
import y4.cw;
import y4.jn;
import y4.jy;
import y4.kl;
import y4.kn;
import y4.ky;
import y4.qk;
import y4.sk;
import y4.uj;
import y4.uk;

/**
 * The static progressBar field holds a view of this activity, and this annotation silences the
 * lint warning about that.
 */
@SuppressLint("StaticFieldLeak")
public class MainActivity extends h_2 {

    public TextView statusText, restartText, dismissButton, downloadText, uploadText;
    public ImageView powerIcon;
    public LottieAnimationView powerAnim;
    public AnimatorSet animatorSet;
    public ObjectAnimator pulseAnimator, blinkAnimator;
    public TextView cityName, tapToText;
    public ImageView countryFlag;
    public c4.b_2 adHolder;

    public CountDownTimer connectTimer;
    public y7.b_2 downloadSeries, uploadSeries;
    public y3.a_2 interstitialAd;
    /**
     * Both start as the text "NULL" until refreshServerInfo overwrites them from preferences.
     */
    public String selectedCity = "NULL", selectedCountry = "NULL";

    /**
     * Read only in handleState's WAIT case, where false (with no live connection) lets the wait
     * timer and dialog buttons be set up.
     */
    public boolean waitShown = false;
    public LinearLayout refreshButton, quickDialogArrow, ipImageLayout, connectButtonLayout, resumeGraphLayout;
    public RelativeLayout countryLayout, waitLayout, mainLayout, splashLayout, quickDialogLayout;
    public SkeletonRelativeLayout skeletonLayout;
    public LineGraph trafficGraph;
    /**
     * Static, and the Progress*Runnable tasks posted in onCreate are constructed with no reference
     * to this activity.
     */
    public static TiledProgressView progressBar;
    public boolean reconnecting;
    public c4.c_2 nativeAdView;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Cleared on every creation, so any back-press state kept under this key starts out false.
        AppContext.prefs.putBoolean("onePressBack",false);

        // The flag is set true the first time through and has no other effect in this method.
        if (!AppContext.prefs.preferences.getBoolean("init",false)) {
            AppContext.prefs.putBoolean("init",true);

        }
        // SDK initialisation is skipped entirely when no app id is configured; the listener
        // receives the outcome asynchronously.
        if (!AppContext.getAdmobAppId(true).isEmpty()) {
            Log.e("admob","init frist");
            m_2.a(this, new AdmobInitDetailListener());
        }
        //admob init
        AppContext.adManager = new AdManager(this);

        //initialize ui variables
        statusText = findViewById(R.id.centerImage);
        powerIcon = findViewById(R.id.fox_img);
        ipImageLayout = findViewById(R.id.ipImg);
        countryFlag = findViewById(R.id.img_country);
        countryLayout = findViewById(R.id.layout_country);
        cityName = findViewById(R.id.city_name);
        tapToText = findViewById(R.id.txt_tap_to);
        mainLayout  = findViewById(R.id.layout_main);
        splashLayout = findViewById(R.id.splash_layout);
        waitLayout = findViewById(R.id.wait_layout);
        quickDialogLayout = findViewById(R.id.quick_dialog2);
        quickDialogArrow = findViewById(R.id.quick_dialog_arrow2);
        LinearLayout restartBtn = findViewById(R.id.btn_restart);
        dismissButton = findViewById(R.id.btn_dismiss);
        restartText = findViewById(R.id.txt_restart);
        downloadText = findViewById(R.id.txt_download);
        uploadText = findViewById(R.id.txt_upload);
        refreshButton = findViewById(R.id.refrshBtn);
        skeletonLayout = findViewById(R.id.skeletonLayout);
        TextView skeletonText = findViewById(R.id.pbText);
        TextView pbText = findViewById(R.id.pbText);
        connectButtonLayout = findViewById(R.id.layout_connect_btn_sec);
        resumeGraphLayout = findViewById(R.id.resume_graph);
        powerAnim = findViewById(R.id.power_off_anim_id);
        trafficGraph = findViewById(R.id.graph);
        progressBar= findViewById(R.id.tiled_process);
        nativeAdView = findViewById(R.id.native_ad_view);


        // check vpn is on or off

        if (isVpnConnected()) {
            // load an interstitial ad after returning to an active connection
            AdManager manager = AppContext.adManager;
            // Three conditions must hold: the after-exit flag, a non-empty ad unit, and a stored
            // second that differs from getCurrentSecond(). For example, stored 42 and current 42
            // skips the load, which stops two creations within the same second from both loading.
            if (AppContext.prefs.preferences.getBoolean("admob_after_exit", false) && !AppContext.getInterstitialAdUnit(true).isEmpty()
                    && AppContext.prefs.preferences.getInt("currentSecLoad3", 0) != AppContext.getCurrentSecond()) {
                // The second is recorded before the asynchronous load starts, so a repeat pass
                // with the same value is already blocked.
                AppContext.prefs.putInt("currentSecLoad3", AppContext.getCurrentSecond());
                // Marked as loading before the request goes out; InterstitialLoadCallback is given
                // the manager so it can act on that shared state.
                AdManager.isLoadingAd = true;
                q3.e_2 request = new q3.e_2(new q3.e_2.a_2());
                y3.a_2.a(manager.context, AppContext.getInterstitialAdUnit(false), request,
                        new InterstitialLoadCallback(manager));
            }

            // While already connected, the wait layout replaces the main layout, and the splash is
            // hidden right after.
            mainLayout.setVisibility(View.GONE);
            waitLayout.setVisibility(View.VISIBLE);

            // MainNavigationTask mode 1 runs 6000 ms later; setupViews below runs immediately, so
            // the views are wired before that navigation.
            new Handler().postDelayed(new MainNavigationTask(this, 1), 6000);
            splashLayout.setVisibility(View.GONE);
            setupViews();
        } else {
            // Not connected: the splash is shown and the main layout stays hidden until the
            // startup task runs.
            mainLayout.setVisibility(View.GONE);
            splashLayout.setVisibility(View.VISIBLE);




            // The bar starts at 10, and the posted runnables raise it at 2000, 4000 and 7000 ms.
            progressBar.setProgress(10f);
            progressBar.setColorRes(R.color.white);
            progressBar.setLoadingColorRes(R.color.colorGreen);

            new Handler().postDelayed(new ProgressThirtyRunnable(), 2000);
            new Handler().postDelayed(new ProgressSixtyRunnable(), 4000);
            new Handler().postDelayed(new ProgressFullRunnable(), 7000);


            // Ads start loading in parallel with the splash, giving them time before the startup
            // task runs.
            AppContext.adManager.loadAds();
            // Scheduled 1500 ms after the last progress step at 7000 ms, so the bar appears full
            // before startup continues.
            new Handler().postDelayed(new MainStartupTask(this, 1), 8500);


        }



    }
    /**
     * Whatever is stored in adHolder must be a jy or the cast throws. A RemoteException from the
     * release call is only logged, and super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        if (adHolder != null) {
            jy nativeAd = (jy) adHolder;
            try {
                nativeAd.a.o();
            } catch (RemoteException e) {
                r0_2.g("", e);
            }
        }
        super.onDestroy();
    }



    /**
     * Unregisters stateReceiver by editing the local broadcast manager's maps directly. The
     * receiver's own record list is removed from map b, and each record is flagged dead. Then, for
     * every action in each record's filter, matching entries are removed from map c, and the
     * action key is dropped once its list is empty.
     */
    @Override
    public void onPause() {
        // unregister the connection state receiver
        g1.a_2 broadcastManager = g1.a_2.a(this);
        BroadcastReceiver receiver = stateReceiver;
        // Holds the same lock as registration in onResume, so both maps change together.
        synchronized (broadcastManager.b) {
            ArrayList<g1.a_2.c_2> records = broadcastManager.b.remove(receiver);
            if (records != null) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    g1.a_2.c_2 record = records.get(i);
                    // Flagging the record dead as well as removing it keeps a dispatch already
                    // holding this record from delivering to it.
                    record.d = true;
                    for (int j = 0; j < record.a.countActions(); j++) {
                        String action = record.a.getAction(j);
                        ArrayList<g1.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                        if (actionRecords != null) {
                            // Iterating backwards lets remove(k) run without skipping the element
                            // that shifts into index k.
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                g1.a_2.c_2 actionRecord = actionRecords.get(k);
                                if (actionRecord.b == receiver) {
                                    actionRecord.d = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // Empty action lists are dropped so the map keeps no key for an action
                            // that has no receivers.
                            if (actionRecords.size() <= 0) {
                                broadcastManager.c.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs first so flag, city and any pending server switch reflect preferences changed while
        // the activity was paused.
        refreshServerInfo();
        // Make sure the values aren't messed up when returning to the activity if the user clicks quick on and off
        if (statusText.getText().toString().equals("CONNECTING…") && OpenVPNService.H.equals("CONNECTED")) {
            showConnected();
        }

        // register the connection state receiver
        g1.a_2 broadcastManager = g1.a_2.a(this);
        BroadcastReceiver receiver = stateReceiver;
        IntentFilter filter = new IntentFilter("connectionState");
        synchronized (broadcastManager.b) {
            g1.a_2.c_2 record = new g1.a_2.c_2(filter, receiver);
            ArrayList<g1.a_2.c_2> records = broadcastManager.b.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                broadcastManager.b.put(receiver, records);
            }
            records.add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<g1.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.c.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }


        // Servers refresh at most once per stored minute value, and only once first_setup_servers
        // is already true. For example, stored 15 and current 16 refreshes and stores 16; another
        // resume while the value is still 16 skips.
        if (!(AppContext.prefs.preferences.getInt("refresh_new_servers",0) == AppContext.getCurrentMinute()) && AppContext.prefs.preferences.getBoolean("first_setup_servers",false)) {
            AppContext.refreshServers(true);

            AppContext.prefs.putInt("refresh_new_servers", AppContext.getCurrentMinute());
            AppContext.prefs.putBoolean("first_setup_servers",true);
        }

        Log.e("onResume","listen");








        // Day-level throttle: the body runs only when the stored day differs from getCurrentDay(),
        // and the new day is stored at once.
        if (!(AppContext.prefs.preferences.getInt("current_days",0) == (AppContext.getCurrentDay())) ) {
            AppContext.prefs.putInt("current_days", AppContext.getCurrentDay());

            if (AppContext.prefs.preferences.getBoolean("admob_main_random",false)) {
                // On the first qualifying day only init_customInts is set; random interstitials
                // are requested from a later day onward.
                if (AppContext.prefs.preferences.getBoolean("init_customInts",false)) {
                    // load random admob interstitial ad
                    if (AppContext.canShowRandomAd()) {
                        // The null check comes before isEmpty, so a null ad unit skips the request
                        // instead of throwing.
                        if (!(AppContext.getInterstitialAdUnit(true) == null) && !AppContext.getInterstitialAdUnit(true).isEmpty()) {
                            q3.e_2 request = new q3.e_2(new q3.e_2.a_2());
                            y3.a_2.a(this, AppContext.getInterstitialAdUnit(false), request,
                                    new MainInterstitialListener(this));
                        }
                    }

                } else {
                    AppContext.prefs.putBoolean("init_customInts",true);
                }
            }

        }


        super.onResume();
    }

    /**
     * Loads the saved city and country from private preferences, shows the city and the matching
     * flag, and consumes a one-shot newServer flag by reconnecting.
     */
    public void refreshServerInfo() {

        SharedPreferences pref = getSharedPreferences("", Context.MODE_PRIVATE);

        selectedCity = TextDecoder.decode(pref.getString("", ""));
        TextDecoder.decode(pref.getString("", "VVNB"));
        selectedCountry = TextDecoder.decode(pref.getString("", ""));

        // The quick dialog and its arrow are hidden while connected; when not connected their
        // visibility is left as it was.
        if (isVpnConnected()) {
            quickDialogLayout.setVisibility(View.GONE);

            quickDialogArrow.setVisibility(View.GONE);
        }
        cityName.setText(selectedCity);
        int resId;

        // Matching is exact and case-sensitive on lowercase keys without spaces. For example,
        // "unitedkingdom" gets its flag, but "United Kingdom" or any unknown value falls to the
        // default.
        switch (selectedCountry) {
            case "australia":
                resId = R.drawable.ic_flag_australia;
                break;
            case "canada":
                resId = R.drawable.ic_flag_canada;
                break;
            case "netherlands":
                resId = R.drawable.ic_flag_netherlands;
                break;

            case "italy":
                resId = R.drawable.ic_flag_italy;
                break;

            case "vietnam":
                resId = R.drawable.ic_flag_vietnam;
                break;

            case "switzerland":
                resId = R.drawable.ic_flag_switzerland;
                break;

            case "thailand":
                resId = R.drawable.ic_flag_thailand;
                break;

            case "spain":
                resId = R.drawable.ic_flag_spain;
                break;

            case "luxemburg":
                resId = R.drawable.ic_flag_luxemburg;
                break;

            case "southkorea":
                resId = R.drawable.ic_flag_south_korea;
                break;

            case "singapore":
                resId = R.drawable.ic_flag_singapore;
                break;

            case "japan":
                resId = R.drawable.ic_flag_japan;
                break;

            case "unitedkingdom":
                resId = R.drawable.ic_flag_united_kingdom;
                break;

            case "unitedstates":
                resId = R.drawable.ic_flag_united_states;
                break;

            case "finland":
                resId = R.drawable.ic_flag_finland;
                break;

            case "france":
                resId = R.drawable.ic_flag_france;
                break;

            case "poland":
                resId = R.drawable.ic_flag_poland;
                break;

            case "russia":
                resId = R.drawable.ic_flag_russia;
                break;

            default:
                resId = R.drawable.ic_flag_germany;
                break;
        }
        countryFlag.setImageResource(resId);

        // The flag is cleared before acting, so each server change triggers at most one reconnect.
        if (AppContext.prefs.preferences.getBoolean("newServer",false)) {
            AppContext.prefs.putBoolean("newServer",false);
            Log.e("OPENVPNSTATES", OpenVPNService.H);
            // Connected: the tunnel is stopped and navigation mode 0 runs 1500 ms later. Not
            // connected: startup mode 0 runs after the same delay.
            if (isVpnConnected()) {
                stopVpn();
                Toast.makeText(this, "CONNECTING TO NEW SERVER...", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new MainNavigationTask(this,0), 1500);
            }else if(!isVpnConnected()) {
                Toast.makeText(this, "Connecting to new Server...", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new MainStartupTask(this, 0), 1500);
            }
        }
    }

     /**
      * Initialises the ad SDK at most once per install, loads a native ad at most once per stored
      * minute value, then refreshes server info, shows the status and wires the click listeners.
      */
     public final void setupViews() {

         if (!AppContext.getAdmobAppId(true).isEmpty()) {
             // admobFirstInit is written before initialising, so initialisation and the first
             // loadAds run once, even across restarts.
             if (!AppContext.prefs.preferences.getBoolean("admobFirstInit",false)) {
                 AppContext.prefs.putBoolean("admobFirstInit",true);
                 Log.e("admob","init");
                 m_2.a(this, new AdmobInitStatusListener());
                 AppContext.adManager.loadAds();
             }
         }


    // For example, a stored minute of 30 with a current minute of 30 skips the native load; 31
    // loads it and stores 31.
    if (!(AppContext.getCurrentMinute() == AppContext.prefs.preferences.getInt("lastMinLoadNativeAd",0) )) {
        if (AppContext.prefs.preferences.getBoolean("admob_is_native",false) && !AppContext.getNativeAdUnit(true).isEmpty()) {
                skeletonLayout.post(new c.a_2(skeletonLayout));
                AppContext.prefs.putInt("lastMinLoadNativeAd",AppContext.getCurrentMinute());

                Log.e("RefreshNative", "listen");
                String adUnit = AppContext.getNativeAdUnit(false);

                com.google.android.gms.common.internal.d_2.h(this, "context cannot be null");
                sk provider = uk.f.b;
                cw nativeOptions = new cw();
                Objects.requireNonNull(provider);
                // The loader gets the native-ad listener and then the general ad listener; a
                // RemoteException from either only logs and does not stop the load.
                kl loader = (kl) new qk(provider, this, adUnit, nativeOptions, 0).d(this, false);

                try {
                    loader.f2(new ky(new MainNativeAdListener(this)));
                } catch (RemoteException e) {
                    r0_2.j("Failed to add google native ad listener", e);
                }

                try {
                    loader.M1(new uj(new MainAdListener(this)));
                } catch (RemoteException e2) {
                    r0_2.j("Failed to set AdListener.", e2);
                }

                q3.d_2 adLoader;
                try {
                    // If building from the loader fails, a fallback AdLoader is made, so adLoader
                    // is never null when the load is issued below.
                    adLoader = new q3.d_2(this, loader.b(), bk.a);
                } catch (RemoteException e3) {
                    r0_2.g("Failed to build AdLoader.", e3);
                    adLoader = new q3.d_2(this, new jn(new kn()), bk.a);
                }

                bn builder = new bn();
                builder.d.add("");
                cn adRequest = new cn(builder);
                try {
                    adLoader.c.c3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e4) {
                    r0_2.g("Failed to load ad.", e4);
                }




                // Writes the same minute value already stored before the load, so the throttle
                // holds even if a load step threw earlier.
                AppContext.prefs.putInt("lastMinLoadNativeAd",AppContext.getCurrentMinute());
        }else {
            Log.e("Adterminit","native");
        }

    }

         refreshServerInfo();
         // OpenVPNService.H is lowercased, so "CONNECTED" reaches showConnected through
         // setStatusText. Any value with no matching case leaves the text unchanged, and H must
         // not be null.
         setStatusText(OpenVPNService.H.toLowerCase());
         // The integer passed to each listener picks which action it performs for that view.
         connectButtonLayout.setOnClickListener(new MainClickListener(this,1));
         countryLayout.setOnClickListener(new MainNavClickListener(this,1));
         ipImageLayout.setOnClickListener(new MainClickListener(this,2));
         resumeGraphLayout.setOnClickListener(new MainNavClickListener(this,2));

     }
    // converts Arabic-Indic and Persian digits to ASCII digits
    public final String toEnglishDigits(String text) {
        char[] chars = new char[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c -= (char) ('\u0660' - '0');
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c -= (char) ('\u06F0' - '0');
            }
            chars[i] = c;
        }
        return new String(chars);
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    public void showConnected() {
        connectButtonLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.connected_set);

        statusText.setTextColor(getResources().getColor(R.color.colorGreen));
        statusText.clearAnimation();

        connectButtonLayout.setBackgroundResource(R.drawable.shape_circuler_connect);
        trafficGraph.setVisibility(View.GONE);
        findViewById(R.id.img_chart).setVisibility(View.VISIBLE);
        resumeGraphLayout.setVisibility(View.VISIBLE);
        // Only a connect started by startVpnProfile sets pendingConnect, so navigation mode 2 runs
        // 600 ms after a user-started connect, not after a resumed one.
        if (AppContext.pendingConnect) {
            AppContext.onVpnConnected(true);
            new Handler().postDelayed(new MainNavigationTask(this, 2), 600);
        }

        AppContext.pendingConnect = false;

        // display text tap to disconnect
        tapToText.setVisibility(View.VISIBLE);
        TranslateAnimation otAnimation = new TranslateAnimation(0, 0, 0, -1000);
        otAnimation.setDuration(800);
        otAnimation.setFillAfter(true);


        // cancel the global notification


        NotificationManager notificationManager = (NotificationManager) MyApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(1041);

        // hide connecting animation
        powerAnim.setVisibility(View.GONE);
        powerAnim.c();
        powerIcon.setVisibility(View.VISIBLE);
        powerIcon.setImageResource(R.drawable.power_ic);
        // Stores 0 under the trimmed city label, so " Paris " and "Paris" write the same key.
        if (cityName != null) {
            AppContext.prefs.putInt(cityName.getText().toString().trim(), 0);
        }
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    public void showConnecting() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts
        // while connecting.
        connectButtonLayout.setVisibility(View.INVISIBLE);
        statusText.setText(R.string.connecting);
        TranslateAnimation otAnimation = new TranslateAnimation(0, 0, 0, 50);
        otAnimation.setDuration(300);
        otAnimation.setFillAfter(true);
        // display connecting animation
        powerAnim.setVisibility(View.VISIBLE);
        powerAnim.h();
        powerIcon.setVisibility(View.GONE);
    }

    /**
     * Builds ten points with evenly spaced timestamps from x and a random height from 0 to 119,
     * which fits the vertical maximum of 120 set in updateTraffic. The step is (y - x) / 10 with
     * integer division, so the last point sits at x + 9 steps, not at y. For example, x = 5 and y
     * = 1005 give 5, 105, …, 905.
     */
    public y7.b_2 createGraphSeries(long x, long y, boolean isVisible) {


        y7.b_2 series = new y7.b_2();


        Random random = new Random();

        for (int i = 0; i < 10; i++) {
            long timestamp = (y - x) / 10L * i + x;
            y7.c_2 point = new y7.c_2( timestamp,random.nextInt(120));
            point.c = isVisible;
            series.a.add(point);
        }
        return series;
    }

    /**
     * Stops the service and destroys the process, then resets the UI. Any exception from these
     * steps is printed, the UI is left untouched and false is returned.
     */
    public boolean stopVpn() {
        try {
            VpnController.service.stopVpn();
            VpnController.process.destroy();
            showDisconnected();
            // Runs after showDisconnected, so the status ends up showing the "connect" string
            // instead of the disconnected text.
            setStatusText("connect");

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

    }
    public boolean isVpnConnected() {
        // Exact, case-sensitive match; the DISCONNECTED case resets H to "" rather than null, so
        // this call stays safe from NullPointerException.
        return OpenVPNService.H.equals("CONNECTED");
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    public void showDisconnected() {

        statusText.setText(R.string.disconnected);
        tapToText.setVisibility(View.VISIBLE);
        statusText.setTextColor(getResources().getColor(R.color.colorRed));
        statusText.clearAnimation();
        connectButtonLayout.setBackgroundResource(R.drawable.shape_circuler_not_connect);
        mainLayout.setBackground(null);
        // The timer exists only after a WAIT state, so it is checked for null first.
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        powerIcon.setVisibility(View.GONE);
        downloadText.setText(R.string.nullmb);
        uploadText.setText(R.string.nullmb);
        // hide connecting animation
        powerAnim.setVisibility(View.GONE);
        powerAnim.c();
        powerIcon.setVisibility(View.VISIBLE);
        powerIcon.setImageResource(R.drawable.power);
        quickDialogLayout.setVisibility(View.GONE);
        quickDialogArrow.setVisibility(View.GONE);
        trafficGraph.setVisibility(View.GONE);
        findViewById(R.id.img_chart).setVisibility(View.VISIBLE);
        resumeGraphLayout.setVisibility(View.GONE);
        connectButtonLayout.setVisibility(View.VISIBLE);
        downloadText.setText("");
        uploadText.setText("");
    }

    /**
     * Each broadcast is applied in two independent try blocks, so a failing state update still
     * lets the traffic labels refresh.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                handleState(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String downlodVal = "", uploadVal = "";
            try {
                String duration = intent.getStringExtra("duration");
                downlodVal = intent.getStringExtra("byteIn");
                uploadVal = intent.getStringExtra("byteOut");
                // A missing or unparseable byte value throws inside updateTraffic once the graph
                // is visible. For example, "" makes parseFloat throw, and the catch below redraws
                // in clean mode, which empties both labels.
                updateTraffic(false, downlodVal, uploadVal);
            }
            catch (Exception e) {
                updateTraffic(true, downlodVal, uploadVal);
                e.printStackTrace();
            }
        }
    };

    /**
     * Handle basic Openvpn states
     *
     * @param state String
     */
    public void handleState(String state) {
        // A broadcast without a "state" extra is ignored.
        if (state == null) {
            return;
        }
        switch (state) {


            case "AUTH":
                Log.e("vpn","server authenticating!!");
                break;

            // On failed authentication the tunnel is stopped and the stored server list (decrypted
            // with key 1) is parsed. Its third "ovpn_file" entry is written back to preferences,
            // then a new connect starts. A list with fewer than three entries throws a
            // JSONException; it is only printed, and no reconnect happens.
            case "AUTH_FAILED":
                Log.e("vpn","non authenticating!!");
                try {
                    Toast.makeText(MainActivity.this, "Wait to connect...", Toast.LENGTH_SHORT).show();

                    stopVpn();
                    SharedPreferences pref = getSharedPreferences("", MODE_PRIVATE);
                    String basePData = TextDecoder.decrypt(AppContext.keyStore.getKey(1), pref.getString("", "NULL")) + "";
                    JSONArray array = new JSONObject(basePData).getJSONArray("ovpn_file");



                    JSONObject data = array.getJSONObject(2);


                    SharedPreferences.Editor ed = getSharedPreferences("", MODE_PRIVATE).edit();
                    ed.putString("",  data.getString(TextDecoder.decode("")));
                    // This entry is encrypted with key 2, and startVpnProfile reads the same key
                    // name back with key 2; the other fields use key 1, like the credentials it
                    // decrypts.
                    ed.putString("ZmlsZQ==", TextDecoder.encrypt(AppContext.keyStore.getKey(2), data.getString(TextDecoder.decode(""))) + "");
                    ed.putString("", TextDecoder.encrypt(AppContext.keyStore.getKey(1), data.getString(TextDecoder.decode(""))) + "");
                    ed.putString(TextDecoder.decode(""), TextDecoder.encrypt(AppContext.keyStore.getKey(1), data.getString(TextDecoder.decode(""))) + "");
                    ed.putString(TextDecoder.decode(""), TextDecoder.encrypt(AppContext.keyStore.getKey(1), data.getString(TextDecoder.decode(""))) + "");
                    ed.apply();
                    startVpnProfile();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // The braces only group the two calls; the break comes after them.
            case "RECONNECTING":
                Log.e("vpn","Reconnecting...");
            {
                setStatusText("connecting");

                showConnecting();
            }
            break;

            case "NONETWORK":
                Log.e("vpn","No network connection");
                break;


            case "WAIT":
                Log.e("vpn","waiting for server connection!!");

                // The timer runs 15000 ms with a tick each 1000 ms and is kept in connectTimer so
                // showDisconnected and onBackPressed can cancel it. Once a connection or waitShown
                // exists, the quick dialog is hidden instead.
                if (!waitShown && !isVpnConnected()) {
                    dismissButton.setOnClickListener(new MainNavClickListener(this, 0));
                    restartText.setOnClickListener(new MainClickListener(this, 0));
                    connectTimer = new WaitConnectionTimer(this, 15000, 1000).start();
                } else {
                    quickDialogLayout.setVisibility(View.GONE);
                    quickDialogArrow.setVisibility(View.GONE);
                }

                showConnecting();
                break;


            case "CONNECTED":

                // setStatusText("connected") already calls showConnected, so it runs twice; the
                // second run finds pendingConnect false and does not navigate again.
                setStatusText("connected");
                showConnected();
                break;


            case "DISCONNECTED":


                setStatusText("connect");
                // Clearing H makes isVpnConnected false until the service reports again, and lets
                // setupViews lowercase it without a null.
                OpenVPNService.H = "";
                showDisconnected();


                Intent intent = new Intent("android.intent.action.MAIN");
                // The target class name is built as package name + ".activity.MainActivity", so
                // this only reaches this activity when the app's package name equals its code
                // package.
                intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), getApplicationContext().getPackageName() + ".activity.MainActivity"));
                AppContext.showNotification(false, "you are not protect!", "Click to connect, WISE VPN", intent);
                break;
        }
    }


    /**
     * Always wipes the graph's points and lines first, then sets the labels. The graph is redrawn
     * only outside clean mode and when it is already visible; clean mode ends with both labels
     * empty.
     */
    public void updateTraffic(boolean cleanTraffic, String downlodVal,String uploadVal) {


        // Making sure the user wants to see the graph



        trafficGraph.J.clear();
        ArrayList<LineGraph.b_2> lines = trafficGraph.K;
        if (lines != null) {
            lines.clear();
        }
        trafficGraph.invalidate();
        downloadText.setText(downlodVal);
        uploadText.setText(uploadVal);

        if (!cleanTraffic && trafficGraph.getVisibility() == View.VISIBLE) {
            trafficGraph.setVisibility(View.VISIBLE);
            findViewById(R.id.img_chart).setVisibility(View.GONE);
            resumeGraphLayout.setVisibility(View.GONE);

            // Everything except ASCII digits and dots is stripped before parsing and rounding. For
            // example, "12.6 KB/s" becomes "12.6", giving 13, and "1.2.3" throws a
            // NumberFormatException for the receiver to catch.
            int downloadValue = Math.round(Float.parseFloat(toEnglishDigits(downlodVal.replaceAll("[^\\d.]", ""))));
            int uploadValue = Math.round(Float.parseFloat(toEnglishDigits(uploadVal.replaceAll("[^\\d.]", ""))));

            long currentTime = System.currentTimeMillis();
            // Initialize the user line graph data series
            downloadSeries = createGraphSeries(downloadValue,currentTime + downloadValue,false);
            downloadSeries.b = Color.parseColor("#4CAF50");
            downloadSeries.d = true;
            downloadSeries.e = 60;
            downloadSeries.c = 2;

            uploadSeries = createGraphSeries(uploadValue,currentTime + uploadValue,false);
            uploadSeries.b = Color.parseColor("#F34539");
            uploadSeries.d = true;
            uploadSeries.e = 60;
            uploadSeries.c = 2;

            // Set a fixed Y-axis max value

            trafficGraph.setMaxVerticalAxisValue(120);



            // Add the data series to the graph
            trafficGraph.a(downloadSeries);
            trafficGraph.a(uploadSeries);
        }
        if (cleanTraffic) {
            downloadText.setText("");
            uploadText.setText("");
        }
    }
    /**
     * Maps status keys to text. "connected" delegates to showConnected instead of setting text,
     * and any key not listed leaves the current text unchanged.
     */
    public void setStatusText(String text) {
        if (text.equals("connect")) {
            statusText.setText(getString(R.string.connect));
        } else if (text.equals("connecting")) {
            statusText.setText(getString(R.string.connecting));
        } else if (text.equals("connected")) {
           showConnected();
        } else if (text.equals("tryDifferentServer")) {
            statusText.setText("Try Different\nServer");
        } else if (text.equals("loading")) {
            statusText.setText("Loading Server..");
        }else if (text.equals("invalidDevice")) {
            statusText.setText("Invalid Device");
        }else if (text.equals("authenticationCheck")) {
            statusText.setText("Authentication \n Checking...");
        }
    }

    @SuppressLint({"", "UseCompatLoadingForDrawables"})
    public void ShareApp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String app_url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "WISE VPN");
        shareIntent.putExtra(Intent.EXTRA_TEXT, app_url);
        startActivity(Intent.createChooser(shareIntent, "Share Wise vpn with friends"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result starts the profile regardless of requestCode; toggleConnection is the only
        // caller of startActivityForResult shown, with request 1.
        if (resultCode == RESULT_OK) {
            startVpnProfile();
        } else {
            stopVpn();
            // Called explicitly because stopVpn leaves the UI untouched when it throws, which can
            // happen when no tunnel was ever started.
            showDisconnected();
            Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // Cancelling first stops a running wait timer from firing after the screen is left.
        if (connectTimer != null) {
            connectTimer.cancel();
        }

        // super.onBackPressed is not called, so what happens next is decided entirely by
        // BackPressHandler.
        BackPressHandler.handle();

    }



    /**
     * When not connected, VpnService.prepare returns a consent intent the first time; the result
     * arrives in onActivityResult. Otherwise the profile starts directly. The status shows
     * "connecting" in both cases.
     */
    public final void toggleConnection() {
        if (!isVpnConnected()) {
            Intent intent = VpnService.prepare(this);

            if (intent != null) {
                startActivityForResult(intent, 1);
            } else {
                startVpnProfile();
            }
            setStatusText("connecting");
        } else {
            stopVpn();
        }
    }

    /**
     * Decrypts the stored profile with key 2. If it is empty, the emergency server is prepared and
     * launched; otherwise the credentials and extra config are decrypted with key 1 and passed to
     * VpnLauncher. pendingConnect is set before launching so showConnected runs its post-connect
     * steps. Any exception is printed and swallowed.
     */
    public final void startVpnProfile() {

        try {


            SharedPreferences pref = getSharedPreferences("", MODE_PRIVATE);
            // The + "" turns a null result into the text "null", which is not empty, so only an
            // actual empty string takes the emergency branch.
            String basePData = TextDecoder.decrypt(AppContext.keyStore.getKey(2), pref.getString("ZmlsZQ==", "")) + "";
            String path = TextDecoder.decode(pref.getString("", "VVNB")) + "";
            if (basePData.isEmpty()){

                Log.e("SelectedPRofile", "EMERGENCY");
                AppContext.prepareEmergencyServer();
                AppContext.pendingConnect = true;
                    VpnLauncher.start(this, TextDecoder.decode(""), "DE", "", "");




            } else {
                AppContext.pendingConnect = true;
                String username = TextDecoder.decrypt(AppContext.keyStore.getKey(1), pref.getString("", "")) + "";
                String password = TextDecoder.decrypt(AppContext.keyStore.getKey(1), pref.getString("", "")) + "";
                String ovpnPPA = TextDecoder.decrypt(AppContext.keyStore.getKey(1), pref.getString("", "")) + "";

                // Up to 20 characters is treated as a lookup key whose entry is decrypted with key
                // 2; for example, a 12-character value is looked up, while a 500-character value
                // is used as the profile itself.
                if (basePData.length() > 20) {

                    Log.e("FILE", "BIG");
                } else {
                    Log.e("FILE", "Small");
                    basePData = TextDecoder.decrypt(AppContext.keyStore.getKey(2), ProfileLookup.find(basePData)) + "";
                }

                // The extra config comes first, then a newline, then the profile body, as one
                // configuration text.
                VpnLauncher.start(MainActivity.this, ovpnPPA + "\n" + basePData, path, username, password);

            }


            return;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
