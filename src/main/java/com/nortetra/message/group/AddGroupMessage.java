/*
 * Builds a join-group request and reads its reply: decode puts the applicant and group ids into
 * the request map, and encode reads back a single prompt string that getAlterMsg returns. Set both
 * ids before decode, because unset int fields go out as 0.
 */
package com.nortetra.message.group;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 申请加入群消息
 */
public class AddGroupMessage extends AbstractMessage{

	//申请人id
	private int userId;
	//群id
	private int groupId;
	//提示消息  不录入群：您已成功提出申请，请等待群管理员通过； 录入群：加群成功，欢迎您的加入！；异常:申请失败，该群不存在！抱歉，你已经是该群成员！
	private String alterMsg;
	
	public AddGroupMessage(){
		super(MessageConstant.REQUEST_ADD_GROUP);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId);
		params.put("groupId", groupId);
	}

	@Override
	public void encode(IoBuffer data) {
		alterMsg = data.getString();
	}

	public String getAlterMsg() {
		return alterMsg;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
