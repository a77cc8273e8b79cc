package recharge.duniya.services.pojo;

/**
 * Reply to Operatorplan: the plans of one operator and circle, grouped by kind in RDATA.
 */
public class PojoBrowser {

    private String ERROR;
    private String MESSAGE;
    private RDATA RDATA;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public RDATA getRDATA() {
        return RDATA;
    }
}
