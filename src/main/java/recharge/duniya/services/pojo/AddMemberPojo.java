/*
 * Carries only the ERROR and MESSAGE strings of the add-member reply, both read through getters.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to AddMember.
 */
public class AddMemberPojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
