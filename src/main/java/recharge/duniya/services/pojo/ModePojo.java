package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to Mode: the payment modes offered for a wallet request.
 */
public class ModePojo {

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
     * One payment mode, e.g. "UPI". PaymentRequest also builds these by hand for its spinner.
     */
    public static class BANKLISTBean {

        private String ID;
        private String TypeName;

        public BANKLISTBean(String ID, String typeName) {
            this.ID = ID;
            TypeName = typeName;
        }

        public String getID() {
            return ID;
        }

        public String getTypeName() {
            return TypeName;
        }
    }
}
