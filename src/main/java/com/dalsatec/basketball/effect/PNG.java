/*
 * Builds a complete PNG file in memory: the pixel rows are deflated into an IDAT body, a 13-byte
 * IHDR is written, and the signature plus three chunks go into one byte array. Each pixel int
 * becomes four bytes in big-endian order, so 0xRRGGBBAA produces R, G, B, A.
 */
package com.dalsatec.basketball.effect;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Encodes RGBA8888 pixels, row by row from the top, as a PNG file.
 */
public class PNG {
	public static byte[] toPNG(int width, int height, int[] pixels) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DataOutputStream rows = new DataOutputStream(new DeflaterOutputStream(raw));
		for (int y = 0; y < height; y++) {
			// Filter type 0: the row as it is.
			rows.write(0);
			for (int x = 0; x < width; x++) {
				rows.writeInt(pixels[y * width + x]);
			}
		}
		// Closing finishes the deflate stream and flushes its last compressed bytes into raw;
		// reading raw before this would give an incomplete IDAT.
		rows.close();

		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream ihdr = new DataOutputStream(header);
		ihdr.writeInt(width);
		ihdr.writeInt(height);
		// 8 bits a channel, colour type 6 (RGBA), deflate, no interlace.
		ihdr.write(new byte[] { 8, 6, 0, 0, 0 });

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		writeChunk(out, "IHDR", header.toByteArray());
		writeChunk(out, "IDAT", raw.toByteArray());
		writeChunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.writeInt(data.length);
		out.writeBytes(type);
		out.write(data);
		// The CRC covers the chunk type and data but not the length field, and its unsigned 32-bit
		// value fits into writeInt through the int cast.
		out.writeInt((int) crc.getValue());
	}
}
