/*
 * Lets the user pay an insurance bill and look up a bill before paying, using Retrofit calls to
 * the service returned by Api.getService(). initView wires the form. Tapping the type field loads
 * an operator list, and picking an item stores operator_id, which the pay button sends to
 * processToInsurancePay with the policy number and amount. The bill-fetch dialog has its own
 * operator picker, which stores operator_code. It then posts customer, encoded user key and
 * operator_code, and shows the returned bill, copying its amount into the form. Every request
 * shares the single progressDialog and takes its access key from user.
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
import com.norvora.lastest_app.model_new.InsuranceTypeListNew;
import com.norvora.models.BillFetchModel;
import com.norvora.models.InsurancePayment;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Wave;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceFragment extends Fragment {

    /**
     * Created once in initView and reused by every request. It is shown before a call and closed
     * in each callback branch. It is not cancelable, so the user cannot dismiss it while a call is
     * in flight.
     */
    ProgressDialog progressDialog;

    /**
     * Both stay null until a picker item is chosen. operator_code is written by setOperator and
     * setTypeOperator and read by both bill-fetch requests. operator_id is written by
     * setOperatorNewBbbs and read by the pay button. Neither is reset when fields are cleared, so
     * the last pick stays in use.
     */
    String operator_code,operator_id;
    /**
     * Supplies the access key sent in request headers and the user key sent in bill-fetch bodies.
     */
    User user;

    public InsuranceFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_insurance, container, false);
        initView(view);
        return view;
    }

    /**
     * Must run before any request method, because those methods dereference user and
     * progressDialog, which are created here.
     */
    void initView(View view){
        user=new User(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        EditText edtInsuranceType=view.findViewById(R.id.edtInsuranceType);
        EditText edtPolicyNumber=view.findViewById(R.id.edtPolicyNumber);
        EditText edtInsuranceAmount=view.findViewById(R.id.edtInsuranceAmount);
        Button btnInsurance=view.findViewById(R.id.btnInsurance);

        // The type field is filled only by the picker, which also sets operator_id. Tapping it
        // fetches the operator list again each time.
        edtInsuranceType.setOnClickListener(view1 -> InsuranceNewOperator(edtInsuranceType));

        // The fragment's root view is passed so that a fetched bill amount can be written into
        // edtInsuranceAmount outside the dialog.
        view.findViewById(R.id.btnFetchBill).setOnClickListener(view1 -> billFetchDialog(view));
        btnInsurance.setOnClickListener(view1 -> {
            // Checks run in order: operator, then policy number, then amount, and the first
            // failure stops the rest. The type field is not trimmed because only the picker writes
            // to it.
            if (edtInsuranceType.getText().toString().isEmpty())
            {
                Toast.makeText(getContext(),"Please Select Operator",Toast.LENGTH_SHORT).show();
            }
            else if (edtPolicyNumber.getText().toString().trim().isEmpty())
            {
                edtPolicyNumber.setError("Please Enter No");
            }else if (edtInsuranceAmount.getText().toString().trim().isEmpty())
            {  edtInsuranceAmount.setError("Please Enter Amount");
            }else {
                Toast.makeText(getContext(),"on Process",Toast.LENGTH_SHORT).show();
                String policy=edtPolicyNumber.getText().toString().trim();
                String amount=edtInsuranceAmount.getText().toString().trim();
                // Sends operator_id from the last pick, not the text shown in the type field.
                processToInsurancePay(operator_id, policy, amount);
                // The fields are cleared straight after enqueueing. This is possible because the
                // values were already copied into the request map.
                empltyField(edtInsuranceType,edtPolicyNumber,edtInsuranceAmount);
            }
        });

    }

    /**
     * Posts operator, customer_id and amount, then reports the outcome with a dialog, a sound and
     * toasts. With no connection it returns before the progress dialog is shown, so nothing is
     * left open.
     */
    void processToInsurancePay(String operator, String policy_no, String amount){
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("operator",operator);
        requestBody.put("customer_id",policy_no);
        requestBody.put("amount",amount);
        HashMap<String, String> headers = new HashMap<>();
        // The user's access key travels in this header on every authenticated call in this class.
        headers.put("Access-Control-Allow-Headers",user.getUserAccessKey());
        Api.getService().processInsurancePayment(headers,requestBody).enqueue(new Callback<InsurancePayment>() {
            @Override
            public void onResponse(Call<InsurancePayment> call, Response<InsurancePayment> response) {
                // There are two levels of status. The outer body status must equal "true", and
                // then the inner data status is matched case-insensitively against Success, failed
                // or pending. Any other inner value, or an outer status other than "true", only
                // closes the progress dialog.
                if (response.isSuccessful() && response.body() != null){
                    if (response.body().getStatus().equals("true")){
                        Toast.makeText(getContext(), "true", Toast.LENGTH_SHORT).show();
                        if (response.body().getData().getStatus().equalsIgnoreCase("Success")){
                            // MyUtils.dialogShow is called with 1 on success and with 2 on
                            // failure.
                            MyUtils.dialogShow(getContext(),1,"Insurance Bill Pay Successfully");
                            MyUtils.playSound(getContext(), R.raw.success_ding);
                            Toast.makeText(getContext(),""+response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();
                        }else if (response.body().getData().getStatus().equalsIgnoreCase("failed")){
                            MyUtils.dialogShow(getContext(),2,"Insurance Bill Pa Failed");
                            MyUtils.playSound(getContext(), R.raw.failure_notification);
                            Toast.makeText(getContext(), ""+response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();
                        }
                        else if(response.body().getData().getStatus().equalsIgnoreCase("pending")) {
                            Toast.makeText(getContext(), ""+response.body().getData().getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Closed for every non-null successful body, whatever its status values.
                    MyUtils.exitDialog(progressDialog);
                }else{
                    MyUtils.exitDialog(progressDialog);
                    Toast.makeText(getContext(), "Server Not Respond", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsurancePayment> call, Throwable t) {
                // A transport failure closes the progress dialog and asks the user to try again.
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds a title-less dialog that cannot be cancelled, so only the back_press image dismisses
     * it. Choosing an operator sets operator_code, and submitting fetches the bill and fills the
     * table inside the dialog.
     */
    void billFetchDialog(View view){
        Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_bill_fetch_all);
        ImageView backPress=dialog.findViewById(R.id.back_press);
        EditText edtOperator=dialog.findViewById(R.id.edtOperator);
        EditText edtNo=dialog.findViewById(R.id.edtNo);
        backPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each tap fetches the list anew and opens setOperator, which writes the chosen name into
        // edtOperator and its code into operator_code.
        dialog.findViewById(R.id.edtOperator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyUtils.isConnected(getContext())) {
                    Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                    return;
                }
                MyUtils.showDialog(progressDialog);
                Api.getService().insuranceOperator().enqueue(new Callback<List<InsuranceTypeList>>() {
                    @Override
                    public void onResponse(Call<List<InsuranceTypeList>> call, Response<List<InsuranceTypeList>> response) {
                        Log.d("responce", "respone-------" + new Gson().toJson(response.body()));
                        // The progress dialog closes before the success check. An unsuccessful
                        // HTTP response therefore just leaves no picker open and shows no message.
                        MyUtils.exitDialog(progressDialog);
                        if (response.isSuccessful()) {
                            List<InsuranceTypeList> operator = response.body();
                            setOperator(operator, getActivity(),"Select State",edtOperator);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<InsuranceTypeList>> call, Throwable t) {
                        t.printStackTrace();
                        MyUtils.exitDialog(progressDialog);
                    }
                });
            }
        });
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer number is sent exactly as typed; trim is used only for the
                // emptiness check.
                String customer=edtNo.getText().toString();
                if (!MyUtils.isConnected(getContext())) {
                    Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (edtOperator.getText().toString().trim().isEmpty()){
                    Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                    return;
                }else if (edtNo.getText().toString().trim().isEmpty()){
                    edtNo.setError("Please Enter Customer");
                    return;
                }

                // edtOperator may show text while no pick has set operator_code yet, so the code
                // itself is checked before sending.
                if (operator_code==null){
                    Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                    return;
                }
                String key = user.getUserKey();
                // The key bytes, in the platform default charset, are Base64-encoded. For example,
                // "ab" becomes "YWI=".
                String user_key = new String(new Base64().encode(key.getBytes()));
                HashMap<String, String> requestBody = new HashMap<>();
                requestBody.put("customer_id",customer);
                requestBody.put("user_id",user_key);
                requestBody.put("operator", operator_code);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Headers",user.getUserAccessKey());
                // The inputs are cleared before the reply arrives, while operator_code keeps its
                // value for the next submit.
                edtOperator.setText("");
                edtNo.setText("");
                Api.getService().processToBillsfetch(headers,requestBody).enqueue(new Callback<BillFetchModel>() {
                    @Override
                    public void onResponse(Call<BillFetchModel> call, Response<BillFetchModel> response) {
                        if (response.isSuccessful() && response.body()!= null){
                            // A billstatus of "true" fills and reveals the table. Otherwise the
                            // nested message is toasted if it is present.
                            if (response.body().getBillstatus().equals("true")){
                                billsetTable(response, dialog, view);
                                TableLayout tableLayout = dialog.findViewById(R.id.lyFetchBill);
                                // The table is made visible only after billsetTable has set its
                                // values.
                                tableLayout.setVisibility(View.VISIBLE);
                            }else{
                                if (response.body().getData().getData().getMsg() != null){
                                    Toast.makeText(getContext(),""+ response.body().getData().getData().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // Runs on every onResponse outcome, including an unsuccessful or null
                        // body.
                        MyUtils.exitDialog(progressDialog);
                    }

                    @Override
                    public void onFailure(Call<BillFetchModel> call, Throwable t) {
                        MyUtils.exitDialog(progressDialog);
                    }
                });
            }
        });
        dialog.show();
    }
    /**
     * The bill details go into text views inside the dialog. edtInsuranceAmount is looked up in the view
     * passed in, so the fetched bill amount prefills a field outside the dialog.
     */
    void billsetTable(Response<BillFetchModel> response, Dialog dialog, View view) {
        TextView txtCustomerNo = dialog.findViewById(R.id.txtCustomerNo);
        TextView txtbilldate = dialog.findViewById(R.id.txtBillDate);
        TextView txtDuedate = dialog.findViewById(R.id.txtDueDate);
        TextView txtBillAmount = dialog.findViewById(R.id.txtBillAmount);
        TextView txtCustomerName = dialog.findViewById(R.id.txtCustomerName);
        EditText edtAmount = view.findViewById(R.id.edtInsuranceAmount);
        // The bill details sit two data levels deep. Callers reach this method only after a
        // successful, non-null body whose billstatus equals "true".
        BillFetchModel.AddInfo addInfo = response.body().getData().getData().getAddInfo();

        txtCustomerNo.setText(addInfo.getBillNumber());
        txtbilldate.setText(addInfo.getBillDate());
        txtDuedate.setText(addInfo.getDueDate());
        txtBillAmount.setText(addInfo.getBillAmount());
        txtCustomerName.setText(addInfo.getBillCustomer());
        // Prefills the pay form's amount, so the pay button can then submit the fetched amount
        // without the user typing it.
        edtAmount.setText(addInfo.getBillAmount());
    }

    /**
     * The names are added in the list's order, so the picker's position indexes straight back into
     * operators to get the operator code.
     */
    void setOperator(List<InsuranceTypeList> operators, Activity activity, String title, EditText editText)
    {
        ArrayList<String> arrayList=new ArrayList<>();
        for (int i=0;i<operators.size();i++){
            arrayList.add(operators.get(i).getOperatorName());
        }
        SpinnerDialog spinnerDialog=new SpinnerDialog(activity,arrayList,title);

        // The styling is identical in all three picker builders. A change to one picker's look
        // must be repeated in the other two to keep them consistent.
        spinnerDialog.setTitleColor(getResources().getColor(R.color.overlay_dark_30));
        spinnerDialog.setSearchIconColor(getResources().getColor(R.color.gray1));
        spinnerDialog.setSearchTextColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setItemColor(getResources().getColor(R.color.overlay_dark_50));
        spinnerDialog.setItemDividerColor(getResources().getColor(R.color.colorAccent));
        spinnerDialog.setCloseColor(getResources().getColor(R.color.blue_600));
        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);
        spinnerDialog.showSpinerDialog();
        // position indexes the operators list that the name list was built from, so a tap on the
        // third name reads the third operator's code.
        spinnerDialog.bindOnSpinerListener((item, position) -> {
            editText.setText(item);

            operator_code=operators.get(position).getOperatorCode();

        });
    }

    /**
     * Behaves like setOperator: it writes the chosen name into editText and the matching code into
     * operator_code, using an anonymous listener.
     */
    void setTypeOperator(List<InsuranceTypeList> operators, Activity activity, String title, EditText editText)
    {
        ArrayList<String> arrayList=new ArrayList<>();
        for (int i=0;i<operators.size();i++){
            arrayList.add(operators.get(i).getOperatorName());
        }
        SpinnerDialog spinnerDialog=new SpinnerDialog(activity,arrayList,title);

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
                editText.setText(item);
                operator_code=operators.get(position).getOperatorCode();
            }
        });
    }
    /**
     * Clears only the visible text; operator_id and operator_code keep their last values.
     */
    void empltyField(EditText edtType,EditText edtPolicyNumber,EditText edtAmount){
        edtType.setText("");
        edtPolicyNumber.setText("");
        edtAmount.setText("");
    }

    /**
     * A bill fetch that reads the type and policy fields from the root view and writes results
     * into views found in that same view, through the two-argument billsetTable. It sends
     * operator_code, not the operator_id that the type field's picker sets.
     */
    void billfetch(View view){
        EditText edtInsuranceType=view.findViewById(R.id.edtInsuranceType);
        EditText edtPolicyNumber=view.findViewById(R.id.edtPolicyNumber);
        if (edtInsuranceType.getText().toString().isEmpty())
        {
            Toast.makeText(getContext(),"Please Select Operator",Toast.LENGTH_SHORT).show();
        }else if (edtPolicyNumber.getText().toString().trim().isEmpty())
        {
            edtPolicyNumber.setError("Please Enter No");
        }else {
            String customer=edtPolicyNumber.getText().toString().trim();
            MyUtils.showDialog(progressDialog);

            String key = user.getUserKey();
            // The same Base64 encoding of the user key as in the dialog submit path.
            String user_key = new String(new Base64().encode(key.getBytes()));
            HashMap<String, String> requestBody = new HashMap<>();
            requestBody.put("customer_id",customer);
            requestBody.put("user_id",user_key);
            requestBody.put("operator",operator_code);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Access-Control-Allow-Headers",user.getUserAccessKey());
            Api.getService().processToBillsfetch(headers,requestBody).enqueue(new Callback<BillFetchModel>() {
                @Override
                public void onResponse(Call<BillFetchModel> call, Response<BillFetchModel> response) {
                    if (response.isSuccessful() && response.body()!= null){
                        if (response.body().getBillstatus().equals("true")){
                            billsetTable(response,view);
                            // The spinner gets a Wave drawable and is made visible, then hidden in
                            // the same pass, so it ends hidden.
                            SpinKitView spinKitView = view.findViewById(R.id.spinkit);
                            Sprite doubleBounce = new Wave();
                            spinKitView.setIndeterminateDrawable(doubleBounce);
                            spinKitView.setVisibility(View.VISIBLE);
                            spinKitView.setVisibility(View.GONE);
                            TableLayout tableLayout = view.findViewById(R.id.lyFetchBill);
                            tableLayout.setVisibility(View.VISIBLE);
                        }else{
                            if (response.body().getData().getData().getMsg() != null){
                                Toast.makeText(getContext(),""+ response.body().getData().getData().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    MyUtils.exitDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<BillFetchModel> call, Throwable t) {
                    MyUtils.exitDialog(progressDialog);
                }
            });
        }


    }

    /**
     * The same field mapping as the dialog overload, but every view, including edtAmount, is
     * looked up in the given view.
     */
    void billsetTable(Response<BillFetchModel> response,View view){
        TextView txtCustomerNo=view.findViewById(R.id.txtCustomerNo);
        TextView txtbilldate=view.findViewById(R.id.txtBillDate);
        TextView txtDuedate=view.findViewById(R.id.txtDueDate);
        TextView txtBillAmount=view.findViewById(R.id.txtBillAmount);
        TextView txtCustomerName=view.findViewById(R.id.txtCustomerName);
        EditText edtAmount=view.findViewById(R.id.edtAmount);
        BillFetchModel.AddInfo addInfo=response.body().getData().getData().getAddInfo();

        txtCustomerNo.setText(addInfo.getBillNumber());
        txtbilldate.setText(addInfo.getBillDate());
        txtDuedate.setText(addInfo.getDueDate());
        txtBillAmount.setText(addInfo.getBillAmount());
        txtCustomerName.setText(addInfo.getBillCustomer());
        edtAmount.setText(addInfo.getBillAmount());
    }


    /**
     * Loads the operator list from insuranceOperator_New and opens a picker titled "Select
     * Operator". On a failed call, an unsuccessful response or a null body, it only closes the
     * progress dialog, with no message.
     */
    void InsuranceNewOperator(EditText operatorEdit) {
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        Api.getService().insuranceOperator_New().enqueue(new Callback<List<InsuranceTypeListNew>>() {
            @Override
            public void onResponse(Call<List<InsuranceTypeListNew>> call, Response<List<InsuranceTypeListNew>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<InsuranceTypeListNew> operator = response.body();
                    // getActivity() hosts the picker; the picker's choice writes operator_id.
                    setOperatorNewBbbs(operator, getActivity(), "Select Operator", operatorEdit);
                }
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<List<InsuranceTypeListNew>> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
            }
        });
    }

    /**
     * Labels come from getName, and a tap stores getOperatorId of the same position in
     * operator_id, which is the value processToInsurancePay sends as "operator".
     */
    void setOperatorNewBbbs(List<InsuranceTypeListNew> operators, Activity activity, String title, EditText editText) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < operators.size(); i++) {
            arrayList.add(operators.get(i).getName());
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
                editText.setText(item);
                operator_id = operators.get(position).getOperatorId();
            }
        });
    }
}
