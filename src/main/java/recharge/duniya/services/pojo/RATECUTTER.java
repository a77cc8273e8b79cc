package recharge.duniya.services.pojo;

public class RATECUTTER implements java.io.Serializable {
}
