/*
 * Runs a money-transfer screen: a mobile number check opens a three-tab pager, and a bank form
 * sends a transfer and later fetches its final status. A separate dialog verifies a bank account
 * and copies the verified holder name into the transfer form. Every network call goes through
 * Api.getService() with Retrofit callbacks and uses the shared progressDialog and the User record
 * for keys. Each call shows the progress dialog before it is enqueued, and its callbacks close it.
 * Delays posted on a Handler chain the steps: 16 seconds from a transfer to its status check, 10
 * seconds from account verification to its status check, and 6 seconds from a failed session check
 * to logout. An interstitial ad is loaded at start and shown after each mobile check.
 */
package com.norvora.activity;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.customspinnerclickcncash.OnSpinerItemClick;
import com.norvora.customspinnerclickcncash.SpinnerDialog;
import com.norvora.lastest_app.adapter.ExpressDmtTabAdapter;
import com.norvora.models.AccountStatus;
import com.norvora.models.Accountverify;
import com.norvora.models.AppStatusModel;
import com.norvora.models.CheckTxStatusDmt;
import com.norvora.models.ExpressDmt;
import com.norvora.models.ExpressDmtBankList;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method below reads the fields set up in initView, so none of them should run before
 * onCreate has finished.
 */
public class ExpressDmtActivity extends AppCompatActivity {

