package com.nortetra.sanxiao.message;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 三消签到
 */
public class SXSignUpMessage extends AbstractMessage {

	private String mac;
	private int gameId;
	private String gameVersion;
	private String channel;
	private String signUpFlag; // 0 签到, 1 分享后签到, 2 预加载, 3 显示信息
	private boolean ok; // 是否成功
	private int totalDays; // 累计签到天数
	private String signInfo; // 签到信息

	public SXSignUpMessage() {
		super(106);
	}

	@Override
	public void decode(Map map) {
		map.put("mac", mac);
		map.put("gameId", gameId);
		map.put("gameVersion", gameVersion);
		map.put("channelId", channel);
		map.put("signUpFlag", signUpFlag);
	}

	/**
	 * Wire order: ok (one byte, non-zero is true), totalDays, signInfo.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		ok = buffer.getBoolean();
		totalDays = buffer.getInt();
		signInfo = buffer.getString();
	}

	public boolean getOk() {
		return ok;
	}

	public String getSignInfo() {
		return signInfo;
	}

	public int getTotalDays() {
		return totalDays;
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

	public void setSignUpFlag(String signUpFlag) {
		this.signUpFlag = signUpFlag;
	}

}
