package com.norvora.models;

/**
 * Payout report page; its rows (bank transfers) are DMT report rows.
 */
public class PayoutReportModel extends DmtReportModel {
}
