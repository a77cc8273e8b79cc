package recharge.duniya.services.pojo;

/**
 * Reply to AddnewBenficiary and ResendVarifyotp. STATUSCODE "1" is also read as success.
 */
public class Pojo_AddBeneficiary {

    private String ERROR;
    private String STATUSCODE;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getSTATUSCODE() {
        return STATUSCODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
