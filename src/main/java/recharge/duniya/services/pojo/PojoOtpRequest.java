package recharge.duniya.services.pojo;

/**
 * Reply to RegisterOTPrequest, Registration, RegisterUser and DocumentUpload. Time carries the id that the next step sends back.
 */
public class PojoOtpRequest {

    private String Error;
    private String Time;
    private String Message;

    public String getError() {
        return Error;
    }

    public String getTime() {
        return Time;
    }

    public String getMessage() {
        return Message;
    }
}
