/*
 * Builds a fish request from a type, gift data and a proof count, then parses a reply whose
 * leading byte selects its layout. Type 1 carries a gift list, type 2 a status plus a message when
 * the status is 0, and type 3 only a status.
 */
package com.nortetra.message.fish;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.fish.FishGift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FishMessage extends AbstractMessage
{
	private int type;
	/**
	 * Starts as an empty string, so decode puts an empty string rather than null when setGiftInfo
	 * was never called.
	 */
	private String giftInfo = "";
	private int gift;
	private int proofNum;

	private int state;
	private List giftList = new ArrayList();
	private String msg;

	public FishMessage()
	{
		super(MessageConstant.FISH_MSG);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("type", type);
		parameterMap.put("giftInfo", giftInfo);
		parameterMap.put("gift", gift);
		parameterMap.put("proofNum", proofNum);
	}

	public void encode(IoBuffer ioBuffer)
	{
		// The type read here overwrites the one set with setType; values other than 1, 2 or 3 read
		// nothing more.
		type = ioBuffer.getByte();
		if (type == 1)
		{
			// The count is a signed byte, so a negative value adds no gifts.
			byte len = ioBuffer.getByte();
			for (int i = 0; i < len; i++)
			{
				FishGift fishGift = new FishGift();
				fishGift.init(ioBuffer);
				giftList.add(fishGift);
			}

		}
		else if (type == 2)
		{
			state = ioBuffer.getByte();
			if (state == 0) // 失败,原因
			{
				msg = ioBuffer.getString();
			}
		}
		else if (type == 3)
		{
			state = ioBuffer.getByte();
		}
	}

	public List getGiftList()
	{
		return giftList;
	}

	public String getMsg()
	{
		return msg;
	}

	public int getState()
	{
		return state;
	}

	public int getType()
	{
		return type;
	}

	public void setGift(int gift)
	{
		this.gift = gift;
	}

	public void setGiftInfo(String giftInfo)
	{
		this.giftInfo = giftInfo;
	}

	public void setProofNum(int proofNum)
	{
		this.proofNum = proofNum;
	}

	public void setType(int type)
	{
		this.type = type;
	}

}
