package com.nortetra.pojo.cs;

import com.nortetra.io.IoBuffer;

/**
 * 描述: CS玩家排行信息模型类
 */
public class CsPlayInfo {

	private int userId; // 用户ID
	private String nickName; // 用户昵称
	private int headShot; // 爆头数
	private int hitRate; // 命中率
	private int combat; // 战斗力
	private int gunsId; // 枪械ID
	private String regionName; // 省份名称
	private int countryPlace; // 国家排名
	private int regionPlace; // 省份排名
	private int todayCountryPlace; // 今日国家排名
	private int todayRegionPlace; // 今日省份排名
	private int isMatchReward; // 是否有比赛奖励

	/**
	 * Wire order: userId, nickName, headShot, hitRate, combat, gunsId. The region and place
	 * fields are not read here: CsRankingMessage reads them after the rival lists and copies them
	 * into its own row through the setters.
	 */
	public void encode(IoBuffer ioBuffer) {
		userId = ioBuffer.getInt();
		nickName = ioBuffer.getString();
		headShot = ioBuffer.getInt();
		hitRate = ioBuffer.getInt();
		combat = ioBuffer.getInt();
		gunsId = ioBuffer.getInt();
	}

	public String getRegionName() {
		return regionName;
	}

	public void setCountryPlace(int countryPlace) {
		this.countryPlace = countryPlace;
	}

	public void setIsMatchReward(int isMatchReward) {
		this.isMatchReward = isMatchReward;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setRegionPlace(int regionPlace) {
		this.regionPlace = regionPlace;
	}

	public void setTodayCountryPlace(int todayCountryPlace) {
		this.todayCountryPlace = todayCountryPlace;
	}

	public void setTodayRegionPlace(int todayRegionPlace) {
		this.todayRegionPlace = todayRegionPlace;
	}

	@Override
	public String toString() {
		return "CsPlayInfo [userId=" + userId + ", nickName=" + nickName
				+ ", headShot=" + headShot + ", hitRate=" + hitRate
				+ ", combat=" + combat + ", gunsId=" + gunsId
				+ ", regionName=" + regionName + ", countryPlace="
				+ countryPlace + ", regionPlace=" + regionPlace
				+ ", todayCountryPlace=" + todayCountryPlace
				+ ", todayRegionPlace=" + todayRegionPlace
				+ ", isMatchReward=" + isMatchReward + "]";
	}

}
