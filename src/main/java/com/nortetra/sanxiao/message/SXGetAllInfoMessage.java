package com.nortetra.sanxiao.message;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;

import java.util.Arrays;

/**
 * 三消获取全部信息(体力, 金币, 石头, 道具, 星星)
 */
public class SXGetAllInfoMessage extends SXMessage {

	private int physical; // 体力
	private int gold; // 金币
	private int pebbel; // 石头
	private int[] prop = new int[0]; // 道具
	private int[] stars = new int[0]; // 星星

	public SXGetAllInfoMessage() {
		super(MessageConstant.SX_ALLINFO);
	}

	/**
	 * Wire order: physical, gold, pebbel, an int count and that many prop ints, then an int count
	 * and that many stars ints. A count of 0 or less reads nothing for that array.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		physical = buffer.getInt();
		gold = buffer.getInt();
		pebbel = buffer.getInt();
		prop = readInts(buffer);
		stars = readInts(buffer);
	}

	public int getGold() {
		return gold;
	}

	public int getPebbel() {
		return pebbel;
	}

	public int getPhysical() {
		return physical;
	}

	public int[] getProp() {
		return prop;
	}

	public int[] getStars() {
		return stars;
	}

	@Override
	public String toString() {
		return "SXGetAllInfoMessage [physical=" + physical + ", gold=" + gold
				+ ", pebbel=" + pebbel + ", prop=" + Arrays.toString(prop)
				+ ", stars=" + Arrays.toString(stars) + "]";
	}

}
