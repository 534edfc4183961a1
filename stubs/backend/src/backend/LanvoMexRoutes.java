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
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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

    @Override
    public boolean serve(HttpExchange exchange, String rawPath, Map<String, String> query) throws IOException {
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
        json.addProperty("is_customer_support", "active".equals(transaction.status));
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
