/*
 * Models a user decoded from an IoBuffer through one of two layouts: initialize reads a list-style
 * record with login and online state, and initDetail reads a profile record that includes
 * password, email and phone. Both end with a counted list of game ids appended to playGameList.
 * infoIsSame and moodIsSame compare incoming values against the stored profile.
 */
package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 用户信息模型类
 */
public class User {

	private int id;
	private String mac;
	private String password;

	private String nickname;
	private byte sex;
	private int age;
	private String location;
	private String avatarImg;
	private int point;
	private String phone;
	private String email;

	// 登录方式
	private byte loginType = -1;
	// 在线状态
	private int isOnline = 0;
	private String mood;

	// 正在游戏的游戏列表
	private List playGameList = new ArrayList();
	// 为0时个性签名由服务器下发，否则使用mood
	private int gameStatus = 1;
	// 个性签名（gameStatus=0时读取下发内容，否则为mood）
	private String showInfo;
	private int gameId;
	
	
	public int getAge() {
		return age;
	}

	public String getAvatarImg() {
		return avatarImg;
	}

	public String getEmail() {
		return email;
	}

	public int getGameId() {
		return gameId;
	}

	public int getId() {
		return id;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public String getLocation() {
		return location;
	}

	public byte getLoginType() {
		return loginType;
	}

	public String getMac() {
		return mac;
	}

	public String getMood() {
		return mood;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public List getPlayGameList() {
		return playGameList;
	}

	public int getPoint() {
		return point;
	}

	public byte getSex() {
		return sex;
	}

	public String getShowInfo() {
		return showInfo;
	}

	/**
	 * The nickname, email and phone arguments must be non-null, since equals is called on them; a
	 * null stored field just makes the result false. sex is compared after widening the stored
	 * byte to int.
	 */
	public boolean infoIsSame(String nickname, int sex, int age, String email,
			String phone) {
		return (nickname.equals(this.nickname) && sex == this.sex
				&& age == this.age && email.equals(this.email) && phone
					.equals(this.phone));
	}

	/**
	 * Reads id, nickname, password, email, sex byte, mood, online byte, phone, age, then the game
	 * id count and ids; loginType, mac, location and showInfo are left untouched.
	 */
	public void initDetail(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		nickname = ioBuffer.getString();
		password = ioBuffer.getString();
		email = ioBuffer.getString();
		sex = ioBuffer.getByte();
		mood = ioBuffer.getString();
		isOnline = ioBuffer.getByte();
		phone = ioBuffer.getString();
		age = ioBuffer.getInt();
		int size = ioBuffer.getInt();
		for (int i = 0; i < size; i++) {
			playGameList.add(ioBuffer.getInt());
		}
	}

	/**
	 * Read order differs from initDetail, and gameStatus decides whether one extra string follows.
	 * For example, gameStatus 0 reads showInfo from the buffer, while 1 copies the mood just read
	 * and the next read is the game list count.
	 */
	public void initialize(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		nickname = ioBuffer.getString();
		loginType = ioBuffer.getByte();
		isOnline = ioBuffer.getByte();
		mac = ioBuffer.getString();
		mood = ioBuffer.getString();
		location = ioBuffer.getString();
		sex = ioBuffer.getByte();
		age = ioBuffer.getInt();
		gameStatus = ioBuffer.getByte();
		if (gameStatus == 0) {
			showInfo = ioBuffer.getString();
		} else {
			showInfo = mood;
		}
		int size = ioBuffer.getInt();
		for (int i = 0; i < size; i++) {
			playGameList.add(ioBuffer.getInt());
		}
	}

	/**
	 * Calls equals on the argument, so it must be non-null; a null stored mood gives false.
	 */
	public boolean moodIsSame(String mood) {
		return mood.equals(this.mood);
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAvatarImg(String avatarImg) {
		this.avatarImg = avatarImg;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setGameStatus(int gameStatus) {
		this.gameStatus = gameStatus;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLoginType(byte loginType) {
		this.loginType = loginType;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public void setShowInfo(String showInfo) {
		this.showInfo = showInfo;
	}

	@Override
	public String toString() {
		return "User [id=" + id + ", mac=" + mac + ", password=" + password
				+ ", nickname=" + nickname + ", sex=" + sex + ", age=" + age
				+ ", location=" + location + ", avatarImg=" + avatarImg
				+ ", point=" + point + ", phone=" + phone + ", email=" + email
				+ ", loginType=" + loginType + ", isOnline=" + isOnline
				+ ", mood=" + mood + ", playGameList=" + playGameList
				+ ", gameStatus=" + gameStatus + ", showInfo=" + showInfo + "]";
	}


}
