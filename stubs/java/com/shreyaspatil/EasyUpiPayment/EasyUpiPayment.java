// Stand-in for com.shreyaspatil.EasyUpiPayment.EasyUpiPayment (the EasyUpiPayment library), which
// no package registry serves, and for the UPI payment apps it hands over to, which are not here.
// startPayment() always answers unpaid: the listener gets a FAILURE transaction and
// onTransactionFailed(). Nothing in it reports success.
package com.shreyaspatil.EasyUpiPayment;

import android.app.Activity;

import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;

public class EasyUpiPayment {
    private final String amount;
    private PaymentStatusListener paymentStatusListener;

    private EasyUpiPayment(String amount) {
        this.amount = amount;
    }

    public void setPaymentStatusListener(PaymentStatusListener paymentStatusListener) {
        this.paymentStatusListener = paymentStatusListener;
    }

    public void setDefaultPaymentApp(PaymentApp paymentApp) {
    }

    // No UPI app is installed here, so no default app exists.
    public boolean isDefaultAppExist() {
        return false;
    }

    public void startPayment() {
        paymentStatusListener.onTransactionCompleted(
                new TransactionDetails(null, null, null, "FAILURE", null, amount));
        paymentStatusListener.onTransactionFailed();
    }

    public static class Builder {
        private String amount;

        public Builder with(Activity activity) {
            return this;
        }

        public Builder setPayeeVpa(String payeeVpa) {
            return this;
        }

        public Builder setPayeeName(String payeeName) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(amount);
        }
    }
}
