/*
 * Keeps the game activities both in memory and in the px_activity store that AbstractShare
 * provides. Each activity i is stored under field names with the index appended, such as title0 or
 * endDate2, and size holds the count. reloadActivity replaces the memory list and writes every
 * field. getGameActivity reads the store back through init only when the memory list is empty, and
 * returns the first activity of the given type.
 */
package com.nortetra.db;

import com.nortetra.pojo.activity.GameActivity;
import com.nortetra.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动信息
 * 
 */
public class ActivityDB extends AbstractShare
{
	private static ActivityDB db = new ActivityDB();

	public List activityList = new ArrayList();

	public ActivityDB()
	{
		super("px_activity");
	}

	public static ActivityDB getInstance()
	{
		return db;
	}

	/**
	 * Missing dates fall back to the current time, missing strings to empty text and the received
	 * flag to false. The list is appended to without clearing, so it relies on the caller's empty
	 * check.
	 */
	private void init()
	{
		int len = getIntValue("size");
		for (int i = 0; i < len; i++)
		{
			GameActivity activity = new GameActivity();
			activity.setId(getIntValue("id" + i));
			activity.setType(getIntValue("type" + i));
			activity.setCount(getIntValue("count" + i));
			activity.setIsOPen(getIntValue("isOPen" + i));
			activity.setStartDate(DateUtil.longTDate(getLongValue("startDate"
					+ i, System.currentTimeMillis())));
			activity.setEndDate(DateUtil.longTDate(getLongValue(
					"endDate" + i, System.currentTimeMillis())));
			activity.setTitle(getStringValue("title" + i, ""));
			activity.setContent(getStringValue("content" + i, ""));
			activity.setReceive(getBooleanValue("isReceive" + i, false));
			activity.setG1(getStringValue("g1" + i,""));
			activity.setG2(getStringValue("g2" + i,""));
			activity.setG3(getStringValue("g3" + i,""));
			activity.setG4(getStringValue("g4" + i,""));
			activity.setG5(getStringValue("g5" + i,""));
			activity.setIconUrl(getStringValue("iconUrl" + i,""));
			String extendedField = getStringValue("extendedField" + i,"");
			activity.setExtendedField(extendedField);
			System.out.println(activity.toString());
			activityList.add(activity);
		}
	}

	/**
	 * 获取活动信息
	 * 
	 * @param type
	 * @return
	 */
	public GameActivity getGameActivity(int type)
	{
		// When the store holds no activities the list stays empty, so init runs again on every
		// call.
		if (activityList.isEmpty())
			init();
		for (int i = 0; i < activityList.size(); i++)
		{
			GameActivity activity = (GameActivity) activityList.get(i);
			if (activity.getType() == type)
				return activity;
		}
		return null;
	}

	/**
	 * 提交新的活动信息
	 * 
	 * @param activities
	 */
	public void reloadActivity(List activities)
	{
		try
		{
			if (activities == null)
			{
				// A null list writes size 0 but leaves activityList in memory untouched, so
				// lookups keep answering from memory until the list is empty.
				putValue("size", 0);
			} else
			{
				activityList.clear();
				activityList.addAll(activities);
				// Keys above the new size, left from an earlier longer list, stay in the store,
				// but init never reads them because it stops at size.
				putValue("size", activities.size());
				for (int i = 0; i < activities.size(); i++)
				{
					// Elements must be com.nortetra.pojo.activity.GameActivity, which is not the
					// class ActivityMessage decodes.
					GameActivity activity = (GameActivity) activities.get(i);
					putValue("id" + i, activity.getId());
					putValue("type" + i, activity.getType());
					putValue("startDate" + i, Long.valueOf(activity.getStartDate()
							.getTime()));
					putValue("endDate" + i, Long.valueOf(activity.getEndDate().getTime()));
					putValue("isOPen" + i, activity.getIsOPen());
					putValue("title" + i, activity.getTitle());
					putValue("content" + i, activity.getContent());
					putValue("count" + i, activity.getCount());
					putValue("isReceive" + i, activity.isReceive());
					putValue("g1" + i, activity.getG1());
					putValue("g2" + i, activity.getG2());
					putValue("g3" + i, activity.getG3());
					putValue("g4" + i, activity.getG4());
					putValue("g5" + i, activity.getG5());
					putValue("iconUrl"+i,activity.getIconUrl());
					putValue("extendedField"+i,activity.getExtendedField());
				}
			}
		} catch (Exception e)
		{
			// an element that can't be stored leaves no half-written list behind
			putValue("size", 0);
			e.printStackTrace();
		}
	}
}
