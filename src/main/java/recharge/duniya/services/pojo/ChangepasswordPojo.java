package recharge.duniya.services.pojo;

/**
 * Reply to ChangePass and ChangePin. Camel-case keys Error/Message, like ForgotPasswordPojo.
 */
public class ChangepasswordPojo {

    private String Error;
    private String Message;

    public String getError() {
        return Error;
    }

    public String getMessage() {
        return Message;
    }
}
