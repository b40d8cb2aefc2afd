/*
 * One past payment, as Gson maps it from the JSON list that ApiService.getTransactions returns.
 * Every value stays a string as sent, amounts and dates included.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PaymentRecord {

    @SerializedName("payment_id")
    public String paymentId;

    @SerializedName("package_amount")
    public String packageAmount;

    @SerializedName("payment_date")
    public String paymentDate;

    @SerializedName("package_duration")
    public String packageDuration;

    /**
     * Takes the duration before the date, unlike the field order, so mind the argument order.
     */
    public PaymentRecord(
            String paymentId,
            String packageAmount,
            String packageDuration,
            String paymentDate) {
        this.paymentId = paymentId;
        this.packageAmount = packageAmount;
        this.packageDuration = packageDuration;
        this.paymentDate = paymentDate;
    }
}
