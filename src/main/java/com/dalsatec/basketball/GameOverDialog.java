/*
 * Game-over dialog that shows a dimmed full-screen backdrop, a panel image with menu and restart
 * buttons, and three numbers for level, score and best score. init builds the actors and creates
 * the number displays, and draw and show index those displays. show slides the panel to the screen
 * center over 0.2 seconds and loads the numbers through GameLogic.level. It also raises highScores
 * when the current score beats it. One shared click listener either opens a new MainMenuScreen and
 * disposes the game screen, or closes the dialog and calls GameLevel.reStart.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalsatec.ui.LishuDialog;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.ScaleButton;

public class GameOverDialog extends LishuDialog {
	private Button buttonOk;
	private ClickListener listener;
	private LishuNum[] num;
	private ScaleButton button_menu;
	private ScaleButton button_restart;
	private TextureRegion dialogBackRegion;
	
	public GameOverDialog(OrthographicCamera guiCam) {
		super("", guiCam);
		dialogBackRegion = Assets.basketAtlas.findRegion("gameOverPanel");
		// Only the array is made here; its entries are created in init, which must run before draw
		// or show.
		num = new LishuNum[3];
		initListener();
	}
	
	@Override
	public void init(){
		super.init();
		//背景
		Image image = new Image(dialogBackRegion);
		addActor(image);
		
		button_menu = new ScaleButton(this.guiCam,
				"button_menu", 1);
		button_menu.buttonContent.addListener(listener);
		button_menu.setPosition(48 , 389 );
		addActor(button_menu.button);

		button_restart = new ScaleButton(this.guiCam,
				"button_restart", 1);
		button_restart.buttonContent.addListener(listener);
		button_restart.setPosition(359 , 389);
		addActor(button_restart.button);
		// Centers the panel horizontally; for example, a panel 500 wide gives x = 150.
		setPosition((800-dialogBackRegion.getRegionWidth())/2,dialogBackRegion.getRegionHeight()+20);
		
		num[0] = new LishuNum(MainMenuScreen.guiCam, 1, -7);
		// show overwrites all three numbers with live values.
		num[0].setNumber(123);
		num[1] = new LishuNum(MainMenuScreen.guiCam, 1, -7);
		num[1].setNumber(123);
		num[2] = new LishuNum(MainMenuScreen.guiCam, 1, -7);
		num[2].setNumber(123);

		
	}
	
	@Override
	public void draw(Batch spriteBatch,float f){
		// Ends the caller's batch and begins it again, then draws a black overlay at 30% alpha
		// over the whole screen before the dialog's children.
		spriteBatch.end();
		spriteBatch.begin();
		spriteBatch.enableBlending();
		spriteBatch.setColor(0, 0, 0, 0.3f);
		spriteBatch.draw(Assets.balckRegion, 0, 0,
				GameScreen.SCREEN_WIDTH, GameScreen.SCREEN_HEIGHT);
		spriteBatch.setColor(0, 0, 0, 1);
		super.draw(spriteBatch, f);
		// The batch is closed while the numbers and buttons update, and reopened at the end so the
		// caller gets it back open.
		spriteBatch.end();
		for (int i = 0; i < num.length; i++) {
			num[i].update(0, 0, 0);
		}
		// These offsets follow the dialog's current x and y, so the numbers track the slide. They
		// are applied after update, so they take effect on the next frame.
		num[0].setPosition(getX() + 211+120, 194+getY()+38);// 中间
		num[1].setPosition(getX() + 211+120, 155+getY()-8+35);
		num[2].setPosition(getX() + 211+120+39+50, 115+getY()-8+25);
		button_menu.update(0, 0, 0);
		button_restart.update(0, 0, 0);
		spriteBatch.begin();
	}

	@Override
	public void show() {
		// Starts at y = panel height + 20; with a height of 300 it slides from 320 down to the
		// centered 90.
		setPosition((800-dialogBackRegion.getRegionWidth())/2,dialogBackRegion.getRegionHeight()+20);
		setVisible(true);
		addAction(action);
		action.setDuration(0.2f);
		int X = (800 - dialogBackRegion.getRegionWidth()) / 2;
		int Y = (480 - dialogBackRegion.getRegionHeight()) / 2;
		action.setPosition(X, Y);
		action.restart();
		
		// nowLevel counts from 0, so it is shown plus one.
		num[0].setNumber(GameLogic.level.nowLevel+1);
		num[1].setNumber(GameLogic.level.gameLogic.gameScreen.gamePanel.nowScores);
		// The best score is raised in the panel's field before it is displayed.
		if(GameLogic.level.gameLogic.gameScreen.gamePanel.nowScores > GameLogic.level.gameLogic.gameScreen.gamePanel.highScores)
			GameLogic.level.gameLogic.gameScreen.gamePanel.highScores = GameLogic.level.gameLogic.gameScreen.gamePanel.nowScores;
		num[2].setNumber(GameLogic.level.gameLogic.gameScreen.gamePanel.highScores);	
	}
	
	public void initListener(){
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				// Both buttons share this listener, so the click target is matched against each
				// button's content actor.
				if (actor.equals(button_menu.buttonContent)) {
					GameLogic.level.gameLogic.gameScreen.game.setScreen(new MainMenuScreen(GameLogic.level.gameLogic.gameScreen.game));
					// The new screen is set first, then the old game screen is disposed.
					GameLogic.level.gameLogic.gameScreen.dispose();
				} else if (actor.equals(button_restart.buttonContent)) {
					cancle();
					// reStart resets the counters, balls and Aim.Num, and puts the game back in
					// STATE_RUN.
					GameLogic.level.reStart();
				}
			}
		};
	}
}
