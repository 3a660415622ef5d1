/*
 * Binds each numeric message id to the class that carries that message and the class that handles
 * it, and builds objects from those classes by reflection. getMessage creates a new instance
 * through the message class's no-argument constructor on every call, while getAction asks the
 * handler class for its shared instance through a static getInstance method. The ids are fixed in
 * the constants and rise from 1 with gaps, so a constant's ordinal never equals its id. Reflection
 * failures surface as IllegalStateException carrying the class name, and the constant declared
 * with a null handler class yields a null handler.
 */
package com.nortetra.message;

import com.nortetra.action.activity.GameActivityHolidayMessageAction;
import com.nortetra.action.activity.GameActivityMessageAction;
import com.nortetra.action.activity.GameActivityPhoneMessageAction;
import com.nortetra.action.activity.GetActivitySwitchMessageAction;
import com.nortetra.action.ad.PushAdMessageAction;
import com.nortetra.action.apk.DownloadResourcesMessageAction;
import com.nortetra.action.apk.GameInfoMessageAction;
import com.nortetra.action.apk.URLDownloadMessageAction;
import com.nortetra.action.apk.UpdateApkMessageAction;
import com.nortetra.action.chat.AllChatMessageAction;
import com.nortetra.action.chat.DeleteChatMessageAction;
import com.nortetra.action.chat.OfflineChatMessageAction;
import com.nortetra.action.chat.SendChatMessageAction;
import com.nortetra.action.cs.CsPvpMessageAction;
import com.nortetra.action.cs.CsRankingMessageAction;
import com.nortetra.action.cs.CsRewardMessageAction;
import com.nortetra.action.exchange.ExchangeMessageAction;
import com.nortetra.action.fish.FishMessageAction;
import com.nortetra.action.friend.AddFriendMessageAction;
import com.nortetra.action.friend.ConfirmAddFriendMessageAction;
import com.nortetra.action.friend.DeleteFriendMessageAction;
import com.nortetra.action.friend.FindFriendMessageAction;
import com.nortetra.action.friend.FriendsListMessageAction;
import com.nortetra.action.friend.RandomFriendMessageAction;
import com.nortetra.action.group.AddGroupMessageAction;
import com.nortetra.action.group.ChangeGroupPostMessageAction;
import com.nortetra.action.group.ConfirmInviteGroupMessageAction;
import com.nortetra.action.group.CreateGroupMessageAction;
import com.nortetra.action.group.DisbandGroupMessageAction;
import com.nortetra.action.group.FindGroupMessageAction;
import com.nortetra.action.group.GroupMemberMessageAction;
import com.nortetra.action.group.InviteGroupMessageAction;
import com.nortetra.action.group.MyGroupMessageAction;
import com.nortetra.action.grouptheme.CreateThemeMessageAction;
import com.nortetra.action.grouptheme.DeleteReplyItemMessageAction;
import com.nortetra.action.grouptheme.DeleteThemeMessageAction;
import com.nortetra.action.grouptheme.EditorThemeMessageAction;
import com.nortetra.action.grouptheme.GroupThemeMessageAction;
import com.nortetra.action.grouptheme.PraiseThemeMessageAction;
import com.nortetra.action.grouptheme.ReplyThemeMessageAction;
import com.nortetra.action.grouptheme.ThemeDetailMessageAction;
import com.nortetra.action.lottery.LotteryMessageAction;
import com.nortetra.action.ranking.CyberMessageAction;
import com.nortetra.action.ranking.ShowRankingMessageAction;
import com.nortetra.action.ranking.SumitGamePointMessageAction;
import com.nortetra.action.system.LogActionMessageAction;
import com.nortetra.action.system.ServerTimeMessageAction;
import com.nortetra.action.system.SystemInfoListMessageAction;
import com.nortetra.action.system.SystemMessageAction;
import com.nortetra.action.task.TaskMessageAction;
import com.nortetra.action.user.AlterMessageAction;
import com.nortetra.action.user.ChangeGameStatusMessageAction;
import com.nortetra.action.user.CompleteInfoMessageAction;
import com.nortetra.action.user.HeartbeatMessageAction;
import com.nortetra.action.user.LoginMACMessageAction;
import com.nortetra.action.user.LoginMessageAction;
import com.nortetra.action.user.LoginOutMessageAction;
import com.nortetra.action.user.OnlineStateMessageAction;
import com.nortetra.action.user.PostMoodMessageAction;
import com.nortetra.action.user.ResetPasswordMessageAction;
import com.nortetra.action.user.SignUpMessageAction;
import com.nortetra.action.user.UserDetailMessageAction;
import com.nortetra.activity.action.ActivityMsgAction;
import com.nortetra.activity.message.ActivityMessage;
import com.nortetra.message.activity.GameActivityHolidayMessage;
import com.nortetra.message.activity.GameActivityMessage;
import com.nortetra.message.activity.GameActivityPhoneMessage;
import com.nortetra.message.activity.GetActivitySwitchMessage;
import com.nortetra.message.ad.ClickAdMessage;
import com.nortetra.message.ad.PushAdMessage;
import com.nortetra.message.apk.DownloadResourcesMessage;
import com.nortetra.message.apk.GameInfoMessage;
import com.nortetra.message.apk.URLDownloadMessage;
import com.nortetra.message.apk.UpdateApkMessage;
import com.nortetra.message.chat.AllChatMessage;
import com.nortetra.message.chat.DeleteChatMessage;
import com.nortetra.message.chat.OfflineChatMessage;
import com.nortetra.message.chat.SendChatMessage;
import com.nortetra.message.cs.CsPvpMessage;
import com.nortetra.message.cs.CsRankingMessage;
import com.nortetra.message.cs.CsRewardMessage;
import com.nortetra.message.exchange.ExchangeMessage;
import com.nortetra.message.fish.FishMessage;
import com.nortetra.message.friend.AddFriendMessage;
import com.nortetra.message.friend.ConfirmAddFriendMessage;
import com.nortetra.message.friend.DeleteFriendMessage;
import com.nortetra.message.friend.FindFriendMessage;
import com.nortetra.message.friend.FriendsListMessage;
import com.nortetra.message.friend.RandomFriendMessage;
import com.nortetra.message.group.AddGroupMessage;
import com.nortetra.message.group.ChangeGroupPostMessage;
import com.nortetra.message.group.ConfirmInviteGroupMessage;
import com.nortetra.message.group.CreateGroupMessage;
import com.nortetra.message.group.DisbandGroupMessage;
import com.nortetra.message.group.FindGroupMessage;
import com.nortetra.message.group.GroupMemberMessage;
import com.nortetra.message.group.InviteGroupMessage;
import com.nortetra.message.group.MyGroupMessage;
import com.nortetra.message.grouptheme.CreateThemeMessage;
import com.nortetra.message.grouptheme.DeleteReplyItemMessage;
import com.nortetra.message.grouptheme.DeleteThemeMessage;
import com.nortetra.message.grouptheme.EditorThemeMessage;
import com.nortetra.message.grouptheme.GroupThemeMessage;
import com.nortetra.message.grouptheme.PraiseThemeMessage;
import com.nortetra.message.grouptheme.ReplyThemeMessage;
import com.nortetra.message.grouptheme.ThemeDetailMessage;
import com.nortetra.message.lottery.LotteryMessage;
import com.nortetra.message.ranking.CyberMessage;
import com.nortetra.message.ranking.ShowRankingMessage;
import com.nortetra.message.ranking.SumitGamePointMessage;
import com.nortetra.message.system.LogActionMessage;
import com.nortetra.message.system.ServerTimeMessage;
import com.nortetra.message.system.SystemInfoListMessage;
import com.nortetra.message.system.SystemMessage;
import com.nortetra.message.task.TaskMessage;
import com.nortetra.message.user.AlterMessage;
import com.nortetra.message.user.ChangeGameStatusMessage;
import com.nortetra.message.user.CompleteInfoMessage;
import com.nortetra.message.user.HeartbeatMessage;
import com.nortetra.message.user.LoginMACMessage;
import com.nortetra.message.user.LoginMessage;
import com.nortetra.message.user.LoginOutMessage;
import com.nortetra.message.user.OnlineStateMessage;
import com.nortetra.message.user.PostMoodMessage;
import com.nortetra.message.user.ResetPasswordMessage;
import com.nortetra.message.user.SignUpMessage;
import com.nortetra.message.user.UserDetailMessage;
import com.nortetra.sanxiao.action.SXGetAllInfoMessageAction;
import com.nortetra.sanxiao.action.SXRegularUpMessageAction;
import com.nortetra.sanxiao.action.SXShareInfoMsgAction;
import com.nortetra.sanxiao.action.SXSmitImpInfoMessageAction;
import com.nortetra.sanxiao.action.SxSignUpMessageAction;
import com.nortetra.sanxiao.message.SXGetAllInfoMessage;
import com.nortetra.sanxiao.message.SXRegularUpMessage;
import com.nortetra.sanxiao.message.SXShareInfoMsg;
import com.nortetra.sanxiao.message.SXSignUpMessage;
import com.nortetra.sanxiao.message.SXSmitImpInfoMessage;
import com.nortetra.action.AbstractAction;

