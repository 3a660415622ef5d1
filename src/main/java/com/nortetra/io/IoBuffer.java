/*
 * Growable byte buffer with one cursor shared by reads and writes. Put methods append fixed-width
 * numbers or blocks prefixed by a 4-byte length, and get methods must read them back in the same
 * order. AddPostion advances the cursor and grows the array so that more than 8 bytes stay free
 * past it, which lets the numeric puts write without their own bounds checks. toByteArray copies
 * out the written prefix, and allocate(byte[]) wraps such an array for reading.
 */
package com.nortetra.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 *自定义IOBuffer用法类型java的ByteBuffer,不过这里自己添加了一些方法,每次使用之后不用再管postion
 *简化了flip（）和rewid(),多了创建对象 toByteArray()方法,用来输出incoding之后的内容
 */
public  class IoBuffer {
	private byte[] buffer=null;
	
	/**
	 * Growth step used by AddPostion. allocate(int) also uses it as the initial size, and wrapped
	 * arrays keep the default of 1024.
	 */
	private int minCapacity=1024;
	/**
	 * 设置成private的构造函数防中new，只能以allocate('内部调用等同于new')方法创建
	 * @param minCapacity
	 */
	private IoBuffer(int minCapacity) {
		this.minCapacity=minCapacity;
		 buffer =new byte[this.minCapacity];
	}
	private IoBuffer(byte[] bytes){
		// Wraps the given array itself, so writes land in the caller's array until a growth
		// replaces it.
		this.buffer=bytes;
	}
	private int postion=0;
	/**
	 * 创建一个IOBuffer
	 * @param minCapacity
	 * @return
	 */
	public static IoBuffer allocate(int minCapacity) {
		return new IoBuffer(minCapacity);
	}
	
	public static IoBuffer allocate(byte[] bytes) {
		return new IoBuffer(bytes);
	}
	
	
	public static void main(String[] args) {
		IoBuffer ioBuffer=IoBuffer.allocate(500);
		ioBuffer.putInt(1);
		ioBuffer.putString("woca ! 我是谁");
		ioBuffer.putLong(1244444444444444L);
		
		
		ioBuffer= IoBuffer.allocate(ioBuffer.toByteArray());
		System.out.println(ioBuffer.getInt());
		System.out.println(ioBuffer.getString());
		System.out.println(ioBuffer.getLong());
	}
	
	/**
	 * 移动指针postion，剩余空间不足8字节时按minCapacity扩容
	 */
	public void AddPostion(int postion){
		this.postion+=postion;
		// The invariant is cursor < length-8. For example, with allocate(500), advancing to 492
		// grows the array to 1000.
		if(this.postion>=buffer.length-8){
			int newSize=buffer.length+minCapacity;
			byte[] newBuffer=new byte[newSize];
			//新生成一个更大的缓存数组，将之前的数组内容copy到新的数组里面
			System.arraycopy(buffer, 0, newBuffer, 0, this.postion);
			this.buffer=newBuffer;
			newBuffer=null;
		}
	}

	public void close(){
		// After this the array is null, so any later get or put fails.
		buffer=null;
		this.minCapacity=1024;
		this.postion=0;
	}
	/**
	 * 从字节数组中获取当前的值，并移动指针postion
	 * @return
	 */
	public boolean getBoolean() {
		byte b=getByte();
		return b!=0;
	}
	public byte getByte() {
		byte b=buffer[postion];
		AddPostion(1);
		return b;
	}

	
	public byte[] getBytes() {
		// A block is a 4-byte length followed by that many bytes. The content advance below
		// bypasses AddPostion, so no growth happens here.
		int len=getInt();
		checkLength(len);
		byte[] result=new byte[len];
		System.arraycopy(buffer, postion, result, 0, len);
		postion+=len;
		return result;
	}
	
