/*
 * Draws lines and circles through a single ShapeRenderer. Every call opens and closes its own
 * begin/end pair, so each shape is drawn at once. Colours arrive as 0 to 255 integers and are
 * divided by 255, so 255 becomes 1.0 and 128 about 0.502.
 */
package com.dalsatec.basketball.game;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

/**
 * IFieldRenderer on a ShapeRenderer; colour components are 0 to 255.
 */
public class GLFieldRenderer implements IFieldRenderer {
	private ShapeRenderer renderer = new ShapeRenderer();

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, int r, int g, int b) {
		// Each shape gets its own begin and end, so no shape is left waiting for a later flush, at
		// the cost of one draw batch per shape.
		renderer.begin(ShapeType.Line);
		renderer.setColor(r / 255f, g / 255f, b / 255f, 1);
		renderer.line(x1, y1, x2, y2);
		renderer.end();
	}

	@Override
	public void frameCircle(float cx, float cy, float r, int cr, int cg, int cb) {
		renderer.begin(ShapeType.Line);
		renderer.setColor(cr / 255f, cg / 255f, cb / 255f, 1);
		renderer.circle(cx, cy, r);
		renderer.end();
	}

	@Override
	public void fillCircle(float x, float y, float radius, int red, int green, int blue) {
		// The Filled shape type draws a solid disc, where frameCircle uses Line to draw only the
		// outline.
		renderer.begin(ShapeType.Filled);
		renderer.setColor(red / 255f, green / 255f, blue / 255f, 1);
		renderer.circle(x, y, radius);
		renderer.end();
	}
}
