/*
 * Lets the user look up recharge plans or offers and pick one, whose amount goes back to the
 * calling screen. The operator and circle fields open pick-list dialogs that fill them in. Both
 * buttons validate operator, circle and mobile in that order. View Plan queries by operator and
 * circle and fills one list per plan category inside ly_plans. View Offer queries by operator and
 * mobile and fills the single recyclerViewPlan list. Each button hides the other's area, and both
 * requests run through ApiViewOffer under one shared progress dialog.
 */
package com.norvora.lastest_app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.api.ApiViewOffer;
import com.norvora.customspinnerclickcncash.OnSpinerItemClick;
import com.norvora.customspinnerclickcncash.SpinnerDialog;
import com.norvora.lastest_app.adapter.MyList2GAdapter;
import com.norvora.lastest_app.adapter.MyList3G_4GAdapter;
import com.norvora.lastest_app.adapter.MyListAdapter;
import com.norvora.lastest_app.adapter.MyListComboAdapter;
import com.norvora.lastest_app.adapter.MyListRateCutterAdapter;
import com.norvora.lastest_app.adapter.MyListRomingAdapter;
import com.norvora.lastest_app.adapter.MyListSMSAdapter;
import com.norvora.lastest_app.adapter.MyListTopupAdapter;
import com.norvora.lastest_app.adapter.ViewPlanListAdapter;
import com.norvora.lastest_app.model_new.ViewPlaneModel;
import com.norvora.lastest_app.model_new.mPlanModel;
import com.norvora.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewOfferActivity extends AppCompatActivity {
    /**
     * Shows View Offer results; it becomes visible only after the offer button passes validation.
     */
    RecyclerView recyclerViewPlan;
    /**
     * The ly_plans container holding the per-category plan sections; it is shown for View Plan and
     * hidden for View Offer.
     */
    LinearLayout linearLayout;
    /**
     * One dialog shared by both requests, shown before each enqueue and dismissed in every
     * callback.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id looked up here and in apiPlan, since findViewById
        // returns null for a missing id.
        setContentView(R.layout.activity_view_offer);
        progressDialog=new ProgressDialog(this);
        recyclerViewPlan=findViewById(R.id.recyclerViewPlan);
        linearLayout=findViewById(R.id.ly_plans);
        // These two fields are filled by the pick-list dialogs set up below, and both button
        // handlers read them at click time.
        EditText editTextOp=findViewById(R.id.edtOperatorPlan);
        EditText editTextcir=findViewById(R.id.edtlistcircle);


        View btn_plan=findViewById(R.id.btnViewPlan);
        btn_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile field is looked up on each tap; View Plan requires it to be filled
                // even though apiPlan sends only operator and circle.
                EditText mobile = findViewById(R.id.edtMobNo);
                if(editTextOp.getText().toString().trim().isEmpty()){
                    Toast.makeText(ViewOfferActivity.this, "Please Select Operator", Toast.LENGTH_SHORT).show();
                }
                else if(editTextcir.getText().toString().trim().isEmpty()){
                    Toast.makeText(ViewOfferActivity.this, "Please Select Circle", Toast.LENGTH_SHORT).show();
                }
                else if(mobile.getText().toString().trim().isEmpty()){
                    Toast.makeText(ViewOfferActivity.this, "Please Enter Mobile", Toast.LENGTH_SHORT).show();
                }
                else {
                    String operator=editTextOp.getText().toString().trim();
                    // The circle is passed without trimming, while the operator is trimmed.
                    String circle = editTextcir.getText().toString();
                    // Hides the offer list and shows the plan sections again (ly_plans), which View Offer hides.
                    recyclerViewPlan.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    // apiPlan runs asynchronously; the category sections fill in only when its
                    // response arrives.
                    apiPlan(operator,circle);
                }

            }
        });
        View btn_offer=findViewById(R.id.btnViewOffer);
        btn_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText mobile = findViewById(R.id.edtMobNo);
                if(editTextOp.getText().toString().trim().isEmpty()){
                    Toast.makeText(ViewOfferActivity.this, "Please Select Operator", Toast.LENGTH_SHORT).show();
                }
                else if(editTextcir.getText().toString().trim().isEmpty()){
                    Toast.makeText(ViewOfferActivity.this, "Please Select Circle", Toast.LENGTH_SHORT).show();
                }
                else if(mobile.getText().toString().trim().isEmpty()){
                    Toast.makeText(ViewOfferActivity.this, "Please Enter Mobile", Toast.LENGTH_SHORT).show();
                }
                else {
                    String operator= editTextOp.getText().toString().trim();
                    // View Offer sends the trimmed mobile number with the operator; the circle is
                    // validated but not sent.
                    String mob= mobile.getText().toString().trim();
                    recyclerViewPlan.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    apioffer(operator,mob);
                }

            }
        });

        // Ten operator names for the operator picker; the picked text becomes the operator value
        // sent by either request.
        ArrayList<String> operatorname = new ArrayList<>();
        operatorname.add("Airtel");
        operatorname.add("Aircel");
        operatorname.add("Bsnl");
        operatorname.add("Tata Docomo");
        operatorname.add("Tata Indicom");
        operatorname.add("Vodafone");
        operatorname.add("Jio");
        operatorname.add("Idea");
        operatorname.add("MTS");
        operatorname.add("MTNL");

        // Twenty-three circle names for the circle picker; the picked name becomes the circle
        // value sent by apiPlan.
        ArrayList<String> circlename = new ArrayList<>();
        circlename.add("Andhra Pradesh Telangana");
        circlename.add("Assam");
        circlename.add("Bihar Jharkhand");
        circlename.add("Chennai");
        circlename.add("Delhi NCR");
        circlename.add("Gujarat");
        circlename.add("Haryana");
        circlename.add("Himachal Pradesh");
        circlename.add("Jammu Kashmir");
        circlename.add("Karnataka");
        circlename.add("Kerala");
        circlename.add("Kolkata");
        circlename.add("Madhya Pradesh Chhattisgarh");
        circlename.add("Mumbai");
        circlename.add("Maharashtra Goa");
        circlename.add("North East");
        circlename.add("Orissa");
        circlename.add("Punjab");
        circlename.add("Rajasthan");
        circlename.add("Tamil Nadu");
        circlename.add("UP East");
        circlename.add("UP West");
        circlename.add("West Bengal");

        // Tapping a field opens the picker instead of relying on typing, and a new dialog is built
        // on every tap.
        editTextOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setoperatorInSpinner(operatorname, ViewOfferActivity.this, "Select Operator", editTextOp);
            }
        });

        editTextcir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setcircleInSpinner(circlename, ViewOfferActivity.this, "Select Circle", editTextcir);
            }
        });
    }

        /**
         * Builds and styles a pick-list dialog over the given names, titled with type, and writes
         * the chosen item into editText. The listener is bound right after the dialog is shown.
         */
        void setcircleInSpinner(ArrayList<String> arrayListcircle, Activity activity, String type, EditText editText) {
            SpinnerDialog spinnerDialog = new SpinnerDialog(activity, arrayListcircle, type);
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
                }
            });
        }

    /**
     * Uses the same styling and behaviour as setcircleInSpinner; only the list and the title
     * passed in differ.
     */
    void setoperatorInSpinner(ArrayList<String> arrayListoperator, Activity activity, String type, EditText editText) {
        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, arrayListoperator, type);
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
            }
        });
    }

    /**
     * The mobile number is sent under the key "mobile".
     */
    void apioffer(String Operator,String mobile){
        // The request carries just these two keys, so offer results depend on operator and number
        // alone.
        HashMap<String, String> params = new HashMap<>();
        params.put("operator", Operator);
        params.put("mobile", mobile);
        MyUtils.showDialog(progressDialog);
        ApiViewOffer.getService().viewPlane(params).enqueue(new Callback<ViewPlaneModel>() {
            @Override
            public void onResponse(Call<ViewPlaneModel> call, Response<ViewPlaneModel> response) {
                // Only a successful response with status "true" replaces the list. Any other
                // outcome just dismisses the dialog and leaves the previous offers on screen, with
                // no message.
                if(response.isSuccessful()&& response.body()!=null){
                    if(response.body().getStatus().equals("true")){
                        setDataViewOffer(response);

                    }
                }
                MyUtils.exitDialog(progressDialog);

            }

            @Override
            public void onFailure(Call<ViewPlaneModel> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);

            }
        });


    }

    /**
     * Expects a response already checked by apioffer for success, a non-null body and status
     * "true". A new adapter and layout manager replace whatever the list showed before.
     */
    void setDataViewOffer(Response<ViewPlaneModel> response) {

        List<ViewPlaneModel.Record> listOfferView = response.body().getData().getRecords();

        ViewPlanListAdapter viewPlanListAdapter =new ViewPlanListAdapter(this,listOfferView);
        // A tapped offer passes its getRs value to returnPlan, which closes this screen.
        viewPlanListAdapter.setOnItemClickListener((list, pos) -> returnPlan(list.get(pos).getRs()));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerViewPlan.setLayoutManager(manager);
        recyclerViewPlan.setAdapter(viewPlanListAdapter);


    }

    void apiPlan(String Operator,String circle){
        HashMap<String, String> params = new HashMap<>();
        params.put("operator", Operator);
        params.put("circle", circle);

        MyUtils.showDialog(progressDialog);
        // The response's records object groups plans into eight category lists, each mapped below
        // to its own RecyclerView and container.
        ApiViewOffer.getService().mPlane(params).enqueue(new Callback<mPlanModel>() {
            @Override
            public void onResponse(Call<mPlanModel> call, Response<mPlanModel> response) {
             // Unlike apioffer, failures here are reported. A non-"true" status and an
             // unsuccessful or empty response each show their own toast, while onFailure shows
             // none.
             if(response.isSuccessful()&& response.body()!=null){
                 if(response.body().getStatus().equals("true")){

                     // Each category list is bound only when the server included it; a null list
                     // leaves that section untouched.
                     List<mPlanModel.Data.Records.FULLTT> FULLTTList =  response.body().getData().getRecords().getFULLTT();
                     if (FULLTTList != null) {
                         RecyclerView recyclerViewfulltalktime = findViewById(R.id.recyclerViewfulltalktime);
                         MyListAdapter myListAdapter = new MyListAdapter(ViewOfferActivity.this, FULLTTList);
                         // Only the full talktime section forwards taps to returnPlan; the
                         // adapters of the other seven sections get no click listener here.
                         myListAdapter.setOnItemClickListener((list, position) -> returnPlan(list.get(position).getRs()));
                         // Every section gets the same setup: fixed size, no nested scrolling of
                         // its own and a vertical LinearLayoutManager.
                         recyclerViewfulltalktime.setHasFixedSize(true);
                         recyclerViewfulltalktime.setNestedScrollingEnabled(false);
                         recyclerViewfulltalktime.setLayoutManager(new LinearLayoutManager(ViewOfferActivity.this));
                         recyclerViewfulltalktime.setAdapter(myListAdapter);
                         LinearLayout linearlayone = findViewById(R.id.linearlayone);
                         // The section's container is made visible only after its list has been
                         // bound.
                         linearlayone.setVisibility(View.VISIBLE);
                     }

                     List<mPlanModel.Data.Records.TOPUP> TOPUPList =  response.body().getData().getRecords().getTOPUP();
                     if (TOPUPList != null){
                         RecyclerView recyclerViewtopup = findViewById(R.id.recyclerViewtopup);
                         MyListTopupAdapter myListTopupAdapter = new MyListTopupAdapter(ViewOfferActivity.this,TOPUPList);
                         recyclerViewtopup.setHasFixedSize(true);
                         recyclerViewtopup.setNestedScrollingEnabled(false);
                         recyclerViewtopup.setLayoutManager(new LinearLayoutManager(ViewOfferActivity.this));
                         recyclerViewtopup.setAdapter(myListTopupAdapter);
                         LinearLayout linearlaytwo = findViewById(R.id.linearlaytwo);
                         linearlaytwo.setVisibility(View.VISIBLE);
                     }

                     List<mPlanModel.Data.Records._3G4G> _3G4GList =  response.body().getData().getRecords().get3G4G();
                     if (_3G4GList != null){
                         RecyclerView recyclerView3G4G = findViewById(R.id.recyclerView3G4G);
                         MyList3G_4GAdapter myList3G_4GAdapter = new MyList3G_4GAdapter(ViewOfferActivity.this,_3G4GList);
                         recyclerView3G4G.setHasFixedSize(true);
                         recyclerView3G4G.setNestedScrollingEnabled(false);
                         recyclerView3G4G.setLayoutManager(new LinearLayoutManager(ViewOfferActivity.this));
                         recyclerView3G4G.setAdapter(myList3G_4GAdapter);
                         LinearLayout linearlaythree = findViewById(R.id.linearlaythree);
                         linearlaythree.setVisibility(View.VISIBLE);
                     }

                     List<mPlanModel.Data.Records.RATECUTTER> RATECUTTERList =  response.body().getData().getRecords().getRATECUTTER();
                     if (RATECUTTERList != null){
                         RecyclerView recyclerViewratecutter = findViewById(R.id.recyclerViewratecutter);
                         MyListRateCutterAdapter myListRateCutterAdapter = new MyListRateCutterAdapter(ViewOfferActivity.this,RATECUTTERList);
                         recyclerViewratecutter.setHasFixedSize(true);
                         recyclerViewratecutter.setNestedScrollingEnabled(false);
                         recyclerViewratecutter.setLayoutManager(new LinearLayoutManager(ViewOfferActivity.this));
                         recyclerViewratecutter.setAdapter(myListRateCutterAdapter);
                         LinearLayout linearlayfour = findViewById(R.id.linearlayfour);
                         linearlayfour.setVisibility(View.VISIBLE);

                     }

                     List<mPlanModel.Data.Records._2G> _2GList =  response.body().getData().getRecords().get2G();
                     if (_2GList != null){
                         RecyclerView recyclerView2G = findViewById(R.id.recyclerView2G);
                         MyList2GAdapter myList2GAdapter = new MyList2GAdapter(ViewOfferActivity.this,_2GList);
                         recyclerView2G.setHasFixedSize(true);
                         recyclerView2G.setNestedScrollingEnabled(false);
                         recyclerView2G.setLayoutManager(new LinearLayoutManager(ViewOfferActivity.this));
                         recyclerView2G.setAdapter(myList2GAdapter);
                         LinearLayout linearlayfive = findViewById(R.id.linearlayfive);
                         linearlayfive.setVisibility(View.VISIBLE);
                     }
                     List<mPlanModel.Data.Records.SM> SMList =  response.body().getData().getRecords().getSMS();
                     if (SMList != null){
                         RecyclerView recyclerViewSMS = findViewById(R.id.recyclerViewSMS);
                         MyListSMSAdapter myListSMSAdapter = new MyListSMSAdapter(ViewOfferActivity.this,SMList);
                         recyclerViewSMS.setHasFixedSize(true);
                         recyclerViewSMS.setNestedScrollingEnabled(false);
                         recyclerViewSMS.setLayoutManager(new LinearLayoutManager(ViewOfferActivity.this));
                         recyclerViewSMS.setAdapter(myListSMSAdapter);
                         LinearLayout linearlaysix = findViewById(R.id.linearlaysix);
                         linearlaysix.setVisibility(View.VISIBLE);
                     }
                     List<mPlanModel.Data.Records.COMBO> COMBOList =  response.body().getData().getRecords().getCOMBO();
                     if (COMBOList != null){
                         RecyclerView recyclerCombo = findViewById(R.id.recyclerCombo);
                         MyListComboAdapter myListComboAdapter = new MyListComboAdapter(ViewOfferActivity.this,COMBOList);
                         recyclerCombo.setHasFixedSize(true);
                         recyclerCombo.setNestedScrollingEnabled(false);
                         recyclerCombo.setLayoutManager(new LinearLayoutManager(ViewOfferActivity.this));
                         recyclerCombo.setAdapter(myListComboAdapter);
                         LinearLayout linearlayseven = findViewById(R.id.linearlayseven);
                         linearlayseven.setVisibility(View.VISIBLE);
                     }
                     List<mPlanModel.Data.Records.Romaing> RomaingList =  response.body().getData().getRecords().getRomaing();
                     if (RomaingList != null){
                         RecyclerView recyclerRoaming = findViewById(R.id.recyclerRoaming);
                         MyListRomingAdapter myListRomingAdapter = new MyListRomingAdapter(ViewOfferActivity.this,RomaingList);
                         recyclerRoaming.setHasFixedSize(true);
                         recyclerRoaming.setNestedScrollingEnabled(false);
                         recyclerRoaming.setLayoutManager(new LinearLayoutManager(ViewOfferActivity.this));
                         recyclerRoaming.setAdapter(myListRomingAdapter);
                         LinearLayout linearlayeight = findViewById(R.id.linearlayeight);
                         linearlayeight.setVisibility(View.VISIBLE);
                     }

                 }
                 else{
                     Toast.makeText(ViewOfferActivity.this, "json is incorrect", Toast.LENGTH_LONG).show();
                 }
             }
             else{
                 Toast.makeText(ViewOfferActivity.this, "Server not respond", Toast.LENGTH_LONG).show();
             }
                // Dismissed after every onResponse path, including the two error toasts.
                MyUtils.exitDialog(progressDialog);

            }

            @Override
            public void onFailure(Call<mPlanModel> call, Throwable t) {
                // A transport failure only dismisses the dialog; no message is shown and the
                // sections keep their previous content.
                MyUtils.exitDialog(progressDialog);

            }
        });
    }

    /**
     * A tapped plan or offer hands its amount back to the recharge form that opened this screen.
     */
    void returnPlan(String amount) {
        // The result is set before finish, so the caller receives RESULT_OK with the "amount"
        // extra holding the tapped record's getRs string.
        setResult(RESULT_OK, new Intent().putExtra("amount", amount));
        finish();
    }
}
