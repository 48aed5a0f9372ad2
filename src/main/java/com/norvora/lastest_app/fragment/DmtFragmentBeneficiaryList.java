/*
 * Shows a customer's saved money-transfer beneficiaries and handles three actions on each row:
 * transfer, account verification and deletion. On creation it reads a "mobile" argument and posts
 * it to the beneficiary lookup service. The result fills a RecyclerView whose adapter calls back
 * into this fragment when a row action is tapped. Transfers and verifications take two steps: a
 * first request returns a transaction id, a non-cancelable wait dialog stays up for a fixed delay
 * on the shared Handler, and a status request then reports the outcome. All requests share one
 * ProgressDialog, and most send the user's access key in a header.
 */
package com.norvora.lastest_app.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.adapters.BeneficeryListAdapter;
import com.norvora.api.Api;
import com.norvora.models.AccountStatus;
import com.norvora.models.Accountverify;
import com.norvora.models.CheckTxStatusDmt;
import com.norvora.models.DeleteBeneficiary;
import com.norvora.models.Dmt;
import com.norvora.models.MobileVerifyDmt;
import com.norvora.models.MobileVerifyDmt.Data;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's three row callbacks, so the adapter built in setBeneficeryList routes
 * transfer, verify and delete taps back to this instance.
 */
public class DmtFragmentBeneficiaryList extends Fragment implements BeneficeryListAdapter.OnItemClickListenerDMT, BeneficeryListAdapter.OnItemClickListenerVerify, BeneficeryListAdapter.OnclickDelete {

    /**
     * Source of the access key, user key and OTP read by the requests; created in initView, so it
     * stays null until onCreateView has run.
     */
    User user;
    /**
     * Shared by every request: each one shows it before enqueuing and closes it in both the
     * success and the failure callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Made visible when the lookup answers with a status other than "true".
     */
    TextView txtEmpty;
    /**
     * Kept after inflation so getList can run again later, for example after a delete, without a
     * view argument.
     */
    View rootView;
    // Runs the timed waits; cleared in onDestroy so no wait outlives the fragment.
    final Handler h = new Handler();

    public DmtFragmentBeneficiaryList() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dmt_beneficiary_list, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Passing null as the token removes every pending runnable and message on this Handler,
        // whichever method posted it.
        h.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Order matters: user and progressDialog must exist before getList, because chekBeneficery
     * reads the access key and shows the dialog.
     */
    void initView(View v) {

        txtEmpty = v.findViewById(R.id.txtEmpty);
        user = new User(getContext());
        progressDialog = new ProgressDialog(getContext());
        getList();
    }

    /**
     * Does nothing when the fragment has no arguments; the caller must supply the phone number
     * under the key "mobile". Also runs again after a successful delete to refresh the list.
     */
    void getList() {
        Bundle bundle = getArguments();

        if (bundle!=null) {
            // Passes rootView, the root kept from onCreateView, because the response is handled later
            // and needs it to find the RecyclerView.
            chekBeneficery(bundle.getString("mobile"), rootView);
        }
    }

    /**
     * Builds a new adapter on every call instead of updating an existing one, so a refresh
     * replaces the whole list. The three listeners are set right after setAdapter, before any row
     * can be tapped.
     */
    void setBeneficeryList(List<Data> beneficeryList, View v) {

        RecyclerView recyBenefiList = v.findViewById(R.id.recylerBeneList);
        BeneficeryListAdapter beneficeryListAdapter = new BeneficeryListAdapter(beneficeryList, getContext());
        recyBenefiList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyBenefiList.setAdapter(beneficeryListAdapter);
        beneficeryListAdapter.setOnItemDMTClickListener(this);
        beneficeryListAdapter.setOnItemVerifyClickListener(this);
        beneficeryListAdapter.setOnItemDeleteBene(this);

    }

