package com.nortetra.doAction.apk;

/**
 * 获取下载地址
 */
public interface IURLDownload {

	/**
	 * Receives the download URL.
	 */
	void doURLDownload(String url);
}
