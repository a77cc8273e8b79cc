/*
 * Wraps a status, an error and a message around a list of circles. Each circle is a CircleListBean
 * holding an id, a name and a bill-state value, all as strings. The list is null until set, and
 * the getter returns the same reference the setter stored.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class CircleListPojo {
    private String Status;
    private String Error;
    private String MESSAGE;
    private List<CircleListBean> CircleList;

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

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public List<CircleListBean> getCircleList() {
        return CircleList;
    }

    public void setCircleList(List<CircleListBean> CircleList) {
        this.CircleList = CircleList;
    }

    /**
     * Only the three-argument constructor exists, so new instances need id, circle name and bill
     * state passed in that order. Because all three are Strings, swapping circleName and billState
     * still compiles but stores each value in the wrong field.
     */
    public static class CircleListBean {
        private String Id;
        private String CircleName;
        private String BillState;

        public CircleListBean(String id, String circleName, String billState) {
            Id = id;
            CircleName = circleName;
            BillState = billState;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getBillState() {
            return BillState;
        }

        public void setBillState(String BillState) {
            this.BillState = BillState;
        }

        public String getCircleName() {
            return CircleName;
        }

        public void setCircleName(String CircleName) {
            this.CircleName = CircleName;
        }
    }
}
