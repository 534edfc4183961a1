/*
 * Part of the backend stand-in (see BackendServer): the safe-deal (escrow) transactions of part w107.
 * A plain payment service: it keeps the transactions of the data set's ads and their states in memory
 * while the server runs. The signed-in user is the data set's user 1 (see BackendServer.USER_DETAIL).
 * A payment is never made here on its own: a transaction stays unpaid until a test's own call marks
 * it paid (POST /escrow/stand-in/v1/transactions/{id}/paid).
 *
 *   GET  /escrow/private/v1/transactions?role=seller|buyer&status=active|completed|rejected
 *   GET  /escrow/private/v1/user/payout_status
 *   POST /escrow/private/v1/transaction/transaction/{id}/accept_deposit   (seller, paid deposit)
 *   POST /escrow/private/v1/transaction/transaction/{id}/reject_deposit   (seller)
 *   POST /escrow/private/v1/transaction/transaction_id/{id}/confirm_handover (seller, accepted deal)
 *   POST /escrow/stand-in/v1/transactions/{id}/paid                       (tests only)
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

    /** The signed-in user of the data set. */
    private static final int USER_ID = 1;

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

        Transaction(int id, int listId, int sellerId, String sellerName, int buyerId, String buyerName) {
            this.id = id;
            this.listId = listId;
            this.sellerId = sellerId;
            this.sellerName = sellerName;
            this.buyerId = buyerId;
            this.buyerName = buyerName;
        }
    }

    private static final Map<Integer, Transaction> TRANSACTIONS = new LinkedHashMap<>();

    static {
        add(new Transaction(9001, 5001, USER_ID, "Aina", 7002, "Aminah"));
        add(new Transaction(9002, 5006, 7001, "Lee Motors", USER_ID, "Aina"));
        add(new Transaction(9003, 5007, USER_ID, "Aina", 7001, "Lee Motors"));
    }

    private static void add(Transaction transaction) {
        TRANSACTIONS.put(transaction.id, transaction);
    }

    private static final Pattern ACTION = Pattern.compile(
            ".*/escrow/private/v1/transaction/transaction(?:_id)?/([^/]+)/(accept_deposit|reject_deposit|confirm_handover)");
    private static final Pattern PAID = Pattern.compile(".*/escrow/stand-in/v1/transactions/([^/]+)/paid");

    private static final Pattern COMPLAINT_FORM = Pattern.compile(".*/escrow/private/v1/structure/complaint/([^/]+)/new");
    private static final Pattern COMPLAINT = Pattern.compile(".*/pigeon/private/v1/form/complaint/transaction_id/([^/]+)");

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
        Matcher complaintForm = COMPLAINT_FORM.matcher(rawPath);
        Matcher complaint = COMPLAINT.matcher(rawPath);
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
                    complain(exchange, transaction, body);
                }
            }
            return true;
        }
        if (rawPath.endsWith("/escrow/private/v1/transactions")) {
            BackendServer.sendJson(exchange, 200, transactions(query.get("role"), query.get("status")));
            return true;
        }
        if (rawPath.endsWith("/escrow/private/v1/user/payout_status")) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("status", "due");
            attributes.addProperty("description", "Add your bank account to receive your payouts");
            BackendServer.sendJson(exchange, 200, data("payout_status", attributes));
            return true;
        }
        Matcher action = ACTION.matcher(rawPath);
        Matcher paid = PAID.matcher(rawPath);
        if (!action.matches() && !paid.matches()) {
            return false;
        }
        PartRoutes.body(exchange);
        if (!"POST".equals(exchange.getRequestMethod())) {
            BackendServer.sendJson(exchange, 405, BackendServer.error(405, "Only POST is served"));
            return true;
        }
        synchronized (TRANSACTIONS) {
            Transaction transaction = TRANSACTIONS.get(parseId(action.matches() ? action.group(1) : paid.group(1)));
            if (transaction == null) {
                BackendServer.sendJson(exchange, 404, BackendServer.error(404, "No such transaction"));
                return true;
            }
            String problem = paid.matches() ? pay(transaction) : act(transaction, action.group(2));
            if (problem != null) {
                BackendServer.sendJson(exchange, 400, BackendServer.error(400, problem));
            } else {
                BackendServer.sendJson(exchange, 200, data("transaction", attributes(transaction)));
            }
        }
        return true;
    }

    /**
     * Keeps the complaint's description on the deal (data.attributes.params of the GeneralData
     * body); an empty description is answered with a field error (422).
     */
    private static void complain(HttpExchange exchange, Transaction transaction, String body) throws IOException {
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
        if (transaction.sellerId != USER_ID && transaction.buyerId != USER_ID) {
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

    /** The complaint form: one required description field and a submit button to the deal's complaint URL. */
    private static JsonObject complaintForm(Transaction transaction) {
        JsonObject display = new JsonObject();
        display.addProperty("label", "What went wrong?");
        JsonObject fieldAttributes = new JsonObject();
        fieldAttributes.add("display", display);
        JsonObject button = new JsonObject();
        button.addProperty("action", "submit");
        button.addProperty("label", "Submit");
        button.addProperty("appearance", "primary");
        button.addProperty("error_msg", "Your complaint could not be sent");
        button.addProperty("url", "form/complaint/transaction_id/" + transaction.id);
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject buttonAttributes = new JsonObject();
        buttonAttributes.add("buttons", buttons);
        JsonObject templates = new JsonObject();
        templates.add("description", InsertAdRoutes.template("description", "textarea", fieldAttributes));
        templates.add("submit", InsertAdRoutes.template("submit", "button_container", buttonAttributes));
        JsonArray components = new JsonArray();
        components.add(InsertAdRoutes.component("description"));
        components.add(InsertAdRoutes.component("submit"));
        JsonObject subSection = new JsonObject();
        subSection.addProperty("id", "complaint_details");
        subSection.addProperty("title", "Transaction " + transaction.id + ": " + title(transaction));
        subSection.add("components", components);
        JsonArray subSections = new JsonArray();
        subSections.add(subSection);
        JsonObject section = new JsonObject();
        section.addProperty("id", "complaint");
        section.addProperty("label", "Complaint");
        section.add("sub_sections", subSections);
        JsonArray sections = new JsonArray();
        sections.add(section);
        return BackendServer.formResponse("complaint", "Contact customer support", sections, templates);
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Marks the buyer's payment made: the deposit then waits for the seller's answer. */
    private static String pay(Transaction transaction) {
        if (!"active".equals(transaction.status) || transaction.paid) {
            return "Nothing to pay for this transaction";
        }
        transaction.paid = true;
        transaction.step = "deposit_paid";
        return null;
    }

    /** A seller's answer to a deal; null when it is taken, else why not. */
    private static String act(Transaction transaction, String action) {
        if (transaction.sellerId != USER_ID) {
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

    /** LanvoMexTransaction: the signed-in user's deals in that role, with that status when given. */
    private static JsonObject transactions(String role, String status) {
        JsonArray data = new JsonArray();
        boolean buyingAction = false;
        boolean sellingAction = false;
        synchronized (TRANSACTIONS) {
            for (Transaction transaction : TRANSACTIONS.values()) {
                boolean selling = transaction.sellerId == USER_ID;
                boolean buying = transaction.buyerId == USER_ID;
                sellingAction |= selling && "deposit_paid".equals(transaction.step);
                buyingAction |= buying && "awaiting_payment".equals(transaction.step);
                boolean inRole = "buyer".equals(role) ? buying : selling;
                if (inRole && (status == null || status.isEmpty() || status.equals(transaction.status))) {
                    data.add(attributes(transaction));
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
    private static JsonObject attributes(Transaction transaction) {
        BackendData.Ad ad = null;
        for (BackendData.Ad each : BackendData.ADS) {
            if (each.listId() == transaction.listId) {
                ad = each;
            }
        }
        int price = ad == null ? 0 : ad.price();
        int fee = price * 3 / 100;
        JsonObject payment = new JsonObject();
        payment.addProperty("price", String.valueOf(price));
        payment.addProperty("price_label", "Price");
        payment.addProperty("operation_fee", String.valueOf(fee));
        payment.addProperty("operation_fee_label", "Buyer fee");
        payment.addProperty("total", String.valueOf(price + fee));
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
        String action = transaction.sellerId != USER_ID ? null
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
