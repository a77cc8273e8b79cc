package recharge.duniya.services.pojo;

public class FRC implements java.io.Serializable {
}
