package recharge.duniya.services.pojo;

/**
 * Reply to CreditList. No screen in the tree reads it yet, so it holds only the common ERROR/MESSAGE pair.
 */
public class PojoCreditList {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
