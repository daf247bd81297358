/*
 * Draws the tutorial overlay: a hand image at the position that ballControl reports for teach
 * mode, a message box, and two buttons held in a Group on the GamePanel stage. Both buttons switch
 * the game screen's panel back to game mode, and the "don't show again" button also calls
 * Settings.cancleTeach. setVisble shows or hides only the button group, while update draws the
 * hand and the message box every time it runs.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.dalsatec.ui.LishuButtonListener;
import com.dalsatec.ui.LishuSprite;
import com.dalsatec.ui.ScaleButton;

import java.util.ArrayList;
import java.util.List;

public class GameTeachModePane extends LishuSprite {
	private List<ScaleButton> buttonList = new ArrayList<ScaleButton>();
	private Group group;
	private ScaleButton buttonDonotShow;
	private ScaleButton buttonSkip;
	private TextureRegion handTexture;
	private boolean visble = true;
	private GameLogic gameLogic;
	private TextureRegion messageTexture;
	private GamePanel gamePanel;

	/**
	 * gameLogic is final so that the anonymous listener below can capture it.
	 */
	public GameTeachModePane(GamePanel gamePanel, final GameLogic gameLogic, OrthographicCamera cam) {
		super(cam);
		this.gameLogic  = gameLogic;
		this.gamePanel = gamePanel;
		this.handTexture = Assets.basketAtlas.findRegion("hand");
		this.messageTexture = Assets.basketAtlas.findRegion("messageBox");
		LishuButtonListener listener = new LishuButtonListener() {
			@Override
			public void onClick(Object view, int tag) {
				switch (tag) {
				case 1:// Don't Show again button
					gameLogic.gameScreen.gamePanel.setModeToGame();
					Settings.cancleTeach();
					break;
				case 2:// skip button

					gameLogic.gameScreen.gamePanel.setModeToGame();

					break;

				default:
					break;
				}
			}
		};// end listener
		group = new Group();
		gamePanel.stage.addActor(group);
		// Z index 0 makes the group the stage's first child, so it draws beneath actors added to
		// the stage earlier.
		group.setZIndex(0);
		// Do not show again
		buttonDonotShow = new ScaleButton(cam, "buttonDoNotShow", 1);
		buttonDonotShow.setPosition(628, 332);
		this.buttonList.add(buttonDonotShow);
		buttonDonotShow.setOnClickListener(listener);
		group.addActor(buttonDonotShow.button);

		// skip teach
		buttonSkip = new ScaleButton(cam, "buttonSkip", 2);
		buttonSkip.setPosition(628, 403);
		this.buttonList.add(buttonSkip);
		buttonSkip.setOnClickListener(listener);
		group.addActor(buttonSkip.button);

	}

	@Override
	public void update(float deltaTime, float position_x, float position_y) {
		Vector3 vec = gameLogic.ballControl.getTeachModePosition();
		spriteBatch.begin();
		spriteBatch.setProjectionMatrix(super.cam.combined);
		spriteBatch.draw(handTexture, vec.x, vec.y);
		// Places the message box so that its top edge sits at y 156.
		spriteBatch.draw(messageTexture, 16, 156 - messageTexture.getRegionHeight());
		spriteBatch.end();

		for (ScaleButton button : buttonList)
			button.update(0, 0, 0);
	}
	
	public void setVisble(boolean b){
		// The flag skips repeat calls when the value has not changed. It starts as true, matching
		// a newly created group, which is visible.
		if (b != visble){
			visble = b;
			if (visble)group.setVisible(true);
			else group.setVisible(false);
		}
	}
}
