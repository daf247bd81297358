package com.pritedor.baseketball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalsatec.basketball.Assets;
import com.dalsatec.basketball.BaseketballShoot;
import com.dalsatec.basketball.MainMenuScreen;
import com.dalsatec.basketball.MidScreen;
import com.dalsatec.basketball.Settings;
import com.dalsatec.basketball.game.Aim;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import device.GLStandIn;

/**
 * Starts the launcher activity under Robolectric, then renders its game frame by frame on the
 * headless backend from the test's thread, with touches and keys from an Input double.
 */
public class GameHarness {
	public final MainActivity activity;
	public final BaseketballShoot game;
	public final TouchInput input = new TouchInput();
	private final HeadlessApplication app;

	public GameHarness() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = activity.game;
		app = headless(input);
		// A fresh player: no saved settings, no unlocked balls.
		Settings.prefs = Gdx.app.getPreferences("basketBall");
		Settings.prefs.clear();
		Settings.openedBallMap.clear();
		Settings.load();
		Assets.ifLoad = false;
		Aim.Num = 20;
	}

	/**
	 * libGDX's headless backend with the GL stand-in, an 800x480 screen at 60 frames a second,
	 * the given input and audio that tells what it played. It has no loop: the caller renders.
	 */
	public static HeadlessApplication headless(TouchInput input) {
		GLStandIn.install();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		Gdx.graphics = new MockGraphics() {
			public int getWidth() {
				return 800;
			}

			public int getHeight() {
				return 480;
			}

			public float getDeltaTime() {
				return 1 / 60f;
			}
		};
		Gdx.input = input;
		Gdx.audio = new MockAudio() {
			public Sound newSound(FileHandle file) {
				return new CountingSound();
			}

			public Music newMusic(FileHandle file) {
				return new PlayingMusic();
			}
		};
		return app;
	}

	/** A private field of the game's objects, read the way the code itself holds it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the game from its start to the main menu. */
	public MainMenuScreen start() {
		game.create();
		while (!(screen() instanceof MainMenuScreen))
			frame();
		// Through the fade.
		frames(45);
		return (MainMenuScreen) screen();
	}

	/** The current screen, or the one a MidScreen fades into. */
	public Screen screen() {
		Screen screen = game.getScreen();
		return screen instanceof MidScreen ? ((MidScreen) screen).screen2 : screen;
	}

	public void frame() {
		app.executeRunnables();
		game.render();
		input.justTouched = false;
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Presses at (x, y) of the 800x480 game space, origin bottom-left, for one frame. */
	public void touchDown(float x, float y) {
		input.x = (int) x;
		input.y = 480 - (int) y;
		input.touched = input.justTouched = true;
		input.processor.touchDown(input.x, input.y, 0, 0);
		frame();
	}

	public void drag(float x, float y) {
		input.x = (int) x;
		input.y = 480 - (int) y;
		input.processor.touchDragged(input.x, input.y, 0);
		frame();
	}

	public void touchUp() {
		input.touched = false;
		input.processor.touchUp(input.x, input.y, 0, 0);
		frame();
	}

	public void tap(float x, float y) {
		touchDown(x, y);
		touchUp();
	}

	/** Taps the middle of a scene2d actor. */
	public void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(p.x, p.y);
	}

	/** Presses and releases a key, then renders the frame that answers it. */
	public void key(int keycode) {
		input.keys.add(keycode);
		frame();
		input.keys.remove(keycode);
		frames(2);
	}

	public static class CountingSound extends MockSound {
		public int plays;

		public long play() {
			return plays++;
		}

		public long play(float volume) {
			return plays++;
		}
	}

	public static class PlayingMusic extends MockMusic {
		public boolean playing;

		public void play() {
			playing = true;
		}

		public void pause() {
			playing = false;
		}

		public void stop() {
			playing = false;
		}

		public boolean isPlaying() {
			return playing;
		}
	}

	public static class TouchInput extends MockInput {
		public InputProcessor processor;
		public int x, y;
		public boolean touched, justTouched;
		public final Set<Integer> keys = new HashSet<Integer>();

		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		public InputProcessor getInputProcessor() {
			return processor;
		}

		public boolean isTouched() {
			return touched;
		}

		public boolean justTouched() {
			return justTouched;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		public boolean isKeyPressed(int key) {
			return keys.contains(key);
		}
	}
}