/**
 * 消息编号：消息id与消息类、处理类的对应表
 */
public enum MessageNum {

	/**
	 * Ids rise strictly in declaration order, starting at 1, and no two constants share one; a
	 * repeated id would tie one number to two message and handler pairs.
	 */
	LOGIN_USER_PWD(1, LoginMessage.class, LoginMessageAction.class),
	LOGIN_MAC(2, LoginMACMessage.class, LoginMACMessageAction.class),
	HEART_BEAT_MSG(3, HeartbeatMessage.class, HeartbeatMessageAction.class),
	RESET_PASSWORD_MSG(4, ResetPasswordMessage.class, ResetPasswordMessageAction.class),
	COMPLETE_INFO_MSG(5, CompleteInfoMessage.class, CompleteInfoMessageAction.class),
	ALTER_MSG(6, AlterMessage.class, AlterMessageAction.class),
	ALL_FRIENDS_MSG(7, FriendsListMessage.class, FriendsListMessageAction.class),
	ADD_FRIEND_MSG(8, AddFriendMessage.class, AddFriendMessageAction.class),
	DELETE_FRIEND_MSG(9, DeleteFriendMessage.class, DeleteFriendMessageAction.class),
	CONFIRM_ADD_FREIEND(10, ConfirmAddFriendMessage.class, ConfirmAddFriendMessageAction.class),
	FIND_FRIEND_MSG(11, FindFriendMessage.class, FindFriendMessageAction.class),
	POST_MOOD_MSG(12, PostMoodMessage.class, PostMoodMessageAction.class),
	SUMIT_POINT_MSG(13, SumitGamePointMessage.class, SumitGamePointMessageAction.class),
	SHOW_RANKING_MSG(14, ShowRankingMessage.class, ShowRankingMessageAction.class),
	LOGIN_OUT_MSG(15, LoginOutMessage.class, LoginOutMessageAction.class),
	CHAT_LIST_MSG(16, AllChatMessage.class, AllChatMessageAction.class),
	SEND_CHAT_MSG(17, SendChatMessage.class, SendChatMessageAction.class),
	/**
	 * Id 18 has no constant; the list also skips 25, 27, 30, 53, 55, 70 to 100, 104, 105 and 107,
	 * so an id cannot be turned into an ordinal by subtracting one.
	 */
	DELETE_CHAT_MSG(19, DeleteChatMessage.class, DeleteChatMessageAction.class),
	LOTTERY_MSG(20, LotteryMessage.class, LotteryMessageAction.class),
	REPLY_THEME_MSG(21, ReplyThemeMessage.class, ReplyThemeMessageAction.class),
	CREATE_THEME_MSG(22, CreateThemeMessage.class, CreateThemeMessageAction.class),
	THEME_DETAIL_MSG(23, ThemeDetailMessage.class, ThemeDetailMessageAction.class),
	DELETE_THEME_MSG(24, DeleteThemeMessage.class, DeleteThemeMessageAction.class),
	INVITE_MEMBER_MSG(26, InviteGroupMessage.class, InviteGroupMessageAction.class),
	CHANGE_GROUP_POST_MSG(28, ChangeGroupPostMessage.class, ChangeGroupPostMessageAction.class),
	MY_GROUP_MSG(29, MyGroupMessage.class, MyGroupMessageAction.class),
	CREATE_GROUP_MSG(31, CreateGroupMessage.class, CreateGroupMessageAction.class),
	DISBAND_GROUP_MSG(32, DisbandGroupMessage.class, DisbandGroupMessageAction.class),
	CONFIRM_INVITE_MSG(33, ConfirmInviteGroupMessage.class, ConfirmInviteGroupMessageAction.class),
	Group_THEME_MSG(34, GroupThemeMessage.class, GroupThemeMessageAction.class),
	DOWNLOAD_RESOURCES_MSG(35, DownloadResourcesMessage.class, DownloadResourcesMessageAction.class),
	UPDATE_APK_MSG(36, UpdateApkMessage.class, UpdateApkMessageAction.class),
	PUSH_AD_MSG(37, PushAdMessage.class, PushAdMessageAction.class),
	URL_DOWNLOAD_MSG(38, URLDownloadMessage.class, URLDownloadMessageAction.class),
	GROUP_MEMBERS(39, GroupMemberMessage.class, GroupMemberMessageAction.class),
	RNADON_RRIEND(40, RandomFriendMessage.class, RandomFriendMessageAction.class),
	/**
	 * The only constant with no handler class: getAction returns null for it, so callers of
	 * getAction must check for null before dispatching.
	 */
	CLICK_AD(41, ClickAdMessage.class, null),
	OFFLINE_CHAT(42, OfflineChatMessage.class, OfflineChatMessageAction.class),
	THEME_PRAISE(43, PraiseThemeMessage.class, PraiseThemeMessageAction.class),
	GAME_INFO_MSG(44, GameInfoMessage.class, GameInfoMessageAction.class),
	SYSTEN_MSG(45, SystemMessage.class, SystemMessageAction.class),
	SYSTEN_LIST_MSG(46, SystemInfoListMessage.class, SystemInfoListMessageAction.class),
	REQUEST_ADD_GROUP(47, AddGroupMessage.class, AddGroupMessageAction.class),
	CHANGE_GAME_STATUS(48, ChangeGameStatusMessage.class, ChangeGameStatusMessageAction.class),
	USER_DETAIL_MSG(49, UserDetailMessage.class, UserDetailMessageAction.class),
	FIND_GROUP_MSG(50, FindGroupMessage.class, FindGroupMessageAction.class),
	DELETE_REPLY_MSG(51, DeleteReplyItemMessage.class, DeleteReplyItemMessageAction.class),
	EDITOR_THEME_MSG(52, EditorThemeMessage.class, EditorThemeMessageAction.class),
	ONLINE_STATE_MSG(54, OnlineStateMessage.class, OnlineStateMessageAction.class),
	GET_ACTIVITY_SWITCH(56, GetActivitySwitchMessage.class, GetActivitySwitchMessageAction.class),
	SIGN_UP_MSG(57, SignUpMessage.class, SignUpMessageAction.class),
	LOG_ACTION_MSG(58, LogActionMessage.class, LogActionMessageAction.class),
	GAME_ACTIVITY_MSG(59, GameActivityMessage.class, GameActivityMessageAction.class),
	GAME_TASK_MSG(60, TaskMessage.class, TaskMessageAction.class),
	GAME_CYBER_MSG(61, CyberMessage.class, CyberMessageAction.class),
	GAME_EXCHANGE_CODE_MSG(62, ExchangeMessage.class, ExchangeMessageAction.class),
	GET_SERVER_TIME(63, ServerTimeMessage.class, ServerTimeMessageAction.class),
	FISH_MSG(64, FishMessage.class, FishMessageAction.class),
	GAME_HOLIDAY(65, GameActivityHolidayMessage.class, GameActivityHolidayMessageAction.class),
	SUMIT_PHONE(66, GameActivityPhoneMessage.class, GameActivityPhoneMessageAction.class),
	CS_PVP_RANKING(67, CsRankingMessage.class, CsRankingMessageAction.class),
	CS_PVP_SUBMIT(68, CsPvpMessage.class, CsPvpMessageAction.class),
	CS_REWARD(69, CsRewardMessage.class, CsRewardMessageAction.class),
	/**
	 * The constants from here on use ids from 101 up and take their message and handler classes
	 * from the sanxiao packages, except ACTIVITY_LIST, which uses the activity packages.
	 */
	SX_GOLD(101, SXRegularUpMessage.class, SXRegularUpMessageAction.class),
	SX_STARS(102, SXSmitImpInfoMessage.class, SXSmitImpInfoMessageAction.class),
	SX_ALLINFO(103, SXGetAllInfoMessage.class, SXGetAllInfoMessageAction.class),
	SX_SIGN_UP(106, SXSignUpMessage.class, SxSignUpMessageAction.class),
	SX_IS_SHARE(108, SXShareInfoMsg.class, SXShareInfoMsgAction.class),
	/**
	 * Last constant, with ordinal 68 and id 109, which makes 69 constants in all; a new one goes
	 * before the semicolon with an id not used above.
	 */
	ACTIVITY_LIST(109, ActivityMessage.class, ActivityMsgAction.class);

