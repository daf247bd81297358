/*
 * Checks that ExportPng.export writes one PNG per region of the basket atlas into the external
 * data1 folder, each with its region's size and pixels. The folder is deleted before and after, so
 * each run starts empty.
 */
package com.dalsatec.basketball.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.dalsatec.basketball.Assets;
import com.pritedor.baseketball.GameHarness;

import org.junit.Test;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class ExportPngTest {
	@Test
	public void writesEachAtlasRegionAsAPng() throws Exception {
		GameHarness.headless(new GameHarness.TouchInput());
		Assets.load();
		FileHandle dir = Gdx.files.external("data1");
		dir.deleteDirectory();
		ExportPng.export();
		try {
			// One file per region means regions that share a name still each get a file (back.png,
			// back_8.png) rather than overwriting one another.
			assertEquals(Assets.basketAtlas.getRegions().size, dir.list().length);
			// The nine backgrounds share one name.
			assertTrue(dir.child("back.png").exists());
			assertTrue(dir.child("back_8.png").exists());

			AtlasRegion ball = Assets.basketAtlas.findRegion("ball01");
			BufferedImage image = ImageIO.read(dir.child("ball01.png").file());
			assertEquals(ball.getRegionWidth(), image.getWidth());
			assertEquals(ball.getRegionHeight(), image.getHeight());
			Pixmap page = new Pixmap(Gdx.files.internal("data/basket.png"));
			// An atlas region's x and y are page coordinates measured from the top, like a
			// Pixmap's, so the same offset lands on the same texel.
			int rgba = page.getPixel(ball.getRegionX() + 22, ball.getRegionY() + 22);
			// Pixmap.getPixel gives RGBA8888 and getRGB gives ARGB, so the alpha byte is rotated
			// to the bottom. For example, 0xFF112233 becomes 0x112233FF.
			assertEquals(rgba, image.getRGB(22, 22) << 8 | image.getRGB(22, 22) >>> 24);
		} finally {
			dir.deleteDirectory();
		}
	}
}
