/*
 * Holds a report response made of a status code, a message and error text, plus a list of row
 * beans that each carry recharge details and balance figures. No annotations are used, so a
 * reflection-based mapper such as Gson would match JSON keys to the field names exactly, mixed
 * case included, as in MobileNO and OrignalOperatorId. Every row value except the recharge id is a
 * String, so dates, amounts and balances reach callers as unparsed text.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class SearchBydatePojo {

    private String ERROR;
    private String STATUSCODE;
    private String MESSAGE;
    /**
     * Null if the JSON has no REPORT key, and the getter hands back the stored list itself.
     */
    private List<REPORTBean> REPORT;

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

    public List<REPORTBean> getREPORT() {
        return REPORT;
    }

    public void setREPORT(List<REPORTBean> REPORT) {
        this.REPORT = REPORT;
    }

    /**
     * Declared static so instances can be created without an enclosing SearchBydatePojo, which
     * reflection-based mappers need when they build list elements.
     */
    public static class REPORTBean {

        private String Date;
        private String MobileNO;
        /**
         * A primitive int, so an absent RechargeID reads as 0 and cannot be told apart from a real
         * 0.
         */
        private int RechargeID;
        private String OrignalOperatorId;
        private String Operator;
        private String Amount;
        private String Status;
        private String Medium;
        /**
         * These five fields have package access rather than private, so classes in this package
         * can read and write them directly as well as through the accessors.
         */
        String Eran;
        String OP_Bal;
        String DB_Amt;
        String CL_Bal;
        String images;
        public String getDate() {
            return Date;
        }

        /**
         * The parameter is lower-case date while the field is Date, so this plain assignment
         * writes the field without needing this.
         */
        public void setDate(String date) {
            Date = date;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getEran() {
            return Eran;
        }

        public void setEran(String eran) {
            Eran = eran;
        }

        public String getOP_Bal() {
            return OP_Bal;
        }

        public void setOP_Bal(String OP_Bal) {
            this.OP_Bal = OP_Bal;
        }

        public String getDB_Amt() {
            return DB_Amt;
        }

        public void setDB_Amt(String DB_Amt) {
            this.DB_Amt = DB_Amt;
        }

        public String getCL_Bal() {
            return CL_Bal;
        }

        public void setCL_Bal(String CL_Bal) {
            this.CL_Bal = CL_Bal;
        }

        public String getMobileNO() {
            return MobileNO;
        }

        public void setMobileNO(String MobileNO) {
            this.MobileNO = MobileNO;
        }

        public int getRechargeID() {
            return RechargeID;
        }

        public void setRechargeID(int RechargeID) {
            this.RechargeID = RechargeID;
        }

        public String getOrignalOperatorId() {
            return OrignalOperatorId;
        }

        public void setOrignalOperatorId(String OrignalOperatorId) {
            this.OrignalOperatorId = OrignalOperatorId;
        }

        public String getOperator() {
            return Operator;
        }

        public void setOperator(String Operator) {
            this.Operator = Operator;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getMedium() {
            return Medium;
        }

        public void setMedium(String Medium) {
            this.Medium = Medium;
        }
    }
}
