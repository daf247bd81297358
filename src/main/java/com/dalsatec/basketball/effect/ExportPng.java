/*
 * Writes every region of the basketball texture atlas to external storage as its own PNG file. For
 * each region it loads the page's pixel data, copies the region's pixels into a row-major int
 * array, encodes it with PNG.toPNG and writes the bytes under data1, named after the region. A map
 * of name to count keeps regions with the same name from overwriting each other.
 */
package com.dalsatec.basketball.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.dalsatec.basketball.Assets;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class ExportPng {

    public static void export() {
        Array<AtlasRegion> region_array = Assets.basketAtlas.getRegions();


        HashMap<String, Integer> image = new HashMap<String, Integer>();

        int id = 0;
        for (AtlasRegion region : region_array) {
            ++id;
            int x = region.getRegionX();
            int y = region.getRegionY();
            int width = region.getRegionWidth();
            int height = region.getRegionHeight();
            TextureData data = region.getTexture().getTextureData();
            // The page data is prepared and consumed again for every region, even when several
            // regions share a page.
            data.prepare();
            Pixmap pixmap = data.consumePixmap();
            int[] arr_data = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // Pixel (j, i) of the region is read at (x + j, y + i) on the page and stored
                    // at index width * i + j.
                    arr_data[width * i + j] = pixmap.getPixel(x + j, y + i);
                }
            }
            // The pixmap is disposed only when the texture data reports that the caller owns it.
            if (data.disposePixmap())
                pixmap.dispose();
            try {
                byte[] png = PNG.toPNG(width, height, arr_data);

                // regions sharing a name get a numeric suffix
                int number = 0;
                // Trace for three regions named "ball": the first has no entry and is written as
                // ball.png with 1 stored, the second as ball_1.png with 2 stored, the third as
                // ball_2.png.
                if(image.get(region.name) != null) {
                    number = image.get(region.name);
                }
                String numStr = "";
                if(number != 0) {
                    numStr = "_" + number;
                }

                OutputStream out = Gdx.files.external("data1/" + region.name + numStr + ".png").write(false);
                ++number;
                if(number > 1) {
                    image.remove(region.name);
                }
                image.put(region.name, number);
                try {
                    out.write(png);
                } finally {
                    out.close();
                }

            } catch (IOException e) {
                // A failure skips only that region; the loop goes on with the next one.
                e.printStackTrace();
            }
        }
    }
}
