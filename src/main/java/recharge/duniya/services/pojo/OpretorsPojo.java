/*
 * Maps the operator-list reply and also serves as the row type of the local operator cache. The
 * outer class holds the ERROR/MESSAGE pair and the Operator list. OperatorBean is filled either
 * from the reply's keys or by the cache through its constructors and setters. BillFetch has no
 * setter and no constructor argument, so only beans read from a reply can carry it.
 */
package recharge.duniya.services.pojo;

import java.util.List;

/**
 * Reply to Operator: the operators of one service mode.
 */
public class OpretorsPojo {

    private String ERROR;
    private String MESSAGE;
    /**
     * Null when the reply has no Operator key.
     */
    private List<OperatorBean> Operator;

    public String getERROR() {
        return ERROR;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public List<OperatorBean> getOperator() {
        return Operator;
    }

    /**
     * One operator. Also the row type of the local operator cache (DatabaseHelper), which fills it
     * through the setters or the four-argument constructor.
     */
    public static class OperatorBean {

        private String Opcodenew;
        private String Operatorname;
        private String Operator_img;
        private String StateID;
        /**
         * Numeric text; RechargeActivity parses it with Integer.parseInt.
         */
        private String BillFetch;

        /**
         * Lets the cache create an empty bean and fill it through the setters; every field starts
         * out null.
         */
        public OperatorBean() {
        }

        /**
         * This form leaves StateID and BillFetch null.
         */
        public OperatorBean(String opcodenew, String operatorname, String operator_img) {
            Opcodenew = opcodenew;
            Operatorname = operatorname;
            Operator_img = operator_img;
        }

        /**
         * BillFetch still stays null here, and Integer.parseInt on a null value throws
         * NumberFormatException.
         */
        public OperatorBean(String opcodenew, String operatorname, String operator_img, String stateID) {
            Opcodenew = opcodenew;
            Operatorname = operatorname;
            Operator_img = operator_img;
            StateID = stateID;
        }

        public String getOpcodenew() {
            return Opcodenew;
        }

        public void setOpcodenew(String Opcodenew) {
            this.Opcodenew = Opcodenew;
        }

        public String getOperatorname() {
            return Operatorname;
        }

        public void setOperatorname(String Operatorname) {
            this.Operatorname = Operatorname;
        }

        public String getOperator_img() {
            return Operator_img;
        }

        public void setOperator_img(String Operator_img) {
            this.Operator_img = Operator_img;
        }

        public String getStateID() {
            return StateID;
        }

        public void setStateID(String StateID) {
            this.StateID = StateID;
        }

        public String getBillFetch() {
            return BillFetch;
        }
    }
}
