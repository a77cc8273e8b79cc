package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to YourBankList: the user's own saved bank accounts.
 */
public class YourBankListPojo {

    private String ERROR;
    private String MESSAGE;
    private List<BANKLISTBean> BANKLIST;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<BANKLISTBean> getBANKLIST() {
        return BANKLIST;
    }

    /**
     * One saved account. BankDetails copies each row through the six-argument constructor, whose
     * order (id, holderName, bankName, accountNo, branch, ifsc) differs from the field order.
     */
    public static class BANKLISTBean {

        private String Id;
        private String BankName;
        private String HolderName;
        private String AccountNo;
        private String IFSC;
        private String Branch;

        public BANKLISTBean(String id, String holderName, String bankName, String accountNo, String branch, String ifsc) {
            Id = id;
            HolderName = holderName;
            BankName = bankName;
            AccountNo = accountNo;
            Branch = branch;
            IFSC = ifsc;
        }

        public String getId() {
            return Id;
        }

        public String getBankName() {
            return BankName;
        }

        public String getHolderName() {
            return HolderName;
        }

        public String getAccountNo() {
            return AccountNo;
        }

        public String getIFSC() {
            return IFSC;
        }

        public String getBranch() {
            return Branch;
        }
    }
}
