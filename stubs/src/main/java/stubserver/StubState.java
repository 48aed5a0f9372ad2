// Part of the stub server, a stand-in for the app's server: its state, in memory for one run,
// seeded from the JSON files of the data directory (users, operators, banks and accounts, bills,
// plans and offers, commission slabs, slider images, beneficiaries, past records, status rule).
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubState {

    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final List<User> users;
    final List<String> prepaidOperators;
    final Map<String, List<BbpsOperator>> bbpsOperators;
    final Map<String, String> bbpsAliases;
    final List<Bank> banks;
    final List<Account> accounts;
    final List<Bill> bills;
    final List<Plan> plans;
    final List<Offer> offers;
    final Map<String, List<Slab>> slabs;
    final List<String> sliderImages;
    final List<Beneficiary> beneficiaries;
    final List<Transaction> transactions;
    final Map<String, Verification> verifications = new LinkedHashMap<>();
    final List<Map<String, String>> supportQueries = new ArrayList<>();
    private final List<BigDecimal> failedAmounts;
    private final List<BigDecimal> pendingAmounts;
    private int nextTransaction = 100001;
    private int nextBeneficiary = 1;
    private int nextVerification = 1;

    StubState(Path dataDirectory) throws IOException {
        JsonObject userFile = read(dataDirectory, "users.json");
        users = list(userFile, "users", new TypeToken<List<User>>() { }.getType());
        JsonObject operatorFile = read(dataDirectory, "operators.json");
        prepaidOperators = list(operatorFile, "prepaid", new TypeToken<List<String>>() { }.getType());
        bbpsOperators = GSON.fromJson(operatorFile.get("bbps"), new TypeToken<LinkedHashMap<String, List<BbpsOperator>>>() { }.getType());
        bbpsOperators.forEach((category, operators) -> operators.forEach(operator -> operator.category = category));
        bbpsAliases = GSON.fromJson(operatorFile.get("aliases"), new TypeToken<Map<String, String>>() { }.getType());
        JsonObject bankFile = read(dataDirectory, "banks.json");
        banks = list(bankFile, "banks", new TypeToken<List<Bank>>() { }.getType());
        accounts = list(bankFile, "accounts", new TypeToken<List<Account>>() { }.getType());
        bills = list(read(dataDirectory, "bills.json"), "bills", new TypeToken<List<Bill>>() { }.getType());
        JsonObject planFile = read(dataDirectory, "plans.json");
        plans = list(planFile, "plans", new TypeToken<List<Plan>>() { }.getType());
        offers = list(planFile, "offers", new TypeToken<List<Offer>>() { }.getType());
        JsonObject slabFile = read(dataDirectory, "commissions.json");
        slabFile.remove("_about");
        slabs = GSON.fromJson(slabFile, new TypeToken<LinkedHashMap<String, List<Slab>>>() { }.getType());
        sliderImages = list(read(dataDirectory, "slider.json"), "images", new TypeToken<List<String>>() { }.getType());
        JsonObject rules = read(dataDirectory, "rules.json");
        failedAmounts = list(rules, "failed_amounts", new TypeToken<List<BigDecimal>>() { }.getType());
        pendingAmounts = list(rules, "pending_amounts", new TypeToken<List<BigDecimal>>() { }.getType());
        beneficiaries = list(read(dataDirectory, "beneficiaries.json"), "beneficiaries", new TypeToken<List<Beneficiary>>() { }.getType());
        beneficiaries.forEach(beneficiary -> beneficiary.id = String.valueOf(nextBeneficiary++));
        transactions = list(read(dataDirectory, "transactions.json"), "transactions", new TypeToken<List<Transaction>>() { }.getType());
        seedBalances();
    }

    private static JsonObject read(Path directory, String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(directory.resolve(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static <T> List<T> list(JsonObject file, String key, Type type) {
        return GSON.fromJson(file.get(key), type);
    }

    /** Gives the seeded records their ids, and works their balances back from each user's wallet now. */
    private void seedBalances() {
        for (Transaction transaction : transactions) {
            transaction.id = newTransactionId();
        }
        for (User user : users) {
            BigDecimal running = user.walletBalance;
            for (int i = transactions.size() - 1; i >= 0; i--) {
                Transaction transaction = transactions.get(i);
                if (transaction.username.equals(user.username)) {
                    transaction.closeBalance = running;
                    running = running.subtract(transaction.walletChange());
                    transaction.openBalance = running;
                }
            }
        }
    }

    private String newTransactionId() {
        return "TX" + nextTransaction++;
    }

    User userByAccessKey(String accessKey) {
        return users.stream().filter(user -> user.accessKey.equals(accessKey)).findFirst().orElse(null);
    }

    User userByUserKey(String userKey) {
        return users.stream().filter(user -> user.userKey.equals(userKey)).findFirst().orElse(null);
    }

    User userByLogin(String username, String password) {
        return users.stream().filter(user -> user.username.equals(username) && user.password.equals(password))
                .findFirst().orElse(null);
    }

    /** The operators of a bbps category id, after its alias (WaterSupply = Water); empty when unknown. */
    List<BbpsOperator> bbpsCategory(String id) {
        List<BbpsOperator> operators = bbpsOperators.get(bbpsAliases.getOrDefault(id, String.valueOf(id)));
        return operators == null ? Collections.emptyList() : operators;
    }

    BbpsOperator bbpsOperator(String code) {
        return bbpsOperators.values().stream().flatMap(List::stream)
                .filter(operator -> operator.code.equals(code)).findFirst().orElse(null);
    }

    Bill bill(String operatorCode, String customerId) {
        return bills.stream().filter(bill -> bill.operator.equals(operatorCode) && bill.customerId.equals(customerId))
                .findFirst().orElse(null);
    }

    /** The account with this number at the bank of this IFSC (its first four letters). */
    Account account(String accountNo, String ifscCode) {
        return accounts.stream().filter(account -> account.accountNo.equals(accountNo)
                && ifscCode.length() >= 4 && account.ifscCode.regionMatches(true, 0, ifscCode, 0, 4))
                .findFirst().orElse(null);
    }

    List<Beneficiary> beneficiaries(String mobile) {
        List<Beneficiary> list = new ArrayList<>();
        for (Beneficiary beneficiary : beneficiaries) {
            if (beneficiary.mobile.equals(mobile)) {
                list.add(beneficiary);
            }
        }
        return list;
    }

    Beneficiary addBeneficiary(Beneficiary beneficiary) {
        beneficiary.id = String.valueOf(nextBeneficiary++);
        beneficiaries.add(beneficiary);
        return beneficiary;
    }

    Verification addVerification(User user, String bankName, String ifscCode, String accountNo) {
        Verification verification = new Verification();
        verification.id = "AV" + (100000 + nextVerification++);
        verification.username = user.username;
        verification.bankName = bankName;
        verification.ifscCode = ifscCode;
        verification.accountNo = accountNo;
        Account account = account(accountNo, ifscCode);
        verification.holder = account == null ? null : account.holder;
        verifications.put(verification.id, verification);
        return verification;
    }

    /**
     * The status rule (rules.json): an amount listed as failed fails, one listed as pending stays
     * pending, any other succeeds. A failed transfer (DMT, express DMT, cash deposit) is named
     * Rejected, the word the app's transfer screens know.
     */
    String statusFor(String service, BigDecimal amount) {
        if (failedAmounts.stream().anyMatch(failed -> failed.compareTo(amount) == 0)) {
            return Transaction.TRANSFERS.contains(service) ? "Rejected" : "Failed";
        }
        if (pendingAmounts.stream().anyMatch(pending -> pending.compareTo(amount) == 0)) {
            return "Pending";
        }
        return "Success";
    }

    /**
     * Records a new payment of the user: a new id, today's time, the status by the rule, and the
     * wallet moved by it, with the balances before and after. The caller has checked the wallet.
     */
    Transaction record(User user, Transaction transaction) {
        transaction.id = newTransactionId();
        transaction.username = user.username;
        transaction.createDate = LocalDateTime.now().format(DATE_TIME);
        transaction.status = statusFor(transaction.service, transaction.amount);
        transaction.openBalance = user.walletBalance;
        user.walletBalance = user.walletBalance.add(transaction.walletChange());
        transaction.closeBalance = user.walletBalance;
        transactions.add(transaction);
        return transaction;
    }

    Transaction transaction(User user, String id) {
        return transactions.stream().filter(transaction -> transaction.id.equals(id)
                && transaction.username.equals(user.username)).findFirst().orElse(null);
    }

    /** The user's records of one service (all services when null), newest first. */
    List<Transaction> records(User user, String service) {
        List<Transaction> list = new ArrayList<>();
        for (Transaction transaction : transactions) {
            if (transaction.username.equals(user.username) && (service == null || service.equals(transaction.service))) {
                list.add(0, transaction);
            }
        }
        return list;
    }

    /** The commission a record earns by the slabs; zero unless it succeeded. */
    BigDecimal commission(Transaction transaction) {
        if (!transaction.succeeded()) {
            return BigDecimal.ZERO.setScale(2);
        }
        List<Slab> rows = slabs.getOrDefault(Transaction.SLAB_KEYS.get(transaction.service), Collections.emptyList());
        for (Slab slab : rows) {
            boolean applies;
            if (slab.operator != null) {
                applies = slab.operator.equals(transaction.operator);
            } else if (slab.creatorType != null) {
                applies = slab.creatorType.equals(transaction.category);
            } else {
                applies = transaction.amount.compareTo(new BigDecimal(slab.amountLimit)) <= 0;
            }
            if (applies) {
                return slab.earning(transaction.amount);
            }
        }
        return BigDecimal.ZERO.setScale(2);
    }

    static boolean isToday(Transaction transaction) {
        return transaction.createDate.startsWith(LocalDate.now().toString());
    }

    // ---- read-only views for tests ----

    synchronized List<Transaction> transactionsView() {
        return Collections.unmodifiableList(new ArrayList<>(transactions));
    }

    synchronized BigDecimal walletBalance(String username) {
        return users.stream().filter(user -> user.username.equals(username))
                .map(user -> user.walletBalance).findFirst().orElse(null);
    }

    // ---- the kinds of things the state holds ----

    static class User {
        String username;
        String password;
        String accessKey;
        String userKey;
        String otpNum;
        String id;
        String name;
        String email;
        String mobile;
        String address;
        String state;
        String city;
        String pinCode;
        String profile;
        BigDecimal walletBalance;
        BigDecimal mainWallet;
        Aeps aeps;

        /** The user's data in the keys of the app's UserProfile.UserData. */
        Map<String, Object> data() {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("access_key", accessKey);
            data.put("user_key", userKey);
            data.put("otp_num", otpNum);
            data.put("name", name);
            data.put("username", username);
            data.put("email", email);
            data.put("mobile", mobile);
            data.put("address", address);
            data.put("state", state);
            data.put("city", city);
            data.put("pin_code", pinCode);
            data.put("profile", profile);
            data.put("wallet_balance", walletBalance.setScale(2).toPlainString());
            data.put("main_wallet", mainWallet.setScale(2).toPlainString());
            data.put("id", id);
            return data;
        }
    }

    static class Aeps {
        String developerkey;
        String initiatorId;
        String callBack;
        String userCode;
    }

    static class BbpsOperator {
        String name;
        String code;
        transient String category;
    }

    static class Bank {
        String bankName;
        String image;
        String ifscCode;
    }

    static class Account {
        String accountNo;
        String ifscCode;
        String holder;
    }

    static class Bill {
        String operator;
        String customerId;
        String billNumber;
        String billDate;
        String dueDate;
        String billAmount;
        String billCustomer;
    }

    static class Plan {
        String operator;
        String circle;
        JsonObject records;
    }

    static class Offer {
        String operator;
        String mobile;
        JsonArray records;
    }

    /** One row of a commission table; serialized as is for app/getusercommission. */
    static class Slab {
        String operator;
        String creatorType;
        String retailerCommission;
        String retailerCommissionCharge;
        String retailerCommissionType;
        String amountLimit;

        BigDecimal earning(BigDecimal amount) {
            BigDecimal rate = new BigDecimal(retailerCommission != null ? retailerCommission : retailerCommissionCharge);
            if ("percent".equalsIgnoreCase(retailerCommissionType)) {
                return amount.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            }
            return rate.setScale(2, RoundingMode.HALF_UP);
        }
    }

    static class Beneficiary {
        String id;
        String mobile;
        String name;
        String senderName;
        String bankName;
        String accountNo;
        String ifscCode;
        String status;

        Map<String, Object> data() {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", id);
            data.put("name", name);
            data.put("bank_name", bankName);
            data.put("account_no", accountNo);
            data.put("ifsc_code", ifscCode);
            data.put("mobile", mobile);
            data.put("status", status);
            return data;
        }
    }

    static class Verification {
        String id;
        String username;
        String bankName;
        String ifscCode;
        String accountNo;
        String holder;
    }

    /** One recorded payment, transfer, credit or fund request of a user. */
    public static class Transaction {
        static final List<String> TRANSFERS = List.of("dmt", "expressdmt", "cashdeposit");
        static final List<String> CREDITS = List.of("fundrequest", "aeps");
        static final Map<String, String> SLAB_KEYS = Map.of("recharge", "recharge", "bbps", "bbps",
                "expressdmt", "express", "dmt", "dmt", "payout", "payout", "aeps", "aeps");
        static final Map<String, String> LABELS = Map.of("recharge", "Recharge", "bbps", "Bill Payment",
                "dmt", "DMT", "expressdmt", "Express DMT", "cashdeposit", "Cash Deposit", "payout", "Payout",
                "aeps", "AEPS", "fundrequest", "Fund Request");

        String id;
        String username;
        String service;
        String operator;
        String category;
        BigDecimal amount;
        String status;
        BigDecimal openBalance;
        BigDecimal closeBalance;
        String createDate;
        String name;
        String mobile;
        String customerId;
        String buNo;
        String bankName;
        String bankAccount;
        String ifscCode;

        boolean succeeded() {
            return "Success".equals(status);
        }

        boolean credit() {
            return CREDITS.contains(service);
        }

        /** What the record did to the wallet: a credit only once it succeeded, a debit unless it failed. */
        BigDecimal walletChange() {
            boolean failed = "Failed".equals(status) || "Rejected".equals(status);
            if (credit()) {
                return succeeded() ? amount : BigDecimal.ZERO;
            }
            return failed ? BigDecimal.ZERO : amount.negate();
        }

        public String id() {
            return id;
        }

        public String username() {
            return username;
        }

        /** recharge, bbps, dmt, expressdmt, cashdeposit, payout, aeps or fundrequest. */
        public String service() {
            return service;
        }

        public String operator() {
            return operator;
        }

        public BigDecimal amount() {
            return amount;
        }

        public String status() {
            return status;
        }

        public BigDecimal openBalance() {
            return openBalance;
        }

        public BigDecimal closeBalance() {
            return closeBalance;
        }

        /** The BU number a bill payment sent, or null when it sent none. */
        public String buNo() {
            return buNo;
        }
    }
}
