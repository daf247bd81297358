/*
 * A push button that polls touch input each frame and draws with its own batch. update first runs
 * LishuSprite's drawing, then draws the up or down image at the sprite position plus the parent
 * offset. A touch inside the down image's bounds marks the button pressed. On the first frame with
 * no touch, it calls the listener with its tag if the last touched point lies inside. The images
 * come either from one region split into left and right halves or from two named regions.
 */
package com.dalsatec.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.OverlapTester;

public class LishuSimpleButton extends LishuSprite
{
	private LishuButtonListener listener;
	private TextureRegionDrawable draw1;
	private TextureRegionDrawable draw2;
	private boolean ifTouch = false;
	/**
	 * Last touch point in camera coordinates, kept across frames because a release frame has no
	 * current touch.
	 */
	Vector3 touchPoint = new Vector3();
	private int tag;

	public LishuSimpleButton(OrthographicCamera cam, String imageName, int tag)
	{
		super(cam);
		TextureRegion image = Assets.basketAtlas.findRegion(imageName);
		this.imageName = imageName;
		TextureRegion[][] regionArray = image.split(image.getRegionWidth() / 2, image.getRegionHeight());

		draw1 = new TextureRegionDrawable(regionArray[0][0]);
		draw2 = new TextureRegionDrawable(regionArray[0][1]);
		this.tag = tag;
	}

	public LishuSimpleButton(OrthographicCamera cam, String imageName1, String imageName2, int tag)
	{
		super(cam);
		TextureRegion image1 = Assets.basketAtlas.findRegion(imageName1);
		TextureRegion image2 = Assets.basketAtlas.findRegion(imageName2);
		draw1 = new TextureRegionDrawable(image1);
		draw2 = new TextureRegionDrawable(image2);
		this.tag = tag;
	}

	public void setListener(LishuButtonListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void update(float deltaTime, float position_x, float position_y)
	{
		// Runs LishuSprite.Draw, which advances stateTime and updates the children before the
		// button images are drawn.
		super.update(deltaTime, position_x, position_y);

		spriteBatch.begin();
		spriteBatch.enableBlending();
		if (ifTouch)
			spriteBatch.draw(draw2.getRegion(), getX() + position_x, getY() + position_y);
		else
			spriteBatch.draw(draw1.getRegion(), getX() + position_x, getY() + position_y);
		spriteBatch.end();

		if (Gdx.input.isTouched())
		{
			// unproject converts screen pixels, with y pointing down, into the world coordinates
			// of cam.
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			Rectangle rect = new Rectangle(getX() + position_x, getY() + position_y, 
										   draw2.getRegion().getRegionWidth(), draw2.getRegion().getRegionHeight());
			// Sliding off the button while held does not clear ifTouch; only a release resets it.
			if (OverlapTester.pointInRectangle(rect, touchPoint.x, touchPoint.y))
			{
				ifTouch = true;
			}
		} else if (ifTouch)
		{
			Rectangle rect = new Rectangle(getX() + position_x, getY() + position_y, 
										   draw2.getRegion().getRegionWidth(), draw2.getRegion().getRegionHeight());
			ifTouch = false;
			// Uses the point stored on the last touched frame, since no current point exists after
			// release.
			if (OverlapTester.pointInRectangle(rect, touchPoint.x, touchPoint.y))
			if (listener != null)
			{
				listener.onClick(this, tag);
			}
		}
	}

}
