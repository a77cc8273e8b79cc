package recharge.duniya.services.pojo;

/**
 * Reply to newWalletTopupdebit (wallet pull-out from a member).
 */
public class DebitPojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
