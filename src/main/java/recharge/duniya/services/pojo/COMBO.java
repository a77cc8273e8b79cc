package recharge.duniya.services.pojo;

public class COMBO implements java.io.Serializable {
}
