/*
 * Holds a wallet-ledger reply as an error flag, a message and a list of rows. Nothing in the class
 * assigns a field, so each getter returns only what was filled in from outside, and null
 * otherwise.
 */
package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to TransactionReport: one page of wallet ledger rows.
 */
public class TransectionPojo {

    private String ERROR;
    private String MESSAGE;
    /**
     * Null rather than an empty list when the reply carried no rows, since nothing here
     * initialises it.
     */
    private List<REPORTBean> REPORT;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<REPORTBean> getREPORT() {
        return REPORT;
    }

    /**
     * One ledger row. The balances and amounts are text.
     */
    public static class REPORTBean {

        /**
         * All seven fields are strings, so amounts must be parsed before any sum or comparison,
         * and Date is never parsed here.
         */
        private String ID;
        private String Type;
        private String OpeningBalance;
        private String ClosingBalance;
        private String Credit;
        private String Debit;
        private String Date;

        public String getID() {
            return ID;
        }

        public String getType() {
            return Type;
        }

        public String getOpeningBalance() {
            return OpeningBalance;
        }

        public String getClosingBalance() {
            return ClosingBalance;
        }

        public String getCredit() {
            return Credit;
        }

        public String getDebit() {
            return Debit;
        }

        public String getDate() {
            return Date;
        }
    }
}
