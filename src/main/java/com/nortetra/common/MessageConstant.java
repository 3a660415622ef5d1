package com.nortetra.common;

/**
 * 客户端和服务器端通信的消息类型定义
 * 
 */
public class MessageConstant
{
	/**
	 * 1:根据用户名和密码登陆游戏 LoginUserPwdMessage<br/>
	 * 2:根据设备标识mac登陆游戏 LoginMacMessage<br/>
	 * 3:游戏进行中客户端向服务器发送心跳消息 HeartBeatMessage<br/>
	 * 4:重置用户密码 ResetPasswordMessage<br/>
	 * 5:完善用户资料 CompleteInfoMessage<br/>
	 * 6:修改用户昵称 AlterMessage<br/>
	 * 7:获取系统所有好友信息 AllFriendsMessage<br/>
	 * 8:添加好友 AddFriendMessage<br/>
	 * 9:删除好友 DeleteFriendMessage<br/>
	 * 10:确认添加好友 ConfirmAddFriendMessage<br/>
	 * 11:根据用户昵称查询用户信息 FindFriendMessage<br/>
	 * 12:玩家自定义心情 PostMoodMessage<br/>
	 * 13:用户提交得分信息 SumitPointMessage<br/>
	 * 14:返回游戏积分排行榜 ShowRankingMessage<br/>
	 * 15:用户退出登陆 LoginOutMessage<br/>
	 * 16:用户对话未读消息列表提交给服务器 ChatListMessage<br/>
	 * 17:用户发送对话消息 SendChatMessage<br/>
	 * 18:接收好友发送的对话消息 ReceiveChatMessage<br/>
	 * 19:删除对话信息 DeleteChatMessage<br/>
	 * 20:获取抽奖所得道具 LotteryMessage<br/>
	 * 21:添加留言 ReplyThemeMessage<br/>
	 * 22:新建留言主题 CreateThemeMessage<br/>
	 * 23:获取留言主题详细信息 ThemeDetailMessage<br/>
	 * 24:删除留言主题 DeleteThemeMessage<br/>
	 * 25:修改群资料 ChangeGroupInfoMessage<br/>
	 * 26:邀请好友到群 InviteMemberMessage<br/>
	 * 27:删除群内成员 DeleteGroupMemberMessage<br/>
	 * 28:群主允许或禁止群成员发帖 ChangeGroupPostMessage<br/>
	 * 29:获取所加入的群列表 MyGroupMessage<br/>
	 * 30:获取群内部人员信息 GroupMemberMessage<br/>
	 * 31:创建群 CreateGroupMessage<br/>
	 * 32:解散群 DisbandGroupMessage<br/>
	 * 33:群主确认玩家入群申请 ConfirmInviteMessage<br/>
	 * 34:获取群留言主题列表 Group_ThemeMessage<br/>
	 * 35:下载资源列表 DownloadResourcesMessage<br/>
	 * 36:检查版本更新 UpdateApkMessage<br/>
	 * 37:广告信息推送 PushAdMessage<br/>
	 * 38:提示访问url URLDownloadMessage<br/>
	 * 39:获取群成员 GroupMemberList<br/>
	 * 40:好友列表 RandomFriendListMessage<br/>
	 * 41:点击广告 ClickAdMessage<br/>
	 * 42:上传聊天消息 OfflineChatMessage<br/>
	 * 43:点赞 ThemePraiseMessage<br/>
	 * 44:请求游戏升级消息 GameInfoMessage<br/>
	 * 45:广播系统公告 SystenMessage<br/>
	 * 46:通知客户端系统公告的id列表 SystenListMessage<br/>
	 * 47:申请加入家族 RequestAddGroupMessage<br/>
	 * 48:修改最后在线游戏的ID GameStatusMessage<br/>
	 * 49:查看独立用户信息 UserDetailMessage<br/>
	 * 50:搜索群 FindGroupMessage<br/>
	 * 51:删除留言 DeleteReplyMessage<br/>
	 * 52:群主修改留言主题 EditorThemeMessage<br/>
	 * 53:上传头像UploadHeadMessage<br/>
	 * 54:通知服务器在线状态改变消息 OnlineStateMessage<br/>
	 * 55:获取头像GetIcon<br/>
	 * 56:获取服务器活动开关消息<br/>
	 * 57:签到<br/>
	 * 58:记录活动中的动作<br/>
	 * 59: 与服务器同步活动参与人数；<br/>
	 * 
	 * 60: 任务信息同步；<br/>
	 * 61: 网吧验证接口<br/>
	 * 62：验证兑换码<br/>
	 * 
	 * 63: 获取服务器时间<br/>
	 * 65: 游戏全服通知消息<br/>
	 * 
	 * 66: 提交游戏手机号
	 * 
	 * 67:查看pvp排行榜<br/>
	 * 68:提交战绩<br/>
	 * 69:奖励积分<br/>
	 * 
	 * 
	 * 101:获取金币 AchieveGold<br/>
	 * 102:获取陨石 AchieveStars<br/>
	 * 103:获取所有信息 SXAllInfo<br/>
	 * 106:签到相关 SXSignUp <br/>
	 * 
	 * 108 分享相关（升级到主包后）
	 */
	
