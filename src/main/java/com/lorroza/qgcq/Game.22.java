package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {

    // The game screen's width, measured in pixels
    public static int gameWidth;
    // The game screen's height, measured in pixels
    public static int gameHeight;

    int width, height;                      //Map cell X/Y count
    byte[][] mapfData, mapbData;            // foreground and background tile data of the map.


    public int oldStartX, oldStartY;        // cell origin of the current background image.
    static int x, y;                        // scroll offset of the map in pixels.
    int showCellH, showCellW;               // number of visible 16*16 cells.
    int cx, cy;
    int cellWidth, cellHeight;

    public boolean isFirstCreate;           // draw the whole background on the next rebuild
    public Image bgImg;                     //background image buffer
    Image mapTile;
    public Image bgBufferImg;
    public Graphics bgg, bfg;
    /**
     * Keeps bgImg matching the map cells visible at scroll offset (x, y) by shifting the old image
     * and painting only the newly exposed row and/or column, instead of redrawing every cell.
     * Assumes 16-pixel cells, since positions use << 4 and >> 4, and that the origin moves at most
     * one cell per axis per call.
     */
    public void rebuildBgimg() {
        // The first call draws the whole background.
        if (isFirstCreate) {
            drawBackImage();
            isFirstCreate = false;
            return;
        }
        // Arithmetic shift floors toward negative infinity, so a pixel offset maps to the cell
        // holding the screen's top-left corner even when -x is negative. Example: x = -40 gives
        // startX = 2; x = 5 gives startX = -1.
        int startX = -x >> 4;
        int startY = -y >> 4;
        // One extra column and row, so a partly scrolled cell at the far edge is still drawn.
        int cellCountW = showCellW + 1;
        int cellCountH = showCellH + 1;

        if (oldStartX != startX || oldStartY != startY) {//indicates a change in the current position.
            // Index of the last buffered row; the bottom row is repainted here after moving down.
            int bottomY = startY + cellCountH - 1;
            int rightX = startX + (cellCountW) - 1;
            // Tiles sit in mapTile as a grid of 16-pixel cells, so its pixel width over 16 gives
            // the tile count per row.
            int tilePerRow = mapTile.getWidth() >> 4;
            // Resets the clip left over from a previous call's per-cell drawing, so the shift
            // copies below can reach the whole image.
            bgg.setClip(0, 0, bgImg.getWidth(), bgImg.getHeight());
            int cy, tileCode, cx;
            // Handled as one case so both the new row and the new column are painted before the
            // origin is saved for both axes.
            if (oldStartX != startX && oldStartY != startY) { //movement in diagonal direction.
                //set display color on the background buffer to black.
                bgg.setColor(0x000000);
                //set display color on the copy buffer to black
                bfg.setColor(0x000000);
                if (oldStartX > startX && oldStartY > startY) {// left and up.
                    // shift the old image one cell right and down
                    for (int i = showCellH - 1; i >= 0; i--) {
                        // bgBufferImg is cleared before each strip copy, so pixels from the
                        // previous strip never carry into transparent areas.
                        bfg.fillRect(0, 0, bgBufferImg.getWidth(), bgBufferImg.getHeight());
                        // Copies one row strip of bgImg through bgBufferImg, because an image is
                        // not drawn onto itself directly. Going from the bottom row up means each
                        // target row has already been read before it is overwritten.
                        bfg.drawImage(bgImg, 0, -i * cellHeight, 0);
                        bgg.drawImage(bgBufferImg, cellWidth, (i + 1) * cellHeight, 0);
                    }
                    //Draw the left column
                    if (startX >= 0 && startX < width) {
                        // Covers every row including the corner, since this column is the whole
                        // new left edge.
                        for (int j = startY; j < (startY + cellCountH); j++) {
                            if (j >= 0 && j < height) {
                                cy = ((j - startY) << 4);
                                bgg.setClip(0, cy, cellWidth, cellHeight);
                                // Filling with black first erases the shifted old content, so
                                // transparent tile pixels don't show it.
                                bgg.fillRect(0, cy, cellWidth, cellHeight);//use background color to fill rectangle than copying with the possibility of transparent pixels.
                                // Map codes may be negative; only the magnitude picks the tile.
                                // Code 0 means empty, and code n is tile n-1 in the sheet.
                                tileCode = Math.abs(mapbData[startX][j]);
                                if (tileCode != 0) {
                                    // The whole sheet is offset so that only the chosen tile falls
                                    // inside the clip. Example: tilePerRow = 8 and code 11 give
                                    // index 10, column 2, row 1, so the sheet is drawn at (-32, cy
                                    // - 16).
                                    bgg.drawImage(mapTile, -(((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                                tileCode = Math.abs(mapfData[startX][j]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, -(((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                            }
                        }
                    }
                    //Draw the top row
                    if (startY >= 0 && startY < height) {
                        // Starts at startX + 1 because the left-column loop above already painted
                        // the corner cell.
                        for (int i = startX + 1; i < (startX + cellCountW); i++) {
                            if (i >= 0 && i < width) {
                                cx = ((i - startX) << 4);
                                bgg.setClip(cx, 0, cellWidth, cellHeight);
                                bgg.fillRect(cx, 0, cellWidth, cellHeight);
                                tileCode = Math.abs(mapbData[i][startY]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), -(((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                                tileCode = Math.abs(mapfData[i][startY]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), -(((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                            }
                        }
                    }
                } else if (oldStartX < startX && oldStartY > startY) {//up right .
                    // shift the old image one cell left and down
                    for (int i = showCellH - 1; i >= 0; i--) {
                        bfg.fillRect(0, 0, bgBufferImg.getWidth(), bgBufferImg.getHeight());
                        bfg.drawImage(bgImg, -cellWidth, -i * cellHeight, 0);
                        bgg.drawImage(bgBufferImg, 0, (i + 1) * cellHeight, 0);
                    }
                    //Draw the right column
                    if (rightX >= 0 && rightX < width) {
                        // Starts at startY + 1; the top-row loop below paints the corner cell,
                        // including the right-most column.
                        for (int i = startY + 1; i < (startY + cellCountH); i++) {
                            if (i >= 0 && i < height) {
                                cx = ((rightX - startX) << 4);
                                cy = ((i - startY) << 4);
                                bgg.setClip(cx, cy, cellWidth, cellHeight);
                                bgg.fillRect(cx, cy, cellWidth, cellHeight);
                                tileCode = Math.abs(mapbData[rightX][i]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                                tileCode = Math.abs(mapfData[rightX][i]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                            }
                        }
                    }
                    //Draw the top row
                    if (startY >= 0 && startY < height) {
                        for (int i = startX; i < (startX + cellCountW); i++) {
                            if (i >= 0 && i < width) {
                                cx = ((i - startX) << 4);
                                bgg.setClip(cx, 0, cellWidth, cellHeight);
                                bgg.fillRect(cx, 0, cellWidth, cellHeight);
                                tileCode = Math.abs(mapbData[i][startY]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), -(((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                                tileCode = Math.abs(mapfData[i][startY]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), -(((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                            }
                        }
                    }
                } else if (oldStartX > startX && oldStartY < startY) {//down left.
                    // Shifts bgImg within its own graphics in a single draw, unlike the strip
                    // copies used for upward moves.
                    bgg.drawImage(bgImg, cellWidth, -cellHeight, 0);
                    //Draw the left column
                    if (startX >= 0 && startX < width) {
                        for (int j = startY; j < (startY + cellCountH); j++) {
                            if (j >= 0 && j < height) {
                                cy = ((j - startY) << 4);
                                bgg.setClip(0, cy, cellWidth, cellHeight);
                                bgg.fillRect(0, cy, cellWidth, cellHeight);
                                tileCode = Math.abs(mapbData[startX][j]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, -(((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                                tileCode = Math.abs(mapfData[startX][j]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, -(((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                            }
                        }
                    }
                    //Draw the bottom row
                    if (bottomY >= 0 && bottomY < height) {
                        // Skips startX, the corner already painted in the left column.
                        for (int i = startX + 1; i < (startX + cellCountW); i++) {
                            if (i >= 0 && i < width) {
                                cx = ((i - startX) << 4);
                                cy = ((bottomY - startY) << 4);
                                bgg.setClip(cx, cy, cellWidth, cellHeight);
                                bgg.fillRect(cx, cy, cellWidth, cellHeight);
                                tileCode = Math.abs(mapbData[i][bottomY]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                                tileCode = Math.abs(mapfData[i][bottomY]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                            }
                        }
                    }
                } else if (oldStartX < startX && oldStartY < startY) {// down right.

                    bgg.drawImage(bgImg, -cellWidth, -cellHeight, 0);
                    //Draw the right column
                    if (rightX >= 0 && rightX < width) {
                        for (int j = startY; j < (startY + cellCountH); j++) {
                            if (j >= 0 && j < height) {
                                cx = ((rightX - startX) << 4);
                                cy = ((j - startY) << 4);
                                bgg.setClip(cx, cy, cellWidth, cellHeight);
                                bgg.fillRect(cx, cy, cellWidth, cellHeight);
                                tileCode = Math.abs(mapbData[rightX][j]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                                tileCode = Math.abs(mapfData[rightX][j]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                            }
                        }
                    }
                    //Draw the bottom row
                    if (bottomY >= 0 && bottomY < height) {
                        // Stops before rightX, which the right-column loop already covered.
                        for (int i = startX; i < (startX + cellCountW - 1); i++) {
                            if (i >= 0 && i < width) {
                                cx = ((i - startX) << 4);
                                cy = ((bottomY - startY) << 4);
                                bgg.setClip(cx, cy, cellWidth, cellHeight);
                                bgg.fillRect(cx, cy, cellWidth, cellHeight);
                                tileCode = Math.abs(mapbData[i][bottomY]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                                tileCode = Math.abs(mapfData[i][bottomY]);
                                if (tileCode != 0) {
                                    bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                                }
                            }
                        }
                    }
                }
                // Both axes advance here, so neither single-axis branch below runs on the same
                // change.
                oldStartX = startX;//remember the new origin.
                oldStartY = startY;
            } else if (oldStartX < startX) {//right direction translation.
                // Goes from the bottom row up, copying row strips one cell left so each row is
                // read before it is rewritten. The start at showCellH copies one more row than the
                // diagonal cases.
                for (int i = showCellH; i >= 0; i--) {//copy the buffered image one cell left
                    // Multiplies a row index by cellWidth as the y offset, which matches
                    // cellHeight only when cells are square.
                    int m = i * cellWidth;
                    bfg.fillRect(0, 0, bgBufferImg.getWidth(), bgBufferImg.getHeight());
                    bfg.drawImage(bgImg, -cellWidth, -m, 0);
                    bgg.drawImage(bgBufferImg, 0, m, 0);
                }
                // Columns outside the map are not redrawn, so the shifted image keeps whatever
                // pixels were there before.
                if (rightX >= 0 && rightX < width) {
                    for (int i = startY; i < (startY + cellCountH); i++) {
                        if (i >= 0 && i < height) {
                            tileCode = Math.abs(mapbData[rightX][i]);
                            int clipYCoord = ((i - startY) << 4);//new clipping Y coordinates.
                            bgg.setClip(((rightX - startX) << 4), clipYCoord, cellWidth, cellHeight);
                            bgg.fillRect(((rightX - startX) << 4), clipYCoord, cellWidth, cellHeight);
                            if (tileCode != 0) {
                                bgg.drawImage(mapTile, (((rightX - startX) << 4)) - (((tileCode - 1) % tilePerRow) << 4), (clipYCoord) - (((tileCode - 1) / tilePerRow) << 4), 0);
                            }
                            tileCode = Math.abs(mapfData[rightX][i]);
                            if (tileCode != 0) //if code is not a 0 paint the corresponding foreground tile.
                            {
                                bgg.drawImage(mapTile, (((rightX - startX) << 4)) - (((tileCode - 1) % tilePerRow) << 4), (clipYCoord) - (((tileCode - 1) / tilePerRow) << 4), 0);
                            }
                        }
                    }
                }
                // Only the x origin is stored here; the shared assignment after the branches
                // stores y.
                oldStartX = startX;
            } else if (oldStartX > startX) {//left direction translation.
                for (int i = showCellH; i >= 0; i--) {//shift the buffered copy
                    bfg.fillRect(0, 0, bgBufferImg.getWidth(), bgBufferImg.getHeight());
                    // i << 4 hard-codes 16-pixel rows where the other branches use cellHeight.
                    bfg.drawImage(bgImg, 0, -(i << 4), 0);
                    bgg.drawImage(bgBufferImg, cellWidth, i << 4, 0);
                }
                if (startX >= 0 && startX < width) {
                    for (int i = startY; i < (startY + cellCountH); i++) {
                        if (i >= 0 && i < height) {
                            tileCode = Math.abs(mapbData[startX][i]);
                            cy = ((i - startY) << 4);
                            bgg.setClip(0, cy, cellWidth, cellHeight);//the left side display area.
                            bgg.fillRect(0, cy, cellWidth, cellHeight);
                            if (tileCode != 0) {
                                bgg.drawImage(mapTile, -(((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                            }
                            tileCode = Math.abs(mapfData[startX][i]);
                            if (tileCode != 0) {
                                bgg.drawImage(mapTile, -(((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                            }
                        }
                    }
                }
                oldStartX = startX;
            } else if (oldStartY < startY) {//down direction translation
                //0 1 2 3  -->  1 2 3 4
                for (int j = 1; j <= showCellH; j++) {
                    bfg.fillRect(0, 0, bgBufferImg.getWidth(), bgBufferImg.getHeight());
                    bfg.drawImage(bgImg, 0, -j * cellHeight, 0);
                    bgg.drawImage(bgBufferImg, 0, (j - 1) * cellHeight, 0);
                }
                if (bottomY >= 0 && bottomY < height) {
                    for (int j = startX; j < (startX + cellCountW); j++) {
                        if (j >= 0 && j < width) {
                            tileCode = Math.abs(mapbData[j][bottomY]);
                            cy = ((bottomY - startY) << 4);
                            bgg.setClip(((j - startX) << 4), cy, cellWidth, cellHeight);
                            bgg.fillRect(((j - startX) << 4), cy, cellWidth, cellHeight);
                            if (tileCode != 0) {
                                bgg.drawImage(mapTile, (((j - startX) << 4)) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                            }
                            tileCode = Math.abs(mapfData[j][bottomY]);
                            if (tileCode != 0) {
                                bgg.drawImage(mapTile, (((j - startX) << 4)) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                            }
                        }
                    }
                }
            } else if (oldStartY > startY) {//up direction translation
                // Runs from the bottom up because rows move down, the reverse of the downward
                // case.
                for (int j = showCellH; j >= 0; j--) {
                    bfg.fillRect(0, 0, bgBufferImg.getWidth(), bgBufferImg.getHeight());
                    bfg.drawImage(bgImg, 0, -(j << 4), 0);
                    bgg.drawImage(bgBufferImg, 0, (j + 1) << 4, 0);
                }
                if (startY >= 0 && startY < height) {
                    for (int j = startX; j < (startX + cellCountW); j++) {
                        if (j >= 0 && j < width) {
                            tileCode = Math.abs(mapbData[j][startY]);
                            bgg.setClip(((j - startX) << 4), 0, cellWidth, cellHeight);
                            bgg.fillRect(((j - startX) << 4), 0, cellWidth, cellHeight);
                            if (tileCode != 0) {
                                bgg.drawImage(mapTile, (((j - startX) << 4)) - (((tileCode - 1) % tilePerRow) << 4), -(((tileCode - 1) / tilePerRow) << 4), 0);
                            }
                            tileCode = Math.abs(mapfData[j][startY]);
                            if (tileCode != 0) {
                                bgg.drawImage(mapTile, (((j - startX) << 4)) - (((tileCode - 1) % tilePerRow) << 4), -(((tileCode - 1) / tilePerRow) << 4), 0);
                            }
                        }
                    }
                }
            } else {
                // Falls through here only when neither origin differs, which the outer test
                // already rules out.
                return;
            }
            // Saves the y origin for all single-axis branches; the diagonal branch has already
            // saved it.
            oldStartY = startY;
        } else {
            return;
        }
    }

    /**
     * draw the background.
     */
    public void drawBackImage() {
        bgg.setColor(0x000000);
        bgg.fillRect(0, 0, bgImg.getWidth(), bgImg.getHeight());
        int startX = -x >> 4;
        int startY = -y >> 4;
        // Here the count already includes startX, so the loops below use it as an end index rather
        // than as a count.
        int cellCountW = showCellW + startX + 1;
        int cellCountH = showCellH + startY + 1;
        int tilePerRow = mapTile.getWidth() >> 4;
        for (int j = startY; j < cellCountH; j++) {
            int cy = ((j - startY) << 4);
            // Cells outside the map are skipped and stay black from the fill above.
            if (j >= 0 && j < height) {
                for (int i = startX; i < (cellCountW); i++) {
                    if (i >= 0 && i < width) {
                        int tileCode = Math.abs(mapbData[i][j]);
                        int cx = ((i - startX) << 4);
                        // No fill is needed per cell, because the whole image was cleared once at
                        // the start.
                        bgg.setClip(cx, cy, cellWidth, cellHeight);
                        if (tileCode != 0) {
                            bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                        }
                        tileCode = Math.abs(mapfData[i][j]);
                        if (tileCode != 0) {
                            bgg.drawImage(mapTile, (cx) - (((tileCode - 1) % tilePerRow) << 4), (cy) - (((tileCode - 1) / tilePerRow) << 4), 0);
                        }
                    }
                }
            }
        }
        // Without storing the origin, the next rebuildBgimg would see a stale origin and shift the
        // image wrongly.
        oldStartX = startX;
        oldStartY = startY;

        // Restores a full-screen clip for later drawing on bgg.
        bgg.setClip(0, 0, gameWidth, gameHeight);
    }


    /**
     * draw the background image on the screen.
     *
     * @param g target graphics.
     */
    private void drawBgImg(Graphics g) {

        int mapX = -x;
        int mapY = -y;
        // Rounds down to a multiple of 16, matching the origin used to build bgImg.
        mapX = mapX >> 4 << 4;
        mapY = mapY >> 4 << 4;
        // Adding x back leaves the negative leftover. Example: x = -40 gives mapX = 32 - 40 = -8,
        // so the image is drawn 8 pixels left of the screen edge.
        mapX += x;
        mapY += y;
        g.setClip(0, 0, gameWidth, gameHeight);
        g.drawImage(bgImg, mapX, mapY, 0);
    }

}
