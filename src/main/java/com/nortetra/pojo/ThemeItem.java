/*
 * Models one reply to a group topic together with its own replies, forming a tree. Each node keeps
 * its direct children in a list for order and in itemMap keyed by id; init decodes a node and
 * then, recursively, its children, so the buffer carries the tree depth-first. addReplyItem,
 * deleteItem and clear recurse through the children.
 */
package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述: 游戏团体主题评论模型类
 */
public class ThemeItem {

	private int id;
	private int userId;
	private String nickName;
	private int parentId;
	private int themeId;
	private String content;
	private String publishTime;
	private List themeItems = new ArrayList();
	/**
	 * Direct children only, keyed by id; mirrors themeItems.
	 */
	private Map itemMap = new HashMap();

	/**
	 * Returns true once the reply is attached: directly if its parentId is one of this node's
	 * children, else under the first child whose subtree accepts it. A parentId equal to this
	 * node's own id is not matched here, since only children are in itemMap.
	 */
	public boolean addReplyItem(ThemeItem item) {
		int parentId = item.getParentId();
		if (itemMap.containsKey(parentId)) {
			ThemeItem themeItem = (ThemeItem) itemMap.get(parentId);
			themeItem.addThemeItem(item);
			return true;
		} else {
			boolean isAdded = false;
			Iterator iterator = themeItems.iterator();
			while (iterator.hasNext()) {
				ThemeItem themeItem = (ThemeItem) iterator.next();
				if (themeItem.addReplyItem(item)) {
					isAdded = true;
					break;
				}
			}
			return isAdded;
		}
	}

	public void addThemeItem(ThemeItem item) {
		themeItems.add(item);
		itemMap.put(item.getId(), item);
	}

	/**
	 * Clears the children first, depth-first, so the whole subtree below this node is emptied.
	 */
	public void clear() {
		Iterator iterator = themeItems.iterator();
		while (iterator.hasNext()) {
			ThemeItem themeItem = (ThemeItem) iterator.next();
			themeItem.clear();
		}
		themeItems.clear();
		itemMap.clear();
	}

	/**
	 * Returns true when replyId was found and removed somewhere in this subtree; the removed
	 * node's descendants are cleared as well.
	 */
	public boolean deleteItem(int replyId) {
		if (itemMap.containsKey(replyId)) {
			ThemeItem themeItem = (ThemeItem) itemMap.remove(replyId);
			themeItems.remove(themeItem);
			themeItem.clear();
			return true;
		} else {
			boolean isDelete = false;
			Iterator iterator = themeItems.iterator();
			while (iterator.hasNext()) {
				ThemeItem themeItem = (ThemeItem) iterator.next();
				if (themeItem.deleteItem(replyId)) {
					isDelete = true;
					break;
				}
			}
			return isDelete;
		}
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public int getParentId() {
		return parentId;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public int getThemeId() {
		return themeId;
	}

	public List getThemeItems() {
		return themeItems;
	}

	public int getUserId() {
		return userId;
	}

	public void init(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		userId = ioBuffer.getInt();
		nickName = ioBuffer.getString();
		parentId = ioBuffer.getInt();
		themeId = ioBuffer.getInt();
		content = ioBuffer.getString();
		publishTime = ioBuffer.getString();

		// Child count, then each child's full record including its own count; a count of 0 ends
		// the branch.
		int size = ioBuffer.getInt();
		for (int i = 0; i < size; i++) {
			ThemeItem item = new ThemeItem();
			item.init(ioBuffer);
			addThemeItem(item);
		}
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ThemeItem [");
		sb.append("id=");
		sb.append(id);
		sb.append(", userId=");
		sb.append(userId);
		sb.append(", nickName=");
		sb.append(nickName);
		sb.append(", parentId=");
		sb.append(parentId);
		sb.append(", themeId=");
		sb.append(themeId);
		sb.append(", content=");
		sb.append(content);
		sb.append(", publishTime=");
		sb.append(publishTime);
		sb.append(", themeItems=");
		sb.append(themeItems);
		sb.append(", itemMap=");
		sb.append(itemMap);
		sb.append("]");
		return sb.toString();
	}

}
