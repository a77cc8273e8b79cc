package recharge.duniya.services.pojo;

/**
 * Reply to Addmemberotpsend and AddmemberActivecheck (member activation OTP and its check).
 */
public class AddmemberOtp {

    private String ERROR;
    private String MESSAGE;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }
}
