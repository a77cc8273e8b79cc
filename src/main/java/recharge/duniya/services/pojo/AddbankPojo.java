/*
 * Carries a reply with error, status, time and message values, each behind a plain getter and
 * setter. Time is typed Object, so it holds any kind of value and callers must check and cast it
 * themselves.
 */
package recharge.duniya.services.pojo;

public class AddbankPojo {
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
