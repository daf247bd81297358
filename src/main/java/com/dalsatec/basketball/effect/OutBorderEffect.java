/*
 * Scene2d group that flashes a corner-frame image and blinks a hand picture at a fixed spot. init
 * hides it, and restartAction shows it and queues an alpha sequence of about one second that
 * pulses the frame twice. draw mirrors one sprite into all four corners and switches between the
 * hand and no-hand sprites every 200 ms. It hides the group once about 2000 ms of drawing have
 * passed since restartAction.
 */
package com.dalsatec.basketball.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.dalsatec.basketball.GameScreen;
import com.dalsatec.ui.LishuSprite;

/**
 * 边缘特效
 */
public class OutBorderEffect extends Group{
	private LishuSprite imageSprite;
	private LishuSprite handSprite;
	private LishuSprite noHandSprite;
	/**
	 * Milliseconds since the hand sprite last switched.
	 */
	private int nowHandTime = 0;
	/**
	 * Switching period in milliseconds for the hand blink.
	 */
	private int handTime = 200;
	private boolean hand = true;
	/**
	 * Milliseconds drawn since restartAction; above 2000 the group hides itself.
	 */
	private int nowTime = 0;
	public OutBorderEffect(){
		imageSprite = new LishuSprite(GameScreen.guiCam);
		imageSprite.setTextureName("broad");
		handSprite = new LishuSprite(GameScreen.guiCam);
		handSprite.setTextureName("hand");
		noHandSprite = new LishuSprite(GameScreen.guiCam);
		noHandSprite.setTextureName("handno");
	}
	
	public void init(){
		setVisible(false);
		setPosition(100.f, 100.f);
	}
	
	public void restartAction(){
		setPosition(0, 0);
		setColor(1.f, 1.f, 1.f, 0.f);
		setScale(1.f, 1.f);
		// Sequence: fade to 1 over 0.2 s, hold 0.2 s, drop to 0.01 over 0.1 s, then repeat once,
		// for 1.0 s in total.
		SequenceAction sAction = new SequenceAction();
		
		AlphaAction aAction = new AlphaAction();
		aAction.setDuration(0.2f);
		aAction.setAlpha(1.f);
		sAction.addAction(aAction);
		
		DelayAction dAction = new DelayAction();
		dAction.setDuration(0.2f);
		sAction.addAction(dAction);
		
		aAction = new AlphaAction();
		aAction.setDuration(0.1f);
		aAction.setAlpha(0.01f);
		sAction.addAction(aAction);
		
		aAction = new AlphaAction();
		aAction.setDuration(0.2f);
		aAction.setAlpha(1.f);
		sAction.addAction(aAction);
		
		dAction = new DelayAction();
		dAction.setDuration(0.2f);
		sAction.addAction(dAction);
		
		aAction = new AlphaAction();
		aAction.setDuration(0.1f);
		aAction.setAlpha(0.01f);
		sAction.addAction(aAction);
		
		addAction(sAction);
		this.setVisible(true);
		// Alpha is set to 1 before the sequence first acts, so the frame starts fully opaque.
		this.setColor(1.f, 1.f, 1.f, 1.f);
		nowTime = 0;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		float alpha = getColor().a;
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		imageSprite.alpha = alpha;
		imageSprite.setScale(scaleX, scaleY);
		imageSprite.setScale(1.f);
		// One sprite is drawn four times, using negative scale to mirror it into the corners:
		// top-left unflipped, bottom-left flipped vertically, top-right flipped horizontally,
		// bottom-right flipped both ways. The x positions 8 and 692 set the left and right edges.
		imageSprite.update(0.f, getX()+8.f, getY()+480.f-8.f-86.f);
		imageSprite.setScale(1.f, -1.f);
		imageSprite.update(0.f, getX()+8.f, getY()+8.f);
		imageSprite.setScale(-1.f, 1.f);
		imageSprite.update(0.f, getX()+692.f, getY()+480.f-8.f-86.f);
		imageSprite.setScale(-1.f, -1.f);
		imageSprite.update(0.f, getX()+692.f, getY()+8.f);
		
		if(hand){
			// The compound assignment truncates to int, so a 16.7 ms frame adds 16, and frames
			// under 1 ms add nothing.
			nowHandTime += Gdx.graphics.getDeltaTime()*1000.f;
			nowTime += Gdx.graphics.getDeltaTime()*1000.f;
			if(nowHandTime>handTime){
				hand = false;
				nowHandTime = 0;
			}
		}else{
			nowHandTime += Gdx.graphics.getDeltaTime()*1000.f;
			nowTime += Gdx.graphics.getDeltaTime()*1000.f;
			if(nowHandTime>handTime){
				hand = true;
				nowHandTime = 0;
			}
		}
		
		// Timed from draw calls, not from the action sequence, so the hand keeps blinking after
		// the frame pulses end, up to about 2 s.
		if(nowTime>2000){
			this.setVisible(false);
		}
		
		if(this.isVisible()){
			if(hand){
				// The hand is drawn at a fixed screen spot and does not follow the group position.
				handSprite.update(0, 313.f, 199.f);
			}else{
				noHandSprite.update(0, 313.f, 199.f);
			}
		}
		
		// Hides the group if any attached action reports that it has no actor.
		for(Action action:getActions()){
			if(action.getActor()==null){
				this.setVisible(false);
			}
		}
	}
}
