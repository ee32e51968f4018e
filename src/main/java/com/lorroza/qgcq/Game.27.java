package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that plays a three-stage intro sequence; drawcg is called once per frame and advances all
 * timing by mutating the static counters below, so the pacing is counted in frames rather than in
 * time.
 */
public class Game extends Canvas implements Runnable {

    public static int gameWidth, gameHeight;    // 游戏窗口大小
    /**
     * stateCG selects the stage: 0 and 1 are the two hand-slide scenes and 2 is the closing scene;
     * other values draw nothing.
     */
    public static int stateCG = 0, toutime = 0, toutime2 = 0, toutime3 = 0, toutime4 = 0, toutime5 = 0;
    public static int shui_time = 0, shouX = 0, shouX2 = 0, touX = 0, touX2 = 0;
    public static boolean shoub = false, toub = false;
    private Image[] imgCG;
    Animation animbreak;

    public Image[] imgbreak;

    public void drawcg(Graphics g) {
        switch (stateCG) {
            case 0://主厅CG动画
                g.setColor(0x000000);
                g.setClip(0, 0, gameWidth, gameHeight);
                g.fillRect(0, 0, gameWidth, gameHeight);
                drawbreak(g);
                if (toub) {
                    toutime++;
                    if (toutime >= 20 ) {
                        if (toutime < 23) {//红色闪屏，再画白色横条
                            g.setColor(0xfc2411);
                            g.fillRect(0, 0, gameWidth, gameHeight);
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight / 3 * 2 - imgCG[2].getHeight() / 2, gameWidth, imgCG[2].getHeight());
                        } else {
                            toutime = 0;
                            toub = false;
                        }
                    }

                }
                g.setClip(0, 0, gameWidth, gameHeight);

                g.drawImage(imgCG[1], gameWidth - shouX, -50, 0);
                shouX2++;
                // Per-frame step grows quadratically (1, 4, 9, 16...), so shouX goes 1, 5, 14,
                // 30... and the hand accelerates in; the test subtracts the next step so shouX
                // stops near gameWidth - 30 instead of overshooting.
                if (shouX < gameWidth - 30 - shouX2 * shouX2) {//手出来效果

                    shouX += shouX2 * shouX2;
                } else {
                    shouX++;

                    if (shui_time < 20) {//显示左右手
                        g.drawImage(imgCG[2], -imgCG[2].getWidth() + touX, gameHeight / 3 * 2 - imgCG[2].getHeight() / 2, 0);
                        g.drawImage(imgCG[4], gameWidth - touX, gameHeight / 3 * 2 - imgCG[4].getHeight() / 2, 0);
                    }

                    touX2++;
                    // Same quadratic easing for the side images; once the next step would pass
                    // gameWidth, touX is pinned to gameWidth and the hold phase starts.
                    if (touX < gameWidth - touX2 * touX2) {
                        touX += touX2 * touX2;

                    } else {
                        // From here shui_time counts held frames: images show while below 20, the
                        // full white bar shows for frames 20-22, the half-height bar for 23-25,
                        // and at 26 every shared counter is reset so the next stage starts from
                        // zero.
                        touX = gameWidth;
                        // Setting toub makes the red flash block above run on later frames;
                        // toutime counts separately and clears toub after 23 frames, and the later
                        // branch also clears it.
                        toub = true;
                        shui_time++;
                        if (shui_time >= 20) {
                            if (shui_time < 23) {//显示白色横条
                                g.setColor(0xffffff);
                                g.fillRect(0, gameHeight / 3 * 2 - imgCG[2].getHeight() / 2, gameWidth, imgCG[2].getHeight());
                            } else {
                                if (shui_time < 26) {
                                    // toub is cleared while the thinner bar shows so the red flash
                                    // cannot restart during the fade.
                                    toub = false;
                                    g.setColor(0xffffff);
                                    g.fillRect(0, gameHeight / 3 * 2 - imgCG[2].getHeight() / 4, gameWidth, imgCG[2].getHeight() / 2);
                                } else {
                                    touX = 0;
                                    touX2 = 0;
                                    shui_time = 0;
                                    shouX = 0;
                                    shouX2 = 0;
                                    stateCG = 1;
                                }
                            }
                        }
                    }
                }
                break;
            case 1://第二个画面，重复
                g.setColor(0x000000);
                g.setClip(0, 0, gameWidth, gameHeight);
                g.fillRect(0, 0, gameWidth, gameHeight);
                drawbreak(g);
                if (toub) {
                    toutime++;
                    if (toutime >= 20 ) {
                        if (toutime < 23) {//红色闪屏，再画白色横条
                            g.setColor(0xfc2411);
                            g.fillRect(0, 0, gameWidth, gameHeight);
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight / 3 * 2 - imgCG[3].getHeight() / 2, gameWidth, imgCG[3].getHeight());
                        } else {
                            toutime = 0;

                            toub = false;
                        }
                    }

                }
                g.setClip(0, 0, gameWidth, gameHeight);

