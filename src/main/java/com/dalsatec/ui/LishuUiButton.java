/*
 * Wraps a scene2d Button inside a LishuSprite so that a sprite-positioned widget can forward
 * clicks to one LishuButtonListener together with an integer tag. Each constructor builds the
 * button's up and down drawables, either by splitting one region into left and right halves or
 * from two named atlas regions, and hooks a ClickListener that calls onClick. setPosition moves
 * the sprite and the button together. update re-places the button at the sprite position plus a
 * per-frame offset and applies the sprite's alpha.
 */
package com.dalsatec.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalsatec.basketball.Assets;

public class LishuUiButton extends LishuSprite {
	public Button button;	
	private LishuButtonListener listener;

	int tag = 0;
	Rectangle bounds;


	public LishuUiButton(OrthographicCamera cam, TextureRegion image,int tag) {
		super(cam);

		// The region is cut into two equal halves side by side: a 200x80 region gives two 100x80
		// cells, with img[0][0] used as the up image and img[0][1] as the down image.
		TextureRegion[][] img = image.split(image.getRegionWidth() / 2, image.getRegionHeight());

		TextureRegionDrawable tex1 = new TextureRegionDrawable(img[0][0]);
		TextureRegionDrawable tex2 = new TextureRegionDrawable(img[0][1]);

		this.tag = tag;
		button = new Button(tex1, tex2);
		
		button.addListener(new ClickListener() {  
            @Override  
            public void clicked(InputEvent event, float x, float y) { 
            	
            	onClick();
            }  
        }); 
	}

	public LishuUiButton(OrthographicCamera cam, String imageName,int tag) {
		super(cam);

		TextureRegion image = Assets.basketAtlas.findRegion(imageName);
		this.imageName = imageName;
		
		TextureRegion[][] img = image.split(image.getRegionWidth() / 2, image.getRegionHeight());


		TextureRegionDrawable tex1 = new TextureRegionDrawable(img[0][0]);
		TextureRegionDrawable tex2 = new TextureRegionDrawable(img[0][1]);

		this.tag = tag;
		button = new Button(tex1, tex2);
		
		button.addListener(new ClickListener() {  
            @Override  
            public void clicked(InputEvent event, float x, float y) { 
            	// Only this constructor plays the button sound before notifying the listener.
            	Assets.playSound(Assets.sound_button);
            	
            	onClick();
            }  
        }); 
	}

	public LishuUiButton(OrthographicCamera cam, String imageName1,String imageName2, int tag) {
		super(cam);

		TextureRegion image1 = Assets.basketAtlas.findRegion(imageName1);
		TextureRegion image2 = Assets.basketAtlas.findRegion(imageName2);

		TextureRegionDrawable tex1 = new TextureRegionDrawable(image1);
		TextureRegionDrawable tex2 = new TextureRegionDrawable(image2);

		this.tag = tag;
		button = new Button(tex1, tex2);
	
		button.addListener(new ClickListener() {  
            @Override  
            public void clicked(InputEvent event, float x, float y) { 
            	
            	onClick();
            }  
        }); 
	}

	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		button.setPosition(x, y);
	}

	public void setOnClickListener(LishuButtonListener lsn) {
		listener = lsn;
	}
	
	/**
	 * Does nothing until setOnClickListener has supplied a listener; the tag lets one listener
	 * tell several buttons apart.
	 */
	public void onClick(){
		if (listener != null) {
			listener.onClick(this,tag);
		}
	}

	@Override
	public void update(float deltaTime, float position_x,float position_y) {
		cam.update();
		spriteBatch.setProjectionMatrix(cam.combined);
		spriteBatch.begin();
		spriteBatch.enableBlending();
		spriteBatch.setColor(1, 1, 1, alpha);
		button.setColor(1, 1, 1, alpha);
				
		// The position is recomputed from the sprite's own coordinates on every call, so the
		// offsets passed in do not build up across frames.
		button.setX(this.getX() + position_x);
		button.setY(this.getY() + position_y);
		spriteBatch.disableBlending();
		spriteBatch.end();
	}
}
