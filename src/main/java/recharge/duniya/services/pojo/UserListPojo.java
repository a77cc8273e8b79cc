/*
 * Holds the member-list reply: an error flag, a message and a list of member rows. Every field is
 * a string with a getter and no setter, so nothing here checks or converts what arrives.
 */
package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to MEMBERLIST: the members under the signed-in user.
 */
public class UserListPojo {

    private String ERROR;
    private String MESSAGE;
    /**
     * Null rather than an empty list when the reply carried no members, since nothing here
     * initialises it.
     */
    private List<MEMBERLISTBean> MEMBERLIST;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<MEMBERLISTBean> getMEMBERLIST() {
        return MEMBERLIST;
    }

    /**
     * One member. Balance is an amount as text; Active is "1" for an active member.
     */
    public static class MEMBERLISTBean {

        /**
         * Kept as text, so an id with leading zeros or non-digits comes through unchanged.
         */
        private String Userid;
        private String FullName;
        private String Email;
        private String MobileNumber;
        private String Type;
        private String Balance;
        private String Active;

        public String getUserid() {
            return Userid;
        }

        public String getFullName() {
            return FullName;
        }

        public String getEmail() {
            return Email;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public String getType() {
            return Type;
        }

        public String getBalance() {
            return Balance;
        }

        public String getActive() {
            return Active;
        }
    }
}
