/*
 * Describes the input fields an operator requires: a message, status and error wrap a DATA list of
 * BANKLISTBean entries. Each entry names an operator id, a column name, whether the field is
 * mandatory, whether it is numeric, and its placeholder text. The flags are strings, so callers
 * compare text instead of reading booleans, and the list may be null until set.
 */
package recharge.duniya.services.pojo;

import java.util.List;

public class Mandatoryfields {
    private String MESSAGE;
    private String Status;
    private String Error;
    private List<BANKLISTBean> DATA;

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

    public List<BANKLISTBean> getDATA() {
        return DATA;
    }

    public void setDATA(List<BANKLISTBean> DATA) {
        this.DATA = DATA;
    }

    /**
     * The only constructor takes all five values in the order opId, columnName, isMandatory,
     * isNum, placeHolderText. Since every one is a String, a call with two arguments swapped still
     * compiles but fills the wrong fields.
     */
    public static class BANKLISTBean {
        private String OpId;
        private String ColumnName;
        /**
         * Held as text, so a test for a required field must match the exact string that was set;
         * null means unset.
         */
        private String IsMandatory;
        private String IsNum;
        private String PlaceHolderText;

        public BANKLISTBean(String opId, String columnName, String isMandatory, String isNum, String placeHolderText) {
            OpId = opId;
            ColumnName = columnName;
            IsMandatory = isMandatory;
            IsNum = isNum;
            PlaceHolderText = placeHolderText;
        }

        public String getOpId() {
            return OpId;
        }

        public void setOpId(String OpId) {
            this.OpId = OpId;
        }

        public String getColumnName() {
            return ColumnName;
        }

        public void setColumnName(String ColumnName) {
            this.ColumnName = ColumnName;
        }

        public String getIsMandatory() {
            return IsMandatory;
        }

        public void setIsMandatory(String IsMandatory) {
            this.IsMandatory = IsMandatory;
        }

        public String getIsNum() {
            return IsNum;
        }

        public void setIsNum(String IsNum) {
            this.IsNum = IsNum;
        }

        public String getPlaceHolderText() {
            return PlaceHolderText;
        }

        public void setPlaceHolderText(String PlaceHolderText) {
            this.PlaceHolderText = PlaceHolderText;
        }
    }
}
