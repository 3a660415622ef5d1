/*
 * Requests the groups tied to one user and parses them. decode sends the user id, and encode reads
 * a count followed by that many records, each filled by UserGroup.init and appended to myGroups.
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
 * 我创建的与我加的群
 */
public class MyGroupMessage extends AbstractMessage{
	//用户id
	private int userId;
	//我创建的与我加的群
	private List myGroups = new ArrayList();
	
	public MyGroupMessage(){
		super(MessageConstant.MY_GROUP_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
	}

	@Override
	public void encode(IoBuffer data) {
		// A count of 0 leaves the list empty. The list is never cleared, so reusing the instance
		// appends to the earlier results.
		int groupCount = data.getInt();
		for (int i = 0; i < groupCount; i++) {
			UserGroup userGroup = new UserGroup();
			userGroup.init(data);
			myGroups.add(userGroup);
		}
	}

	public List getMyGroups() {
		return myGroups;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
