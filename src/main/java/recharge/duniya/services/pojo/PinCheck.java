/*
 * Holds the result of a PIN and password check together with a list of services: an error code, a
 * PIN-check value, a password-check value and a message, plus servicesp entries of name, status
 * and image text. All check results are strings, so callers compare text to decide the outcome,
 * and the list may be null until set.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class PinCheck {

    private String ErrorCode;
    /**
     * The field shares the class's name, which Java allows; it is read through getPinCheck.
     */
    private String PinCheck;
    private String PasswordCheck;
    private String message;
    private List<ServicespBean> servicesp;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getPinCheck() {
        return PinCheck;
    }

    public void setPinCheck(String PinCheck) {
        this.PinCheck = PinCheck;
    }

    public String getPasswordCheck() {
        return PasswordCheck;
    }

    public void setPasswordCheck(String PasswordCheck) {
        this.PasswordCheck = PasswordCheck;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ServicespBean> getServicesp() {
        return servicesp;
    }

    public void setServicesp(List<ServicespBean> servicesp) {
        this.servicesp = servicesp;
    }

    /**
     * Offers an empty constructor for filling entries through setters, and a three-argument one
     * taking name, status and image in that order.
     */
    public static class ServicespBean {
        private String Name;
        private String Status;
        private String IMG;

        public ServicespBean() {
        }

        public ServicespBean(String name, String status, String IMG) {
            Name = name;
            Status = status;
            this.IMG = IMG;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getIMG() {
            return IMG;
        }

        public void setIMG(String IMG) {
            this.IMG = IMG;
        }
    }
}