    /**
     * One dialog is shared by every request. Each request shows it before its call is enqueued,
     * and its callbacks close it, so two overlapping requests drive the same dialog.
     */
    ProgressDialog progressDialog;
    TabLayout tabLayout;
    /**
     * Created in initView before appStatus runs. It supplies the access key header, the user key
     * that becomes user_id, and the OTP.
     */
    User user;
    ViewPager viewPager;
    RelativeLayout relativeLayout_tablayout;

/**
 * Null until a load succeeds, and set back to null after the ad is dismissed or fails to show.
 * showInterstitial uses that null test to choose between showing and reloading.
 */
private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
    /**
     * Used for the load logs only; the full-screen callbacks log under the literal tag "TAG".
     */
    private static final String TAG="MyActivity";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden and the window pans rather than resizes when it opens.
        setContentView(R.layout.activity_express_dmt);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView sets user and makes the session check.
        initView();
        // Starts loading early so an ad may be ready by the first mobile check, which calls
        // showInterstitial.
        loadAd();
    }

    /**
     * Wires every click handler and finds the tab and pager views. user must be assigned before
     * appStatus runs, because appStatus reads the access key at once. The click handlers read user
     * only later, when a tap arrives.
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.back_press).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Submitting only validates and asks for confirmation; the request itself is sent from the
        // confirm dialog's Yes button.
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processExpressDmt();
            }
        });
        // The bank field acts as a button: each tap fetches the bank list again and fills the bank
        // name and IFSC fields from the pick.
        findViewById(R.id.edtBankList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edtBankList = findViewById(R.id.edtBankList);
                EditText edtIFSC = findViewById(R.id.edtIFSC);
                bankList(edtBankList, edtIFSC);
            }
        });

        // Opens the account-verification dialog. It cannot be cancelled, so it closes only through
        // its back arrow or after accountStatus succeeds.
        findViewById(R.id.btnAccountVefy).setOnClickListener(view -> {

            final Dialog dialog = new Dialog(ExpressDmtActivity.this,R.style.Theme_Dialog2);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_account_verify);
            ImageView backPress = dialog.findViewById(R.id.back_press);
            backPress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            EditText edtBankList = dialog.findViewById(R.id.edtBankList1);
            EditText edtIFSC = dialog.findViewById(R.id.edtIfscCode1);
            EditText edtACNumber = dialog.findViewById(R.id.edtACNumber1);

            // Reuses bankList with the dialog's own fields, so a pick fills the dialog's IFSC
            // rather than the main form's.
            edtBankList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankList(edtBankList, edtIFSC);
                }
            });
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The user key is Base64-encoded with Apache Commons Codec and sent as
                    // user_id. processToExpressDMT and accountStatus encode it the same way.
                    String userKey = user.getUserKey();
                    byte[] arr = userKey.getBytes();
                    Base64 base64 = new Base64();
                    byte[] encoded = base64.encode(arr);
                    String userId = new String(encoded);


                    // Checks run in order and stop at the first empty field. The trimmed text is
                    // what is tested and sent.
                    if (edtBankList.getText().toString().trim().isEmpty()) {
                        Toast.makeText(ExpressDmtActivity.this, "Please Select Bank", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edtIFSC.getText().toString().trim().isEmpty()) {
                        edtIFSC.setError("Please Enter IFSC Code");
                        return;
                    }
                    if (edtACNumber.getText().toString().trim().isEmpty()) {
                        edtACNumber.setError("Please Enter Account No");
                        return;
                    }

                    String bankList = edtBankList.getText().toString().trim();
                    String ifsc = edtIFSC.getText().toString().trim();
                    String account = edtACNumber.getText().toString().trim();
                    // The dialog is passed down the chain so accountStatus can close it once
                    // verification succeeds.
                    accountVerify(bankList, ifsc, account, userId, dialog);
                }
            });

        });
        Button btnCheckMob = findViewById(R.id.btnCheckMob);
        tabLayout = findViewById(R.id.tabLayout_dmt);
        viewPager = findViewById(R.id.viewPager_dmt);
        relativeLayout_tablayout = findViewById(R.id.tbLayout_dmt);
        // Must come before appStatus on the next line, which reads the access key from user.
        user = new User(this);
        appStatus();
        progressDialog = new ProgressDialog(this);
        // Checks for empty input first, then MyUtils.isValidNumber, and stops at the first failure
        // with an error on the field.
        btnCheckMob.setOnClickListener(view -> {
            EditText edtCheckMob = findViewById(R.id.edtCheckMob1);
            String mob = edtCheckMob.getText().toString().trim();
            if (mob.isEmpty()) {
                edtCheckMob.setError("Please Enter Mobile");
                return;
            } else if (!MyUtils.isValidNumber(edtCheckMob.getText().toString().trim())) {
                edtCheckMob.setError("Please enter 10 digits Mobile No");
                return;
            }

            chekBeneficery(mob);
            // Runs right after the lookup is enqueued, without waiting for its response, so an ad
            // may cover the screen while the lookup is still loading.
            showInterstitial();
        });
        findViewById(R.id.back_press).setOnClickListener(view -> {
            finish();
        });

    }


    /**
     * Looks up beneficiaries for the mobile number. A readable response opens the tab layout and
     * hides the check layout either way; only the starting tab differs. For example, status "true"
     * opens tab 0 ("Beneficery"), and any other status shows a toast and opens tab 1 ("New
     * Beneficery").
     */
    private void chekBeneficery(String mob) {

        if (!MyUtils.isConnected(this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        // The access key travels in a header named "Access-Control-Allow-Headers", as it does in
        // every request in this class.
        headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mob);
        MyUtils.showDialog(progressDialog);
        Api.getService().checkBeneficery(headers, map).enqueue(new Callback<MobileVerifyDmt>() {
            @Override
            public void onResponse(Call<MobileVerifyDmt> call, Response<MobileVerifyDmt> response) {
                // A failed HTTP status or an empty body only shows a toast and leaves the check
                // layout in place.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("true")) {
                        response.body().getData();
                        relativeLayout_tablayout.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout = findViewById(R.id.ly_check);
                        linearLayout.setVisibility(View.GONE);
                        tbOfDmtShow(mob, 0);
                    } else {
                        Toast.makeText(ExpressDmtActivity.this, "Please Add Beneficery Data not Found", Toast.LENGTH_SHORT).show();
                        relativeLayout_tablayout.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout = findViewById(R.id.ly_check);
                        linearLayout.setVisibility(View.GONE);
                        tbOfDmtShow(mob,1);
                    }
                } else {
                    Toast.makeText(ExpressDmtActivity.this, "Server Not Respond", Toast.LENGTH_SHORT).show();
                }
                // Reached on every response path, so the progress dialog closes whatever the
                // outcome.
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<MobileVerifyDmt> call, Throwable t) {
                Toast.makeText(ExpressDmtActivity.this, "Server Not Respond", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    /**
     * Appends three tabs and hands their count, read after they are added (3), to the adapter
     * together with the mobile number. Two listeners keep the tabs and the pager in step in both
     * directions. posi picks the first page shown.
     */
    void tbOfDmtShow(String mobile, int posi) {


        tabLayout.addTab(tabLayout.newTab().setText("Beneficery"));
        tabLayout.addTab(tabLayout.newTab().setText("New Beneficery"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        ExpressDmtTabAdapter adapterMain = new ExpressDmtTabAdapter(ExpressDmtActivity.this, getSupportFragmentManager(), tabLayout.getTabCount(), mobile);
        viewPager.setAdapter(adapterMain);
        // A swipe on the pager moves the tab indicator; the tab listener below turns a tab tap
        // into a page change.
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
        // Called after both listeners are attached, so the indicator and the page start out on the
        // same index.
        selectPage(posi);
    }

    /**
     * Moves the tab indicator with its selection updated and turns the pager to the same index.
     * The index must be in the range 0 to 2 for the tabs added above.
     */
    void selectPage(int pageIndex) {
        tabLayout.setScrollPosition(pageIndex, 0f, true);
        viewPager.setCurrentItem(pageIndex);
    }


    /**
     * Validates the main form in a fixed order and stops at the first failure. An empty bank gets
     * a toast rather than a field error. The mobile number is checked for emptiness and then with
     * MyUtils.isValidNumber.
     */
    void processExpressDmt() {
        EditText edtBankList = findViewById(R.id.edtBankList);
        EditText edtIFSC = findViewById(R.id.edtIFSC);
        EditText edtName = findViewById(R.id.edtName);
        EditText edtAccount = findViewById(R.id.edtAccount);
        EditText edtAmount = findViewById(R.id.edtAmount);
        EditText edtMobileNo = findViewById(R.id.edtMobileNo);
        EditText edtEmail = findViewById(R.id.edtEmail);

        if (edtBankList.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please Select Bank", Toast.LENGTH_SHORT).show();
            return;
        }
        if (edtIFSC.getText().toString().trim().isEmpty()) {
            edtIFSC.setError("Please Enter IFSC Code");
            return;
        }
        if (edtName.getText().toString().trim().isEmpty()) {
            edtName.setError("Please Enter Name");
            return;
        }
        if (edtAccount.getText().toString().trim().isEmpty()) {
            edtAccount.setError("Please Enter Account No");
            return;
        }
        if (edtAmount.getText().toString().trim().isEmpty()) {
            edtAmount.setError("Please Enter Amount");
            return;
        }
        if (edtMobileNo.getText().toString().trim().isEmpty()) {
            edtMobileNo.setError("Please Enter Mobile No");
            return;
        } else if (!MyUtils.isValidNumber(edtMobileNo.getText().toString().trim())) {
            edtMobileNo.setError("Please enter 10 digits Mobile No");
            return;
        }

        // The trimmed values are captured here, so the confirm dialog sends exactly what passed
        // validation.
        String bankList = edtBankList.getText().toString().trim();
        String ifsc = edtIFSC.getText().toString().trim();
        String account = edtAccount.getText().toString().trim();
        String amount = edtAmount.getText().toString().trim();
        String name = edtName.getText().toString().trim();
        String mobile = edtMobileNo.getText().toString().trim();

        // The confirm dialog cannot be cancelled, so it needs an answer. Yes enqueues the
        // transfer, closes the dialog and clears the six form fields straight away, before any
        // response arrives. No only closes the dialog.
        final Dialog dialog = new Dialog(ExpressDmtActivity.this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alertdialog);
        Button yesbtn = dialog.findViewById(R.id.btn_yes);
        Button nobtn = dialog.findViewById(R.id.btn_no);
        yesbtn.setOnClickListener(view -> {
            processToExpressDMT(bankList, ifsc, account, amount, name, mobile);
            dialog.dismiss();
            emptyField(edtBankList, edtIFSC, edtName, edtAccount, edtAmount, edtMobileNo);
        });
        nobtn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();


    }

    /**
     * Fetches the bank list on each call, using no user headers. Only a status of "true" opens the
     * picker. Any other readable status closes the progress dialog without a message, and an
     * unreadable response shows a toast.
     */
    void bankList(EditText edtBankList, EditText edtIFSC) {
        if (!MyUtils.isConnected(this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        Api.getService().bankList().enqueue(new Callback<ExpressDmtBankList>() {
            @Override
            public void onResponse(Call<ExpressDmtBankList> call, Response<ExpressDmtBankList> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus().equals("true")) {
                        List<ExpressDmtBankList.BankList> bankList = response.body().getData();
                        setBankList(bankList, ExpressDmtActivity.this, edtBankList, edtIFSC);
                    }
                    MyUtils.exitDialog(progressDialog);
                } else {
                    Toast.makeText(ExpressDmtActivity.this, "Server No Respond", Toast.LENGTH_SHORT).show();
                }
                // Runs on every response path, so the progress dialog is closed even when the
                // picker never opens.
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<ExpressDmtBankList> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    /**
     * Names are added in the list's own order, so the picked position indexes straight back into
     * bankList to find the IFSC code. Reordering bankNames would pair a name with the wrong code.
     */
    void setBankList(final List<ExpressDmtBankList.BankList> bankList, Activity myActivity, EditText edtBankList, EditText edtIFSC) {
        ArrayList<String> bankNames = new ArrayList<>();

        for (int i = 0; i < bankList.size(); i++) {
            bankNames.add(bankList.get(i).getBankName().toString());
        }
        // Builds a searchable picker titled "Select Bank" over the names, with custom colours. It
        // can be cancelled and opens without the keyboard.
        SpinnerDialog spinnerDialog = new SpinnerDialog(myActivity, bankNames, "Select Bank");
        spinnerDialog.setTitleColor(getResources().getColor(R.color.overlay_dark_30));
        spinnerDialog.setSearchIconColor(getResources().getColor(R.color.gray1));
        spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setItemColor(getResources().getColor(R.color.overlay_dark_50));
        spinnerDialog.setItemDividerColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setCloseColor(getResources().getColor(R.color.blue_600));
        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);
        spinnerDialog.showSpinerDialog();
        // The listener is bound after the dialog is shown; picks arrive later through it. For
        // example, picking position 2 writes bankNames[2] into the bank field and
        // bankList.get(2)'s IFSC into the IFSC field.
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                edtBankList.setText(item);
                edtIFSC.setText(bankList.get(position).getIfscCode());

            }
        });
    }

    /**
     * Sends the transfer as a form map with ten keys, including the encoded user_id, the stored
     * OTP, and MyUtils.getNetworkType under the key ip_address. The progress dialog is shown
     * before the request and closed in both callbacks.
     */
    void processToExpressDMT(String bankList, String ifsc, String account, String amount, String name, String mobile) {


        if (!MyUtils.isConnected(this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);

        String userKey = user.getUserKey();
        byte[] arr = userKey.getBytes();
        Base64 base64 = new Base64();
        byte[] encoded = base64.encode(arr);
        String userId = new String(encoded);


        HashMap<String, String> map = new HashMap<>();
        map.put("bank_name", bankList);
        map.put("ifsc_code", ifsc);
        map.put("account_number", account);
        map.put("amount", amount);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("email", "info@shop.example");
        map.put("user_id", userId);
        map.put("otp", user.getOTP());
        map.put("ip_address", MyUtils.getNetworkType(this));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        // When the top-level status is "true", the data status is compared, ignoring case, with
        // seven values. A match with a non-empty txn id goes on to interval. A match with an empty
        // txn id shows a failure dialog and sound. A data status outside the seven shows nothing.
        // A top-level status other than "true" shows the first server error.
        Api.getService().processExpressDmt(headers, map).enqueue(new Callback<ExpressDmt>() {
            @Override
            public void onResponse(Call<ExpressDmt> call, Response<ExpressDmt> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("true")) {
                        // equalsIgnoreCase means values such as "success" or "Success" also match.
                        if (response.body().getData().getStatus().equalsIgnoreCase("SUCCESS")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(ExpressDmtActivity.this, 2, "Transaction is failed");
                                MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                            }
                        }
                        else if (response.body().getData().getStatus().equalsIgnoreCase("CANCELLED")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(ExpressDmtActivity.this, 2, "Transaction is failed");
                                MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                            }
                        }
                        else if (response.body().getData().getStatus().equalsIgnoreCase("PROCESSING")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(ExpressDmtActivity.this, 2, "Transaction is failed");
                                MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                            }
                        }
                        else if (response.body().getData().getStatus().equalsIgnoreCase("REVERSED")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(ExpressDmtActivity.this, 2, "Transaction is failed");
                                MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                            }
                        }
                        else if (response.body().getData().getStatus().equalsIgnoreCase("REJECTED")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(ExpressDmtActivity.this, 2, "Transaction is failed");
                                MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                            }
                        }
                        else if (response.body().getData().getStatus().equalsIgnoreCase("QUEUED")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(ExpressDmtActivity.this, 2, "Transaction is failed");
                                MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                            }
                        }
                        else if (response.body().getData().getStatus().equalsIgnoreCase("PENDING")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(ExpressDmtActivity.this, 2, "Transaction is failed");
                                MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                            }
                        }

                    } else {
                        // Prefixing "" turns the first error entry into a string for the dialog.
                        MyUtils.dialogShow(ExpressDmtActivity.this, 2, "" + response.body().getError().get(0));
                        MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                    }
                    MyUtils.exitDialog(progressDialog);
                } else
                    Toast.makeText(ExpressDmtActivity.this, "server Not Respond", Toast.LENGTH_SHORT).show();
                // Closes the dialog on every path, including the one where the toast was shown.
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<ExpressDmt> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(ExpressDmtActivity.this, "server Not Respond", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a wait dialog that cannot be cancelled, then after 16 seconds (16 × 1000 = 16000 ms)
     * closes it and asks for the final status. new Handler() takes the calling thread's looper,
     * which here is the thread running the Retrofit callback.
     */
    void interval(String txnId) {
        final Dialog dialog = new Dialog(ExpressDmtActivity.this, R.style.Theme_Dialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.retry_dialog_account_verify);
        dialog.show();

        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                dialog.dismiss();
                finaldmtTxStatus(txnId);
            }
        };
        handler.postDelayed(r, 16 * 1000);
    }

    /**
     * Reports the final status of a transfer. Status "true" is shown as success with the server
     * message, and any other status as failure with it. A network failure closes the progress
     * dialog and shows a toast.
     */
    void finaldmtTxStatus(String txnId) {


        if (!MyUtils.isConnected(this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        HashMap<String, String> map = new HashMap<>();
        // The transaction id is the only form field; identity comes from the access key header.
        map.put("txn_id", txnId);

        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Api.getService().checkTxStatusfinaldmt(headers, map).enqueue(new Callback<CheckTxStatusDmt>() {
            @Override
            public void onResponse(Call<CheckTxStatusDmt> call, Response<CheckTxStatusDmt> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("true")) {
                        // Type 1 goes with the success sound and type 2 with the failure sound;
                        // both show the server's message.
                        MyUtils.dialogShow(ExpressDmtActivity.this, 1, "" + response.body().getData().getMsg());
                        MyUtils.playSound(ExpressDmtActivity.this, R.raw.success_ding);
                    } else {
                        MyUtils.dialogShow(ExpressDmtActivity.this, 2, "" + response.body().getData().getMsg());
                        MyUtils.playSound(ExpressDmtActivity.this, R.raw.failure_notification);
                    }
                } else
                    Toast.makeText(ExpressDmtActivity.this, "server Not Respond", Toast.LENGTH_SHORT).show();
                // Closes the progress dialog on both response paths.
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<CheckTxStatusDmt> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(ExpressDmtActivity.this, "server Not Respond", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Resets the six fields the confirm dialog's Yes handler passes in, once the transfer has been
     * enqueued.
     */
    void emptyField(EditText edtBankList, EditText edtIFSC, EditText edtName, EditText edtAccount, EditText edtAmount, EditText edtMobileNo) {
        edtBankList.setText("");
        edtIFSC.setText("");
        edtName.setText("");
        edtAccount.setText("");
        edtAmount.setText("");
        edtMobileNo.setText("");
    }


    /**
     * Starts account verification with four form fields. Only a status of "true" continues to
     * intervalAccount with the returned txn id. Any other readable status just closes the progress
     * dialog, and the verify dialog stays open for another try.
     */
    void accountVerify(String bankList, String ifsc, String account, String userId, Dialog dialog) {


        if (!MyUtils.isConnected(this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }

        MyUtils.showDialog(progressDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("bank_name", bankList);
        map.put("ifsc_code", ifsc);
        map.put("account_number", account);
        map.put("user_id", userId);
        final HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        Api.getService().accountverify(map).enqueue(new Callback<Accountverify>() {
            @Override
            public void onResponse(Call<Accountverify> call, Response<Accountverify> response) {


                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("true")) {

                        // The bank, account and IFSC values are passed along so a successful check
                        // can copy them into the main form.
                        intervalAccount(response.body().getData().getTxnId(), bankList, account, ifsc, dialog);
                    }
                } else {
                    Toast.makeText(ExpressDmtActivity.this, "server no respond", Toast.LENGTH_SHORT).show();
                }

                MyUtils.exitDialog(progressDialog);

            }

            @Override
            public void onFailure(Call<Accountverify> call, Throwable t) {
                Toast.makeText(ExpressDmtActivity.this, "Something is Wrong", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    /**
     * Shows a wait dialog that cannot be cancelled on top of the still-open verify dialog. After
     * 10 seconds (10 × 1000 = 10000 ms) it closes the wait dialog and polls the account status.
     */
    void intervalAccount(String txnId, String bankList, String account, String ifsc, Dialog verifyDialog) {
        final Dialog waitDialog = new Dialog(ExpressDmtActivity.this, R.style.Theme_Dialog1);
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.setCancelable(false);
        waitDialog.setContentView(R.layout.retry_dialog_account_verify);
         waitDialog.show();

        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                waitDialog.dismiss();
                accountStatus(txnId, bankList, account, ifsc, verifyDialog);
            }
        };
        handler.postDelayed(r, 10 * 1000);
    }

    /**
     * Polls the verification result. An empty txn id stops with a toast before any request is
     * made. On "true" it shows the holder result, fills the main form and closes the verify
     * dialog. Otherwise it shows the server message in a toast and leaves the verify dialog open
     * for a retry.
     */
    void accountStatus(String txnId, String bankList, String account, String ifsc, Dialog verifyDialog) {

        String userKey = user.getUserKey();
        byte[] arr = userKey.getBytes();
        Base64 base64 = new Base64();
        byte[] encoded = base64.encode(arr);
        String userId = new String(encoded);
        HashMap<String, String> map = new HashMap<>();

        if (txnId.isEmpty()) {
            Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only two form fields go out: the txn id and the encoded user id, with the access key in
        // the header.
        map.put("txn_id", txnId);
        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        map.put("user_id", userId);

        Api.getService().accounstatus(header, map).enqueue(new Callback<AccountStatus>() {
            @Override
            public void onResponse(Call<AccountStatus> call, Response<AccountStatus> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("true")) {
                        MyUtils.exitDialog(progressDialog);
                        final Dialog dialog = new Dialog(ExpressDmtActivity.this, R.style.Theme_Dialog1);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                         dialog.setCancelable(false);
                          dialog.setContentView(R.layout.success_verify_account_dialog);

                        TextView txt = dialog.findViewById(R.id.txtHolderName);
                        // The text is joined with no space. For example, the message "Verified"
                        // and the name "A" give "Verifiedname=A".
                        txt.setText(response.body().getData().getMsg() + "name=" + response.body().getData().getName());
                        // Copies the verified details into the main transfer form; the amount and
                        // mobile fields are not touched.
                        textFill(bankList, account, ifsc, response.body().getData().getName());

                        Button btnOk = dialog.findViewById(R.id.btnCancle);

                        btnOk.setOnClickListener(view -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                        // The verify dialog is closed only on success; the result dialog stays
                        // open until its button is pressed.
                        verifyDialog.dismiss();
                    } else {
                        Toast.makeText(ExpressDmtActivity.this, "" + response.body().getData().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                MyUtils.exitDialog(progressDialog);

            }

            @Override
            public void onFailure(Call<AccountStatus> call, Throwable t) {
                Toast.makeText(ExpressDmtActivity.this, "Please try Again", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
            }
        });


    }

    /**
     * Takes its arguments in the order bank, account, IFSC, name, which is not the order in which
     * the fields are found. The caller passes them in that order.
     */
    void textFill(String bank, String account, String ifsc, String name) {
        EditText edtBankList = findViewById(R.id.edtBankList);
        EditText edtIFSC = findViewById(R.id.edtIFSC);
        EditText edtName = findViewById(R.id.edtName);
        EditText edtAccount = findViewById(R.id.edtAccount);

        edtBankList.setText(bank);
        edtIFSC.setText(ifsc);
        edtName.setText(name);
        edtAccount.setText(account);
    }


    /**
     * The session check runs silently, and network failures and unsuccessful responses are
     * ignored. Only a readable body whose status is not "true" forces a logout, through
     * intervalLogout().
     */
    void appStatus() {

        HashMap<String, String> map = new HashMap<>();
        // Here the map is the header set itself; no form body is sent.
        map.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Api.getService().appStatus(map).enqueue(new Callback<AppStatusModel>() {
            @Override
            public void onResponse(Call<AppStatusModel> call, Response<AppStatusModel> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (!response.body().getStatus().equals("true")) {
                        intervalLogout(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AppStatusModel> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the server's message in a dialog that cannot be cancelled for 6 seconds (6 × 1000 =
     * 6000 ms), then logs the user out.
     */
    void intervalLogout(String msg) {
        final Dialog dialog = new Dialog(ExpressDmtActivity.this, R.style.Theme_Dialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_app_status);

        TextView textView = dialog.findViewById(R.id.txtAppStatusMsg);
        textView.setText(msg);
        dialog.show();

        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                dialog.dismiss();
                appStatusfinist();
            }
        };
        handler.postDelayed(r, 6 * 1000);
    }

    /**
     * Marks the user as logged out before LoginActivity starts. finishAffinity then closes this
     * activity and the ones below it in the task, so Back cannot return to this screen.
     */
    void appStatusfinist() {
        user.setLoggedIn(false);
        Intent intent = new Intent(ExpressDmtActivity.this, LoginActivity.class);
        startActivity(intent);
        finishAffinity();
    }


    /**
     * Requests an interstitial ad. On success the ad is stored and given a full-screen callback.
     * On failure the field is cleared and a toast shows the error's domain, code and message.
     */
    public void loadAd(){
        AdRequest adRequest=new AdRequest.Builder().build();
        InterstitialAd.load(this,AD_UNIT_ID,adRequest,
                new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd=ad;
                        Log.i(TAG,"onAdLoaded");
                        Toast.makeText(ExpressDmtActivity.this, "onAdLoaded()", Toast.LENGTH_SHORT).show();


                        // Clearing the field on dismiss or on a failed show means each loaded ad
                        // is shown at most once. The next showInterstitial then starts a new load.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.i(TAG,loadAdError.getMessage());
                        interstitialAd=null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Toast.makeText(
                                ExpressDmtActivity.this, "onAdFailedToLoad() with error: " + error, Toast.LENGTH_SHORT)
                                .show();

                    }
                }
        );
    }
    /**
     * Shows a ready ad. Otherwise it starts a load, so that call shows nothing and a later call
     * may show the loaded ad.
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (interstitialAd != null) {
            interstitialAd.show(ExpressDmtActivity.this);
        } else {
            loadAd();
        }
    }


}
