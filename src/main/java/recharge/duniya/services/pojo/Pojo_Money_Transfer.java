package recharge.duniya.services.pojo;

public class Pojo_Money_Transfer {
}
