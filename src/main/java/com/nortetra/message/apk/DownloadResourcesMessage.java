package com.nortetra.message.apk;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.io.File;
import java.util.Map;

/**
 * (Http)下载资源消息
 */
public class DownloadResourcesMessage extends AbstractMessage {

	private int gameId; // 游戏ID
	private int fileSize; // 本地已下载的字节数, 用于断点续传
	private String filePath; // 文件存放的路径, 只在本地使用
	private File file; // 下载完成的文件

	public DownloadResourcesMessage() {
		super(MessageConstant.DOWNLOAD_RESOURCES_MSG);
	}

	/**
	 * filePath stays local and is not sent.
	 */
	@Override
	public void decode(Map map) {
		map.put("gameId", "" + gameId);
		map.put("fileSize", "" + fileSize);
	}

	@Override
	public void encode(IoBuffer buffer) {
		// Never called: HttpClientManager.downloadResources reads this reply straight from the stream.
	}

	public File getFile() {
		return file;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

}
