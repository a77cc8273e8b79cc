/*
 * Holds a bill reply made of an error code, a status code and a message, plus two nested parts.
 * BillInfoBean carries the provider's flags, payment mode and channel, and an untyped parameter
 * value. BillFecthBean carries the customer name, bill number, dates, reference id, due amount and
 * a transaction id. Every leaf value is a String except parameter, so callers compare or parse
 * them themselves. Either nested part stays null when not set, so a reply carrying only an error
 * leaves both null.
 */
package recharge.duniya.services.pojo;

public class BillFactchPojo {

    private String ERROR;
    /**
     * The two nested parts are independent; either can be set without the other.
     */
    private BillInfoBean BillInfo;
    private BillFecthBean BillFecth;
    private String STATUSCODE;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public void setERROR(String ERROR) {
        this.ERROR = ERROR;
    }

    public BillInfoBean getBillInfo() {
        return BillInfo;
    }

    public void setBillInfo(BillInfoBean BillInfo) {
        this.BillInfo = BillInfo;
    }

    public BillFecthBean getBillFecth() {
        return BillFecth;
    }

    public void setBillFecth(BillFecthBean BillFecth) {
        this.BillFecth = BillFecth;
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

    public static class BillInfoBean {

        /**
         * Kept as strings rather than booleans, so a check must compare against the exact text the
         * reply uses.
         */
        private String is_down;
        private String is_tup;
        private String bill_fetch;
        private String service_provider;
        private String payment_mode;
        private String payment_channel;
        /**
         * Typed Object, so any shape can be stored, and a caller has to check its type before
         * casting.
         */
        private Object parameter;

        public String getIs_down() {
            return is_down;
        }

        public void setIs_down(String is_down) {
            this.is_down = is_down;
        }

        public String getIs_tup() {
            return is_tup;
        }

        public void setIs_tup(String is_tup) {
            this.is_tup = is_tup;
        }

        public String getBill_fetch() {
            return bill_fetch;
        }

        public void setBill_fetch(String bill_fetch) {
            this.bill_fetch = bill_fetch;
        }

        public String getService_provider() {
            return service_provider;
        }

        public void setService_provider(String service_provider) {
            this.service_provider = service_provider;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public void setPayment_mode(String payment_mode) {
            this.payment_mode = payment_mode;
        }

        public String getPayment_channel() {
            return payment_channel;
        }

        public void setPayment_channel(String payment_channel) {
            this.payment_channel = payment_channel;
        }

        public Object getParameter() {
            return parameter;
        }

        public void setParameter(Object parameter) {
            this.parameter = parameter;
        }
    }

    /**
     * Field names keep their exact spelling and case; renaming one changes the name that any
     * name-based mapper looks for.
     */
    public static class BillFecthBean {

        private String Customername;
        private String Billno;
        /**
         * Both dates are plain strings with no parsing, so their format is whatever the setter was
         * given.
         */
        private String Billdate;
        private String Duedate;
        private String Reference_id;
        /**
         * A string, so the amount is kept exactly as received and must be parsed before any
         * arithmetic.
         */
        private String DueAmt;
        /**
         * Package-private unlike the other fields, so same-package code can reach it directly as
         * well as through its accessors.
         */
        String APITXNID;

        public String getAPITXNID() {
            return APITXNID;
        }

        public void setAPITXNID(String APITXNID) {
            this.APITXNID = APITXNID;
        }

        public String getDueAmt() {
            return DueAmt;
        }

        public void setDueAmt(String DueAmt) {
            this.DueAmt = DueAmt;
        }

        public String getDuedate() {
            return Duedate;
        }

        public void setDuedate(String Duedate) {
            this.Duedate = Duedate;
        }

        public String getCustomername() {
            return Customername;
        }

        public void setCustomername(String Customername) {
            this.Customername = Customername;
        }

        public String getBillno() {
            return Billno;
        }

        public void setBillno(String Billno) {
            this.Billno = Billno;
        }

        public String getBilldate() {
            return Billdate;
        }

        public void setBilldate(String Billdate) {
            this.Billdate = Billdate;
        }

        public String getReference_id() {
            return Reference_id;
        }

        public void setReference_id(String Reference_id) {
            this.Reference_id = Reference_id;
        }
    }
}
