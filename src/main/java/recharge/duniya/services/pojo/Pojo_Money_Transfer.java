/*
 * Keeps just the ERROR and MESSAGE strings of the money-transfer reply; no transaction details are
 * mapped.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to Moneytrasfer.
 */
public class Pojo_Money_Transfer {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
