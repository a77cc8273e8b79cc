package recharge.duniya.services.pojo;

/**
 * One state (plan circle) of PojoStateList.DATA.
 */
public class StateData {

    private String Statecode;
    private String StateName;

    public String getStatecode() {
        return Statecode;
    }

    public String getStateName() {
        return StateName;
    }
}
