/*
 * Runs two electricity bill flows: fetching a bill in a modal dialog, and paying a bill from the
 * fragment's own form. Each flow loads its own operator list from the API and shows it in a
 * searchable SpinnerDialog. The pick is stored in fields that the later submit click reads:
 * operator_code and position for the fetch, operator_id and pay_position for the payment. A
 * successful fetch copies the bill amount into the payment form's amount field, which links the
 * two flows. Every network call goes through Api.getService() with Retrofit enqueue, showing the
 * shared progressDialog first and closing it in the callbacks.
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.customspinnerclickcncash.OnSpinerItemClick;
import com.norvora.customspinnerclickcncash.SpinnerDialog;
import com.norvora.lastest_app.model_new.BbbsOperatorNew;
import com.norvora.models.BbbsOperators;
import com.norvora.models.BillFetchModel;
import com.norvora.models.ElectricityPayment;
import com.norvora.models.FetchElectricityBill;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElectricityBillPayFragment extends Fragment {
    /**
     * One progress dialog shared by every request here; it is created in initView, so initView
     * must run before any request method is called.
     */
    ProgressDialog progressDialog;
    /**
     * Built in initView from the fragment context; it supplies the access key sent as a header and
     * the user key sent in the fetch body.
     */
    User user;
    /**
     * The index of the last pick in the fetch dialog's operator list, written through
     * setStatePosition. The fetch request reads it to decide whether to require and send bu_no.
     */
    int position;
    /** The same for the payment form's operator list; the payment request reads it. */
    int pay_position;
    /**
     * Code of the operator picked in the fetch dialog, set by setStateOperator; it stays null
     * until the first pick, and the fetch submit refuses to send while it is null.
     */
    String operator_code;
    /**
     * Id of the operator picked on the payment form, set by setOperatorNewBbbs; it is null until a
     * pick, and the pay click stops while it is null.
     */
    String operator_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_electricity_bill_pay, container, false);
        initView(view);
        return view;
    }


    void initView(View view) {
        user = new User(getContext());

        Button btnFetchBill = view.findViewById(R.id.btnFetchBill);
        EditText edtState = view.findViewById(R.id.edtOperator);
        // Made non-cancelable so the user cannot dismiss it by touch or back while a request is in
        // flight; only the callbacks close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        btnFetchBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's root view is passed on so a fetched bill amount can be written
                // into this form's amount field.
                billFetchDialog(view);
            }
        });
        view.findViewById(R.id.btnElectricityRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are looked up again on each click from the captured root view.
                EditText state = view.findViewById(R.id.edtOperator);
                EditText edtBuNo = view.findViewById(R.id.edtBuNo);
                EditText elect_cus_id = view.findViewById(R.id.electCustomerNo);
                EditText amount = view.findViewById(R.id.edtAmount);

                // Checks run in this order and the first failure stops the click: connectivity,
                // state text, customer number, amount, then operator_id.
                if (!MyUtils.isConnected(getContext())) {
                    Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                    return;
                }
                // empltyField clears this text after each payment but leaves operator_id set, so
                // this check is what forces a fresh pick before the next payment.
                if (state.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getContext(), "Please Select State", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (elect_cus_id.getText().toString().trim().isEmpty()) {
                    elect_cus_id.setError("Please Enter Customer");
                    return;
                }
                if (amount.getText().toString().trim().isEmpty()) {
                    amount.setError("Please Enter Amount");
                    return;
                }
                if (operator_id == null) {
                    Toast.makeText(getContext(), "Please Select State", Toast.LENGTH_SHORT).show();
                    return;
                }

                String customerNo = elect_cus_id.getText().toString().trim();
                String amountValue = amount.getText().toString().trim();
                // The BU number is always read, but processTobillPay sends it only when
                // pay_position is 46.
                String edtBuNOValue = edtBuNo.getText().toString().trim();

                processTobillPay(operator_id, customerNo, amountValue, edtBuNOValue);
                // The fields are cleared right after the request is queued, before any response.
                // The values were already copied into strings, so the request is unaffected.
                empltyField(state, edtBuNo, elect_cus_id, amount);
            }
        });

        // A tap on the state field opens the operator picker instead of letting the user type.
        edtState.setOnClickListener((View view1) -> {
            /** Set new electricity spinner with operator id **/
            electrictNewOperator(edtState);
        });

    }

    /**
     * Electricity bill pay method call.....
     **/
    void processTobillPay(String opt_code, String customer_no, String amount_val, String edtBuNo) {
        // Repeats the connectivity check so the method also stands on its own when called
        // directly.
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        // Body fields are operator (the caller passes operator_id), customer_id and amount; bu_no
        // is added only for the case below.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("operator", opt_code);
        hashMap.put("customer_id", customer_no);
        hashMap.put("amount", amount_val);
        // Only the operator at index 46 of the payment form's list needs a BU number
        if (pay_position == 46) {
            hashMap.put("bu_no", edtBuNo);
        }

        HashMap<String, String> hashHeader = new HashMap<>();
        // The access key goes under the header name "Access-Control-Allow-Headers"; the fetch
        // request sends the same header.
        hashHeader.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        Call<ElectricityPayment> paymentCall = Api.getService().processElectricityPayment(hashHeader, hashMap);
        paymentCall.enqueue(new Callback<ElectricityPayment>() {
            @Override
            public void onResponse(Call<ElectricityPayment> call, Response<ElectricityPayment> response) {
                // The outcome comes from two nested statuses. The top level must equal "true", and
                // then the inner status is compared ignoring case. For example, "SUCCESS" gives
                // dialog type 1 with the success sound, "FAILED" gives type 2 with the failure
                // sound, and "PENDING" toasts the raw status. Any other value shows nothing but
                // still closes the progress dialog.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("true")) {
                        if (response.body().getData().getStatus().equalsIgnoreCase("Success")) {
                            MyUtils.dialogShow(getContext(), 1, "Electricity Bill Pay Successfully");
                            MyUtils.playSound(getContext(), R.raw.success_ding);

                        } else if (response.body().getData().getStatus().equalsIgnoreCase("failed")) {
                            MyUtils.dialogShow(getContext(), 2, "Electricity Bill Pay Failed");
                            MyUtils.playSound(getContext(), R.raw.failure_notification);
                        } else if (response.body().getData().getStatus().equalsIgnoreCase("pending")) {
                            Toast.makeText(getContext(), "" + response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    MyUtils.exitDialog(progressDialog);
                } else {
                    // A non-2xx code or an empty body takes this path.
                    MyUtils.exitDialog(progressDialog);
                    Toast.makeText(getContext(), "Server Not Respond", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ElectricityPayment> call, Throwable t) {
                // A network failure closes the progress dialog and asks the user to try again.
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    void jsonparseMethod(View view) {
        // Parses a fixed JSON literal into FetchElectricityBill model objects and writes the
        // add_info fields into views found under the given view. Every getString runs before any
        // setText, so a missing key throws JSONException and leaves all views unchanged; the catch
        // ignores it.
        try {
            String str = "{" +
                    " \"status\": \"true\", " +
                    "\"msg\": \"success\"," +
                    "\"data\": {" +
                    "\"txn_id\": \"RPAYBFET8135e8b769a87564ac\"," +
                    "\"status\": \"SUCCESS\"," +
                    "\"bill_id\": \"532890020722\"," +
                    "\"due_bill_amount\": \"190.00\"," +
                    "\"msg\": \"DUE DATE:-2020-11-04\"," +
                    "\"add_info\": {" +
                    "\"bill_number\": \"532890020722\"," +
                    "\"bill_date\": \"2020-10-15\"," +
                    "\"due_date\": \"2020-11-04\"," +
                    "\"bill_amount\": \"190.00\"," +
                    "\"bill_partial\": \"N\"," +
                    "\"bill_customer\": \"RAMESH KUMAR PATIL\"" +
                    "}" +
                    "}" +
                    "}";
            JSONObject jsonObject = new JSONObject(str);
            jsonObject.getString("status");
            JSONObject objData = jsonObject.getJSONObject("data");
            JSONObject addInfo = objData.getJSONObject("add_info");
            FetchElectricityBill.Data data = new FetchElectricityBill.Data();
            FetchElectricityBill.AddInfo addInfo1 = new FetchElectricityBill.AddInfo();
            data.setDueBillAmount(objData.getString("due_bill_amount"));
            addInfo1.setBillCustomer(addInfo.getString("bill_customer"));
            addInfo1.setBillAmount(addInfo.getString("bill_amount"));
            addInfo1.setBillDate(addInfo.getString("bill_date"));
            addInfo1.setDueDate(addInfo.getString("due_date"));
            addInfo1.setBillNumber(addInfo.getString("bill_number"));


            // These ids are looked up in the passed view; findViewById returns null for any id
            // that view does not contain.
            TextView txtCustomerNo = view.findViewById(R.id.txtCustomerNo);
            TextView txtBillDate = view.findViewById(R.id.txtBillDate);
            TextView txtDueDate = view.findViewById(R.id.txtDueDate);
            TextView txtBillAmount = view.findViewById(R.id.txtBillAmount);
            TextView txCustomerName = view.findViewById(R.id.txtCustomerName);
            EditText edtAmount = view.findViewById(R.id.edtAmount);

            txtCustomerNo.setText(addInfo1.getBillNumber());
            txtBillDate.setText(addInfo1.getBillDate());
            txtDueDate.setText(addInfo1.getDueDate());
            txtBillAmount.setText(addInfo1.getBillAmount());
            txCustomerName.setText(addInfo1.getBillCustomer());
            // The amount field is pre-filled with the bill amount, so the payment defaults to the
            // amount shown.
            edtAmount.setText(addInfo1.getBillAmount());

        } catch (JSONException err) {

        }


    }

    /**
     * Set electricity state
     **/
    void setStateOperator(List<BbbsOperators> operators, Activity activity, String editText_string, EditText edtState) {
        // Names are added in the same order as operators, so the position the picker reports
        // indexes straight back into operators.
        final ArrayList<String> StateName = new ArrayList<>();
        for(int i=0;i<operators.size();i++){
            StateName.add(operators.get(i).getOperatorName().toString());
        }
        // editText_string is passed as the picker's title.
        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, StateName, editText_string);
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
                // The BU card is looked up through the activity's window each time a pick is made.
                final CardView cvBuNo = activity.findViewById(R.id.lyBuNo);
                // Shows the picked operator's code as a toast on each pick.
                Toast.makeText(activity, "" + operators.get(position).getOperatorCode(), Toast.LENGTH_SHORT).show();
                operator_code = operators.get(position).getOperatorCode();
                edtState.setText(item);
                // Every pick records its position. Index 46 shows the BU number card; any other
                // pick hides it.
                setStatePosition(position);
                if (position == 46) {
                    cvBuNo.setVisibility(View.VISIBLE);
                } else {
                    cvBuNo.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Called only from the fetch picker's click listener, so position always holds the last
     * fetch-dialog pick.
     */
    void setStatePosition(int position) {
        this.position = position;
    }

    void empltyField(EditText edtoper, EditText edtBU, EditText customer, EditText edtAmount) {
        // Clears all four fields the caller passes in; the pay click passes the form's state, BU,
        // customer and amount fields.
        edtoper.setText("");
        edtBU.setText("");
        customer.setText("");
        edtAmount.setText("");
    }

    /**
     * Bill fetch table set
     **/
    void billsetTable(Response<BillFetchModel> responses, Dialog dialog, View view) {
        // The bill text views live in the dialog, while the amount field comes from the fragment's
        // view.
        TextView txtCustomerNo = dialog.findViewById(R.id.txtCustomerNo);
        TextView txtBillDate = dialog.findViewById(R.id.txtBillDate);
        TextView txtDueDate = dialog.findViewById(R.id.txtDueDate);
        TextView txtBillAmount = dialog.findViewById(R.id.txtBillAmount);
        TextView txCustomerName = dialog.findViewById(R.id.txtCustomerName);
        EditText edtAmount = view.findViewById(R.id.edtAmount);

        // The caller has already checked for a non-null body and a billstatus of "true"; the bill
        // details sit two data levels deep.
        BillFetchModel.AddInfo addInfo = responses.body().getData().getData().getAddInfo();
        txtCustomerNo.setText(addInfo.getBillNumber());
        txtBillDate.setText(addInfo.getBillDate());
        txtDueDate.setText(addInfo.getDueDate());
        txtBillAmount.setText(addInfo.getBillAmount());
        txCustomerName.setText(addInfo.getBillCustomer());
        edtAmount.setText(addInfo.getBillAmount());
    }


    /**
     * Fetch Electricity Bill method call....
     **/
    void billFetchDialog(View view) {
        // A new dialog is built on each Fetch Bill click. It is non-cancelable, so only the back
        // image closes it.
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_bill_fetch_all);
        ImageView img = dialog.findViewById(R.id.back_press);
        // This is the dialog's own state field, separate from the fragment field that has the same
        // id.
        EditText state = dialog.findViewById(R.id.edtOperator);
        EditText edtBuNo = dialog.findViewById(R.id.edtBuNo);
        EditText cusId = dialog.findViewById(R.id.edtNo);


        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each tap reloads the operator list from the API before opening the picker.
        dialog.findViewById(R.id.edtOperator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyUtils.isConnected(getContext())) {
                    Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                    return;
                }
                MyUtils.showDialog(progressDialog);

                Api.getService().electricityState().enqueue(new Callback<List<BbbsOperators>>() {
                    @Override
                    public void onResponse(Call<List<BbbsOperators>> call, Response<List<BbbsOperators>> response) {
                        // Logs the response body serialized back to JSON with Gson.
                        Log.d("responce", "respone-------" + new Gson().toJson(response.body()));
                        MyUtils.exitDialog(progressDialog);
                        // An unsuccessful response only closes the progress dialog, with no
                        // message.
                        if (response.isSuccessful()) {
                            List<BbbsOperators> list = response.body();
                            // The dialog's state field is passed in, so the picked name shows
                            // there and not on the payment form.
                            setStateOperator(list, getActivity(), "Select State", state);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<BbbsOperators>> call, Throwable t) {
                        t.printStackTrace();
                        MyUtils.exitDialog(progressDialog);
                    }
                });
            }
        });

        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are read before validation; the BU number is not trimmed.
                final String customerNo = cusId.getText().toString();
                String buNo = edtBuNo.getText().toString();
                if (!MyUtils.isConnected(getContext())) {
                    Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (state.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                    return;
                }

                // position holds the last fetch-dialog pick, so the BU number is required only
                // when index 46 was chosen.
                if (position == 46 && edtBuNo.getText().toString().isEmpty()) {
                    edtBuNo.setError("Please select BU No.");
                    return;
                }

                if (cusId.getText().toString().trim().isEmpty()) {
                    cusId.setError("Please Enter Customer");
                    return;
                }

                if (operator_code == null) {
                    Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                    return;

                }
                // The user key is sent Base64-encoded as user_id
                String userKey = user.getUserKey();
                // Uses commons-codec Base64 over the platform-default bytes of the key. For
                // example, "abc" encodes to "YWJj".
                byte[] bytesEncoded = new Base64().encode(userKey.getBytes());
                String userId = new String(bytesEncoded);

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("customer_id", customerNo);
                hashMap.put("user_id", userId);
                hashMap.put("operator", operator_code);
                if (position == 46) {
                    hashMap.put("bu_no", buNo);
                }
                hashMap.put("user_id", userId);

                HashMap<String, String> hashHeader = new HashMap<>();
                hashHeader.put("Access-Control-Allow-Headers", user.getUserAccessKey());

                // The dialog fields are cleared before the request is queued; their values are
                // already in hashMap. operator_code and position keep the last pick.
                MyUtils.showDialog(progressDialog);
                state.setText("");
                cusId.setText("");
                edtBuNo.setText("");
                Api.getService().processToBillsfetch(hashHeader, hashMap).enqueue(new Callback<BillFetchModel>() {
                    @Override
                    public void onResponse(Call<BillFetchModel> call, Response<BillFetchModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // A billstatus of "true" fills the table and reveals it. Otherwise the
                            // nested message is toasted when present.
                            if (response.body().getBillstatus().equals("true")) {
                                billsetTable(response, dialog, view);
                                TableLayout tbLyBill = dialog.findViewById(R.id.lyFetchBill);
                                tbLyBill.setVisibility(View.VISIBLE);
                            } else {
                                if (response.body().getData().getData().getMsg() != null) {
                                    Toast.makeText(getContext(), "" + response.body().getData().getData().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // Closed on every response, whether or not it succeeded.
                        MyUtils.exitDialog(progressDialog);
                    }

                    @Override
                    public void onFailure(Call<BillFetchModel> call, Throwable t) {
                        // A network failure only closes the progress dialog, with no message.
                        MyUtils.exitDialog(progressDialog);
                    }
                });


            }
        });
        // All listeners are attached before show, so each is active as soon as the dialog appears.
        dialog.show();
    }

    /**
     * Create new loading Electricity operators....
     **/
    void electrictNewOperator(EditText opertor_new) {
        // Runs on every tap of the payment form's state field, so the list is fetched fresh each
        // time.
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        // A different endpoint from the fetch dialog's list; it returns BbbsOperatorNew items
        // whose ids feed the payment.
        Call<List<BbbsOperatorNew>> operatorCall = Api.getService().electricityState_new();
        operatorCall.enqueue(new Callback<List<BbbsOperatorNew>>() {
            @Override
            public void onResponse(Call<List<BbbsOperatorNew>> call, Response<List<BbbsOperatorNew>> response) {
                // The picker opens only for a successful, non-empty body; the progress dialog
                // closes either way.
                if (response.isSuccessful() && response.body() != null) {
                    List<BbbsOperatorNew> optrList = response.body();
                    setOperatorNewBbbs(optrList, getActivity(), "Select Operator", opertor_new);
                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<List<BbbsOperatorNew>> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    /**
     * set Operator new electricity bbbs
     ****/
    void setOperatorNewBbbs(List<BbbsOperatorNew> opt, Activity activity, String title, EditText statename) {
        // Same picker as setStateOperator, but for the payment form. The names and opt share the
        // same order, so the clicked position reads operator_id from opt. The pick records
        // pay_position and shows the BU number card at index 46, hiding it otherwise.
        final ArrayList<String> StateName = new ArrayList<>();
        // The list is built with the same indices as opt, so the clicked position reads the
        // matching operator.
        for (int i = 0; i < opt.size(); i++) {
            StateName.add(opt.get(i).getName());
        }
        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, StateName, title);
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
                statename.setText(item);
                // The id comes from opt at the clicked index. For example, a click at index 46
                // sets operator_id from opt.get(46) and pay_position to 46.
                operator_id = opt.get(position).getOperatorId();
                pay_position = position;
                // The card is found through the activity's window; index 46 shows it and every
                // other index hides it.
                activity.findViewById(R.id.lyBuNo).setVisibility(position == 46 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
