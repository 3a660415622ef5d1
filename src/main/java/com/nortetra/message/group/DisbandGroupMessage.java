/*
 * Requests that a group be disbanded and reads the outcome. decode sends the operator and group
 * ids as strings. encode reads a state byte and replaces groupId with the id from the reply only
 * when state is 1.
 */
package com.nortetra.message.group;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 解散群行为
 * state state==1  信息    state==0 申请失败
 */
public class DisbandGroupMessage extends AbstractMessage{
	//操作人id
	private int userId;
	//群id
	private int groupId;
	//state==1  信息    state==0 申请失败
	private int state;
	
	public DisbandGroupMessage(){
		super(MessageConstant.DISBAND_GROUP_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
		params.put("groupId", groupId+"");
	}
	
	@Override
	public void encode(IoBuffer data) {
		// The byte is widened into the int state field, so getState returns a value from -128 to
		// 127.
		state = data.getByte();
		if (state==1) {
			groupId = data.getInt();
		}
	}

	public int getGroupId() {
		return groupId;
	}

	public int getState() {
		return state;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
