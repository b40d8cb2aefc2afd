// Stand-in for Razorpay's PaymentResultWithDataListener: the activity that opens checkout hears
// the result here.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
