/*
 * Plays the front end from launch through the title's screens, the dialogs and the options menu.
 * It uses start, taps and keys, and checks game states, Player states and dialogs. Screen checks
 * compare one pixel of the virtual screen with a pixel of the resource image expected there. For
 * that, screen reads the painted surface and image decodes the resource.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.media.Player;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.plugin.device.Host;
import org.briviro.plugin.device.util.AndroidMediaPlayer;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The front end, from the launcher to the title and its screens, played by touch and keys. */
public class FrontEndTest extends WorldSession {

    /**
     * The music plays on Android's MediaPlayer, so a Player's state tells if it plays. The tracks
     * never end: looped short ones flood the main looper with the shadow player's events.
     */
    @Before
    public void playableMusic() {
        // Every media source reports a duration of Integer.MAX_VALUE ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
    }

    @Test
    public void theLauncherStartsBillingTheRuntimeAndTheGameOnItsLogo() {
        // The logo shows for about a second, most of which a cold start's setup can take.
        final int logo = image("/logo0.png", 100, 40);
        // A watcher thread polls every 2 ms, because the logo shows for about a second and start()
        // blocks through much of it. It records a frame in state 1 with the logo's pixel at the
        // centre and opaque white (-1) at the corner. The display check comes first, because
        // screen synchronizes on the display.
        final AtomicBoolean shown = new AtomicBoolean();
        final long end = System.currentTimeMillis() + 30000;
        new Thread(() -> {
            while (!shown.get() && System.currentTimeMillis() < end) {
                shown.set(Game.state == 1 && ARPGMIDlet.display != null
                        && screen(240, 160) == logo && screen(5, 5) == -1);
                SystemClock.sleep(2);
            }
        }).start();
        start();
        final Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        assertFalse("billing's init finished", wait.isShowing());
        assertSame(ARPGMIDlet.instance, JavaApplicationManager.getInstance().getCurrentMIDlet());
        assertSame(game, ARPGMIDlet.display.getCurrent());
        assertSame(game, Game.instance);
        assertTrue("the logo on white", Host.waitUntil(shown::get, 20000));
    }

    @Test
    public void theSoundPromptTogglesSoundAndBackMovesOn() {
        start();
        awaitState(102);
        assertScreen("sound on", 210, 120, image("/sound1.png", 20, 20));
        // Each tap on the sound icon flips vol, 1 to 0 and back, and the icon image follows.
        tap(243, 152);
        assertEquals(0, game.vol);
        assertScreen("sound off", 210, 120, image("/sound0.png", 20, 20));
        tap(243, 152);
        assertEquals(1, game.vol);
        tap(455, 295);
        awaitState(-70);
    }

    @Test
    public void yesToTheOpeningPlaysItToItsEndThenTheTitle() {
        start();
        awaitState(102);
        tap(455, 295);
        awaitState(-70);
        // At -70 the left button plays the opening (104), which runs on into the title (2).
        tap(25, 300);
        awaitState(104);
        awaitState(2);
        assertTitle();
    }

    @Test
    public void theTitleSoundButtonTurnsTheMusicOffAndOn() {
        toTitle();
        assertTitle();
        final Player music = game.musicPlayer;
        assertEquals(Player.STARTED, state(music));
        // Turning sound off takes the same player back to PREFETCHED. Turning it on starts a new
        // Player instead of the old one.
        tap(37, 212);
        assertEquals(0, game.vol);
        assertEquals(Player.PREFETCHED, state(music));
        assertScreen("sound off", 20, 195, image("/title5.png", 5, 5));
        tap(37, 212);
        assertEquals(1, game.vol);
        assertNotSame(music, game.musicPlayer);
        assertEquals(Player.STARTED, state(game.musicPlayer));
        assertScreen("sound on", 20, 195, image("/title4.png", 5, 5));
    }

