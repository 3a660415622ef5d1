/*
 * Base for messages with two paths. decodeBody builds a map holding the message id as text under
 * "mid" plus the subclass fields. encodeBody reads the id from the buffer before the subclass
 * handles the rest.
 */
package com.nortetra.message;

import com.nortetra.io.IoBuffer;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息父类
 * 
 *
 */
public abstract class AbstractMessage {
	
	private int messageId;
	
	public AbstractMessage(int messageId){
		this.messageId = messageId;
	}
	
	/**
	 * 解码
	 * @param decode
	 */
	public abstract void decode(Map decode);
	
	/**
	 * 消息解码
	 */
	public Map decodeBody(){
		Map decode = new HashMap();
		decodeHead(decode);
		decode(decode);
		return decode;
	}
	
	/**
	 * 头部解码
	 * @param decode
	 */
	public void decodeHead(Map decode){
		decode.put("mid", messageId+"");
	}
	
	/**
	 * 实体编码
	 * @param buffer
	 */
	public abstract void encode(IoBuffer buffer);
	
	/**
	 * 消息编码
	 * @param buffer
	 */
	public void encodeBody(IoBuffer buffer){
		encodeHead(buffer);
		encode(buffer);
	}
	
	/**
	 * 头的编码，从缓冲中读取消息id
	 * @param buffer
	 */
	public void encodeHead(IoBuffer buffer){
		// This overwrites the id given to the constructor, and it must run before encode so that
		// the buffer is already past the id.
		messageId = buffer.getInt();
	}
	
	public int getMessageId(){
		return messageId;
	}
}
