/*
 * Requests a PvP ranking and parses the reply. decode puts the user's id, shot stats, weapon and
 * channel into a parameter map. encode reads a status byte and, only when it is 1, a player
 * record, two rival lists, four placings, five strings and a reward flag. The placings, region
 * name and reward flag are then copied onto the player record, so they can be read from this
 * message or from getCs.
 */
package com.nortetra.message.cs;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.cs.CsPlayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CsRankingMessage extends AbstractMessage
{
	private int userId;
	private int headShot;
	private int hitRate;
	private int combat;
	private int gunsId;
	private int channelId;
	private byte state;
	private String regionName;
	private String countryReward;
	private String regionReward;
	private String countryChampion;
	private String regionChampion;
	private int countryPlace;
	private int regionPlace;
	private int todayCountryPlace;
	private int todayRegionPlace;
	/**
	 * encode fills this object in place, so an object passed to setCs before encode is the one
	 * that receives the data.
	 */
	private CsPlayInfo cs = new CsPlayInfo();
	/**
	 * encode appends to both lists and never clears them, so parsing twice into one instance
	 * doubles their entries.
	 */
	private List rivalList = new ArrayList();
	private List countryRivalList = new ArrayList();

	public CsRankingMessage()
	{
		super(MessageConstant.CS_PVP_RANKING);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("userId", userId);
		parameterMap.put("headShot", headShot);
		parameterMap.put("hitRate", hitRate);
		parameterMap.put("combat", combat);
		parameterMap.put("gunsId", gunsId);
		parameterMap.put("channelId", channelId);
	}

	public void encode(IoBuffer ioBuffer)
	{
		// Any status other than 1 ends parsing here, leaving the lists empty and every placing,
		// every string and the player record untouched.
		state = ioBuffer.getByte();
		if (state != 1)
		{
			return;
		}
		cs.encode(ioBuffer);
		// Each list is prefixed by a four-byte count; a count of 0 or a negative value adds no
		// entries and moves on to the next field.
		int rivalCount = ioBuffer.getInt();
		for (int i = 0; i < rivalCount; i++)
		{
			CsPlayInfo rivalInfo = new CsPlayInfo();
			rivalInfo.encode(ioBuffer);
			rivalList.add(rivalInfo);
		}

		int countryRivalCount = ioBuffer.getInt();
		for (int i = 0; i < countryRivalCount; i++)
		{
			CsPlayInfo countryRivalInfo = new CsPlayInfo();
			countryRivalInfo.encode(ioBuffer);
			countryRivalList.add(countryRivalInfo);
		}
		// Each read advances the buffer, so the reads below must follow the reply layout exactly:
		// four ints, five strings, then one int.
		countryPlace = ioBuffer.getInt();
		regionPlace = ioBuffer.getInt();
		todayCountryPlace = ioBuffer.getInt();
		todayRegionPlace = ioBuffer.getInt();
		countryReward = ioBuffer.getString();
		regionReward = ioBuffer.getString();
		countryChampion = ioBuffer.getString();
		regionChampion = ioBuffer.getString();
		regionName = ioBuffer.getString();
		// Only the player record keeps this value; no field of this message stores it.
		int isMatchReward = ioBuffer.getInt();
		// Copies the values just read onto the player record, so a reply with countryPlace 3 gives
		// 3 from getCountryPlace and also sets 3 on the record.
		cs.setRegionName(regionName);
		cs.setCountryPlace(countryPlace);
		cs.setRegionPlace(regionPlace);
		cs.setTodayCountryPlace(todayCountryPlace);
		cs.setTodayRegionPlace(todayRegionPlace);
		cs.setIsMatchReward(isMatchReward);
	}

	public int getCombat()
	{
		return combat;
	}

	public String getCountryChampion()
	{
		return countryChampion;
	}

	public int getCountryPlace()
	{
		return countryPlace;
	}

	public String getCountryReward()
	{
		return countryReward;
	}

	public List getCountryRivalList()
	{
		return countryRivalList;
	}

	public CsPlayInfo getCs()
	{
		return cs;
	}

	public int getGunsId()
	{
		return gunsId;
	}

	public int getHeadShot()
	{
		return headShot;
	}

	public int getHitRate()
	{
		return hitRate;
	}

	public String getRegionChampion()
	{
		return regionChampion;
	}

	public String getRegionName()
	{
		return regionName;
	}

	public int getRegionPlace()
	{
		return regionPlace;
	}

	public String getRegionReward()
	{
		return regionReward;
	}

	public List getRivalList()
	{
		return rivalList;
	}

	public byte getState()
	{
		return state;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setChannelId(int channelId)
	{
		this.channelId = channelId;
	}

	public void setCombat(int combat)
	{
		this.combat = combat;
	}

	public void setCountryChampion(String countryChampion)
	{
		this.countryChampion = countryChampion;
	}

	public void setCountryReward(String countryReward)
	{
		this.countryReward = countryReward;
	}

	public void setCountryRivalList(List countryRivalList)
	{
		this.countryRivalList = countryRivalList;
	}

	public void setCs(CsPlayInfo cs)
	{
		this.cs = cs;
	}

	public void setGunsId(int gunsId)
	{
		this.gunsId = gunsId;
	}

	public void setHeadShot(int headShot)
	{
		this.headShot = headShot;
	}

	public void setHitRate(int hitRate)
	{
		this.hitRate = hitRate;
	}

	public void setRegionChampion(String regionChampion)
	{
		this.regionChampion = regionChampion;
	}

	public void setRegionName(String regionName)
	{
		this.regionName = regionName;
	}

	public void setRegionReward(String regionReward)
	{
		this.regionReward = regionReward;
	}

	public void setRivalList(List rivalList)
	{
		this.rivalList = rivalList;
	}

	public void setState(byte state)
	{
		this.state = state;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

}
