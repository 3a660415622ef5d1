/*
 * Holds an apk update description decoded by initData: the apk string, a forced-update flag, a
 * version and a counted list of update item strings.
 */
package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 游戏apk模型类
 */
public class GameApk {

	private int gameId;
	private String apk;
	private int version;
	private List updateItems = new ArrayList();
	// 是否强制更新
	private int isEnforce;

	public String getApk() {
		return apk;
	}

	public int getGameId() {
		return gameId;
	}

	public int getIsEnforce() {
		return isEnforce;
	}

	public List getUpdateItems() {
		return updateItems;
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Reads the apk string, one byte each for isEnforce and version, then an int count followed by
	 * that many strings; items are appended to the existing list, so a second call adds to it.
	 */
	public void initData(IoBuffer ioBuffer) {
		apk = ioBuffer.getString();
		isEnforce = ioBuffer.getByte();
		version = ioBuffer.getByte();
		int size = ioBuffer.getInt();
		for (int i = 0; i < size; i++) {
			updateItems.add(ioBuffer.getString());
		}
	}

	@Override
	public String toString() {
		return "GameApk [gameId=" + gameId + ", apk=" + apk + ", version="
				+ version + ", updateItems=" + updateItems + ", isEnforce="
				+ isEnforce + "]";
	}

}
