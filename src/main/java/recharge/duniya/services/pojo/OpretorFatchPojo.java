/*
 * Holds an operator lookup result for a mobile number: error, status and message strings plus the
 * number, its operator, its circle name and a circle code. All fields are plain strings set and
 * read through accessors with no checks, so any of them may be null.
 */
package recharge.duniya.services.pojo;

public class OpretorFatchPojo {
    private String ERROR;
    private String STATUS;
    private String Message;
    private String Mobile;
    private String Operator;
    private String Circle;
    /**
     * Kept apart from Circle, so the code and the name can be read independently.
     */
    private String CircleCode;

    public String getERROR() {
        return ERROR;
    }

    public void setERROR(String ERROR) {
        this.ERROR = ERROR;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public String getCircle() {
        return Circle;
    }

    public void setCircle(String Circle) {
        this.Circle = Circle;
    }

    public String getCircleCode() {
        return CircleCode;
    }

    public void setCircleCode(String CircleCode) {
        this.CircleCode = CircleCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
