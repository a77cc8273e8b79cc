/*
 * Holds a bill reply with status, message, error code, price and HTTP code at the top level, and
 * the bill itself in the nested DATABean. DATABean carries the bill number, customer, amount, due
 * date, period and bill date. Apart from HTTPCODE, every value is a string kept exactly as given.
 */
package recharge.duniya.services.pojo;

public class BillFatchPojonew {

    private String STATUS;
    private String MESSAGE;
    private String ERRORCODE;
    /**
     * Null when unset, so callers need to check it before reading bill details.
     */
    private DATABean DATA;
    /**
     * A string, so it must be parsed before use in sums.
     */
    private String PRICE;
    /**
     * An int that reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int HTTPCODE;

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

    public String getERRORCODE() {
        return ERRORCODE;
    }

    public void setERRORCODE(String ERRORCODE) {
        this.ERRORCODE = ERRORCODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public int getHTTPCODE() {
        return HTTPCODE;
    }

    public void setHTTPCODE(int HTTPCODE) {
        this.HTTPCODE = HTTPCODE;
    }

    public static class DATABean {

        private String Bill_No;
        private String Customer;
        /**
         * Stored as text like PRICE; both need parsing before any arithmetic.
         */
        private String Amount;
        /**
         * Dates are unparsed strings in whatever format they arrived.
         */
        private String DueDate;
        private String BillPeriod;
        private String BillDate;

        public String getBill_No() {
            return Bill_No;
        }

        public void setBill_No(String Bill_No) {
            this.Bill_No = Bill_No;
        }

        public String getCustomer() {
            return Customer;
        }

        public void setCustomer(String Customer) {
            this.Customer = Customer;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String DueDate) {
            this.DueDate = DueDate;
        }

        public String getBillPeriod() {
            return BillPeriod;
        }

        public void setBillPeriod(String BillPeriod) {
            this.BillPeriod = BillPeriod;
        }

        public String getBillDate() {
            return BillDate;
        }

        public void setBillDate(String BillDate) {
            this.BillDate = BillDate;
        }
    }
}
