// Stand-in for com.shreyaspatil.EasyUpiPayment.model.PaymentApp (the EasyUpiPayment library), which
// no package registry serves. Only NONE (no particular UPI app) is used by the app.
package com.shreyaspatil.EasyUpiPayment.model;

public enum PaymentApp {
    NONE
}
