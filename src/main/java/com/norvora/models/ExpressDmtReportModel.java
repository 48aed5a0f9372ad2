package com.norvora.models;

/**
 * Express DMT report page; its rows are DMT report rows.
 */
public class ExpressDmtReportModel extends DmtReportModel {
}
