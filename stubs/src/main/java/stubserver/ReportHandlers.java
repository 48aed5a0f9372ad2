// Part of the stub server, a stand-in for the app's server: the reports (paged from the records),
// the ledger (every wallet movement), the commission tables (the slabs) and the earnings
// (commissions of the records by the slabs).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class ReportHandlers {

    static final int PAGE_SIZE = 10;

    private final StubState state;

    ReportHandlers(StubState state) {
        this.state = state;
    }

    /** app/retailer/recharge, bbps, aeps and app/getfundrequest: rows of the ledger model's keys. */
    Object statusReport(Request request, String service) {
        return page(request, state.records(request.user, service), transaction -> ledgerRow(transaction,
                transaction.operator, transaction.status));
    }

    /** app/retailer/dmt, expressdmtreport, payout and cashdepositreport: rows of the DMT report model's keys. */
    Object transferReport(Request request, String service) {
        return page(request, state.records(request.user, service), this::transferRow);
    }

    /** app/retailer/ledger: every record that moved the wallet, newest first. */
    Object ledger(Request request) {
        List<StubState.Transaction> moves = new ArrayList<>();
        for (StubState.Transaction transaction : state.records(request.user, null)) {
            if (transaction.walletChange().signum() != 0) {
                moves.add(transaction);
            }
        }
        return page(request, moves, transaction -> ledgerRow(transaction,
                StubState.Transaction.LABELS.get(transaction.service) + " - " + transaction.operator, movement(transaction)));
    }

    /** app/getusercommission: the commission slabs, one table per service. */
    Object commissions(Request request) {
        return Json.object("status", "true", "data", Json.object(
                "remit_rechage_data", state.slabs.get("recharge"),
                "remit_bbps_data", state.slabs.get("bbps"),
                "remit_express_data", state.slabs.get("express"),
                "remit_dmt_data", state.slabs.get("dmt"),
                "remit_payout_data", state.slabs.get("payout"),
                "remit_aeps_data", state.slabs.get("aeps")));
    }

    /** app/earnusercommission: fund requests and commissions, in total and today, per service. */
    Object earnings(Request request) {
        BigDecimal[] fund = {BigDecimal.ZERO.setScale(2), BigDecimal.ZERO.setScale(2)};
        Map<String, BigDecimal[]> commissions = new LinkedHashMap<>();
        for (String key : List.of("commission", "recharge_commission", "bbps_commission", "expdmt_commission",
                "payout_commission", "dmt_commission", "aeps_commission")) {
            commissions.put(key, new BigDecimal[]{BigDecimal.ZERO.setScale(2), BigDecimal.ZERO.setScale(2)});
        }
        Map<String, String> keys = Map.of("recharge", "recharge_commission", "bbps", "bbps_commission",
                "expressdmt", "expdmt_commission", "payout", "payout_commission", "dmt", "dmt_commission",
                "aeps", "aeps_commission");
        for (StubState.Transaction transaction : state.records(request.user, null)) {
            if (transaction.service.equals("fundrequest") && transaction.succeeded()) {
                add(fund, transaction.amount, transaction);
            }
            BigDecimal commission = state.commission(transaction);
            add(commissions.get("commission"), commission, transaction);
            if (keys.containsKey(transaction.service)) {
                add(commissions.get(keys.get(transaction.service)), commission, transaction);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_fund_req_amount", fund[0].toPlainString());
        data.put("today_fund_req_amount", fund[1].toPlainString());
        commissions.forEach((key, sums) -> {
            data.put("total_" + key + "_amount", sums[0].toPlainString());
            data.put("today_" + key + "_amount", sums[1].toPlainString());
        });
        return Json.object("status", "true", "data", data);
    }

    private static void add(BigDecimal[] sums, BigDecimal amount, StubState.Transaction transaction) {
        sums[0] = sums[0].add(amount);
        if (StubState.isToday(transaction)) {
            sums[1] = sums[1].add(amount);
        }
    }

    /** One page (page field, from 1) of the rows: {status, pages, all_records}. */
    private static Map<String, Object> page(Request request, List<StubState.Transaction> records,
                                            Function<StubState.Transaction, Object> row) {
        int pages = (records.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = (request.page() - 1) * PAGE_SIZE;
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < Math.min(records.size(), from + PAGE_SIZE); i++) {
            rows.add(row.apply(records.get(i)));
        }
        return Json.object("status", "true", "pages", pages, "all_records", rows);
    }

    private static Object ledgerRow(StubState.Transaction transaction, String operator, String payStatus) {
        return Json.object("amount", transaction.amount.toPlainString(),
                "open_balance", transaction.openBalance.toPlainString(),
                "close_balance", transaction.closeBalance.toPlainString(),
                "create_date", transaction.createDate,
                "pay_status", payStatus,
                "operator", operator);
    }

    private Object transferRow(StubState.Transaction transaction) {
        StubState.User user = state.users.stream().filter(each -> each.username.equals(transaction.username))
                .findFirst().orElseThrow();
        return Json.object("agent_id", transaction.id,
                "txn_id", transaction.id,
                "user_id", user.id,
                "operator", transaction.operator,
                "name", transaction.name,
                "mobile", transaction.mobile,
                "bank_name", transaction.bankName,
                "bank_account", transaction.bankAccount,
                "ifsc_code", transaction.ifscCode,
                "gst_charge_status", "No",
                "gst_charge", "0.00",
                "deduct_amount", transaction.walletChange().negate().max(BigDecimal.ZERO).setScale(2).toPlainString(),
                "amount", transaction.amount.toPlainString(),
                "commission", state.commission(transaction).toPlainString(),
                "status", transaction.status,
                "pay_status", movement(transaction),
                "api", StubState.Transaction.LABELS.get(transaction.service),
                "create_date", transaction.createDate,
                "utr", transaction.succeeded() ? "UTR" + transaction.id.substring(2) : null);
    }

    /** What a record did to the wallet, in words. */
    private static String movement(StubState.Transaction transaction) {
        int sign = transaction.walletChange().signum();
        return sign > 0 ? "Credit" : sign < 0 ? "Debit" : "Not charged";
    }
}
