/*
 * Holds the reply to a bill payment: status, message and error-code strings, a request transaction
 * id of unconstrained type, an operator transaction id, and int fields for an HTTP code and a
 * transaction number.
 */
package recharge.duniya.services.pojo;

public class BillpaymentPojo {
    private String STATUS;
    private String MESSAGE;
    private String ERRORCODE;
    /**
     * Typed as Object, so it can hold any value; callers check its runtime type before casting.
     */
    private Object REQUESTTXNID;
    /**
     * Primitive ints default to 0, so an unset HTTPCODE or TXNNO reads as 0 rather than null and
     * cannot be told apart from a real zero.
     */
    private int HTTPCODE;
    private int TXNNO;
    private String OPTXNID;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getERRORCODE() {
        return ERRORCODE;
    }

    public void setERRORCODE(String ERRORCODE) {
        this.ERRORCODE = ERRORCODE;
    }

    public Object getREQUESTTXNID() {
        return REQUESTTXNID;
    }

    public void setREQUESTTXNID(Object REQUESTTXNID) {
        this.REQUESTTXNID = REQUESTTXNID;
    }

    public int getTXNNO() {
        return TXNNO;
    }

    public void setTXNNO(int TXNNO) {
        this.TXNNO = TXNNO;
    }

    public String getOPTXNID() {
        return OPTXNID;
    }

    public void setOPTXNID(String OPTXNID) {
        this.OPTXNID = OPTXNID;
    }

    public int getHTTPCODE() {
        return HTTPCODE;
    }

    public void setHTTPCODE(int HTTPCODE) {
        this.HTTPCODE = HTTPCODE;
    }
}
