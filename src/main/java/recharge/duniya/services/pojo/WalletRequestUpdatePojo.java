/*
 * Holds a short status reply: error, status and message strings, plus a time value typed as
 * Object.
 */
package recharge.duniya.services.pojo;

public class WalletRequestUpdatePojo {

    private String Error;
    private String Status;
    /**
     * Typed as Object, so a Gson read leaves a number as Double, text as String, or a nested
     * object as a map; callers must check the type before casting.
     */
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
