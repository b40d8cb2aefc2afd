// Stand-in for the app's own backend (www.appmaker.example/api/...: membership, orders, payment
// verification, transactions). Billing answers unpaid: no one is active, there is no membership and
// no payment, and no payment verifies - unless a test marks a user paid or a payment verified.
// Fields are the form fields ApiService sends (username, token, amount, payment_id, ...); the
// token is not checked.
package standin;

import static standin.StandInServer.obj;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendStandIn {
    private record Payment(String id, String duration, String amount, String expiry, String date) {
    }

    private static final Map<String, List<Payment>> payments = new HashMap<>();
    private static final Set<String> verified = new HashSet<>();
    private static int count;

    /** Records a payment of the user (today), making them a member until expiry; gives its payment id. */
    public static synchronized String markPaid(String username, String duration, String amount, String expiry) {
        String id = "pay_" + ++count;
        payments.computeIfAbsent(username, name -> new ArrayList<>())
                .add(new Payment(id, duration, amount, expiry, LocalDate.now().toString()));
        return id;
    }

    /** Makes verification of this payment id answer success. */
    public static synchronized void markVerified(String paymentId) {
        verified.add(paymentId);
    }

    /** Forgets every payment and verification. */
    public static synchronized void clear() {
        payments.clear();
        verified.clear();
    }

    static synchronized StandInServer.Reply answer(String path, Map<String, String> form) {
        List<Payment> paid = payments.getOrDefault(form.getOrDefault("username", ""), List.of());
        Payment last = paid.isEmpty() ? null : paid.get(paid.size() - 1);
        switch (path) {
            case "/api/restore":
                return StandInServer.text(last != null ? "active" : "inactive");
            case "/api/membership":
                return StandInServer.json(last == null ? obj() : obj("package_duration", last.duration(),
                        "package_amount", last.amount(), "expiry_format", last.expiry()));
            case "/api/transactions":
                List<Object> list = new ArrayList<>();
                for (Payment payment : paid) {
                    list.add(obj("payment_id", payment.id(), "package_amount", payment.amount(),
                            "package_duration", payment.duration(), "payment_date", payment.date()));
                }
                return StandInServer.json(list);
            case "/api/order":
                return StandInServer.json(obj("id", "order_" + ++count, "amount", Integer.parseInt(form.get("amount"))));
            case "/api/verify":
                return StandInServer.text(verified.contains(form.get("payment_id")) ? "success" : "failed");
            default:
                return null;
        }
    }
}
