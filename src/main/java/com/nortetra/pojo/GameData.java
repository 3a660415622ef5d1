package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 游戏信息模型类
 */
public class GameData {

	private int id; // 游戏ID
	private String name; // 游戏名称
	private String icon; // 游戏图标
	private String downloadUrl; // 下载地址

	/**
	 * Must stay int: GameInfoManager keys its map by the autoboxed Integer.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Wire order: id, name, icon, downloadUrl.
	 */
	public void init(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		name = ioBuffer.getString();
		icon = ioBuffer.getString();
		downloadUrl = ioBuffer.getString();
	}

	@Override
	public String toString() {
		return "GameData [id=" + id + ", name=" + name + ", icon=" + icon
				+ ", downloadUrl=" + downloadUrl + "]";
	}

}