	/**
	 * Reads a block in the getBytes layout and writes it to path. The cursor moves past the block
	 * before the file write.
	 */
	public File getFile(String path) {
		File f=new File(path);
		FileOutputStream out=null;
		try {
			if(f.exists()){
				f.createNewFile();
			}
			out=new FileOutputStream(f);
			int len=getInt();
			checkLength(len);
			byte[] result=new byte[len];
			System.arraycopy(buffer, postion, result, 0, len);
			postion+=len;
			out.write(result);
		} catch (Exception e) {
			// Errors are printed and give null.
			e.printStackTrace();
			return null;
		} finally {
			try {
				if(out!=null)out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return f;
	}

	
	private void checkLength(int len) {
		// Rejects a negative length or one longer than what remains. With 20 bytes and the cursor
		// at 10, len 11 throws.
		if(len<0||len>buffer.length-postion){
			throw new IndexOutOfBoundsException("length "+len+" at position "+postion+" exceeds buffer size "+buffer.length);
		}
	}

	
	public int getInt() {
		byte[] d=new byte[4];
		// There is no bounds check of its own, so arraycopy throws if fewer than 4 bytes remain.
		// The byte order is whatever MathUtil defines.
		System.arraycopy(buffer, postion, d, 0, d.length);
		AddPostion(4);
		return MathUtil.bytesToInt(d);
	}

	
	public long getLong() {
		byte[] d=new byte[8];
		System.arraycopy(buffer, postion, d, 0, d.length);
		AddPostion(8);
		return MathUtil.bytesToLong(d);
	}
	
	public short getShort() {
		byte[] d=new byte[2];
		System.arraycopy(buffer, postion, d, 0, d.length);
		AddPostion(2);
		return MathUtil.bytesToShort(d);
	}
	
	
	public String getString() {
		byte[] bArray=getBytes();
		String temp="";
		try {
			// Java always supports UTF-8, so the catch only satisfies the checked exception.
			temp=new String(bArray,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	public int length(){
		return this.buffer.length;
	}
	/**
	 * 将参数按一定的规则追加到字节数组
	 */
	public void putBoolean(boolean value) {
		if(value==true){
			this.putByte((byte)1);
		}else{
			this.putByte((byte)0);
		}
	}
	
	
	public void putByte(byte b) {
		buffer[postion]=b;
		AddPostion(1);
	}
	 /**
     * 将参数按一定的规则追加到字节数组
     */
	public void putBytes(byte[] bytes) {
		int bufferLength=bytes.length;
		putInt(bytes.length);
		// Growth here is by the block size, not minCapacity. With capacity 500, cursor 100 and 450
		// bytes, 550 > 492, so the array becomes 950.
		if(postion+bufferLength>buffer.length-8){
			int newSize=buffer.length+bufferLength;
			byte[] newBuffer=new byte[newSize];
			System.arraycopy(buffer, 0, newBuffer, 0, postion);
			this.buffer=newBuffer;
			newBuffer=null;
		}
		System.arraycopy(bytes, 0, buffer, postion, bufferLength);
		// Either way at least 8 bytes stay free past the new cursor, because a grown array has
		// room for the cursor plus len plus more than 8.
		postion+=bufferLength;
	}
	
	
	/**
	 * Reads the whole file into memory and stores it as one block. A null file or an IOException
	 * stores an empty block.
	 */
	public void putFile(File fileInput, int offset) {
		byte[] bytes=null;
		FileInputStream fis =null;
		try {
			if(fileInput!=null){
				fis=new FileInputStream(fileInput);
				ByteArrayOutputStream bos =new ByteArrayOutputStream(1024);
				byte[] b =new byte[1024];
				int i=0;
				while ((i=fis.read(b))!=-1) {
					bos.write(b, 0, i);
				}
				fis.close();
				bos.close();
				bytes=bos.toByteArray();
			}else{
				bytes=new byte[]{};
			}
		} catch (IOException e) {
			e.printStackTrace();
			bytes=new byte[]{};
		}
		
		
		int length=bytes.length;
		// A 10-byte file with offset 3 stores its last 7 bytes. An offset of 10 or a negative
		// offset stores an empty block.
		if(offset>0&&offset<length){
			byte[] tempBuffer=new byte[length-offset];
			System.arraycopy(bytes, offset, tempBuffer, 0, tempBuffer.length);
			putBytes(tempBuffer);
		}else if(offset==0){
			putBytes(bytes);
		}else{
			putBytes(new byte[]{});
		}
	}
	
	
	public void putInt(int b) {
		byte[] d= MathUtil.intToBytes(b);
		for (int i = 0; i < d.length; i++) {
			// Written straight into the array, relying on the free bytes that AddPostion keeps
			// past the cursor.
			this.buffer[postion+i]=d[i];
		}
		AddPostion(4);
	}

	
	public void putLong(long b) {
		byte[] d= MathUtil.longToBytes(b);
		for (int i = 0; i < d.length; i++) {
			this.buffer[postion+i]=d[i];
		}
		AddPostion(8);
	}
	
	
	public void putShort(short b) {
		byte[] d= MathUtil.shortToBytes(b);
		for (int i = 0; i < d.length; i++) {
			this.buffer[postion+i]=d[i];
		}
		AddPostion(2);
	}

	
	public void putString(String valueString){
		try {
			this.putBytes(valueString.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 转成一个byte[]字符数组
	 * @return
	 */
	public byte[] toByteArray() {
		// The 8 trailing zero bytes match AddPostion's headroom. When the result is wrapped and
		// read back, the cursor reaches length-8 only after all written bytes have been read, so
		// growth during reading waits until then.
		byte[] result=new byte[this.postion+8];
		System.arraycopy(this.buffer, 0, result, 0, postion);
		return result;
	}
}
