/*
 * Carries a PvP result submission. Callers fill the user, region, shot, weapon, rival and channel
 * fields through the setters. decode then copies ten of those fields into a parameter map under
 * keys that match their names. encode reads back a single status byte from the response buffer,
 * which callers read with getState.
 */
package com.nortetra.message.cs;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class CsPvpMessage extends AbstractMessage
{
	private int userId;
	private int regionId;
	private int headShot;
	private int hitRate;
	private int combat;
	private int gunsId;
	private int rivalId;
	private int rivalPlace;
	private int pvpResults;
	/**
	 * Holds the byte read by encode; decode does not put it into the parameter map.
	 */
	private int state;
	private int channelId;

	public CsPvpMessage()
	{
		super(MessageConstant.CS_PVP_SUBMIT);
	}

	/**
	 * Each int is autoboxed to an Integer under a key equal to its field name, and any field never
	 * set goes in as 0.
	 */
	public void decode(Map parameterMap)
	{
		parameterMap.put("userId", userId);
		parameterMap.put("regionId", regionId);
		parameterMap.put("headShot", headShot);
		parameterMap.put("hitRate", hitRate);
		parameterMap.put("combat", combat);
		parameterMap.put("gunsId", gunsId);
		parameterMap.put("rivalId", rivalId);
		parameterMap.put("rivalPlace", rivalPlace);
		parameterMap.put("pvpResults", pvpResults);
		parameterMap.put("channelId", channelId);
	}

	/**
	 * Reads exactly one byte and widens it to int, so the stored state lies in -128 to 127; no
	 * other response data is read.
	 */
	public void encode(IoBuffer ioBuffer)
	{
		state = ioBuffer.getByte();
	}

	public int getCombat()
	{
		return combat;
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

	public int getPvpResults()
	{
		return pvpResults;
	}

	public int getRegionId()
	{
		return regionId;
	}

	public int getRivalId()
	{
		return rivalId;
	}

	public int getRivalPlace()
	{
		return rivalPlace;
	}

	public int getState()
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

	public void setPvpResults(int pvpResults)
	{
		this.pvpResults = pvpResults;
	}

	public void setRegionId(int regionId)
	{
		this.regionId = regionId;
	}

	public void setRivalId(int rivalId)
	{
		this.rivalId = rivalId;
	}

	public void setRivalPlace(int rivalPlace)
	{
		this.rivalPlace = rivalPlace;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

}
