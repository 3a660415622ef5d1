/*
 * Sends task parameters (mac, game id, level, task id and type, with the numbers as strings) and
 * reads back a new-day flag followed by an int count of TaskRecord entries. Each record is built
 * empty and fills itself from the buffer in turn, so every record must consume exactly its own
 * bytes for the next one to line up.
 */
package com.nortetra.message.task;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.task.TaskRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskMessage extends AbstractMessage{

    private String mac;
    private int gameId;
    private int level;
    private int taskId;
    /**
     * Filled only by encode and never cleared, so a second reply read into the same instance
     * appends to the first.
     */
    private List taskList=new ArrayList();
    private boolean isNewDay=false;
    private int type;
    public TaskMessage() {
        super(MessageConstant.GAME_TASK_MSG);
    }
    @Override
    public void decode(Map map) {
        map.put("mac", mac);
        map.put("gameId", gameId+"");
        map.put("level", level +"");
        map.put("taskId", taskId+"");
        map.put("type", type+"");

    }

    @Override
    public void encode(IoBuffer in) {
        // The flag comes before the count, so this read must stay first.
        isNewDay=in.getBoolean();
        int size=in.getInt();
        for(int i=0;i<size;i++){
            TaskRecord taskRecord=new TaskRecord();
            taskRecord.encode(in);
            taskList.add(taskRecord);
        }

    }
    public List getTaskList() {
        return taskList;
    }
    public boolean isNewDay() {
        return isNewDay;
    }
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
    public void setType(int type) {
        this.type = type;
    }

}
