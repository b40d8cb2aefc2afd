// Stand-in for Razorpay's PaymentData: what checkout reports about a payment. No payment is made
// here, so there is nothing to report: every field is absent (null).
package com.razorpay;

public class PaymentData {
    /**
     * Every getter returns null in this stub; the real PaymentData carries the payment's values.
     */
    public String getOrderId() {
        return null;
    }

    public String getPaymentId() {
        return null;
    }

    public String getSignature() {
        return null;
    }

    public String getUserContact() {
        return null;
    }

    public String getUserEmail() {
        return null;
    }
}
