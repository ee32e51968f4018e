/*
 * Shows a strip of images that scrolls along one axis, horizontally in landscape and vertically
 * otherwise, and turns pointer gestures into scrolling and taps. A press records the drag origin.
 * Each drag shifts the drawn offset and moves the centred index one image whenever the offset
 * passes one image plus gap. A release either hit-tests a tap or starts a slide. Each draw call
 * rebuilds the slot table imgID, paints the slots and advances that slide by one frame, so the
 * slide only moves while the caller keeps drawing.
 */
package org.briviro.core123;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DraggedImage{
	
	Image[] imgDragged;
	/**
	 * moveX is the drag distance from origin indexX along the scroll axis, indexX2 the offset
	 * actually drawn, moveW the distance a release slide must cover, and s, v0 and time its
	 * planned distance, start speed and frame counter.
	 */
	int moveX,moveW, index, jg, indexY3, indexX3, max, s, v0,indexX,indexX2,sX,xX,tempX,sW,xW;
	/**
	 * Frames a release slide is planned to take; reset on each release to 8 or 11 by image size.
	 */
	float t=11;
	/**
	 * Deceleration per frame squared in the slide position v0*time - sleep*time*time/2.
	 */
	int sleep=1;
	int initV0=45;
	/**
	 * With neither is_xh nor is_full, index stays between max/2 and length-1-max/2: drags stop
	 * there and a release bounces back.
	 */
	boolean is_xh;
	boolean is_full;
	/**
	 * Image index shown in each of the max+2 slots, rebuilt on each draw; slot max/2+1 always
	 * holds index.
	 */
	int[] imgID; 
	/**
	 * is_taiqi marks release mode, in which draws run the slide and drags do nothing; is_taiqi2 is
	 * set on press and cleared when the slide or tap ends.
	 */
	boolean is_taiqi,is_taiqi2;
	int time;
	float tempW;
	int imgW,imgWIDTH, temp1, temp2;
	/**
	 * Set on release at the first (is_jin1) or last (is_jin2) allowed index so the slide runs back
	 * to rest instead of changing index.
	 */
	boolean is_jin1, is_jin2;
	int shuangBao;
	boolean is_landscape;

	/**
	 * imgW, the size of the first shown image along the axis, is the step for every image. For odd
	 * max, e.g. x 160 and width 100, indexX3 is 110, so the centred image spans 110 to 210 around
	 * x; for even max, x falls mid-gap between the two middle images.
	 */
	public DraggedImage(Image[] img, int x, int y, int jg, int initIndex, int max, boolean is_xh, boolean is_full, boolean is_landscape){
		this.is_landscape=is_landscape;
		imgDragged=img;
		index=initIndex;
		this.jg=jg;
		this.max=max;
		imgID=new int[max+2];
		this.is_xh=is_xh;
		this.is_full=is_full;
		if (is_landscape) {
			imgW=imgDragged[index].getWidth();
			imgWIDTH=x;
			if(max%2==0){
				indexX3=imgWIDTH+jg/2;}
			else{
				indexX3=imgWIDTH-imgDragged[index].getWidth()/2;}
			indexY3=y;
		} else {
			imgW=imgDragged[index].getHeight();
			imgWIDTH=y;
			if(max%2==0){
				indexX3=imgWIDTH+jg/2;}
			else{
				indexX3=imgWIDTH-imgDragged[index].getHeight()/2;}
			indexY3=x;
		}
	}

	/**
	 * Returns slot max, the last slot inside the clip, or -1 when max is below 1.
	 */
	public int getMeID(){
		if(max-1>=0&&max-1<imgID.length){
			return imgID[max];}
		else{
			return -1;}
	}

	/**
	 * Returns slot 1, the first slot inside the clip, as filled by the latest draw.
	 */
	public int getStartID(){
		if(1>=imgID.length){
			return -1;}
		else{
			return imgID[1];}
	}

	public int getEndID(){
		if(imgID.length-2<0){
			return -1;}
		else{
			return imgID[imgID.length-2];}
	}

	public void drawFullDragged(Graphics g){
		if(is_landscape){
			drawFullDraggedW(g);
		}else{
			drawFullDraggedH(g);
		}
	}

	public void drawFullDraggedH(Graphics g){
		// Slot 0 starts max/2+1 steps before indexX3, so slot max/2+1 lands on indexX3 at zero
		// offset.
		tempX=indexX3-(jg+imgW)*(max/2+1);
		for(int i=0; i<max+2; i++){
			if(i<max){
				// Offsets are wrapped only once; e.g. max 4, index 0 and 10 images fill the slots
				// with 7, 8, 9, 0, 1, 2.
				temp1=index-(max/2+1)+i;
				if(temp1<0){
					temp1+=(imgDragged.length);}
				else if(temp1>imgDragged.length-1){
					temp1-=(imgDragged.length);}
					imgID[i]=temp1;}
			else if(i==(max+2)/2){
				imgID[i]=index;}
			else {
				temp1=index+i-(max+2)/2;
				if(temp1>imgDragged.length-1){
					temp1-=(imgDragged.length);}
					imgID[i]=temp1;}
					}
			// The clip spans slots 1 to max, so the two extra slots only show while the offset
			// slides them in.
			g.setClip(0, tempX+jg+imgW, 1000, jg*(max-1)+imgW*max);
			for(int i=0; i<max+2; i++){
			// Without is_xh or is_full, the outer slot that would show a wrapped image is skipped
			// at each index limit.
			if(is_xh||is_full||!((i==0&&index==max/2)||(i==max+2-1&&index==imgDragged.length-1-max/2))){
				g.drawImage(imgDragged[imgID[i]], indexY3, indexX2+tempX+(jg+imgW)*i,
						Graphics.HCENTER|Graphics.TOP);}}
					// slide after release until a full step is covered
					if(is_taiqi){
						// Normal case: once the position reaches moveW, the offset resets and
						// index steps back one, wrapping to the last image. In a bounce, moveX was
						// negated and moveW is 0, so it returns to rest with index unchanged.
						if(moveX>0){
							time++;
							if(is_jin2){
								indexX2=v0*time-sleep*time*time/2-moveX;}
							else{
								indexX2=v0*time-sleep*time*time/2+moveX;}
							if(indexX2>=moveW){
								time=0;
								indexX2=0;moveX=0;
								is_taiqi2=false;
								indexX=0;
								if(is_jin2){
									is_jin2=false;}
									else{
										index--;
										if(index==-1){
											index=imgDragged.length-1;}
											}
											}
											}
											else if(moveX<0){
												// Mirror case: reaching -moveW steps index forward,
												// wrapping to 0, while is_jin1 bounces back to 0.
												time++;
												if(is_jin1){
													indexX2=-(v0*time-sleep*time*time/2)-moveX;}
												else{
													indexX2=-(v0*time-sleep*time*time/2)+moveX;}
												if(indexX2<=-moveW){
													time=0;
													indexX2=0;moveX=0;
													is_taiqi2=false;
													indexX=0;
													if(is_jin1){
														is_jin1=false;}
														else{
															index++;
															if(index==imgDragged.length){
																index=0;}
																}
																}
																}
																else{
																	// A zero move, as after a tap, only clears the slide
																	// state.
																	time=0;
																	indexX2=0;
																	moveX=0;
																	is_taiqi2=false;
																	indexX=0;
																	}
																	}
																	}

	/**
	 * Same as the vertical version with axes swapped; images sit left-aligned with their bottom at
	 * indexY3.
	 */
	public void drawFullDraggedW(Graphics g){
		tempX=indexX3-(jg+imgW)*(max/2+1);
		for(int i=0; i<max+2; i++){
			if(i<max){
				temp1=index-(max/2+1)+i;
				if(temp1<0){
					temp1+=(imgDragged.length);}
				else if(temp1>imgDragged.length-1){
					temp1-=(imgDragged.length);}
					imgID[i]=temp1;}
			else if(i==(max+2)/2){
				imgID[i]=index;}
			else {
				temp1=index+i-(max+2)/2;
				if(temp1>imgDragged.length-1){
					temp1-=(imgDragged.length);}
					imgID[i]=temp1;}
					}
			g.setClip(tempX+jg+imgW, 0, jg*(max-1)+imgW*max, 1000);
			for(int i=0; i<max+2; i++){
			if(is_xh||is_full||!((i==0&&index==max/2)||(i==max+2-1&&index==imgDragged.length-1-max/2))){
				g.drawImage(imgDragged[imgID[i]], indexX2+tempX+(jg+imgW)*i, indexY3-imgDragged[imgID[i]].getHeight(),
						Graphics.LEFT|Graphics.TOP);}}
					// slide after release until a full step is covered
					if(is_taiqi){
						if(moveX>0){
							time++;
							if(is_jin2){
								indexX2=v0*time-sleep*time*time/2-moveX;}
							else{
								indexX2=v0*time-sleep*time*time/2+moveX;}
							if(indexX2>=moveW){
								time=0;
								indexX2=0;moveX=0;
								is_taiqi2=false;
								indexX=0;
								if(is_jin2){
									is_jin2=false;}
									else{
										index--;
										if(index==-1){
											index=imgDragged.length-1;}
											}
											}
											}
											else if(moveX<0){
												time++;
												if(is_jin1){
													indexX2=-(v0*time-sleep*time*time/2)-moveX;}
												else{
													indexX2=-(v0*time-sleep*time*time/2)+moveX;}
												if(indexX2<=-moveW){
													time=0;
													indexX2=0;moveX=0;
													is_taiqi2=false;
													indexX=0;
													if(is_jin1){
														is_jin1=false;}
														else{
															index++;
															if(index==imgDragged.length){
																index=0;}
																}
																}
																}
																else{
																	time=0;
																	indexX2=0;
																	moveX=0;
																	is_taiqi2=false;
																	indexX=0;
																	}
																	}
																	}

	public int pointerReleasedFull(int x, int y){
		if(is_landscape){
		return pointerReleasedFullW(x,y);
		}else{
			return pointerReleasedFullH(x,y);
		}
		}
		public void pointerDraggedFull(int x, int y){
			if(is_landscape){
			pointerDraggedFullW(x,y);
		}else{
			pointerDraggedFullH(x,y);
		}}
		public void pointerPressedFull(int x, int y){
			if(is_landscape){
			pointerPressedFullW(x,y);
		}else{
			pointerPressedFullH(x,y);
		}
		}

		public int pointerReleasedFullH(int x, int y){
		// A release during a running slide is ignored.
		if(is_taiqi){
			return -1;
			}
			is_taiqi=true;
			moveW=imgW+jg;
		// At a limit index the move is reversed and moveW set to 0, turning the slide into a
		// bounce back.
		if (moveX>0){
				if(!(is_xh || is_full)&&index==max/2){
				is_jin1=true;moveW=0;moveX=-moveX;}
				}
			else {
				if(!(is_xh || is_full)&&index==imgDragged.length-1-max/2){
				is_jin2=true;moveW=0;moveX=-moveX;}
				}
				int tempW=imgW+jg;
				s=tempW-Math.abs(moveX);
				if(is_jin1||is_jin2){
				s=Math.abs(moveX);
				}
				if(imgW<320){
				t=8;}else{
					t=11;}
					// With image 100, gap 20 and moveX 40: s is 80, t 8, v0 (80+32)/8+1 = 15, and
					// the draw loop reaches 81+40 = 121 ≥ 120 after 7 frames.
					v0=(int)((s+t*t/2f)/t+1);
					v0=Math.abs(v0);
				// a short move counts as a tap on one of the images
				if(Math.abs(moveX)<6){
				is_jin1=false;
				is_jin2=false;
				indexX=0;
				time=0;
				indexX2=0;
				moveX=0;
				is_taiqi2=false;
				// Hit-tests each slot at zero offset and returns the image in the first slot
				// containing the point.
				for(int i=0; i<max+2; i++){
				if(getPointer(x,y,indexY3-imgDragged[imgID[i]].getWidth()/2,indexX2+tempX+(jg+imgW)*i,
					imgDragged[imgID[i]].getWidth(),imgDragged[imgID[i]].getHeight())){
				return imgID[i];
				}}}
		return -1;
	}
	public void pointerDraggedFullH(int x, int y){
	// Passing one step moves index one image and shifts origin indexX by a step, so moveX is
	// measured from the new centre; at a limit the method returns early.
	if(!is_taiqi){
			moveX=y-indexX;
			indexX2=moveX;
			if(Math.abs(moveX)>imgW+jg){
				if(moveX>0){
					if(!(is_xh || is_full)&&index==max/2){
					return;
					}
					index--;
					if(index==-1){
					index=imgDragged.length-1;
					}
						indexX+=imgW+jg;
					}else{
					if(!(is_xh || is_full)&&index==imgDragged.length-1-max/2){
					return;
					}
					index++;
					if(index==imgDragged.length){
					index=0;
					}
				indexX-=imgW+jg;
			}
		moveX=y-indexX;
		indexX2=moveX;
		}
		// In full, non-wrapping mode the offset is pinned at zero when dragging past the first or
		// last image.
		if(!is_xh&&is_full){
			if(index==0&&indexX2>0){
				moveX=0;
				indexX2=0;
			}else if(index==imgDragged.length-1&&indexX2<0){
				moveX=0;
				indexX2=0;
			}
		}
	}}

	/**
	 * A press after the slide has finished leaves release mode and records the drag origin; a
	 * press during a slide changes nothing.
	 */
	public void pointerPressedFullH(int x, int y){
	if(!is_taiqi2){
		is_taiqi=false;
	}
	if(!is_taiqi){
	is_taiqi2=true;
	indexX=y;
	}
	}
	
	public int pointerReleasedFullW(int x, int y){
	if(is_taiqi){
			return -1;
			}
			is_taiqi=true;
			moveW=imgW+jg;
		if (moveX>0){
				if(!(is_xh || is_full)&&index==max/2){
				is_jin1=true;moveW=0;moveX=-moveX;}
				}
			else {
				if(!(is_xh || is_full)&&index==imgDragged.length-1-max/2){
				is_jin2=true;moveW=0;moveX=-moveX;}
				}
				int tempW=imgW+jg;
				s=tempW-Math.abs(moveX);
				if(is_jin1||is_jin2){
				s=Math.abs(moveX);
				}
				if(imgW<320){
				t=8;}else{
					t=11;}
					v0=(int)((s+t*t/2f)/t+1);
					v0=Math.abs(v0);
				// a short move counts as a tap on one of the images
				if(Math.abs(moveX)<6){
				is_jin1=false;
				is_jin2=false;
				indexX=0;
				time=0;
				indexX2=0;
				moveX=0;
				is_taiqi2=false;
				for(int i=0; i<max+2; i++){
				if(getPointer(x,y,indexX2+tempX+(jg+imgW)*i,indexY3-imgDragged[imgID[i]].getHeight(),
					imgDragged[imgID[i]].getWidth(),imgDragged[imgID[i]].getHeight())){
				return imgID[i];
				}}}
		return -1;
	}
	public void pointerDraggedFullW(int x, int y){
	if(!is_taiqi){
			moveX=x-indexX;
			indexX2=moveX;
			if(Math.abs(moveX)>imgW+jg){
				if(moveX>0){
					if(!(is_xh || is_full)&&index==max/2){
					return;
					}
					index--;
					if(index==-1){
					index=imgDragged.length-1;
					}
						indexX+=imgW+jg;
					}else{
					if(!(is_xh || is_full)&&index==imgDragged.length-1-max/2){
					return;
					}
					index++;
					if(index==imgDragged.length){
					index=0;
					}
				indexX-=imgW+jg;
			}
		moveX=x-indexX;
		indexX2=moveX;
		}
		if(!is_xh&&is_full){
			if(index==0&&indexX2>0){
				moveX=0;
				indexX2=0;
			}else if(index==imgDragged.length-1&&indexX2<0){
				moveX=0;
				indexX2=0;
			}
		}
	}}

	public void pointerPressedFullW(int x, int y){
	if(!is_taiqi2){
		is_taiqi=false;
	}
	if(!is_taiqi){
	is_taiqi2=true;
	indexX=x;
	}
	}

	/**
	 * Inclusive test, so points on the right or bottom edge also count.
	 */
	public boolean getPointer(int pX, int pY, int oX, int oY, int W, int H){
	return pX>=oX&&pX<=oX+W&&pY>=oY&&pY<=oY+H;}

}
