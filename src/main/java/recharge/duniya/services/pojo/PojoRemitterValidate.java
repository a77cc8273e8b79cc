/*
 * Plain mutable holder for five string values of a response, each read and written through its own
 * getter and setter with no checks or conversion, so any value, null included, is stored as given.
 */
package recharge.duniya.services.pojo;

public class PojoRemitterValidate {

    /**
     * With no annotations, a reflection-based mapper such as Gson would match JSON keys to these
     * exact upper-case field names.
     */
    private String ERROR;
    private String MESSAGE;
    private String MOBILENO;
    private String REMITTER_ID;
    private String STATUS;

    public String getERROR ()
    {
        return ERROR;
    }

    public void setERROR (String ERROR)
    {
        this.ERROR = ERROR;
    }

    public String getSTATUS ()
    {
        return STATUS;
    }

    public void setSTATUS (String STATUS)
    {
        this.STATUS = STATUS;
    }

    public String getMOBILENO ()
    {
        return MOBILENO;
    }

    public void setMOBILENO (String MOBILENO)
    {
        this.MOBILENO = MOBILENO;
    }

    public String getMESSAGE ()
    {
        return MESSAGE;
    }

    public void setMESSAGE (String MESSAGE)
    {
        this.MESSAGE = MESSAGE;
    }

    public String getREMITTER_ID ()
    {
        return REMITTER_ID;
    }

    public void setREMITTER_ID (String REMITTER_ID)
    {
        this.REMITTER_ID = REMITTER_ID;
    }

}
