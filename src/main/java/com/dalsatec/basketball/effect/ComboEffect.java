/*
 * Pops up a combo label with a number beside it. Callers set the count through setComboNum and
 * then call restartAction, which grows, holds and fades the group without moving it. The popup
 * therefore appears wherever init or the caller last placed it. Each frame, draw copies the
 * group's scale and alpha to both drawables and hides the group when its sequence ends.
 */
package com.dalsatec.basketball.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.dalsatec.basketball.GameScreen;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.LishuSprite;

public class ComboEffect extends Group {
    private LishuSprite backSprite;
    private LishuNum lishuNum;

    public ComboEffect() {
        backSprite = new LishuSprite(GameScreen.guiCam);
        backSprite.setTextureName("ball_combo");
        lishuNum = new LishuNum(GameScreen.guiCam, 0, 2);
    }

    public void init() {
        setVisible(false);
        setPosition(100, 100);
    }

    /**
     * The value is only read when drawing, so it can be set before or during the popup.
     */
    public void setComboNum(int num) {
        lishuNum.setNumber(num);
    }

    /**
     * Timeline: a 0.3s grow from scale 0.01, a 0.5s hold, then a 0.5s fade to alpha 0.01, 1.3s in
     * all; position is left untouched.
     */
    public void restartAction() {
        setScale(0.01f, 0.01f);
        setColor(1, 1, 1, 1);
        SequenceAction sAction = new SequenceAction();

        ScaleToAction action = new ScaleToAction();
        action.setDuration(0.3f);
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
        addAction(sAction);
        sAction.restart();
        setVisible(true);
        setColor(1, 1, 1, 1);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        backSprite.setScale(getScaleX(), getScaleY());
        backSprite.alpha = getColor().a;
        // The label sits 42 above the group's y; the number below is placed 121 right of and 87
        // above the origin.
        backSprite.update(0, getX(), 100 - 58 + getY());

        lishuNum.setScale(getScaleX(), getScaleY());
        lishuNum.alpha = getColor().a;
        // number sits to the right of the combo label
        lishuNum.update(0, getX() + 55 + 56 + 10, getY() + 100 - 10 - 3);

        if(getActions().size == 0) setVisible(false);
    }
}
