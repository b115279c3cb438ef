package billing;

/** Lets the tests, and only them, make the billing stand-in answer paid. */
public class BillingTestAccess {
	public static void setPaid(boolean paid) {
		Billing.paid = paid;
	}
}
