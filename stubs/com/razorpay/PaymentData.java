// Stand-in for Razorpay's PaymentData: what checkout reports about a payment.
package com.razorpay;

public class PaymentData {
    String orderId, paymentId, signature, userContact, userEmail;

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