	public static final int LOGIN_USER_PWD = 1;
	/**
	 * Each value names one message type shared by client and server, so values must stay unique
	 * and match the server's.
	 */
	public static final int LOGIN_MAC = 2;
	public static final int HEART_BEAT_MSG = 3;
	/**
	 * 4 is the type of ResetPasswordMessage, handled by ResetPasswordMessageAction.
	 */
	public static final int RESET_PASSWORD_MSG = 4;
	public static final int COMPLETE_INFO_MSG = 5;
	public static final int ALTER_MSG = 6;
	public static final int ALL_FRIENDS_MSG = 7;
	public static final int ADD_FRIEND_MSG = 8;
	public static final int DELETE_FRIEND_MSG = 9;
	public static final int CONFIRM_ADD_FREIEND = 10;
	public static final int FIND_FRIEND_MSG = 11;
	public static final int POST_MOOD_MSG = 12;
	public static final int SUMIT_POINT_MSG = 13;
	public static final int SHOW_RANKING_MSG = 14;
	public static final int LOGIN_OUT_MSG = 15;
	public static final int CHAT_LIST_MSG = 16;
	public static final int SEND_CHAT_MSG = 17;
	public static final int RECEIVE_CHAT_MSG = 18;
	public static final int DELETE_CHAT_MSG = 19;
	public static final int LOTTERY_MSG = 20;
	public static final int REPLY_THEME_MSG = 21;
	public static final int CREATE_THEME_MSG = 22;
	public static final int THEME_DETAIL_MSG = 23;
	public static final int DELETE_THEME_MSG = 24;
	public static final int CHANGE_GROUP_INFO_MSG = 25;
	public static final int INVITE_MEMBER_MSG = 26;
	public static final int DELETE_GROUP_MEMBER_MSG = 27;
	public static final int CHANGE_GROUP_POST_MSG = 28;
	public static final int MY_GROUP_MSG = 29;
	public static final int GROUP_MEMBER_MSG = 30;
	public static final int CREATE_GROUP_MSG = 31;
	public static final int DISBAND_GROUP_MSG = 32;
	public static final int CONFIRM_INVITE_MSG = 33;
	public static final int Group_THEME_MSG = 34;
	public static final int DOWNLOAD_RESOURCES_MSG = 35;
	public static final int UPDATE_APK_MSG = 36;
	public static final int PUSH_AD_MSG = 37;
	public static final int URL_DOWNLOAD_MSG = 38;
	public static final int GROUP_MEMBERS = 39;
	public static final int RNADON_RRIEND = 40;
	public static final int CLICK_AD = 41;
	public static final int OFFLINE_CHAT = 42;
	public static final int THEME_PRAISE = 43;
	public static final int GAME_INFO_MSG = 44;
	public static final int SYSTEN_MSG = 45;
	public static final int SYSTEN_LIST_MSG = 46;
	public static final int REQUEST_ADD_GROUP= 47;
	public static final int CHANGE_GAME_STATUS= 48;
	/**
	 * 49 is the type of UserDetailMessage, handled by UserDetailMessageAction.
	 */
	public static final int USER_DETAIL_MSG= 49;
	public static final int FIND_GROUP_MSG=50;
	public static final int DELETE_REPLY_MSG=51;
	public static final int EDITOR_THEME_MSG=52;
	public static final int UPLOAD_HEAD=53;
	public static final int ONLINE_STATE_MSG=54;
	public static final int GET_ICON=55;
	/**
	 * From 56 on, the list above gives descriptions only, without message class names.
	 */
	public static final int GET_ACTIVITY_SWITCH=56;//获取服务器活动开关
	/**
	 * The list describes 57 as check-in; SX_SIGN_UP (106) is a separate check-in id.
	 */
	public static final int SIGN_UP_MSG=57;
	public static final int LOG_ACTION_MSG=58;
	/**
	 * 59 syncs the activity participant count; the activity list itself uses ACTIVITY_LIST (109).
	 */
	public static final int GAME_ACTIVITY_MSG=59;
	public static final int GAME_TASK_MSG =60;//任务信息同步
	public static final int GAME_CYBER_MSG=61;
	public static final int GAME_EXCHANGE_CODE_MSG = 62;//验证兑换码
	public static final int GET_SERVER_TIME=63;
	/**
	 * 64 has no entry in the list above.
	 */
	public static final int FISH_MSG=64;
	/**
	 * 65 is listed as the game-wide notice message.
	 */
	public static final int GAME_HOLIDAY=65;
	public static final int SUMIT_PHONE=66; //提交游戏手机号的消息
	public static final int CS_PVP_RANKING=67;//pvp排行榜
	public static final int CS_PVP_SUBMIT=68;//提交pvp数据
	public static final int CS_REWARD=69;//奖池参与奖励
	
	
	/**
	 * 101 to 108 form a separate block; 104, 105 and 107 are not assigned here, and nothing
	 * between 70 and 100 is.
	 */
	public static final int SX_GOLD = 101;
	public static final int SX_STARS = 102;
	public static final int SX_ALLINFO = 103;
	public static final int SX_SIGN_UP = 106;
	public static final int SX_IS_SHARE = 108;
	
	/**
	 * 109 is the id ActivityMessage passes to its superclass; the list above does not include it.
	 */
	public static final int ACTIVITY_LIST=109;

}
