/*
 * Part of the stand-in for the billing SDK (outside code): how Purchase reports its results.
 * Written from what the app's IAPListener needs.
 */
package mm.purchasesdk;

public interface PurchaseListener {

    /** message says why, when init failed. */
    void onInitFinished(boolean ok, String message);

    void onOrderFinished(String paycode, boolean paid);
}
