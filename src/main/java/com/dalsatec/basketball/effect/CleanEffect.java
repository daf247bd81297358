/*
 * Plays a brief popup of a background sprite with a number beside it, at a fixed spot on the left.
 * restartAction sets the number and starts two actions side by side: a rise and a grow-hold-fade
 * sequence. Each frame, draw copies the group's alpha and scale onto both drawables and places
 * them at fixed offsets from the group. The group hides itself in draw once no actions remain.
 */
package com.dalsatec.basketball.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.dalsatec.basketball.GameScreen;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.LishuSprite;

public class CleanEffect extends Group {

    private LishuSprite backSprite;
    private LishuNum lishuNum;

    public CleanEffect() {
        backSprite = new LishuSprite(GameScreen.guiCam);
        backSprite.setTextureName("back nice");
        lishuNum = new LishuNum(GameScreen.guiCam, 0, 2);
    }

    public void init() {
        setVisible(false);
        setPosition(100, 100);
    }

    /**
     * The sequence is a 0.2s grow, a 0.5s hold and a 0.5s fade, 1.2s in all, and the number is
     * shown for the whole of it.
     */
    public void restartAction(int number) {
        lishuNum.setNumber(number);
        setPosition(123, 226);
        setScale(0.01f, 0.01f);
        setColor(1, 1, 1, 1);
        SequenceAction sAction = new SequenceAction();

        ScaleToAction action = new ScaleToAction();
        action.setDuration(0.2f);
        action.setScale(1, 1);
        action.restart();
        sAction.addAction(action);

        DelayAction dAction = new DelayAction();
        dAction.setDuration(0.5f);
        sAction.addAction(dAction);

        AlphaAction aAction = new AlphaAction();
        aAction.setDuration(0.5f);
        aAction.setAlpha(0.01f);
        sAction.addAction(aAction);

        // the upward move runs in parallel with the scale/fade sequence
        MoveToAction mAction = new MoveToAction();
        mAction.setDuration(0.2f);
        // getX and getY are read after the setPosition above, so the target is always (123, 276):
        // a 50-unit rise that finishes together with the 0.2s scale-up.
        mAction.setPosition(getX(), getY() + 50);
        addAction(mAction);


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
        backSprite.update(0, getX(), getY() + 42);

        lishuNum.alpha = alpha;
        lishuNum.setScale(x, y);
        // The number is drawn 70 units right of and 45 above the group's origin, beside the
        // background drawn 42 above it.
        lishuNum.update(0, getX() + 42 + 5 + 23, 45 + getY());

        // Both actions must finish before the group hides; the move ends at 0.2s, so hiding waits
        // for the 1.2s sequence.
        if(getActions().size == 0) setVisible(false);
    }
}
