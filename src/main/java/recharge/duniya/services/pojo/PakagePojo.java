/*
 * Keeps only the ERROR and MESSAGE strings of the package-add call, read through their getters.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to AddPackage.
 */
public class PakagePojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
