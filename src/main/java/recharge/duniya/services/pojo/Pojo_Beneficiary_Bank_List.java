package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to DMRBankList: the banks a beneficiary can be added at.
 */
public class Pojo_Beneficiary_Bank_List {

    private String ERROR;
    private String MESSAGE;
    private List<BANKLISTBean> BANKLIST;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<BANKLISTBean> getBANKLIST() {
        return BANKLIST;
    }

    /**
     * One bank; its IFSCCode is sent as the new beneficiary's IFSC.
     */
    public static class BANKLISTBean {

        private String Bank_Name;
        private String IFSCCode;

        public String getBank_Name() {
            return Bank_Name;
        }

        public String getIFSCCode() {
            return IFSCCode;
        }
    }
}
