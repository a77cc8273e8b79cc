package recharge.duniya.services.pojo;

public class Romaing implements java.io.Serializable {
}
