/*
 * Maps each billing callback to one IAPHandler code: a finished init to INIT_FINISH or INIT_FAILED
 * with its message as obj, and a finished order to ORDER_PAID or ORDER_UNPAID.
 */
package com.lorroza.qgcq;

import android.content.Context;

import mm.purchasesdk.PurchaseListener;

/**
 * Receives the billing results and hands each one to the IAPHandler, which acts on it on the main
 * thread.
 */
public class IAPListener implements PurchaseListener {

    private final IAPHandler handler;

    public IAPListener(Context context, IAPHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onInitFinished(boolean ok, String message) {
        handler.obtainMessage(ok ? IAPHandler.INIT_FINISH : IAPHandler.INIT_FAILED, message)
                .sendToTarget();
    }

    @Override
    public void onOrderFinished(String paycode, boolean paid) {
        // The paycode is not sent; the handler reads Game.smsId instead.
        handler.sendEmptyMessage(paid ? IAPHandler.ORDER_PAID : IAPHandler.ORDER_UNPAID);
    }
}
