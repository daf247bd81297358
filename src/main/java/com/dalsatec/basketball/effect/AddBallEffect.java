/*
 * Shows a short popup for an added ball near the top right, and partway through its fade pushes
 * the level's ball count to the game panel. restartAction resets position, scale and alpha and
 * queues one action sequence. Each frame, draw copies the group's current alpha and scale onto the
 * symbol sprite and onto one of two score sprites. The flag cleared in restartAction lets draw do
 * the ball-count hand-off once per restart, and draw hides the group when its actions are done.
 */
package com.dalsatec.basketball.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.dalsatec.basketball.GameLogic;
import com.dalsatec.basketball.GameScreen;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.LishuSprite;

public class AddBallEffect extends Group{

    private LishuSprite[] scoresSprite;
    private LishuNum lishuNum;
    private LishuSprite backSprite;
    /**
     * True when no ball-count hand-off is pending; it starts true so nothing is pushed before the
     * first restartAction.
     */
    private boolean ifHaveAddBall = true;
    private int nowScores;

    public AddBallEffect() {
        scoresSprite = new LishuSprite[2];
        backSprite = new LishuSprite(GameScreen.guiCam);
        backSprite.setTextureName("addScoresSymbol");
        scoresSprite[0] = new LishuSprite(GameScreen.guiCam);
        scoresSprite[0].setTextureName("addScores1");
        scoresSprite[1] = new LishuSprite(GameScreen.guiCam);
        scoresSprite[1].setTextureName("addScores2");
    }

    public void init() {
        setVisible(false);
        setPosition(800, 100);
    }

    /**
     * Timeline: grow from scale 0.01 to full size in 0.1s, hold 0.5s, slide from x 800 to 700 in
     * 0.2s, then fade to alpha 0.01 in 0.5s, 1.3s in all.
     */
    public void restartAction(int scores) {
        ifHaveAddBall = false;
        nowScores = scores;
        setPosition(800, 440 - 36);
        setColor(1, 1, 1, 1);
        setScale(0.01f, 0.01f);
        SequenceAction sAction = new SequenceAction();

        ScaleToAction action = new ScaleToAction();
        action.setDuration(0.1f);
        action.setScale(1, 1);
        action.restart();
        sAction.addAction(action);

        DelayAction dAction = new DelayAction();
        dAction.setDuration(0.5f);
        sAction.addAction(dAction);

        MoveToAction mAction = new MoveToAction();
        mAction.setDuration(0.2f);
        mAction.setPosition(700, 440 - 36);
        sAction.addAction(mAction);

        AlphaAction aAction = new AlphaAction();
        aAction.setDuration(0.5f);
        aAction.setAlpha(0.01f);
        sAction.addAction(aAction);

        addAction(sAction);
        setVisible(true);
        setColor(1, 1, 1, 1);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float alpha = getColor().a;
        float x = getScaleX();
        float y = getScaleY();

        backSprite.alpha = alpha;
        backSprite.setScale(x, y);
        backSprite.update(0, getX(), getY());

        // A value of 1 picks the first score sprite; any other value, including 0, picks the
        // second.
        if(nowScores == 1) {
            scoresSprite[0].alpha = alpha;
            scoresSprite[0].setScale(x, y);
            scoresSprite[0].update(0, getX() + 20, getY());
        } else {
            scoresSprite[1].alpha = alpha;
            scoresSprite[1].setScale(x, y);
            scoresSprite[1].update(0, getX() + 20, getY());
        }

        // Once the sequence has finished the group hides itself, and it stays hidden until the
        // next restartAction makes it visible again.
        if(getActions().size == 0) setVisible(false);

        // once the effect has mostly faded, hand the new ball count to the panel
        if(ifHaveAddBall == false && alpha < 0.4f) {
            // With the linear fade from 1 toward 0.01, alpha drops below 0.4 about 0.3s into the
            // fade, roughly 1.1s after restartAction; the flag then blocks repeats until the next
            // restart.
            GameLogic.level.gameLogic.gameScreen.gamePanel.ballCache = GameLogic.level.ballNum;
            ifHaveAddBall = true;
        }
    }

}
