/*
 * Holds the bank-update reply's error flag and message, read through getters only.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to UpdateBank.
 */
public class UpdateBankPojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
