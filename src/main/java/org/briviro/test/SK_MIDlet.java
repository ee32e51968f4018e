/*
 * Entry MIDlet: the first instance stores itself in instance, creates the SK_Canvas, makes it
 * current and starts its repaint thread, while the lifecycle callbacks do nothing.
 */
package org.briviro.test;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SK_MIDlet extends MIDlet{

	public static SK_Canvas sk;
	
	public static SK_MIDlet instance;
	public Display dis;

	public SK_MIDlet() {
		if(instance==null){
			instance = this;
			sk = new SK_Canvas();
			Display.getDisplay(instance).setCurrent(sk);
			sk.StartThread();
		}
	}

	@Override
	protected void startApp() {

	}

	@Override
	protected void pauseApp() {

	}

	@Override
	protected void destroyApp(boolean unconditional) {

	}

	public static void quitApp() {
		// Clearing instance at the end lets a later constructor run the setup again.
		if(instance==null) return;
	       instance.destroyApp(false);
	       instance.notifyDestroyed();
	    instance = null;
	}
}
