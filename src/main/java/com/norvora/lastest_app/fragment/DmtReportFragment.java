/*
 * Shows the DMT report as a paged list fetched from the server, with a detail dialog for each
 * record. initView sets up the list and starts the first load, and loadList posts a page request
 * whose successful body goes to processLedgerRepoertList. That method builds the adapter on the
 * first load, replaces its list on a later fresh load, or appends on load-more calls. The isMore
 * and per_page_item_counts fields are shared by these calls, and the adapter's load-more callback
 * reaches loadNextData, which asks for another page only while isMore is true.
 */
package com.norvora.lastest_app.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvora.R;
import com.norvora.adapters.DMTReportAdapter;
import com.norvora.api.Api;
import com.norvora.models.DmtReportModel;
import com.norvora.otherutils.Page;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DmtReportFragment extends Fragment {


    private View viewParent;
    RecyclerView recyclerView;
    User user;
    ProgressDialog progressDialog;
    DMTReportAdapter dmtReportAdapter;
    /**
     * Learned from the size of the first page when the adapter is built, and stays 0 until then. A
     * later page with fewer records than this ends paging.
     */
    private int per_page_item_counts;
    /**
     * Gate for loadNextData. It is reset to true on each fresh load and cleared once a page comes
     * back empty, short or as the last page.
     */
    private boolean isMore = true;




    public DmtReportFragment() {
        //Empty Constructer
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       View view=inflater.inflate(R.layout.fragment_dmt_report, container, false);

        initView(view);
        return view;
    }

    /**
     * The progress dialog cannot be dismissed by touch or back while a request runs. The list is a
     * single vertical column.
     */
    void initView(View view) {
        viewParent = view;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        recyclerView = view.findViewById(R.id.recylerRechrgeReport);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        loadList(false, 1);

    }

    /**
     * callFrom true marks a load-more call from the adapter. False is a fresh load, which forces
     * page 1, re-enables paging and shows the progress dialog. When offline, the error page is
     * shown and no request is made.
     */
    void loadList(boolean callFrom, int requestedPage) {
        HashMap<String, String> postParam = new HashMap<>();
        if (!MyUtils.isConnected(getContext())) {
            Page.setPageContent(viewParent, Page.ERROR);
            return;
        }
        if (!callFrom) {
            isMore = true;
            MyUtils.showDialog(progressDialog);
            requestedPage = 1;
        }
        postParam.put("page", String.valueOf(requestedPage));
        HashMap<String, String> headerParam = new HashMap<>();
        headerParam.put("Access-Control-Allow-Headers", new User(getContext()).getUserAccessKey());

        // Copied to a local so the callback can capture it, because requestedPage is reassigned
        // above and so is not effectively final.
        int currrentPageNo = requestedPage;
        Api.getService().dmtReport(headerParam, postParam)
                .enqueue(new Callback<DmtReportModel>() {
                    @Override
                    public void onResponse(Call<DmtReportModel> call, Response<DmtReportModel> response) {
                        // The user may have left the screen meanwhile: nothing to show then.
                        if (!isAdded()) return;
                        MyUtils.exitDialog(progressDialog);
                        // A non-2xx reply or an empty body only shows a toast, and the page state
                        // is left as it was.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processLedgerRepoertList(response,callFrom, currrentPageNo);
                            } else {
                                showInvalid();
                            }
                        } else {
                            showInvalid();
                        }
                    }

                    @Override
                    public void onFailure(Call<DmtReportModel> call, Throwable t) {
                        // On a network failure the error page is shown and both toasts appear.
                        if (!isAdded()) return;
                        Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                        MyUtils.exitDialog(progressDialog);
                        Page.setPageContent(viewParent, Page.ERROR);

                        showInvalid();
                    }
                });

    }

    /**
     * Only warns the user; it changes neither the page state nor isMore.
     */
    void showInvalid() {
        Toast.makeText(getContext(), "Invalid Server Response....", Toast.LENGTH_SHORT).show();
        return;
    }

    /**
     * The response body must be non-null. Success is the literal string "true" in the status
     * field, and anything else shows the empty page.
     */
    void processLedgerRepoertList(Response<DmtReportModel> response, boolean callFrom, int requestedPage) {
        if (response.body().getStatus().equals("true")) {
            // An empty or missing page stops further paging; after page 1 the list stays as it is.
            if (response.body().getAllRecords() == null || response.body().getAllRecords().size() <= 0) {
                isMore = false;
                if (callFrom) {
                    // A load-more call still passes an empty list to the adapter. A fresh load
                    // with nothing to show switches to the empty page instead.
                    dmtReportAdapter.insertData(new ArrayList<>());
                } else {
                    Page.setPageContent(viewParent, Page.EMPTY);
                }
                return;
            }
            Page.setPageContent(viewParent, Page.CONTENT);
            int dataReceivedNos = response.body().getAllRecords().size();
            // On the first page per_page_item_counts is still 0, so only the page count can stop
            // paging, for example when the server reports 1 page. Later, with 10 per page, a page
            // of 4 records ends paging, and so does reaching page 3 of 3 even if it is full.
            if (dataReceivedNos < per_page_item_counts || requestedPage >= response.body().getPages()) {
                isMore = false;
                Toast.makeText(getContext(), "finish", Toast.LENGTH_SHORT).show();
            }
            // Load-more pages are appended to the existing adapter.
            if (callFrom) {
                dmtReportAdapter.insertData(response.body().getAllRecords());
                dmtReportAdapter.notifyDataSetChanged();

            } else {
                Log.e("page ", dataReceivedNos + " " + requestedPage);
                // A fresh load always requests page 1, so this branch runs whenever an adapter
                // already exists. It swaps the list in place and keeps the listeners and the
                // learned page size.
                if (dmtReportAdapter != null && requestedPage == 1) {
                    dmtReportAdapter.replaceList(response.body().getAllRecords());
                    dmtReportAdapter.notifyDataSetChanged();
                } else {
                    // The first load with no adapter yet records the page size, builds the adapter
                    // and attaches it to the list.
                    Log.e("page ", "beepboop");
                    per_page_item_counts = response.body().getAllRecords().size();
                    dmtReportAdapter = new DMTReportAdapter(getContext(), dataReceivedNos, response.body().getAllRecords());
                    recyclerView.setAdapter(dmtReportAdapter);
                    // The adapter supplies the page number that loadNextData passes on to
                    // loadList.
                    dmtReportAdapter.setOnLoadMoreListener(this::loadNextData);
                    dmtReportAdapter.setOnItemClickListener(this::onItemClick);
                }
            }
        } else {
            Page.setPageContent(viewParent, Page.EMPTY);
        }
    }

    /**
     * Does nothing once isMore is false. Otherwise the loading state and the request are posted so
     * they run after the current list callback returns.
     */
    private void loadNextData(int currentpage) {
        Log.e("Load More", "" + isMore);
        if (isMore) {
            recyclerView.post(() -> {
                dmtReportAdapter.setLoading();
                loadList(true, currentpage);
            });
        }
    }

    /**
     * Builds a new cancelable dialog on each tap and fills every field from the tapped record.
     */
    public void onItemClick(View v, DmtReportModel.AllRecord allRecord, int flag) {
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_full_dmt_details);

        TextView txtAgentId = dialog.findViewById(R.id.txtAgentId);
        TextView txtTxnId = dialog.findViewById(R.id.txtTxnId);
        TextView txtUserId = dialog.findViewById(R.id.txtUserId);
        TextView txtOperator = dialog.findViewById(R.id.txtOperator);
        TextView txtUsername = dialog.findViewById(R.id.txtUsername);
        TextView txtMobile = dialog.findViewById(R.id.txtMobile);
        TextView txtAmount = dialog.findViewById(R.id.txtAmount);
        TextView txtCommission = dialog.findViewById(R.id.txtCommission);
        TextView txtStatus = dialog.findViewById(R.id.txtStatus);
        TextView txtPayStatus = dialog.findViewById(R.id.txtPayStatus);
        TextView txtApi = dialog.findViewById(R.id.txtApi);
        TextView txtBankName = dialog.findViewById(R.id.txtBankName);
        TextView txtDate = dialog.findViewById(R.id.txtDate);
        TextView txtBankAccount = dialog.findViewById(R.id.txtBankAccount);
        TextView txtIfscCode = dialog.findViewById(R.id.txtIfscCode);
        TextView txtGstCharge = dialog.findViewById(R.id.txtGSTStatus);
        TextView gstCharge = dialog.findViewById(R.id.txtGSTCharge);
        TextView deductAmount = dialog.findViewById(R.id.txtDeductAmount);
        TextView txtUtr = dialog.findViewById(R.id.txtUtr);

        txtAgentId.setText(allRecord.getAgentId());
        txtTxnId.setText(allRecord.getTxnId());
        txtUserId.setText(allRecord.getUserId());
        txtOperator.setText(allRecord.getOperator());
        txtUsername.setText(allRecord.getName());
        txtMobile.setText(allRecord.getMobile());
        txtBankName.setText(allRecord.getBankName());
        txtBankAccount.setText(allRecord.getBankAccount());
        txtIfscCode.setText(allRecord.getIfscCode());
        txtGstCharge.setText(allRecord.getGstChargeStatus());
        gstCharge.setText(allRecord.getGstCharge());
        deductAmount.setText(allRecord.getDeductAmount());
        txtAmount.setText(allRecord.getAmount());
        txtCommission.setText(allRecord.getCommission());
        txtStatus.setText(allRecord.getStatus());
        txtPayStatus.setText(allRecord.getPayStatus());
        txtApi.setText(allRecord.getApi());
        txtDate.setText(allRecord.getCreateDate());

        // The UTR is set only when present, so otherwise the layout's own text stays.
        if (allRecord.getUtr() != null){
            txtUtr.setText(allRecord.getUtr());
        }

        Button dailogBtn = dialog.findViewById(R.id.btn_dialog);
        // Both the button and the back view close the dialog.
        dailogBtn.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.ly_back).setOnClickListener(v2 -> {
            dialog.dismiss();
        });
        dialog.show();
    }

}
