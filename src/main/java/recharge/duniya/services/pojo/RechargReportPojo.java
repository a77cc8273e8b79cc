/*
 * Maps one page of the recharge report: the ERROR/MESSAGE pair and a REPORT list holding one
 * REPORTBean per recharge. Each bean carries the number, operator, amount and status, along with
 * OP_Bal, DB_Amt and CL_Bal. Only RechargeID is numeric, and everything else stays as the text
 * that was sent.
 */
package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to RechargeReport (paged, by status and dates, or by number). The rows have the same keys
 * as SearchBydatePojo.REPORTBean.
 */
public class RechargReportPojo {

    private String ERROR;
    private String MESSAGE;
    /**
     * Null when the reply has no REPORT key.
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
     * One recharge. RechargeID is an int, as in SearchBydatePojo; the amounts and balances are text.
     */
    public static class REPORTBean {

        private String Date;
        private String MobileNO;
        /**
         * This is a primitive int, so an absent key leaves the Java default of 0 rather than null,
         * and that 0 cannot be told apart from a real id of 0.
         */
        private int RechargeID;
        private String OrignalOperatorId;
        private String Operator;
        private String Amount;
        private String Status;
        private String Medium;
        private String Eran;
        /**
         * OP_Bal, DB_Amt and CL_Bal are text, so any arithmetic on them needs parsing, and this
         * class never checks that they agree with each other.
         */
        private String OP_Bal;
        private String DB_Amt;
        private String CL_Bal;
        private String images;

        public String getDate() {
            return Date;
        }

        public String getMobileNO() {
            return MobileNO;
        }

        public int getRechargeID() {
            return RechargeID;
        }

        public String getOrignalOperatorId() {
            return OrignalOperatorId;
        }

        public String getOperator() {
            return Operator;
        }

        public String getAmount() {
            return Amount;
        }

        public String getStatus() {
            return Status;
        }

        public String getMedium() {
            return Medium;
        }

        public String getEran() {
            return Eran;
        }

        public String getOP_Bal() {
            return OP_Bal;
        }

        public String getDB_Amt() {
            return DB_Amt;
        }

        public String getCL_Bal() {
            return CL_Bal;
        }

        public String getImages() {
            return images;
        }
    }
}
