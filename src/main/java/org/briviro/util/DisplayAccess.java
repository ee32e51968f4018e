/*
 * Declares the display-side operations a screen needs: key, pointer and paint events, show, hide
 * and size changes, a full-screen query and command dispatch, plus setCurrent and getCurrent for
 * switching screens, and clean and repaint.
 */
package org.briviro.util;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public interface DisplayAccess {

    public Display getDisplay();

    public void commandAction(Command arg0, Displayable arg1);

    public void keyPressed(int keyCode);

    public void keyReleased(int keyCode);

    public void keyRepeated(int keyCode);

    public void paint(Graphics g);

    public void pointerDragged(int x, int y);

    public void pointerPressed(int x, int y);

    public void pointerReleased(int x, int y);

    public boolean isFullScreenMode();

    public void showNotify();

    public void hideNotify();

    public void sizeChanged();

    public void setCurrent(Displayable screen);

    public Displayable getCurrent();

    public void clean();
    
    public void repaint();
}