    @Test
    public void helpTurnsItsTabsScrollsLongTextAndGoesBack() {
        // Every help text fits its page, so the last one is made longer to scroll.
        toTitle();
        // Thirty line breaks make the text longer than a page. tiaoY 68 is the scroll bar at rest.
        game.TXT_HELP[2] = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\nend";
        tap(37, 267);
        awaitState(3);
        final int on = image("/kuang2.png", 95, 11), off = image("/kuang1.png", 95, 11);
        assertScreen("first tab open", 108, 71, on);
        tap(60, 221);
        assertScreen("last tab open", 108, 221, on);
        assertEquals(off, screen(108, 71));
        assertEquals(68, game.qyhelp.tiaoY);
        // Dragging up by 100 px scrolls the text, so the bar's tiaoY grows.
        Host.drag(250, 250, 250, 150);
        Host.waitFor(200);
        assertTrue("scrolled: " + game.qyhelp.tiaoY, game.qyhelp.tiaoY > 68);
        // The bar image's pixel (4,15) is expected at (461, tiaoY + 15).
        assertScreen("the scroll bar", 461, game.qyhelp.tiaoY + 15, image("/tiao.png", 4, 15));
        tap(25, 25);
        awaitState(2);
    }

    @Test
    public void theTitleExitIconOpensTheExitDialog() {
        toTitle();
        tap(442, 282);
        final AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(exit);
        assertTrue(exit.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(exit).getTitle().toString());
    }

    @Test
    public void theBackKeysExitDialogCancelledKeepsThePlay() {
        start();
        awaitState(102);
        // Back opens the exit dialog. Its negative button closes it and the game plays on, and a
        // later back builds a new dialog.
        key(KeyEvent.KEYCODE_BACK);
        final AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.waitFor(100);
        assertFalse(exit.isShowing());
        tap(455, 295);
        awaitState(-70);
        key(KeyEvent.KEYCODE_BACK);
        assertNotSame("a new exit dialog", exit, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theMenuKeyOffersAboutAndExit() {
        start();
        key(KeyEvent.KEYCODE_MENU);
        // The menu holds two items: About opens the about dialog, and the second opens the exit
        // dialog titled with the app name.
        final Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(2, menu.size());
        assertEquals(activity.getString(R.string.about), menu.getItem(0).getTitle());
        activity.onOptionsItemSelected(menu.getItem(0));
        final AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.about), shadowOf(about).getTitle().toString());
        activity.onOptionsItemSelected(menu.getItem(1));
        assertEquals(activity.getString(R.string.app_name),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void leavingTheGameStopsTheMusicAndComingBackPlaysItAgain() {
        toTitle();
        final Player music = game.musicPlayer;
        assertEquals(Player.STARTED, state(music));
        // Pausing and stopping the activity leaves the player PREFETCHED. Restarting it plays the
        // title's track 1 again.
        controller.pause().stop();
        assertEquals(Player.PREFETCHED, state(music));
        controller.restart().resume();
        assertEquals(Player.STARTED, state(game.musicPlayer));
        assertEquals("the title's track", 1, game.oldMusicIndex);
    }

    /** The state of a Player that Android plays. */
    private static int state(Player player) {
        return ((AndroidMediaPlayer) player).getState();
    }

    private void assertTitle() {
        assertScreen("title", 110, 225, image("/title1.png", 15, 15));
    }

    /** Waits until a painted frame shows the colour at (x,y). */
    private static void assertScreen(String what, int x, int y, int colour) {
        assertTrue(what + ": " + Integer.toHexString(screen(x, y)),
                Host.waitUntil(() -> screen(x, y) == colour, 3000));
    }

    /** A pixel of the virtual screen, read between two frames. */
    private static int screen(int x, int y) {
        // A null display would make this synchronized block throw, so callers first wait for the
        // display.
        synchronized (ARPGMIDlet.display) {
            return DeviceManager.device.getSurfaceUpdater().getVirtualScreen().getPixel(x, y);
        }
    }

    /** A pixel of one of the game's images. */
    private static int image(String name, int x, int y) {
        // The resource is decoded again on each call.
        return BitmapFactory.decodeStream(FrontEndTest.class.getResourceAsStream(name))
                .getPixel(x, y);
    }
}
