package com.nortetra.sanxiao.message;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;

import java.util.Map;

/**
 * 三消定期更新(体力, 金币, 道具, 石头)
 */
public class SXRegularUpMessage extends SXMessage {

	private int physical; // 体力
	private int gold; // 金币
	private int[] prop; // 道具
	private int pebbel; // 石头
	private int msg; // 回复状态

	public SXRegularUpMessage() {
		super(MessageConstant.SX_GOLD);
	}

	/**
	 * prop is sent as its values joined with ",", e.g. "1,2,3"; a null or empty array sends "".
	 */
	@Override
	public void decode(Map map) {
		super.decode(map);
		map.put("physical", physical);
		map.put("gold", gold);
		map.put("prop", join(prop));
		map.put("pebbel", pebbel);
	}

	/**
	 * The reply is a single state byte, widened to int.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		msg = buffer.getByte();
	}

	public int getMsg() {
		return msg;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setPebbel(int pebbel) {
		this.pebbel = pebbel;
	}

	public void setPhysical(int physical) {
		this.physical = physical;
	}

	public void setProp(int[] prop) {
		this.prop = prop;
	}

}
