/*
 * Holds a bank list reply: error, status code and message strings, plus a list of bank entries.
 * Each entry is a nested BANKLISTBean with bank id, bank name, IFSC, branch, holder name, account
 * id and UPI. The outer object keeps the list reference it is given, and the getter returns that
 * same reference.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class BankDetalePojo {

    private String ERROR;
    private String STATUSCODE;
    private String MESSAGE;
    /**
     * Stays null until set, so a reply without a list gives callers null rather than an empty
     * list.
     */
    private List<BANKLISTBean> BANKLIST;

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

    public List<BANKLISTBean> getBANKLIST() {
        return BANKLIST;
    }

    public void setBANKLIST(List<BANKLISTBean> BANKLIST) {
        this.BANKLIST = BANKLIST;
    }

    public static class BANKLISTBean {

        /**
         * An int, so it reads 0 when never set instead of null.
         */
        private int Bankid;
        private String Bank_name;
        private String IFSC;
        private String Branch;
        private String HolderName;
        private String account_id;
        /**
         * Package-private unlike the fields around it, so code in the same package can reach it
         * without the accessors below.
         */
        String UPI;

        public String getUPI() {
            return UPI;
        }

        public void setUPI(String UPI) {
            this.UPI = UPI;
        }

        public int getBankid() {
            return Bankid;
        }

        public void setBankid(int Bankid) {
            this.Bankid = Bankid;
        }

        public String getBank_name() {
            return Bank_name;
        }

        public void setBank_name(String Bank_name) {
            this.Bank_name = Bank_name;
        }

        public String getIFSC() {
            return IFSC;
        }

        public void setIFSC(String IFSC) {
            this.IFSC = IFSC;
        }

        public String getHolderName() {
            return HolderName;
        }

        public void setHolderName(String HolderName) {
            this.HolderName = HolderName;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getBranch() {
            return Branch;
        }

        public void setBranch(String Branch) {
            this.Branch = Branch;
        }
    }
}
