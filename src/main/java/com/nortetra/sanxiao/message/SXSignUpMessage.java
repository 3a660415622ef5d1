package com.nortetra.sanxiao.message;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;

import java.util.Map;

/**
 * 三消签到
 */
public class SXSignUpMessage extends SXMessage {

	private String signUpFlag; // 0 签到, 1 分享后签到, 2 预加载, 3 显示信息
	private boolean ok; // 是否成功
	private int totalDays; // 累计签到天数
	private String signInfo; // 签到信息

	public SXSignUpMessage() {
		super(MessageConstant.SX_SIGN_UP);
	}

	@Override
	public void decode(Map map) {
		super.decode(map);
		map.put("signUpFlag", signUpFlag);
	}

	/**
	 * Wire order: ok (one byte, non-zero is true), totalDays, signInfo.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		ok = buffer.getBoolean();
		totalDays = buffer.getInt();
		signInfo = buffer.getString();
	}

	public boolean getOk() {
		return ok;
	}

	public String getSignInfo() {
		return signInfo;
	}

	public int getTotalDays() {
		return totalDays;
	}

	public void setSignUpFlag(String signUpFlag) {
		this.signUpFlag = signUpFlag;
	}

}
