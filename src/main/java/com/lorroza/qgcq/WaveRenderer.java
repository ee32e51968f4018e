package com.lorroza.qgcq;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws an image slice one pixel row at a time, shifting each row to make a wave; the per-instance
 * time counter moves the wave between calls.
 */
public class WaveRenderer {
	int des_PF;
	private long time;
	/**
	 * Draws a region of an image with a wave distortion applied line by line.
	 * 
	 * @param g
	 *            the graphics context.
	 * @param img
	 *            the specified image to be rendered. This image must have
	 *            already been loaded.
	 * @param inverted
	 *            whether to invert the image around the x axis
	 * @param strNum
	 *            not used
	 * @param x_src
	 *            the x coordinate of the upper-left corner of the region to
	 *            draw in source image
	 * @param y_src
	 *            the y coordinate of the upper-left corner of the region to
	 *            draw in source image
	 * @param width
	 *            the width of the region in the source image to draw
	 * @param height
	 *            the height of the region in the source image to draw
	 * @param x_dest
	 *            the x coordinate of the where to render into this graphics
	 *            context
	 * @param y_dest
	 *            the y coordinate of the where to render into this graphics
	 *            context
	 * @param anchor
	 *            the anchor point for positioning the region within the image.
	 *            TOP | LEFT is the default.
	 * 
	 * @exception IllegalArgumentException
	 *                if anchor is not a legal value.
	 * @exception IllegalArgumentException
	 *                Region specified is outside the bounds of the source
	 *                image.
	 */
	public void drawImage(
			Graphics g, //the graphics context.
			Image img, //the specified image to be rendered.
					//This image must have already been loaded.
			boolean inverted, //whether to invert the image around the x axis
			String strNum, //not used
			int x_src, //the x coordinate of the upper-left corner
					//of the region to draw in source image
			int y_src, //the y coordinate of the upper-left corner
					//of the region to draw in source image
			int width, //the width of the region in the source image to draw
			int height, //the height of the region in the source image to draw
			int x_dest, //the x coordinate of the where to render into this graphics context.
			int y_dest, //the y coordinate of the where to render into this graphics context.
			int anchor //the anchor point for positioning the region within the image.
					//TOP | LEFT is the default.
	) throws IllegalArgumentException {
		int sx = x_src; //shortcuts
		int sy = y_src; //shortcuts
		// The wave amplitude scales with the height; for example, height 64 gives m = 8.
		int m = height >> 3; //distortion applied
		
		switch (anchor) {
		
		default:
			throw new IllegalArgumentException();
		
		case Graphics.VCENTER | Graphics.HCENTER:
		case Graphics.VCENTER | Graphics.LEFT:
		case Graphics.VCENTER | Graphics.RIGHT:
		case Graphics.TOP | Graphics.HCENTER:
		case Graphics.TOP | Graphics.LEFT:
		case Graphics.TOP | Graphics.RIGHT:
		case Graphics.BOTTOM | Graphics.HCENTER:
		case Graphics.BOTTOM | Graphics.LEFT:
		case Graphics.BOTTOM | Graphics.RIGHT:
			// The anchor offsets move the drawing origin; RIGHT and BOTTOM subtract the full size,
			// and the CENTER flags subtract half.
			int dx = -((anchor & Graphics.RIGHT) != 0 ? width
					: (((anchor & Graphics.HCENTER) != 0) ? width / 2 : 0));
			int dy = -((anchor & Graphics.BOTTOM) != 0 ? height
					: ((anchor & Graphics.VCENTER) != 0 ? height / 2 : 0));

			//check for ArrayIndexOutOfBoundsException
			if (sx < 0 || sy < 0 || width < 0 || height < 0 || sx + width > img.getWidth() ||
					sy + height > img.getHeight())
				throw new IllegalArgumentException();

			// time advances once per call, so calling more than once per frame speeds the wave up.
			time += 1;
			int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
			for (int i = 0; i < height; i++) { //for each vertical line
				// calculate the offset of each line
				int sin = MathFP.toInt(MathFP.sin(MathFP.toFP((height - i) * m / (i + 1) + (int) time)));
				// The offset is clamped afterwards so each row samples inside the region's own
				// rows.
				int offset = (i + 20) * m * sin / height >> 1;
				
				// make sure we don't draw off screen
				if (i + offset < 0)
					offset = -i;
				else if (i + offset >= height)
					offset = height - i - 1;

				//use clip to display only one pixel line
				g.setClip(cx, cy, cw, ch);
				g.clipRect(x_dest + dx, y_dest + dy + i, width, 1);

				// When inverted, the sampled row mirrors about the region so row i shows source
				// row height - 1 - i, plus the wave offset.
				if (inverted == true)
					g.drawImage(img, x_dest + dx - sx, y_dest + dy - sy - height
							+ 1 + (i << 1) + offset, Graphics.LEFT | Graphics.TOP);
				else
					g.drawImage(img, x_dest + dx - sx, y_dest + dy - sy - offset,
							Graphics.LEFT | Graphics.TOP);

			}
			g.setClip(cx, cy, cw, ch);
			break;
		}
	}
}
