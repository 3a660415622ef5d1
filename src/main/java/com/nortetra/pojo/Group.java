/*
 * Models a game group decoded from an IoBuffer by init, with setters for later updates. init reads
 * the header fields in a fixed order, while members is filled only through setMembers and
 * onlineNum keeps its default of 0. toString turns the type and gameTheme codes into text through
 * lookup arrays in GameConstants.
 */
package com.nortetra.pojo;

import com.nortetra.common.GameConstants;
import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 游戏团体模型类
 */
public class Group {

	private int id;
	private int createId;
	private String name;
	// 游戏团体类型
	private int type;
	private String introduction;
	// 游戏主题
	private int gameTheme;
	// 团体人数上限
	private int maxNum;
	// 团体队员
	private List members = new ArrayList();
	private int themeNum;
	private int onlineNum;

	public int getCreateId() {
		return createId;
	}

	public int getGameTheme() {
		return gameTheme;
	}

	public int getId() {
		return id;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public List getMembers() {
		return members;
	}

	public String getName() {
		return name;
	}

	public int getThemeNum() {
		return themeNum;
	}

	public int getType() {
		return type;
	}

	/**
	 * Read order must match the sender: id, creator id, name, introduction, max size, type byte,
	 * theme byte, theme count; swapping two reads would shift every later value.
	 */
	public void init(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		createId = ioBuffer.getInt();
		name = ioBuffer.getString();
		introduction = ioBuffer.getString();
		maxNum = ioBuffer.getInt();
		type = ioBuffer.getByte();
		gameTheme = ioBuffer.getByte();
		themeNum = ioBuffer.getInt();
	}

	public void setCreateId(int createId) {
		this.createId = createId;
	}

	public void setGameTheme(int gameTheme) {
		this.gameTheme = gameTheme;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public void setMembers(List members) {
		this.members = members;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThemeNum(int themeNum) {
		this.themeNum = themeNum;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Group [");
		sb.append("id=");
		sb.append(id);
		sb.append(", createId=");
		sb.append(createId);
		sb.append(", name=");
		sb.append(name);
		sb.append(", type=");
		// type and gameTheme serve as array indices, so a code outside the GROUP_TYPE or
		// GROUP_GAME_THEME bounds throws ArrayIndexOutOfBoundsException.
		sb.append(GameConstants.GROUP_TYPE[type]);
		sb.append(", introduction=");
		sb.append(introduction);
		sb.append(", gameTheme=");
		sb.append(GameConstants.GROUP_GAME_THEME[gameTheme]);
		sb.append(", maxNum=");
		sb.append(maxNum);
		sb.append(", members=");
		sb.append(members);
		sb.append(", themeNum=");
		sb.append(themeNum);
		sb.append(", onlineNum=");
		sb.append(onlineNum);
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Same effect as setThemeNum.
	 */
	public void updateThemeNum(int themeNum) {
		this.themeNum = themeNum;
	}

}
