/*
 * Holds the result of a bill lookup: a status code, status text, message and error string wrap two
 * optional nested parts. BillInfoBean describes how a biller is set up and which inputs it needs,
 * and BillFecthBean carries the fetched bill itself. The class only stores and returns values and
 * makes no checks, so every field is null until set and callers must test for null before reading
 * the nested beans or the parameter list. Every value, numeric ones included, is a String, so
 * parsing and validation happen in the calling code.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class BillInfoPojo {
    private String STATUSCODE;
    private String STATUS;
    private String MESSAGE;
    /**
     * Null whenever no biller setup has been set; guard against null before calling getParameter
     * on it.
     */
    private BillInfoBean BillInfo;
    /**
     * Kept separate from BillInfo, so a response can carry either part, both or neither.
     */
    private BillFecthBean BillFecth;
    private String ERROR;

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

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    /**
     * Per-biller settings kept as plain strings; flags such as is_tup, bill_fetch and is_down are
     * not turned into booleans here, so callers compare the raw text.
     */
    public static class BillInfoBean {
        private String service_provider;
        private String is_tup;
        private String bill_fetch;
        private String is_down;
        private String payment_mode;
        private String payment_channel;
        /**
         * One entry per input the biller asks for, in the order the list was set; it may be null
         * or empty.
         */
        private List<ParameterBean> parameter;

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

        public List<ParameterBean> getParameter() {
            return parameter;
        }

        public void setParameter(List<ParameterBean> parameter) {
            this.parameter = parameter;
        }

        /**
         * Describes one input field: its placeholder label and its length limits.
         */
        public static class ParameterBean {

            private String placeholdername;
            /**
             * Lengths are strings, so a caller checking input parses them first. For example,
             * minlength "10" and maxlength "12" need Integer.parseInt before being compared with
             * an entered value's length, and a non-numeric or null string makes that parse throw.
             */
            private String minlength;
            private String maxlength;

            public String getPlaceholdername() {
                return placeholdername;
            }

            public void setPlaceholdername(String placeholdername) {
                this.placeholdername = placeholdername;
            }

            public String getMinlength() {
                return minlength;
            }

            public void setMinlength(String minlength) {
                this.minlength = minlength;
            }

            public String getMaxlength() {
                return maxlength;
            }

            public void setMaxlength(String maxlength) {
                this.maxlength = maxlength;
            }
        }
    }

    /**
     * Fetched bill details, each kept as the text it was set to.
     */
    public static class BillFecthBean {
        /**
         * Amount due as a string. Convert it before any arithmetic: "450.50" must be parsed into a
         * number, and a null or blank value has to be handled first.
         */
        private String DueAmt;
        private String Duedate;
        private String Customername;
        private String Billno;
        private String Billdate;
        private String Reference_id;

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
