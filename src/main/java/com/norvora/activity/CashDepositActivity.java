/*
 * Collects bank, IFSC code, name, account number, amount and mobile number for a cash deposit, and
 * posts them with the chosen IMPS or NEFT mode once the user confirms in a custom dialog. A tap on
 * the bank field fetches the bank list and opens a searchable dialog that fills the bank name and
 * IFSC fields. When the deposit reply carries status "true", a known transaction state and a
 * non-empty txn id, interval waits and then hands that id to finaldmtTxStatus, whose reply is
 * shown as a success or failure dialog with a sound. progressDialog and handler are shared by all
 * these requests, and the handler also runs the delayed interstitial ad.
 */
package com.norvora.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.lastest_app.customsearchwithdialog.ListBankSearchDialogCompat;
import com.norvora.lastest_app.customsearchwithdialog.core.BaseSearchDialogCompat;
import com.norvora.lastest_app.customsearchwithdialog.core.SearchResultListener;
import com.norvora.models.BankModel;
import com.norvora.models.CashdepositeModel;
import com.norvora.models.CheckTxStatusDmt;
import com.norvora.models.ExpressDmtBankList;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashDepositActivity extends AppCompatActivity {
    User user;
    ProgressDialog progressDialog;
    /**
     * Sent as the "mode" field. Only the radio listener changes it, so a submit made without
     * touching the radios sends IMPS.
     */
    String mode="IMPS";
    private InterstitialAd interstitialAd;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread. Both the 6 s ad show and the 16 s status check are posted here, so onDestroy
     * can cancel them together.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_deposit);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        // loadAd is asynchronous. If the ad has not arrived when the 6*1000 = 6000 ms runnable
        // fires, showInterstitial toasts and reloads, but no second show is scheduled.
        loadAd();

        final Runnable r = new Runnable() {
            public void run() {
                showInterstitial();
            }
        };

        handler.postDelayed(r, 6*1000);


    }

    private void initView() {
        // user and progressDialog are set before any listener can fire, because every request
        // method reads both.
        user=new User(this);
        progressDialog = new ProgressDialog(this);

        EditText banklist= findViewById(R.id.edtBankList);
        EditText ifsccode= findViewById(R.id.edtIfscCode);
        EditText name= findViewById(R.id.edtName);
        EditText accountno= findViewById(R.id.edtACNumber);
        EditText amount= findViewById(R.id.edtFundAmount);
        EditText mobile= findViewById(R.id.edtMobileNo);
        Button btnsubmit= findViewById(R.id.btnSubmit);
        RadioGroup radiobtn= findViewById(R.id.radioGroup);

        // Only the two known radio ids change mode. Any other id leaves the previous value in
        // place.
        radiobtn.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch (i){
                case R.id.radioImps1 :
                    mode = "IMPS";
                    break;
                case R.id.radioNeft1:
                    mode = "NEFT";
                    break;
            }
        });

        findViewById(R.id.back_press).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // submit setOnClickListener
        btnsubmit.setOnClickListener(view -> {

            // Checks run in this order and stop at the first failure. The bank field gets a toast
            // rather than setError because the picker dialog fills it. Only the mobile number gets
            // a format check beyond being non-blank.
            if (banklist.getText().toString().trim().isEmpty()){
                Toast.makeText(this, "Please Select Bank", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ifsccode.getText().toString().trim().isEmpty()){
                ifsccode.setError("Please Enter IFSC Code");
                return;
            }
            if (name.getText().toString().trim().isEmpty()){
                name.setError("Please Enter Name");
                return;
            }
            if (accountno.getText().toString().trim().isEmpty()){
                accountno.setError("Please Enter Account No");
                return;
            }
            if (amount.getText().toString().trim().isEmpty()){
                amount.setError("Please Enter Amount");
                return;
            }
            if (mobile.getText().toString().trim().isEmpty()){
                mobile.setError("Please Enter Mobile No");
                return;
            }
            if(!MyUtils.isValidNumber(mobile.getText().toString().trim())){
                mobile.setError("Please enter 10 digits Mobile No");
                return;
            }

            // The values are sent trimmed, as validated.
            String bankname=banklist.getText().toString().trim();
            String bankifsc=ifsccode.getText().toString().trim();
            String recivername=name.getText().toString().trim();
            String total_amount=amount.getText().toString().trim();
            String acno=accountno.getText().toString().trim();
            String mobileno=mobile.getText().toString().trim();
            // setCancelable(false) means only Yes or No closes the dialog. The six values are
            // already captured as strings, so the lambdas below keep them even after the form is
            // cleared.
            Dialog dialog=new Dialog(this,R.style.Theme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_alertdialog);

            Button btn_yes=dialog.findViewById(R.id.btn_yes);
            Button btn_no=dialog.findViewById(R.id.btn_no);

            btn_yes.setOnClickListener(v -> {

                // The request is queued before the form is cleared. Clearing cannot change what is
                // sent, and the form is emptied even when processToCashDeposite finds no
                // connection and sends nothing.
                processToCashDeposite(bankname,bankifsc,acno,total_amount,recivername,mobileno);
                dialog.dismiss();
                emptyField(banklist,ifsccode,name,accountno,amount,mobile);
            });

            btn_no.setOnClickListener(v -> dialog.dismiss());
            dialog.show();

        });

        banklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap fetches the list again. Nothing is cached between taps.
                bankList(banklist,ifsccode);
            }
        });

    }

    /**
     * Shows the progress dialog before the request is queued, and every callback path closes it
     * again. When offline, it only shows a toast.
     */
    private void processToCashDeposite(String bankname,String bankifsc,String ac,String total_amount,String reciverName,String mobileno) {
        if (!MyUtils.isConnected(CashDepositActivity.this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
        } else {
            MyUtils.showDialog(progressDialog);

            String userKey = user.getUserKey();
            // user_id carries the Base64 of the user key's bytes, not the raw key. For example, a
            // key "42" would be sent as "NDI=".
            String userId = new String(new Base64().encode(userKey.getBytes()));

            HashMap<String, String> fields = new HashMap<>();
            fields.put("bank_name",bankname);
            fields.put("ifsc_code",bankifsc);
            fields.put("account_number",ac);
            fields.put("amount",total_amount);
            fields.put("name",reciverName);
            fields.put("mobile",mobileno);
            fields.put("email","info@portal.example");
            fields.put("user_id",userId);
            fields.put("mode",mode);
            fields.put("otp",user.getOTP());
            fields.put("ip_address", MyUtils.getNetworkType(this));

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());

            Call<CashdepositeModel> call = Api.getService().processToCashdeposite(headers,fields);
            call.enqueue( new Callback<CashdepositeModel>() {
                @Override
                public void onResponse(Call<CashdepositeModel> call, Response<CashdepositeModel> response) {
                    // getStatus is a string, and only an exact, case-sensitive "true" counts as
                    // accepted. Any other value shows the first entry of getError with the failure
                    // sound.
                    if (response.isSuccessful() && response.body() != null) {

                            if (response.body().getStatus().equals("true")) {
                                // The seven states SUCCESS, CANCELLED, PROCESSING, REVERSED,
                                // REJECTED, QUEUED and PENDING, matched case-insensitively, are
                                // all handled alike. A non-empty txn id goes to interval for the
                                // final check, and an empty one shows "Transaction is failed". Any
                                // other state shows nothing, and the user only sees the progress
                                // dialog close.
                                if (response.body().getData().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    if (!response.body().getData().getTxnId().isEmpty()){
                                        interval(response.body().getData().getTxnId());
                                    }else {
                                        MyUtils.dialogShow(CashDepositActivity.this,2,"Transaction is failed");
                                        MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);

                                    }

                                } else if (response.body().getData().getStatus().equalsIgnoreCase("CANCELLED")){
                                    if (!response.body().getData().getTxnId().isEmpty()){
                                        interval(response.body().getData().getTxnId());
                                    }else {
                                        MyUtils.dialogShow(CashDepositActivity.this,2,"Transaction is failed");
                                        MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);

                                    }

                                }else if (response.body().getData().getStatus().equalsIgnoreCase("PROCESSING")){
                                    if (!response.body().getData().getTxnId().isEmpty()){
                                        interval(response.body().getData().getTxnId());
                                    }else {
                                        MyUtils.dialogShow(CashDepositActivity.this,2,"Transaction is failed");
                                        MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);

                                    }

                                }else if (response.body().getData().getStatus().equalsIgnoreCase("REVERSED")){
                                    if (!response.body().getData().getTxnId().isEmpty()){
                                        interval(response.body().getData().getTxnId());
                                    }else {
                                        MyUtils.dialogShow(CashDepositActivity.this,2,"Transaction is failed");
                                        MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);

                                    }

                                }else if (response.body().getData().getStatus().equalsIgnoreCase("REJECTED")){
                                    if (!response.body().getData().getTxnId().isEmpty()){
                                        interval(response.body().getData().getTxnId());
                                    }else {
                                        MyUtils.dialogShow(CashDepositActivity.this,2,"Transaction is failed");
                                        MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);

                                    }

                                }else if (response.body().getData().getStatus().equalsIgnoreCase("QUEUED")){
                                    if (!response.body().getData().getTxnId().isEmpty()){
                                        interval(response.body().getData().getTxnId());
                                    }else {
                                        MyUtils.dialogShow(CashDepositActivity.this,2,"Transaction is failed");
                                        MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);

                                    }

                                }else if (response.body().getData().getStatus().equalsIgnoreCase("PENDING")){
                                    if (!response.body().getData().getTxnId().isEmpty()){
                                        interval(response.body().getData().getTxnId());
                                    }else {
                                        MyUtils.dialogShow(CashDepositActivity.this,2,"Transaction is failed");
                                        MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);

                                    }

                                }

                            } else {

                                // The "" + turns the first error entry into a string. Type 2 in
                                // dialogShow goes with the failure sound on every failure path,
                                // and type 1 with the success sound in finaldmtTxStatus.
                                MyUtils.dialogShow(CashDepositActivity.this,2,""+ response.body().getError().get(0));
                                MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);

                            }
                            MyUtils.exitDialog(progressDialog);

                    } else {
                        Toast.makeText(CashDepositActivity.this, "server Not Respond", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both branches, so the progress dialog closes whatever the reply
                    // held. The retry dialog that interval opens is separate and stays up.
                    MyUtils.exitDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<CashdepositeModel> call, Throwable t) {
                    MyUtils.exitDialog(progressDialog);
                    Toast.makeText(CashDepositActivity.this, "server Not Respond", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Blocks the screen with a non-cancelable dialog for 16 s (16 * 1000 = 16000 ms). It then
     * dismisses the dialog and checks the status once. No further retry follows, and leaving the
     * screen during the wait drops the check.
     */
    void interval(String Tx){

        // Uses its own style and layout, and the dialog cannot be cancelled, so back presses do
        // nothing. Only the posted runnable dismisses it.
        Dialog retry_dailog=new Dialog(this,R.style.Theme_Dialog1);
        retry_dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        retry_dailog.setCancelable(false);
        retry_dailog.setContentView(R.layout.retry_dialog_account_verify);
        retry_dailog.show();


        final Runnable r = new Runnable() {
            public void run() {
                retry_dailog.dismiss();
                finaldmtTxStatus(Tx);
            }
        };

        handler.postDelayed(r, 16*1000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable on this handler. That covers the delayed ad
        // show as well as any waiting status check, so neither touches a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sends only txn_id plus the access-key header. When offline, it shows a toast and skips the
     * check.
     */
    void finaldmtTxStatus(String tx_id){
        if (!MyUtils.isConnected(CashDepositActivity.this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
        } else {
            MyUtils.showDialog(progressDialog);
            HashMap<String, String> fields = new HashMap<>();
            fields.put("txn_id", tx_id);

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());

            Call<CheckTxStatusDmt> call = Api.getService().checkTxStatusfinaldmt(headers,fields);
            call.enqueue( new Callback<CheckTxStatusDmt>() {
                @Override
                public void onResponse(Call<CheckTxStatusDmt> call, Response<CheckTxStatusDmt> response) {
                    if (response.isSuccessful() && response.body() != null) {
                            // Both branches show getData().getMsg(). Only the top-level "true"
                            // status decides whether it appears as success with success_ding or as
                            // failure with failure_notification.
                            if (response.body().getStatus().equals("true")) {

                                MyUtils.dialogShow(CashDepositActivity.this,1,""+ response.body().getData().getMsg());
                                MyUtils.playSound(CashDepositActivity.this, R.raw.success_ding);

                            }else {
                                MyUtils.dialogShow(CashDepositActivity.this,2,""+response.body().getData().getMsg());
                                MyUtils.playSound(CashDepositActivity.this, R.raw.failure_notification);


                            }

                    } else {
                        Toast.makeText(CashDepositActivity.this, "server Not Respond", Toast.LENGTH_SHORT).show();
                    }
                    // Closes the progress dialog for any reply, whether a good body or a server
                    // error.
                    MyUtils.exitDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<CheckTxStatusDmt> call, Throwable t) {
                    MyUtils.exitDialog(progressDialog);
                    Toast.makeText(CashDepositActivity.this, "server Not Respond", Toast.LENGTH_SHORT).show();

                }
            });

        }

    }

    /**
     * Copies each entry's name, image and IFSC code into a BankModel, keeping the order. Choosing
     * an item writes its name and IFSC into the two fields and closes the dialog. An empty list
     * opens a dialog with nothing to pick.
     */
    void setBankList(List<ExpressDmtBankList.BankList> list, Activity activity, EditText banklist, EditText ifsccode) {
        ArrayList<BankModel> bankList = new ArrayList<>();

        for (int p = 0; p < list.size(); p++) {
            bankList.add(new BankModel(list.get(p).getBankName(),list.get(p).getImage(),list.get(p).getIfscCode()));
        }

        ListBankSearchDialogCompat listBankSearchDialogCompat = new ListBankSearchDialogCompat<>(CashDepositActivity.this, "Select Bank", "Please Search...",
                null, bankList, new SearchResultListener<BankModel>() {
            @Override
            public void onSelected(BaseSearchDialogCompat dialog, BankModel item, int position) {
                banklist.setText(item.getName());
                ifsccode.setText(item.getIfsc());
                dialog.dismiss();
            }
        });
        listBankSearchDialogCompat.show();

    }


    /**
     * When the reply's status is not "true", no dialog and no message appear, and only the
     * progress dialog closes.
     */
    void bankList(EditText banklist, EditText ifsccode){
        if (!MyUtils.isConnected(CashDepositActivity.this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
        } else {
            MyUtils.showDialog(progressDialog);
            Call<ExpressDmtBankList> call =Api.getService().bankList();
            call.enqueue(new Callback<ExpressDmtBankList>() {
                @Override
                public void onResponse(Call<ExpressDmtBankList> call, Response<ExpressDmtBankList> response) {
                    if (response.isSuccessful() && response.body()!=null){
                            if (response.body().getStatus().equals("true")){
                                List<ExpressDmtBankList.BankList> list=response.body().getData();
                                setBankList(list,CashDepositActivity.this,banklist,ifsccode);

                            }
                            MyUtils.exitDialog(progressDialog);
                    }else {
                        Toast.makeText(CashDepositActivity.this, "Server No Respond", Toast.LENGTH_SHORT).show();
                        MyUtils.exitDialog(progressDialog);
                    }
                }

                @Override
                public void onFailure(Call<ExpressDmtBankList> call, Throwable t) {
                    // A network failure here only closes the progress dialog, with no toast,
                    // unlike the other requests in this class.
                    MyUtils.exitDialog(progressDialog);

                }
            });
        }

    }


    /**
     * Called right after the deposit request is queued, so the form resets whether or not the
     * request later succeeds.
     */
    void emptyField(EditText banklist,EditText ifsccode,EditText name,EditText accountno,EditText amount,EditText mobile){
        banklist.setText("");
        ifsccode.setText("");
        name.setText("");
        accountno.setText("");
        amount.setText("");
        mobile.setText("");
    }

    /**
     * When an ad loads, it is stored and callbacks are attached that clear the field once the ad
     * is dismissed or fails to show. Each loaded ad is therefore shown at most once, and a failed
     * load also leaves the field null.
     */
    public void loadAd() {
        InterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        Toast.makeText(CashDepositActivity.this, "onAdLoaded()", Toast.LENGTH_SHORT).show();
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });

    }

    /**
     * Called only from the runnable posted in onCreate. When the ad is not ready, the reload here
     * only stores the next ad, and nothing here calls show again.
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise toast and reload the ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);

        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            loadAd();
        }

    }

    void bankList(String s, String s1) {}
}
