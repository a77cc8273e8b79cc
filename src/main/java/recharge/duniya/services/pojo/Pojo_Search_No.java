/*
 * Maps the remitter lookup reply in three layers: the outer ERROR/MESSAGE pair, a RESPONSE object,
 * and inside that one RemitterBean and a list of BeneficiaryBean. A reader walks getRESPONSE, then
 * getRemitter or getBeneficiary, and each step can return null when its key is missing. Every leaf
 * value, flags and limits included, is kept as a String.
 */
package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to Searchno: a remitter (money-transfer sender) looked up by mobile number, with its
 * beneficiaries.
 */
public class Pojo_Search_No {

    private String ERROR;
    private String MESSAGE;
    /**
     * Null when the reply has no RESPONSE key, so a call such as getRESPONSE().getRemitter() must
     * be guarded.
     */
    private RESPONSEBean RESPONSE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public RESPONSEBean getRESPONSE() {
        return RESPONSE;
    }

    public static class RESPONSEBean {

        /**
         * A single object, not a list, so one lookup yields at most one remitter.
         */
        private RemitterBean remitter;
        /**
         * Null when the reply carries no beneficiaries.
         */
        private List<BeneficiaryBean> beneficiary;

        public RemitterBean getRemitter() {
            return remitter;
        }

        public List<BeneficiaryBean> getBeneficiary() {
            return beneficiary;
        }

        /**
         * The remitter. kycstatus and is_verified are "1"/"0" text; the limits are amounts as text.
         */
        public static class RemitterBean {

            /**
             * These names are lower case, unlike the outer class, because they must match the
             * nested keys exactly.
             */
            private String id;
            private String name;
            private String mobile;
            private String kycstatus;
            private String is_verified;
            /**
             * The limits are text, so comparing a transfer amount against them needs both sides
             * parsed first.
             */
            private String consumedlimit;
            private String remaininglimit;
            private String perm_txn_limit;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getKycstatus() {
                return kycstatus;
            }

            public String getIs_verified() {
                return is_verified;
            }

            public String getConsumedlimit() {
                return consumedlimit;
            }

            public String getRemaininglimit() {
                return remaininglimit;
            }

            public String getPerm_txn_limit() {
                return perm_txn_limit;
            }
        }

        /**
         * One beneficiary. status "1" means verified.
         */
        public static class BeneficiaryBean {

            /**
             * This id belongs to the beneficiary and is separate from the remitter id.
             */
            private String id;
            private String name;
            private String mobile;
            private String account;
            private String bank;
            private String ifsc;
            /**
             * status is text, so checks compare it with the string "1" rather than with a number.
             */
            private String status;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAccount() {
                return account;
            }

            public String getBank() {
                return bank;
            }

            public String getIfsc() {
                return ifsc;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
