package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 签到信息模型类
 */
public class SignUpInfo {

	private int gameId; // 游戏ID
	private int continueNum; // 连续签到天数
	private int totalNum; // 累计签到天数
	private boolean isGetGift; // 是否获得奖励

	/**
	 * Wire order: gameId, continueNum, totalNum, isGetGift (one byte, non-zero is true). This is
	 * the whole body of the reply.
	 */
	public void encode(IoBuffer ioBuffer) {
		gameId = ioBuffer.getInt();
		continueNum = ioBuffer.getInt();
		totalNum = ioBuffer.getInt();
		isGetGift = ioBuffer.getBoolean();
	}

	public int getContinueNum() {
		return continueNum;
	}

	public int getGameId() {
		return gameId;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public boolean isGetGift() {
		return isGetGift;
	}

	@Override
	public String toString() {
		return "SignUpInfo [gameId=" + gameId + ", continueNum=" + continueNum
				+ ", totalNum=" + totalNum + ", isGetGift=" + isGetGift + "]";
	}

}
