/*
 * Shows the report categories as a three-column grid and opens the matching report screen when a
 * tile is tapped. Labels and icons come from name_report and images_report, provided through the
 * Data interface this class implements. The adapter reports taps back through onItemClickReport
 * with the tile's position, so the switch cases must follow the order of those arrays.
 */
package com.norvora.lastest_app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.Data;
import com.norvora.R;
import com.norvora.activity.reportactivity.AePsReportActivity;
import com.norvora.activity.reportactivity.BBPSReportActivity;
import com.norvora.activity.reportactivity.CashDepositeReportActivity;
import com.norvora.activity.reportactivity.DMTReportActivity;
import com.norvora.activity.reportactivity.ExpressDmtReportActivity;
import com.norvora.activity.reportactivity.FundRequestreportActivity;
import com.norvora.activity.reportactivity.LedgerReportActivity;
import com.norvora.activity.reportactivity.PayOutReportActivity;
import com.norvora.activity.reportactivity.RechargeReportActivity;
import com.norvora.adapters.ReportAdapter;
import com.norvora.otherutils.TransitionActivity;

public class AllReportFragment extends Fragment implements Data, ReportAdapter.OnItemClickListenerReport {


    public AllReportFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_report, container, false);
        initView(rootView);
        return rootView;
    }

    void initView(View view){
        RecyclerView RecylerReport = view.findViewById(R.id.recycler_report);
        // With three columns, positions 0 to 2 form the first row, and positions 9 and 10 sit in
        // the fourth row.
        RecylerReport.setLayoutManager( new GridLayoutManager(getContext(), 3) );
        ReportAdapter adapter = new ReportAdapter(getContext(), name_report, images_report);
        RecylerReport.setAdapter(adapter);
        // The fragment registers itself so the adapter's taps arrive in onItemClickReport.
        adapter.setOnItemClickListener(this );

    }

    @Override
    public void onItemClickReport(View view, int pos) {
        // Stays null for positions 7 and 8 and for any position outside 0 to 10, so no activity is
        // started for those.
        Intent intent =null;
        switch (pos){
            case  0:
                intent = new Intent( getContext(), LedgerReportActivity.class);
                break;
            case  1:
                intent = new Intent( getContext(), RechargeReportActivity.class);
                break;
            case  2:
            intent = new Intent( getContext(), AePsReportActivity.class);
            break;
            case  3:
            intent = new Intent( getContext(), DMTReportActivity.class);
            break;
            case  4:
            intent = new Intent( getContext(), BBPSReportActivity.class);
            break;
            case  5:
                intent = new Intent( getContext(), ExpressDmtReportActivity.class);
                break;
            case  6:
                intent = new Intent( getContext(), PayOutReportActivity.class);
                break;
            case  7:
               // Positions 7 and 8 show only a message instead of opening a screen.
               showToast("On Process");
                break;
            case  8:
                showToast("On Process");
                break;
            case  9:
                intent = new Intent( getContext(), FundRequestreportActivity.class);
                break;
            case  10:
                intent = new Intent( getContext(), CashDepositeReportActivity.class);
                break;

        }if (intent!=null){
            // The activity is started before TransitionActivity.inAndOut, so the transition is
            // applied to the screen being opened.
            startActivity(intent);
            TransitionActivity.inAndOut(getContext());
        }
    }

 /**
  * Concatenating with "" turns a null argument into the text "null" rather than failing.
  */
 void showToast(String str){
        Toast.makeText(getContext(), ""+str, Toast.LENGTH_SHORT).show();
 }
}
