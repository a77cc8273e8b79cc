/*
 * Holds a commission listing: an error string, a status code and a message plus a list of
 * CommissionlistBean rows. Each row has a name, operator type, margin type, commission mode and
 * commission amount. Nothing is parsed or checked, the list may be null, and each value stays the
 * string it was set to.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class CommissionPojo {
    private String ERROR;
    private String STATUSCODE;
    private String MESSAGE;
    private List<CommissionlistBean> Commissionlist;

    public String getERROR() {
        return ERROR;
    }

    public void setERROR(String ERROR) {
        this.ERROR = ERROR;
    }

    public String getSTATUSCODE() {
        return STATUSCODE;
    }

    public void setSTATUSCODE(String STATUSCODE) {
        this.STATUSCODE = STATUSCODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public List<CommissionlistBean> getCommissionlist() {
        return Commissionlist;
    }

    public void setCommissionlist(List<CommissionlistBean> Commissionlist) {
        this.Commissionlist = Commissionlist;
    }

    /**
     * One commission row; margintype and CommissionMode are passed through unchanged for the
     * caller to interpret.
     */
    public static class CommissionlistBean {
        private String Name;
        private String OperatorType;
        private String margintype;
        private String CommissionMode;
        /**
         * Text, so computing with it means parsing first: "2.5" becomes 2.5, while a null or
         * non-numeric value makes the number parse throw.
         */
        private String CommAmt;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getOperatorType() {
            return OperatorType;
        }

        public void setOperatorType(String OperatorType) {
            this.OperatorType = OperatorType;
        }

        public String getMargintype() {
            return margintype;
        }

        public void setMargintype(String margintype) {
            this.margintype = margintype;
        }

        public String getCommissionMode() {
            return CommissionMode;
        }

        public void setCommissionMode(String CommissionMode) {
            this.CommissionMode = CommissionMode;
        }

        public String getCommAmt() {
            return CommAmt;
        }

        public void setCommAmt(String CommAmt) {
            this.CommAmt = CommAmt;
        }
    }
}
