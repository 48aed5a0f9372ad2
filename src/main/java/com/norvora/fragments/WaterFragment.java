/*
 * Lets the user pay a water bill from a form of operator, customer number and amount, and look up
 * a bill in a separate dialog whose amount is copied back into that form. Operators come from two
 * list endpoints, each shown in a searchable SpinnerDialog whose click handler stores a value in a
 * field: operator_id for payments, operator_code for bill fetches. Every network call is an
 * asynchronous Retrofit enqueue that shares one non-cancelable ProgressDialog, shown before the
 * request and dismissed in its callbacks. initView must run first, because it creates user and
 * progressDialog, which every handler uses.
 */
package com.norvora.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.customspinnerclickcncash.OnSpinerItemClick;
import com.norvora.customspinnerclickcncash.SpinnerDialog;
import com.norvora.lastest_app.model_new.WaterOperatorListNew;
import com.norvora.models.BillFetchModel;
import com.norvora.models.WaterBillPay;
import com.norvora.models.WaterOperatorList;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaterFragment extends Fragment {
    User user;
    ProgressDialog progressDialog;
    /**
     * Set only by setOperator's click handler from the bill-fetch operator list; it stays null
     * until a pick is made, which the fetch submit checks for.
     */
    String operator_code;
    /**
     * Set only by setOperatorNewBbbs's click handler; the pay button sends whatever this holds,
     * since its own check is on the operator text rather than on this field.
     */
    String operator_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_water, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        user = new User(getContext());
        progressDialog = new ProgressDialog(getContext());
        // Neither outside taps nor the back key close the progress dialog, so only the exitDialog
        // calls in the callbacks remove it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        EditText idNo = view.findViewById(R.id.edtwaterNumber);
        EditText amount = view.findViewById(R.id.edtwaterAmount);
        Button btnSubmit = view.findViewById(R.id.btnWaterRecharge);
        EditText edtOperator = view.findViewById(R.id.edtOperator);
        // Each tap on the operator field fetches the newer operator list and opens a picker that
        // fills operator_id.
        edtOperator.setOnClickListener(v -> {
            waterNewOperator(edtOperator);
        });
        View button = view.findViewById(R.id.btnFetchBill);
        button.setOnClickListener(v -> {
            // The fragment's root view is passed along so billsetTable can write the fetched
            // amount into this form's amount field.
            billFetchDialog(view);
        });
        btnSubmit.setOnClickListener(v -> {
            String customerNo, amountText;

            String operator = edtOperator.getText().toString();

            // Checks run in order (operator, customer number, amount), and the first failure stops
            // the click without sending anything.
            if (operator.isEmpty()) {
                Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                return;
            }
            // Trimming makes whitespace-only input count as empty; the error appears on the field
            // itself rather than as a toast.
            if (idNo.getText().toString().trim().isEmpty()) {
                idNo.setError("Please Enter No");
                return;
            }

            if (amount.getText().toString().trim().isEmpty()) {
                amount.setError("Please Enter Amount");
                return;
            }
            customerNo = idNo.getText().toString().trim();
            amountText = amount.getText().toString().trim();
            // The operator text is only validated; the value sent is operator_id, together with
            // the trimmed number and amount.
            processTowaterBillPay(operator_id, customerNo, amountText);
            // Fields are cleared right after the call is enqueued, before any reply, so the form
            // is empty whether the payment succeeds or fails; the request already holds the
            // values. operator_id is not reset.
            empltyField(edtOperator, idNo, amount);
        });
    }

    /**
     * Sends a water bill payment. The parameter operator is the operator id, customerNo is the
     * customer number and ammount is the amount text as typed.
     */
    void processTowaterBillPay(String operator, String customerNo, String ammount) {
        // The offline check returns before the progress dialog is shown, so there is nothing to
        // dismiss on that path.
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        Map<String, String> params = new HashMap<String, String>();
        params.put("operator", operator);
        params.put("customer_id", customerNo);
        params.put("amount", ammount);

        Map<String, String> headers = new HashMap<String, String>();
        // The user's access key travels in a header named Access-Control-Allow-Headers.
        headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Api.getService().processWaterPayment(headers, params).enqueue(new Callback<WaterBillPay>() {
            @Override
            public void onResponse(Call<WaterBillPay> call, Response<WaterBillPay> response) {
                // A non-2xx reply and a 2xx reply with no body both end in the "Server Not
                // Respond" toast.
                if (response.isSuccessful() && response.body() != null) {
                    // The outer status must equal the string "true"; the inner status is then
                    // matched case-insensitively against Success (dialog type 1 and success
                    // sound), failed (dialog type 2 and failure sound) or pending (toast only).
                    // Any other value shows only the "true" toast.
                    if (response.body().getStatus().equals("true")) {
                        Toast.makeText(getContext(), "true", Toast.LENGTH_SHORT).show();
                        if (response.body().getData().getStatus().equalsIgnoreCase("Success")) {
                            MyUtils.dialogShow(getContext(), 1, "Water Bill Pay Successfully");
                            MyUtils.playSound(getContext(), R.raw.success_ding);
                            Toast.makeText(getContext(), "" + response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("failed")) {
                            MyUtils.dialogShow(getContext(), 2, "Water Bill Pa Failed");
                            MyUtils.playSound(getContext(), R.raw.failure_notification);
                            Toast.makeText(getContext(), "" + response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("pending")) {
                            Toast.makeText(getContext(), "" + response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismissed after the outcome is handled, whether or not the outer status was
                    // "true".
                    MyUtils.exitDialog(progressDialog);
                } else {
                    MyUtils.exitDialog(progressDialog);
                    Toast.makeText(getContext(), "Server Not Respond", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WaterBillPay> call, Throwable t) {
                // Reached on network errors and on replies that cannot be converted to
                // WaterBillPay.
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void billFetchDialog(View view) {
        // A new dialog is built on each Fetch Bill tap; it cannot be cancelled, so the back arrow
        // wired below is the way to close it.
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_bill_fetch_all);


        ImageView imageView = dialog.findViewById(R.id.back_press);
        EditText operator = dialog.findViewById(R.id.edtOperator);

        EditText edcust = dialog.findViewById(R.id.edtNo);

        imageView.setOnClickListener(v -> dialog.dismiss());

        // The dialog's operator field loads the older operator list and, through setOperator,
        // fills operator_code instead of operator_id.
        dialog.findViewById(R.id.edtOperator).setOnClickListener(v -> {
            if (!MyUtils.isConnected(getContext())) {
                Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                return;
            }
            MyUtils.showDialog(progressDialog);
            Api.getService().waterOperator().enqueue(new Callback<List<WaterOperatorList>>() {
                @Override
                public void onResponse(Call<List<WaterOperatorList>> call, Response<List<WaterOperatorList>> response) {
                    // The body is logged as JSON before the success check, so error replies are
                    // logged too.
                    Log.d("responce", "respone-------" + new Gson().toJson(response.body()));
                    MyUtils.exitDialog(progressDialog);
                    // On a 2xx reply the list goes straight to setOperator; on any other reply the
                    // progress dialog is already gone and no picker opens.
                    if (response.isSuccessful()) {
                        List<WaterOperatorList> operatorList = response.body();
                        setOperator(operatorList, getActivity(), "Select State", operator);
                    }

                }

                @Override
                public void onFailure(Call<List<WaterOperatorList>> call, Throwable t) {
                    t.printStackTrace();
                    MyUtils.exitDialog(progressDialog);
                }
            });
        });
        // Checks run in order: connection, operator text, customer text, then operator_code; the
        // first failure returns.
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            String customer_number = edcust.getText().toString();
            if (!MyUtils.isConnected(getContext())) {
                Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                return;
            }
            if (operator.getText().toString().trim().isEmpty()) {
                Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                return;
            }
            if (edcust.getText().toString().trim().isEmpty()) {
                edcust.setError("Please Enter Customer");
                return;
            }
            // operator_code is a fragment field, so a code picked in an earlier dialog still
            // passes this check in a later one.
            if (operator_code == null) {
                Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getContext(), "click", Toast.LENGTH_SHORT).show();

            String key = user.getUserKey();
            // The user key is turned into bytes with the platform default charset and
            // Base64-encoded, and the result is sent as user_id.
            String userKey = new String(new Base64().encode(key.getBytes()));
            Map<String, String> params = new HashMap<>();
            params.put("customer_id", customer_number);
            params.put("user_id", userKey);
            params.put("operator", operator_code);

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());
            // Both inputs are cleared before the request goes out, but operator_code keeps its
            // value for another fetch.
            operator.setText("");
            edcust.setText("");
            Api.getService().processToBillsfetch(headers, params).enqueue(new Callback<BillFetchModel>() {
                @Override
                public void onResponse(Call<BillFetchModel> call, Response<BillFetchModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A "true" bill status fills the table and makes it visible; otherwise the
                        // server's nested message, if any, is toasted.
                        if (response.body().getBillstatus().equals("true")) {
                            billsetTable(response, dialog, view);
                            TableLayout lyfetchBill = dialog.findViewById(R.id.lyFetchBill);
                            lyfetchBill.setVisibility(View.VISIBLE);
                        } else {
                            if (response.body().getData().getData().getMsg() != null)
                                Toast.makeText(getContext(), "" + response.body().getData().getData().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Called on every response path, including non-2xx replies and empty bodies.
                    MyUtils.exitDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<BillFetchModel> call, Throwable t) {
                    MyUtils.exitDialog(progressDialog);
                }
            });
        });
        dialog.show();
    }

    /**
     * Shows a searchable picker of operator names. operatorList must not be null. The name list
     * is built in the same order as operatorList, so a click position indexes back into it.
     */
    void setOperator(List<WaterOperatorList> operatorList, Activity activity, String title, EditText operator) {
        // Names are added in list order, which keeps a picker position valid as an index into
        // operatorList.
        ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 0; i < operatorList.size(); i++) {
            arrayList.add(operatorList.get(i).getOperatorName());
        }

        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, arrayList, title);

        // Same colours and options as the picker in setOperatorNewBbbs; only the data source and
        // the field written differ.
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
                operator.setText(item);
                // Each pick overwrites any earlier operator_code.
                operator_code = operatorList.get(position).getOperatorCode();
            }
        });
    }

    /**
     * Clears only the visible text; operator_id keeps the last picked operator.
     */
    void empltyField(EditText operator, EditText customer, EditText amount) {
        operator.setText("");
        customer.setText("");
        amount.setText("");
    }

    /**
     * Copies bill details into the dialog's text views. The bill amount is written twice: once to
     * the dialog table and once to edtwaterAmount, which is looked up in the fragment's view rather
     * than the dialog.
     */
    void billsetTable(Response<BillFetchModel> response, Dialog dialog, View view) {
        TextView txtCustomerNo = dialog.findViewById(R.id.txtCustomerNo);
        TextView txtBillDate = dialog.findViewById(R.id.txtBillDate);
        TextView txtDueDate = dialog.findViewById(R.id.txtDueDate);
        TextView txtBillAmount = dialog.findViewById(R.id.txtBillAmount);
        TextView txtCustomerName = dialog.findViewById(R.id.txtCustomerName);
        EditText edtAmount = view.findViewById(R.id.edtwaterAmount);

        // The bill details sit two data levels deep in the reply, under AddInfo.
        BillFetchModel.AddInfo addInfo = response.body().getData().getData().getAddInfo();
        txtCustomerNo.setText(addInfo.getBillNumber());
        txtBillDate.setText(addInfo.getBillDate());
        txtDueDate.setText(addInfo.getDueDate());
        txtBillAmount.setText(addInfo.getBillAmount());
        txtCustomerName.setText(addInfo.getBillCustomer());
        // Prefills the pay form's amount with the fetched bill amount; the form's customer number
        // and operator are left untouched.
        edtAmount.setText(addInfo.getBillAmount());
    }

    /**
     * Same request pattern as the dialog's operator lookup, but it uses the newer endpoint, and a
     * pick sets operator_id for payments.
     */
    void waterNewOperator(EditText opertor_new) {
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        Api.getService().waterOperator_New().enqueue(new Callback<List<WaterOperatorListNew>>() {
            @Override
            public void onResponse(Call<List<WaterOperatorListNew>> call, Response<List<WaterOperatorListNew>> response) {
                // A non-2xx reply or an empty body opens no picker; the progress dialog is
                // dismissed either way.
                if (response.isSuccessful() && response.body() != null) {
                    List<WaterOperatorListNew> water = response.body();
                    setOperatorNewBbbs(water, getActivity(), "Select Operator", opertor_new);
                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<List<WaterOperatorListNew>> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    void setOperatorNewBbbs(List<WaterOperatorListNew> opt, Activity activity, String title, EditText edtState) {
        ArrayList<String> arrayList = new ArrayList<>();

        // Names follow the order of opt, so the clicked position indexes back into opt.
        for (int i = 0; i < opt.size(); i++) {
            arrayList.add(opt.get(i).getName());
        }

        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, arrayList, title);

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
                // This id is what processTowaterBillPay later sends as the "operator" parameter.
                operator_id = opt.get(position).getOperatorId();
            }
        });
    }
}
