package com.norvora.models;

/**
 * Fund request report page; its rows (wallet credits) are ledger report rows.
 */
public class FundReqReportModel extends LedgerReportModel {
}
