package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 用户游戏积分排行模型类
 */
public class UserGamePoint {

	private int userId; // 用户ID, -1 为分隔行
	private String nickName; // 用户昵称
	private int point; // 积分
	private int place; // 名次

	/**
	 * Wire order: userId, nickName, point, place.
	 */
	public void encode(IoBuffer ioBuffer) {
		userId = ioBuffer.getInt();
		nickName = ioBuffer.getString();
		point = ioBuffer.getInt();
		place = ioBuffer.getInt();
	}

	public int getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "UserGamePoint [userId=" + userId + ", nickName=" + nickName
				+ ", point=" + point + ", place=" + place + "]";
	}

}
