package com.nortetra.activity.pojo;

import com.nortetra.io.IoBuffer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 活动列表实体类
 * 
 * 
 */
public class GameActivity {

	private int id; // 活动ID

	private int typeId; // 活动类型: 1 g1以";"分隔, g2为整数; 2 g1以":"分隔; 3 g1为说明, g2为附加文字

	private Date startDate; // 活动开始时间

	private Date endDate; // 活动结束时间

	private String g1; // 备注字段1

	private String g2; // 备注字段2

	/**
	 * Wire order: id, typeId, startDate, endDate, g1, g2. Dates are sent as text in
	 * "yyyy-MM-dd HH:mm:ss"; an unparseable date becomes the current time, so the dates are never
	 * null, and the fields that follow are still read.
	 */
	public void decode(IoBuffer buffer) {
		id = buffer.getInt();
		typeId = buffer.getInt();
		String start = buffer.getString();
		try {
			startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start);
		} catch (Exception e) {
			startDate = new Date();
		}
		String end = buffer.getString();
		try {
			endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end);
		} catch (Exception e) {
			endDate = new Date();
		}
		g1 = buffer.getString();
		g2 = buffer.getString();
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getG1() {
		return g1;
	}

	public String getG2() {
		return g2;
	}

	public int getId() {
		return id;
	}

	public Date getStartDate() {
		return startDate;
	}

	public int getTypeId() {
		return typeId;
	}

	@Override
	public String toString() {
		return "GameActivity [id=" + id + ", typeId=" + typeId + ", startDate="
				+ startDate + ", endDate=" + endDate + ", g1=" + g1 + ", g2="
				+ g2 + "]";
	}

}
