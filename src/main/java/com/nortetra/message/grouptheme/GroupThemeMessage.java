/*
 * Requests the themes of one group and parses them into themeList. decode sends the group id, and
 * encode reads the group id, a count and then that many records, each filled by GroupTheme.init.
 */
package com.nortetra.message.grouptheme;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.GroupTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群帖子数据
 */
public class GroupThemeMessage extends AbstractMessage{
	//群Id
	private int groupId;
	//群帖子列表
	private List themeList = new ArrayList();
	
	public GroupThemeMessage(){
		super(MessageConstant.Group_THEME_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("groupId", groupId+"");
	}
	
	@Override
	public void encode(IoBuffer data) {
		groupId = data.getInt();
		int num = data.getInt();
		// Entries are appended and the list is never cleared, so a second encode on the same
		// instance adds to the earlier list.
		for (int i = 0; i < num; i++) {
			GroupTheme gt = new GroupTheme();
			gt.init(data);
			themeList.add(gt);
		}
	}

	public int getGroupId() {
		return groupId;
	}
	
	public List getThemeList() {
		return themeList;
	}
	
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	
}
