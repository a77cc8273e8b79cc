/*
 * Only the reply's ERROR and MESSAGE strings are kept; no beneficiary data is mapped here.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to DeleteBeneficary.
 */
public class DeletBenficiaryPojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
