/*
 * Lets the user pay a gas bill and look up a bill before paying. Tapping the operator field loads
 * an operator list from the server into a searchable picker, and the chosen item's id is stored in
 * operator_id. The pay button then validates the form and posts operator_id, the consumer number
 * and the amount. A second dialog loads a separate operator list whose chosen code goes into
 * operator_code, fetches the bill for a customer number, shows its details and copies the bill
 * amount into the main amount field. All requests share one progress dialog.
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
import com.norvora.lastest_app.model_new.GasOperatorListNew;
import com.norvora.models.BillFetchModel;
import com.norvora.models.GasBillPayment;
import com.norvora.models.GasOperatorList;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GasFragment extends Fragment {
    /**
     * Created once in initView as non-cancellable, so a request in progress can only be ended by
     * the code calling MyUtils.exitDialog in its callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Session wrapper built from the context; it supplies the access key sent in request headers
     * and the user key used by bill fetch.
     */
    User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gas, container, false);
        // initView must run on the inflated view before it is returned, because it binds every
        // listener and creates user and progressDialog, which later calls depend on.
        initView(view);
        return view;
    }


    void initView(View view) {
        // Created here rather than in onCreate, so user and progressDialog are null until
        // onCreateView has run.
        user = new User(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        EditText gasConsumerNumber = view.findViewById(R.id.edtgasNumber);
        EditText gasAmount = view.findViewById(R.id.edtgasAmount);
        Button gasRecharge = view.findViewById(R.id.btnGasRecharge);
        EditText edtOperator = view.findViewById(R.id.edtOperator);
        // The operator field acts as a button: each tap fetches the operator list again and opens
        // the picker, which fills the field and sets operator_id.
        edtOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gasNewOperator(edtOperator);
            }
        });
        gasRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order and stop at the first failure, so an empty operator shows
                // only a toast even if the other fields are empty too. The operator check is not
                // trimmed, but the number and amount checks are.
                if (edtOperator.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                } else if (gasConsumerNumber.getText().toString().trim().isEmpty()) {
                    gasConsumerNumber.setError("Please Enter No");
                } else if (gasAmount.getText().toString().trim().isEmpty()) {
                    gasAmount.setError("Please Enter Amount");
                } else {

                    String operator = edtOperator.getText().toString().trim();
                    String consumer_id = gasConsumerNumber.getText().toString().trim();
                    String amount = gasAmount.getText().toString().trim();

                    Toast.makeText(getContext(), "on Process", Toast.LENGTH_SHORT).show();

                    // The operator sent is the operator_id field set by the picker, not the
                    // displayed name read into the local operator string just above.
                    processToGasPayment(operator_id, consumer_id, amount);

                    // Clears the form right after the request is queued, before any response
                    // arrives. operator_id is left unchanged, so it keeps the last picked value.
                    empltyField(edtOperator, gasConsumerNumber, gasAmount);
                }
            }
        });


        // view1 is the clicked button; the fragment root view is passed on so the fetched bill
        // amount can be written into this form's amount field.
        view.findViewById(R.id.btnFetchBill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                billFetchDialog(view);

            }
        });

    }

    /**
     * Set only by setOperator in the bill-fetch dialog and read by its submit button. It stays
     * null until an operator is picked there.
     */
    String operator_code;
    /**
     * Set only by setOperatorNewBbbs from the main form's picker and sent as the operator for
     * payment.
     */
    String operator_id;

    /**
     * Posts the three form values with the user's access key as a header. The result is shown
     * through a dialog, a sound and toasts that depend on the status strings in the response.
     */
    void processToGasPayment(String operator, String customer_id, String amount) {
        // When offline, no dialog is shown and nothing is sent, so there is nothing to close.
        if (MyUtils.isConnected(getContext())) {

            MyUtils.showDialog(progressDialog);

            HashMap<String, String> paramHash = new HashMap<>();
            paramHash.put("operator", operator);
            paramHash.put("customer_id", customer_id);
            paramHash.put("amount", amount);

            HashMap<String, String> headers = new HashMap<>();
            // The access key is carried under this header name, so the service call must receive
            // this map along with the body parameters.
            headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());


            Call<GasBillPayment> call = Api.getService().processGasPayment(headers, paramHash);
            call.enqueue(new Callback<GasBillPayment>() {
                @Override
                public void onResponse(Call<GasBillPayment> call, Response<GasBillPayment> response) {

                    if (response.isSuccessful() && response.body() != null) {

                        // The outer status is compared as the exact string "true". Any other value
                        // skips all feedback, and only the progress dialog is closed below.
                        if (response.body().getStatus().equals("true")) {

                            Toast.makeText(getContext(), "true", Toast.LENGTH_SHORT).show();

                            // The inner status is compared ignoring case, so "SUCCESS" and
                            // "success" both lead here. A status outside the three handled values
                            // produces no message.
                            if (response.body().getData().getStatus().equalsIgnoreCase("Success")) {

                                // The second argument picks the dialog kind: 1 here for success
                                // and 2 below for failure.
                                MyUtils.dialogShow(getContext(),
                                        1,
                                        "Gas Bill Pay Successfully");

                                MyUtils.playSound(getContext(), R.raw.success_ding);


                                Toast.makeText(getContext(), ""+response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();

                            } else if (response.body().getData().getStatus().equalsIgnoreCase("failed")) {

                                MyUtils.dialogShow(getContext(),
                                        2,

                                        "Gas Bill Pay Failed");

                                MyUtils.playSound(getContext(), R.raw.failure_notification);

                                Toast.makeText(getContext(), ""+response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();

                            } else if (response.body().getData().getStatus().equalsIgnoreCase("pending")) {

                                Toast.makeText(getContext(), ""+response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();

                            }

                        }
                        // The progress dialog is closed on both the success and failure paths, so
                        // it never stays open after a response.
                        MyUtils.exitDialog(progressDialog);
                    } else {
                        MyUtils.exitDialog(progressDialog);
                        Toast.makeText(getContext(), "Server Not Respond", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GasBillPayment> call, Throwable t) {
                    // A network failure closes the progress dialog and asks the user to try again.
                    MyUtils.exitDialog(progressDialog);
                    Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
        }
    }


    //billFetch  Dilog

    void billFetchDialog(View parentView) {
        // A fresh dialog is built on each tap of the fetch button. It cannot be cancelled with
        // back or an outside tap, so only the back image closes it.
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_bill_fetch_all);

        ImageView backPress = dialog.findViewById(R.id.back_press);
        EditText operatorET = dialog.findViewById(R.id.edtOperator);
        EditText customerNo = dialog.findViewById(R.id.edtNo);

        backPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // This operator list comes from a different endpoint than the main form's picker, and its
        // selection sets operator_code rather than operator_id.
        dialog.findViewById(R.id.edtOperator).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (MyUtils.isConnected(getContext())) {
                            MyUtils.showDialog(progressDialog);
                            Api.getService().gasOperator().enqueue(new Callback<List<GasOperatorList>>() {
                                @Override
                                public void onResponse(Call<List<GasOperatorList>> call, final Response<List<GasOperatorList>> response) {

                                    // Logs the whole response body as JSON, including when the
                                    // request was not successful.
                                    Log.d("responce", "respone-------" + new Gson().toJson(response.body()));
                                    MyUtils.exitDialog(progressDialog);
                                    // Unsuccessful responses close the progress dialog without any
                                    // message to the user.
                                    if (response.isSuccessful()) {

                                        List<GasOperatorList> gasList = response.body();

                                        // The picker writes the chosen name into the dialog's
                                        // operator field and stores its code in operator_code.
                                        setOperator(gasList, getActivity(), "Select State", operatorET);
                                    }
                                }

                                @Override
                                public void onFailure(Call<List<GasOperatorList>> call, Throwable t) {
                                    t.printStackTrace();
                                    MyUtils.exitDialog(progressDialog);

                                }
                            });
                        } else {
                            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The customer number is read before validation and sent untrimmed, although the
                // emptiness check below trims it.
                String customer = customerNo.getText().toString();

                if (MyUtils.isConnected(getContext())) {

                    if (operatorET.getText().toString().trim().isEmpty()) {

                        Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                    } else if (customerNo.getText().toString().trim().isEmpty()) {
                        customerNo.setError("Please Enter Customer");
                    } else {
                        // The operator text is filled by the picker, but operator_code is checked
                        // separately so no request is sent without a code.
                        if (operator_code != null) {

                            String userKey = user.getUserKey();
                            // The user key is Base64-encoded before sending; for example, the
                            // bytes of "abc" encode to "YWJj". getBytes uses the platform default
                            // charset.
                            String encoded_user_key = new String(new Base64().encode(userKey.getBytes()));

                            HashMap<String, String> paramHash = new HashMap<>();
                            paramHash.put("customer_id", customer);
                            paramHash.put("user_id", encoded_user_key);
                            paramHash.put("operator", operator_code);


                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());

                            // The inputs are cleared before the request is sent. operator_code is
                            // kept, so a repeated submit needs only a new customer number.
                            operatorET.setText("");
                            customerNo.setText("");

                            Call<BillFetchModel> call = Api.getService().processToBillsfetch(headers, paramHash);
                            call.enqueue(new Callback<BillFetchModel>() {
                                @Override
                                public void onResponse(Call<BillFetchModel> call, final Response<BillFetchModel> response) {

                                    if (response.isSuccessful() && response.body() != null) {
                                        // billstatus is compared as the exact string "true".
                                        // Otherwise a message nested two data levels down is shown
                                        // as a toast if it is present.
                                        if (response.body().getBillstatus().equals("true")) {


                                            billsetTable(response, dialog, parentView);

                                            // The result table becomes visible only after
                                            // billsetTable has filled it, so partial data is never
                                            // shown.
                                            TableLayout lyFetchBill = dialog.findViewById(R.id.lyFetchBill);
                                            lyFetchBill.setVisibility(View.VISIBLE);
                                        } else {
                                            if (response.body().getData().getData().getMsg() != null) {
                                                Toast.makeText(getContext(), "" + response.body().getData().getData().getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                    // Runs after every response, whether or not it was successful,
                                    // and the same happens in onFailure.
                                    MyUtils.exitDialog(progressDialog);

                                }

                                @Override
                                public void onFailure(Call<BillFetchModel> call, Throwable t) {
                                    MyUtils.exitDialog(progressDialog);
                                }
                            });
                        } else {
                            Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                }


            }
        });
        dialog.show();

    }

    //set operator for all
    void setOperator(final List<GasOperatorList> list, Activity activity, String searchMessage, final EditText edtState) {
        ArrayList<String> stateNamesArr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stateNamesArr.add(list.get(i).getOperatorName());
        }

        SpinnerDialog spinner_dialog = new SpinnerDialog(activity, stateNamesArr, searchMessage);
        // The colors come from app resources through the deprecated single-argument getColor,
        // which requires the fragment to be attached.
        spinner_dialog.setTitleColor(getResources().getColor(R.color.overlay_dark_30));
        spinner_dialog.setSearchIconColor(getResources().getColor(R.color.gray1));
        spinner_dialog.setSearchTextColor(getResources().getColor(R.color.colorAccent));
        spinner_dialog.setItemColor(getResources().getColor(R.color.overlay_dark_50));
        spinner_dialog.setItemDividerColor(getResources().getColor(R.color.colorAccent));
        spinner_dialog.setCloseColor(getResources().getColor(R.color.blue_600));
        // The picker can be dismissed without a choice, which leaves both the field text and
        // operator_code unchanged.
        spinner_dialog.setCancellable(true);
        spinner_dialog.setShowKeyboard(false);
        spinner_dialog.showSpinerDialog();
        spinner_dialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                edtState.setText(item);
                operator_code = list.get(position).getOperatorCode();
            }

        });


    }

    /**
     * Clears the three payment inputs after a payment is submitted. It does not reset the stored
     * operator id.
     */
    void empltyField(EditText edtOperator, EditText customer, EditText amount) {

        edtOperator.setText("");
        customer.setText("");
        amount.setText("");
    }

    //BillfetchSet table
    void billsetTable(Response<BillFetchModel> response, Dialog dialog, View view) {

        TextView customer_No = dialog.findViewById(R.id.txtCustomerNo);
        TextView bill_date = dialog.findViewById(R.id.txtBillDate);
        TextView due_date = dialog.findViewById(R.id.txtDueDate);
        TextView bill_amount = dialog.findViewById(R.id.txtBillAmount);
        TextView cust_Name = dialog.findViewById(R.id.txtCustomerName);
        // This lookup uses the fragment's root view, not the dialog, so the fetched amount
        // prefills the main payment form.
        EditText edtAmount = view.findViewById(R.id.edtgasAmount);

        BillFetchModel.AddInfo addInfo = response.body().getData().getData().getAddInfo();

        customer_No.setText(addInfo.getBillNumber());
        bill_date.setText(addInfo.getBillDate());
        due_date.setText(addInfo.getDueDate());
        bill_amount.setText(addInfo.getBillAmount());
        cust_Name.setText(addInfo.getBillCustomer());
        // The bill amount is shown in the table and also copied into the payment amount field, so
        // the user can pay it without retyping.
        edtAmount.setText(addInfo.getBillAmount());

    }


    /**
     * Uses the newer operator endpoint. An empty or unsuccessful response closes the progress
     * dialog without opening the picker.
     */
    void gasNewOperator(EditText edtOperator) {
        if (MyUtils.isConnected(getContext())) {
            MyUtils.showDialog(progressDialog);
            Api.getService().gasOperator_New().enqueue(new Callback<List<GasOperatorListNew>>() {
                @Override
                public void onResponse(Call<List<GasOperatorListNew>> call, Response<List<GasOperatorListNew>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        List<GasOperatorListNew> bbpsList = response.body();
                        setOperatorNewBbbs(bbpsList, getActivity(), "Select Operator", edtOperator);
                    }
                    MyUtils.exitDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<List<GasOperatorListNew>> call, Throwable t) {
                    MyUtils.exitDialog(progressDialog);
                }
            });
        } else {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same picker setup as setOperator, but it reads getName and getOperatorId, and its selection
     * feeds the payment request through operator_id.
     */
    void setOperatorNewBbbs(final List<GasOperatorListNew> operators, Activity activity, String searchMessage, final EditText edtState) {
        ArrayList<String> stateNamesArr = new ArrayList<>();
        for (int i = 0; i < operators.size(); i++) {
            stateNamesArr.add(operators.get(i).getName());
        }

        SpinnerDialog spinner_dialog = new SpinnerDialog(activity, stateNamesArr, searchMessage);
        spinner_dialog.setTitleColor(getResources().getColor(R.color.overlay_dark_30));
        spinner_dialog.setSearchIconColor(getResources().getColor(R.color.gray1));
        spinner_dialog.setSearchTextColor(getResources().getColor(R.color.colorAccent));
        spinner_dialog.setItemColor(getResources().getColor(R.color.overlay_dark_50));
        spinner_dialog.setItemDividerColor(getResources().getColor(R.color.colorAccent));
        spinner_dialog.setCloseColor(getResources().getColor(R.color.blue_600));
        spinner_dialog.setCancellable(true);
        spinner_dialog.setShowKeyboard(false);
        spinner_dialog.showSpinerDialog();
        spinner_dialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                edtState.setText(item);
                // The position indexes operators in the same order the names were added above, so
                // the displayed name and the stored id always come from the same entry.
                operator_id = operators.get(position).getOperatorId();


            }

        });


    }

}
