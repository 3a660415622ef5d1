package com.nortetra.sanxiao.message;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 三消闯关通知信息(星星)
 */
public class SXSmitImpInfoMessage extends AbstractMessage {

	private String mac;
	private int gameId;
	private String gameVersion;
	private String channel;
	private int[] stars; // 星星
	private int[] msg = new int[0]; // 回复内容

	public SXSmitImpInfoMessage() {
		super(102);
	}

	/**
	 * stars is sent as its values joined with ",", e.g. "1,2,3"; a null or empty array sends "".
	 */
	@Override
	public void decode(Map map) {
		map.put("mac", mac);
		map.put("gameId", gameId);
		map.put("gameVersion", gameVersion);
		map.put("channelId", channel);
		map.put("stars", join(stars));
	}

	/**
	 * Wire order: an int count, then that many ints. A count of 0 or less reads nothing more.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		int size = buffer.getInt();
		msg = new int[size > 0 ? size : 0];
		for (int i = 0; i < size; i++) {
			msg[i] = buffer.getInt();
		}
	}

	public int[] getMsg() {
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

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setStars(int[] stars) {
		this.stars = stars;
	}

}
