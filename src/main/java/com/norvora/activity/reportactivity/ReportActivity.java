package com.norvora.activity.reportactivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvora.R;
import com.norvora.otherutils.TransitionActivity;

/**
 * A report screen: the paged list of one report under a back bar with its title. A subclass
 * gives its title, its request and reading of a reply (as ReportPaging.Source) and its rows.
 *
 * @param <M> the report's reply model
 * @param <T> its row model
 */
public abstract class ReportActivity<M, T> extends AppCompatActivity implements ReportPaging.Source<M, T> {

    /** The string resource of the bar's title. */
    protected abstract int reportTitle();

    /** The rows, with their adapter, that show this report. */
    protected abstract ReportPaging.Rows<T> newRows();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        TextView txtReportTitle = findViewById(R.id.txtReportTitle);
        txtReportTitle.setText(reportTitle());
        findViewById(R.id.back_press).setOnClickListener(view -> finish());

        new ReportPaging<>(this, findViewById(android.R.id.content), findViewById(R.id.recyclerReport), this, newRows())
                .loadFirstPage();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TransitionActivity.inAndOutBack(this);
    }
}
