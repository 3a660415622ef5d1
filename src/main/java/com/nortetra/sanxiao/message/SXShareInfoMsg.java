package com.nortetra.sanxiao.message;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 三消分享信息
 */
public class SXShareInfoMsg extends AbstractMessage {

	private String mac;
	private int gameId;
	private String gameVersion;
	private String channel;
	private String saveFlag; // 0 保存, 1 查询
	private boolean share; // 是否已分享

	public SXShareInfoMsg() {
		super(108);
	}

	@Override
	public void decode(Map map) {
		map.put("mac", mac);
		map.put("gameId", gameId);
		map.put("gameVersion", gameVersion);
		map.put("channelId", channel);
		map.put("saveFlag", saveFlag);
	}

	/**
	 * The reply is a single boolean byte, non-zero is true.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		share = buffer.getBoolean();
	}

	public boolean isShare() {
		return share;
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

	public void setSaveFlag(String saveFlag) {
		this.saveFlag = saveFlag;
	}

}
