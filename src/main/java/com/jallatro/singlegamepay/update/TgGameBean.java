/*
 * Plain mutable holder for one promoted game package; every field starts null and is filled one by
 * one through its setter, with no checks, so a field that is never set stays null.
 */
package com.jallatro.singlegamepay.update;

/**
 * 要下载的游戏包: 广告id, 标题, apk地址, 说明
 * 
 */
public class TgGameBean {
	private String adid;
	private String title;
	private String apkUrl;
	private String content;

	public String getAdid() {
		return adid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
