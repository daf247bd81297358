/*
 * Makes an actor whose drawing is supplied by a ScrollViewInterface callback and places it inside
 * a ScrollPane, which scrolls it.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.dalsatec.ui.LishuDialog;

public class ScorllView extends Actor {
	private ScrollViewInterface scrollViewInter;
	/**
	 * The pane wraps this actor; the constructor sets the widget again after setting the bounds.
	 */
	public ScrollPane scrollView = new ScrollPane(this);

	public ScorllView() {
		// The content is 400 high inside a pane 252 high, so it can scroll vertically by 148.
		this.setBounds(0, 0, 500, 400);
		LishuDialog.getButton("button_back").setVisible(true);
		scrollView.setBounds(0, 80, 680, 252);
		scrollView.setWidget(this);
	}

	public void setScrollViewInterface(ScrollViewInterface i) {
		this.scrollViewInter = i;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (scrollViewInter != null) {
			scrollViewInter.onDrawScroll(batch, parentAlpha);
		}
	}

}
