/*
 * Shows the ball-selection dialog. A scroll view draws a 6 by 6 grid of ball icons through
 * onDrawScroll, and a back button closes the dialog. Each drawing pass also polls touch input. A
 * press counts as a tap when its last held position equals its first; the tap is hit-tested
 * against the grid cells and, for an unlocked ball, stored in Settings.nowBall. Ball 0 counts as
 * unlocked, and so does any ball n where n − 1 is below the size of Settings.openedBallMap; every
 * other ball is drawn as a lock icon.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalsatec.ui.LishuDialog;
import com.dalsatec.ui.ScaleButton;

public class GameSelectDialog extends LishuDialog implements ScrollViewInterface {
	private ScrollPane panel;
	private ClickListener listener;
	private MainMenuScreen main;
	private ScaleButton button_back;
	private int space = 4;
	Vector3 touchPoint = new Vector3();
	private ScorllView scorllView;
	/**
	 * Vertical anchor from which the grid rows are laid out downward.
	 */
	float baseY = 218;
	/**
	 * Scratch rectangle reused for each cell's hit test; its position and size are overwritten
	 * before every check.
	 */
	Rectangle rect = new Rectangle(getX() + 0, getY() + 0, 524, 400);
	private Vector3 prePoint;
	private Vector3 firstPoint;

	public GameSelectDialog(MainMenuScreen main,OrthographicCamera cam) {
		super("selectPanel",cam);
		this.main = main;
		initListener();
		scorllView = new ScorllView();
		this.addActor(scorllView.scrollView);
		scorllView.setScrollViewInterface(this);
	}

	public void init() {
		super.init();
		button_back = new ScaleButton(guiCam,"button_back",1);
		button_back.buttonContent.addListener(listener);
		button_back.setPosition(-button_back.getWidth() / 2, 400);
		this.addActor(button_back.button);
		setPosition((800 - backTexture.getRegionWidth()) / 2, backTexture.getRegionHeight() + 20);

	}

	public void show() {
		this.setPosition((800 - backTexture.getRegionWidth()) / 2, backTexture.getRegionHeight() + 20);
		this.setVisible(true);
		this.addAction(action);
		action.setDuration(0.2f);
		float x = (800 - backTexture.getRegionWidth()) / 2;
		// Unlike the scores dialog, y is not halved, so the panel comes to rest flush with the top
		// of the 480-high view. For example, a 400-tall panel stops at y 80.
		float y = (480 - backTexture.getRegionHeight());
		action.setPosition(x,y);
		action.restart();
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	private void onTouch(){
		if (Gdx.input.justTouched()) {
			MainMenuScreen.guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (firstPoint == null)
				firstPoint = touchPoint.cpy();
		}
		if (Gdx.input.isTouched()) {
			MainMenuScreen.guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// prePoint points to touchPoint itself, not a copy, so it always holds the latest
			// unprojected position.
			prePoint = touchPoint;
		}else {
			
			if (prePoint != null){
				// Vector equality compares the floats exactly, so any movement between the first
				// and the last held position means no ball is selected.
				if (prePoint.equals(firstPoint)){
					for (int j = 0; j < 6; j++) {
						int ball_count = 6;
						for (int i = 0; i < ball_count; i++) {
							// Columns are 102 units apart (a 60-wide cell plus a 42 gap) and rows
							// are 63 apart. For example, ball 8 is in row 1, column 2, at an x
							// offset of 204 and a y term of 63 − 220 = −157.
							float x = (i * 42) + (i * 60);
							float y = (j * 3) + (j * 60) - 220;
							int ball_index = j * 6 + i;
							rect.setX(53 + x + getX());
							rect.setY(baseY - y + scorllView.getY());
							rect.setWidth(60);
							rect.setHeight(60);
							if (OverlapTester.pointInRectangle(rect, touchPoint.x, touchPoint.y)){
									// Uses the same unlock rule as drawing. With 3 opened entries,
									// for example, balls 0–3 can be selected. The log and the save
									// run for every hit cell, locked or not.
									if (ball_index - 1 < Settings.openedBallMap.size() || ball_index == 0)
									Assets.playSound(Assets.sound_button);
								Gdx.app.log("select ball", ball_index + "");
									if (ball_index - 1 < Settings.openedBallMap.size() || ball_index == 0)
									Settings.nowBall = ball_index;
								Settings.save();
							}
						}
					}
				}
			}
			// Clearing both points on release makes the next press record a fresh first point.
			prePoint = null;
			firstPoint = null;
		}
		Gdx.input.justTouched();
		
	}
	
	public void initListener() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				Assets.playSound(Assets.sound_button);
				if (actor.equals(button_back.buttonContent)) {
					cancle();
				}
			};
		};
	}

	@Override
	public void onDrawScroll(Batch batch, float parentAlpha) {
		for (int j = 0; j < 6; j++) {
			int ball_count = 6;
			for (int col = 0; col < ball_count; col++) {
				float x = (col * 42) + (col * 60);
				float y = (j * 3) + (j * 60) - 120;
				int ball_index = j * 6 + col;
				// The current ball is drawn with the "induce" overlay 5 units higher, and the
				// unlock check below is skipped for it.
				if (ball_index == Settings.nowBall) 
				{
					batch.draw(Assets.ballRegion[ball_index],53 + x + scorllView.getX(), baseY - y + scorllView.getY());
					batch.draw(Assets.basketAtlas.findRegion("induce"), 53 + x + scorllView.getX(), baseY - y + scorllView.getY() + 5);
				}else
				{
					if (ball_index - 1 < Settings.openedBallMap.size() || ball_index == 0){
						batch.draw(Assets.ballRegion[ball_index],53 + x + scorllView.getX(), baseY - y + scorllView.getY());
					}else{
						batch.draw(Assets.basketAtlas.findRegion("lock"), 53 + x + scorllView.getX(), baseY - y + scorllView.getY());
					}
				}
			}
		}
		// Input is polled from inside the scroll view's drawing, so selection responds only while
		// this grid is being drawn.
		onTouch();
	}

}
