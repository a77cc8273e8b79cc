package recharge.duniya.services.model;

public class BankDetaleMenu {
}
