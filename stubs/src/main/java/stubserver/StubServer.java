// The stub server: a small working stand-in for the app's server (which can't be had), on the
// JDK's HTTP server at 127.0.0.1. It serves the endpoints the app's jobs call, in the JSON keys of
// the app's models, from state kept in memory for one run and seeded from the JSON files of the
// data directory: system property stubserver.data, else stubs/data under the working directory.
// Run: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer (port 8080)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class StubServer {

    private final HttpServer server;
    private final StubState state;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(HttpServer server, StubState state) {
        this.server = server;
        this.state = state;
        AccountHandlers account = new AccountHandlers(state);
        CatalogHandlers catalog = new CatalogHandlers(state);
        PaymentHandlers payment = new PaymentHandlers(state);
        BeneficiaryHandlers beneficiary = new BeneficiaryHandlers(state);
        ReportHandlers report = new ReportHandlers(state);

        // Without an access key (the app sends none on these).
        route("loginUser", false, Shape.MSG, account::login);
        route("recharge_operator_pre", false, Shape.STATUS, catalog::prepaidOperators);
        route("bbps_operator", false, Shape.STATUS, catalog::bbpsOperators);
        route("bbps_operator_new", false, Shape.STATUS, catalog::bbpsOperatorsNew);
        route("app/banklist", false, Shape.STATUS, catalog::bankList);
        route("mplan", false, Shape.STATUS, catalog::plans);
        route("myplan", false, Shape.STATUS, catalog::offers);
        route("app/accountverify", false, Shape.STATUS, beneficiary::verify);

        // With the access key in the Access-Control-Allow-Headers header.
        route("viewProfile", true, Shape.MSG, account::profile);
        route("app/check_app_status", true, Shape.MSG, account::appStatus);
        route("app/get-retailer-slider", true, Shape.STATUS, account::slider);
        route("app/changepassword", true, Shape.MSG_LIST, account::changePassword);
        route("app/updateprofile", true, Shape.MSG_LIST, account::updateProfile);
        route("app/addsupoortquery", true, Shape.MSG, account::supportQuery);
        route("app/aeps", true, Shape.MSG, account::aeps);

        route("app/billfetch", true, Shape.BILL, payment::billFetch);
        route("app/bbpsRequest", true, Shape.STATUS, payment::billPayment);
        route("app/rechargeRequest", true, Shape.ERRORS, payment::recharge);
        route("dmtRequest", true, Shape.ERRORS, request -> payment.transfer(request, "dmt"));
        route("ExpressDmtRequest", true, Shape.ERRORS, request -> payment.transfer(request, "expressdmt"));
        route("cashDeposit", true, Shape.ERRORS, request -> payment.transfer(request, "cashdeposit"));
        route("app/checktxnstatus", true, Shape.DATA_MSG, payment::transactionStatus);

        route("app/check_beneficary", true, Shape.STATUS, beneficiary::check);
        route("app/addbeneficiary", true, Shape.MSG, beneficiary::add);
        route("app/delete-retailer-beneficiary", true, Shape.STATUS, beneficiary::delete);
        route("app/checkaccountstatus", true, Shape.DATA_MSG, beneficiary::verificationStatus);

        route("app/getusercommission", true, Shape.STATUS, report::commissions);
        route("app/earnusercommission", true, Shape.STATUS, report::earnings);
        route("app/retailer/ledger", true, Shape.REPORT, report::ledger);
        route("app/retailer/recharge", true, Shape.REPORT, request -> report.statusReport(request, "recharge"));
        route("app/retailer/bbps", true, Shape.REPORT, request -> report.statusReport(request, "bbps"));
        route("app/retailer/aeps", true, Shape.REPORT, request -> report.statusReport(request, "aeps"));
        route("app/getfundrequest", true, Shape.REPORT, request -> report.statusReport(request, "fundrequest"));
        route("app/retailer/dmt", true, Shape.REPORT, request -> report.transferReport(request, "dmt"));
        route("app/retailer/expressdmtreport", true, Shape.REPORT, request -> report.transferReport(request, "expressdmt"));
        route("app/retailer/payout", true, Shape.REPORT, request -> report.transferReport(request, "payout"));
        route("app/retailer/cashdepositreport", true, Shape.REPORT, request -> report.transferReport(request, "cashdeposit"));

        server.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one), with state fresh from the data files. */
    public static StubServer start(int port) throws IOException {
        StubState state = new StubState(Paths.get(System.getProperty("stubserver.data", "stubs/data")));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stubServer = new StubServer(server, state);
        server.start();
        return stubServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Read-only, for tests: the recorded transactions (seeded ones first, then this run's). */
    public List<StubState.Transaction> transactions() {
        return state.transactionsView();
    }

    /** Read-only, for tests: a user's wallet balance now, or null for an unknown user name. */
    public BigDecimal walletBalance(String username) {
        return state.walletBalance(username);
    }

    /** Starts the server at the port argument (default 8080) and keeps running. */
    public static void main(String[] args) throws Exception {
        StubServer stubServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(stubServer::stop));
        System.out.println("Stub server at " + stubServer.baseUrl());
        Thread.currentThread().join();
    }

    private void route(String path, boolean needsAccessKey, Shape shape, Handler handler) {
        routes.put(path, new Route(needsAccessKey, shape, handler));
    }

    /** The one dispatcher: finds the route, checks the access key, runs the handler, writes JSON. */
    private void dispatch(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.path);
            if (route == null) {
                code = 404;
                reply = Json.object("status", "false", "msg", "No endpoint " + request.path + ".");
            } else {
                synchronized (state) {
                    try {
                        if (route.needsAccessKey) {
                            request.user = state.userByAccessKey(request.accessKey);
                            if (request.user == null) {
                                throw new Request.Refusal(request.accessKey == null ? "The access key is missing."
                                        : "Invalid access key: please log in again.");
                            }
                        }
                        reply = route.handler.handle(request);
                    } catch (Request.Refusal refusal) {
                        reply = route.shape.reply.apply(refusal.messages);
                    }
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = Json.object("status", "false", "msg", "Stub server error: " + e);
        }
        byte[] body = StubState.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final boolean needsAccessKey;
        final Shape shape;
        final Handler handler;

        Route(boolean needsAccessKey, Shape shape, Handler handler) {
            this.needsAccessKey = needsAccessKey;
            this.shape = shape;
            this.handler = handler;
        }
    }

    /** Where a refusal's messages go in the reply, by the keys of the endpoint's model. */
    private enum Shape {
        MSG(messages -> Json.object("status", "false", "msg", String.join(" ", messages))),
        MSG_LIST(messages -> Json.object("status", "false", "msg", messages)),
        ERRORS(messages -> Json.object("status", "false", "error", messages)),
        DATA_MSG(messages -> Json.object("status", "false", "data", Json.object("msg", String.join(" ", messages)))),
        BILL(messages -> Json.object("billstatus", "false",
                "data", Json.object("data", Json.object("msg", String.join(" ", messages))))),
        REPORT(messages -> Json.object("status", "false", "pages", 0, "all_records", List.of())),
        STATUS(messages -> Json.object("status", "false"));

        final Function<List<String>, Object> reply;

        Shape(Function<List<String>, Object> reply) {
            this.reply = reply;
        }
    }
}
