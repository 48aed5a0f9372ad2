package com.norvora.models;

/**
 * Bill-pay (BBPS) report page.
 */
public class BBpsReportModel extends ReportPage<BBpsReportModel.AllRecord> {

    /**
     * A report row. Inner class, as the adapter makes its loading row with
     * {@code model.new AllRecord()} and flags it with setProgress(true).
     */
    public class AllRecord extends ReportRecord {
    }
}
