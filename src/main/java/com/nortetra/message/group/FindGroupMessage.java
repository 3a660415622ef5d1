/*
 * Parses a list of groups sent by the server; decode adds nothing to the request map.
 */
package com.nortetra.message.group;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查找群组广播消息
 */
public class FindGroupMessage extends AbstractMessage{
	private List groupList = new ArrayList();
	
	public FindGroupMessage(){
		super(MessageConstant.FIND_GROUP_MSG);
	}
	
	@Override
	public void decode(Map params) {
	}
	
	@Override
	public void encode(IoBuffer data) {
		// The reply starts with a count, followed by an id, a name and a theme number for each
		// group, in that order. A count of 0 or less leaves the list empty. Entries are appended,
		// so calling encode twice on one instance collects both lists.
		int count = data.getInt();
		for (int i = 0; i < count; i++) {
			Group group = new Group();
			group.setId(data.getInt());
			group.setName(data.getString());
			group.setThemeNum(data.getInt());
			groupList.add(group);
		}
	}

	public List getGroupList() {
		return groupList;
	}
}
