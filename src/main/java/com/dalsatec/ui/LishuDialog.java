/*
 * A scene2d Group used as a modal dialog. The constructor looks up its background region, and init
 * must run before show because init creates the MoveToAction and hides the group. show makes the
 * dialog visible and slides it over 0.2 s to the centre of an 800x480 area. cancle notifies the
 * DialogCancelListener and hides the dialog. draw dims the whole screen with translucent black
 * before drawing the background and the children. getButton builds a two-state Button from one
 * image split into halves.
 */
package com.dalsatec.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.GameScreen;

public class LishuDialog extends Group
{
	public MoveToAction 		action;
	public TextureRegion 		backTexture;
	public OrthographicCamera 	guiCam;
	private boolean 			aniOver = false;
	
	DialogCancelListener listener;

	public LishuDialog(String backImage, OrthographicCamera cam)
	{
		backTexture = Assets.basketAtlas.findRegion(backImage);
		this.guiCam = cam;
	}

	public void init()
	{
		action = new MoveToAction();
		action.setDuration(0.2f);

		this.setZIndex(10);
		this.setVisible(false);
	}

	public void setCancelListener(DialogCancelListener listener)
	{
		this.listener = listener;
	}

	public void draw(Batch batch, float parentAlpha)
	{
		//中断batch，重新开始，不然场景透视原点不一致
		if (backTexture != null)
		{
			// Ending and restarting the batch flushes the earlier draws before the dim layer is
			// drawn.
			batch.end();
			batch.begin();
			batch.enableBlending();
			batch.setColor(0, 0, 0, 0.3f);
			batch.draw(Assets.balckRegion, 0, 0, GameScreen.SCREEN_WIDTH, GameScreen.SCREEN_HEIGHT);

			// The colour is reset to opaque white so the background is not tinted by the 0.3-alpha
			// black.
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			batch.draw(backTexture, getX(), getY());
		}
		super.draw(batch, parentAlpha);
	}

	public void show()
	{
		setVisible(true);
		addAction(action);
		action.setDuration(0.2f);
		// Centres the dialog using integer division; for example, a 500-wide region gives x = (800
		// - 500) / 2 = 150.
		float x = (800 - backTexture.getRegionWidth()) / 2;
		float y = (480 - backTexture.getRegionHeight()) / 2;
		action.setPosition(x, y);
		// restart resets the elapsed time, so every show plays the slide again from the start.
		action.restart();
	}
	
	public void cancle()
	{
		if (listener != null)
			listener.onAction(this);
		setVisible(false);
	}
	
	public interface DialogCancelListener
	{
		public void onAction(Object sender);
	}

	public static Button getButton(String imageName)
	{
		TextureRegion image = Assets.basketAtlas.findRegion(imageName);
		// The left half becomes the up image and the right half the down image; for example, a
		// 200-wide image gives two 100-wide regions.
		TextureRegion[][] regionArray = image.split(image.getRegionWidth() / 2, image.getRegionHeight());

		TextureRegionDrawable draw1 = new TextureRegionDrawable(regionArray[0][0]);
		TextureRegionDrawable draw2 = new TextureRegionDrawable(regionArray[0][1]);
		Button button = new Button(draw1, draw2);
		return button;
	}
}
