/*
 * Owns the Box2D world, camera and sprite batch for a basketball round, and advances one frame per
 * update call. The constructor builds the world with downward gravity and adds static walls below,
 * left and right of the 800x480 view. It also creates the ball control, the basket and the front
 * basket sprite. Because the static level field is reassigned to a GameLevel bound to each new
 * instance, the newest GameLogic is the one other classes reach. Each update draws the background
 * and copies every body's position onto its LishuSprite, except Baskets. It then destroys queued
 * bodies, steps physics, and updates the ball control only while running.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.dalsatec.basketball.effect.Missions;
import com.dalsatec.basketball.game.BallControl;
import com.dalsatec.basketball.game.Box2DFactory;
import com.dalsatec.basketball.game.Box2dObject;
import com.dalsatec.basketball.game.MyContactListener;
import com.dalsatec.ui.LishuSprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameLogic {
	public static final float FRUSTUM_WIDTH = 800f;
	public static final float FRUSTUM_HEIGHT = 480f;
	public static final boolean ifDebug = false;
	/**
	 * Physics coordinates are pixel values divided by R, so the 800-pixel view is 25 meters wide.
	 */
	public static float R = 32.0f;// 1米=32像素

	public enum STATE {
		STATE_RUN, STATE_PAUSE, // 游戏暂停
		STATE_OVER, // 游戏结束
		STATE_PASS
		// 通过本关
	}
	float speedTime = 0;

	/**
	 * Static and replaced by every constructor; GameOverDialog reaches the game, panel and restart
	 * logic through it.
	 */
	public static GameLevel level; // 关卡系统

	/**
	 * Bodies are queued here rather than destroyed on the spot, because Box2D does not allow
	 * destroying bodies while the world is stepping or inside contact callbacks.
	 */
	public List<Body> removeBody = new ArrayList<Body>();

	public STATE nowState = STATE.STATE_RUN;

	public int nowLevel = 0; // 关卡从0关开始
	private final boolean ifDrawFPS = true; // 是否显示每秒的FPS
	private int fpsTime = 0;
	private int everyTime = 25;
	Vector3 touchPoint;

	private final int startPosX = 292;
	private final int startPosY = 100;

	private Stage stage;

	public Missions missions = new Missions();
	public GameScreen gameScreen;

	public OrthographicCamera cam;
	public SpriteBatch batcher;
	public List<Sprite> gameObject;
	public List<Sprite> removeObject;
	public List<Sprite> addObject;

	public World world;

	// 筐
	private TextureRegion basketAfter;
	
	public BallControl ballControl;
	public MyContactListener contactListener = new MyContactListener();

	public GameLogic(GameScreen gamescreen, SpriteBatch batcher) {
		this.gameScreen = gamescreen;
		level = new GameLevel(this);

		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		cam.position.set(FRUSTUM_WIDTH / 2.0f, FRUSTUM_HEIGHT / 2.0f, 0);

		// 初始化
		this.batcher = new SpriteBatch();

		// 初始化各个数组
		this.gameObject = new ArrayList<Sprite>();
		
		removeObject = new ArrayList<Sprite>();
		addObject = new ArrayList<Sprite>();

		// 初始化物理重力引擎
		world = new World(new Vector2(0, -30f), true);
		basketAfter = Assets.basketAtlas.findRegion("basketAfter");// 筐
		world.setContactListener(contactListener);
		
		// 设置ballcontrol的位置
		ballControl = new BallControl(this);
		ballControl.setWidth(30);
		ballControl.setX(FRUSTUM_WIDTH - 260f);
		// Places the ball control at x 540 and y 240 - 90 + 150 = 300 in view pixels.
		ballControl.setY(FRUSTUM_HEIGHT / 2f - 90f + 150f);
		//地
		Rectangle rect = new Rectangle(0, 10, FRUSTUM_WIDTH, 30);
		Body body = Box2DFactory.createWall(world, rect.getX() / R,
				rect.getY() / R, (rect.getX() + rect.getWidth()) / R,
				(rect.getHeight() + rect.getY()) / R, 0, 0.3f);
		Box2dObject ground = new Box2dObject(this, Box2dObject.KIND.KIND_RECT,
				"wall", body);
		ground.setWidth(800);
		ground.setHeight(30);
		// Linking each body to its object lets code that holds only the body, such as contact
		// handling, get back the game object.
		body.setUserData(ground);
		//右
		Rectangle rect_right = new Rectangle(FRUSTUM_WIDTH, 0, 30,
				FRUSTUM_HEIGHT);
		Body body_right = Box2DFactory.createWall(world, rect_right.getX() / R,
				rect_right.getY() / R, (rect_right.getX() + rect_right.getWidth())
						/ R, (rect_right.getHeight() + rect_right.getY()) / R, 0,
				0.3f);
		Box2dObject rightWall = new Box2dObject(this, Box2dObject.KIND.KIND_RECT,
				"wall", body_right);
		rightWall.setWidth(800);
		rightWall.setHeight(30);
		body_right.setUserData(rightWall);
		//左
		Rectangle rect_left = new Rectangle(-30, 0, 30,
				FRUSTUM_HEIGHT);
		Body body_left = Box2DFactory.createWall(world, rect_left.getX() / R,
				rect_left.getY() / R, (rect_left.getX() + rect_left.getWidth()) / R,
				(rect_left.getHeight() + rect_left.getY()) / R, 0,
				0.3f);
		Box2dObject leftWall=new Box2dObject(this, Box2dObject.KIND.KIND_RECT, "wall",
				body_left);
		leftWall.setWidth(800);
		leftWall.setHeight(30);
		body_left.setUserData(leftWall);
		// 初始化篮筐
		basket = new Baskets(this);
		basketBehind = new LishuSprite(this);
		basketBehind.setAction("basketFront", false, false);
		basketBehind.setPosition(129.45f, 281.7f - Assets.getAntSize("basketAfter").y);
		

	}

	public void update(float deltaTime) {
		cam.update(); // camera更新
		batcher.setProjectionMatrix(cam.combined);// camera矩阵变化
		renderBackground();
		batcher.begin();
		batcher.enableBlending();
		batcher.disableBlending();
		batcher.end();

		//update basket
		basket.update(deltaTime, 0, 0);
		
		//根据刚体更新精灵的位置和角度
		LishuSprite s;
		// getBodies refills this array with every body in the world each frame.
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		Iterator<Body> iter = bodies.iterator();
		while (iter.hasNext()) {
			Body element = iter.next();
			if(element.getUserData() instanceof LishuSprite){
				s = (LishuSprite) element.getUserData();
				// Basket bodies are skipped because the basket is updated once above, without its
				// position being taken from a body.
				if(s!=null && !(s instanceof Baskets)){
					Vector2 position = element.getPosition();
					s.setX(position.x * R);
					s.setY(position.y * R);
					// Box2D angles are radians, so an angle of π/2 becomes a rotation of 90.
					s.setRotation((float) (element.getAngle() * 180.0f / Math.PI));
					s.update(deltaTime, 0, 0);
				}
			}			
		}
		
		//销毁沒有用的物體
		for(Body body:removeBody){
			world.destroyBody(body);
		}
		removeBody.clear();
		batcher.begin();
		batcher.enableBlending();
		
		batcher.disableBlending();
		batcher.end();

		// 刷新this.fpsTime时间
		fpsTime += 1000.0f * deltaTime;
		fpsTime = 0;

		// Uses a variable time step of deltaTime, with 5 velocity and 5 position iterations.
		world.step(deltaTime, 5, 5);// 推进物理世界
			
		// The ball control moves only while the round overlay is hidden, the state is running and
		// the shot count is not exactly 10.
		if (nowState == STATE.STATE_RUN && !gameScreen.gamePanel.round.isVisible()) {
			if (gameScreen.gamePanel.totalShot != 10) {
				ballControl.update(deltaTime, 0,0);
			}
		}
		basketBehind.update(deltaTime, 0, 0);
	}

	// 渲染背景
	public void renderBackground() {
		// The background is drawn without blending. The back of the basket is drawn afterwards
		// with blending on, so its transparent areas show the background underneath.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backRegion[level.nowBack], 0, 0,
				FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();
		// Drawing at top minus region height puts the region's top edge at basket.getY() + 295.45.
		batcher.draw(basketAfter, basket.getX() + 129.6f, basket.getY()
				+ 295.45f - basketAfter.getRegionHeight());
		batcher.end();

	}

	
	public void onTouch(Vector2 position) {
	}

	public void setState(STATE state) {
		// The state is assigned only when it changes; every switch case is empty, so the
		// assignment is the whole effect.
		if (state != nowState) {
			nowState = state;
			switch (nowState) {
			case STATE_RUN:
				break;
			case STATE_PASS:
				break;
			case STATE_OVER:

				break;
			case STATE_PAUSE:
				break;
			default:
				break;
			}
		}
	}

	// 随机生成下一个球的位置
	public Vector2 getNextBallPosition() {
		// Math.random() is in [0,1), so x falls in [292, 742) and y in [100, 400).
		Vector2 position = new Vector2(300, 300);
		position.x = (float) (startPosX + Math.random() * 450);
		position.y = (float) (startPosY + Math.random() * 300);
		return position;
	}

	// ================================基部===============================
	public Baskets basket;
	public LishuSprite basketBehind;

}
