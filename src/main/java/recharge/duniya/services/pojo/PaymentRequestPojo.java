package recharge.duniya.services.pojo;

/**
 * Reply to WalletRequest. Camel-case keys Error/Message.
 */
public class PaymentRequestPojo {

    private String Error;
    private String Message;

    public String getError() {
        return Error;
    }

    public String getMessage() {
        return Message;
    }
}
