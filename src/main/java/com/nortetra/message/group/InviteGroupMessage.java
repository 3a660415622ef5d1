/*
 * Sends a group invitation from one user to another and parses the reply. decode puts the inviter,
 * invitee and group ids into the request map as strings. encode reads a state byte and a prompt
 * string every time, then reads a group id only when state is 2.
 */
package com.nortetra.message.group;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 邀请加群
 * state state==1  已是成员   state==2 邀请成功
 */
public class InviteGroupMessage extends AbstractMessage{
	// 邀请人
	private int inviteId;
	// 被邀请人
	private int receiveId;
	// 群id
	private int groupId;
	// state==1  已是成员   state==2 邀请成功
	private byte state;
	// state==1 ：提示消息  ： 该用户已是成员！state==2：提示消息 ； 邀请成功，快告诉朋友去申请加入吧！
	private String alterMsg;
	
	public InviteGroupMessage(){
		super(MessageConstant.INVITE_MEMBER_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("inviteId", inviteId+"");
		params.put("receiveId", receiveId+"");
		params.put("groupId", groupId+"");
	}

	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		// The prompt is read before the state check, so getAlterMsg is filled for state 1 as well
		// as state 2.
		alterMsg= data.getString();
		if (state==2) {
			groupId = data.getInt();
		}
	}
	
	public String getAlterMsg() {
		return alterMsg;
	}

	public int getGroupId() {
		return groupId;
	}

	public byte getState() {
		return state;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setInviteId(int inviteId) {
		this.inviteId = inviteId;
	}

	public void setReceiveId(int receiveId) {
		this.receiveId = receiveId;
	}
}
