// Part of the stub server, a stand-in for the app's server: bill fetch, and the payments that
// debit the wallet (recharge, bill payment, DMT, express DMT, cash deposit), and their status.
package stubserver;

import stubserver.Request.Refusal;

import java.math.BigDecimal;

class PaymentHandlers {

    private final StubState state;

    PaymentHandlers(StubState state) {
        this.state = state;
    }

    /** app/rechargeRequest: a prepaid recharge; agent_id is the transaction id. */
    Object recharge(Request request) {
        request.require("operator", "mobile", "amount", "user_id");
        request.checkUserId();
        if (!state.prepaidOperators.contains(request.field("operator"))) {
            throw new Refusal("Unknown operator: " + request.field("operator") + ".");
        }
        StubState.Transaction transaction = newTransaction(request, "recharge");
        transaction.operator = request.field("operator");
        transaction.mobile = request.field("mobile");
        state.record(request.user, transaction);
        return Json.object("status", "true",
                "data", Json.object("status", transaction.status, "agent_id", transaction.id));
    }

    /** app/bbpsRequest: a bill payment (postpaid, electricity, gas, water, insurance) by operator code. */
    Object billPayment(Request request) {
        request.require("operator", "customer_id", "amount");
        StubState.BbpsOperator operator = state.bbpsOperator(request.field("operator"));
        if (operator == null) {
            throw new Refusal("Unknown operator: " + request.field("operator") + ".");
        }
        StubState.Transaction transaction = newTransaction(request, "bbps");
        transaction.operator = operator.name;
        transaction.category = operator.category;
        transaction.customerId = request.field("customer_id");
        transaction.buNo = request.field("bu_no");
        state.record(request.user, transaction);
        return Json.object("status", "true", "data", Json.object("status", transaction.status));
    }

    /** app/billfetch: the bill due for a customer number at an operator. */
    Object billFetch(Request request) {
        request.require("customer_id", "operator", "user_id");
        request.checkUserId();
        StubState.BbpsOperator operator = state.bbpsOperator(request.field("operator"));
        if (operator == null) {
            throw new Refusal("Unknown operator: " + request.field("operator") + ".");
        }
        StubState.Bill bill = state.bill(operator.code, request.field("customer_id"));
        if (bill == null) {
            throw new Refusal("No bill is due for customer number " + request.field("customer_id") + " at " + operator.name + ".");
        }
        return Json.object("billstatus", "true", "data", Json.object("data", Json.object(
                "msg", "Bill fetched from " + operator.name + ".",
                "add_info", Json.object("bill_number", bill.billNumber, "bill_date", bill.billDate,
                        "due_date", bill.dueDate, "bill_amount", bill.billAmount, "bill_customer", bill.billCustomer))));
    }

    /** dmtRequest, ExpressDmtRequest and cashDeposit: a transfer to a bank account; operator = the mode. */
    Object transfer(Request request, String service) {
        request.require("bank_name", "ifsc_code", "account_number", "amount", "name", "mobile", "user_id");
        if (!service.equals("expressdmt")) {
            request.require("mode");
        }
        request.checkUserId();
        StubState.Transaction transaction = newTransaction(request, service);
        transaction.operator = service.equals("expressdmt") ? "IMPS" : request.field("mode");
        transaction.name = request.field("name");
        transaction.mobile = request.field("mobile");
        transaction.bankName = request.field("bank_name");
        transaction.bankAccount = request.field("account_number");
        transaction.ifscCode = request.field("ifsc_code");
        state.record(request.user, transaction);
        return Json.object("status", "true",
                "data", Json.object("status", transaction.status, "txn_id", transaction.id));
    }

    /** app/checktxnstatus: "true" when the user's transaction succeeded; msg tells what it was. */
    Object transactionStatus(Request request) {
        request.require("txn_id");
        StubState.Transaction transaction = state.transaction(request.user, request.field("txn_id"));
        if (transaction == null) {
            throw new Refusal("No transaction " + request.field("txn_id") + " found.");
        }
        String to = transaction.mobile != null ? transaction.mobile : transaction.customerId;
        if (transaction.bankAccount != null) {
            to = transaction.bankAccount + " (" + transaction.name + ")";
        }
        String msg = StubState.Transaction.LABELS.get(transaction.service) + " " + transaction.id + " of Rs "
                + transaction.amount.toPlainString() + " via " + transaction.operator
                + (to == null ? "" : " to " + to) + ": " + transaction.status;
        return Json.object("status", transaction.succeeded() ? "true" : "false", "data", Json.object("msg", msg));
    }

    /** A transaction of the service for the request's amount, which must be positive and within the wallet. */
    private static StubState.Transaction newTransaction(Request request, String service) {
        BigDecimal amount = request.amount();
        if (amount.compareTo(request.user.walletBalance) > 0) {
            throw new Refusal("Insufficient wallet balance: Rs " + request.user.walletBalance.toPlainString()
                    + " available, Rs " + amount.toPlainString() + " asked.");
        }
        StubState.Transaction transaction = new StubState.Transaction();
        transaction.service = service;
        transaction.amount = amount;
        return transaction;
    }
}
