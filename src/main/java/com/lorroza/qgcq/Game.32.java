package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;

/**
 * Holds the hero sprite, the script pack and the map-trigger state used by heyeyidong; the rest of
 * the class lives elsewhere.
 */
public class Game extends Canvas implements Runnable {
    static Sprite role;

    static Pack sPack;

    public static ScriptVariable[] vVariable;

    int cellWidth;

    public int roleX;
    public int roleY;

    /**
     * Indexed as [map row][zone index]. Each map case reads its own row: 0x28 reads row 0 and so
     * on through 0x2D for row 5, and 0x40 reads row 6. Column 0 is never read here. Rows 1 and 4
     * read up to column 11, so the array needs at least 7 rows, and those rows need at least 12
     * columns, or this method throws ArrayIndexOutOfBoundsException.
     */
    public boolean heyemoveb[][];

    // Checks the hero's cell position against the current map's trigger zones and loads the matching script.
    public void heyeyidong() {
        // Only the seven listed values of vVariable[2].value do anything. For any other value
        // there is no default branch, so roleX and roleY keep whatever they held before and no
        // script is loaded. vVariable, vVariable[2] and role must be non-null before this is
        // called.
        switch (vVariable[2].value) {
            // Every zone check in this case is a separate if, not an else-if. If the hero matches
            // more than one zone, loadCommandList is called for each match in source order. Each
            // "-0" check requires its heyemoveb flag to be false and its "-1" partner requires the
            // same flag to be true, so at most one of the pair can fire on a given call.
            case 0x28 : {
                // Converts pixel map coordinates to cell indices by integer division, which rounds
                // down for non-negative values. If cellWidth is 0 this throws ArithmeticException.
                // With cellWidth 16 and mapx 50, roleX is 3.
                roleX = role.mapx / cellWidth;
                // Row 0 of the trigger grid is two cells above the divided position, so every
                // roleY bound below is in the shifted space. With cellWidth 16 and mapy 336, roleY
                // is 21 + 2 = 23. Changing the offset moves every zone in every map case.
                roleY = role.mapy / cellWidth + 2;
                // All bounds are strict on both ends, so "roleX > 0 && roleX < 4" accepts only
                // cells 1 to 3, and "roleY > 21 && roleY < 23" accepts only row 22. Widening a
                // zone by one cell means moving the limit by one, not switching to >= or <=.
                if (roleX > 0 && roleX < 4 && roleY > 21 && roleY < 23
                        && role.t3 == 3 && !heyemoveb[0][1])
                    loadCommandList(sPack, "/t0-0.s");
                if (roleX > 0 && roleX < 4 && roleY > 24 && roleY < 26
                        && role.t3 == 4 && heyemoveb[0][1])
                    loadCommandList(sPack, "/t0-1.s");
                // Checks with role.t3 == 5 also test the sign of role.face. The "-0" and "-1"
                // checks of a pair often sit at different columns and require opposite signs, so
                // each one fires only when the hero arrives from its own side. A face of 0 matches
                // neither check.
                if (roleX > 4 && roleX < 6 && roleY > 26 && roleY < 31
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[0][2])
                    loadCommandList(sPack, "/t1-0.s");
                if (roleX > 16 && roleX < 18 && roleY > 26 && roleY < 31
                        && role.t3 == 5 && role.face < 0 && heyemoveb[0][2])
                    loadCommandList(sPack, "/t1-1.s");
                if (roleX > 10 && roleX < 14 && roleY > 17 && roleY < 19
                        && role.t3 == 3 && !heyemoveb[0][3])
                    loadCommandList(sPack, "/t2-0.s");
                if (roleX > 10 && roleX < 14 && roleY > 33 && roleY < 35
                        && role.t3 == 4 && heyemoveb[0][3])
                    loadCommandList(sPack, "/t2-1.s");
                // The "-0" and "-1" checks of a pair need not be near each other. Here the
                // flag-false check sits at row 25 and the flag-true check at row 4, both in
                // columns 19 to 21.
                if (roleX > 18 && roleX < 22 && roleY > 24 && roleY < 26
                        && role.t3 == 4 && !heyemoveb[0][4])
                    loadCommandList(sPack, "/t3-0.s");
                if (roleX > 18 && roleX < 22 && roleY > 3 && roleY < 5
                        && role.t3 == 3 && heyemoveb[0][4])
                    loadCommandList(sPack, "/t3-1.s");
                if (roleX > 16 && roleX < 18 && roleY > 3 && roleY < 6
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[0][5])
                    loadCommandList(sPack, "/t4-0.s");
                if (roleX > 23 && roleX < 25 && roleY > 3 && roleY < 6
                        && role.t3 == 5 && role.face < 0 && heyemoveb[0][5])
                    loadCommandList(sPack, "/t4-1.s");
                if (roleX > 16 && roleX < 18 && roleY > 1 && roleY < 4
                        && role.t3 == 5 && role.face < 0 && !heyemoveb[0][6])
                    loadCommandList(sPack, "/t5-0.s");
                if (roleX > 6 && roleX < 8 && roleY > 1 && roleY < 4
                        && role.t3 == 5 && role.face > 0 && heyemoveb[0][6])
                    loadCommandList(sPack, "/t5-1.s");

                // The break keeps execution out of the next map's checks, because the later cases
                // recompute roleX and roleY and test different heyemoveb rows.
                break;
            }
            // Script names repeat across map cases. "/t0-0.s" is requested by every map, so the
            // path alone does not identify which map triggered it; only the sPack passed in
            // differs by what the caller set up.
            case 0x29 : {
                // Same conversion and +2 row offset as the other cases. Keep them identical, or
                // this map's bounds will be measured in a different space.
                roleX = role.mapx / cellWidth;
                roleY = role.mapy / cellWidth + 2;
                if (roleX > 4 && roleX < 6 && roleY > 28 && roleY < 31
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[1][1])
                    loadCommandList(sPack, "/t0-0.s");
                if (roleX > 8 && roleX < 10 && roleY > 28 && roleY < 31
                        && role.t3 == 5 && role.face < 0 && heyemoveb[1][1])
                    loadCommandList(sPack, "/t0-1.s");
                if (roleX > 10 && roleX < 14 && roleY > 26 && roleY < 28
                        && role.t3 == 4 && !heyemoveb[1][2])
                    loadCommandList(sPack, "/t1-0.s");
                // This map skips heyemoveb[1][3]; after the t1 pair, the next pair is t3 on flag
                // index 4. Script number and flag column are not always one apart here, so adding
                // a zone means choosing both of them explicitly.
                if (roleX > 14 && roleX < 18 && roleY > 7 && roleY < 9
                        && role.t3 == 3 && heyemoveb[1][2])
                    loadCommandList(sPack, "/t1-1.s");
                if (roleX > 14 && roleX < 16 && roleY > 28 && roleY < 31
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[1][4])
                    loadCommandList(sPack, "/t3-0.s");
                if (roleX > 18 && roleX < 20 && roleY > 28 && roleY < 31
                        && role.t3 == 5 && role.face < 0 && heyemoveb[1][4])
                    loadCommandList(sPack, "/t3-1.s");
                if (roleX > 20 && roleX < 24 && roleY > 26 && roleY < 28
                        && role.t3 == 4 && !heyemoveb[1][5])
                    loadCommandList(sPack, "/t4-0.s");
                if (roleX > 20 && roleX < 24 && roleY > 15 && roleY < 17
                        && role.t3 == 3 && heyemoveb[1][5])
                    loadCommandList(sPack, "/t4-1.s");
                if (roleX > 17 && roleX < 20 && roleY > 12 && roleY < 15
                        && role.t3 == 5 && role.face < 0 && !heyemoveb[1][6])
                    loadCommandList(sPack, "/t5-0.s");
                if (roleX > 13 && roleX < 16 && roleY > 12 && roleY < 15
                        && role.t3 == 5 && role.face > 0 && heyemoveb[1][6])
                    loadCommandList(sPack, "/t5-1.s");
                if (roleX > 9 && roleX < 13 && roleY > 10 && roleY < 12
                        && role.t3 == 4 && !heyemoveb[1][7])
                    loadCommandList(sPack, "/t6-0.s");
                if (roleX > 9 && roleX < 13 && roleY > 4 && roleY < 6
                        && role.t3 == 3 && heyemoveb[1][7])
                    loadCommandList(sPack, "/t6-1.s");
                if (roleX > 9 && roleX < 13 && roleY > 15 && roleY < 17
                        && role.t3 == 3 && !heyemoveb[1][8])
                    loadCommandList(sPack, "/t7-0.s");
                if (roleX > 15 && roleX < 17 && roleY > 20 && roleY < 23
                        && role.t3 == 5 && role.face < 0 && heyemoveb[1][8])
                    loadCommandList(sPack, "/t7-1.s");
                if (roleX > 17 && roleX < 21 && roleY > 17 && roleY < 19
                        && role.t3 == 4 && !heyemoveb[1][9])
                    loadCommandList(sPack, "/t8-0.s");
                if (roleX > 17 && roleX < 21 && roleY > 2 && roleY < 4
                        && role.t3 == 3 && heyemoveb[1][9])
                    loadCommandList(sPack, "/t8-1.s");
                if (roleX > 17 && roleX < 21 && roleY > 22 && roleY < 24
                        && role.t3 == 3 && !heyemoveb[1][10])
                    loadCommandList(sPack, "/t9-0.s");
                if (roleX > 17 && roleX < 21 && roleY > 32 && roleY < 34
                        && role.t3 == 4 && heyemoveb[1][10])
                    loadCommandList(sPack, "/t9-1.s");
                // Script numbers reach two digits here ("/t10-0.s"). The path is a fixed literal,
                // not built from the flag index.
                if (roleX > 22 && roleX < 24 && roleY > 19 && roleY < 22
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[1][11])
                    loadCommandList(sPack, "/t10-0.s");
                if (roleX > 24 && roleX < 26 && roleY > 19 && roleY < 22
                        && role.t3 == 5 && role.face < 0 && heyemoveb[1][11])
                    loadCommandList(sPack, "/t10-1.s");

                break;
            }
            // The first pair in this map puts the flag-false check at columns 1 to 2 with t3 == 4,
            // and the flag-true check at column 9 with t3 == 5 and negative face. Both checks in a
            // pair do not have to use the same t3 value.
            case 0x2A : {
                roleX = role.mapx / cellWidth;
                roleY = role.mapy / cellWidth + 2;

                // "roleX < 3" makes this zone only two cells wide (1 and 2), unlike the three-cell
                // spans used by most neighbouring checks.
                if (roleX > 0 && roleX < 3 && roleY > 15 && roleY < 17
                        && role.t3 == 4 && !heyemoveb[2][1])
                    loadCommandList(sPack, "/t0-0.s");
                if (roleX > 8 && roleX < 10 && roleY > 8 && roleY < 12
                        && role.t3 == 5 && role.face < 0 && heyemoveb[2][1])
                    loadCommandList(sPack, "/t0-1.s");
                if (roleX > 0 && roleX < 4 && roleY > 27 && roleY < 29
                        && role.t3 == 3 && !heyemoveb[2][2])
                    loadCommandList(sPack, "/t1-0.s");
                if (roleX > 5 && roleX < 7 && roleY > 35 && roleY < 40
                        && role.t3 == 5 && role.face < 0 && heyemoveb[2][2])
                    loadCommandList(sPack, "/t1-1.s");
                if (roleX > 7 && roleX < 9 && roleY > 25 && roleY < 29
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[2][3])
                    loadCommandList(sPack, "/t2-0.s");
                if (roleX > 31 && roleX < 33 && roleY > 25 && roleY < 29
                        && role.t3 == 5 && role.face < 0 && heyemoveb[2][3])
                    loadCommandList(sPack, "/t2-1.s");
                if (roleX > 10 && roleX < 14 && roleY > 34 && roleY < 36
                        && role.t3 == 4 && !heyemoveb[2][4])
                    loadCommandList(sPack, "/t3-0.s");
                if (roleX > 10 && roleX < 14 && roleY > 11 && roleY < 13
                        && role.t3 == 3 && heyemoveb[2][4])
                    loadCommandList(sPack, "/t3-1.s");
                if (roleX > 16 && roleX < 21 && roleY > 6 && roleY < 8
                        && role.t3 == 3 && !heyemoveb[2][5])
                    loadCommandList(sPack, "/t4-0.s");
                if (roleX > 16 && roleX < 21 && roleY > 20 && roleY < 22
                        && role.t3 == 4 && heyemoveb[2][5])
                    loadCommandList(sPack, "/t4-1.s");
                if (roleX > 17 && roleX < 21 && roleY > 24 && roleY < 26
                        && role.t3 == 3 && !heyemoveb[2][6])
                    loadCommandList(sPack, "/t5-0.s");
                if (roleX > 24 && roleX < 28 && roleY > 32 && roleY < 34
                        && role.t3 == 4 && heyemoveb[2][6])
                    loadCommandList(sPack, "/t5-1.s");
                if (roleX > 23 && roleX < 25 && roleY > 8 && roleY < 13
                        && role.t3 == 5 && role.face < 0 && !heyemoveb[2][7])
                    loadCommandList(sPack, "/t6-0.s");
                if (roleX > 14 && roleX < 16 && roleY > 8 && roleY < 13
                        && role.t3 == 5 && role.face > 0 && heyemoveb[2][7])
                    loadCommandList(sPack, "/t6-1.s");
                if (roleX > 23 && roleX < 25 && roleY > 17 && roleY < 22
                        && role.t3 == 5 && role.face < 0 && !heyemoveb[2][8])
                    loadCommandList(sPack, "/t7-0.s");
                if (roleX > 7 && roleX < 9 && roleY > 17 && roleY < 22
                        && role.t3 == 5 && role.face > 0 && heyemoveb[2][8])
                    loadCommandList(sPack, "/t7-1.s");

                break;
            }
            // Map 0x2B uses heyemoveb row 3 with flag columns 1 to 7.
            case 0x2B : {
                roleX = role.mapx / cellWidth;
                roleY = role.mapy / cellWidth + 2;
                if (roleX > 0 && roleX < 4 && roleY > 11 && roleY < 13
                        && role.t3 == 3 && !heyemoveb[3][1])
                    loadCommandList(sPack, "/t0-0.s");
                if (roleX > 0 && roleX < 4 && roleY > 17 && roleY < 19
                        && role.t3 == 4 && heyemoveb[3][1])
                    loadCommandList(sPack, "/t0-1.s");
                if (roleX > 4 && roleX < 6 && roleY > 8 && roleY < 13
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[3][2])
                    loadCommandList(sPack, "/t1-0.s");
                if (roleX > 23 && roleX < 25 && roleY > 8 && roleY < 13
                        && role.t3 == 5 && role.face < 0 && heyemoveb[3][2])
                    loadCommandList(sPack, "/t1-1.s");
                if (roleX > 14 && roleX < 18 && roleY > 5 && roleY < 7
                        && role.t3 == 3 && !heyemoveb[3][3])
                    loadCommandList(sPack, "/t2-0.s");
                if (roleX > 14 && roleX < 18 && roleY > 9 && roleY < 11
                        && role.t3 == 4 && heyemoveb[3][3])
                    loadCommandList(sPack, "/t2-1.s");
                if (roleX > 11 && roleX < 15 && roleY > 15 && roleY < 17
                        && role.t3 == 3 && !heyemoveb[3][4])
                    loadCommandList(sPack, "/t3-0.s");
                if (roleX > 11 && roleX < 15 && roleY > 26 && roleY < 28
                        && role.t3 == 4 && heyemoveb[3][4])
                    loadCommandList(sPack, "/t3-1.s");
                if (roleX > 25 && roleX < 27 && roleY > 11 && roleY < 13
                        && role.t3 == 3 && !heyemoveb[3][5])
                    loadCommandList(sPack, "/t4-0.s");
                if (roleX > 25 && roleX < 27 && roleY > 17 && roleY < 19
                        && role.t3 == 4 && heyemoveb[3][5])
                    loadCommandList(sPack, "/t4-1.s");
                if (roleX > 20 && roleX < 22 && roleY > 22 && roleY < 27
                        && role.t3 == 5 && role.face < 0 && !heyemoveb[3][6])
                    loadCommandList(sPack, "/t5-0.s");
                if (roleX > 6 && roleX < 8 && roleY > 22 && roleY < 27
                        && role.t3 == 5 && role.face > 0 && heyemoveb[3][6])
                    loadCommandList(sPack, "/t5-1.s");
                if (roleX > 30 && roleX < 32 && roleY > 12 && roleY < 15
                        && role.t3 == 5 && role.face < 0 && !heyemoveb[3][7])
                    loadCommandList(sPack, "/t6-0.s");
                if (roleX > 18 && roleX < 20 && roleY > 12 && roleY < 15
                        && role.t3 == 5 && role.face > 0 && heyemoveb[3][7])
                    loadCommandList(sPack, "/t6-1.s");

                break;
            }
            // Map 0x2C uses heyemoveb row 4 and reaches flag column 11, the widest column range
            // alongside map 0x29.
            case 0x2C : {
                roleX = role.mapx / cellWidth;
                roleY = role.mapy / cellWidth + 2;
                if (roleX > 1 && roleX < 5 && roleY > 10 && roleY < 12
                        && role.t3 == 4 && !heyemoveb[4][1])
                    loadCommandList(sPack, "/t0-0.s");
                if (roleX > 1 && roleX < 5 && roleY > 3 && roleY < 5
                        && role.t3 == 3 && heyemoveb[4][1])
                    loadCommandList(sPack, "/t0-1.s");
                if (roleX > 0 && roleX < 4 && roleY > 22 && roleY < 24
                        && role.t3 == 3 && !heyemoveb[4][2])
                    loadCommandList(sPack, "/t1-0.s");
                if (roleX > 0 && roleX < 4 && roleY > 31 && roleY < 33
                        && role.t3 == 4 && heyemoveb[4][2])
                    loadCommandList(sPack, "/t1-1.s");
                if (roleX > 10 && roleX < 12 && roleY > 34 && roleY < 39
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[4][3])
                    loadCommandList(sPack, "/t2-0.s");
                if (roleX > 12 && roleX < 14 && roleY > 34 && roleY < 39
                        && role.t3 == 5 && role.face < 0 && heyemoveb[4][3])
                    loadCommandList(sPack, "/t2-1.s");
                if (roleX > 18 && roleX < 20 && roleY > 34 && roleY < 39
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[4][4])
                    loadCommandList(sPack, "/t3-0.s");
                if (roleX > 32 && roleX < 34 && roleY > 34 && roleY < 39
                        && role.t3 == 5 && role.face < 0 && heyemoveb[4][4])
                    loadCommandList(sPack, "/t3-1.s");
                // "roleY > 0 && roleY < 3" covers rows 1 and 2 in the shifted space, which are
                // pixel rows -1 and 0 before the +2 offset. Only the bottom of that range can be
                // reached when mapy is non-negative.
                if (roleX > 8 && roleX < 10 && roleY > 0 && roleY < 3
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[4][5])
                    loadCommandList(sPack, "/t4-0.s");
                if (roleX > 31 && roleX < 33 && roleY > 0 && roleY < 3
                        && role.t3 == 5 && role.face < 0 && heyemoveb[4][5])
                    loadCommandList(sPack, "/t4-1.s");
                if (roleX > 9 && roleX < 13 && roleY > 10 && roleY < 12
                        && role.t3 == 3 && !heyemoveb[4][6])
                    loadCommandList(sPack, "/t5-0.s");
                if (roleX > 9 && roleX < 13 && roleY > 22 && roleY < 24
                        && role.t3 == 4 && heyemoveb[4][6])
                    loadCommandList(sPack, "/t5-1.s");
                if (roleX > 19 && roleX < 21 && roleY > 17 && roleY < 22
                        && role.t3 == 5 && role.face < 0 && !heyemoveb[4][7])
                    loadCommandList(sPack, "/t6-0.s");
                if (roleX > 5 && roleX < 7 && roleY > 17 && roleY < 22
                        && role.t3 == 5 && role.face > 0 && heyemoveb[4][7])
                    loadCommandList(sPack, "/t6-1.s");
                if (roleX > 24 && roleX < 28 && roleY > 14 && roleY < 16
                        && role.t3 == 4 && !heyemoveb[4][8])
                    loadCommandList(sPack, "/t7-0.s");
                if (roleX > 24 && roleX < 28 && roleY > 6 && roleY < 8
                        && role.t3 == 3 && heyemoveb[4][8])
                    loadCommandList(sPack, "/t7-1.s");
                if (roleX > 25 && roleX < 27 && roleY > 23 && roleY < 28
                        && role.t3 == 5 && role.face > 0 && !heyemoveb[4][9])
                    loadCommandList(sPack, "/t8-0.s");
                if (roleX > 31 && roleX < 33 && roleY > 28 && roleY < 33
                        && role.t3 == 5 && role.face < 0 && heyemoveb[4][9])
                    loadCommandList(sPack, "/t8-1.s");
                if (roleX > 34 && roleX < 36 && roleY > 7 && roleY < 12
                        && role.t3 == 5 && role.face < 0 && !heyemoveb[4][10])
                    loadCommandList(sPack, "/t9-0.s");
                if (roleX > 13 && roleX < 15 && roleY > 7 && roleY < 12
                        && role.t3 == 5 && role.face > 0 && heyemoveb[4][10])
                    loadCommandList(sPack, "/t9-1.s");
                if (roleX > 34 && roleX < 38 && roleY > 25 && roleY < 27
                        && role.t3 == 4 && !heyemoveb[4][11])
                    loadCommandList(sPack, "/t10-0.s");
                if (roleX > 34 && roleX < 38 && roleY > 20 && roleY < 22
                        && role.t3 == 3 && heyemoveb[4][11])
                    loadCommandList(sPack, "/t10-1.s");

                break;
            }
            // Map 0x2D uses heyemoveb row 5 with flag columns 1 to 4 only.
            case 0x2D : {
                roleX = role.mapx / cellWidth;
                roleY = role.mapy / cellWidth + 2;
                if (roleX > 8 && roleX < 12 && roleY > 10 && roleY < 12
                        && role.t3 == 4 && !heyemoveb[5][1])
                    loadCommandList(sPack, "/t0-0.s");
                if (roleX > 8 && roleX < 12 && roleY > 4 && roleY < 6
                        && role.t3 == 3 && heyemoveb[5][1])
                    loadCommandList(sPack, "/t0-1.s");
                if (roleX > 8 && roleX < 12 && roleY > 16 && roleY < 18
                        && role.t3 == 3 && !heyemoveb[5][2])
                    loadCommandList(sPack, "/t1-0.s");
                if (roleX > 8 && roleX < 12 && roleY > 25 && roleY < 27
                        && role.t3 == 4 && heyemoveb[5][2])
                    loadCommandList(sPack, "/t1-1.s");
                if (roleX > 16 && roleX < 20 && roleY > 6 && roleY < 8
                        && role.t3 == 3 && !heyemoveb[5][3])
                    loadCommandList(sPack, "/t2-0.s");
                if (roleX > 16 && roleX < 20 && roleY > 10 && roleY < 12
                        && role.t3 == 4 && heyemoveb[5][3])
                    loadCommandList(sPack, "/t2-1.s");
                if (roleX > 16 && roleX < 20 && roleY > 16 && roleY < 18
                        && role.t3 == 3 && !heyemoveb[5][4])
                    loadCommandList(sPack, "/t3-0.s");
                if (roleX > 26 && roleX < 28 && roleY > 28 && roleY < 33
                        && role.t3 == 5 && role.face < 0 && heyemoveb[5][4])
                    loadCommandList(sPack, "/t3-1.s");

                break;
            }
            // The case value jumps from 0x2D to 0x40, but the heyemoveb row still continues in
            // sequence at 6. The row index is fixed per case, not derived from the map value.
            case 0x40 : {
                roleX = role.mapx / cellWidth;
                roleY = role.mapy / cellWidth + 2;
                // "roleX > 0 && roleX < 2" accepts only column 1.
                if (roleX > 0 && roleX < 2 && roleY > 21 && roleY < 23
                        && role.t3 == 3 && !heyemoveb[6][1])
                    loadCommandList(sPack, "/t0-0.s");
                if (roleX > 9 && roleX < 11 && roleY > 36 && roleY < 38
                        && role.t3 == 5 && role.face > 0 && heyemoveb[6][1])
                    loadCommandList(sPack, "/t0-1.s");
                break;
            }
        }

    }
}
