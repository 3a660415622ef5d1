/*
 * Models a group topic and its reply tree. init reads the topic header; initDetail reads the
 * counters and the top-level replies, each of which decodes its own nested replies. Top-level
 * replies live both in the themeItems list, which keeps order, and in themeItemMap keyed by id for
 * direct lookup, while deeper replies are held by their parent ThemeItem. addReplyItem and
 * deleteReplyItem walk this tree to attach or remove a reply.
 */
package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述: 游戏团体主题模型类
 */
public class GroupTheme {

	private int id;
	private int userId;
	private String nickName; // 发布人昵称
	private int groupId;
	private String title;
	private String content;
	private int replyNum;
	private int browseNum;
	private int praiseNum;
	private String publishTime;
	private List themeItems = new ArrayList();
	/**
	 * Keyed by reply id; holds only the top-level replies, the same objects as themeItems.
	 */
	private Map themeItemMap = new HashMap();

	/**
	 * Places a reply by its parentId: -1 makes it top-level, a parentId found in themeItemMap
	 * attaches it to that top-level reply, otherwise each top-level reply searches its subtree
	 * depth-first and the first match wins. For example, parentId 7, where 7 is a reply under
	 * top-level reply 3, is found through the itemMap of 3. replyNum rises by one on every call,
	 * before placement.
	 */
	public void addReplyItem(ThemeItem item) {
		replyNum += 1;
		int parentId = item.getParentId();
		if (parentId == -1) {
			addThemeItem(item);
			return;
		}
		if (themeItemMap.containsKey(parentId)) {
			ThemeItem themeItem = (ThemeItem) themeItemMap.get(parentId);
			themeItem.addThemeItem(item);
			return;
		}
		Iterator iterator = themeItems.iterator();
		while (iterator.hasNext()) {
			ThemeItem themeItem = (ThemeItem) iterator.next();
			if (themeItem.addReplyItem(item)) {
				break;
			}
		}
	}

	public void addThemeItem(ThemeItem item) {
		themeItems.add(item);
		themeItemMap.put(item.getId(), item);
	}

	/**
	 * A top-level reply is removed from both the map and the list, and its subtree is cleared;
	 * otherwise the search stops at the first top-level reply whose subtree holds the id. An
	 * unknown id changes nothing.
	 */
	public void deleteReplyItem(int replyId) {
		if (themeItemMap.containsKey(replyId)) {
			ThemeItem themeItem = (ThemeItem) themeItemMap.remove(replyId);
			themeItems.remove(themeItem);
			themeItem.clear();
		} else {
			Iterator iterator = themeItems.iterator();
			while (iterator.hasNext()) {
				ThemeItem themeItem = (ThemeItem) iterator.next();
				if (themeItem.deleteItem(replyId)) {
					break;
				}
			}
		}
	}

	public int getBrowseNum() {
		return browseNum;
	}

	public String getContent() {
		return content;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public List getThemeItems() {
		return themeItems;
	}

	public String getTitle() {
		return title;
	}

	public int getUserId() {
		return userId;
	}

	public void init(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		title = ioBuffer.getString();
		content = ioBuffer.getString();
		groupId = ioBuffer.getInt();
		userId = ioBuffer.getInt();
		nickName = ioBuffer.getString();
		replyNum = ioBuffer.getInt();
		browseNum = ioBuffer.getInt();
		praiseNum = ioBuffer.getInt();
		publishTime = ioBuffer.getString();
	}

	/**
	 * Items are appended after any already present; a repeated id replaces the map entry while the
	 * list keeps both objects.
	 */
	public void initDetail(IoBuffer ioBuffer) {
		replyNum = ioBuffer.getInt();
		browseNum = ioBuffer.getInt();
		praiseNum = ioBuffer.getInt();
		int size = ioBuffer.getInt();
		for (int i = 0; i < size; i++) {
			ThemeItem item = new ThemeItem();
			item.init(ioBuffer);
			addThemeItem(item);
		}
	}

	public void setBrowseNum(int browseNum) {
		this.browseNum = browseNum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GroupTheme [");
		sb.append("id=");
		sb.append(id);
		sb.append(", userId=");
		sb.append(userId);
		sb.append(", nickName=");
		sb.append(nickName);
		sb.append(", groupId=");
		sb.append(groupId);
		sb.append(", title=");
		sb.append(title);
		sb.append(", content=");
		sb.append(content);
		sb.append(", replyNum=");
		sb.append(replyNum);
		sb.append(", browseNum=");
		sb.append(browseNum);
		sb.append(", praiseNum=");
		sb.append(praiseNum);
		sb.append(", publishTime=");
		sb.append(publishTime);
		sb.append(", themeItems=");
		sb.append(themeItems);
		sb.append("]");
		return sb.toString();
	}

}
