/*
 * Carries message type ACTIVITY_LIST (109). Going by the code, decode writes the request fields
 * mac, channelId, gameId and gameVersion into the caller's map. encode reads the reply: an int
 * count, then that many GameActivity records, each read from the buffer by the record itself and
 * appended to activityList.
 */
package com.nortetra.activity.message;

import com.nortetra.activity.pojo.GameActivity;
import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityMessage extends AbstractMessage {

	private String mac;
	private String channelId;
	private String gameId;
	private String gameVersion;

	private List activityList = new ArrayList();

	public ActivityMessage() {
		super(MessageConstant.ACTIVITY_LIST);
	}

	// 解码
	public void decode(Map result) {
		result.put("mac", mac);
		result.put("channelId", channelId);
		result.put("gameId", gameId);
		result.put("gameVersion", gameVersion);
	}

	// 编码
	public void encode(IoBuffer buffer) {
		// A count of zero or less leaves the list empty, and calling encode twice appends to the
		// list instead of replacing it.
		int i = buffer.getInt();
		for (int k = 0; k < i; k++) {
			GameActivity activity = new GameActivity();
			activity.decode(buffer);
			activityList.add(activity);
		}
	}

	// 返回活动列表信息
	public List getActivityList() {
		return activityList;
	}

	// 设置渠道
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	// 设置gameId
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	// 设置gameVersion
	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	// 设置mac地址
	public void setMac(String mac) {
		this.mac = mac;
	}


}
