/*
 * Holds the profile reply: error flag, message, and the user's name, mobile number and email, all
 * as strings read through getters only.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to Profile.
 */
public class UserProfilePojo {

    private String ERROR;
    private String MESSAGE;
    private String USERNAME;
    private String MOBILENUMBER;
    private String EMAIL;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getMOBILENUMBER() {
        return MOBILENUMBER;
    }

    public String getEMAIL() {
        return EMAIL;
    }
}
