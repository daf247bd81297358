/*
 * Shows the high-score panel as a dialog with ten number widgets in two columns of five and a back
 * button that closes it. init builds the button and the widgets and fills them from
 * Settings.highscores, so it must run before draw. show slides the panel from its start point to
 * the centre of the 800x480 view over 0.2 seconds, using the action inherited from the dialog.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalsatec.ui.LishuDialog;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.ScaleButton;

public class GameScoresDialog extends LishuDialog {
	private ClickListener listener;
	/**
	 * Slots 0–4 make up the left column and slots 5–9 the right, each from top to bottom.
	 */
	private LishuNum[] num = new LishuNum[10];
	private ScaleButton buttonOk;

	public GameScoresDialog(OrthographicCamera guiCam) {
		super("scores_panel", guiCam);
		initListener();
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		for (int i = 0; i < num.length; i ++) {
			num[i].update(0,0,0);
		}
		// Positions are worked out every frame from the dialog's own x and y, so the numbers move
		// with the panel while its slide action runs.
		num[0].setPosition(getX() + 229, 267 + getY());
		num[1].setPosition(getX() + 229, 229 + getY());
		num[2].setPosition(getX() + 229, 189 + getY());
		num[3].setPosition(getX() + 229, 144 + getY());
		num[4].setPosition(getX() + 229, 99 + getY());
		
		num[5].setPosition(getX() + 476, 266 + getY());
		num[6].setPosition(getX() + 476, 226 + getY());
		num[7].setPosition(getX() + 476, 186 + getY());
		num[8].setPosition(getX() + 476, 144 + getY());
		num[9].setPosition(getX() + 476, 99 + getY());
		buttonOk.update(0,0,0);
	}

	public void init() {
		super.init();
		buttonOk = new ScaleButton(guiCam,"button_back",1);
		buttonOk.button.addListener(listener);
		buttonOk.setPosition(-buttonOk.getWidth() / 2, 380);
		this.addActor(buttonOk.button);
		// Starts the panel at a y equal to its region height plus 20, the same start point that
		// show uses.
		setPosition((800 - backTexture.getRegionWidth()) / 2, backTexture.getRegionHeight() + 20);
		
		for (int i = 0; i < num.length; i ++){
			num[i] = new LishuNum(MainMenuScreen.guiCam,1,-7);
		}
		// Only slots with a matching index in Settings.highscores get a number from this loop.
		for (int i = 0; i < Settings.highscores.length; i ++){
			num[i].setNumber(Settings.highscores[i]);
		}
	}

	public void show() {
		this.setPosition((800 - backTexture.getRegionWidth()) / 2, backTexture.getRegionHeight() + 20);
		this.setVisible(true);
		this.addAction(action);
		action.setDuration(0.2f);
		// getRegionWidth returns an int, so the division truncates before the value becomes a
		// float. For example, a 600x300 panel comes to rest at x 100, y 90.
		float x = (800 - backTexture.getRegionWidth()) / 2;
		float y = (480 - backTexture.getRegionHeight()) / 2;
		action.setPosition(x,y);
		action.restart();
	}
	
	public void initListener() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				Assets.playSound(Assets.sound_button);
				// The listener sits on the outer button but checks for the inner content actor.
				// The sound plays for any click that reaches it, but only a hit on the content
				// closes the dialog.
				if (actor.equals(buttonOk.buttonContent)) {
					cancle();
				}
			};
		};
	}

}
