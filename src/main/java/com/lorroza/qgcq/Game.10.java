package com.lorroza.qgcq;
import java.lang.reflect.Array;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;

public class Game extends Canvas implements Runnable {
    public static boolean fujieshao;

    public static boolean CombatFrame;
    boolean tuoup;
    boolean tuodown;
    boolean tuoleft;
    boolean tuoright;
    public static boolean paoing;
    public static int FuX;
    public static int FuY;
    /** 副弟序号 */
    public int FudiID;
    /** 副弟爆气 */
    public boolean fzbaoqi;
    public static boolean NoJcsay;

    public boolean mob;
    /**
     * 显示图片
     */
    public Graphics bgg;
    public Image bgBufferImg;
    public Graphics bfg;
    public Image bgImg;
    public int mapw;

    static int x;

    static int y;

    static byte state;

    private byte doubleTime;

    private byte doubleIndex;

    private final int[] doubleOK;

    private final int[] double5;

    static boolean doubleFire;

    static boolean kLEFT;

    static boolean kRIGHT;

    static boolean kUP;

    static boolean kDOWN;

    static Sprite role;

    static Sprite[] vSprite;

    static int spriteSize;

    public static ScriptVariable[] vVariable;

    public boolean keyPressed;

    public int keyValue;

    public int loadTime;

    public int map_music;

    Image mapTile;

    public int mapNum;

    int mapReadPoint;

    int npcMax;

    public boolean maptan;

    public boolean isFirstCreate;

    public boolean Fuxuanze;

    int width;

    int height;

    int cellWidth;

    int cellHeight;

    byte[][] mapbData;

    byte[][] mapfData;

    String[] scriptFile;

    int[] scriptFileOff;

    String mapImageFile;

    static Pack sPack;

    static ParticleGroup[] vPar;

    static int parSize;

    public static int scriptState;

    public boolean lianxub;

    public static boolean[] jiaochengState;

    public static int jiaochengStep;

    public static boolean Mapshan;

    public static int jiaocheng5;

    public int getShowCellH() {
        // One more row is shown unless the map bottom lines up exactly with the screen bottom,
        // where y is the scroll offset.
        return height * cellHeight + y == gameHeight ? showCellH : showCellH + 1;
    }

    int showCellW;

    int showCellH;

    boolean kSTAR;

    boolean ktempDOWN;

    boolean ktempUP;

    boolean ktempLEFT;

    boolean ktempRIGHT;

    boolean kPRESS;

    boolean kSharp;

    boolean kKey7;

    boolean kKey9;

    boolean kKey0;

    boolean kLOCK;

    boolean FukeyDOWN;

    boolean FukeyUP;

    public static int gameWidth;

    public static int gameHeight;

    boolean kOK;

    QYHelp qyhelp;

    public boolean cundtishi;

    public boolean isSMS;

    DraggedImage dragged;

    public static int currentHitNpcID;

