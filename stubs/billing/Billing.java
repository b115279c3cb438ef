// Stand-in for the app store's billing service: every purchase answers unpaid. Only code among the
// tests (package billing) may set it to paid.
package billing;

import android.app.Activity;
import android.util.Log;

public class Billing {
	static boolean paid = false;

	/** Asks the store to buy the product; true only when it was paid for. */
	public static boolean purchase(Activity activity, String productId) {
		Log.d("Billing", "purchase " + productId + (paid ? ": paid" : ": unpaid"));
		return paid;
	}
}
