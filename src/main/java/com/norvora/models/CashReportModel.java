package com.norvora.models;

/**
 * Cash deposit report page; its rows are DMT report rows.
 */
public class CashReportModel extends DmtReportModel {
}
