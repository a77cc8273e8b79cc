// Stand-in for com.shreyaspatil.EasyUpiPayment.EasyUpiPayment (the EasyUpiPayment library), which
// no package registry serves, and for the UPI payment apps it hands over to, which are not here.
// startPayment() always answers unpaid: the listener gets a FAILURE transaction and
// onTransactionFailed(). Nothing in it reports success. A test that wants a paid outcome takes the
// listener from getLastPayment().getPaymentStatusListener() and calls it itself.
package com.shreyaspatil.EasyUpiPayment;

import android.app.Activity;

import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;

public class EasyUpiPayment {
    private static EasyUpiPayment lastPayment;

    private final String amount;
    private PaymentStatusListener paymentStatusListener;
    private PaymentApp defaultPaymentApp = PaymentApp.NONE;

    private EasyUpiPayment(String amount) {
        this.amount = amount;
        lastPayment = this;
    }

    // The payment most recently built, or null.
    public static EasyUpiPayment getLastPayment() {
        return lastPayment;
    }

    public PaymentStatusListener getPaymentStatusListener() {
        return paymentStatusListener;
    }

    public void setPaymentStatusListener(PaymentStatusListener paymentStatusListener) {
        this.paymentStatusListener = paymentStatusListener;
    }

    public void setDefaultPaymentApp(PaymentApp paymentApp) {
        defaultPaymentApp = paymentApp;
    }

    // True when a particular default app was asked for and is missing. No UPI app is installed
    // here, so only NONE (any app) passes.
    public boolean isDefaultAppExist() {
        return defaultPaymentApp != PaymentApp.NONE;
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