	/**
	 * Read only through getMessageId; nothing in this enum looks a constant up by this value.
	 */
	private final int messageId;
	/**
	 * The AbstractMessage bound makes a wrong class fail at compile time; getMessage additionally
	 * needs the class to have an accessible no-argument constructor and not be abstract.
	 */
	private final Class<? extends AbstractMessage> messageClass;
	/**
	 * May be null, as for CLICK_AD; when set, the class must offer a public static no-argument
	 * getInstance method for getAction to succeed.
	 */
	private final Class<? extends AbstractAction> actionClass;

	/**
	 * Runs once per constant when the enum class initializes, and the fields are final, so the
	 * three values never change afterwards.
	 */
	private MessageNum(int messageId, Class<? extends AbstractMessage> messageClass, Class<? extends AbstractAction> actionClass) {
		this.messageId = messageId;
		this.messageClass = messageClass;
		this.actionClass = actionClass;
	}

	/**
	 * Differs from ordinal(): SX_GOLD has ordinal 63 but returns 101 here.
	 */
	public int getMessageId() {
		return messageId;
	}

	/**
	 * 每次返回新的消息对象：回复在线程池中解码，很多消息的列表只追加不清空
	 */
	public AbstractMessage getMessage() {
		// Class.newInstance can rethrow any exception the constructor throws, checked ones
		// included; catching Exception turns those, along with missing-constructor and access
		// failures, into one unchecked IllegalStateException.
		try {
			// A constructor that is not accessible from here, or an abstract message class, throws
			// at this call and lands in the catch below.
			return messageClass.newInstance();
		} catch (Exception e) {
			// The cause is passed along, so the stack trace still shows the underlying constructor
			// or reflection failure behind the class name.
			throw new IllegalStateException(messageClass.getName(), e);
		}
	}

	/**
	 * 处理类的单例，没有处理类时为null
	 */
	public AbstractAction getAction() {
		// Checked first so CLICK_AD returns null without reflection; otherwise getMethod on a null
		// class would throw NullPointerException, which the catch would wrap as
		// IllegalStateException.
		if (actionClass == null) {
			return null;
		}
		// The try covers the lookup, the call and the cast, so every step shares one failure path.
		try {
			// getMethod finds only public methods, inherited ones included, and invoke with a null
			// target works only for a static method; the lookup runs on every call, since the enum
			// caches nothing. The result is cast, so a non-AbstractAction return fails inside the
			// try, and a null return comes back as null, indistinguishable from CLICK_AD.
			return (AbstractAction) actionClass.getMethod("getInstance").invoke(null);
		} catch (Exception e) {
			// A missing method, an access error, an exception thrown by getInstance (arriving
			// wrapped in InvocationTargetException) or a bad cast all become an
			// IllegalStateException named after the handler class.
			throw new IllegalStateException(actionClass.getName(), e);
		}
	}
}
