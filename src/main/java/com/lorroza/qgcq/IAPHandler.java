/*
 * Turns the codes that IAPListener posts into actions on the main thread. A finished init closes
 * the progress dialog, and a failed one goes to the activity's tuichu with the message. An order
 * result calls cg or sb with Game.smsId.
 */
package com.lorroza.qgcq;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Acts on the billing results on the main thread: cg grants the bought item, sb is the failure
 * path.
 */
public class IAPHandler extends Handler {

    public static final int INIT_FINISH = 0;

    public static final int INIT_FAILED = 1;

    public static final int ORDER_PAID = 2;

    public static final int ORDER_UNPAID = 3;

    private final BriviroActivity activity;

    public IAPHandler(BriviroActivity activity) {
        // Bound to the main looper, so messages sent from the billing callbacks' thread run where
        // UI calls such as Toast are allowed.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case INIT_FINISH:
                activity.dismissProgressDialog();
                break;
            case INIT_FAILED:
                activity.tuichu((String) msg.obj);
                break;
            case ORDER_PAID:
                Game.instance.cg(Game.smsId);
                break;
            case ORDER_UNPAID:
                Game.instance.sb(Game.smsId);
                Toast.makeText(activity, "购买失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
