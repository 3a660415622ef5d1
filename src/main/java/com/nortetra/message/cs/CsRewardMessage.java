/*
 * Asks for a PvP reward: decode places the user, region and channel ids in a parameter map, and
 * encode reads the reply as a string message followed by a four-byte reward value.
 */
package com.nortetra.message.cs;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class CsRewardMessage extends AbstractMessage
{
	private int userId;
	private int regionId;
	private int channelId;
	private String msg;
	private int reward;

	public CsRewardMessage()
	{
		super(MessageConstant.CS_REWARD);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("userId", userId);
		parameterMap.put("regionId", regionId);
		parameterMap.put("channelId", channelId);
	}

	/**
	 * The string must be read before the int because the reply carries them in that order; neither
	 * read depends on the other's value.
	 */
	public void encode(IoBuffer ioBuffer)
	{
		msg = ioBuffer.getString();
		reward = ioBuffer.getInt();
	}

	public String getMsg()
	{
		return msg;
	}

	public int getRegionId()
	{
		return regionId;
	}

	public int getReward()
	{
		return reward;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setChannelId(int channelId)
	{
		this.channelId = channelId;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setRegionId(int regionId)
	{
		this.regionId = regionId;
	}

	public void setReward(int reward)
	{
		this.reward = reward;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

}
