/*
 * Holds every image, font and sound the game uses in static fields, filled once by load() from the
 * internal files under data/. load() must run before any field is read: getImageSize, getAntSize
 * and the region arrays all query basketAtlas, and the play and stop methods dereference the sound
 * and music fields. playSound and playMusic check Settings.soundEnabled and Settings.musicEnabled
 * on every call, so switching a setting takes effect on the next play without reloading anything.
 */
package com.dalsatec.basketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * The game's images, fonts and sounds, loaded once by load().
 */
public class Assets {
	/**
	 * The one atlas that every region field is looked up from; it is also queried after loading,
	 * by getImageSize, getAntSize and screens that call findRegion on it.
	 */
	public static TextureAtlas basketAtlas;
	public static TextureRegion balckRegion;
	/**
	 * Filled with the regions named "back" at indices 0 to 8.
	 */
	public static TextureRegion[] backRegion = new TextureRegion[9];
	public static TextureRegion[] ballRegion = new TextureRegion[36];
	public static BitmapFont font;
	public static BitmapFont panelFont;
	public static BitmapFont pauseFont;
	public static Music music;
	public static Sound sound_button;
	public static Sound sound_start;
	public static Sound sound_throw;
	public static Sound sound_hitBorad;
	public static Sound sound_hitCircle;
	public static Sound sound_hitGround;
	public static Sound sound_shotKong;
	public static Sound sound_shotLianXu;
	public static Sound sound_win;
	public static Sound sound_Over;
	/**
	 * Set only as the last step of load(), so it stays false if creating any earlier asset throws.
	 */
	public static boolean ifLoad = false;

	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	public static void load() {
		basketAtlas = new TextureAtlas(Gdx.files.internal("data/basket.atlas"));
		balckRegion = basketAtlas.findRegion("black");
		for (int i = 0; i < backRegion.length; i++) {
			// findRegion(name, index) picks the region with that index; a missing index leaves
			// null in the slot rather than failing here.
			backRegion[i] = basketAtlas.findRegion("back", i);
		}
		// "ball01" to "ball36", the names Ball builds from Settings.nowBall.
		for (int i = 0; i < ballRegion.length; i++) {
			ballRegion[i] = basketAtlas.findRegion(String.format("ball%02d", i + 1));
		}
		// The three fonts are separate default BitmapFont objects, so changing the scale or colour
		// of one leaves the others unchanged.
		font = new BitmapFont();
		panelFont = new BitmapFont();
		pauseFont = new BitmapFont();

		music = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music.wav"));
		// Looping makes the background track restart by itself when it ends, until stopMusic is
		// called.
		music.setLooping(true);
		// Each sound is read from data/sound/<name>.wav, so "button" becomes
		// data/sound/button.wav.
		sound_button = newSound("button");
		sound_start = newSound("start");
		sound_throw = newSound("throw");
		sound_hitBorad = newSound("hitboard");
		sound_hitCircle = newSound("hitcircle");
		sound_hitGround = newSound("hitground");
		sound_shotKong = newSound("shotkong");
		sound_shotLianXu = newSound("shotlianxu");
		sound_win = newSound("win");
		sound_Over = newSound("over");
		ifLoad = true;
	}

	private static Sound newSound(String name) {
		return Gdx.audio.newSound(Gdx.files.internal("data/sound/" + name + ".wav"));
	}

	/**
	 * When sound is off the call is ignored and the Sound is never touched, which is how
	 * GameJobsTest sees an unchanged play count.
	 */
	public static void playSound(Sound sound) {
		if (Settings.soundEnabled)
			sound.play();
	}

	public static void playSound(Sound sound, float volume) {
		if (Settings.soundEnabled)
			sound.play(volume);
	}

	/**
	 * Only starting depends on musicEnabled; stopMusic stops unconditionally, so turning music off
	 * can always silence a track that is already playing.
	 */
	public static void playMusic() {
		if (Settings.musicEnabled)
			music.play();
	}

	public static void stopMusic() {
		music.stop();
	}

	/**
	 * Size of the named atlas image.
	 */
	public static Vector2 getImageSize(String name) {
		// The name must exist in the atlas, because the size is read straight from the region that
		// is found.
		TextureRegion region = basketAtlas.findRegion(name);
		return new Vector2(region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * Size of the first frame of the named animation.
	 */
	public static Vector2 getAntSize(String name) {
		// findRegions returns every region with this name; the size is taken from the first one in
		// that array, so at least one must exist.
		TextureRegion region = basketAtlas.findRegions(name).first();
		return new Vector2(region.getRegionWidth(), region.getRegionHeight());
	}
}
