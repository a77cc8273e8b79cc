/*
 * Maps the complaint-list reply. The top-level ERROR/MESSAGE pair reports whether the call worked,
 * and REPORT holds one REPORTBean per complaint. Every value is kept as text, with no parsing and
 * no defaults.
 */
package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to ComplainList: one page of the user's complaints.
 */
public class ComplentlistPojo {

    private String ERROR;
    private String MESSAGE;
    /**
     * Stays null when the reply has no REPORT key, so readers must check for null before
     * iterating.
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
     * One complaint. RecID is the recharge the complaint is about; Status is that recharge's status.
     */
    public static class REPORTBean {

        /**
         * Every field is a String, Amount and Date included, so sorting or summing needs explicit
         * parsing first.
         */
        private String RecID;
        private String Amount;
        private String Date;
        private String MobileNo;
        private String Status;
        /**
         * ComplainID identifies the complaint itself, apart from RecID, and ComplainStatus is its
         * own state, distinct from Status.
         */
        private String ComplainID;
        private String ComplainStatus;
        private String Remark;
        private String AdminRemark;

        public String getRecID() {
            return RecID;
        }

        public String getAmount() {
            return Amount;
        }

        public String getDate() {
            return Date;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public String getStatus() {
            return Status;
        }

        public String getComplainID() {
            return ComplainID;
        }

        public String getComplainStatus() {
            return ComplainStatus;
        }

        public String getRemark() {
            return Remark;
        }

        public String getAdminRemark() {
            return AdminRemark;
        }
    }
}
