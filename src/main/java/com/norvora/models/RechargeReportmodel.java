package com.norvora.models;

/**
 * Recharge report page; its rows are bill-pay report rows.
 */
public class RechargeReportmodel extends BBpsReportModel {
}
