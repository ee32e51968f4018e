package com.lorroza.qgcq;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {
	int width, height;//程序小屏横纵向地图的个数，以便读取map数据的时候用
	int cellWidth, cellHeight;
	public static int gameWidth, gameHeight;//手机小屏的宽高，以便计算地图移动的范围
	static int x, y;
	private boolean checkNextCell, checkRoleHit;
	public boolean roleheye;
	byte[][] mapbData;
	byte[][] mapfData;
	static Sprite role;
	static Pack sPack;
	public static ScriptVariable[] vVariable;
	static Sprite[] vSprite;
	static int spriteSize;
	int nextCellID, currentNpcID;
	public int souid;
	public boolean[] xiangdib = new boolean[4];
	public int[] xiangziid = new int[4];
	public boolean xiangbb;

	/**
	 * 判断精灵能否沿当前方向移动，同时处理与其他精灵的碰撞（含推箱子）
	 * @param spr
	 * @return
	 */
    public boolean spriteCanMove(Sprite spr) {
		boolean isCanMove ;
		// Early exits that skip every map and sprite check: resID 25 when vVariable[0] is 1, resID
		// 3 when vVariable[2] is 4, or whenever roleheye is set.
		if(spr.resID==25&&vVariable[0].value==1||spr.resID==3&&vVariable[2].value==4||roleheye){
			return true;}
		// Reset the per-call results; callers read nextCellID, checkNextCell and checkRoleHit
		// after this returns, so they must not carry over from a previous sprite.
		nextCellID=-1;checkNextCell = false;checkRoleHit = false;
		int NextaX = spr.mapx + spr.footX;
		int NextaY = spr.mapy + spr.footY;
		int nextX = spr.mapx;
		int nextY = spr.mapy;
		// Directions 1-4 step the probe in opposite senses for the role (resID 0, 4 pixels) and
		// for other sprites (2 pixels), so case 1 moves the role probe down but an NPC probe up.
		switch (spr.currentDir) {
			case 1:
				NextaY += (spr.resID == 0) ? 4 : -2;
				nextY += (spr.resID == 0) ? 4 : -2;
				break;
			case 2:
				NextaY += (spr.resID == 0) ? -4 : 2;
				nextY += (spr.resID == 0) ? -4 : 2;
				break;
			case 3:
				NextaX += (spr.resID == 0) ? 4 : -2;
				nextX += (spr.resID == 0) ? 4 : -2;
				break;
			case 4:
				NextaX += (spr.resID == 0) ? -4 : 2;
				nextX += (spr.resID == 0) ? -4 : 2;
				break;
		}
		if (spr.resID == 0) {
			// The role may not go left of x 4 or above y 0; other sprites keep a 10-pixel margin
			// on both sides and also set checkNextCell when they hit the edge.
			if (nextX < 4 || nextY < 0) {
				return false;
			} else if (nextX >= width * cellWidth || (spr.height + nextY) >= height * cellHeight) {
				return false;
			}
		} else {
			if (nextX < 10 || nextY < 10) {
				checkNextCell = true;
				return false;
			} else if ((spr.width + nextX) >= width * cellWidth || (spr.height + nextY) >= height * cellHeight) {
				checkNextCell = true;
				return false;
			}
		}
		nextCellID = 0;
		// Nine probe points over the foot box (the four corners, the four edge midpoints and the
		// centre) are each tested against the tile grid; any one blocked cell stops the move.
		// Integer division turns pixels into cell indices.
		if (!isCellPass((spr.footWidth / 2 + NextaX) / cellWidth, NextaY / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		nextCellID = 0;
		if (!isCellPass((spr.footWidth / 2 + NextaX) / cellWidth, (spr.footHeight + NextaY) / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		nextCellID = 0;
		if (!isCellPass(NextaX / cellWidth, (spr.footHeight / 2 + NextaY) / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		nextCellID = 0;
		if (!isCellPass((spr.footWidth + NextaX) / cellWidth, (spr.footHeight / 2 + NextaY) / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		nextCellID = 0;
		if (!isCellPass(NextaX / cellWidth, NextaY / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		nextCellID = 0;
		if (!isCellPass((spr.footWidth + NextaX) / cellWidth, NextaY / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		nextCellID = 0;
		if (!isCellPass((spr.footWidth + NextaX) / cellWidth, (spr.footHeight + NextaY) / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		nextCellID = 0;
		if (!isCellPass(NextaX / cellWidth, (spr.footHeight + NextaY) / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		nextCellID = 0;
		if (!isCellPass((spr.footWidth / 2 + NextaX) / cellWidth, (spr.footHeight / 2 + NextaY) / cellHeight)) {
			checkNextCell = true;
			return false;
		}
		// Sprite collision runs only after the tile checks pass, so a push below can only start
		// once the role's own path is clear of walls.
		for (int i = 0; i < spriteSize; i++) {
			isCanMove = true;
			// Only on-screen sprites in these resID ranges block; resID 3 blocks only while
			// vVariable[2] is 29, and resID 58 blocks only while active.
			if (isSpriteAtScreen(vSprite[i]) && (vSprite[i].resID > 0 && vSprite[i].resID < 23 && vSprite[i].resID != 15 && (vVariable[2].value == 29 ? vSprite[i].resID == 3 : vSprite[i].resID != 3)
					|| vSprite[i].resID>=40&&vSprite[i].resID<52 || vSprite[i].resID==55||vSprite[i].resID==56)
					|| (vSprite[i].resID==58 && vSprite[i].isActive) || vSprite[i].resID>58) {
				int gridx = Math.abs(vSprite[i].mapx - spr.mapx) / cellWidth;
				int gridy = Math.abs(vSprite[i].mapy - spr.mapy) / cellHeight;
					// A sprite never collides with itself; the same five probe points (corners and
					// centre) are tested against the other sprite.
					if (vSprite[i].ID!=spr.ID) {
						if (vSprite[i].collision(NextaX,NextaY)) {
							isCanMove = false;
						} else if (vSprite[i].collision(spr.footWidth+NextaX,NextaY)) {
							isCanMove = false;
						} else if (vSprite[i].collision(NextaX,spr.footHeight+NextaY)) {
							isCanMove = false;
						} else if (vSprite[i].collision(spr.footWidth+NextaX,spr.footHeight+NextaY)) {
							isCanMove = false;
						} else if (vSprite[i].collision(spr.footWidth / 2 +NextaX,spr.footHeight / 2 + NextaY)) {
							isCanMove = false;
						}
					if (!isCanMove) {
						// Record who was hit: the role touching a live sprite stores that sprite's
						// ID, an NPC touching the role sets checkRoleHit and stores its own ID,
						// and anything else counts as blocked.
						if (spr.resID==0 && vSprite[i].hp>0) {
							currentNpcID = vSprite[i].ID;
						} else if (spr.resID!=0 && vSprite[i].resID==0) {
							checkRoleHit = true;
		                    currentNpcID = spr.ID;
						} else {
							checkNextCell = true;
						}
						// While xiangbb is set, a blocked move returns at once and no pushing or
						// puzzle tracking happens.
						if (xiangbb)return false;
	                    // Box puzzle in scene 71 (vVariable[2]): only the first five sprites are
	                    // tracked, and each of the four slots claims a box whose position is
	                    // within 5 pixels of its target; a box already held by an earlier slot is
	                    // skipped.
	                    if (i<5&&vVariable[2].value==71) {
		                    if(xiangdib[0]==false && Math.abs(vSprite[i].mapx-112)<5 && Math.abs(vSprite[i].mapy+10-272)<5){
		                    	xiangdib[0]=true;
		                    	xiangziid[0]=i;
		                    }
		                    if(xiangdib[1]==false && i!=xiangziid[0] && Math.abs(vSprite[i].mapx-112)<5 && Math.abs(vSprite[i].mapy+10-320)<5){
		                    	xiangdib[1]=true;
		                    	xiangziid[1]=i;
		                    }
		                    if(xiangdib[2]==false && i!=xiangziid[0] && i!=xiangziid[1] && Math.abs(vSprite[i].mapx-160)<5 && Math.abs(vSprite[i].mapy+10-272)<5){
		                    	xiangdib[2]=true;
		                    	xiangziid[2]=i;
		                    }
		                    if(xiangdib[3]==false && i!=xiangziid[0] && i!=xiangziid[1] && i!=xiangziid[2] && Math.abs(vSprite[i].mapx-160)<5 && Math.abs(vSprite[i].mapy+10-320)<5){
		                    	xiangdib[3]=true;
		                    	xiangziid[3]=i;
		                    }
		                    // Release a slot once its box drifts more than 5 pixels away; a freed
		                    // slot's index resets to 0, so the index checks above also skip sprite
		                    // 0 until it is claimed again.
		                    if(xiangdib[0] && (Math.abs(vSprite[xiangziid[0]].mapx-112)>5 || Math.abs(vSprite[xiangziid[0]].mapy-262)>5)){
		                    	xiangdib[0]=false;
		                    	xiangziid[0]=0;
		                    }
		                    if(xiangdib[1] && (Math.abs(vSprite[xiangziid[1]].mapx-112)>5 || Math.abs(vSprite[xiangziid[1]].mapy-310)>5)){
		                    	xiangdib[1]=false;
		                    	xiangziid[1]=0;
		                    }
		                    if(xiangdib[2] && (Math.abs(vSprite[xiangziid[2]].mapx-160)>5 || Math.abs(vSprite[xiangziid[2]].mapy-262)>5)){
		                    	xiangdib[2]=false;
		                    	xiangziid[2]=0;
		                    }
		                    if(xiangdib[3] && (Math.abs(vSprite[xiangziid[3]].mapx-160)>5 || Math.abs(vSprite[xiangziid[3]].mapy-310)>5)){
		                    	xiangdib[3]=false;
		                    	xiangziid[3]=0;
		                    }
		                    // With all four slots filled, the jq93 script is loaded; this repeats
		                    // on every blocked check while the boxes stay in place.
		                    if(xiangdib[0]&&xiangdib[1]&&xiangdib[2]&&xiangdib[3]){
		                    	loadCommandList(sPack,"/jq93.s");
		                    }						if (role.t3 == 4) {
							if (isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth / 2)/ cellWidth, (vSprite[i].mapy + vSprite[i].footY)/ cellHeight)) {
								if (isRoleAtCenter(2)) {
									if (mapMove(2, 1)) {
										role.move(2, 1);
										vSprite[i].move(2, 1);
									} else {
										role.screenMove(2, 0, 0,gameWidth,gameHeight,1,1);
										vSprite[i].move(2, 1);
									}
								} else {
									role.screenMove(2, 0, 0,gameWidth,gameHeight,1,1);
									vSprite[i].move(2, 1);
								}
							} else return false;
		                    }
						if (role.t3 == 3) {
							if (isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth / 2)/ cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight)/ cellHeight)) {
								if (isRoleAtCenter(1)) {
									if (mapMove(1, 1)) {
										role.move(1, 1);
										vSprite[i].move(1, 1);
									} else {
										role.screenMove(1, 0, 0,gameWidth,gameHeight,1,1);
										vSprite[i].move(1, 1);
									}
								} else {
									role.screenMove(1, 0, 0,gameWidth,gameHeight,1,1);
									vSprite[i].move(1, 1);
								}
							} else return false;
		                    }
						// For t3 5 the sign of role.face picks the side: positive pushes toward
						// direction 4, negative toward 3.
						if (role.t3 == 5 && role.face>0) {
							if (isCellPass((vSprite[i].mapx + vSprite[i].footX) / cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight/2)/ cellHeight)) {
								if (isRoleAtCenter(4)) {
									if (mapMove(4, 1)) {
										role.move(4, 1);
										vSprite[i].move(4, 1);
									} else {
										role.screenMove(4, 0, 0,gameWidth,gameHeight,1,1);
										vSprite[i].move(4, 1);
									}
								} else {
									role.screenMove(4, 0, 0,gameWidth,gameHeight,1,1);
									vSprite[i].move(4, 1);
								}
							} else return false;
		                    }
						if (role.t3 == 5 && role.face<0) {
							if (isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth) / cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight/2)/ cellHeight)) {
								if (isRoleAtCenter(3)) {
									if (mapMove(3, 1)) {
										role.move(3, 1);
										vSprite[i].move(3, 1);
									} else {
										role.screenMove(3, 0, 0,gameWidth,gameHeight,1,1);
										vSprite[i].move(3, 1);
									}
								} else {
									role.screenMove(3, 0, 0,gameWidth,gameHeight,1,1);
									vSprite[i].move(3, 1);
								}
							} else return false;
		                    }
	                    }
					// Even after a push, the original move still reports false; the one-pixel push
					// is the only movement this call makes.
					return false;
				}
				}
			}
		}
		return true;
	}
	/**
	 * 改变方向
	 * 
	 * @param dir
	 *            方向，范围1-4。
	 */
	public void changeWay(Sprite spr, byte dir) {
		switch (dir) {
		case 1:
			spr.setDir(1);
			break;
		case 2:
			spr.setDir(2);
			break;
		case 3:
			spr.setDir(3);
			break;
		case 4:
			spr.setDir(4);
			break;
		}
	}
	public void sprSou(Sprite spr){
		if(spr==null||!spr.isActive){return;}
		// Sprite.Xdor picks the patrol direction; cellWidth*2/2 is just cellWidth steps, e.g. 16
		// for 16-pixel cells, before the view changes and the counter restarts. For Xdor 3 and 4,
		// a screen y under 150 walks down, otherwise up.
		switch(Sprite.Xdor){
		case 1:
			souid++;
			if(souid < cellWidth * 2 / 2){
				npcDown(spr);
			} else{
				changeView(spr,2);
				souid = 0;
			}break;
		case 2:
			souid++;
			if(souid < cellWidth * 2 / 2){
				npcUp(spr);
			}else{
				changeView(spr,2);
				souid = 0;
			}break;
		case 3:
		case 4:
			if(spr.y<150){
				souid++;
				if(souid < cellWidth * 2 / 2){
					npcDown(spr);
				} else{
					changeView(spr,2);
					souid = 0;
				}
			}else{
				souid++;
				if(souid < cellWidth * 2 / 2){
					npcUp(spr);
				}else{
					changeView(spr,2);
					souid = 0;
				}
			}break;
		}		
	}
//  按当前方向移动精灵
	private void npcMove(Sprite spr,int step) {
		if(spr==null||!spr.isActive){return;}
        if(spriteCanMove(spr)) {
            switch(spr.currentDir) {
                case 1:
                	spr.y -= step;spr.mapy -= step;
                    break;
                case 2:
                	spr.y += step;spr.mapy += step;
                    break;
                case 3:
                    spr.x -= step;spr.mapx -= step;
                    break;
                case 4:
                	spr.x += step;spr.mapx += step;
                    break;
            }
        }
    }
	//  精灵多方向移动，步数用完后切换AI
	     public void npcDuoAct(Sprite spr,int stepdirx,int stepdiry,int stepX,int stepY,int steptime) {
			  // Moves while steptime is above 1; at 1 or less, the next AI is chosen from
			  // getGod(4): 0 gives 8, 1 gives 4, anything else gives 6.
			  if(steptime-1>0){
	             if(spriteCanMove(spr)) {
					  spr.x += (stepdirx==0?-1:1)*stepX;  
					  spr.mapx += (stepdirx==0?-1:1)*stepX;
					  spr.y += (stepdiry==0?-1:1)*stepY;
					  spr.mapy += (stepdiry==0?-1:1)*stepY;	        
				 }
			  }else{
				  if(spr.getGod(4)==0){
					  changeAi(spr,8);    
				  }else if(spr.getGod(4)==1){
					  changeAi(spr,4);
				  }else
			      changeAi(spr,6);
			  }
      }
	/**
	 * 测试某格子是否可通过
	 * 
	 * @param cellxId
	 *            格子的横向索引值。
	 * @param cellyId
	 *            格子的纵向索引值。
	 * @return true，能通过；false，不能通过。
	 */
	public boolean isCellPass(int cellxId, int cellyId) {
		// Out-of-range cells count as blocked, so callers can pass indices past the map edge; a
		// cell is passable only when its back value is positive and its front value is not
		// negative.
		return (cellxId >= 0 && cellxId < width) && (cellyId >= 0 && cellyId < height) && mapbData[cellxId][cellyId]>0 && mapfData[cellxId][cellyId]>=0;
	}
	public boolean isSpriteAtScreen(Sprite spr) {
		// The on-screen test pads the sprite by twice its width on the left and one width on the
		// right, so sprites just off the edge still count.
		return spr != null && !spr.isDead && spr.isActive
				&& (spr.mapx+spr.width*2> Math.abs(x) && spr.mapy+spr.height> Math.abs(y))
				&&( spr.mapx - spr.width < Math.abs(x) + gameWidth && spr.mapy < Math.abs(y) + gameHeight);
	}
	/**
	 * An unknown way always counts as centred.
	 */
	public boolean isRoleAtCenter(int way) {
		boolean flag = false;
		int roleCenterX = (role.x + role.width /2);
		int roleCenterY = (role.y + role.height /2);
		int appCenterX = (gameWidth >>1);
		int appCenterY = (gameHeight >>1);
		if (way == 3) {
			if (roleCenterX >= appCenterX) flag = true;
		} else if (way == 4) {
			if (roleCenterX <= appCenterX) flag = true;
		} else if (way == 1) {
			if (roleCenterY >= appCenterY) flag = true;
		} else if (way == 2) {
			if (roleCenterY <= appCenterY) flag = true;
		}else flag = true;
		return flag;
	}
	/**
	 * x and y are the map offsets and are never positive; each direction scrolls only while the
	 * offset stays within the map, e.g. y must stay above gameHeight minus the map height in
	 * pixels.
	 */
	public boolean mapMove(int way, int step) {
		boolean isMove = true;
		switch (way) {
		case 1:
			if ((y) > (gameHeight - height * cellHeight))
				y -= step;
			else isMove = false;
			break;
		case 2:
			if ((y) < 0)
				y += step;
			else isMove = false;
			break;
		case 3:
			if ((x) > (gameWidth - width * cellWidth))
				x -= step;
			else isMove = false;
			break;
		case 4:
			if ((x) < 0)
				x += step;
			else isMove = false;
			break;
		}
		return isMove;
	}

	private void roleMoveWay(int way) {
    	// Ways above 4 step 2 pixels, the others 3; when QiMa is set the step is 5.
    	int step=(way>4)?2:3;
		if (isRoleAtCenter(way)) {
			if (mapMove(way, role.QiMa?5:step)) {
				role.move(way,role.QiMa?5:step);
			} else {
				role.screenMove(way, 0, 0,gameWidth,gameHeight,role.QiMa?5:step,role.QiMa?5:step);
			}
		} else {
			role.screenMove(way, 0, 0,gameWidth,gameHeight,role.QiMa?5:step,role.QiMa?5:step);
		}
	}
	private void roleMoveWay2(int way) {
		if (isRoleAtCenter(way)) {
			if (mapMove(way, 3)) {
				role.move(way,3);
			} else {
				role.screenMove(way, 0, 0,gameWidth,gameHeight,3,3);
			}
		} else {
			role.screenMove(way, 0, 0,gameWidth,gameHeight,3,3);
		}
	}
	/**
	 * Unlike roleMoveWay2, this scrolls the map without checking whether the role is centred.
	 */
	private void roleMoveWay3(int way) {
		if (mapMove(way, 3)) {
			role.move(way,3);
		} else {
			role.screenMove(way, 0, 0,gameWidth,gameHeight,3,3);
		}
	}
}
