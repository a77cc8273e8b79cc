/*
 * Maps the login reply: ERROR and MESSAGE report the outcome, while TOKENID, ROLEID, USERID and
 * MOBILENUMBER identify the session and the user.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to Login. OTPCheck is the text "false" when no login OTP is needed.
 */
public class LogInPojo {

    private String ERROR;
    private String MESSAGE;
    private String TOKENID;
    private String ROLEID;
    private String USERID;
    private String MOBILENUMBER;
    /**
     * Kept as a String, so a check must compare it with the text "false" rather than read a
     * boolean.
     */
    private String OTPCheck;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getTOKENID() {
        return TOKENID;
    }

    public String getROLEID() {
        return ROLEID;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getMOBILENUMBER() {
        return MOBILENUMBER;
    }

    public String getOTPCheck() {
        return OTPCheck;
    }
}
