package com.nortetra.sanxiao.message;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;

import java.util.Map;

/**
 * 三消闯关通知信息(星星)
 */
public class SXSmitImpInfoMessage extends SXMessage {

	private int[] stars; // 星星
	private int[] msg = new int[0]; // 回复内容

	public SXSmitImpInfoMessage() {
		super(MessageConstant.SX_STARS);
	}

	/**
	 * stars is sent as its values joined with ",", e.g. "1,2,3"; a null or empty array sends "".
	 */
	@Override
	public void decode(Map map) {
		super.decode(map);
		map.put("stars", join(stars));
	}

	/**
	 * Wire order: an int count, then that many ints. A count of 0 or less reads nothing more.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		msg = readInts(buffer);
	}

	public int[] getMsg() {
		return msg;
	}

	public void setStars(int[] stars) {
		this.stars = stars;
	}

}
