package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 网吧验证模型类
 */
public class CyberGame {

	private int gameId; // 游戏ID
	private int sceneId; // 场景ID
	private String cyberName; // 网吧名称
	private int point; // 积分

	/**
	 * Wire order: gameId, sceneId, cyberName, point. This is the whole body of the reply.
	 */
	public void encode(IoBuffer ioBuffer) {
		gameId = ioBuffer.getInt();
		sceneId = ioBuffer.getInt();
		cyberName = ioBuffer.getString();
		point = ioBuffer.getInt();
	}

	@Override
	public String toString() {
		return "CyberGame [gameId=" + gameId + ", sceneId=" + sceneId
				+ ", cyberName=" + cyberName + ", point=" + point + "]";
	}

}
