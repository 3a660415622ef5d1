/*
 * Models a redeemable code whose rewards are kept in two forms: TaskGift objects in giftList and
 * the text rewardList. addGift and setRewardList update both forms, while setGiftList replaces
 * only the list.
 */
package com.nortetra.pojo.exchange;

import com.nortetra.pojo.task.TaskGift;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExchangeCode {

	private int id; // 兑换码ID
	private int gameId; // 游戏ID
	private String exchangeCode; // 兑换码
	private String rewardList; // 奖励列表
	private int isExchange; // 是否兑换
	private Date addTime; // 添加时间
	private int lifeDay; // 有效时间
	private List giftList = new ArrayList();

	/**
	 * Skips null gifts. Otherwise it appends the gift and adds the gift's toString text plus ';'
	 * to rewardList, starting from "" when rewardList is null.
	 */
	public void addGift(TaskGift gift) {
		if (gift != null) {
			giftList.add(gift);
			rewardList = (rewardList == null ? "" : rewardList)
					+ gift.toString() + ";";
		}
	}

	public Date getAddTime() {
		return addTime;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public int getGameId() {
		return gameId;
	}

	public List getGiftList() {
		return giftList;
	}

	public int getId() {
		return id;
	}

	public int getIsExchange() {
		return isExchange;
	}

	public int getLifeDay() {
		return lifeDay;
	}

	public String getRewardList() {
		return rewardList;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setGiftList(List giftList) {
		this.giftList = giftList;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsExchange(int isExchange) {
		this.isExchange = isExchange;
	}

	public void setLifeDay(int lifeDay) {
		this.lifeDay = lifeDay;
	}

	/**
	 * Parses text such as "5:2;7:1" into two gifts, id 5 with num 2 and id 7 with num 1. It
	 * appends them to giftList without clearing it, so repeated calls accumulate gifts. A pair
	 * without ':' or with non-numeric text throws, after the string is already stored and the
	 * earlier pairs are already added.
	 */
	public void setRewardList(String rewardList) {
		this.rewardList = rewardList;
		if (rewardList != null && !rewardList.isEmpty()) {
			// 格式: id:num;id:num;...
			String[] pairs = rewardList.split(";");
			for (String pair : pairs) {
				TaskGift gift = new TaskGift();
				String[] parts = pair.split(":");
				gift.setId(Integer.parseInt(parts[0]));
				gift.setNum(Integer.parseInt(parts[1]));
				giftList.add(gift);
			}
		}
	}

}
