/*
 * Holds a shared list of system notices that grows by single items or whole lists and is emptied
 * by clear.
 */
package com.nortetra.manager;

import com.nortetra.pojo.system.AbstractSystemInfo;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoManager {
	
	private static SystemInfoManager instance = null;
	
	private List systemInfoList = new ArrayList();
	private boolean isInit = false;
	
	public SystemInfoManager(){}
	
	public static SystemInfoManager getInstance(){
		if( instance == null )
			instance = new SystemInfoManager();
		return instance;
	}
	
	public void addSystemInfo(AbstractSystemInfo info){
		systemInfoList.add(info);
	}
	
	/**
	 * Only this bulk overload marks the list initialized; adding single notices leaves isInit
	 * unchanged.
	 */
	public void addSystemInfo(List info){
		systemInfoList.addAll(info);
		isInit = true;
	}
	
	/**
	 * 清空数据
	 */
	public void clear(){
		systemInfoList.clear();
		isInit = false;
	}
	
	/**
	 * Returns the stored list itself.
	 */
	public List getSystemInfoList(){
		return systemInfoList;
	}
	
	public boolean isInit(){
		return isInit;
	}
	
}
