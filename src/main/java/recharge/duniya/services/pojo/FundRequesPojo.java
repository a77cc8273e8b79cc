package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to FundRequestList: wallet (fund) requests with their state.
 */
public class FundRequesPojo {

    private String ERROR;
    private String MESSAGE;
    private List<FUNDLISTBean> FUNDLIST;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<FUNDLISTBean> getFUNDLIST() {
        return FUNDLIST;
    }

    /**
     * One request. Status_type is "Pending", "Approved" (or "Success") or "Cancelled", compared without case; Amount is an
     * amount as text.
     */
    public static class FUNDLISTBean {

        private String ID;
        private String AddedDate;
        private String MemberType;
        private String Amount;
        private String Mode;
        private String Bankname;
        private String Chequeno;
        private String Status_type;

        public String getID() {
            return ID;
        }

        public String getAddedDate() {
            return AddedDate;
        }

        public String getMemberType() {
            return MemberType;
        }

        public String getAmount() {
            return Amount;
        }

        public String getMode() {
            return Mode;
        }

        public String getBankname() {
            return Bankname;
        }

        public String getChequeno() {
            return Chequeno;
        }

        public String getStatus_type() {
            return Status_type;
        }
    }
}
