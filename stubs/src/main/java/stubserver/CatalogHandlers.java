// Part of the stub server, a stand-in for the app's server: the lists the app asks for without an
// access key: operators, banks, plans and offers.
package stubserver;

import stubserver.Request.Refusal;

import java.util.ArrayList;
import java.util.List;

class CatalogHandlers {

    private final StubState state;

    CatalogHandlers(StubState state) {
        this.state = state;
    }

    /** GET recharge_operator_pre */
    Object prepaidOperators(Request request) {
        List<Object> list = new ArrayList<>();
        for (String operator : state.prepaidOperators) {
            list.add(Json.object("operator", operator));
        }
        return list;
    }

    /** GET bbps_operator?id=CATEGORY */
    Object bbpsOperators(Request request) {
        List<Object> list = new ArrayList<>();
        for (StubState.BbpsOperator operator : state.bbpsCategory(request.field("id"))) {
            list.add(Json.object("operator_name", operator.name, "operator_code", operator.code));
        }
        return list;
    }

    /** GET bbps_operator_new?id=CATEGORY */
    Object bbpsOperatorsNew(Request request) {
        List<Object> list = new ArrayList<>();
        for (StubState.BbpsOperator operator : state.bbpsCategory(request.field("id"))) {
            list.add(Json.object("name", operator.name, "operator_id", operator.code));
        }
        return list;
    }

    /** GET app/banklist */
    Object bankList(Request request) {
        List<Object> list = new ArrayList<>();
        for (StubState.Bank bank : state.banks) {
            list.add(Json.object("bank_name", bank.bankName, "image", bank.image, "ifsc_code", bank.ifscCode));
        }
        return Json.object("status", "true", "data", list);
    }

    /** mplan: plans of an operator in a circle, by category. */
    Object plans(Request request) {
        request.require("operator", "circle");
        for (StubState.Plan plan : state.plans) {
            if (plan.operator.equalsIgnoreCase(request.field("operator")) && plan.circle.equalsIgnoreCase(request.field("circle"))) {
                return Json.object("status", "true", "data", Json.object("records", plan.records));
            }
        }
        throw new Refusal("No plans for " + request.field("operator") + " in " + request.field("circle") + ".");
    }

    /** myplan: offers of an operator for a mobile number. */
    Object offers(Request request) {
        request.require("operator", "mobile");
        for (StubState.Offer offer : state.offers) {
            if (offer.operator.equalsIgnoreCase(request.field("operator")) && offer.mobile.equals(request.field("mobile"))) {
                return Json.object("status", "true", "data", Json.object("records", offer.records));
            }
        }
        throw new Refusal("No offers for " + request.field("mobile") + " on " + request.field("operator") + ".");
    }
}
