/*
 * Holds a listing response made of a status code, a message and error text, plus a list of detail
 * rows. Each row carries ids, a transaction type, an amount and amount type, a status, a name, a
 * cheque number and an added date, all as strings. No annotations are used, so a reflection-based
 * mapper would match JSON keys to these exact field names, case included.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class UserpaymentrequestPojo {

    private String ERROR;
    private String STATUSCODE;
    private String MESSAGE;
    /**
     * With no annotation, a mapper looks for the key Details with a capital D; the field stays
     * null when that key is absent.
     */
    private List<DetailsBean> Details;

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

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    /**
     * Static nested so rows can exist without an outer UserpaymentrequestPojo, as list elements
     * built by reflection require.
     */
    public static class DetailsBean {

        /**
         * Ids are Strings, so comparing two rows needs equals rather than ==, and numeric order
         * needs parsing first: as text, "10" sorts before "9".
         */
        private String Id;
        private String Userid;
        private String TxnType;
        /**
         * The amount is text, so summing rows means parsing each value. For example,
         * Double.parseDouble on "150.50" and "49.50" gives a total of 200.0, while plain string
         * concatenation would give "150.5049.50".
         */
        private String Amount;
        private String FullName;
        private String AmountType;
        private String Status;
        /**
         * chequeno is lower-case while its neighbours start with a capital, so the JSON key must
         * be chequeno exactly.
         */
        private String chequeno;
        private String Addeddate;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getUserid() {
            return Userid;
        }

        public void setUserid(String Userid) {
            this.Userid = Userid;
        }

        public String getTxnType() {
            return TxnType;
        }

        public void setTxnType(String TxnType) {
            this.TxnType = TxnType;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getAmountType() {
            return AmountType;
        }

        public void setAmountType(String AmountType) {
            this.AmountType = AmountType;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getChequeno() {
            return chequeno;
        }

        public void setChequeno(String chequeno) {
            this.chequeno = chequeno;
        }

        public String getAddeddate() {
            return Addeddate;
        }

        public void setAddeddate(String Addeddate) {
            this.Addeddate = Addeddate;
        }
    }
}
