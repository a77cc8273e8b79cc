/*
 * Keeps just the ERROR and MESSAGE strings returned by the bank deletion call.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to deletebank.
 */
public class DeleteBank {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
