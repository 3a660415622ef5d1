package com.nortetra.sanxiao.message;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 三消消息父类：设备、游戏、版本、渠道四个公共请求参数
 */
public abstract class SXMessage extends AbstractMessage {

	private String mac;
	private int gameId;
	private String gameVersion;
	private String channel;

	public SXMessage(int messageId) {
		super(messageId);
	}

	@Override
	public void decode(Map map) {
		map.put("mac", mac);
		map.put("gameId", gameId);
		map.put("gameVersion", gameVersion);
		map.put("channelId", channel);
	}

	/**
	 * Values joined with ",", e.g. "1,2,3"; a null or empty array gives "".
	 */
	static String join(int[] values) {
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

	/**
	 * Wire order: an int count, then that many ints. A count of 0 or less reads nothing more.
	 */
	static int[] readInts(IoBuffer buffer) {
		int size = buffer.getInt();
		int[] values = new int[size > 0 ? size : 0];
		for (int i = 0; i < size; i++) {
			values[i] = buffer.getInt();
		}
		return values;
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
}
