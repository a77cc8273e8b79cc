/*
 * Holds an OTP verification reply of error, status, time and message. Time is an Object, so it can
 * carry any type, and all fields are null until their setters run.
 */
package recharge.duniya.services.pojo;

public class OtpVerify {
    private String Error;
    private String Status;
    private Object Time;
    private String Message;

    public String getError() {
        return Error;
    }

    public void setError(String Error) {
        this.Error = Error;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Object getTime() {
        return Time;
    }

    public void setTime(Object Time) {
        this.Time = Time;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
