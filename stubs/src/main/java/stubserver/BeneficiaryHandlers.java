// Part of the stub server, a stand-in for the app's server: DMT beneficiaries per remitter mobile,
// and bank account verification (a transaction id whose status names the holder).
package stubserver;

import stubserver.Request.Refusal;

import java.util.ArrayList;
import java.util.List;

class BeneficiaryHandlers {

    private final StubState state;

    BeneficiaryHandlers(StubState state) {
        this.state = state;
    }

    /** app/check_beneficary: the beneficiaries of a remitter mobile; "false" when it has none. */
    Object check(Request request) {
        request.require("mobile");
        List<Object> list = new ArrayList<>();
        for (StubState.Beneficiary beneficiary : state.beneficiaries(request.field("mobile"))) {
            list.add(beneficiary.data());
        }
        return Json.object("status", list.isEmpty() ? "false" : "true", "data", list);
    }

    /** app/addbeneficiary: adds an account to a remitter mobile; verified when the account already was. */
    Object add(Request request) {
        request.require("name", "sender_name", "account_no", "ifsc_code", "From_Bank", "mobile");
        String accountNo = request.field("account_no");
        for (StubState.Beneficiary beneficiary : state.beneficiaries(request.field("mobile"))) {
            if (beneficiary.accountNo.equals(accountNo)) {
                throw new Refusal("Account " + accountNo + " is already a beneficiary of " + request.field("mobile") + ".");
            }
        }
        StubState.Beneficiary beneficiary = new StubState.Beneficiary();
        beneficiary.mobile = request.field("mobile");
        beneficiary.name = request.field("name");
        beneficiary.senderName = request.field("sender_name");
        beneficiary.bankName = request.field("From_Bank");
        beneficiary.accountNo = accountNo;
        beneficiary.ifscCode = request.field("ifsc_code");
        beneficiary.status = verified(accountNo, beneficiary.ifscCode) ? "SUCCESS" : "UNVERIFIED";
        state.addBeneficiary(beneficiary);
        return Json.object("status", "true",
                "msg", "Beneficiary " + beneficiary.name + " added for " + beneficiary.mobile + ".");
    }

    /** app/delete-retailer-beneficiary: removes the beneficiary with this id and account number. */
    Object delete(Request request) {
        request.require("id", "account_no");
        boolean removed = state.beneficiaries.removeIf(beneficiary -> beneficiary.id.equals(request.field("id"))
                && beneficiary.accountNo.equals(request.field("account_no")));
        if (!removed) {
            throw new Refusal("No such beneficiary.");
        }
        return Json.object("status", "true");
    }

    /**
     * app/accountverify (no access key; the user comes from user_id): a verification transaction
     * id. A known account marks the beneficiaries with that account verified.
     */
    Object verify(Request request) {
        request.require("bank_name", "ifsc_code", "account_number", "user_id");
        StubState.User user = state.userByUserKey(request.decodedUserId());
        if (user == null) {
            throw new Refusal("Invalid user_id.");
        }
        StubState.Verification verification = state.addVerification(user, request.field("bank_name"),
                request.field("ifsc_code"), request.field("account_number"));
        StubState.Account account = state.account(verification.accountNo, verification.ifscCode);
        if (account != null) {
            for (StubState.Beneficiary beneficiary : state.beneficiaries) {
                if (state.account(beneficiary.accountNo, beneficiary.ifscCode) == account) {
                    beneficiary.status = "SUCCESS";
                }
            }
        }
        return Json.object("status", "true", "data", Json.object("txn_id", verification.id));
    }

    /** app/checkaccountstatus: the holder of the verified account, or why it was not found. */
    Object verificationStatus(Request request) {
        request.require("txn_id", "user_id");
        request.checkUserId();
        StubState.Verification verification = state.verifications.get(request.field("txn_id"));
        if (verification == null || !verification.username.equals(request.user.username)) {
            throw new Refusal("No verification " + request.field("txn_id") + " found.");
        }
        if (verification.holder == null) {
            throw new Refusal("Account " + verification.accountNo + " was not found at " + verification.bankName + ".");
        }
        return Json.object("status", "true",
                "data", Json.object("msg", "Account " + verification.accountNo + " verified, ", "name", verification.holder));
    }

    /** An account is verified once a verification found it, or a beneficiary with it is verified. */
    private boolean verified(String accountNo, String ifscCode) {
        StubState.Account account = state.account(accountNo, ifscCode);
        return account != null && (state.verifications.values().stream()
                .anyMatch(verification -> state.account(verification.accountNo, verification.ifscCode) == account)
                || state.beneficiaries.stream().anyMatch(beneficiary -> "SUCCESS".equals(beneficiary.status)
                && state.account(beneficiary.accountNo, beneficiary.ifscCode) == account));
    }
}
