package com.norvora.lastest_app.fragment;

/**
 * Express DMT's beneficiary tab: the same list, verify, transfer and delete handling as the DMT
 * beneficiary tab, for the remitter mobile given in the "mobile" argument.
 */
public class ExpressDmtFragmentBeneficiary extends DmtFragmentBeneficiaryList {
}
