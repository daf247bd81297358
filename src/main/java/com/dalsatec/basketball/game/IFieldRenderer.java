package com.dalsatec.basketball.game;

/**
 * Drawing calls for debug shapes; colors are passed as separate integer red, green and blue
 * components.
 */
public interface IFieldRenderer {

	/**
	 * Draws a straight line from (x1,y1) to (x2,y2) in the given color.
	 */
	void drawLine(float x1, float y1, float x2, float y2, int r, int g, int b);

	/**
	 * Draws the outline of a circle.
	 * 
	 * @param cx
	 *            X-coordinate of center of circle
	 * @param cy
	 *            Y-coordinate of center of circle
	 * @param r
	 *            Radius of the circle
	 * @param cr
	 *            Red component
	 * @param cg
	 *            Green component
	 * @param cb
	 *            Blue component
	 */
	void frameCircle(float cx, float cy, float r, int cr, int cg, int cb);

	/**
	 * Draws a solid, filled circle.
	 * 
	 * @param x
	 *            X-coordinate of center of circle
	 * @param y
	 *            Y-coordinate of center of circle
	 * @param radius
	 *            Radius of the circle
	 * @param red
	 *            Red component
	 * @param green
	 *            Green component
	 * @param blue
	 *            Blue component
	 */
	void fillCircle(float x, float y, float radius, int red, int green,
			int blue);

}
