/*
 * Holds an error, status, time and message reply in which every field is a String. Unlike
 * BookComplentPojo, OtpVerify and the other similar reply classes here, Time is typed String, so
 * only text can be stored in it.
 */
package recharge.duniya.services.pojo;

public class PinPojo {
    private String Error;
    private String Status;
    private String Time;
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

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
