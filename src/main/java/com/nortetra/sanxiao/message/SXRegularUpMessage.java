package com.nortetra.sanxiao.message;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 三消定期更新(体力, 金币, 道具, 石头)
 */
public class SXRegularUpMessage extends AbstractMessage {

	private String mac;
	private int gameId;
	private String gameVersion;
	private String channel;
	private int physical; // 体力
	private int gold; // 金币
	private int[] prop; // 道具
	private int pebbel; // 石头
	private int msg; // 回复状态

	public SXRegularUpMessage() {
		super(101);
	}

	/**
	 * prop is sent as its values joined with ",", e.g. "1,2,3"; a null or empty array sends "".
	 */
	@Override
	public void decode(Map map) {
		map.put("mac", mac);
		map.put("gameId", gameId);
		map.put("gameVersion", gameVersion);
		map.put("channelId", channel);
		map.put("physical", physical);
		map.put("gold", gold);
		map.put("prop", join(prop));
		map.put("pebbel", pebbel);
	}

	/**
	 * The reply is a single state byte, widened to int.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		msg = buffer.getByte();
	}

	public int getMsg() {
		return msg;
	}

	private static String join(int[] values) {
		StringBuilder sb = new StringBuilder();
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				if (i > 0) {
					sb.append(",");
				}
				sb.append(values[i]);
			}
		}
		return sb.toString();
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

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setPebbel(int pebbel) {
		this.pebbel = pebbel;
	}

	public void setPhysical(int physical) {
		this.physical = physical;
	}

	public void setProp(int[] prop) {
		this.prop = prop;
	}

}
