/*
 * A Sprite base class that draws itself with its own SpriteBatch. Draw advances stateTime, then
 * draws either the current animation frame or a single atlas region at its position plus a parent
 * offset. It uses cam, or GameScreen.guiCam when cam is null, and then updates each child at this
 * sprite's absolute position with this sprite's alpha. setAction and setTextureName choose what
 * Draw shows. getWidth and getHeight fall back to asset sizes when no explicit size is set, and
 * subclasses override update to draw in other ways.
 */
package com.dalsatec.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.GameLogic;
import com.dalsatec.basketball.GameScreen;
import com.dalsatec.basketball.game.LishuAnimation;

import java.util.ArrayList;
import java.util.List;

public class LishuSprite extends Sprite
{
	/**
	 * One batch per instance, begun and ended inside each Draw call.
	 */
	public SpriteBatch 				spriteBatch;
	public OrthographicCamera 		cam;
	public float 					alpha = 1;
	public LishuAnimation 			animation;
	private TextureAtlas.AtlasRegion	texture;
	public float width, height;

	private String 					nowAction = null;
	/**
	 * Starts at 300 seconds, and setAction with startNow resets it to 0 to play from the first
	 * frame.
	 */
	public float 					stateTime = 300;
	private float					noJumpTime = 0;

	private int						angle = 0;
	public String 					imageName;

	/**
	 * Children are drawn after this sprite, placed relative to its absolute position.
	 */
	protected List<LishuSprite> 	childList = new ArrayList<LishuSprite>();

	public static final float 		RABBIT_MOVE_VELOCITY = 100f;
	public static final float 		RABBIT_JUMP_VELOCITY = 450f;
	
	private LishuSprite				parent;
	boolean 						ifHaveFirst = false;
	protected GameLogic				gameLogic;
	public Object					userData;
	private boolean					ifLoop = true;

	public LishuSprite(OrthographicCamera cam)
	{
		super();
		this.cam = cam;
		childList = new ArrayList<LishuSprite>();
		animation = null;
		spriteBatch = new SpriteBatch();
	}
	
	/**
	 * Takes its camera from GameLogic; childList is already set by its field initialiser.
	 */
	public LishuSprite(GameLogic logic)
	{
		super();
		this.gameLogic = logic;
		this.cam = logic.cam;
		animation = null;
		spriteBatch = new SpriteBatch();
	}

	public void addChild(LishuSprite sprite)
	{
		this.childList.add(sprite);
		sprite.parent = this;
	}
	
	public void Draw(float deltaTime, float position_x, float position_y)
	{
		stateTime += deltaTime;
		
		spriteBatch.begin();
		spriteBatch.enableBlending();
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
		if (cam != null)
			spriteBatch.setProjectionMatrix(cam.combined);
		else
			spriteBatch.setProjectionMatrix(GameScreen.guiCam.combined);

		// The animation wins over the texture when both are set.
		if (animation != null)
		{
			spriteBatch.draw(animation.getKeyFrame(stateTime, ifLoop), getX() + position_x, getY() + position_y,
							 getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(),
							 getRotation());
		}
		else if (texture != null)
		{
			spriteBatch.draw(texture, getX() + position_x, getY() + position_y,
							 getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(),
							 getRotation());
		}
		spriteBatch.disableBlending();
		spriteBatch.end();

		for (LishuSprite sprite : childList)
		{
			// Children get this sprite's alpha every frame, replacing any value of their own.
			sprite.alpha = this.alpha;
			// For example, a parent at x 100 with offset 20 draws a child whose own x is 5 at 125.
			sprite.update(deltaTime, getX() + position_x, getY() + position_y);
		}
	}
	
	public void setAction(String actionName, boolean ifLoop, boolean startNow)
	{
		// Frames are all the atlas regions named actionName, shown 0.083 s each, which is about 12
		// per second.
		animation = new LishuAnimation(0.083f, Assets.basketAtlas.findRegions(actionName));
		nowAction = actionName;
		this.ifLoop = ifLoop;
		if (startNow)
			stateTime = 0;
	}
	
	public void setTextureName(String name)
	{
		texture = Assets.basketAtlas.findRegion(name);
		nowAction = "ballLight";
		imageName = name;
	}
	
	public void update(float deltaTime, float position_x, float position_y)
	{
		Draw(deltaTime, position_x, position_y);
	}
	
	@Override
	public Rectangle getBoundingRectangle()
	{
		// Built from getWidth and getHeight, so unlike Sprite's version it ignores scale and
		// rotation.
		Rectangle rect = new Rectangle();
		rect.setX(getX());
		rect.setY(getY());
		rect.setWidth(getWidth());
		rect.setHeight(getHeight());
		return rect;
	}

	public float getWidth()
	{
		// Uses the explicit width if its integer part is nonzero, then the image size, then the
		// animation size, and otherwise 0; for example, a width of 0.5 counts as unset.
		return (int)width != 0 ? width : imageName != null ? Assets.getImageSize(imageName).x : nowAction != null ? Assets.getAntSize(nowAction).x : 0;
	}
	
	public float getHeight()
	{
		return (int)height != 0 ? height : imageName != null ? Assets.getImageSize(imageName).y : nowAction != null ? Assets.getAntSize(nowAction).y : height;
	}
	
	public void setWidth(float width)
	{
		this.width = width;
	}
	
	public void setHeight(float height)
	{
		this.height = height;
	}
	
	public void beCollide()
	{
	}
}
