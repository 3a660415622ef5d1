package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 用户所在群模型类
 */
public class UserGroup {

	private Group group; // 群信息, 由init读取
	private User user; // 群成员, 由initMember读取
	private int postType; // 职位: 0 管理员, 1 普通人

	public Group getGroup() {
		return group;
	}

	/**
	 * A group the user belongs to. Wire order: the Group record (Group.init), then the byte
	 * postType. user stays null.
	 */
	public void init(IoBuffer ioBuffer) {
		group = new Group();
		group.init(ioBuffer);
		postType = ioBuffer.getByte();
	}

	/**
	 * One member of a group. Wire order: the User record (User.initialize), then the byte
	 * postType. group stays null.
	 */
	public void initMember(IoBuffer ioBuffer) {
		user = new User();
		user.initialize(ioBuffer);
		postType = ioBuffer.getByte();
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("UserGroup [");
		sb.append("group=");
		sb.append(group);
		sb.append(", user=");
		sb.append(user);
		sb.append(", postType=");
		sb.append(postType);
		sb.append("]");
		return sb.toString();
	}

}
