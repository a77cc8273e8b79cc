/*
 * Holds the OTP-resend outcome as three strings; Status is kept separately from Error, and neither
 * is parsed into a number or flag.
 */
package recharge.duniya.services.pojo;

/**
 * Reply to ResendOTP. Camel-case keys Error/Status/Message.
 */
public class ResendPojo {

    private String Error;
    private String Status;
    private String Message;

    public String getError() {
        return Error;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }
}
