/*
 * Exercises the UI widgets on the headless backend. The hand-drawn LishuSimpleButton and
 * LishuStateButton are polled through the shared touch input, the scene2d ScaleButton and
 * LishuUiButton are clicked through a Stage, and LishuNum's digit placement is captured by a
 * recording SpriteBatch. Every click goes to one listener that appends its tag to clicks, so each
 * test asserts the tags in click order.
 */
package com.dalsatec.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dalsatec.basketball.Assets;
import com.pritedor.baseketball.GameHarness;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class WidgetsTest {
	/**
	 * Installed as Gdx.input in setUp, so the values poll writes here are what the widgets read.
	 */
	private final GameHarness.TouchInput input = new GameHarness.TouchInput();
	private OrthographicCamera cam;
	private final List<Integer> clicks = new ArrayList<Integer>();
	private final LishuButtonListener listener = new LishuButtonListener() {
		public void onClick(Object sender, int tag) {
			clicks.add(tag);
		}
	};

	@Before
	public void setUp() {
		GameHarness.headless(input);
		Assets.load();
		// An 800x480 view centred on (400, 240) spans 0..800 by 0..480, so world coordinates match
		// the game space that poll takes, origin bottom-left.
		cam = new OrthographicCamera(800, 480);
		cam.position.set(400, 240, 0);
		cam.update();
	}

	/** Polls a hand-drawn button with the finger at (x, y) of the game space, or lifted. */
	private void poll(LishuSprite button, float x, float y, boolean touched) {
		input.x = (int) x;
		// Screen y runs down from the top, so game y 110 becomes 370.
		input.y = 480 - (int) y;
		input.touched = touched;
		button.update(0, 0, 0);
	}

	@Test
	public void simpleButtonClicksOnlyWhenReleasedInside() {
		LishuSimpleButton button = new LishuSimpleButton(cam, "button_back", 7);
		button.setPosition(100, 100);
		button.setListener(listener);
		poll(button, 110, 110, true);
		poll(button, 110, 110, false);
		// A press that starts inside, moves to (300, 300) and lifts there must not click, so only
		// the first press and release adds its 7.
		poll(button, 110, 110, true);
		poll(button, 300, 300, true);
		poll(button, 300, 300, false);
		assertEquals("[7]", clicks.toString());
	}

	@Test
	public void stateButtonFlipsThenReportsTheNewState() {
		LishuStateButton button = new LishuStateButton(cam, "button_music_on", "button_music_off");
		button.setPosition(100, 100);
		button.setListener(listener);
		poll(button, 110, 110, true);
		poll(button, 110, 110, false);
		assertEquals(LishuStateButton.STATE.STATE_SELETE, button.nowState);
		poll(button, 110, 110, true);
		poll(button, 110, 110, false);
		assertEquals(LishuStateButton.STATE.STATE_DEFAULT, button.nowState);
		// Each click reports the state it flipped to: 2 on reaching STATE_SELETE, then 1 on
		// flipping back to STATE_DEFAULT.
		assertEquals("[2, 1]", clicks.toString());
	}

	private void click(Stage stage, Actor actor) {
		// Drawing first lets layout widgets validate, so the width and height used for the centre
		// are the ones the actors hit-test with.
		stage.draw();
		// Screen coordinates have y pointing down, which is what Stage.touchDown expects.
		com.badlogic.gdx.math.Vector2 p = actor.localToScreenCoordinates(
				new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	@Test
	public void sceneButtonsClickWithTheirTags() {
		Stage stage = new Stage(new StretchViewport(800, 480));
		ScaleButton scale = new ScaleButton(cam, "Play", 1);
		scale.setPosition(100, 100);
		scale.setOnClickListener(listener);
		stage.addActor(scale.button);
		LishuUiButton ui = new LishuUiButton(cam, "button_back", 3);
		ui.setPosition(400, 100);
		ui.setOnClickListener(listener);
		stage.addActor(ui.button);
		// An image split into its up and pressed halves.
		ScaleButton split = new ScaleButton(cam, Assets.basketAtlas.findRegion("Play"), 2);
		split.setPosition(100, 300);
		split.setOnClickListener(listener);
		stage.addActor(split.button);
		click(stage, scale.buttonContent);
		click(stage, ui.button);
		click(stage, split.buttonContent);
		// Tags come out in the order the three actors were clicked.
		assertEquals("[1, 3, 2]", clicks.toString());
	}

	@Test
	public void numberIsDrawnRightAlignedDigitByDigit() {
		LishuNum num = new LishuNum(cam, 1, 4);
		num.setNumber(42);
		num.setPosition(100, 0);
		final List<Float> xs = new ArrayList<Float>();
		// Only this nine-float overload of draw is recorded, so the test relies on LishuNum
		// drawing through it.
		num.spriteBatch = new SpriteBatch() {
			public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
					float height, float scaleX, float scaleY, float rotation) {
				xs.add(x);
			}
		};
		num.update(0, 0, 0);
		// Digits 20 wide, 4 apart: "4" then "2", both left of x 100.
		assertEquals("[76.0, 52.0]", xs.toString());
	}
}
