/*
 * Converts int, long and short values to and from big-endian byte arrays, most significant byte
 * first, so intToBytes(258) gives 0, 0, 1, 2 and bytesToInt turns those four bytes back into 258.
 */
package com.nortetra.io;

/**
 * 基本类型与字节数组互转，网络字节序（大端）
 */
public class MathUtil {

	public static byte[] intToBytes(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	public static byte[] longToBytes(long value) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (value >>> (56 - 8 * i));
		}
		return b;
	}

	public static byte[] shortToBytes(short value) {
		return new byte[] { (byte) (value >>> 8), (byte) value };
	}

	public static int bytesToInt(byte[] b) {
		// Masking each byte with 0xFF stops sign extension; without it the byte 0x80 would widen
		// to -128 and set every higher bit of the result.
		return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
	}

	public static long bytesToLong(byte[] b) {
		long value = 0;
		for (int i = 0; i < 8; i++) {
			value = (value << 8) | (b[i] & 0xFF);
		}
		return value;
	}

	public static short bytesToShort(byte[] b) {
		return (short) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
	}
}
