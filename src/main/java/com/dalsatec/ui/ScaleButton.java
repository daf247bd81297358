/*
 * Like LishuUiButton, wraps a scene2d Button, but places it inside a transform-enabled Table so
 * ScaleToAction can scale the whole widget. update drives two animations from per-frame state: an
 * endless pulse between 1.1 and 0.9 scale once setRunAnimation has been called, and a shrink to
 * 0.8 while pressed that returns to 1.0 after release. The runAnimation, ifToBig and ifPrePress
 * flags carry that state between frames. Clicks go to the listener with the button's tag.
 */
package com.dalsatec.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalsatec.basketball.Assets;

public class ScaleButton extends LishuSprite {
	public Button buttonContent;
	public Table button;
	private LishuButtonListener listener;

	int tag = 0;
	Rectangle bounds;
	private boolean runAnimation = false;
	private boolean ifToBig = true;
	private boolean ifPrePress = true;

	public ScaleButton(OrthographicCamera cam, TextureRegion image, int tag) {
		super(cam);

		TextureRegion[][] img = image.split(image.getRegionWidth() / 2, image.getRegionHeight());

		TextureRegionDrawable tex1 = new TextureRegionDrawable(img[0][0]);
		TextureRegionDrawable tex2 = new TextureRegionDrawable(img[0][1]);

		this.tag = tag;
		buttonContent = new Button(tex1, tex2);

		buttonContent.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				onClick();
			}
		});

		button = new Table();
		button.add(buttonContent);
		// A Table only applies scale when transform is enabled.
		button.setTransform(true);
	}

	public ScaleButton(OrthographicCamera cam, String imageName, int tag) {
		super(cam);

		TextureRegion image = Assets.basketAtlas.findRegion(imageName);

		TextureRegionDrawable tex1 = new TextureRegionDrawable(image);

		this.tag = tag;
		// This constructor passes a single up image, so the button has no separate pressed image.
		buttonContent = new Button(tex1);

		buttonContent.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				onClick();
			}
		});

		button = new Table();
		button.add(buttonContent);
		button.setTransform(true);
	}

	public ScaleButton(OrthographicCamera cam, String imageName1, String imageName2, int tag) {
		super(cam);

		TextureRegion image1 = Assets.basketAtlas.findRegion(imageName1);
		TextureRegion image2 = Assets.basketAtlas.findRegion(imageName2);

		TextureRegionDrawable tex1 = new TextureRegionDrawable(image1);
		TextureRegionDrawable tex2 = new TextureRegionDrawable(image2);

		this.tag = tag;
		buttonContent = new Button(tex1, tex2);

		buttonContent.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				onClick();
			}
		});

		button = new Table();
		button.add(buttonContent);
		button.setTransform(true);
		// Puts the scaling origin at the table's centre, so scaling grows and shrinks around the
		// middle.
		button.setOrigin(button.getPrefWidth() / 2, button.getPrefHeight() / 2);
	}

	public void setRunAnimation() {
		this.runAnimation = true;
	}

	@Override
	public void setPosition(float _x, float _y) {
		// Shifts x by half the content width and measures y downward from 480. With width 80,
		// height 60 and input (50, 100), the stored position becomes (90, 350).
		_x += buttonContent.getWidth() / 2;
		_y = 480 - buttonContent.getHeight() / 2 - _y;
		super.setPosition(_x, _y);
		button.setPosition(_x, _y);
	}

	public void setOnClickListener(LishuButtonListener lsn) {
		listener = lsn;
	}

	public void onClick() {
		if (this.listener != null)
			listener.onClick(this, tag);
	}

	@Override
	public void update(float deltaTime, float position_x, float position_y) {
		// A new pulse step starts only when the table has no running action, and ifToBig flips
		// each time, so the steps alternate 1.1, 0.9, 1.1, each taking 1.5 seconds.
		if (runAnimation && button.getActions().size == 0) {
			if (ifToBig) {
				ScaleToAction action = new ScaleToAction();
				action.setScale(1.1f);
				action.setDuration(1.5f);
				button.addAction(action);
				ifToBig = false;
			} else {
				ScaleToAction action = new ScaleToAction();
				action.setScale(0.9f);
				action.setDuration(1.5f);
				button.addAction(action);
				ifToBig = true;
			}
		}
		// ifPrePress records that the pressed shrink was issued, so after release the restore to
		// 1.0 is queued once instead of on every frame.
		if (buttonContent.isPressed()) {
			if (buttonContent.getActions().size == 0) {
				ScaleToAction action = new ScaleToAction();
				action.setScale(0.8f);
				action.setDuration(0.3f);
				button.addAction(action);
				ifPrePress = true;
			}
		} else {
			if (ifPrePress && buttonContent.getActions().size == 0) {
				ScaleToAction action = new ScaleToAction();
				action.setScale(1.0f);
				action.setDuration(0.3f);
				button.addAction(action);
				ifPrePress = false;
			}
		}
		// The actions change only the scale, so the position still follows the sprite plus the
		// frame offset.
		button.setX(this.getX() + position_x);
		button.setY(this.getY() + position_y);
	}
}
