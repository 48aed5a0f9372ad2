/*
 * Runs a mobile recharge screen. The user picks prepaid or postpaid, chooses an operator from a
 * searchable list loaded from the server, enters a number and an amount, confirms, and the
 * fragment posts the recharge through Retrofit. Operator lists are fetched asynchronously into
 * fields. A spinner pick writes the chosen name into an EditText and, for postpaid, an id or code
 * into a field that the later request reads, so the pick must come before the submit. A prepaid
 * reply with a known status and a non-empty agent id leads to a 16 second wait and then a status
 * check. A bill fetch dialog can fill the amount field from a fetched bill, and one shared
 * ProgressDialog covers most requests.
 */
package com.norvora.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.customspinnerclickcncash.OnSpinerItemClick;
import com.norvora.customspinnerclickcncash.SpinnerDialog;
import com.norvora.lastest_app.activity.ViewOfferActivity;
import com.norvora.lastest_app.model_new.MobPostpaidOperatorNew;
import com.norvora.models.BillFetchModel;
import com.norvora.models.CheckTxStatusDmt;
import com.norvora.models.MobPostpaidOperator;
import com.norvora.models.MobilePostRecharge;
import com.norvora.models.MobileRecharge;
import com.norvora.models.MobileRechargeOperator;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileRechargeFragment extends Fragment {
    /**
     * Shared by the requests in this fragment. initView makes it non-cancelable, so the user
     * cannot dismiss it while a call runs.
     */
    ProgressDialog progressDialog;
    User user;
    List<MobileRechargeOperator> opt;
    /**
     * Operator names for the prepaid picker, filled by prepaidOperator when its response arrives.
     */
    ArrayList<String> prepaid_name;
    /**
     * The last postpaid operator list from postpaidOperator. It is kept so that a position picked
     * in the bill fetch spinner can be turned back into an operator code.
     */
    List<MobPostpaidOperator> postpaidOperators;
    ArrayList<String> postpaid_name;
    /**
     * A pick in the bill fetch dialog sets operator_code, which is sent with the bill fetch and
     * passed on for a postpaid confirm. A pick in the main postpaid list sets operator_id, which
     * the postpaid recharge body sends. Clearing the text fields resets neither of them.
     */
    String operator_code,operator_id;
    /**
     * 1 means prepaid and 2 means postpaid. The radio group sets it and confirmDialog reads it to
     * choose the request; it starts at 1, the prepaid case.
     */
    int operator_type=1;
    /** Request code of ViewOfferActivity, which answers with the amount of the plan picked there. */
    static final int VIEW_PLAN = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The amount comes back as a string extra named "amount" and replaces the text in the
        // amount field. A cancelled result or any other request code leaves the field alone.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIEW_PLAN && resultCode == Activity.RESULT_OK) {
            ((EditText) getView().findViewById(R.id.edtAmount)).setText(data.getStringExtra("amount"));
        }
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_mobile_recharge, container, false);
        // Keeps the keyboard hidden when the screen opens, and pans the window rather than
        // resizing it when the keyboard does show.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView(view);
        return view;
    }




    /**
     * Wires every view of the fragment layout. v is the fragment root and is later passed to
     * billFetchDialog, so the fetched bill amount can reach the main amount field.
     */
    void initView(View v){
        user=new User(getContext());
        progressDialog=new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        RelativeLayout ly_bill=v.findViewById(R.id.ly_bill);
        // Starts loading prepaid names at once because prepaid is the starting type, so the list
        // is usually ready by the first tap on the operator field.
        prepaidOperator();
        EditText edtOperator =v.findViewById(R.id.edtOperator);
        EditText edtPhoneNumber=v.findViewById(R.id.edtPhoneNumber);
        EditText edtAmount=v.findViewById(R.id.edtAmount);
        RadioGroup rg_plan=v.findViewById(R.id.rg_plan);
        RadioButton radio_prepaid = v.findViewById(R.id.radio_prepaid);
        RadioButton radio_postpaid = v.findViewById(R.id.radio_postpaid);
        // Switching type clears the operator text because a name from one list does not belong to
        // the other. Only prepaid reloads its list here; postpaid names are fetched each time the
        // operator field is tapped.
        rg_plan.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_prepaid) {
                operator_type=1;
               empityField(edtOperator);
                prepaidOperator();
                // The bill section is only for postpaid, so it is hidden again when prepaid is
                // chosen.
                ly_bill.setVisibility(View.GONE);

            } else if (checkedId == R.id.radio_postpaid) {
                empityField(edtOperator);
                operator_type=2;
                ly_bill.setVisibility(View.VISIBLE);
            } else {
                // Reached only when checkedId matches neither button, for example the -1 that
                // RadioGroup reports when the check is cleared.
                Toast.makeText(getContext(), "Please Select  Type", Toast.LENGTH_SHORT).show();
            }
        });

       edtOperator.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Chooses by the state of the prepaid radio button rather than by operator_type.
               // Both change together through the group listener above.
               if(radio_prepaid.isChecked()) {
                   setPrepaidInSpinner(prepaid_name, getActivity(), "Select Operator", edtOperator);
               }else {
                   postpaidNewOperator(edtOperator);
               }
           }
       });

        v.findViewById(R.id.btnFetchBill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the postpaid operators and opens the dialog at once while that request
                // is still running. postpaid_name stays a new empty list until the response fills
                // it.
                postpaidOperator();
                billFetchDialog(v);
            }
        });
        v.findViewById(R.id.txtViewplans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                // Started for a result so that onActivityResult receives the
                                // chosen plan amount under VIEW_PLAN.
                                Intent intent=new Intent(getContext(), ViewOfferActivity.class);
                                startActivityForResult(intent, VIEW_PLAN);
            }
        });
        v.findViewById(R.id.btnRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: operator, number present, number valid, then amount.
                // Each stops at the first problem, showing a toast for the operator or a field
                // error for the others.
                if (edtOperator.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                    return;
                }

                 if (edtPhoneNumber.getText().toString().trim().isEmpty()) {
                     edtPhoneNumber.setError("Please Enter Mobile No.");
                     return;
                 }
                else  if (!MyUtils.isValidNumber(edtPhoneNumber.getText().toString().trim())) {
                     edtPhoneNumber.setError("Please enter 10 digits Mobile No");
                     return;
                 }
                 if (edtAmount.getText().toString().trim().isEmpty()) {
                     edtAmount.setError("Please Enter Amount");
                     return;
                 }

                    // The values are copied into strings before the fields are cleared below, so
                    // the confirm dialog still sends what the user typed.
                    String operator = edtOperator.getText().toString();
                    String customer = edtPhoneNumber.getText().toString();
                    String amount = edtAmount.getText().toString();
                confirmDialog(getContext(),getActivity(),operator,customer,amount);
                // Clears the form as soon as the dialog opens, so pressing No also discards the
                // input.
                emptyField(edtOperator, edtPhoneNumber, edtAmount);
            }
        });




    }




    /**
     * Loads the prepaid operator names. With no connection it only shows a toast and leaves
     * prepaid_name as it was.
     */
    void prepaidOperator(){
        if(!MyUtils.isConnected(getContext())){
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        // A new list is made before the call, so a tap while the call runs sees an empty list
        // rather than the older names.
        prepaid_name=new ArrayList<>();
        Api.getService().PrepaitOperator().enqueue(new Callback<List<MobileRechargeOperator>>() {
            @Override
            public void onResponse(Call<List<MobileRechargeOperator>> call, Response<List<MobileRechargeOperator>> response) {
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        List<MobileRechargeOperator> opt=response.body();
                        listPrepad(opt);
                        for(int i=0;i<opt.size();i++){
                            // Only the names are kept. A prepaid recharge later sends the chosen
                            // name text as its operator value, and an unsuccessful response or a
                            // null body leaves the list empty.
                            prepaid_name.add(opt.get(i).getOperator().toString());
                        }

                    }

                }
                // Closes progress for every response, successful or not.
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<List<MobileRechargeOperator>> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
            }
        });
    }
    void listPrepad(List<MobileRechargeOperator> opt){

    }

    /**
     * Stores the list so that setPostpaidOperator can map a clicked position back to its operator
     * code.
     */
    void listPostpad(List<MobPostpaidOperator> postpaidOperators) {
        this.postpaidOperators=postpaidOperators;

    }
    /**
     * Shows a searchable SpinnerDialog over the given names. A pick only writes the item text into
     * the target field and keeps no id.
     */
    void setPrepaidInSpinner(ArrayList<String> list, Activity mContext, String title, EditText state_spinner) {
        SpinnerDialog spinnerDialog = new SpinnerDialog(mContext, list, title);
        spinnerDialog.setTitleColor(getResources().getColor(R.color.overlay_dark_30));
        spinnerDialog.setSearchIconColor(getResources().getColor(R.color.gray1));
        spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setItemColor(getResources().getColor(R.color.overlay_dark_50));
        spinnerDialog.setItemDividerColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setCloseColor(getResources().getColor(R.color.blue_600));
        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);
        spinnerDialog.showSpinerDialog();
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                state_spinner.setText(item);
            }
        });
    }
    /**
     * Fetches postpaid operators for the bill fetch dialog. Names go to postpaid_name and the full
     * list to postpaidOperators, both in response order, which is what lets a list position be
     * used as an index.
     */
    void postpaidOperator(){
        MyUtils.showDialog(progressDialog);
        postpaid_name=new ArrayList<>();
        Api.getService().postpaitOperator().enqueue(new Callback<List<MobPostpaidOperator>>() {
            @Override
            public void onResponse(Call<List<MobPostpaidOperator>> call, Response<List<MobPostpaidOperator>> response) {
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        List<MobPostpaidOperator> postpaidOperators=response.body();
                        listPostpad(postpaidOperators);
                        for(int i=0;i<postpaidOperators.size();i++){
                            postpaid_name.add(postpaidOperators.get(i).getOperatorName());
                        }

                    }

                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<List<MobPostpaidOperator>> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
            }
        });

    }

    /**
     * Same look as setPrepaidInSpinner. The pick also sets operator_code, which the bill fetch
     * submit checks and sends.
     */
    void setPostpaidOperator(ArrayList<String> list, Activity mContext, String title, EditText state_spinner) {
        SpinnerDialog spinnerDialog = new SpinnerDialog(mContext, list, title);
        spinnerDialog.setTitleColor(getResources().getColor(R.color.overlay_dark_30));
        spinnerDialog.setSearchIconColor(getResources().getColor(R.color.gray1));
        spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setItemColor(getResources().getColor(R.color.overlay_dark_50));
        spinnerDialog.setItemDividerColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setCloseColor(getResources().getColor(R.color.blue_600));
        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);
        spinnerDialog.showSpinerDialog();
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                state_spinner.setText(item);
                // The position indexes postpaidOperators. This matches the name only because
                // postpaid_name and postpaidOperators are built from the same response in the
                // same order.
                operator_code = postpaidOperators.get(position).getOperatorCode();
            }
        });
    }


    /**
     * Clears only the text; operator_code and operator_id keep their last values.
     */
    void empityField(EditText edtOperator) {
        edtOperator.setText("");
    }



    /**
     * Shows a non-cancelable Yes/No dialog in which only Yes sends anything. Yes chooses the
     * prepaid or postpaid request by operator_type, and either button closes the dialog.
     */
    public void confirmDialog(Context context, Activity activity, String operator, String customer, String Amount) {
        // custom dialog
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alertdialog);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);
        btn_yes.setOnClickListener(v -> {
                    if(operator_type==1){
                        // The prepaid call receives the operator name exactly as it appears in the
                        // operator field.
                        proceedPrepaidRecharge(operator, customer, Amount);
                    }
                    else{
                        proceedPostpaidRecharge(operator_code,customer,Amount);
                    }
                    // The dialog closes right after the request is queued; the callback reports
                    // the outcome later.
                    dialog.dismiss();
                }
        );
        btn_no.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    /**
     * Posts a postpaid recharge and reports the result through MyUtils.dialogShow. Type 1 is
     * paired with the success sound, and type 2 with the failure sound.
     */
    private void proceedPostpaidRecharge(String operator, String customer, String amount) {

        if(!MyUtils.isConnected(getContext())){
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        HashMap<String, String> map = new HashMap<>();
        // The operator value is the field operator_id, set by a pick in the list from
        // postpaidNewOperator, and not the operator argument.
        map.put("operator", operator_id);
        map.put("customer_id", customer);
        map.put("amount", amount);

        HashMap<String, String> header=new HashMap<>();
        // The access key from User is sent as the value of this header. The prepaid recharge,
        // status check and bill fetch build the same header.
        header.put("Access-Control-Allow-Headers",user.getUserAccessKey());
        Api.getService().processPostpadRecharge(header,map).enqueue(new Callback<MobilePostRecharge>() {
            @Override
            public void onResponse(Call<MobilePostRecharge> call, Response<MobilePostRecharge> response) {
                if(response.isSuccessful() && response.body()!=null){
                       // The top status is compared with the exact string "true", while the inner
                       // status is matched ignoring case. A body whose inner status is none of the
                       // three shows nothing and only closes progress.
                       if(response.body().getStatus().equals("true")){
                           if(response.body().getData().getStatus().equalsIgnoreCase("Success")){
                               MyUtils.exitDialog(progressDialog);
                               MyUtils.dialogShow(getContext(),1,"Recharge  Successfully");
                               MyUtils.playSound(getContext(),R.raw.success_ding);

                           }
                           else if(response.body().getData().getStatus().equalsIgnoreCase("failed")){
                               MyUtils.exitDialog(progressDialog);
                               MyUtils.dialogShow(getContext(),2,"Recharge Failed");
                               MyUtils.playSound(getContext(),R.raw.failure_notification);

                           }

                           else if(response.body().getData().getStatus().equalsIgnoreCase("pending")){
                               MyUtils.exitDialog(progressDialog);
                               MyUtils.dialogShow(getContext(),2,"Recharge Pending");
                               MyUtils.playSound(getContext(),R.raw.failure_notification);
                           }
                       }

                        // Runs after the branches as well, so progress closes for any top status,
                        // including one that is not "true" and shows no message.
                        MyUtils.exitDialog(progressDialog);
                }
                else{
                    // Covers HTTP error codes and empty bodies; network failures go to onFailure
                    // instead.
                    Toast.makeText(getContext(), "Server Not Respond", Toast.LENGTH_SHORT).show();
                    MyUtils.exitDialog(progressDialog);
                }
            }

            @Override
            public void onFailure(Call<MobilePostRecharge> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends a prepaid recharge. The body carries the operator name text, the number, the amount,
     * the Base64 form of the user key, the stored OTP, and the value of MyUtils.getNetworkType
     * under ip_address.
     */
    void proceedPrepaidRecharge(String operator, String customer, String Amount) {
        if(!MyUtils.isConnected(getContext())){
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        String userKey = user.getUserKey();
        // getBytes() uses the platform default charset before the Base64 encoding.
        String users_key = new String(new Base64().encode(userKey.getBytes()));

        HashMap<String, String> map = new HashMap<>();
        map.put("operator", operator);
        map.put("mobile", customer);
        map.put("amount", Amount);
        map.put("user_id",users_key);
        map.put("otp", user.getOTP());
        map.put("ip_address", MyUtils.getNetworkType(getContext()));

        HashMap<String, String> header=new HashMap<>();
        header.put("Access-Control-Allow-Headers",user.getUserAccessKey());
        Api.getService().processMobileRecharge(header,map).enqueue(new Callback<MobileRecharge>() {
            @Override
            public void onResponse(Call<MobileRecharge> call, Response<MobileRecharge> response) {
                if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equals("true")) {
                            // All eight listed statuses, SUCCESS through FAILED, are handled the
                            // same way: a non-empty agent id starts the wait and the status check,
                            // and an empty one shows a failure. Even SUCCESS therefore takes its
                            // final answer from the status service, and a status outside the list
                            // shows nothing.
                            if (response.body().getData().getStatus().equalsIgnoreCase("SUCCESS")) {
                                if(!response.body().getData().getAgentId().isEmpty()) {
                                    // interval shows its own wait dialog, and the call after the
                                    // branches closes the progress dialog right away.
                                    // finalRechargeStatus opens progress again when the wait ends.
                                    interval(response.body().getData().getAgentId());
                                }
                                else{
                                    MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                   MyUtils.playSound(getContext(),R.raw.failure_notification);

                                }
                            }
                          else if (response.body().getData().getStatus().equalsIgnoreCase("CANCELLED")) {
                                if(!response.body().getData().getAgentId().isEmpty()) {
                                    interval(response.body().getData().getAgentId());
                                }
                                else{
                                    MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                 MyUtils.playSound(getContext(),R.raw.failure_notification);
                                }
                            }
                            else if(response.body().getData().getStatus().equalsIgnoreCase("PROCESSING")){
                                if(!response.body().getData().getAgentId().isEmpty()) {
                                    interval(response.body().getData().getAgentId());
                                }
                                else{
                                    MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                    MyUtils.playSound(getContext(),R.raw.failure_notification);

                                }

                            }
                            else if(response.body().getData().getStatus().equalsIgnoreCase("REVERSED")){
                                if(!response.body().getData().getAgentId().isEmpty()) {
                                    interval(response.body().getData().getAgentId());
                                }
                                else{
                                    MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                    MyUtils.playSound(getContext(),R.raw.failure_notification);


                                }


                            }
                            else if(response.body().getData().getStatus().equalsIgnoreCase("REJECTED")){
                                if(!response.body().getData().getAgentId().isEmpty()) {
                                    interval(response.body().getData().getAgentId());
                                }
                                else{
                                    MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                    MyUtils.playSound(getContext(),R.raw.failure_notification);
                                }

                            }
                            else if(response.body().getData().getStatus().equalsIgnoreCase("QUEUED")){
                                if(!response.body().getData().getAgentId().isEmpty()) {
                                    interval(response.body().getData().getAgentId());
                                }
                                else{
                                    MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                    MyUtils.playSound(getContext(),R.raw.failure_notification);
                                }
                            }


                            else if(response.body().getData().getStatus().equalsIgnoreCase("PENDING")){
                                if(!response.body().getData().getAgentId().isEmpty()) {
                                    interval(response.body().getData().getAgentId());
                                }
                                else{
                                    MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                    MyUtils.playSound(getContext(),R.raw.failure_notification);

                                }


                            }
                            else if(response.body().getData().getStatus().equalsIgnoreCase("FAILED")){
                                if(!response.body().getData().getAgentId().isEmpty()) {
                                    interval(response.body().getData().getAgentId());
                                }
                                else{
                                    MyUtils.dialogShow(getContext(), 2, "Transaction is failed");
                                    MyUtils.playSound(getContext(),R.raw.failure_notification);


                                }


                            }

                        } else {
                         // When the top status is not "true", the first entry of the error list is
                         // shown as the message.
                         MyUtils.dialogShow(getContext(),2,""+response.body().getError().get(0));
                         MyUtils.playSound(getContext(),R.raw.failure_notification);

                        }
                        // Closes progress for every successful body, whichever branch ran.
                        MyUtils.exitDialog(progressDialog);
                } else {
                    Toast.makeText(getContext(), "Server Not Respond", Toast.LENGTH_SHORT).show();
                    MyUtils.exitDialog(progressDialog);
                }
            }

            @Override
            public void onFailure(Call<MobileRecharge> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });




    }
    /**
     * Shows a non-cancelable waiting dialog. After a 16000 ms (16 s) delay it closes that dialog
     * and asks the server for the final status of transaction agentId.
     */
    void interval(String agentId){
        Dialog dialog=new Dialog(getContext(),R.style.Theme_Dialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.retry_dialog_account_verify);
        dialog.show();
        // Handler() with no argument binds to the looper of the calling thread, which is the
        // thread running this response callback.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                dialog.dismiss();
                finalRechargeStatus(agentId);
            }
        };
        // Nothing here cancels the wait, and the dialog is non-cancelable, so the user waits the
        // full 16000 ms.
        handler.postDelayed(r, 16000);
    }

    /**
     * Asks the status service about the transaction, sending the agent id as txn_id. The server
     * message is shown with type 1 when the top status is "true" and with type 2 otherwise.
     */
    void finalRechargeStatus(String agentId){
        if(!MyUtils.isConnected(getContext())){
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("txn_id", agentId);
        HashMap<String, String> header=new HashMap<>();
        header.put("Access-Control-Allow-Headers",user.getUserAccessKey());
        Api.getService().checkTxStatusfinaldmt(header,map).enqueue(new Callback<CheckTxStatusDmt>() {
            @Override
            public void onResponse(Call<CheckTxStatusDmt> call, Response<CheckTxStatusDmt> response) {
                if(response.isSuccessful() && response.body()!=null){
                        if(response.body().getStatus().equals("true")){
                            MyUtils.dialogShow(getContext(),1,""+response.body().getData().getMsg());
                           MyUtils.playSound(getContext(),R.raw.success_ding);

                        }
                        else{
                            MyUtils.dialogShow(getContext(),2,""+response.body().getData().getMsg());

                            MyUtils.playSound(getContext(),R.raw.failure_notification);
                        }
                }
                else{
                    // An unsuccessful response or a null body gives a toast; progress is closed
                    // after either branch.
                    Toast.makeText(getContext(), "server Not Respond", Toast.LENGTH_SHORT).show();
                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<CheckTxStatusDmt> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Builds a cancelable result dialog whose buttons only close it. With 1 it shows the success
     * layout and sound, and with 2 the failure layout and sound. Any other value shows both
     * layouts as the layout file sets them and plays no sound.
     */
    void dialogShow(int i) {
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_status_recharge);

        LinearLayout ly_success, lyFailed;
        ly_success = dialog.findViewById(R.id.lySuccess);
        lyFailed = dialog.findViewById(R.id.lyFailed);

        Button btnOk = dialog.findViewById(R.id.btnsucess);
        Button btnFailed = dialog.findViewById(R.id.btnFailed);
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btnFailed.setOnClickListener(v -> {
            dialog.dismiss();
        });

        if (i == 1) {
            MyUtils.playSound(getContext(),R.raw.success_ding);
            ly_success.setVisibility(View.VISIBLE);
            lyFailed.setVisibility(View.GONE);

        } else if (i == 2) {
            MyUtils.playSound(getContext(),R.raw.failure_notification);

            lyFailed.setVisibility(View.VISIBLE);
            ly_success.setVisibility(View.GONE);
        }
        dialog.show();

    }

    /**
     * Clears the three main fields. Only the text changes; the stored operator ids stay.
     */
    void emptyField(EditText edtOperator, EditText edtPhoneNumber, EditText edtAmount) {

        edtOperator.setText("");
        edtPhoneNumber.setText("");
        edtAmount.setText("");


    }

    /**
     * Copies the fetched bill into the dialog table and puts the bill amount into the main amount
     * field, so a later Recharge uses it. view must be the fragment root, because edtAmount is
     * looked up there and not in the dialog.
     */
    void billsetTable(Response<BillFetchModel> response,Dialog dialog,View view){
        TextView txtCustomerNo=dialog.findViewById(R.id.txtCustomerNo);
        TextView txtBillDate=dialog.findViewById(R.id.txtBillDate);
        TextView txtDueDate=dialog.findViewById(R.id.txtDueDate);
        TextView txtBillAmount=dialog.findViewById(R.id.txtBillAmount);
        TextView txtCustomerName=dialog.findViewById(R.id.txtCustomerName);
        EditText edt_Amount=view.findViewById(R.id.edtAmount);

        // Reads the nested data, data, addInfo path of the body. The caller runs this only when
        // billstatus is "true".
        BillFetchModel.AddInfo addInfo=response.body().getData().getData().getAddInfo();
        txtCustomerNo.setText(addInfo.getBillNumber());
        txtBillDate.setText(addInfo.getBillDate());
        txtDueDate.setText(addInfo.getDueDate());
        txtBillAmount.setText(addInfo.getBillAmount());
        txtCustomerName.setText(addInfo.getBillCustomer());
        // The amount field gets the same string that the table shows.
        edt_Amount.setText(addInfo.getBillAmount());
    }

    /**
     * Shows a non-cancelable bill fetch dialog that only the back image closes. Its operator field
     * opens the postpaid names, and a successful submit reveals the bill table in the same dialog.
     */
    void billFetchDialog(View view){
       Dialog dialog=new Dialog(getContext(),R.style.Theme_Dialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_bill_fetch_all);
         ImageView back_press=dialog.findViewById(R.id.back_press);
        EditText dialogOperator=dialog.findViewById(R.id.edtOperator);
        EditText buNo=dialog.findViewById(R.id.edtBuNo);
        EditText customerNo=dialog.findViewById(R.id.edtNo);
        back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Reads postpaid_name at tap time, so it sees whatever postpaidOperator has filled in by
        // then.
        dialog.findViewById(R.id.edtOperator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPostpaidOperator(postpaid_name,getActivity(),"Select Operator",dialogOperator);


            }
        });
       // The checks run in order: connection, operator text, customer number, then operator_code.
       // The first failure stops with a toast or a field error.
       dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Read here, before the inputs are cleared further down.
               String customer_no = customerNo.getText().toString();
               if(!MyUtils.isConnected(getContext())){
                   Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                   return;
               }
               if (dialogOperator.getText().toString().trim().isEmpty()) {
                   Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                   return;
               }
                if (customerNo.getText().toString().trim().isEmpty()) {
                   customerNo.setError("Please Enter Customer");
                   return;

               }
               // operator_code is a fragment field. It can still hold a code picked in an earlier
               // dialog after dialogOperator has been cleared.
               if(operator_code==null){
                   Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                   return;
               }

               else{

                   Toast.makeText(getContext(), "click", Toast.LENGTH_SHORT).show();
                   String userKey = user.getUserKey();
                   String users_key = new String(new Base64().encode(userKey.getBytes()));
                   HashMap<String, String> map = new HashMap<>();
                   map.put("customer_id",customer_no);
                   map.put("user_id",users_key);
                   map.put("operator", operator_code);
                   map.put("user_id",users_key);

                   HashMap<String, String> header=new HashMap<>();
                   header.put("Access-Control-Allow-Headers",user.getUserAccessKey());
                   // The dialog inputs are cleared before the request is sent. The map already
                   // holds their values, and the dialog stays open for the result.
                   dialogOperator.setText("");
                   customerNo.setText("");
                   buNo.setText("");
                   Api.getService().processToBillsfetch(header,map).enqueue(new Callback<BillFetchModel>() {
                       @Override
                       public void onResponse(Call<BillFetchModel> call, Response<BillFetchModel> response) {
                           if (response.isSuccessful()) {
                               if(response.body()!=null) {
                                   // billstatus must be the exact string "true". Otherwise the
                                   // server message, if there is one, is shown as a toast and the
                                   // table is not made visible.
                                   if(response.body().getBillstatus().equals("true")){

                                       billsetTable(response,dialog,view);
                                       TableLayout table=dialog.findViewById(R.id.lyFetchBill);
                                       table.setVisibility(View.VISIBLE);


                                    }
                                   else{
                                       if(response.body().getData().getData().getMsg()!=null){
                                           Toast.makeText(getContext(),""+response.body().getData().getData().getMsg(), Toast.LENGTH_SHORT).show();

                                       }


                                   }
                               }
                             }
                           // Closes the shared progress dialog after any response, and onFailure
                           // does the same.
                           MyUtils.exitDialog(progressDialog);
                       }

                       @Override
                       public void onFailure(Call<BillFetchModel> call, Throwable t) {
                           MyUtils.exitDialog(progressDialog);
                       }
                   });
               }
           }
       });
       dialog.show();
    }


    /**
     * Fetches the postpaid operator list each time the main operator field is tapped while prepaid
     * is not checked. With no connection it only shows a toast.
     */
    void postpaidNewOperator(EditText opertor_new){
        if(!MyUtils.isConnected(getContext())){
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);

        Api.getService().postpaitOperator_New().enqueue(new Callback<List<MobPostpaidOperatorNew>>() {
            @Override
            public void onResponse(Call<List<MobPostpaidOperatorNew>> call, Response<List<MobPostpaidOperatorNew>> response) {
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        List<MobPostpaidOperatorNew> opt=response.body();
                        // The picker opens only after a successful response with a non-null body.
                        // Otherwise the tap only shows and then closes progress.
                        setOperatorNewBbbs(opt,getActivity(),"Select Operator",opertor_new);

                    }

                }
                MyUtils.exitDialog(progressDialog);

            }

            @Override
            public void onFailure(Call<List<MobPostpaidOperatorNew>> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    /**
     * Builds the names in the same order as opt, so the clicked position indexes opt directly.
     * That position sets operator_id, which proceedPostpaidRecharge sends.
     */
    void setOperatorNewBbbs(List<MobPostpaidOperatorNew> opt,Activity mContext, String title, EditText edtState) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < opt.size(); i++) {
            list.add(opt.get(i).getName());
        }
        SpinnerDialog spinnerDialog = new SpinnerDialog(mContext, list, title);
        spinnerDialog.setTitleColor(getResources().getColor(R.color.overlay_dark_30));
        spinnerDialog.setSearchIconColor(getResources().getColor(R.color.gray1));
        spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setItemColor(getResources().getColor(R.color.overlay_dark_50));
        spinnerDialog.setItemDividerColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setCloseColor(getResources().getColor(R.color.blue_600));
        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);
        spinnerDialog.showSpinerDialog();
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                edtState.setText(item);
                operator_id=opt.get(position).getOperatorId();

            }
        });

    }


    }