    /**
     * Looks up the beneficiaries for one phone number. The offline check returns before the
     * progress dialog is shown, so there is nothing to close on that path. The request body holds
     * the single key "mobile".
     */
    private void chekBeneficery(String no, View v) {
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        HashMap<String, String> data = new HashMap<>();
        data.put("mobile", no);
        MyUtils.showDialog(progressDialog);
        Call<MobileVerifyDmt> call = Api.getService().checkBeneficery(header, data);

        call.enqueue(new Callback<MobileVerifyDmt>() {
            @Override
            public void onResponse(Call<MobileVerifyDmt> call, Response<MobileVerifyDmt> response) {

                if (response.isSuccessful() && response.body() != null) {
                    // The status is compared as the exact string "true"; any other value, for
                    // example "True" or "false", shows the empty message instead of the list.
                    if (response.body().getStatus().equals("true")) {

                        List<Data> beneficaryList = response.body().getData();
                        setBeneficeryList(beneficaryList, v);
                    } else {
                        txtEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches, so the dialog closes whether the list was shown or
                // not.
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<MobileVerifyDmt> call, Throwable t) {
                Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    @Override
    public void onItemClickDMT(View v, List<Data> dataList, int position, String amount, String mode) {
        String bankName = dataList.get(position).getBankName();
        String bankIFSC = dataList.get(position).getIfscCode();
        String bankAccntNo = dataList.get(position).getAccountNo();
        String name = dataList.get(position).getName();
        String mob = dataList.get(position).getMobile();

        Log.d("DMT Detaild", bankName + "\n" + bankIFSC + "\n" + bankAccntNo + "\n" + amount + "\n" + name + "\n" + mob + "\n" + mode);
        final Dialog dialog1 = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so only the yes or no button can close the confirmation.
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.custom_alertdialog);
        Button btnYes = dialog1.findViewById(R.id.btn_yes);
        Button btnNo = dialog1.findViewById(R.id.btn_no);

        btnNo.setOnClickListener(view -> dialog1.dismiss());
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // processToDMT only enqueues its request, so the confirmation closes at once and
                // the progress dialog takes over.
                processToDMT(bankName, bankIFSC, bankAccntNo, amount, name, mob, mode);
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    @Override
    public void onItemClickVerify(View v, List<com.norvora.models.MobileVerifyDmt.Data> mobileVerifyDmtList, int position) {
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alertdialog);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(view -> dialog.dismiss());
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = user.getUserKey();

                // Encodes the user key's bytes, in the platform default charset, as Base64 text;
                // for example the key "abc" becomes "YWJj". The same encoding is repeated in
                // accountStatus and processToDMT.
                String userId = new String(new Base64().encode(key.getBytes()));
                accountVerify(mobileVerifyDmtList.get(position).getBankName(),
                        mobileVerifyDmtList.get(position).getIfscCode(),
                        mobileVerifyDmtList.get(position).getAccountNo(), userId, dialog);
            }
        });
        dialog.show();
    }

    /**
     * Starts a verification for one account with bank name, IFSC, account number and the encoded
     * user id. On a "true" status it passes the returned transaction id to intervalAccount. A
     * successful response with any other status only closes the progress dialog.
     */
    void accountVerify(String bankname, String ifsc, String accountno, String key, Dialog dialog1) {
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        HashMap<String, String> data = new HashMap<>();
        data.put("bank_name", bankname);
        data.put("ifsc_code", ifsc);
        data.put("account_number", accountno);
        data.put("user_id", key);
        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Call<Accountverify> call = Api.getService().accountverify(data);
        call.enqueue(new Callback<Accountverify>() {
            @Override
            public void onResponse(Call<Accountverify> call, Response<Accountverify> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus().equals("true")) {
                        String Tx = response.body().getData().getTxnId();
                        // The progress dialog closes right after this call, so only the wait
                        // dialog from intervalAccount is on screen during the delay.
                        intervalAccount(Tx, bankname, accountno, ifsc, dialog1);
                    }
                } else {
                    Toast.makeText(getContext(), "server no respond", Toast.LENGTH_SHORT).show();
                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<Accountverify> call, Throwable t) {
                Toast.makeText(getContext(), "Something is Wrong", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    /**
     * Shows a non-cancelable wait dialog, then dismisses it and asks for the verification result.
     * The Handler uses the main looper, the thread the fragment is created on.
     */
    void intervalAccount(String Tx, String bank_name, String account_no, String ifsc_code, Dialog dialog1) {

        final Dialog dial = new Dialog(getContext(), R.style.Theme_Dialog1);
        dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dial.setCancelable(false);
        dial.setContentView(R.layout.retry_dialog_account_verify);
        dial.show();
        // Wait before asking for the verification result
        final Runnable r = new Runnable() {
            public void run() {
                dial.dismiss();
                accountStatus(Tx, bank_name, account_no, ifsc_code, dialog1);
            }
        };
        // Milliseconds, so the status check runs 10 seconds after the verification was accepted.
        long delay = 10000;
        h.postDelayed(r, delay);
    }

    /**
     * Asks for the result of a verification by transaction id and encoded user id. On "true" it
     * swaps the confirmation dialog for a result dialog; on any other status it shows the server's
     * message as a toast.
     */
    void accountStatus(String Tx, String bank_name, String account_no, String ifsc_code, Dialog dialog1) {
        String key = user.getUserKey();
        String userId = new String(new Base64().encode(key.getBytes()));
        HashMap<String, String> data = new HashMap<>();
        // An empty transaction id ends the flow with a toast before any request is built, so no
        // status call is made.
        if (Tx.isEmpty()) {
            Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            return;
        }
        data.put("txn_id", Tx);
        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        data.put("user_id", userId);

        Call<AccountStatus> call = Api.getService().accounstatus(header, data);
        call.enqueue(new Callback<AccountStatus>() {
            @Override
            public void onResponse(Call<AccountStatus> call, Response<AccountStatus> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    if (status.equals("true")) {
                        MyUtils.exitDialog(progressDialog);
                        final Dialog dialog2 = new Dialog(getContext(), R.style.Theme_Dialog1);
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog2.setCancelable(false);
                        dialog2.setContentView(R.layout.success_verify_account_dialog);
                        TextView txtMsg = dialog2.findViewById(R.id.txtHolderName);
                        // Joins the message, the literal "name=" and the holder name with no
                        // separator; a message "Verified" and a name "A KUMAR" give
                        // "Verifiedname=A KUMAR".
                        txtMsg.setText(response.body().getData().getMsg() + "name=" + response.body().getData().getName());
                        Button btnCancle = dialog2.findViewById(R.id.btnCancle);
                        btnCancle.setOnClickListener(view -> dialog2.dismiss());
                        dialog2.show();
                        // Closes the confirmation dialog from onItemClickVerify only on this
                        // success path; after a failure it stays open and the user can tap yes
                        // again.
                        dialog1.dismiss();

                    } else {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of throwing.
                        Toast.makeText(getContext(), "" + response.body().getData().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<AccountStatus> call, Throwable t) {
                Toast.makeText(getContext(), "Please try Again", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    /**
     * Sends one transfer with the row's bank details, amount, name, mobile and mode, a fixed
     * email, the encoded user id, the stored OTP and the value from MyUtils.getNetworkType as
     * ip_address. Any accepted state that carries a transaction id leads to the delayed final
     * status check.
     */
    private void processToDMT(String bankName, String ifsc, String accountNo, String amount, String name,
                              String mobile, String mode) {
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        String key = user.getUserKey();

        String userId = new String(new Base64().encode(key.getBytes()));
        HashMap<String, String> data = new HashMap<>();
        data.put("bank_name", bankName);
        data.put("ifsc_code", ifsc);
        data.put("account_number", accountNo);
        data.put("amount", amount);
        data.put("name", name);
        data.put("mobile", mobile);
        data.put("email", "info@payments.example");
        data.put("user_id", userId);
        data.put("mode", mode);
        data.put("otp", user.getOTP());
        data.put("ip_address", MyUtils.getNetworkType(getContext()));
        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Call<Dmt> call = Api.getService().processDmt(header, data);
        call.enqueue(new Callback<Dmt>() {
            @Override
            public void onResponse(Call<Dmt> call, Response<Dmt> response) {

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("true")) {
                        // Each of the seven states SUCCESS, CANCELLED, PROCESSING, REVERSED,
                        // REJECTED, QUEUED and PENDING, matched case-insensitively, is handled the
                        // same way. A non-empty transaction id starts interval, and an empty one
                        // shows the failure dialog and sound. A state outside these seven shows
                        // nothing more.
                        if (response.body().getData().getStatus().equalsIgnoreCase("SUCCESS")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                MyUtils.playSound(getContext(), R.raw.failure_notification);
                            }
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("CANCELLED")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                MyUtils.playSound(getContext(), R.raw.failure_notification);
                            }
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("PROCESSING")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                MyUtils.playSound(getContext(), R.raw.failure_notification);
                            }
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("REVERSED")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                MyUtils.playSound(getContext(), R.raw.failure_notification);
                            }
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("REJECTED")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                MyUtils.playSound(getContext(), R.raw.failure_notification);
                            }
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("QUEUED")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                MyUtils.playSound(getContext(), R.raw.failure_notification);
                            }
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("PENDING")) {
                            if (!response.body().getData().getTxnId().isEmpty()) {
                                interval(response.body().getData().getTxnId());
                            } else {
                                MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                MyUtils.playSound(getContext(), R.raw.failure_notification);
                            }
                        }
                    } else {
                        // When the top-level status is not "true", the first entry of the error
                        // list is shown, so the body is expected to carry at least one error.
                        MyUtils.dialogShow(getContext(), 2, "" + response.body().getError().get(0));
                        MyUtils.playSound(getContext(), R.raw.failure_notification);
                    }
                    MyUtils.exitDialog(progressDialog);
                } else {
                    Toast.makeText(getContext(), "server Not Respond", Toast.LENGTH_SHORT).show();
                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<Dmt> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(getContext(), "server Not Respond", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a non-cancelable wait dialog, then asks for the final transaction status.
     */
    void interval(String Tx) {
        final Dialog dialog2 = new Dialog(getContext(), R.style.Theme_Dialog1);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.retry_dialog_account_verify);
        dialog2.show();
        // Wait before asking for the final transaction status
        final Runnable r = new Runnable() {
            public void run() {
                dialog2.dismiss();
                finaldmtTxStatus(Tx);
            }
        };
        // 16 seconds, six more than the verification wait in intervalAccount.
        long delay = 16000;
        h.postDelayed(r, delay);
    }

    /**
     * Makes the final status request for a transfer. A "true" status shows the message with dialog
     * type 1 and the success sound; any other status uses type 2 and the failure sound.
     */
    void finaldmtTxStatus(String Tx) {
        // This check runs after the 16-second wait, so a device that goes offline in that time
        // gets only the toast and no transfer result.
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        HashMap<String, String> data = new HashMap<>();
        data.put("txn_id", Tx);
        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Call<CheckTxStatusDmt> call = Api.getService().checkTxStatusfinaldmt(header, data);
        call.enqueue(new Callback<CheckTxStatusDmt>() {
            @Override
            public void onResponse(Call<CheckTxStatusDmt> call, Response<CheckTxStatusDmt> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus().equals("true")) {

                        MyUtils.dialogShow(getContext(), 1, "" + response.body().getData().getMsg());
                        MyUtils.playSound(getContext(), R.raw.success_ding);
                    } else {

                        MyUtils.dialogShow(getContext(), 2, "" + response.body().getData().getMsg());
                        MyUtils.playSound(getContext(), R.raw.failure_notification);
                    }
                } else {
                    Toast.makeText(getContext(), "server Not Respond", Toast.LENGTH_SHORT).show();
                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<CheckTxStatusDmt> call, Throwable t) {

                MyUtils.exitDialog(progressDialog);
                Toast.makeText(getContext(), "server Not Respond", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onclickDeleteListener(View v, List<Data> data, int position) {

        final Dialog dialog2 = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.custom_alertdialog);
        Button btnYes = dialog2.findViewById(R.id.btn_yes);
        Button btnNo = dialog2.findViewById(R.id.btn_no);
        btnYes.setOnClickListener(view -> {

            // Returning here skips the dismiss at the end of the handler, so the confirmation
            // stays open for another try.
            if (!MyUtils.isConnected(getContext())) {
                Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                return;
            }
            MyUtils.showDialog(progressDialog);
            HashMap<String, String> data1 = new HashMap<>();
            // The row is read from the adapter's list when yes is tapped, not when the dialog was
            // opened.
            data1.put("id", data.get(position).getId());
            data1.put("account_no", data.get(position).getAccountNo());
            HashMap<String, String> header = new HashMap<>();
            header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
            Call<DeleteBeneficiary> call = Api.getService().processToDeleteBeneficry(header, data1);
            call.enqueue(new Callback<DeleteBeneficiary>() {
                @Override
                public void onResponse(Call<DeleteBeneficiary> call, Response<DeleteBeneficiary> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String str = response.body().getStatus();
                        if (str.equals("true")) {
                            Toast.makeText(getContext(), "Beneficiary Delete Successfully...", Toast.LENGTH_SHORT).show();
                            getList();
                        } else {
                            Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
                    }

                    MyUtils.exitDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<DeleteBeneficiary> call, Throwable t) {
                    MyUtils.exitDialog(progressDialog);
                    Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            });

            // Runs right after enqueuing, so the confirmation closes before the server answers;
            // the outcome is reported by toast.
            dialog2.dismiss();
        });
        // No only closes the dialog and sends no request.
        btnNo.setOnClickListener(v1 -> dialog2.dismiss());
        dialog2.show();
    }
}
