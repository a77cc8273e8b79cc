package recharge.duniya.services.pojo;

/**
 * Reply to DebitList. No screen in the tree reads it yet, so it holds only the common ERROR/MESSAGE pair.
 */
public class DebitListPojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
