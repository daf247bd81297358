/*
 * Scene2d group that plays a round-start banner in two phases. In the first phase it shows a
 * centred panel with a round label and the level number. After a 0.5 s pause the group's vertical
 * scale collapses over 0.5 s, and then draw starts the second phase. In that phase the panel and a
 * go sprite scale back up, hold for 0.3 s and fade over 0.5 s, and then the group hides.
 * restartAction starts the whole cycle, and one ScaleToAction instance is reused for both scale
 * steps.
 */
package com.dalsatec.basketball.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.dalsatec.basketball.GameLogic;
import com.dalsatec.basketball.GameScreen;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.LishuSprite;

public class Round extends Group{
	public LishuSprite backSprite = new LishuSprite(GameScreen.guiCam);
	public LishuSprite roundSprite;
	public LishuSprite goSprite;
	public LishuNum lishuNum;
	public ScaleToAction action;
	/**
	 * True while the round label and number are shown; false during the go phase.
	 */
	private boolean first = true;
	public Round(){
		backSprite.setTextureName("round_panel");
		roundSprite = new LishuSprite(GameScreen.guiCam);
		roundSprite.setTextureName("round");
		goSprite = new LishuSprite(GameScreen.guiCam);
		goSprite.setTextureName("go");
		lishuNum = new LishuNum(GameScreen.guiCam,4,5.f);
		// Centres each sprite on an 800x480 screen using its own size.
		float x = (800.f-backSprite.getWidth())/2.f;
		float y = (480.f-backSprite.getHeight())/2.f;
		backSprite.setPosition(x, y);
		x = (800.f-roundSprite.getWidth())/2.f;
		y = (480.f-roundSprite.getHeight())/2.f;
		roundSprite.setPosition(x, y);
		x = (800.f-goSprite.getWidth())/2.f;
		y = (480.f-goSprite.getHeight())/2.f;
		goSprite.setPosition(x, y);
		
		action = new ScaleToAction();
		action.setDuration(0.5f);
		this.setVisible(false);
	}
	
	public void restartAction(){

		SequenceAction sAction = new SequenceAction();
		DelayAction dAction = new DelayAction();
		dAction.setDuration(0.5f);
		sAction.addAction(dAction);
		
		// Collapses to almost zero height while keeping the width, before the label changes.
		action.setScale(1.f, 0.01f);
		// Restarting is needed because the same action instance is reused; otherwise a finished
		// action would not run again.
		action.restart();
		sAction.addAction(action);
		
		addAction(sAction);
		this.setVisible(true);
		first = true;
		this.setColor(1.f, 1.f, 1.f, 1.f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		backSprite.setScale(getScaleX(), getScaleY());
		backSprite.alpha = getColor().a;
		backSprite.update(0.f, 0.f, 0.f);
		
		if(first){
			roundSprite.setScale(getScaleX(), getScaleY());
			roundSprite.update(0.f, 0.f, 0.f);
			
				lishuNum.setScale(getScaleX(), getScaleY());
				// The level index is zero-based, so nowLevel 0 displays 1.
				lishuNum.setNumber(GameLogic.level.nowLevel+1);
			
			// The number sits to the right of the round label, 93 units past its right edge and 5
			// units lower.
			lishuNum.update(0.f, roundSprite.getX()+roundSprite.getWidth()+30.f+23.f+40.f, roundSprite.getY()-5.f);
		}else{
			
			goSprite.setScale(getScaleX(), getScaleY());
			goSprite.alpha = getColor().a;
			goSprite.update(0.f, 0.f, 0.f);
		}
		// An empty action list means the current sequence has finished, which is what moves the
		// banner to its next phase.
		if(getActions().size == 0){
			if(first){
				SequenceAction sAction = new SequenceAction();
				// Scales back to full size from the collapsed state left by the first sequence.
				action.setScale(1.f, 1.f);
				action.restart();
				sAction.addAction(action);
				
				DelayAction dAction = new DelayAction();
				dAction.setDuration(0.3f);
				sAction.addAction(dAction);
				
				AlphaAction aAction = new AlphaAction();
				aAction.setDuration(0.5f);
				aAction.setAlpha(0.01f);
				sAction.addAction(aAction);
				
				addAction(sAction);
				first = false;
			}else{
				// After the go phase's fade has finished the banner hides, until restartAction is
				// called again.
				this.setVisible(false);
			}
		}
		
		super.draw(batch, parentAlpha);
	}
}
