package com.nortetra.doAction.apk;

import java.io.File;

/**
 * 下载资源
 */
public interface IDownloadReourcesDo {

	/**
	 * Receives the downloaded file.
	 */
	void doDownloadResources(File file);
}
