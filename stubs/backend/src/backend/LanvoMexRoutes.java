/*
 * Part of the backend stand-in (see BackendServer): the safe-deal (escrow) transactions.
 * A plain payment service: it keeps the transactions of the data set's ads and their states in memory
 * while the server runs. The caller is the person (BackendData.PEOPLE) named by the request's token; a
 * deal's seller is its ad's seller.
 * A payment is never made here: a transaction stays unpaid until a test marks it paid (pay, called
 * from the tests' code; no route does). LocalBackendTest puts the deals back (seed) before each test.
 *
 *   GET  /escrow/private/v1/transactions?role=seller|buyer&status=active|completed|rejected
 *   GET  /escrow/private/v1/user/payout_status
 *   POST /escrow/private/v1/transaction/transaction/{id}/accept_deposit   (seller, paid deposit)
 *   POST /escrow/private/v1/transaction/transaction/{id}/reject_deposit   (seller)
 *   POST /escrow/private/v1/transaction/transaction_id/{id}/confirm_handover (seller, accepted deal)
 *   GET  /escrow/private/v1/structure/complaint/{id}/new                  the complaint form of a deal
 *                                                                         (SolraNorViewResponse)
 *   POST /pigeon/private/v1/form/complaint/transaction_id/{id}            the complaint, kept on the deal
 *                                                                         (CustomerSupportSubmitResponse)
 * A deal's row carries the seller's next step as its button (RESPOND TO BUYER once paid, ITEM
 * DELIVERED once accepted) and, once a complaint is raised, the customer-support message.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LanvoMexRoutes implements PartRoutes {

    /** One deal: status is active, completed or rejected; step tells where an active deal stands. */
    private static final class Transaction {
        final int id;
        final int listId;
        final int sellerId;
        final String sellerName;
        final int buyerId;
        final String buyerName;
        boolean paid;
        String status = "active";
        String step = "awaiting_payment";
        /** The complaint raised with customer support, null while none. */
        String complaint;

        Transaction(int id, int listId, String buyerId) {
            this.id = id;
            this.listId = listId;
            this.sellerId = Integer.parseInt(ad(listId).sellerId());
            this.sellerName = name(String.valueOf(sellerId));
            this.buyerId = Integer.parseInt(buyerId);
            this.buyerName = name(buyerId);
        }
    }

    private static final Map<Integer, Transaction> TRANSACTIONS = new LinkedHashMap<>();

    static {
        seed();
    }

    /** The data set's deals, each unpaid and without a complaint. */
    static void seed() {
        synchronized (TRANSACTIONS) {
            TRANSACTIONS.clear();
            add(new Transaction(9001, 5001, "7002"));
            add(new Transaction(9002, 5006, "1"));
            add(new Transaction(9003, 5007, "7001"));
        }
    }

    private static BackendData.Ad ad(int listId) {
        for (BackendData.Ad each : BackendData.ADS) {
            if (each.listId() == listId) {
                return each;
            }
        }
        return null;
    }

    private static String name(String id) {
        BackendData.Person person = BackendData.person(id);
        return person.firstname() + " " + person.lastname();
    }

    /** The caller: the person named by the bearer token's uid, -1 when none. */
    private static int caller(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String uid = header == null || !header.startsWith("Bearer ") ? null : ChatRoutes.uid(header.substring(7).trim());
        return uid == null || BackendData.person(uid) == null ? -1 : Integer.parseInt(uid);
    }

    private static void add(Transaction transaction) {
        TRANSACTIONS.put(transaction.id, transaction);
    }

    private static final Pattern ACTION = Pattern.compile(
            ".*/escrow/private/v1/transaction/transaction(?:_id)?/([^/]+)/(accept_deposit|reject_deposit|confirm_handover)");

    private static final Pattern COMPLAINT_FORM = Pattern.compile(".*/escrow/private/v1/structure/complaint/([^/]+)/new");
    private static final Pattern COMPLAINT = Pattern.compile(".*/pigeon/private/v1/form/complaint/transaction_id/([^/]+)");

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        Matcher complaintForm = COMPLAINT_FORM.matcher(rawPath);
        Matcher complaint = COMPLAINT.matcher(rawPath);
        int caller = caller(exchange);
        if (complaintForm.matches() || complaint.matches()) {
            String body = PartRoutes.body(exchange);
            synchronized (TRANSACTIONS) {
                String id = complaintForm.matches() ? complaintForm.group(1) : complaint.group(1);
                Transaction transaction = TRANSACTIONS.get(parseId(id));
                if (transaction == null) {
                    BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such transaction"));
                } else if (complaintForm.matches()) {
                    BackendServer.sendJson(exchange, 200, complaintForm(transaction));
                } else {
                    complain(exchange, transaction, body, caller);
                }
            }
            return true;
        }
        if (rawPath.endsWith("/escrow/private/v1/transactions")) {
            BackendServer.sendJson(exchange, 200, transactions(query.get("role"), query.get("status"), caller));
            return true;
        }
        if (rawPath.endsWith("/escrow/private/v1/user/payout_status")) {
            BackendServer.sendJson(exchange, 200, data("payout_status", payout(caller)));
            return true;
        }
        Matcher action = ACTION.matcher(rawPath);
        if (!action.matches()) {
            return false;
        }
        PartRoutes.body(exchange);
        if (!"POST".equals(exchange.getRequestMethod())) {
            BackendServer.sendJson(exchange, 405, BackendServer.error(405, "Only POST is served"));
            return true;
        }
        synchronized (TRANSACTIONS) {
            Transaction transaction = TRANSACTIONS.get(parseId(action.group(1)));
            if (transaction == null) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such transaction"));
                return true;
            }
            String problem = act(transaction, action.group(2), caller);
            if (problem != null) {
                BackendServer.sendJson(exchange, 400, BackendServer.error(400, problem));
            } else {
                BackendServer.sendJson(exchange, 200, data("transaction", attributes(transaction, caller)));
            }
        }
        return true;
    }

    /**
     * Keeps the complaint's description on the deal (data.attributes.params of the GeneralData
     * body); an empty description is answered with a field error (422).
     */
    private static void complain(HttpExchange exchange, Transaction transaction, String body, int caller) throws IOException {
        String description = "";
        try {
            JsonObject params = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("attributes").getAsJsonObject("params");
            JsonElement value = params == null ? null : params.get("description");
            if (value != null && value.isJsonPrimitive()) {
                description = value.getAsString().trim();
            }
        } catch (RuntimeException e) {
            description = "";
        }
        if (description.isEmpty()) {
            JsonObject source = new JsonObject();
            source.addProperty("parameter", "description");
            source.addProperty("error_code", "ERROR_REQUIRED");
            JsonObject error = new JsonObject();
            error.addProperty("status", "422");
            error.add("source", source);
            error.addProperty("title", "This field is required");
            error.addProperty("detail", "description is required");
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject response = new JsonObject();
            response.add("errors", errors);
            BackendServer.sendJson(exchange, 422, response);
            return;
        }
        if (transaction.sellerId != caller && transaction.buyerId != caller) {
            BackendServer.sendJson(exchange, 403, BackendServer.error(403, "Not your transaction"));
            return;
        }
        transaction.complaint = description;
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", "received");
        attributes.addProperty("description", "Your complaint about transaction " + transaction.id
                + " was sent to customer support");
        JsonObject data = new JsonObject();
        data.addProperty("type", "complaint");
        data.add("attributes", attributes);
        JsonObject response = new JsonObject();
        response.add("data", data);
        BackendServer.sendJson(exchange, 200, response);
    }

    /** The complaint form: one compulsory description field and a submit button to the deal's complaint URL. */
    private static JsonObject complaintForm(Transaction transaction) {
        JsonObject display = new JsonObject();
        display.addProperty("label", "What went wrong?");
        JsonObject required = new JsonObject();
        required.addProperty("type", "compulsory");
        required.addProperty("value", true);
        required.addProperty("error_msg", "Tell us what went wrong");
        JsonArray validation = new JsonArray();
        validation.add(required);
        JsonObject fieldAttributes = new JsonObject();
        fieldAttributes.addProperty("behaviour", "active");
        fieldAttributes.add("display", display);
        fieldAttributes.add("validation", validation);
        JsonObject button = new JsonObject();
        button.addProperty("action", "submit");
        button.addProperty("label", "Submit");
        button.addProperty("appearance", "primary");
        button.addProperty("error_msg", "Your complaint could not be sent");
        button.addProperty("url", "form/complaint/transaction_id/" + transaction.id);
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject buttonAttributes = new JsonObject();
        buttonAttributes.addProperty("behaviour", "active");
        buttonAttributes.add("buttons", buttons);
        JsonObject templates = new JsonObject();
        templates.add("description", InsertAdRoutes.template("description", "textarea", fieldAttributes));
        templates.add("submit", InsertAdRoutes.template("submit", "button_container", buttonAttributes));
        JsonArray components = new JsonArray();
        components.add(InsertAdRoutes.component("description"));
        components.add(InsertAdRoutes.component("submit"));
        JsonArray sections = new JsonArray();
        sections.add(InsertAdRoutes.section("complaint", "Complaint", "Transaction " + transaction.id + ": " + title(transaction), components));
        return BackendServer.formResponse("complaint", "Contact customer support", sections, templates);
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Marks the buyer's payment of deal [id] made, as only a test does: the deposit then waits for the
     * seller's answer. Null when marked, else why not.
     */
    static String pay(int id) {
        synchronized (TRANSACTIONS) {
            Transaction transaction = TRANSACTIONS.get(id);
            if (transaction == null || !"active".equals(transaction.status) || transaction.paid) {
                return "Nothing to pay for this transaction";
            }
            transaction.paid = true;
            transaction.step = "deposit_paid";
            return null;
        }
    }

    /** A seller's answer to a deal; null when it is taken, else why not. */
    private static String act(Transaction transaction, String action, int caller) {
        if (transaction.sellerId != caller) {
            return "Only the seller can answer this deal";
        }
        if (!"active".equals(transaction.status)) {
            return "This deal is " + transaction.status;
        }
        switch (action) {
            case "accept_deposit":
                if (!transaction.paid) {
                    return "The buyer has not paid yet";
                }
                if (!"deposit_paid".equals(transaction.step)) {
                    return "The deposit was already accepted";
                }
                transaction.step = "deposit_accepted";
                return null;
            case "reject_deposit":
                transaction.status = "rejected";
                transaction.step = "seller_rejected";
                return null;
            default: // confirm_handover
                if (!"deposit_accepted".equals(transaction.step)) {
                    return "Accept the deposit before the handover";
                }
                transaction.status = "completed";
                transaction.step = "handed_over";
                return null;
        }
    }

    /**
     * The caller's payout: due while they have completed sales (the sum of their prices), else none.
     */
    private static JsonObject payout(int caller) {
        int due = 0;
        synchronized (TRANSACTIONS) {
            for (Transaction transaction : TRANSACTIONS.values()) {
                if (transaction.sellerId == caller && "completed".equals(transaction.status)) {
                    due += ad(transaction.listId).price();
                }
            }
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", due > 0 ? "due" : "none");
        attributes.addProperty("description", due > 0
                ? "RM " + due + " is due to you: add your bank account to receive it" : "No payout is due");
        return attributes;
    }

    /** LanvoMexTransaction: the caller's deals in that role, with that status when given. */
    private static JsonObject transactions(String role, String status, int caller) {
        JsonArray data = new JsonArray();
        boolean buyingAction = false;
        boolean sellingAction = false;
        synchronized (TRANSACTIONS) {
            for (Transaction transaction : TRANSACTIONS.values()) {
                boolean selling = transaction.sellerId == caller;
                boolean buying = transaction.buyerId == caller;
                sellingAction |= selling && "deposit_paid".equals(transaction.step);
                buyingAction |= buying && "awaiting_payment".equals(transaction.step);
                boolean inRole = "buyer".equals(role) ? buying : selling;
                if (inRole && (status == null || status.isEmpty() || status.equals(transaction.status))) {
                    data.add(attributes(transaction, caller));
                }
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("records", data.size());
        meta.addProperty("total", data.size());
        meta.addProperty("is_buying_action", buyingAction);
        meta.addProperty("is_selling_action", sellingAction);
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("meta", meta);
        return response;
    }

    /** LanvoMexTransactionData of a deal, its ad and price taken from the data set. */
    private static JsonObject attributes(Transaction transaction, int caller) {
        BackendData.Ad ad = ad(transaction.listId);
        int price = ad == null ? 0 : ad.price();
        int fee = price * 3 / 100;
        JsonObject payment = new JsonObject();
        payment.addProperty("price", money(price));
        payment.addProperty("price_label", "Price");
        payment.addProperty("operation_fee", money(fee));
        payment.addProperty("operation_fee_label", "Buyer fee");
        payment.addProperty("total", money(price + fee));
        payment.addProperty("total_label", "Total");
        payment.addProperty("payment_status", transaction.paid ? "paid" : "unpaid");
        JsonObject header = new JsonObject();
        header.addProperty("title", title(transaction));
        header.addProperty("sub_title", transaction.status);
        header.addProperty("font_color", "#333333");
        JsonObject json = new JsonObject();
        json.addProperty("transaction_id", transaction.id);
        json.addProperty("ad_id", transaction.listId + 100000);
        json.addProperty("trustap_transaction_id", transaction.id);
        json.addProperty("ad_subject", ad == null ? "" : ad.subject());
        json.add("payment", payment);
        json.add("header", header);
        json.addProperty("seller_id", transaction.sellerId);
        json.addProperty("seller_name", transaction.sellerName);
        json.addProperty("buyer_id", transaction.buyerId);
        json.addProperty("buyer_name", transaction.buyerName);
        json.addProperty("ad_status", "active");
        json.addProperty("transaction_status", transaction.step);
        // The seller's next step on the deal.
        String action = transaction.sellerId != caller ? null
                : "deposit_paid".equals(transaction.step) ? "RESPOND TO BUYER"
                : "deposit_accepted".equals(transaction.step) ? "ITEM DELIVERED" : null;
        if (action != null) {
            JsonObject button = new JsonObject();
            button.addProperty("label", action);
            json.add("button", button);
        }
        json.addProperty("is_customer_support", "active".equals(transaction.status));
        if (transaction.complaint != null) {
            json.addProperty("customer_support_message", "Complaint sent to customer support");
        }
        json.addProperty("status", transaction.status);
        json.addProperty("created_time", ad == null ? "" : ad.postedTs());
        json.addProperty("last_update", ad == null ? "" : ad.postedTs());
        return json;
    }

    /** An amount as the deal's screens show it: RM 21,500. */
    private static String money(int amount) {
        return String.format(java.util.Locale.US, "RM %,d", amount);
    }

    private static String title(Transaction transaction) {
        switch (transaction.step) {
            case "deposit_paid":
                return "Buyer has paid the deposit";
            case "deposit_accepted":
                return "Deal accepted: hand the item over";
            case "seller_rejected":
                return "Deal rejected";
            case "handed_over":
                return "Deal completed";
            default:
                return "Waiting for the buyer's payment";
        }
    }

    private static JsonObject data(String type, JsonObject attributes) {
        JsonObject display = new JsonObject();
        display.addProperty("type", type);
        display.add("attributes", attributes);
        JsonObject response = new JsonObject();
        response.add("data", display);
        return response;
    }
}
