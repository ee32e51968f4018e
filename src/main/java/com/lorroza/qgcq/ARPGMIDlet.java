/*
 * Starts the game as a MIDlet: the first constructor call stores itself in the static instance,
 * creates the shared Game and makes it the current screen of the Display, and exit() ends the
 * MIDlet and clears instance. A progress dialog can be shown on BriviroActivity.instance and
 * dismissed again.
 */
package com.lorroza.qgcq;

import android.app.ProgressDialog;
import android.os.Handler;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ARPGMIDlet extends MIDlet {

    Handler handler;
    String s1, s2;
    int id;
    private ProgressDialog mProgressDialog;

    /**
     * Dismiss the progress dialog
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Show a progress dialog
     */
    private void showProgressDialog() {
        // The dialog is built once and reused, and show runs only when it is not already visible.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(BriviroActivity.instance);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍候.....");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public static ARPGMIDlet instance = null;
    public static Game game;
    public static Display display;

    public ARPGMIDlet() {
        if (instance == null) {

            instance = this;

            Display.sleepSize = 50;
            game = new Game();
            display = Display.getDisplay(this);
            display.setCurrent(game);
        }
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean arg0) {
    }

    public static void exit() {
        instance.destroyApp(false);
        instance.notifyDestroyed();
        instance = null;
    }

}
