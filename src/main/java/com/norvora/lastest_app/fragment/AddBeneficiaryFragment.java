/*
 * Lets the user fill in a beneficiary form, pick a bank from a searchable list that also fills the
 * IFSC field, verify the account, and submit the beneficiary to the server. Verification takes two
 * requests. accountVerify starts a check and receives a transaction id. intervalAccount waits ten
 * seconds behind a non-cancelable dialog. accountStatus then asks for the result and writes the
 * returned holder name into the beneficiary name field. Every request is an asynchronous Retrofit
 * call made through Api.getService(), and the callbacks dismiss the shared progressDialog field
 * through MyUtils.exitDialog.
 */
package com.norvora.lastest_app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.lastest_app.customsearchwithdialog.ListBankSearchDialogCompat;
import com.norvora.lastest_app.customsearchwithdialog.core.BaseSearchDialogCompat;
import com.norvora.lastest_app.customsearchwithdialog.core.SearchResultListener;
import com.norvora.models.AccountStatus;
import com.norvora.models.Accountverify;
import com.norvora.models.AddBeneficiaryModel;
import com.norvora.models.BankModel;
import com.norvora.models.ExpressDmtBankList;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBeneficiaryFragment extends Fragment {
/**
 * Kept as a field, unlike the other inputs, because the accountStatus callback writes the verified
 * holder name into it after init has returned.
 */
EditText bene_name;
    /**
     * One progress dialog, created in init, is reused by the bank list, add, verify and status
     * requests.
     */
    ProgressDialog progressDialog ;
    /**
     * Built in init from the fragment's context; it supplies the user key, sent Base64-encoded as
     * user_id, and the access key sent as a request header.
     */
    User user;

    public AddBeneficiaryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_add_beneficiary, container, false);
        // Listeners must be wired before the view is returned, so the form is usable as soon as it
        // is shown.
        init(rootView);
        return rootView;
    }

    /**
     * The User and ProgressDialog are created first because every click handler below depends on
     * them. The six inputs are captured as locals by the lambdas.
     */
    void init(View view){
        user = new User(getContext());
        progressDialog = new ProgressDialog(getContext());
        EditText send_name = view.findViewById(R.id.edtBeneSendName);
        bene_name = view.findViewById(R.id.edtBenefiName);
        EditText bank_name = view.findViewById(R.id.edtBeneOperator);
        EditText ifsc_name = view.findViewById(R.id.edtBeneIfsc);
        EditText account_no = view.findViewById(R.id.edtBeneAcountNo);
        EditText mob_no = view.findViewById(R.id.edtBenMob);

        // Tapping the bank field fetches the bank list; the chosen bank fills both the bank field
        // and the IFSC field.
        view.findViewById(R.id.edtBeneOperator).setOnClickListener(v->{
            bankList(bank_name, ifsc_name);
        });

        // Checks bank, account number and IFSC in that order and reports only the first empty one;
        // verification starts only when all three are filled. The mobile, beneficiary and sender
        // fields are not needed here.
        view.findViewById(R.id.btnAccountVefy).setOnClickListener(v->{
            if (bank_name.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Please Select bank Name", Toast.LENGTH_SHORT).show();

            }else if (account_no.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Please Enter Account Number", Toast.LENGTH_SHORT).show();

            }else if (ifsc_name.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Please Enter IFSC Code", Toast.LENGTH_SHORT).show();

            }else {
           String bank = bank_name.getText().toString();
           String ifsc = ifsc_name.getText().toString();
               String account = account_no.getText().toString();
            String userKey = user.getUserKey();
           // The user key's default-charset bytes are Base64-encoded and sent as the user_id
           // parameter.
           String userId=  new String(new Base64().encode(userKey.getBytes()));
                accountVerify( bank,  ifsc,  account,  userId);

           }

        });
        // Validates six fields in a fixed order: bank, account, IFSC, mobile, beneficiary name,
        // sender name. The first empty one shows its message and stops the handler. Values are
        // sent untrimmed, so a field holding only spaces passes.
        view.findViewById(R.id.btnAddNewBeneficery).setOnClickListener(v->{

            if (bank_name.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Please Select bank Name", Toast.LENGTH_SHORT).show();

            }else if (account_no.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Please Enter Account Number", Toast.LENGTH_SHORT).show();

            }else if (ifsc_name.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Please Enter IFSC Code", Toast.LENGTH_SHORT).show();

            }else if (mob_no.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), "Please Enter Mobile", Toast.LENGTH_SHORT).show();

            }
            else if (bene_name.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Please Enter Beneficiary Name", Toast.LENGTH_SHORT).show();

            }else if (send_name.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), "Please Enter Sender Name", Toast.LENGTH_SHORT).show();

            }
            else {
                String sender_name = send_name.getText().toString();
                String benefi_name = bene_name.getText().toString();
                String op =bank_name.getText().toString();
                String ifsc =ifsc_name.getText().toString();
                String account = account_no.getText().toString();
                String mobile =mob_no.getText().toString();

                // Connectivity is checked before the progress dialog is shown, so an offline tap
                // leaves no dialog open.
                if (!MyUtils.isConnected(getActivity())){
                    Toast.makeText(getActivity(), "Internet Not working", Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    MyUtils.showDialog(progressDialog);
                    // Form keys are the names the endpoint reads; the selected bank name is sent
                    // under From_Bank.
                    HashMap<String, String> paramsAdd = new HashMap<>();
                    paramsAdd.put("name", benefi_name);
                    paramsAdd.put("sender_name", sender_name);
                    paramsAdd.put("account_no", account);
                    paramsAdd.put("ifsc_code", ifsc);
                    paramsAdd.put("From_Bank", op);
                    paramsAdd.put("mobile", mobile);
                    HashMap<String, String> headers = new HashMap<>();
                    // The user's access key travels in a header named
                    // Access-Control-Allow-Headers.
                    headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());
                    Api.getService().addBeneFeciary(headers, paramsAdd).enqueue(new Callback<AddBeneficiaryModel>() {
                        @Override
                        public void onResponse(Call<AddBeneficiaryModel> call, Response<AddBeneficiaryModel> response) {
                            // A result counts only when HTTP succeeded and a body arrived. The
                            // status is then compared with the string "true", so any other value
                            // is treated as a rejection and its msg is shown.
                            if (response.isSuccessful() && response.body()!=null){
                                if (response.body().getStatus().equals("true")){
                                    Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog1);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.successfully_fund_request_dialog);

                                    LinearLayout lyFailed = dialog.findViewById(R.id.lyFailed);
                                    TextView msg = dialog.findViewById(R.id.txtHolderName11);
                                    msg.setText(response.body().getMsg());
                                    // The form is cleared only after a successful add, so a
                                    // rejected submission keeps the user's input for another try.
                                    empty(view);
                                    Button btnCancle = dialog.findViewById(R.id.btnCancle);
                                    btnCancle.setOnClickListener(l -> {
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                }else {
                                    Toast.makeText(getActivity(), ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();

                                }
                            }else {
                                Toast.makeText(getActivity(), "Server Not respond", Toast.LENGTH_SHORT).show();

                            }
                            // Reached after every onResponse branch, so the progress dialog closes
                            // whether the add succeeded, was rejected or returned an HTTP error.
                            MyUtils.exitDialog(progressDialog);
                        }

                        @Override
                        public void onFailure(Call<AddBeneficiaryModel> call, Throwable t) {
                            Toast.makeText(getActivity(), "Server Not respond", Toast.LENGTH_SHORT).show();

                            MyUtils.exitDialog(progressDialog);
                        }
                    });
                }



            }
        });

    }
    /**
     * Fetches the bank list anew on every call, then opens the search dialog. The target fields
     * are passed in so that both the main form and AccountverifyDialog can reuse it.
     */
    void bankList(EditText etbank, EditText etIfsc){

        if (!MyUtils.isConnected(getContext())){
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }else {
            MyUtils.showDialog(progressDialog);
            Api.getService().bankList().enqueue(new Callback<ExpressDmtBankList>() {
                @Override
                public void onResponse(Call<ExpressDmtBankList> call, Response<ExpressDmtBankList> response) {
                    if (response.isSuccessful() && response.body()!=null){
                        // When the status is not "true", no list or message is shown and only the
                        // progress dialog is closed.
                        if (response.body().getStatus().equals("true")){
                            List<ExpressDmtBankList.BankList> bankList = response.body().getData();
                            setBankList(bankList, getActivity(), etbank, etIfsc);
                        }
                        MyUtils.exitDialog(progressDialog);
                    }else {
                        Toast.makeText(getActivity(), "Server No Respond", Toast.LENGTH_SHORT).show();
                    }
                   MyUtils.exitDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<ExpressDmtBankList> call, Throwable t) {
                    // A network failure closes the progress dialog without any message.
                    MyUtils.exitDialog(progressDialog);
                }
            });
        }

    }
    /**
     * Converts each server entry into a BankModel of name, image and IFSC, keeping the server's
     * order. An empty list opens the dialog with no entries.
     */
    void setBankList(List<ExpressDmtBankList.BankList> data, Activity activity,
                     EditText etbank, EditText etIfsc){
        List<BankModel> model = new ArrayList<>();
        for (int i=0; i<data.size(); i++){

             model.add(new BankModel(data.get(i).getBankName(), data.get(i).getImage(), data.get(i).getIfscCode()));

        }
        ListBankSearchDialogCompat<BankModel> searchDialogCompat =  new ListBankSearchDialogCompat<>(getActivity(), "Select Bank", "Please Search...",
                null, model, new SearchResultListener<BankModel>() {
            @Override
            public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, BankModel bankModel, int i) {
                // The selection writes both the bank name and its IFSC, so the user does not type
                // the IFSC after picking a bank.
                etbank.setText(bankModel.getName());
                etIfsc.setText(bankModel.getIfsc());
                baseSearchDialogCompat.dismiss();
            }
        });
        searchDialogCompat.show();
    }
    /**
     * Builds a separate, non-cancelable verification dialog with its own bank, IFSC and account
     * fields. The back arrow is its only way to close, and its bank field reuses bankList to fill
     * the dialog's fields.
     */
    void AccountverifyDialog(View view){

        Dialog dialog = new Dialog( getContext(), R.style.Theme_Dialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_account_verify);
        ImageView backPress =  dialog.findViewById(R.id.back_press);
        backPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            dialog.dismiss();
            }
        });
        dialog.show();
         EditText edtBank =  dialog.findViewById(R.id.edtBankList1);
        EditText edtIfsc =  dialog.findViewById(R.id.edtIfscCode1);
        EditText edtAccount =  dialog.findViewById(R.id.edtACNumber1);
        Button btnSubmit=  dialog.findViewById(R.id.btnSubmit);
        edtBank.setOnClickListener(v->{
            bankList(edtBank, edtIfsc);
        });

        btnSubmit.setOnClickListener(v->{
            String userKey = user.getUserKey();
            String key = new String(new Base64().encode(userKey.getBytes()));
            // These checks trim the input, so whitespace-only values count as empty here, unlike
            // in the main form. The bank is reported by toast, while IFSC and account show an
            // inline field error.
            if (edtBank.getText().toString().trim().isEmpty()){
                Toast.makeText(getActivity(), "Please Select Bank", Toast.LENGTH_SHORT).show();
            }else if (edtIfsc.getText().toString().trim().isEmpty()){
                edtIfsc.setError("Please Enter IFSC Code");
            }else if (edtAccount.getText().toString().trim().isEmpty()){
                edtAccount.setError("Please Enter Account No");
            }
            else {
                String bank = edtBank.getText().toString();
                String ifsc = edtIfsc.getText().toString();
                String account = edtAccount.getText().toString();

            }


        });


    }

    /**
     * Starts a verification for the given bank, IFSC and account under the encoded user id. On
     * status "true" it passes the returned transaction id to intervalAccount, which later calls
     * accountStatus.
     */
    void accountVerify(String bank, String ifsc, String account,  String userId){
        // Returns before the progress dialog is shown, so an offline tap leaves nothing open.
        if (!MyUtils.isConnected(getContext())){
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.showDialog(progressDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("bank_name", bank);
        params.put("ifsc_code", ifsc);
        params.put("account_number", account);
        params.put("user_id", userId);
         HashMap<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Call<Accountverify> call = Api.getService().accountverify( params);
        call.enqueue(new Callback<Accountverify>() {
            @Override
            public void onResponse(Call<Accountverify> call, Response<Accountverify> response) {
            if (response.isSuccessful() && response.body() != null){

                // A status other than "true" shows no message; the progress dialog is simply
                // closed below.
                if (response.body().getStatus().equals("true")){

                String txnId = response.body().getData().getTxnId();
                    intervalAccount( txnId, bank, account,  ifsc);
                }
            }else {
                Toast.makeText(getContext(), "server no respond", Toast.LENGTH_SHORT).show();
            }
            // Runs after intervalAccount has already shown its waiting dialog, so the progress
            // dialog is replaced by that dialog rather than stacked under it.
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
     * Shows a non-cancelable waiting dialog, then after the delay dismisses it and queries the
     * status exactly once. Nothing retries if that single query fails.
     */
    void intervalAccount(String txnId, String bank, String account,  String ifsc){
        Dialog dialog = new Dialog( getContext(), R.style.Theme_Dialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.retry_dialog_account_verify);
       dialog.show();
       // Handler() binds to the looper of the calling thread, which is the thread running the
       // verification callback, so the runnable runs there.
       final Handler handler = new Handler();
        // 10000 ms is a ten-second pause between starting verification and asking for its result.
        long delayInMillis = 10000;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
               accountStatus(txnId, bank, account, ifsc);
            }
        };

        handler.postDelayed(runnable, delayInMillis);

    }
    /**
     * Asks the server for the result of the transaction started by accountVerify. An empty txnId
     * stops with a toast before any request is made.
     */
    void accountStatus(String txnId, String bank, String account, String ifsc){

        String userKey = user.getUserKey();
        String key=  new String(new Base64().encode(userKey.getBytes()));
        if (txnId.isEmpty()){
            Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("txn_id", txnId);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        // user_id is added after the header map is built; it is the same encoded user key used by
        // accountVerify.
        params.put("user_id", key);
        Call<AccountStatus> call = Api.getService().accounstatus(headers, params);
        call.enqueue(new Callback<AccountStatus>() {
            @Override
            public void onResponse(Call<AccountStatus> call, Response<AccountStatus> response) {
              if (response.isSuccessful() && response.body() != null){
                  // On status "true", the holder name goes into the beneficiary name field so the
                  // form can be submitted with the verified name. The dialog text is the message
                  // directly followed by "name=" and the name; for example, a message of Done and
                  // a name of X shows "Donename=X".
                  if (response.body().getStatus().equals("true")){
                      MyUtils.exitDialog(progressDialog);
                      String aName = response.body().getData().getName();
                      bene_name.setText(response.body().getData().getName());
                      Dialog dialog = new Dialog( getContext(), R.style.Theme_Dialog1);
                      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                      dialog.setCancelable(false);
                      dialog.setContentView(R.layout.success_verify_account_dialog);

                      TextView txtHolderName =  dialog.findViewById(R.id.txtHolderName);
                      txtHolderName.setText(response.body().getData().getMsg()+"name="+aName);

                      Button btnCancle =  dialog.findViewById(R.id.btnCancle);
                      btnCancle.setOnClickListener(v->{
                          dialog.dismiss();
                      });

                      dialog.show();

                  }else {
                      // Concatenating with "" turns a null message into the text "null" instead of
                      // throwing.
                      Toast.makeText(getContext(),
                              ""+response.body().getData().getMsg(), Toast.LENGTH_SHORT).show();
                  }

              }MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<AccountStatus> call, Throwable t) {
                // Any failure ends the flow; the user must press verify again to start a new
                // transaction.
                Toast.makeText(getContext(), "Please try Again", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
            }
        });
    }
 /**
  * Clears all six form inputs after a successful add. It looks them up again from the root view by
  * the same ids used in init, rather than reusing init's local references.
  */
 void   empty (View view){
            EditText sender_name = view.findViewById(R.id.edtBeneSendName);
            EditText name = view.findViewById(R.id.edtBenefiName);
            EditText bank = view.findViewById(R.id.edtBeneOperator);
            EditText ifsc = view.findViewById(R.id.edtBeneIfsc);
            EditText acc = view.findViewById(R.id.edtBeneAcountNo);
            EditText mob = view.findViewById(R.id.edtBenMob);


            sender_name.setText("");
            name.setText("");
            bank.setText("");
            ifsc.setText("");
            acc.setText("");
            mob.setText("");

        }
}
