/*
 * The recharge and bill-payment calls both read into this one ERROR/MESSAGE pair, so they share a
 * single outcome shape.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to /Recharge/RechargeCall1 and /Recharge/billpayment.
 */
public class RechargPojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
