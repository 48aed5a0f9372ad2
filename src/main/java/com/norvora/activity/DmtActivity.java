/*
 * Lets a user enter a mobile number, asks the server about it, and then shows a three-tab pager
 * built for that number. The pager opens on the first tab when the server answers status "true"
 * and on the second tab otherwise. On creation it also starts an app-status check; a non-"true"
 * answer shows a message that can't be cancelled for six seconds and then logs the user out. An
 * interstitial ad is preloaded into a shared field that is set on load and cleared on dismissal or
 * failure, and it is shown after each accepted number.
 */
package com.norvora.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.lastest_app.adapter.DmtTabAdapter;
import com.norvora.models.AppStatusModel;
import com.norvora.models.MobileVerifyDmt;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DmtActivity extends AppCompatActivity {
    User user;
    TabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout relativeLayout_tablayout;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed, fails to show or
     * fails to load; showInterstitial uses this null to choose between showing the ad and
     * reloading it.
     */
    private InterstitialAd interstitialAd;
    private static final String TAG = "MyActivity";

    /**
     * Created once in onCreate and reused by every mobile check: it is shown before the request
     * and closed in both the response and failure callbacks.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt);
        // Keeps the keyboard hidden on entry, and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        Button btnCheckMob = findViewById(R.id.btnCheckMob);

        tabLayout = findViewById(R.id.tabLayout_dmt);
        viewPager = findViewById(R.id.viewPager_dmt);
        relativeLayout_tablayout = findViewById(R.id.tbLayout_dmt);


        // Must exist before appStatus runs, because the status request reads the access key from
        // it.
        user = new User(this);

        // Asynchronous, so the logout dialog can appear at any point after the screen is shown,
        // even while the user is typing.
        appStatus();

        progressDialog = new ProgressDialog(DmtActivity.this);

        btnCheckMob.setOnClickListener((View view) -> {
            final EditText edtCheckMob1 = findViewById(R.id.edtCheckMob1);
            final String mobile = edtCheckMob1.getText().toString().trim();

            if (mobile.isEmpty()) {
                edtCheckMob1.setError("Please Enter Mobile");
            } else if (!MyUtils.isValidNumber(edtCheckMob1.getText().toString().trim())) {
                edtCheckMob1.setError("Please enter 10 digits Mobile No");
            } else {
                // The lookup only enqueues a request, so the ad is shown at once while the lookup
                // is still running, not after its result arrives.
                chekBeneficery(mobile);
                showInterstitial();
            }
        });

        findViewById(R.id.back_press).setOnClickListener(view -> finish());

        loadAd();
    }

    /**
     * Moves both the tab indicator and the pager, so they stay in step even before any listener
     * has fired.
     */
    void selectPage(int page) {
        tabLayout.setScrollPosition(page, 0f, true);
        viewPager.setCurrentItem(page);
    }

    /**
     * Adds three tabs and builds the adapter from their count, 3, and the checked number. It then
     * links both ways: swiping pages moves the indicator and tapping tabs moves the pager. The
     * server callback passes page 0 for a known number and 1 otherwise.
     */
    void tbOfDmtShow(String Mob, int page) {

        tabLayout.addTab(tabLayout.newTab().setText("Beneficery"));
        tabLayout.addTab(tabLayout.newTab().setText("New Beneficery"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Reads the tab count after the three addTab calls, so the adapter receives 3.
        final DmtTabAdapter dmtTabAdapter = new DmtTabAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount(), Mob);

        viewPager.setAdapter(dmtTabAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after setAdapter, so the pager has pages to move to when the start page is applied.
        selectPage(page);
    }

    private void chekBeneficery(String mobile) {

        // Connectivity is checked before the progress dialog is shown, so offline clicks never
        // leave the dialog open.
        if (!MyUtils.isConnected(DmtActivity.this)) {
            Toast.makeText(DmtActivity.this, "Internet Not working", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        HashMap<String, String> header = new HashMap<>();
        // The user's access key is sent in a header with this name; the request parameters carry
        // only the mobile number.
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        HashMap<String, String> mobParam = new HashMap<>();
        mobParam.put("mobile", mobile);

        MyUtils.showDialog(progressDialog);

        Api.getService().checkBeneficery(header, mobParam).enqueue(new retrofit2.Callback<MobileVerifyDmt>() {
            @Override
            public void onResponse(Call<MobileVerifyDmt> call, Response<MobileVerifyDmt> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Compared as text: any status string other than "true" falls to the second
                    // branch.
                    if (response.body().getStatus().equals("true")) {

                        response.body().getData();
                        // Both branches reveal the tab area and hide the check form; they differ
                        // only in the toast and the start page, 0 here and 1 below.
                        relativeLayout_tablayout.setVisibility(View.VISIBLE);
                        LinearLayout ly_check = findViewById(R.id.ly_check);
                        ly_check.setVisibility(View.GONE);
                        tbOfDmtShow(mobile, 0);


                    } else {
                        Toast.makeText(DmtActivity.this, "Please Add Beneficery Data not Found", Toast.LENGTH_SHORT).show();

                        relativeLayout_tablayout.setVisibility(View.VISIBLE);
                        LinearLayout ly_check = findViewById(R.id.ly_check);
                        ly_check.setVisibility(View.GONE);

                        tbOfDmtShow(mobile, 1);
                    }

                } else {
                    // An HTTP error or an empty body leaves the check form visible, so the user
                    // can submit again.
                    Toast.makeText(DmtActivity.this, "Server Not Respond", Toast.LENGTH_SHORT).show();
                }
                // Placed after the branches, so the dialog closes on all three response outcomes.
                MyUtils.exitDialog(progressDialog);

            }

            @Override
            public void onFailure(Call<MobileVerifyDmt> call, Throwable t) {
                Toast.makeText(DmtActivity.this, "Server Not Respond", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
            }
        });

    }
    //AppStatus

    void appStatus() {

        // Sends the same access-key header as the mobile check; the response is acted on only
        // inside the callback.
        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        Api.getService().appStatus(header).enqueue(new Callback<AppStatusModel>() {
            @Override
            public void onResponse(Call<AppStatusModel> call, Response<AppStatusModel> response) {

                if (response.isSuccessful() && response.body() != null) {
                    // Only a successful response whose status is not "true" starts the logout; an
                    // HTTP error, an empty body or a network failure leaves the session running.
                    if (!response.body().getStatus().equals("true")) {
                        String msg = response.body().getMsg();
                        intervalLogout(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<AppStatusModel> call, Throwable t) {

            }
        });
    }

    void intervalLogout(String Msg) {
        // The delay in milliseconds, six seconds, before the dialog closes and the logout happens.
        long mil = 6000;
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancellable, so back or outside taps can't close the message before the timed
        // logout.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_app_status);

        TextView txtAppStatusMsg = dialog.findViewById(R.id.txtAppStatusMsg);
        txtAppStatusMsg.setText(Msg);

        dialog.show();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                appStatusfinist();
            }
        };

        // The runnable is posted on the handler made for the calling thread; it dismisses the
        // dialog first and then clears the session.
        handler.postDelayed(runnable, mil);
    }

    void appStatusfinist() {

        // The logged-in flag is cleared before the login screen starts, so that screen sees the
        // user as logged out.
        user.setLoggedIn(false);
        startActivity(new Intent(this, LoginActivity.class));
        // Closes this activity and the ones below it in the task, so back can't return to a
        // logged-out screen.
        finishAffinity();
    }

    //google ad
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                DmtActivity.this,
                AD_UNIT_ID,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        // The callback is attached on load, so it covers whichever later show uses
                        // this ad.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                }
                        );
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Cleared so that the next showInterstitial call reloads instead of
                        // showing.
                        interstitialAd = null;
                    }
                });

    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise toast and reload the ad.
        if (interstitialAd != null) {
            interstitialAd.show(DmtActivity.this);
        } else {
            Toast.makeText(DmtActivity.this, "Ad did not load", Toast.LENGTH_SHORT).show();
            // The reload only fetches an ad; it is shown on a later accepted number once the load
            // has finished.
            loadAd();
        }
    }

}
