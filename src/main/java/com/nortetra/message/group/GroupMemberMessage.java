/*
 * Asks for the members of one group and parses the reply into a member list plus an online count.
 * decode sends only the group id. encode reads the group id, the online count, a member count and
 * then that many member records, each filled by UserGroup.initMember.
 */
package com.nortetra.message.group;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.UserGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取群成员消息
 */
public class GroupMemberMessage extends AbstractMessage{
	//群id
	private int groupId;
	//群成员列表
	private List members = new ArrayList();
	//群成员在线数量
	private int onlineNum = 0;
	
	public GroupMemberMessage(){
		super(MessageConstant.GROUP_MEMBERS);
	}
	
	@Override
	public void decode(Map params) {
		params.put("groupId", groupId+"");
	}

	@Override
	public void encode(IoBuffer data) {
		// The group id in the reply replaces the one set before the request, and the fields must
		// be read in this order to match the reply layout.
		groupId = data.getInt();
		onlineNum = data.getInt();
		int num = data.getInt();
		for (int i = 0; i < num; i++) {
			UserGroup userGroup = new UserGroup();
			userGroup.initMember(data);
			members.add(userGroup);
		}
	}

	public int getGroupId() {
		return groupId;
	}

	public List getMembers() {
		return members;
	}
	
	public int getOnlineNum() {
		return onlineNum;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	
}
