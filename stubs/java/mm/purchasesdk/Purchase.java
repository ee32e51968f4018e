/*
 * Stand-in for the billing SDK's Purchase class, which is outside code that can't be had here.
 * It bills nothing: init succeeds, and every order is answered unpaid, unless a test's own call
 * to answerPaid(true) makes it answer paid.
 */
package mm.purchasesdk;

import android.content.Context;

public class Purchase {

    private static Purchase instance;

    private static boolean paid;

    public static Purchase getInstance() {
        if (instance == null)
            instance = new Purchase();
        return instance;
    }

    /** For tests only: how the following orders are answered. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, PurchaseListener listener) {
        listener.onInitFinished(true, null);
    }

    public void order(Context context, String paycode, PurchaseListener listener) {
        listener.onOrderFinished(paycode, paid);
    }
}