                // Stage 1 repeats stage 0 with the hand drawn mirrored from the left edge and
                // imgCG[3]/[5] in place of [2]/[4]; the counters must already be zero on entry,
                // which the reset at the end of stage 0 ensures.
                drawMirrorImage(g, imgCG[1], shouX + 0, -50, 24);
                shouX2++;
                if (shouX < gameWidth - 30 - shouX2 * shouX2) {
                    shouX += shouX2 * shouX2;
                } else {
                    shouX++;

                    if (shui_time < 20) {//显示左右手
                        g.drawImage(imgCG[3], -imgCG[3].getWidth() + touX, gameHeight / 3 * 2 - imgCG[3].getHeight() / 2, 0);
                        g.drawImage(imgCG[5], gameWidth - touX, gameHeight / 3 * 2 - imgCG[5].getHeight() / 2, 0);
                    }

                    touX2++;
                    if (touX < gameWidth - touX2 * touX2) {
                        touX += touX2 * touX2;
                    } else {

                        touX = gameWidth;
                        toub = true;
                        shui_time++;
                        if (shui_time >= 20) {
                            if (shui_time < 23) {//显示白色横条
                                g.setColor(0xffffff);
                                g.fillRect(0, gameHeight / 3 * 2 - imgCG[3].getHeight() / 2, gameWidth, imgCG[3].getHeight());
                            } else {
                                if (shui_time < 26) {
                                    toub = false;
                                    g.setColor(0xffffff);
                                    g.fillRect(0, gameHeight / 3 * 2 - imgCG[3].getHeight() / 4, gameWidth, imgCG[3].getHeight() / 2);
                                } else {
                                    touX = 0;
                                    touX2 = 0;
                                    // toub is cleared here as well because stage 2 treats toub as
                                    // its own flash trigger, and a leftover true would flash on
                                    // its first frame.
                                    toub = false;
                                    shui_time = 0;
                                    shouX = 0;
                                    shouX2 = 0;

                                    stateCG = 2;

                                }
                            }
                        }
                    }
                }
                break;
            case 2://第三个画面

                drawbreak(g);
                g.setColor(0);
                // In stage 2 shouX is a vertical offset: the black fill and the images scroll down
                // together as it grows toward gameHeight + 50.
                g.fillRect(0, shouX, gameWidth, gameHeight);
                g.drawImage(imgCG[8], gameWidth / 2, -imgCG[8].getHeight() + shouX, Graphics.HCENTER | Graphics.TOP);
                drawHuo(g, imgCG[9].getWidth() * 3 / 2, -imgCG[8].getHeight() + shouX + 210, 40);
                drawHuo(g, gameWidth - imgCG[9].getWidth() / 2, -imgCG[8].getHeight() + shouX + 210, 40);
                g.drawImage(imgCG[0], gameWidth / 2, shouX - 36, Graphics.HCENTER | Graphics.TOP);

                if (toub) {
                    // 红白交替闪屏
                    toutime2++;
                    // The flash alternates red, white, red, white over frames 1-6 of toutime2 and
                    // then ends; because toub is set again on each frame while touX < gameWidth -
                    // 30, the flash keeps restarting through that phase.
                    if (toutime2 < 2) {
                        g.setColor(0xfc2411);
                        g.setClip(0, 0, gameWidth, gameHeight);
                        g.fillRect(0, 0, gameWidth, gameHeight);
                    } else if (toutime2 < 4) {
                        g.setColor(0x00ffffff);
                        g.setClip(0, 0, gameWidth, gameHeight);
                        g.fillRect(0, 0, gameWidth, gameHeight);

                    } else if (toutime2 < 6) {
                        g.setColor(0xfc2411);
                        g.setClip(0, 0, gameWidth, gameHeight);
                        g.fillRect(0, 0, gameWidth, gameHeight);

                    } else if (toutime2 < 7) {
                        g.setColor(0x00ffffff);
                        g.setClip(0, 0, gameWidth, gameHeight);
                        g.fillRect(0, 0, gameWidth, gameHeight);
                    } else {
                        toub = false;
                        toutime2 = 0;
                    }
                }

                shouX2++;
                if (shouX < gameHeight + 50 - shouX2 * shouX2) {//手出来效果
                    shouX += shouX2 * shouX2;
                } else {

                    shouX++;

                    g.drawImage(imgCG[6], touX + 0, gameHeight / 2 - imgCG[6].getHeight() / 2, 24);
                    g.drawImage(imgCG[7], gameWidth - touX, gameHeight / 2 - imgCG[7].getHeight() / 2, 0);

                    touX2++;
                    if (touX < gameWidth - touX2 * touX2) {
                        touX += touX2 * touX2;
                    } else {
                        // After the eased slide, touX creeps by 1 per frame up to gameWidth + 50,
                        // and touX2 is held at 0 so that the quadratic step restarts from 1 in the
                        // final branch.
                        if (touX < gameWidth - 30) {
                            touX++;
                            touX2 = 0;
                            toub = true;
                        } else {
                            if (touX < gameWidth + 50) {
                                touX++;
                                touX2 = 0;
                            } else {
                                touX += touX2 * touX2;

                                toutime3++;
                                // After more than 70 frames in the final branch, shoub starts the
                                // closing white wipe; toutime3 resets, but shoub stays true.
                                if (toutime3 > 70) {
                                    if (!shoub) {
                                        shoub = true;
                                    }

                                    toutime3 = 0;
                                }
                            }
                        }
                    }
                }
                if (shoub) {
                    g.setColor(0xffffff);
                    // The clip and the fill both span gameHeight/2 ± toutime5, so the white band
                    // opens from the middle outward; toutime5 grows by 1, 4, 9... per frame until
                    // it reaches two thirds of gameHeight.
                    g.setClip(0, gameHeight / 2 - toutime5, gameWidth, toutime5 * 2);
                    g.fillRect(0, gameHeight / 2 - toutime5, gameWidth, toutime5 * 2);
                    toutime4++;
                    if (toutime5 < gameHeight / 3 * 2) {
                        toutime5 += toutime4 * toutime4;
                    } else {
                        //销毁对应的数据
                        imgCG=null;
                        imgbreak=null;
                        animbreak=null;

                        goto_main();
                    }

                }
                break;
            default:
                break;
        }
    }

}
