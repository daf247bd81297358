package com.dalsatec.basketball.game;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * An animation over the atlas regions that share one name.
 */
public class LishuAnimation extends Animation<TextureRegion> {
	public LishuAnimation(float frameDuration, Array<AtlasRegion> frames) {
		super(frameDuration, frames);
	}
}
