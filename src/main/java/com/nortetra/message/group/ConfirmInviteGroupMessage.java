/*
 * Sends an answer to a group invitation and reads the reply. decode writes the user id, group id,
 * agree flag and self flag into the request map as strings. encode reads a state byte and builds a
 * UserGroup from the following bytes only when state is 1, so getUserGroup returns null for any
 * other state.
 */
package com.nortetra.message.group;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.UserGroup;

import java.util.Map;

/**
 * 确认是否同意该邀请
 * state isAgree==0 已同意  state==1 该群信息  state==2 该群已卖出不存在
 */
public class ConfirmInviteGroupMessage extends AbstractMessage{
	//邀请人id
	private int userId;
	//群id 
	private int groupId;
	//是否同意：1表同意，2表拒绝
	private byte isAgree = -1;
	//群类型：0 群友会，1群组成，默认传0
	private int isSelf = 0;
	//群信息
	private UserGroup userGroup = null;
	//state isAgree==0 已同意  state==1 该群信息  state==2 该群已卖出删除
	private byte state;
	
	public ConfirmInviteGroupMessage(){
		super(MessageConstant.CONFIRM_INVITE_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
		params.put("groupId", groupId+"");
		params.put("isAgree", isAgree+"");
		params.put("isSelf", isSelf+"");
	}

	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		if (state==1) {
			// A fresh UserGroup is made for each reply, and its init consumes the group fields
			// from the buffer.
			this.userGroup = new UserGroup();
			userGroup.init(data);
		}
	}

	public byte getState() {
		return state;
	}

	public UserGroup getUserGroup() {
		return userGroup;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setIsAgree(byte isAgree) {
		this.isAgree = isAgree;
	}

	public void setIsSelf(int isSelf) {
		this.isSelf = isSelf;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
