/*
 * Shows the main menu: a background image, five scaled buttons on a scene2d stage and two
 * music/sound toggle buttons, plus a high-score dialog and a ball-select dialog. The constructor
 * builds everything, sets the stage as the input processor, shows the ad banner and stops the
 * music. Button clicks arrive through the click listener, which switches on the tag each button
 * was created with. Opening a dialog disables every Button actor on the stage, and the shared
 * cancel listener re-enables them. Each frame, render calls draw, which paints the background,
 * updates the sprites, runs the stage and polls the back key.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.dalsatec.ui.LishuButtonListener;
import com.dalsatec.ui.LishuDialog;
import com.dalsatec.ui.LishuSprite;
import com.dalsatec.ui.LishuStateButton;
import com.dalsatec.ui.ScaleButton;

import java.util.ArrayList;
import java.util.List;

public class MainMenuScreen implements Screen, LishuScreen {
	/**
	 * Static, yet assigned from the constructor; the listeners, onBackPress and dispose cast it to
	 * BaseketballShoot to reach its adapter.
	 */
	static Game game;
	public static OrthographicCamera guiCam;
	public static boolean ifShowPaiActivity = false;
	public  List<LishuSprite> buttonList = new ArrayList<LishuSprite>();
	private LishuButtonListener SoundListener;
	private LishuButtonListener listener;
	public TextureRegion backRegion;
	SpriteBatch batcher;
	Rectangle soundBounds;
	Rectangle playBounds;
	Rectangle highscoresBounds;
	Rectangle helpBounds;
	private Rectangle controlBounds;
	Vector3 touchPoint;
	/**
	 * Set while A or BACK is held; ifBackClick clears it on the first frame after release.
	 */
	private static boolean ifClick = false;// 反键被点击了一次
	public Stage stage;
	GameScoresDialog scoresDialog;
	GameSelectDialog selectDialog;

	public MainMenuScreen(Game game) {
		this.game = game;
		backRegion = Assets.basketAtlas.findRegion("mainPanel");
		// The camera is 800x480 and centred at (400,240), so world coordinates run 0..800 by
		// 0..480, matching the stage's StretchViewport.
		guiCam = new OrthographicCamera(800, 480);
		guiCam.position.set(400, 240, 0);
		batcher = new SpriteBatch();
		soundBounds = new Rectangle(0, 0, 64, 64);
		playBounds = new Rectangle(150, 241, 204, 58);
		highscoresBounds = new Rectangle(187, 189, 124, 41);
		helpBounds = new Rectangle(214, 75, 68, 39);
		controlBounds = new Rectangle(189, 133, 124, 35);
		touchPoint = new Vector3();

		stage = new Stage(new StretchViewport(800, 480));
		// Touches go to the stage, so only actors added to it (the ScaleButtons and dialogs)
		// receive input events directly.
		Gdx.input.setInputProcessor(stage);
		initListener();
		// 开始游戏
		ScaleButton button = new ScaleButton(guiCam, "Play", 1);
		stage.addActor(button.button);
		buttonList.add(button);
		button.setPosition(330, 55);
		button.setOnClickListener(listener);
		button.setRunAnimation();
		// 更多游戏
		button = new ScaleButton(guiCam, "button_moregame", 2);
		stage.addActor(button.button);
		buttonList.add(button);
		button.setPosition(425, 365);
		button.setOnClickListener(listener);
		// 皮肤
		button = new ScaleButton(guiCam, "button_balls", 3);
		stage.addActor(button.button);
		buttonList.add(button);
		button.setPosition(207, 377);
		button.setOnClickListener(listener);
		// 跳转评分界面
		button = new ScaleButton(guiCam, "button_rate", 4);
		stage.addActor(button.button);
		buttonList.add(button);
		button.setPosition(546, 374);
		button.setOnClickListener(listener);
		// 得分
		button = new ScaleButton(guiCam, "button_score", 5);
		stage.addActor(button.button);
		buttonList.add(button);
		button.setPosition(311, 365);
		button.setOnClickListener(listener);

		// The two state buttons are not added to the stage; they are kept only in buttonList,
		// which draw updates every frame. SoundListener tells them apart by imageName.
		LishuStateButton button_sound = new LishuStateButton(guiCam,
				"button_music_on", "button_music_off");
		buttonList.add(button_sound);
		button_sound.setPosition(686, 390);
		button_sound.setListener(SoundListener);
		// A disabled setting starts the toggle in its selected (off) state, so the icon matches
		// the saved value.
		if (!Settings.musicEnabled) {
			button_sound.setState(LishuStateButton.STATE.STATE_SELETE);
		}
		button_sound = new LishuStateButton(guiCam, "button_round_on",
				"button_round_off");
		buttonList.add(button_sound);
		button_sound.setPosition(734, 390);
		button_sound.setListener(SoundListener);
		if (!Settings.soundEnabled) {
			button_sound.setState(LishuStateButton.STATE.STATE_SELETE);
		}

		scoresDialog = new GameScoresDialog(guiCam);
		stage.addActor(scoresDialog);
		scoresDialog.init();
		// Shared by both dialogs: when either is cancelled, every Button actor on the stage
		// becomes touchable again, undoing the disabling done in cases 3 and 5.
		LishuDialog.DialogCancelListener listener = new LishuDialog.DialogCancelListener() {

			@Override
			public void onAction(Object object) {
				Array<Actor> list = stage.getActors();
				for (Actor a : list) {
					if (a instanceof Button) {
						a.setTouchable(Touchable.enabled);
					}
				}
			}
		};
		scoresDialog.setCancelListener(listener);

		selectDialog = new GameSelectDialog(this, guiCam);
		stage.addActor(selectDialog);
		selectDialog.init();
		selectDialog.setCancelListener(listener);

		// Requires game to be a BaseketballShoot; any other Game fails here with a
		// ClassCastException.
		BaseketballShoot baseket = (BaseketballShoot) game;
		baseket.adapter.addAdmob();

		Assets.stopMusic();
	}

	public void initListener() {
		// Tag 1 turns the setting on and tag 2 turns it off; Settings.save runs after every click
		// that gets past the dialog check, whatever the tag.
		SoundListener = new LishuButtonListener() {

			@Override
			public void onClick(Object view, int tag) {
				if (!isDialogShow()) {
					LishuStateButton button = (LishuStateButton) view;
					if (button.imageName.equals("button_music_on")) {
						if (tag == 1) {
							Settings.musicEnabled = true;
							Assets.music.play();
						} else if (tag == 2) {
							Settings.musicEnabled = false;
							Assets.music.stop();
						}
					} else if (button.imageName.equals("button_round_on")) {
						if (tag == 1) {
							Settings.soundEnabled = true;
						} else if (tag == 2) {
							Settings.soundEnabled = false;
						}
					}
					Settings.save();
				}
			}
		};
		listener = new LishuButtonListener() {
			@Override
			public void onClick(Object object, int tag) {
				// Clicks are ignored while either dialog is visible.
				if (!isDialogShow()) {
					Assets.playSound(Assets.sound_button);
					switch (tag) {
					// Starts the fade to the game screen, removes the ad banner through dispose,
					// then starts the music that the constructor stopped.
					case 1:
						ScreenManager.changeScreen(game, MainMenuScreen.this,
								new GameScreen(game));
						MainMenuScreen.this.dispose();
						Assets.playMusic();
						break;
					case 2:
						BaseketballShoot shoot = (BaseketballShoot) game;
						shoot.adapter.showMoreApp();
						break;
					// Opens the ball-select dialog and disables every Button actor so buttons
					// behind it ignore touches until the cancel listener restores them.
					case 3:
						selectDialog.show();
						Array<Actor> list = stage.getActors();
						for (Actor a : list) {
							if (a instanceof Button) {
								a.setTouchable(Touchable.disabled);
							}
						}
						break;
					case 4:
						shoot = (BaseketballShoot) game;
						shoot.adapter.showRate();
						break;
					case 5:
						scoresDialog.show();
						list = stage.getActors();
						for (Actor a : list) {
							if (a instanceof Button) {
								a.setTouchable(Touchable.disabled);
							}
						}
						break;
					// Flips soundEnabled, but the action it takes is starting or pausing the
					// music.
					case 6:
						Settings.soundEnabled = !Settings.soundEnabled;
						if (Settings.soundEnabled) {
							Assets.music.play();
						} else {
							Assets.music.pause();
						}
						Settings.save();
						break;
					case 10:
						ScreenManager.changeScreen(game, MainMenuScreen.this,
								new GameAboutScreen(game));
						break;
					}
				}
			}
		};
	}

	/**
	 * True when either dialog is visible; both listeners and onBackPress depend on this.
	 */
	boolean isDialogShow() {
		if (selectDialog.isVisible() || scoresDialog.isVisible()) {
			return true;
		}
		return false;
	}

	public void draw(float deltaTime) {
		GL20 gl = Gdx.gl;

		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.end();

		// The background region is drawn at the origin before the stage, so stage actors appear on
		// top of it.
		batcher.begin();
		batcher.draw(backRegion, 0, 0);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();

		batcher.end();
		for (LishuSprite sprite : buttonList) {
			// Each sprite is updated with the frame's delta and zero offsets.
			sprite.update(deltaTime, 0, 0);
		}
		// The stage is advanced with the graphics delta rather than the deltaTime parameter.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		ifBackClick();
	}

	/**
	 * The back action closes the score dialog first, then the select dialog, and asks the adapter
	 * to exit only when neither is open.
	 */
	public void onBackPress() {
		if (scoresDialog.isVisible()) {
			scoresDialog.cancle();
		} else if (selectDialog.isVisible()) {
			selectDialog.cancle();
		} else {
			BaseketballShoot shoot = (BaseketballShoot) game;
			shoot.adapter.gameExit();
		}
	}

	/**
	 * Detects a release: it returns false while A or BACK is held and true exactly once, on the
	 * first call after release. For example, frames held, held, released give false, false, true.
	 */
	public static boolean ifBackClick() {
		if (Gdx.input.isKeyPressed(Input.Keys.A)
				|| Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			ifClick = true;
			return false;

		} else {
			if (!ifClick) {
				return false;
			} else {
				ifClick = false;
				return true;
			}
		}

	}

	public void Draw(TextureRegion texture, int x, int y) {
		// Measures y from the top of an 800-high space: y = 100 with a region 50 high draws at
		// 650.
		int newy = 800 - y - texture.getRegionHeight();
		batcher.draw(texture, x, newy);
	}

	@Override
	public void pause() {
		// Settings are persisted whenever the app pauses.
		Settings.save();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Removes the ad banner added in the constructor; play (case 1) calls this directly.
		BaseketballShoot baseket = (BaseketballShoot) game;
		baseket.adapter.removeAdmob();
	}

	@Override
	public void render(float delta) {
		draw(delta);

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}
}
