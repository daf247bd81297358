/*
 * A toggle button with a default image and a selected image that polls touch input each frame.
 * update draws image1 in the default state and image2 in the selected state, scaled 1.2 about the
 * centre while pressed. A touch inside image1's bounds marks the button pressed. A release inside
 * plays the button sound, flips the state, and calls the listener with tag 2 when the button
 * becomes selected or tag 1 when it returns to default. The images come from one region split into
 * halves or from two named regions.
 */
package com.dalsatec.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.OverlapTester;

public class LishuStateButton extends LishuSprite
{
	public enum STATE
	{
		STATE_DEFAULT, STATE_SELETE
	};

	public STATE 				nowState = STATE.STATE_DEFAULT;
	private LishuButtonListener listener;
	private boolean 			ifTouch = false;
	/**
	 * Enlargement applied while the button is pressed, using the region centre as origin.
	 */
	private float 				scale = 1.2f;
	private Vector3 			touchPoint = new Vector3();
	public TextureRegion 		image1;
	public TextureRegion 		image2;

	public LishuStateButton(OrthographicCamera cam, String imageName)
	{
		super(cam);
		TextureRegion image = Assets.basketAtlas.findRegion(imageName);
		this.imageName = imageName;
		TextureRegion[][] regionArray = image.split(image.getRegionWidth() / 2, image.getRegionHeight());

		image1 = regionArray[0][0];
		image2 = regionArray[0][1];
	}

	public LishuStateButton(OrthographicCamera cam, String imageName1, String imageName2)
	{
		super(cam);
		image1 = Assets.basketAtlas.findRegion(imageName1);
		image2 = Assets.basketAtlas.findRegion(imageName2);
		// imageName is set to the first image so LishuSprite.getWidth can size the button from it.
		imageName = imageName1;
	}

	public void setState(STATE state)
	{
		// Changes the state without playing a sound or calling the listener.
		nowState = state;
	}

	public void setListener(LishuButtonListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void update(float deltaTime, float position_x, float position_y)
	{
		spriteBatch.begin();
		// Unlike LishuSprite.Draw, this override neither advances stateTime nor draws children.
		spriteBatch.setProjectionMatrix(cam.combined);
		if (ifTouch)
		{
			if (nowState == STATE.STATE_DEFAULT)
			{
				spriteBatch.draw(image1, getX() + position_x, getY() + position_y, image1.getRegionWidth() / 2,
								 image1.getRegionHeight() / 2, image1.getRegionWidth(), image1.getRegionHeight(),
								 scale, scale, 0);
			} 
			else
			{
				spriteBatch.draw(image2, getX() + position_x, getY() + position_y, image2.getRegionWidth() / 2,
								 image2.getRegionHeight() / 2, image2.getRegionWidth(), image2.getRegionHeight(),
								 scale, scale, 0);
			}
		}
		else
		{
			if (nowState == STATE.STATE_DEFAULT)
			{
				spriteBatch.draw(image1, getX() + position_x, getY() + position_y, image1.getRegionWidth() / 2,
								 image1.getRegionHeight() / 2, image1.getRegionWidth(), image1.getRegionHeight(),
								 1, 1, 0);
			} 
			else
			{
				spriteBatch.draw(image2, getX() + position_x, getY() + position_y, image2.getRegionWidth() / 2,
								 image2.getRegionHeight() / 2, image2.getRegionWidth(), image2.getRegionHeight(),
								 1, 1, 0);
			}
		}
		spriteBatch.end();

		if (Gdx.input.isTouched())
		{
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The hit area is image1's unscaled size at the sprite position, even while the image
			// is drawn at 1.2.
			Rectangle rect = new Rectangle(getX() + position_x, getY() + position_y, 
										   image1.getRegionWidth(), image1.getRegionHeight());
			if (OverlapTester.pointInRectangle(rect, touchPoint.x, touchPoint.y))
				ifTouch = true;
		}
		else if (ifTouch)
		{
			Rectangle rect = new Rectangle(getX() + position_x, getY() + position_y, image1.getRegionWidth(), image1.getRegionHeight());
			ifTouch = false;
			// The point stored on the last touched frame decides whether the release counts as a
			// click.
			if (OverlapTester.pointInRectangle(rect, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.sound_button);
				if (nowState == STATE.STATE_DEFAULT)
				{
					// The state flips before the listener call, so the listener already sees the
					// new nowState.
					nowState = STATE.STATE_SELETE;
					if (listener != null)
						listener.onClick(this, 2);
				} 
				else
				{
					nowState = STATE.STATE_DEFAULT;
					if (listener != null)
						listener.onClick(this, 1);
				}
			}
		}
	}

}
