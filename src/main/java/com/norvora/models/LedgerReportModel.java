package com.norvora.models;

/**
 * Ledger and AEPS report page.
 */
public class LedgerReportModel extends ReportPage<LedgerReportModel.AllRecord> {

    /**
     * A report row. Inner class, as the adapter makes its loading row with
     * {@code model.new AllRecord()} and flags it with setProgress(true).
     */
    public class AllRecord extends ReportRecord {
    }
}
