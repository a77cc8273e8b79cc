package recharge.duniya.services.pojo;

/**
 * Reply to FeedBackDetail. No screen in the tree reads it yet, so it holds only the common ERROR/MESSAGE pair.
 */
public class FeedbackAddPojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
