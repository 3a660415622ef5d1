package com.nortetra.sanxiao.message;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Arrays;
import java.util.Map;

/**
 * 三消获取全部信息(体力, 金币, 石头, 道具, 星星)
 */
public class SXGetAllInfoMessage extends AbstractMessage {

	private String mac;
	private int gameId;
	private String gameVersion;
	private String channel;
	private int physical; // 体力
	private int gold; // 金币
	private int pebbel; // 石头
	private int[] prop = new int[0]; // 道具
	private int[] stars = new int[0]; // 星星

	public SXGetAllInfoMessage() {
		super(103);
	}

	@Override
	public void decode(Map map) {
		map.put("mac", mac);
		map.put("gameId", gameId);
		map.put("gameVersion", gameVersion);
		map.put("channelId", channel);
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
		int size = buffer.getInt();
		prop = new int[size > 0 ? size : 0];
		for (int i = 0; i < size; i++) {
			prop[i] = buffer.getInt();
		}
		size = buffer.getInt();
		stars = new int[size > 0 ? size : 0];
		for (int i = 0; i < size; i++) {
			stars[i] = buffer.getInt();
		}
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

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	@Override
	public String toString() {
		return "SXGetAllInfoMessage [physical=" + physical + ", gold=" + gold
				+ ", pebbel=" + pebbel + ", prop=" + Arrays.toString(prop)
				+ ", stars=" + Arrays.toString(stars) + "]";
	}

}
