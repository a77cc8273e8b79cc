package recharge.duniya.services.pojo;

public class SM implements java.io.Serializable {
}
