/*
 * Robolectric tests that run the real launcher activity through GameHarness. They drive the game
 * with taps, drags, key presses and a chosen number of frames, then check screens, Settings,
 * stored preferences and the harness's CountingSound and PlayingMusic objects. The helpers play()
 * and shoot() bring a round to a running state and fire one shot from a fixed shooter position, so
 * the flight of each drag can be repeated and the score, ball count and streak changes can be
 * compared with exact numbers.
 */
package com.dalsatec.basketball;

import static com.pritedor.baseketball.GameHarness.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalsatec.basketball.effect.OutBorderEffect;
import com.dalsatec.basketball.game.Aim;
import com.dalsatec.basketball.game.Ball;
import com.dalsatec.basketball.game.BallControl;
import com.dalsatec.basketball.game.Box2dObject;
import com.dalsatec.ui.LishuButtonListener;
import com.dalsatec.ui.LishuDialog;
import com.dalsatec.ui.LishuNum;
import com.dalsatec.ui.LishuStateButton;
import com.dalsatec.ui.ScaleButton;
import com.pritedor.baseketball.GameHarness;
import com.pritedor.baseketball.GameHarness.CountingSound;
import com.pritedor.baseketball.GameHarness.PlayingMusic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * The game's jobs from the main menu on, run as the launcher activity joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	private GameHarness h;

	@Before
	public void setUp() {
		// A new harness before every test gives each one its own activity and game.
		h = new GameHarness();
	}

	private Actor button(Object owner, String name) {
		// field reads the named field by reflection; a tap has to hit the ScaleButton's
		// buttonContent actor for the button to respond.
		return ((ScaleButton) field(owner, name)).buttonContent;
	}

	/** Plays from the menu, tutorial off, until the round banner has gone. */
	private GamePanel play() {
		// Saved before h.start() so that the stored preference agrees with the in-memory flag when
		// the game starts.
		Settings.TeachModeSave = false;
		Settings.save();
		MainMenuScreen menu = h.start();
		h.tap(((ScaleButton) menu.buttonList.get(0)).buttonContent);
		// 200 frames let the menu's fade and the round's banner finish before the test acts.
		h.frames(200);
		return ((GameScreen) h.screen()).gamePanel;
	}

	/** Drags from the middle of the screen by (dx, dy) with the shooter at (540, 300), releases, waits. */
	private void shoot(int dx, int dy) {
		BallControl control = ((GameScreen) h.screen()).gameLogic.ballControl;
		// A fixed shooter position makes the same drag always produce the same flight, so the
		// tests' score numbers do not depend on where the last ball landed.
		control.setX(540);
		control.setY(300);
		h.touchDown(400, 240);
		h.drag(400 + dx, 240 + dy);
		h.touchUp();
		// 150 frames give the ball time to fly, hit or miss the hoop, and be scored.
		h.frames(150);
	}

	private int plays(Object sound) {
		// The harness puts CountingSound objects in the Assets sound fields, so each play can be
		// counted.
		return ((CountingSound) sound).plays;
	}

	@Test
	public void playFadesIntoGameWithoutBannerAndWithMusic() {
		MainMenuScreen menu = h.start();
		h.tap(((ScaleButton) menu.buttonList.get(0)).buttonContent);
		// Right after the tap the game's screen is still the MidScreen fade, while h.screen()
		// already reports the GameScreen behind it.
		assertTrue(h.game.getScreen() instanceof MidScreen);
		assertTrue(h.screen() instanceof GameScreen);
		assertTrue(((PlayingMusic) Assets.music).playing);
		// The banner container is hidden for as long as a round is being played.
		assertEquals(View.GONE, h.activity.findViewById(com.pritedor.baseketball.R.id.adView).getVisibility());
	}

	@Test
	public void scoresDialogShowsTopScoresAndHoldsTheMenu() {
		// Both scores are stored before start, and the dialog lists the higher one first: 70, then
		// 20.
		Settings.addScore(70);
		Settings.addScore(20);
		Settings.save();
		MainMenuScreen menu = h.start();
		h.tap(((ScaleButton) menu.buttonList.get(4)).buttonContent);
		h.frames(20);
		assertTrue(menu.scoresDialog.isVisible());
		LishuNum[] num = field(menu.scoresDialog, "num");
		assertEquals(70, num[0].getNumber());
		assertEquals(20, num[1].getNumber());
		// While the scores dialog is open, tapping Play leaves the menu in place.
		h.tap(((ScaleButton) menu.buttonList.get(0)).buttonContent);
		assertSame(menu, h.screen());

		h.tap(button(menu.scoresDialog, "buttonOk"));
		assertFalse(menu.scoresDialog.isVisible());
		h.tap(((ScaleButton) menu.buttonList.get(0)).buttonContent);
		assertTrue(h.screen() instanceof GameScreen);
	}

	@Test
	public void ballSelectTakesOnlyUnlockedBalls() {
		MainMenuScreen menu = h.start();
		h.tap(((ScaleButton) menu.buttonList.get(2)).buttonContent);
		h.frames(20);
		Actor scroll = field(menu.selectDialog, "scorllView");
		// Ball 1 is the second cell of the first row (GameSelectDialog's hit boxes).
		float x = 53 + 102 + menu.selectDialog.getX() + 30, y = 218 + 220 + scroll.getY() + 30;
		// Ball 1 is still locked here, so the tap leaves the selection at ball 0.
		h.tap(x, y);
		assertEquals(0, Settings.nowBall);
		Settings.openBall(1);
		// A drag that ends on the ball does not pick it.
		h.touchDown(x + 100, y);
		h.drag(x, y);
		h.touchUp();
		assertEquals(0, Settings.nowBall);
		h.tap(x, y);
		assertEquals(1, Settings.nowBall);
		// The choice is written to the preferences immediately, not only when the menu closes.
		assertEquals(1, Settings.prefs.getInteger("nowBall"));

		h.tap(button(menu.selectDialog, "button_back"));
		h.tap(((ScaleButton) menu.buttonList.get(0)).buttonContent);
		// nowBall 1 becomes the region name "ball02", matching the i + 1 naming in Assets.load.
		assertEquals("ball02", field(Ball.LastBall, "ballStr"));
	}

	@Test
	public void toggleButtonsSwitchMusicAndSound() {
		Settings.musicEnabled = false;
		Settings.save();
		MainMenuScreen menu = h.start();
		LishuStateButton music = (LishuStateButton) menu.buttonList.get(5);
		// With music saved as off, the music toggle starts in STATE_SELETE.
		assertEquals(LishuStateButton.STATE.STATE_SELETE, music.nowState);
		h.tap(700, 400);
		assertTrue(Settings.musicEnabled);
		assertTrue(((PlayingMusic) Assets.music).playing);
		h.tap(700, 400);
		assertFalse(((PlayingMusic) Assets.music).playing);
		// Preferences store the switches inverted: the first tap turned music on and the second
		// turned it off, so the stored value is true.
		assertTrue(Settings.prefs.getBoolean("musicEnabled"));

		h.tap(750, 400);
		assertFalse(Settings.soundEnabled);
		int before = plays(Assets.sound_button);
		Assets.playSound(Assets.sound_button);
		// With sound off, playSound returns without playing, so the count is unchanged.
		assertEquals(before, plays(Assets.sound_button));
	}

	@Test
	public void tutorialShootsByItselfUntilSkippedOrHidden() {
		MainMenuScreen menu = h.start();
		h.tap(((ScaleButton) menu.buttonList.get(0)).buttonContent);
		h.frames(240);
		GameScreen game = (GameScreen) h.screen();
		assertTrue(Settings.isTeachMode);
		// The tutorial throws one ball by itself, but its shot neither uses a ball nor counts
		// toward totalShot.
		assertEquals(1, plays(Assets.sound_throw));
		assertEquals(10, GameLogic.level.ballNum);
		assertEquals(0, game.gamePanel.totalShot);

		Object pane = field(game.gamePanel, "teachPane");
		// Skip turns the tutorial off for now and stores false; Don't show, tested below, stores
		// true.
		h.tap(button(pane, "buttonSkip"));
		assertFalse(Settings.isTeachMode);
		assertFalse(Settings.prefs.getBoolean("TeachModeSave"));

		Settings.isTeachMode = true;
		h.game.setScreen(new GameScreen(h.game));
		pane = field(((GameScreen) h.screen()).gamePanel, "teachPane");
		// One frame lets the new screen's pane lay out before its button is tapped.
		h.frame();
		h.tap(button(pane, "buttonDonotShow"));
		assertFalse(Settings.isTeachMode);
		assertTrue(Settings.prefs.getBoolean("TeachModeSave"));
	}

	@Test
	public void dragShowsAimAndReleaseShoots() {
		GamePanel panel = play();
		// Every body the ball can meet tells what it is: the ground and both side walls each have
		// their own wall object.
		Array<Body> bodies = new Array<Body>();
		((GameScreen) h.screen()).gameLogic.world.getBodies(bodies);
		Set<Object> walls = new HashSet<Object>();
		for (Body body : bodies) {
			assertNotNull(body.getUserData());
			if (body.getUserData() instanceof Box2dObject)
				walls.add(body.getUserData());
		}
		// The ground and the two side walls are three separate Box2dObject instances, so the set
		// holds exactly three.
		assertEquals(3, walls.size());
		BallControl control = ((GameScreen) h.screen()).gameLogic.ballControl;
		control.setX(540);
		control.setY(300);
		h.touchDown(400, 240);
		h.drag(480, 120);
		// While the drag is held, the aim preview holds Aim.Num points.
		assertEquals(Aim.Num, ((Aim) field(control, "aim")).aimList.size());
		h.touchUp();
		// Releasing uses one ball (10 becomes 9) and counts one shot.
		assertEquals(9, GameLogic.level.ballNum);
		assertEquals(1, panel.totalShot);
		assertEquals(1, plays(Assets.sound_throw));
		// The ball flies against the drag: left and up.
		assertTrue(Ball.LastBall.getBody().getLinearVelocity().x < 0);
		assertTrue(Ball.LastBall.getBody().getLinearVelocity().y > 0);
		// After a shot the shooter no longer stands at (540, 300).
		assertTrue(control.getX() != 540 || control.getY() != 300);
	}

	@Test
	public void dragOutsideTheBorderCancelsTheShot() {
		GamePanel panel = play();
		BallControl control = ((GameScreen) h.screen()).gameLogic.ballControl;
		h.touchDown(400, 240);
		h.drag(480, 120);
		// Moving the drag to x = 795, near the right edge, cancels the aim: Impulse becomes null,
		// the preview is cleared and the border effect is shown, so releasing fires nothing.
		h.drag(795, 120);
		assertNull(control.Impulse);
		assertTrue(((Aim) field(control, "aim")).aimList.isEmpty());
		assertTrue(((OutBorderEffect) panel.borderEffect).isVisible());
		h.touchUp();
		assertEquals(10, GameLogic.level.ballNum);
		assertEquals(0, panel.totalShot);
	}

	@Test
	public void ballsThroughTheHoopScoreStreaksAndCleanShots() {
		GamePanel panel = play();
		// Starting from 5 balls makes the ball-back rewards easy to see.
		GameLogic.level.ballNum = 5;
		shoot(80, -120);
		// A clean shot: one ball back for the basket and one for the clean shot.
		assertEquals(6, GameLogic.level.ballNum);
		assertEquals(1, panel.CleanInBallNumber);
		assertEquals(10, panel.nowScores);

		shoot(100, -100);
		// The second basket is not clean: 6 minus 1 thrown plus 1 back leaves 6. Being second in a
		// streak raises the score from 10 to 30 and plays the streak sound once.
		assertEquals(6, GameLogic.level.ballNum);
		assertEquals(0, panel.CleanInBallNumber);
		assertEquals(2, panel.InBallNumber);
		assertEquals(30, panel.nowScores);
		assertEquals(1, plays(Assets.sound_shotLianXu));

		shoot(20, -20);
		// A miss: 6 minus 1 gives 5, the streak resets to 0 and the score stays at 30, while the
		// panel shows 3 shots.
		assertEquals(5, GameLogic.level.ballNum);
		assertEquals(0, panel.InBallNumber);
		assertEquals(30, panel.nowScores);
		assertEquals(30, panel.numNowScores.getNumber());
		assertEquals(3, panel.numShootBall.getNumber());
	}

	@Test
	public void tenthShotWithBallsLeftPassesTheLevel() {
		GamePanel panel = play();
		// Nine shots already counted, so the next one is the tenth.
		panel.totalShot = 9;
		shoot(100, -100);
		assertEquals(GameLogic.STATE.STATE_PASS, GameLogic.level.gameLogic.nowState);
		// Passing a level sets Aim.Num to 19, whereas game over sets it to 20.
		assertEquals(19, Aim.Num);
		LishuDialog dialog = field(panel, "gamePassDialog");
		assertTrue(dialog.isVisible());
		assertEquals(1, plays(Assets.sound_win));
		assertEquals(10, ((LishuNum[]) field(dialog, "num"))[1].getNumber());

		// 20 frames let the dialog finish appearing before its button is tapped.
		h.frames(20);
		h.tap(button(dialog, "button_next"));
		assertFalse(dialog.isVisible());
		// Next moves both level and background on to index 1 and clears the shot count.
		assertEquals(1, GameLogic.level.nowLevel);
		assertEquals(1, GameLogic.level.nowBack);
		assertEquals(0, panel.totalShot);
		assertEquals(GameLogic.STATE.STATE_RUN, GameLogic.level.gameLogic.nowState);
	}

	@Test
	public void checkPassAfterTenShotsPassesWithBallsLeftElseEndsTheGame() {
		GamePanel panel = play();
		GameLevel level = GameLogic.level;
		panel.totalShot = 9;
		// Before ten shots, checkPass answers false and leaves the state alone.
		assertFalse(level.checkPass());
		panel.totalShot = 10;
		level.ballNum = 0;
		// At ten shots with no balls left the game ends instead of passing.
		assertFalse(level.checkPass());
		assertEquals(GameLogic.STATE.STATE_OVER, level.gameLogic.nowState);
		assertEquals(20, Aim.Num);
		level.gameLogic.nowState = GameLogic.STATE.STATE_RUN;
		level.ballNum = 3;
		// At ten shots with balls left the level passes.
		assertTrue(level.checkPass());
		assertEquals(GameLogic.STATE.STATE_PASS, level.gameLogic.nowState);
		assertEquals(19, Aim.Num);
	}

	@Test
	public void lastBallMissedEndsTheGameAndSavesTheScore() {
		GamePanel panel = play();
		// With a preset score of 40 and one ball, a miss ends the game and 40 is stored both as
		// the top score and in preference "high0".
		panel.nowScores = 40;
		GameLogic.level.ballNum = 1;
		shoot(20, -20);
		assertEquals(GameLogic.STATE.STATE_OVER, GameLogic.level.gameLogic.nowState);
		LishuDialog dialog = field(panel, "gameOverDialog");
		assertTrue(dialog.isVisible());
		assertEquals(1, plays(Assets.sound_Over));
		assertEquals(40, Settings.highscores[0]);
		assertEquals(40, Settings.prefs.getInteger("high0"));

		h.frames(20);
		h.tap(button(dialog, "button_restart"));
		assertFalse(dialog.isVisible());
		// Restart brings back 10 balls and a score of 0.
		assertEquals(10, GameLogic.level.ballNum);
		assertEquals(0, panel.nowScores);
		assertEquals(GameLogic.STATE.STATE_RUN, GameLogic.level.gameLogic.nowState);
	}

	@Test
	public void backPausesWithMissionsAndMenuSavesTheScore() {
		GamePanel panel = play();
		panel.nowScores = 30;
		// With no more-apps page open, the back key reaches GamePanel, which pauses and lists the
		// same three missions that getThreeMissions returns.
		h.key(Input.Keys.BACK);
		LishuDialog dialog = field(panel, "gamePuaseDialog");
		assertTrue(dialog.isVisible());
		assertEquals(GameLogic.STATE.STATE_PAUSE, GameLogic.level.gameLogic.nowState);
		assertArrayEquals(GameLogic.level.gameLogic.missions.getThreeMissions(), (String[]) field(dialog, "missStr"));
		assertEquals(3, ((String[]) field(dialog, "missStr")).length);
		// A second back press closes the pause dialog and the game runs again.
		h.key(Input.Keys.BACK);
		assertFalse(dialog.isVisible());
		assertEquals(GameLogic.STATE.STATE_RUN, GameLogic.level.gameLogic.nowState);

		h.key(Input.Keys.BACK);
		h.frames(20);
		h.tap(button(dialog, "button_resume"));
		assertEquals(GameLogic.STATE.STATE_RUN, GameLogic.level.gameLogic.nowState);
		h.key(Input.Keys.BACK);
		h.frames(20);
		// Going to the menu from pause saves the current score, 30, as the top score.
		h.tap(button(dialog, "button_menu"));
		assertTrue(h.screen() instanceof MainMenuScreen);
		assertEquals(30, Settings.highscores[0]);
	}

	@Test
	public void aBasketMeetsTheFirstMissionAndUnlocksABall() {
		play();
		shoot(100, -100);
		assertTrue(Settings.openedBallMap.containsKey(1));
		// A completed mission also shows a toast, and this exact text is checked.
		assertEquals("完成了一个任务，解锁了一个新球！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missionsUnlockOneAtATimeAmongTheFirstThreeLocked() {
		GamePanel panel = play();
		panel.InBallNumber = 10;
		for (int i = 0; i < 3; i++)
			GameLogic.level.gameLogic.missions.checkMissionsGame(panel);
		// Streaks of 1 and 2 are met; the streak of 3 is met too but is the fourth locked mission.
		assertEquals("[1, 4]", Settings.openedBallMap.keySet().toString());

		// The streak missions ask for the run their text names: 30 in a row is not 40.
		for (int ball = 1; ball < 24; ball++)
			Settings.openBall(ball);
		panel.InBallNumber = 30;
		GameLogic.level.gameLogic.missions.checkMissionsGame(panel);
		// A streak of 30 does not meet the mission for ball 24, but a streak of 40 does.
		assertFalse(Settings.openedBallMap.containsKey(24));
		panel.InBallNumber = 40;
		GameLogic.level.gameLogic.missions.checkMissionsGame(panel);
		assertTrue(Settings.openedBallMap.containsKey(24));
	}

	@Test
	public void aboutScreenOpensFromTheMenuAndBackReturns() throws Exception {
		MainMenuScreen menu = h.start();
		LishuButtonListener listener = field(menu, "listener");
		// The listener is called directly with index 10 and a null actor, the index that opens the
		// about screen.
		listener.onClick(null, 10);
		assertTrue(h.screen() instanceof GameAboutScreen);
		// 45 frames let the fade into the about screen finish before back is pressed.
		h.frames(45);
		h.key(Input.Keys.BACK);
		assertTrue(h.screen() instanceof MainMenuScreen);
		// Back builds a new MainMenuScreen instead of returning to the old one.
		assertNotSame(menu, h.screen());
	}
}
