/*
 * Redeems an exchange code. The setters supply device, channel, game and code, and decode copies
 * them to a parameter map. encode parses a status byte, a message string and, on status 1, a list
 * of gifts.
 */
package com.nortetra.message.exchange;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.task.TaskGift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExchangeMessage extends AbstractMessage
{
	private String mac;
	private String channel;
	private int gameId;
	private String gameVersion;
	private String code;
	private byte state;
	private String msg;
	private List giftList = new ArrayList();

	public ExchangeMessage()
	{
		super(MessageConstant.GAME_EXCHANGE_CODE_MSG);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("mac", mac);
		parameterMap.put("gameId", gameId);
		parameterMap.put("gameVersion", gameVersion);
		// The channel string is stored under the key channelId.
		parameterMap.put("channelId", channel);
		parameterMap.put("code", code);
	}

	public void encode(IoBuffer ioBuffer)
	{
		state = ioBuffer.getByte();
		msg = ioBuffer.getString();
		// The message is read for every status, but the gift block follows only when the status is
		// 1.
		if (state == 1)
		{
			// The gift count is a signed byte, so it can list at most 127 gifts and a negative
			// value adds none; each gift reads its own bytes from the buffer in turn.
			byte giftCount = ioBuffer.getByte();
			for (int i = 0; i < giftCount; i++)
			{
				TaskGift taskGift = new TaskGift();
				taskGift.encode(ioBuffer);
				giftList.add(taskGift);
			}
		}
	}

	public String getCode()
	{
		return code;
	}

	public List getGiftList()
	{
		return giftList;
	}

	public String getMsg()
	{
		return msg;
	}

	public byte getState()
	{
		return state;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setGameId(int gameId)
	{
		this.gameId = gameId;
	}

	public void setGameVersion(String gameVersion)
	{
		this.gameVersion = gameVersion;
	}

	public void setGiftList(List giftList)
	{
		this.giftList = giftList;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setState(byte state)
	{
		this.state = state;
	}
}
