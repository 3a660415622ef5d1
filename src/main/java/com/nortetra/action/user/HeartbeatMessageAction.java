/*
 * Counts consecutive failed heartbeat replies and calls an injected IDroppedDo handler once more
 * than three have arrived in a row.
 */
package com.nortetra.action.user;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.HeartbeatMessage;

public class HeartbeatMessageAction extends AbstractAction {
	
	private static HeartbeatMessageAction action = new HeartbeatMessageAction();
	
	/**
	 * This public counter holds the number of consecutive state-0 replies; any non-zero reply
	 * resets it.
	 */
	public int errorNum;
	
	private IDroppedDo droppedDoImpl;
	
	static public HeartbeatMessageAction getInstance(){
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((HeartbeatMessage) message);
	}
	
	/**
	 * 因为一直心跳 故结果很正常，然而 服务器也一直在给回复，所以判断错误的信息 说明了 网络可能掉了，需要断开连接
	 */
	public void doAction(HeartbeatMessage message) throws NoInitDoActionException {
		byte state = message.getState();
		
		if (droppedDoImpl == null) {
			throw new NoInitDoActionException(IDroppedDo.class);
		}
		
		
		if (state == 0) {
			errorNum++;
			// After three zeros errorNum is 3 and nothing happens. The fourth zero makes it 4 and
			// calls doDropped, and each further zero calls it again, since only a non-zero reply
			// resets the count.
			if (errorNum > 3) {
				
				
				//断线的操作
				droppedDoImpl.doDropped();
				
			
			}
		} else {
			errorNum = 0;
		}
	}

	public void setDroppedDoImpl(IDroppedDo droppedDoImpl) {
		this.droppedDoImpl = droppedDoImpl;
	}

}
