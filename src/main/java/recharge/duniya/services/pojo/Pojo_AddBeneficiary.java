package recharge.duniya.services.pojo;

public class Pojo_AddBeneficiary {
}
