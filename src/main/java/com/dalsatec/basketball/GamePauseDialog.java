/*
 * Pause dialog with menu, restart and resume buttons that also lists up to three mission texts.
 * show refetches those texts from the missions object each time and moves the panel toward the
 * screen centre over 0.2 s. draw dims the screen, draws the panel and mission lines, then renders
 * the buttons outside the stage batch. Resume sets the logic back to running, restart cancels and
 * restarts the level, and menu saves the score and returns to the main menu.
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
import com.dalsatec.ui.ScaleButton;

public class GamePauseDialog extends LishuDialog {
	private ClickListener listener;
	private ScaleButton button_menu, button_resume, button_restart;
	private TextureRegion dialogBackRegion;
	/**
	 * Null until the first show; individual entries may be null and are skipped.
	 */
	private String[] missStr;

	public GamePauseDialog(OrthographicCamera guiCam) {
		super("", guiCam);
		dialogBackRegion = Assets.basketAtlas.findRegion("pause_panel");
		initListener();
	}

	@Override
	public void init() {
		super.init();
		Image image = new Image(dialogBackRegion);
		addActor(image);
		button_menu = new ScaleButton(guiCam, "button_menu",
				1);
		button_menu.buttonContent.addListener(listener);
		button_menu.setPosition(59, 400);
		addActor(button_menu.button);
		button_restart = new ScaleButton(guiCam, "button_restart",
				1);
		button_restart.buttonContent.addListener(listener);
		button_restart.setPosition(223, 400);
		addActor(button_restart.button);
		button_resume = new ScaleButton(guiCam, "button_play",
				1);
		button_resume.buttonContent.addListener(listener);
		button_resume.setPosition(359, 400);
		addActor(button_resume.button);
		// Starting position that show resets to before sliding in.
		setPosition((800 - dialogBackRegion.getRegionWidth()) / 2,
				dialogBackRegion.getRegionHeight() + 20);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(0, 0, 0, 0.3f);
		batch.draw(Assets.balckRegion, 0, 0, GameScreen.SCREEN_WIDTH,
				GameScreen.SCREEN_HEIGHT);
		batch.setColor(0, 0, 0, 1);
		super.draw(batch, parentAlpha);
		
		// Text and buttons are drawn only once show has fetched the mission texts.
		if (missStr != null) {
			if(missStr[0]!=null){
				// Lines sit 258, 187 and 122 px above the dialog's y (220 - 28 + 66, 175 - 28 +
				// 40, 130 - 28 + 20).
				Assets.pauseFont.draw(batch, missStr[0], getX() + 118 + 30,
						220 + getY() - 28 + 66);
			}
			if(missStr[1]!=null){
				Assets.pauseFont.draw(batch, missStr[1], getX() + 118 + 30,
						175 + getY() - 28 + 40);
			}
			if(missStr[2]!=null){
				Assets.pauseFont.draw(batch, missStr[2], getX() + 118 + 30,
						130 + getY() - 28 + 20);
			}
			// The batch is ended while the buttons are updated and restarted so the stage can keep
			// drawing.
			batch.end();
			button_menu.update(0, 0, 0);
			button_restart.update(0, 0, 0);
			button_resume.update(0, 0, 0);
			
			batch.begin();
		}
	}

	@Override
	public void show() {
		setPosition((800 - dialogBackRegion.getRegionWidth()) / 2,
				dialogBackRegion.getRegionHeight() + 20);
		setVisible(true);
		addAction(action);
		action.setDuration(0.2f);
		float x = (800 - dialogBackRegion.getRegionWidth()) / 2;
		float y = (480 - dialogBackRegion.getRegionHeight()) / 2;
		action.setPosition(x, y);
		action.restart();
		// Refetched on every show, so the list reflects progress made since the last pause.
		missStr = GameLogic.level.gameLogic.missions.getThreeMissions();
	}

	public void initListener() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				Assets.playSound(Assets.sound_button);

				// Menu records and saves the score before leaving, so a quit run still counts
				// toward high scores.
				if (actor.equals(button_menu.buttonContent)) {
					// 退出
					Settings.addScore(GameLogic.level.gameLogic.gameScreen.gamePanel.nowScores);
					Settings.save();
					GameLogic.level.gameLogic.gameScreen.game
							.setScreen(new MainMenuScreen(
									GameLogic.level.gameLogic.gameScreen.game));
					GameLogic.level.gameLogic.gameScreen.dispose();
				} else if (actor.equals(button_restart.buttonContent)) {
					// 重新开始
					cancle();
					// The dialog is cancelled first, then the level restarts.
					GameLogic.level.reStart();
				} else if (actor.equals(button_resume.buttonContent)) {
					// 回到游戏
					cancle();
					// Resume sets the running state directly after cancelling.
					GameLogic.level.gameLogic.nowState = GameLogic.STATE.STATE_RUN;
				}
			}
		};
	}
}
