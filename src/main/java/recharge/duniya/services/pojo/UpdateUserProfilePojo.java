/*
 * Holds the profile-update reply's error flag and message, read through getters only.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to UpdateUserprofile.
 */
public class UpdateUserProfilePojo {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
