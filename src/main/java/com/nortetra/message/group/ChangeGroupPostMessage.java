/*
 * Carries a request to move a group member to another post and parses the result. The setters fill
 * the operator, group, member and post fields, and decode copies them into the request map. encode
 * then reads a state byte and, only when it is 2, a group id and a post type, which overwrite the
 * values set before the request.
 */
package com.nortetra.message.group;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 群成员职移动
 * state state==1  申请失败     state是2 ：申请成功
 */
public class ChangeGroupPostMessage extends AbstractMessage{
	//操作人id
	private int userId;
	//群id
	private int groupId;
	//会员id
	private int memberId;
	//移动到什么职位，参考枚举 ,字段具体如下:0 管理员,1 普通人
	private int postType;
	//state==1  申请失败     state是2 ：申请成功
	private byte state;
	
	public ChangeGroupPostMessage(){
		super(MessageConstant.CHANGE_GROUP_POST_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId);
		params.put("groupId", groupId);
		params.put("memberId", memberId);
		params.put("postType", postType);
	}

	@Override
	public void encode(IoBuffer data) {
		// Any state other than 2 stops parsing here, so getGroupId and getPostType keep what the
		// setters stored; for example, state 1 leaves postType as it was set.
		state = data.getByte();
		if (state==2) {
			groupId = data.getInt();
			// The post type arrives as a byte and is widened into the int field.
			postType = data.getByte();
		}
		
	}

	public int getGroupId() {
		return groupId;
	}

	public int getPostType() {
		return postType;
	}

	public byte getState() {
		return state;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
