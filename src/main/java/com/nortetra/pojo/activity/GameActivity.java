/*
 * Holds one game activity record that is filled by reading fields in a fixed order from an
 * IoBuffer and is then read and changed through getters and setters. encode reads a short layout
 * only when the leading game ID is 102. encode2 reads the full layout, which adds the start and
 * end times, the icon address and the extended field. Both methods consume the buffer in sequence,
 * so their field order must match whatever wrote the data. getRewardInfoList builds its list from
 * g2 rather than from the buffer.
 */
package com.nortetra.pojo.activity;

import com.nortetra.io.IoBuffer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 游戏活动实体类
 * 
 * 
 */
public class GameActivity {

	private int id; // 活动ID

	private int gameId; // 游戏ID

	private int type; // 活动类型

	/**
	 * Read from a single byte in both layouts and then widened to int.
	 */
	private int isOPen; // 是否开启

	private Date startDate; // 活动开始时间

	private Date endDate; // 活动结束时间

	private String title; // 活动标题

	private String content; // 活动内容

	private int count; // 已领取人数

	private boolean isReceive; // 玩家是否已领取

	private String g1; // 备注字段1

	private String g2; // 备注字段2

	private String g3; // 备注字段3

	private String g4; // 备注字段4

	private String g5; // 备注字段5

	private String iconUrl; // 活动图标地址

	/**
	 * Neither encode method reads hasChannel or channel; they change only through their setters.
	 */
	private int hasChannel; // 是否含有渠道ID

	private String channel; // 渠道名称

	private String extendedField; // 扩展字段

	/**
	 * Holds raw strings when built by getRewardInfoList, but the setter accepts any list.
	 */
	private List rewardInfoList; // 奖励信息信息

	/**
	 * Reads the game ID first and continues with the remaining fields only for ID 102; dates, icon
	 * address and extended field are not part of this layout. For any other ID only the ID is
	 * consumed, every other field keeps its previous value, and any bytes after it stay unread.
	 */
	public void encode(IoBuffer buffer) {
		gameId = buffer.getInt();
		switch (gameId) {
			case 102 :
				id = buffer.getInt();
				type = buffer.getInt();
				isOPen = buffer.getByte();
				title = buffer.getString();
				content = buffer.getString();
				count = buffer.getInt();
				isReceive = buffer.getBoolean();
				g1 = buffer.getString();
				g2 = buffer.getString();
				g3 = buffer.getString();
				g4 = buffer.getString();
				g5 = buffer.getString();
				break;

			default :
				break;
		}

	}

	/**
	 * Reads the full layout without branching on the game ID; both dates arrive as text in the
	 * "yyyy-MM-dd HH:mm:ss" form.
	 */
	public void encode2(IoBuffer buffer) {
		gameId = buffer.getInt();
		id = buffer.getInt();
		type = buffer.getInt();
		isOPen = buffer.getByte();
		// If a date fails to parse, it is replaced by the current time instead of aborting, so the
		// later fields are still read. The catch covers exceptions from reading the string as well
		// as from parsing it.
		try {
			startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.parse(buffer.getString());
		} catch (Exception e) {
			startDate = new Date();
		}
		try {
			endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.parse(buffer.getString());
		} catch (Exception e) {
			endDate = new Date();
		}

		title = buffer.getString();
		content = buffer.getString();
		count = buffer.getInt();
		isReceive = buffer.getBoolean();
		g1 = buffer.getString();
		g2 = buffer.getString();
		g3 = buffer.getString();
		g4 = buffer.getString();
		g5 = buffer.getString();
		iconUrl = buffer.getString();
		extendedField = buffer.getString();

	}

	public String getChannel() {
		return channel;
	}

	public String getContent() {
		return content;
	}

	public int getCount() {
		return count;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getExtendedField() {
		return extendedField;
	}

	public String getG1() {
		return g1;
	}

	public String getG2() {
		return g2;
	}

	public String getG3() {
		return g3;
	}

	public String getG4() {
		return g4;
	}

	public String getG5() {
		return g5;
	}

	public int getGameId() {
		return gameId;
	}

	public int getHasChannel() {
		return hasChannel;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getId() {
		return id;
	}

	public int getIsOPen() {
		return isOPen;
	}

	/**
	 * Rebuilds the list on every call when g2 is non-empty by splitting it on '#'. For example,
	 * "a#b" gives ["a","b"], and "a#b#" gives the same two entries because String.split drops
	 * trailing empty strings. When g2 is null or empty, the list last stored is returned
	 * unchanged, and that is null unless it was set.
	 */
	public List getRewardInfoList() {
		if (g2 != null && !"".equals(g2)) {
			rewardInfoList = new ArrayList();
			String[] rewards = g2.split("#");
			for (String reward : rewards) {
				rewardInfoList.add(reward);
			}
		}
		return rewardInfoList;
	}

	public Date getStartDate() {
		return startDate;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public boolean isReceive() {
		return isReceive;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setExtendedField(String extendedField) {
		this.extendedField = extendedField;
	}

	public void setG1(String g1) {
		this.g1 = g1;
	}

	public void setG2(String g2) {
		this.g2 = g2;
	}

	public void setG3(String g3) {
		this.g3 = g3;
	}

	public void setG4(String g4) {
		this.g4 = g4;
	}

	public void setG5(String g5) {
		this.g5 = g5;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setHasChannel(int hasChannel) {
		this.hasChannel = hasChannel;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsOPen(int isOPen) {
		this.isOPen = isOPen;
	}

	public void setReceive(boolean isReceive) {
		this.isReceive = isReceive;
	}

	/**
	 * The next getRewardInfoList call overwrites this value whenever g2 holds text.
	 */
	public void setRewardInfoList(List rewardInfoList) {
		this.rewardInfoList = rewardInfoList;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "GameActivity [id=" + id + ", gameId=" + gameId + ", type="
				+ type + ", isOPen=" + isOPen + ", startDate=" + startDate
				+ ", endDate=" + endDate + ", title=" + title + ", content="
				+ content + ", count=" + count + ", isReceive=" + isReceive
				+ ", g1=" + g1 + ", g2=" + g2 + ", g3=" + g3 + ", g4=" + g4
				+ ", g5=" + g5 + ", iconUrl=" + iconUrl + ", hasChannel="
				+ hasChannel + ", channel=" + channel + ", extendedField="
				+ extendedField + "]";
	}

}