    public boolean script_loadMap(String mapFile, String imageFile) {
        y = 0;
        x = 0;

        isFirstCreate = true;
        // The fifth character of the image file name must be a digit; it becomes the music number,
        // e.g. "....3" gives 3.
        map_music = imageFile.charAt(4) - '0';

        // Sprite images and tiles are released before loading so the old map's images are not held
        // while the new ones load.
        freeSpriteImages();
        freeMapTiles();

        npcMax = 0;
        currentHitNpcID = 0;

        // The player sprite is created once and kept across maps, always re-added as the first
        // sprite; later loops that start at index 1 rely on this slot.
        if (role == null) {
            role = new Sprite(0, 0);
            role.type = 1;
            vSprite[spriteSize++] = role;
            role.init();
            role.t3 = 0;
        } else {
            vSprite[spriteSize++] = role;
        }

        mapReadPoint = 0;

        loadMapTiles(imageFile);
        byte[] mapData = sPack.getBytes(mapFile);

        // Header bytes are read as signed bytes, so map width, height and cell size must each stay
        // within 1..127 in the file.
        width = mapData[mapReadPoint++];

        height = mapData[mapReadPoint++];

        cellWidth = mapData[mapReadPoint++];
        cellHeight = mapData[mapReadPoint++];

        // When the whole map is narrower than the screen, mapw holds the leftover width; it is
        // only assigned in this branch, so it keeps its old value otherwise.
        if (width * cellWidth < gameWidth) {
            maptan = true;
            mapw = gameWidth - width * cellWidth;
        } else {
            maptan = false;
        }

        // Arrays are indexed [column][row], the opposite order from the file layout read below.
        mapbData = (byte[][]) Array.newInstance(byte.class, new int[] { width, height });
        mapfData = (byte[][]) Array.newInstance(byte.class, new int[] { width, height });
        // Tile bytes are stored row by row with background and foreground interleaved per cell, so
        // the outer loop must run over rows; swapping the loops would misread every map that is
        // not square.
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                mapbData[j][i] = mapData[mapReadPoint++];
                mapfData[j][i] = mapData[mapReadPoint++];
            }
        }

        // Script count and each name length are signed bytes, so a stored value of 128 or more
        // reads as negative and makes the array allocation throw.
        int num = mapData[mapReadPoint++];
        scriptFile = new String[num];
        scriptFileOff = new int[num];
        for (int i = 0; i < num; i++) {
            byte a = mapData[mapReadPoint++];
            byte b = mapData[mapReadPoint++];
            // Script offset is a big-endian 16-bit value: the high byte keeps its sign, the low
            // byte is masked, so bytes 0x01,0x2C give 300 and a high byte of 0x80 or more gives a
            // negative offset.
            int fn = a << 8 | b & 0xFF;

            int ln = mapData[mapReadPoint++];
            scriptFileOff[i] = fn;
            scriptFile[i] = new String(mapData, mapReadPoint, ln);
            mapReadPoint += ln;
        }

        mapImageFile = imageFile;

        // The quotient is only zero when a cell is wider than the screen; otherwise one extra cell
        // is counted for a partly visible column, e.g. 240 / 16 = 15 gives 16.
        if (gameWidth / cellWidth == 0) {
            showCellW = gameWidth / cellWidth;
        } else {
            showCellW = gameWidth / cellWidth + 1;
        }

        if (gameHeight / cellHeight == 0) {
            showCellH = gameHeight / cellHeight;
        } else {
            showCellH = gameHeight / cellHeight + 1;
        }

        // Both buffers are created once and reused for later maps, so they are sized for the first
        // map's cell counts with 16-pixel cells assumed by the shift; a later map needing more
        // cells still draws into the old size.
        if (bgImg == null)
            bgImg = Image.createImage((showCellW + 1) << 4, (showCellH + 1) << 4);
        if (bgBufferImg == null)
            bgBufferImg = Image.createImage((showCellW + 1) << 4, cellHeight);
        bgg = bgImg.getGraphics();
        bfg = bgBufferImg.getGraphics();
        // Tile count of the tileset, e.g. a 128x64 sheet with 16x16 cells gives 8 * 4 = 32;
        // integer division drops partial cells.
        mapNum = mapTile.getWidth() / cellWidth * (mapTile.getHeight() / cellHeight);

        return true;
    }

    /**
     * A nonzero index loads that pack directly; zero picks a town pack from variable 2, checked in
     * ascending thresholds so the first match wins.
     */
    private void returnTown(int index) {
        state = -127;

        freeSpriteImages();
        freeMapTiles();

        loadTime = 0;
        scriptState = 3;
        if (index != 0) {
            script_loadPack("/" + index);
            loadCommandList(sPack, "/0.s");
            return;
        }
        if (vVariable[2].value < 16) {
            script_loadPack("/" + 4);
            loadCommandList(sPack, "/0.s");
            return;
        }
        if (vVariable[2].value < 25) {
            script_loadPack("/" + 24);
            loadCommandList(sPack, "/0.s");
            return;
        }
        if (vVariable[2].value < 35) {
            script_loadPack("/" + 30);
            loadCommandList(sPack, "/0.s");
            return;
        }
        script_loadPack("/" + 48);
        loadCommandList(sPack, "/0.s");
    }

    public void freeMapTiles() {
        // Particle slots are cleared, not only the count reset, so the groups can be freed along
        // with the tiles.
        for (int i = 0; i < parSize; i++) {
            vPar[i] = null;
        }
        parSize = 0;
        mapTile = null;
    }

    public void loadMapTiles(String imageFile) {
        mapTile = null;
        mapTile = loadImage(imageFile);
    }

    /**
     * Keypad digits 2, 4, 5, 6 and 8 fold onto the direction and fire codes; any key not listed
     * maps to 999.
     */
    public int keyValue(int keyCode) {
        int code = 999;
        switch (keyCode) {
        case -6:
            code = -6;
            break;
        case -7:
            code = -7;
            break;
        case -5:
        case 53:
            code = -5;
            break;
        case -4:
        case 54:
            code = -4;
            break;
        case -3:
        case 52:
            code = -3;
            break;
        case -2:
        case 56:
            code = -2;
            break;
        case -1:
        case 50:
            code = -1;
            break;
        case 48:
            code = 48;
            break;
        case 35:
            code = 35;
            break;
        case 42:
            code = 42;
            break;
        }
        return code;
    }

    @Override
    public void keyPressed(int key) {
        // Input is ignored while locked or while Mapshan is set; Mapshan is set below when the
        // tutorial starts its flash, so later presses do nothing until other code clears it.
        if (kLOCK)
            return;
        if (Mapshan) {
            return;
        }
        // The right soft key leaves the game only in state 2 and only when no SMS or save prompt
        // is showing.
        if (key == -7 && state == 2 && !isSMS && !cundtishi) {
            this.exitGame();
        }
        keyValue = transKey(key);
        if (state == -45) {
            /* 副弟具体操作 */

            if (CombatFrame) {
                roleFudate();
            }
            if (fujieshao) {
                if (keyValue == -1) {
                    FukeyUP = true;
                } else if (keyValue == -2) {
                    FukeyDOWN = true;
                }
                if (keyValue == -5) {
                    if (jiaochengStep == 3 || jiaochengStep == 6 ||
                            jiaochengStep == 7 || jiaochengStep == 8 ||
                            jiaochengStep == 9) {
                        fujieshao = false;
                        Fuxuanze = false;
                        loadCommandList(sPack, "/jc03.s");
                        NoJcsay = false;
                        if (jiaochengStep == 3) {
                            jiaochengState[0] = true;
                        } else if (jiaochengStep == 6) {
                            jiaochengState[1] = true;
                        } else if (jiaochengStep == 7) {
                            jiaochengState[2] = true;
                        } else if (jiaochengStep == 8) {
                            jiaochengState[3] = true;
                        } else if (jiaochengStep == 9) {
                            jiaochengState[4] = true;
                        }
                    }
                }
            }
            // The pound key triggers the helper burst only once the current tutorial step has been
            // marked done with the fire key above.
            if (((jiaochengStep == 3 && jiaochengState[0])
                    || (jiaochengStep == 6 && jiaochengState[1])
                    || (jiaochengStep == 7 && jiaochengState[2])
                    || (jiaochengStep == 8 && jiaochengState[3])
                    || (jiaochengStep == 9 && jiaochengState[4]))
                    && keyValue == 35) {
                if(vVariable[2].value==2001){   			
                   return;
                }
                fzbaoqi = true;

                role.FuID = FudiID;
                role.Futime = 0;
                CombatFrame = false;
                Mapshan = true;
                // Index 0 is the player, so clearing starts at 1; the first sprite with resID
                // below 23 ends the whole handler, skipping the tutorial step change after the
                // loop.
                for (int i = 1; i < spriteSize; i++) {
                    if (vSprite[i].resID < 23) {
                        return;
                    }
                    vSprite[i].Fustate[vSprite[i].FuID] = false;
                    vSprite[i].Buffdef = false;
                    vSprite[i].FuBuff[vSprite[i].FuID] = 0;
                    vSprite[i].Buffdama = 0;
                }

                jiaocheng5 = 0;
                // Step 4 is set only while the jc13 script is loaded, then replaced by 10, so
                // anything in that load that reads the step sees 4.
                jiaochengStep = 4;
                loadCommandList(sPack, "/jc13.s");
                jiaochengStep = 10;
            }
            // Variable 2 picks the tutorial flavour: 2000 and 2001 follow different key sequences
            // at each step.
            if (jiaochengStep != 0) {
                if (jiaochengStep == 1) {
                    if (vVariable[2].value != 2000) {
                        if (keyValue == -7) {
                            jiaochengStep = 2;
                            this.buildGameMenu();
                            return;
                        }
                        loadCommandList(sPack, "/jc01.s");
                        return;
                    }
                    if (keyValue == 42) {
                        FudiID = 0;
                        keyPressed = true;
                        CombatFrame = true;
                        jiaochengStep = 2;
                        loadCommandList(sPack, "/jc02.s");
                    } else {
                        loadCommandList(sPack, "/jc01.s");
                        return;
                    }
                } else if (jiaochengStep == 2) {
                    if (vVariable[2].value == 2000) {
                        if (keyValue == -5 || keyValue == 53) {
                            if (FudiID == 0) {
                                keyPressed = true;
                                Fuxuanze = true;
                                FuY = 0;
                                FuX = 0;
                                CombatFrame = false;
                                jiaochengStep = 3;
                                NoJcsay = true;

                            } else {
                                loadCommandList(sPack, "/jc02.s");
                            }
                        }
                    } else {
                        if (keyValue == -5 || keyValue == 53) {
                            this.setScriptState(3);
                        }
                    }
                } else if (jiaochengStep == 3) {

                    if (vVariable[2].value == 2001) {
                        if (keyValue == -5 || keyValue == 53) {
                            this.setScriptState(3);
                        }
                    }

                } else if (jiaochengStep == 4) {
                    if (vVariable[2].value == 2000) {
                        if (keyValue == -5 || keyValue == 53) {
                            this.setScriptState(3);
                        }
                    } else {
                        if (keyValue == 55) {
                            kKey7 = true;
                            this.setScriptState(3);
                        } else {
                            loadCommandList(sPack, "/jc06.s");
                            return;
                        }
                    }

                } else if (jiaochengStep == 5) {

                    if (vVariable[2].value == 2001) {
                        if (keyValue == 57) {
                            kKey9 = true;
                            this.setScriptState(3);
                        } else {
                            loadCommandList(sPack, "/jc08.s");
                            return;
                        }
                    } else {
                        if (role.t3 != 2) {
                            role.changeState(2);
                        }
                        if (keyValue == 42) {
                            keyPressed = true;
                            CombatFrame = true;
                            if (jiaochengState[0]) {
                                jiaochengStep = 6;
                                loadCommandList(sPack, "/jc06.s");
                                jiaochengState[0] = false;
                            } else if (jiaochengState[1]) {
                                jiaochengStep = 7;
                                loadCommandList(sPack, "/jc08.s");
                                jiaochengState[1] = false;
                            } else if (jiaochengState[2]) {
                                jiaochengStep = 8;
                                loadCommandList(sPack, "/jc10.s");
                                jiaochengState[2] = false;
                            } else if (jiaochengState[3]) {
                                jiaochengStep = 9;
                                loadCommandList(sPack, "/jc12.s");
                                jiaochengState[3] = false;
                            }
                        } else {
                            // This branch only runs inside step 5, so the checks for steps 6 to 9
                            // never match and the handler always returns here.
                            if (jiaochengStep == 6) {
                                loadCommandList(sPack, "/jc05.s");
                                return;
                            }
                            if (jiaochengStep == 7) {
                                loadCommandList(sPack, "/jc07.s");
                                return;
                            }
                            if (jiaochengStep == 8) {
                                loadCommandList(sPack, "/jc09.s");
                                return;
                            }
                            if (jiaochengStep == 9) {
                                loadCommandList(sPack, "/jc11.s");
                            }
                            return;
                        }					
                    }
                } else if (jiaochengStep == 6 || jiaochengStep == 7 || jiaochengStep == 8 || jiaochengStep == 9) {

                    if (vVariable[2].value == 2001 && jiaochengStep == 6) {
                        if (keyValue == 48) {
                            kKey0 = true;
                            this.setScriptState(3);
                        } else {
                            loadCommandList(sPack, "/jc10.s");
                            return;
                        }
                    } else if (vVariable[2].value == 2001 && jiaochengStep == 7) {
                        if (keyValue == 51) {
                            keyPressed = true;
                        } else {
                            loadCommandList(sPack, "/jc12.s");
                            return;
                        }
                    } else if (vVariable[2].value == 2001 && jiaochengStep == 9) {
                        if (keyValue == 49) {
                            keyPressed = true;
                        } else {
                            loadCommandList(sPack, "/jc15.s");
                            return;
                        }
                    }
                    if (vVariable[2].value == 2000) {
                        if (CombatFrame) {
                            if (keyValue == -1) {
                                kUP = true;
                            } else if (keyValue == -2) {
                                kDOWN = true;
                            } else if (keyValue == -3) {
                                kLEFT = true;
                            } else if (keyValue == -4) {
                                kRIGHT = true;
                            }
                        }
                        if (keyValue == -5 || keyValue == 53) {
                            // Each of steps 6 to 9 needs its own helper: IDs 1 to 4 in order. A
                            // wrong pick replays that step's prompt script and drops the key.
                            if ((FudiID != 1 && jiaochengStep == 6) || (FudiID != 2 && jiaochengStep == 7) || (FudiID != 3 && jiaochengStep == 8)
                                    || (FudiID != 4 && jiaochengStep == 9)) {
                                if (jiaochengStep == 6)
                                    loadCommandList(sPack, "/jc06.s");
                                else if (jiaochengStep == 7)
                                    loadCommandList(sPack, "/jc08.s");
                                else if (jiaochengStep == 8)
                                    loadCommandList(sPack, "/jc10.s");
                                else if (jiaochengStep == 9)
                                    loadCommandList(sPack, "/jc12.s");
                                return;
                            } else {
                                if (CombatFrame) {
                                    keyPressed = true;
                                    Fuxuanze = true;
                                    FuY = 0;
                                    FuX = 0;
                                    CombatFrame = false;
                                    NoJcsay = true;
                                }
                            }
                        }
                    }       			
                } else if (jiaochengStep == 10) {
                    if (keyValue == -5 || keyValue == 53) {
                        if (role.t3 != 2) {
                            role.changeState(2);
                        }
                        loadCommandList(sPack, "/jc14.s");
                        jiaochengStep = 11;
                        role.Fustate[3] = false;
                    }
                } else if (jiaochengStep == 11) {
                    if (keyValue == -5 || keyValue == 53) {
                        loadCommandList(sPack, "/jc15.s");
                        jiaochengStep = 12;
                        // Index 0 is the player and is skipped.
                        for (int i = 1; i < spriteSize; i++) {
                            if (!vSprite[i].isDead && vSprite[i].resID == 31) {
                                vSprite[i].changeState(0);
                                vSprite[i].isCol = false;
                            }
                        }
                    }
                }
            }

            /* 副弟对话完毕 */
        }
        /* 教程操作开始 */
        if (jiaochengStep == 4) {
            if (vVariable[2].value == 2000) {
                if (state == -34) {
                    if (keyValue == -5 || keyValue == 53) {
                        keyPressed = true;
                    } else {
                        return;
                    }
                }
            } else {
                if (state == -34) {
                    if (keyValue == 49) {
                        keyPressed = true;
                    } else {
                        return;
                    }
                }
            }

        }
        /* 爆气后操作 */
        if (jiaochengStep == 2) {
            if (vVariable[2].value == 2001) {
                if (state == -34) {
                    if (keyValue == -5 || keyValue == 53) {
                        keyPressed = true;
                    } else {
                        return;
                    }
                }
            }
        } else if (jiaochengStep == 5) {
            if (vVariable[2].value == 2001) {
                if (state == -34) {
                    if (keyValue == 51) {
                        keyPressed = true;
                    } else {
                        return;
                    }
                }
            }
        } else if (jiaochengStep == 6) {
            if (vVariable[2].value == 2001) {
                if (state == -34) {
                    if (keyValue == 55) {
                        keyPressed = true;
                    } else {
                        return;
                    }
                }
            }
        } else if (jiaochengStep == 7) {
            if (vVariable[2].value == 2001) {
                if (state == -34) {
                    if (keyValue == 57) {
                        keyPressed = true;
                    } else {
                        return;
                    }
                }
            }
        }
        /* 教程操作结束 */

        keyPressed = true;
    }

    @Override
    protected void keyReleased(int keyCode) {

        // In the menu and fight states, releasing fire puts back the directions saved in the ktemp
        // flags, so a direction still held keeps moving the player after fire ends.
        if (state == 6 || state == -34) {
            switch (keyCode) {
            case -6:
                break;
            case -7:
                break;
            case -5:
            case 53:
                kOK = false;
                lianxub = false;
                kUP = ktempUP;
                kDOWN = ktempDOWN;
                kLEFT = ktempLEFT;
                kRIGHT = ktempRIGHT;
                break;
            // Releasing a direction also clears its saved copy, so a later fire release cannot
            // bring it back.
            case -4:
            case 54:
                kRIGHT = false;
                ktempRIGHT = kRIGHT;
                break;
            case -3:
            case 52:
                kLEFT = false;
                ktempLEFT = kLEFT;
                break;
            case -2:
            case 56:
                kDOWN = false;
                ktempDOWN = kDOWN;
                break;
            case -1:
            case 50:
                kUP = false;
                ktempUP = kUP;
                break;
            }

            FukeyDOWN = false;
            FukeyUP = false;
            kPRESS = false;
            kSharp = false;
            kSTAR = false;

            keyPressed = false;
        }
        // In every other state all held-key flags are dropped at once.
        if (state != 6 && state != -34) {
            FukeyDOWN = false;
            FukeyUP = false;
            kOK = false;
            kPRESS = false;
            kSharp = false;
            kSTAR = false;
            kRIGHT = false;
            kLEFT = false;
            kDOWN = false;
            kUP = false;
            keyPressed = false;
        }

        qySMS.clearKey();

        // Two releases in a row that match the two table entries in order set doubleFire; any
        // other key resets the sequence, and each release resets doubleTime.
        if (state == -34) {
            // two matching releases in a row trigger a double fire
            if (doubleOK[doubleIndex] == keyCode || double5[doubleIndex] == keyCode) {
                doubleIndex++;
                if (doubleIndex > 1) {
                    doubleFire = true;
                    doubleIndex = 0;
                }
            } else {
                doubleIndex = 0;
            }

            doubleTime = 0;
        }
    }

    /**
     * Bounds are inclusive on both sides, so the box is w+1 by h+1 pixels.
     */
    public boolean pointer(int px, int py, int x, int y, int w, int h) {
        if (px >= x && px <= x + w
                && py >= y && py <= y + h) {
            return true;
        }
        return false;
    }

    /**
     * True when the distance between the points is under r; the root is truncated to an int before
     * the compare.
     */
    public boolean mob(int tx, int ty, int sx, int sy, int r) {
        int distance = (int) MathME.sqrt((sx - tx) * (sx - tx) +
                (sy - ty) * (sy - ty));
        return r > distance;
    }

    @Override
    public void pointerDragged(int x, int y) {
        // States -53 and 6 fall through into the fight handling, so dragging acts as a direction
        // pad in those states as well.
        switch (state) {
        case -53: // 任务

        case 6: // 菜单开
        case -34: // 打斗
        case -45:
            // Dragging is turned off during these tutorial stages so the player cannot move out of
            // the scripted sequence.
            if ((vVariable[2].value == 2001 && vVariable[29].value == 5)
                    || (vVariable[2].value == 2000 && jiaochengStep == 1))
                break;

            // Zone 1 to 4 act as up, down, left, right. The other three directions are released
            // before the new one is pressed so only one is held at a time.
            if (Mokey.MOxyDragged(0, x, y) == 1) {
                // Switching direction while fire is held sets paoing.
                if (kOK && (tuodown || tuoleft || tuoright)) {
                    paoing = true;
                }
                this.keyReleased(-2);
                this.keyReleased(-3);
                this.keyReleased(-4);
                this.keyPressed(-1);
                tuoup = true;
                tuoright = false;
                tuoleft = false;
                tuodown = false;
            } else if (Mokey.MOxyDragged(0, x, y) == 2) {
                if (kOK && (tuoup || tuoleft || tuoright)) {
                    paoing = true;
                }
                this.keyReleased(-1);
                this.keyReleased(-3);
                this.keyReleased(-4);
                this.keyPressed(-2);
                tuodown = true;
                tuoright = false;
                tuoleft = false;
                tuoup = false;
            } else if (Mokey.MOxyDragged(0, x, y) == 3) {
                if (kOK && (tuodown || tuoup || tuoright)) {
                    paoing = true;
                }
                this.keyReleased(-1);
                this.keyReleased(-2);
                this.keyReleased(-4);
                this.keyPressed(-3);
                tuoleft = true;
                tuoright = false;
                tuoup = false;
                tuodown = false;
            } else if (Mokey.MOxyDragged(0, x, y) == 4) {
                if (kOK && (tuodown || tuoleft || tuoup)) {
                    paoing = true;
                }
                this.keyReleased(-1);
                this.keyReleased(-2);
                this.keyReleased(-3);
                this.keyPressed(-4);
                tuoright = true;
                tuoup = false;
                tuoleft = false;
                tuodown = false;
            }
            break;
        case 3: // 帮助
            qyhelp.pointerDragged(x, y);
            break;
        case -71: // 阅读
            dragged.pointerDraggedFull(x, y);
            break;
        }

    }
}
