/*
 * Level-complete dialog showing the level number, score, best score and hit rate, with buttons to
 * return to the menu or go to the next level. The constructor loads regions and builds the click
 * listener, which init needs when it creates the buttons. init lays out the panel, buttons and
 * four number widgets. show moves the panel toward the centre over 0.2 s and fills the numbers
 * from GamePanel via GameLogic.level. draw dims the screen, then renders the numbers and buttons
 * around the stage batch.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalsatec.ui.LishuDialog;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.ScaleButton;

public class GamePassDialog extends LishuDialog {
	private ScaleButton button_menu, button_next;
	private ClickListener listener;
	/**
	 * Index 0 is the level, 1 the score, 2 the best score, 3 the hit rate.
	 */
	private LishuNum[] num = new LishuNum[4];
	private TextureRegion dialogBackRegion;
	private TextureRegion upRegion;
	private TextureRegion downRegion;

	public GamePassDialog(OrthographicCamera guiCam) {
		super("", guiCam);
		dialogBackRegion = Assets.basketAtlas.findRegion("pass_panel");
		initListener();
		upRegion = Assets.basketAtlas.findRegion("up");
		downRegion = Assets.basketAtlas.findRegion("down");
	}

	@Override
	public void init() {
		super.init();
		Image image = new Image(dialogBackRegion);
		addActor(image);
		button_menu = new ScaleButton( guiCam, "button_menu", 1);
		button_menu.buttonContent.addListener(listener);
		button_menu.setPosition(54, 369);
		addActor(button_menu.button);
		// Start position; show resets to it and then moves the panel to the centred position.
		setPosition((800 - dialogBackRegion.getRegionWidth()) / 2,
				dialogBackRegion.getRegionHeight() + 20);

		button_next = new ScaleButton( guiCam, "button_next", 1);
		button_next.buttonContent.addListener(listener);
		button_next.setPosition(345, 369);
		addActor(button_next.button);

		// The 123 values are placeholders that show replaces.
		num[0] = new LishuNum( MainMenuScreen.guiCam,1,-7);
		num[0].setNumber(123);
		num[1] = new LishuNum( MainMenuScreen.guiCam,1,-7);
		num[1].setNumber(123);
		num[2] = new LishuNum( MainMenuScreen.guiCam,1,-7);
		num[2].setNumber(123);
		num[3] = new LishuNum( MainMenuScreen.guiCam,1,-7);
		num[3].setNumber(123);


	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A 30% black layer over the whole screen dims the game behind the panel.
		batch.setColor(0, 0, 0, 0.3f);
		batch.draw(Assets.balckRegion, 0, 0, GameScreen.SCREEN_WIDTH,
				GameScreen.SCREEN_HEIGHT);
		batch.setColor(0, 0, 0, 1);
		super.draw(batch, parentAlpha);
		// The batch is ended while the numbers and buttons are updated and restarted before
		// returning, so the stage's drawing can continue.
		batch.end();
		for (int i = 0; i < num.length; i++) {
			// Only the first three numbers are updated here; num[3] gets a value and position but
			// no update call.
			if (i != 3) {
				num[i].update(0, 0, 0);
			}
		}
		// Positions are relative to the dialog, so the numbers follow it while it slides in.
		num[0].setPosition(getX() + 223 + 120, 234 + getY());
		num[1].setPosition(getX() + 223 + 120, 182 + getY());
		num[2].setPosition(getX() + 223 + 120 + 74, 138 + getY());
		num[3].setPosition(getX() + 223 + 120, 167 + getY());
		button_menu.update(0, 0, 0);
		button_next.update(0, 0, 0);
		batch.begin();
	}

	@Override
	public void show() {
		setPosition((800 - dialogBackRegion.getRegionWidth()) / 2,
				dialogBackRegion.getRegionHeight() + 20);
		setVisible(true);
		addAction(action);
		action.setDuration(0.2f);
		// Target is the centre of the 800x480 screen.
		float x = (800 - dialogBackRegion.getRegionWidth()) / 2;
		float y = (480 - dialogBackRegion.getRegionHeight()) / 2;
		action.setPosition(x, y);
		action.restart();

		num[0].setNumber(GameLogic.level.nowLevel + 1);

		num[1].setNumber(GameLogic.level.gameLogic.gameScreen.gamePanel.nowScores);
		// The best score is raised to this run's score before it is displayed.
		if(

			GameLogic.level.gameLogic.gameScreen.gamePanel.nowScores > GameLogic.level.gameLogic.gameScreen.gamePanel.highScores1){
			GameLogic.level.gameLogic.gameScreen.gamePanel.highScores1 =  GameLogic.level.gameLogic.gameScreen.gamePanel.nowScores;
		}
		num[2].setNumber(GameLogic.level.gameLogic.gameScreen.gamePanel.highScores1);
		num[3].setNumber(GameLogic.level.gameLogic.gameScreen.gamePanel.hitRate);
	}

	public void initListener() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				Assets.playSound(Assets.sound_button);
				// Menu records and saves the score, switches to a new main menu screen and
				// disposes the game screen.
				if (actor.equals(button_menu.buttonContent)) {
					// 退出
					Settings.addScore(GameLogic.level.gameLogic.gameScreen.gamePanel.nowScores);
					Settings.save();
					GameLogic.level.gameLogic.gameScreen.game.setScreen(new MainMenuScreen(
							GameLogic.level.gameLogic.gameScreen.game));
					GameLogic.level.gameLogic.gameScreen.dispose();
				} else if (actor.equals(button_next.buttonContent)) {
					// 进入下一关
					cancle();
					// Closes the dialog before the level advances.
					GameLogic.level.nextLevel();
				}
			}
		};
	}
}
