/*
 * Builds request messages for game and social features and hands them to a shared
 * HttpClientManager. It also stores caller-supplied callback implementations on the singleton
 * action classes that handle the replies. The single GameClient comes from getInstance, and run
 * must be called before any request so that the message-number map is filled and httpManager is
 * bound. setUser must supply a user before any method that reads the user id. Some read methods
 * check a local manager cache first and, when it holds data, pass the request straight to the
 * matching action's doAction instead of the network. loginOut and quit undo this state: timers
 * stop, caches are cleared, the HTTP manager is shut down, and the user and message map are reset.
 */
package com.nortetra;

import android.content.Context;

import com.nortetra.action.activity.GameActivityHolidayMessageAction;
import com.nortetra.action.activity.GameActivityMessageAction;
import com.nortetra.action.activity.GameActivityPhoneMessageAction;
import com.nortetra.action.activity.GetActivitySwitchMessageAction;
import com.nortetra.action.ad.PushAdMessageAction;
import com.nortetra.action.apk.DownloadResourcesMessageAction;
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
import com.nortetra.action.system.NetworkErrorMessageAction;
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
import com.nortetra.action.user.PostMoodMessageAction;
import com.nortetra.action.user.ResetPasswordMessageAction;
import com.nortetra.action.user.SignUpMessageAction;
import com.nortetra.action.user.UserDetailMessageAction;
import com.nortetra.activity.action.ActivityMsgAction;
import com.nortetra.activity.doAction.ActivityDao;
import com.nortetra.activity.message.ActivityMessage;
import com.nortetra.client.HttpClientManager;
import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.activity.GameActivityPhoneDo;
import com.nortetra.doAction.activity.IActivitySwitchDo;
import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.doAction.ad.INotificactionAdDo;
import com.nortetra.doAction.ad.IReceiveAdDo;
import com.nortetra.doAction.apk.IDownloadReourcesDo;
import com.nortetra.doAction.apk.IURLDownload;
import com.nortetra.doAction.apk.IUpdateApkDo;
import com.nortetra.doAction.chat.IAllChatDo;
import com.nortetra.doAction.chat.IDeleteChatDo;
import com.nortetra.doAction.chat.IOfflineChatDo;
import com.nortetra.doAction.chat.ISendChatDo;
import com.nortetra.doAction.cs.ICsPvpDo;
import com.nortetra.doAction.cs.ICsRewardDo;
import com.nortetra.doAction.cs.ICsRivalListDo;
import com.nortetra.doAction.exchange.IExchangeDo;
import com.nortetra.doAction.fish.IFishGiftList;
import com.nortetra.doAction.fish.IKefuMessage;
import com.nortetra.doAction.fish.ISubmitFishGift;
import com.nortetra.doAction.friend.IAddFriendDo;
import com.nortetra.doAction.friend.ICityFriendDo;
import com.nortetra.doAction.friend.IConfirmAddFriendDo;
import com.nortetra.doAction.friend.IDeleteFriendDo;
import com.nortetra.doAction.friend.IFindFriendDo;
import com.nortetra.doAction.friend.IFriendsListDo;
import com.nortetra.doAction.friend.IRandomFriendDo;
import com.nortetra.doAction.group.IChangePostDo;
import com.nortetra.doAction.group.IConfirmGroup;
import com.nortetra.doAction.group.ICreateGroupDo;
import com.nortetra.doAction.group.IFindGroupDo;
import com.nortetra.doAction.group.IGetMyGroupDo;
import com.nortetra.doAction.group.IGroupMemberDo;
import com.nortetra.doAction.group.IInviteGroupDo;
import com.nortetra.doAction.group.IQuitGroupDo;
import com.nortetra.doAction.group.IReceiveChangePostDo;
import com.nortetra.doAction.group.IReceiveGroupDo;
import com.nortetra.doAction.grouptheme.ICreateThemeDo;
import com.nortetra.doAction.grouptheme.IDeleteReplyDo;
import com.nortetra.doAction.grouptheme.IDeleteThemeDo;
import com.nortetra.doAction.grouptheme.IEditorThemeDo;
import com.nortetra.doAction.grouptheme.IGroupTheme;
import com.nortetra.doAction.grouptheme.IPraiseThemeDo;
import com.nortetra.doAction.grouptheme.IReplyThemeDo;
import com.nortetra.doAction.grouptheme.IThemeDetailDo;
import com.nortetra.doAction.lottery.ILotteryDo;
import com.nortetra.doAction.ranking.ICyberDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.system.IServerTimeDo;
import com.nortetra.doAction.system.ISystemInfoDo;
import com.nortetra.doAction.system.ISystemInfoListDo;
import com.nortetra.doAction.task.ITaskListDo;
import com.nortetra.doAction.user.IAlterDo;
import com.nortetra.doAction.user.IChangeGameStatusDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.doAction.user.IPostMoodDo;
import com.nortetra.doAction.user.IResetPasswordDo;
import com.nortetra.doAction.user.ISignUpDo;
import com.nortetra.doAction.user.IUserDetailDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.ChatManager;
import com.nortetra.manager.FriendsManager;
import com.nortetra.manager.GroupsManager;
import com.nortetra.manager.SystemInfoManager;
import com.nortetra.message.MessageNum;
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
import com.nortetra.message.task.TaskMessage;
import com.nortetra.message.user.ChangeGameStatusMessage;
import com.nortetra.message.user.CompleteInfoMessage;
import com.nortetra.message.user.LoginMACMessage;
import com.nortetra.message.user.LoginMessage;
import com.nortetra.message.user.LoginOutMessage;
import com.nortetra.message.user.PostMoodMessage;
import com.nortetra.message.user.ResetPasswordMessage;
import com.nortetra.message.user.SignUpMessage;
import com.nortetra.message.user.UserDetailMessage;
import com.nortetra.pojo.User;
import com.nortetra.sanxiao.action.SXGetAllInfoMessageAction;
import com.nortetra.sanxiao.action.SXRegularUpMessageAction;
import com.nortetra.sanxiao.action.SXShareInfoMsgAction;
import com.nortetra.sanxiao.action.SXSmitImpInfoMessageAction;
import com.nortetra.sanxiao.action.SxSignUpMessageAction;
import com.nortetra.sanxiao.doAction.SXGetAllInfoMessageDo;
import com.nortetra.sanxiao.doAction.SXRegularUpMessageDo;
import com.nortetra.sanxiao.doAction.SXShareDo;
import com.nortetra.sanxiao.doAction.SXSignUpDo;
import com.nortetra.sanxiao.doAction.SXSmitImpInfoMessageDo;
import com.nortetra.sanxiao.message.SXGetAllInfoMessage;
import com.nortetra.sanxiao.message.SXRegularUpMessage;
import com.nortetra.sanxiao.message.SXShareInfoMsg;
import com.nortetra.sanxiao.message.SXSignUpMessage;
import com.nortetra.sanxiao.message.SXSmitImpInfoMessage;
import com.nortetra.timertask.GameTaskManager;
import com.nortetra.util.ClientUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** 用户操作类*/
public class GameClient {

	/**
	 * Stored by setContext, which also fills MAC from it; getContext returns it unchanged and it
	 * stays null until setContext runs.
	 */
	private Context context; //android操作管理器
	/**
	 * Raw map from boxed message id to MessageNum. loadMessage fills it, loginOut empties it, and
	 * getMessageNum reads it and casts each value back to MessageNum.
	 */
	private Map messageMap = new HashMap();	// 消息编号类
	/**
	 * Created lazily by getInstance. run returns this static reference rather than this, so the
	 * two match only when run is called on the instance from getInstance.
	 */
	private static GameClient gameClient = null;

	/**
	 * Null until setUser. Every method that calls user.getId() throws NullPointerException while
	 * it is null, and loginOut sets it back to null.
	 */
	private User user = null;//用户类
	/**
	 * Null until run assigns the HttpClientManager singleton. Every request goes through it, so
	 * calling a request method before run throws NullPointerException.
	 */
	private HttpClientManager httpManager = null;//http 传输器
	/**
	 * Address that uploadHeadImg passes to the upload; it stays null until setURL is called.
	 */
	private String URL = null;//下载服务器地址
	/**
	 * Filled by setContext from ClientUtil.getIMEI, so it is null before any context has been set.
	 */
	private String MAC = null;//手机的mac地址

	/**
	 * Creates the instance on the first call and returns the same one on every later call. The
	 * null check has no synchronisation around it.
	 */
	public static GameClient getInstance() {
		if (gameClient == null) {
			gameClient = new GameClient();
		}
		return gameClient;
	}

	
	/**添加好友
	 * @param friendId 准备添加的好友id
	 */
	public void addFriend(int friendId){
		// Adding oneself is rejected locally: a line is printed and nothing is sent, so that case
		// never reaches the server.
		if(friendId == this.user.getId()){
			System.out.println("添加失败，不能添加自己为好友");
		}else{
			// The request carries two ids: the logged-in user's as the sender and friendId as the
			// target.
			AddFriendMessage message = new AddFriendMessage();
			message.setUserId(this.user.getId());
			message.setFriendId(friendId);
			this.httpManager.sendMsg(message);
		}
	}
	
	/**改变玩家的游戏状态
	 * @param gameStatus
	 */
	public void changeGameStatus(int gameStatus){
		// gameStatus is forwarded as given, with no range check here; the logged-in user's id
		// identifies the player.
		ChangeGameStatusMessage message = new ChangeGameStatusMessage();
		message.setGameStatus(gameStatus);
		message.setUserId(this.user.getId());
		this.httpManager.sendMsg(message);
	}
	
	
	/** 改变群成员的身份或处置群成员
	 * @param memberId 要改变成员的用户ID
	 * @param groupId 群id
	 * @param postType 身份类型
	 */
	public void changeGroupPost(int memberId, int groupId, int postType){
		// The acting user goes in userId and the affected member in memberId.
		// ChangeGroupPostMessageAction keeps two callbacks, set by doChangeGroupPost and
		// doReceiveChangeGroupPost.
		ChangeGroupPostMessage message = new ChangeGroupPostMessage();
		message.setGroupId(groupId);
		message.setUserId(this.user.getId());
		message.setMemberId(memberId);
		message.setPostType(postType);
		this.httpManager.sendMsg(message);
	}
	
	/**获取活动开关消息
	 * @param gameId 游戏id
	 * @param activityId 活动id
	 */
	public void checkActivitySwitch(int gameId, int activityId){
		// Only gameId and activityId are set, so this request works before setUser, though it
		// still needs run.
		GetActivitySwitchMessage message = new GetActivitySwitchMessage();
		message.setActivityId(activityId);
		message.setGameId(gameId);
		this.httpManager.sendMsg(message);
	}
	
	/**获得同城好友
	 * 
	 */
	public void cityFriend(){
		// Type 1 asks for same-city friends on the same RandomFriendMessage that randomFriend
		// sends with type 0. RandomFriendMessageAction takes the two handlers through separate
		// setters.
		RandomFriendMessage message = new RandomFriendMessage();
		message.setUserId(this.user.getId());
		message.setType(1);
		this.httpManager.sendMsg(message);
	}
	
	/**点击广告统计
	 * @param adId
	 * @param mac
	 */
	public void clickAd(int adId,String mac){
		// Ad type 0 identifies the click by the given mac rather than by a user, so it works
		// before login; clickAlterAd sends the type 1 variant keyed by user id.
		ClickAdMessage message = new ClickAdMessage();
		message.setMac(mac);
		message.setAdId(adId);
		message.setAdType(0);
		this.httpManager.sendMsg(message);
	}
	
	/**点击广告统计
	 * @param adId
	 */
	public void clickAlterAd(int adId){
		// Reads the user id, so setUser must have run first; the mac field is left unset here,
		// unlike clickAd.
		ClickAdMessage message = new ClickAdMessage();
		message.setUserId(this.user.getId());
		message.setAdId(adId);
		message.setAdType(1);
		this.httpManager.sendMsg(message);
	}
	
	/** 完善玩家个人资料
	 * @param nickName 昵称
	 * @param sex 性别
	 * @param age 年龄
	 * @param email 电子邮箱
	 * @param phone 电话号码
	 */
	public void completeInfo(String nickName, int sex, int age, String email, String phone){
		// Sends only when infoIsSame reports a difference, so resubmitting identical values costs
		// no request. This method does not write the new values into the stored user.
		if(!this.user.infoIsSame(nickName, sex, age, email, phone)){
			CompleteInfoMessage message = new CompleteInfoMessage();
			message.setUserId(this.user.getId());
			message.setNickName(nickName);
			// sex is narrowed to a byte, so only values from -128 to 127 survive intact; for
			// example 300 becomes 44.
			message.setSex((byte)sex);
			message.setEmail(email);
			message.setPhone(phone);
			message.setAge(age);
			this.httpManager.sendMsg(message);
		}
	}
	
	/** 确认是否同意对方为自己的好友
	 * @param friendId 发起好友申请的用户id
	 * @param isAgree 是否同意
	 */
	public void confirmAddFriend(int friendId, byte isAgree){
		// isAgree already arrives as a byte here, unlike confirmInviteGroup and
		// confirmRequestGroup, which take an int and narrow it.
		ConfirmAddFriendMessage message = new ConfirmAddFriendMessage();
		message.setFriendId(friendId);
		message.setUserId(this.user.getId());
		message.setIsAgree(isAgree);
		this.httpManager.sendMsg(message);
	}
	
	/** 确认受邀函
	 * @param groupId 组ID
	 * @param isAgree 是否同意
	 */
	public void confirmInviteGroup(int groupId, int isAgree){
		// isSelf 0 goes with the logged-in user's own id. confirmRequestGroup sends the same
		// message with isSelf 1 and a caller-given user id, so the flag tells the two cases apart.
		ConfirmInviteGroupMessage message = new ConfirmInviteGroupMessage();
		message.setUserId(this.user.getId());
		message.setGroupId(groupId);
		// Narrowing int to byte keeps 0 and 1 unchanged but wraps larger values; for example 256
		// becomes 0.
		message.setIsAgree((byte)isAgree);
		message.setIsSelf(0);
		this.httpManager.sendMsg(message);
	}
	
	/** 确认申请函
	 * @param userId
	 * @param groupId
	 * @param isAgree
	 */
	public void confirmRequestGroup(int userId,int groupId,int isAgree){
		// userId comes from the caller rather than this.user, so this confirm variant does not
		// need a logged-in user to be set.
		ConfirmInviteGroupMessage message = new ConfirmInviteGroupMessage();
		message.setUserId(userId);
		message.setGroupId(groupId);
		message.setIsAgree((byte)isAgree);
		message.setIsSelf(1);
		this.httpManager.sendMsg(message);
	}
	
	/** 创建组
	 * @param name 组名称
	 * @param type 组类别
	 * @param introduction 组简介
	 * @param gameTheme 组游戏主题
	 */
	public void createGroup(String name, int type, String introduction, int gameTheme){
		// type and gameTheme are sent as given; name and introduction are not checked for null or
		// length here.
		CreateGroupMessage message = new CreateGroupMessage();
		message.setUserId(this.user.getId());
		message.setName(name);
		message.setType(type);
		message.setIntroduction(introduction);
		message.setGameTheme(gameTheme);
		this.httpManager.sendMsg(message);
	}
	
	/**创建主题帖子
	 * @param groupId
	 * @param title
	 * @param content
	 */
	public void createTheme(int groupId, String title, String content){
		// The creator is always the logged-in user; groupId names the group that receives the new
		// theme.
		CreateThemeMessage message = new CreateThemeMessage();
		message.setUserId(this.user.getId());
		message.setTitle(title);
		message.setGroupId(groupId);
		message.setContent(content);
		this.httpManager.sendMsg(message);
	}
	
	/** 领取奖励
	 * @param regionId
	 * @param channelId
	 */
	public void csReward(int regionId,int channelId){
		// Reply handling for this request is registered through doCsReward, which reaches its
		// action through getAction.
		CsRewardMessage message = new CsRewardMessage();
		message.setUserId(this.user.getId());
		message.setRegionId(regionId);
		message.setChannelId(channelId);
		this.httpManager.sendMsg(message);
	}
	
	/** 删除离线消息
	 * @param friendId 对方用户ID
	 */
	public void deleteChat(int friendId){
		// Only the request is sent; this method leaves the local ChatManager cache untouched, so
		// getAllChat may still serve cached data.
		DeleteChatMessage message = new DeleteChatMessage();
		message.setUserId(this.user.getId());
		message.setFriendId(friendId);
		this.httpManager.sendMsg(message);
	}
	
	/** 删除好友
	 * @param friendId 好友id
	 */
	public void deleteFriend(int friendId){
		// This method leaves FriendsManager untouched; any change to the cached list depends on
		// how the reply is handled.
		DeleteFriendMessage message = new DeleteFriendMessage();
		message.setUserId(this.user.getId());
		message.setFriendId(friendId);
		this.httpManager.sendMsg(message);
	}
	
	/**删除帖子回复
	 * @param replyId
	 */
	public void deleteReply(int replyId){
		// Only replyId and the user id are sent; the theme the reply belongs to is not included in
		// the message.
		DeleteReplyItemMessage message = new DeleteReplyItemMessage();
		message.setUserId(this.user.getId());
		message.setReplyId(replyId);
		this.httpManager.sendMsg(message);
	}
	
	/**删除主题帖子
	 * @param themeId
	 */
	public void deleteTheme(int themeId){
		// Deletion is requested as the logged-in user; the theme cached in GroupsManager is not
		// changed by this method.
		DeleteThemeMessage message = new DeleteThemeMessage();
		message.setUserId(this.user.getId());
		message.setThemeId(themeId);
		this.httpManager.sendMsg(message);
	}
	
	/** 添加好友操作接口类
	 * @param iafd 添加好友操作接口类
	 */
	public void doAddFriend(IAddFriendDo iafd){
		// Each do* method only stores the given implementation on a singleton action; nothing is
		// sent. The cache-first request methods call an action's doAction directly and merely
		// print NoInitDoActionException, so registering here first matters for them.
		AddFriendMessageAction.getInstance().setAddFriendDoImpl(iafd);
	}
	
	/** 获取所有节日活动操作接口类
	 * @param gahd 获取所有节日活动操作接口类
	 */
	public void doAllActivityList(GameActivityHolidayDo gahd){
		// Holiday activity handler; getAllActivityList is the request that builds the matching
		// GameActivityHolidayMessage.
		GameActivityHolidayMessageAction.getInstance().setGameActivityHolidayDoImpl(gahd);
	}
	
	/** 获取新活动列表
	 * @param dao 操作接口
	 */
	public void doAllActivityListNew(ActivityDao dao){
		// The newer activity list uses ActivityMsgAction and an ActivityDao, separate from the
		// holiday action above; getAllActivityListNew sends its ActivityMessage.
		ActivityMsgAction.getInstance().setActivityDao(dao);
	}

	/** 获取玩家详细信息操作接口类
	 * @param iad
	 */
	public void doAlter(IAlterDo iad){
		AlterMessageAction.getInstance().setAlterDoImpl(iad);
	}
	
	/** 改变玩家的游戏状态的操作接口类
	 * @param icgsd
	 */
	public void doChangeGameStatus(IChangeGameStatusDo icgsd){
		// Stored on ChangeGameStatusMessageAction; changeGameStatus sends the matching
		// ChangeGameStatusMessage.
		ChangeGameStatusMessageAction.getInstance().setChangeGameStatusDoImpl(icgsd);
	}
	
	/** 改变群成员的身份或处置群成员的操作接口类
	 * @param icpd
	 */
	public void doChangeGroupPost(IChangePostDo icpd){
		// First of two handlers on ChangeGroupPostMessageAction; doReceiveChangeGroupPost sets the
		// other through its own setter.
		ChangeGroupPostMessageAction.getInstance().setChangePostDoImpl(icpd);
	}
	
	/** 获得活动开关ACTION
	 * @param iasd
	 */
	public void doCheckActivitySwitch(IActivitySwitchDo iasd){
		// Stored on GetActivitySwitchMessageAction, the action for the message that
		// checkActivitySwitch sends.
		GetActivitySwitchMessageAction.getInstance().setActivitySwitchDoImpl(iasd);
	}
	
	/** 获得同城好友操作接口类
	 * @param icfd 获得同城好友操作接口类
	 */
	public void doCityFriend(ICityFriendDo icfd){
		// Uses the same RandomFriendMessageAction as doRandomFriend but a different setter, so the
		// city and random handlers are registered independently.
		RandomFriendMessageAction.getInstance().setCityFriendImpl(icfd);
	}
	
	/** 完善玩家个人资料操作接口类
	 * @param icid 完善玩家个人资料操作接口类
	 */
	public void doCompleteInfo(ICompleteInfoDo icid){
		CompleteInfoMessageAction.getInstance().setCompleteInfoDoImpl(icid);
	}
	
	/** 确认是否同意对方为自己的好友操作接口类
	 * @param icafd 确认是否同意对方为自己的好友操作接口类
	 */
	public void doConfirmAddFriend(IConfirmAddFriendDo icafd){
		ConfirmAddFriendMessageAction.getInstance().setConfirmAddFriendDoImpl(icafd);
	}
	
	/** 确认受邀函操作接口类
	 * @param icgd 确认受邀函操作接口类
	 */
	public void doConfirmInviteGroup(IConfirmGroup icgd){
		ConfirmInviteGroupMessageAction.getInstance().setConfirmGroupImpl(icgd);
	}
	
	/** 创建组操作接口类
	 * @param icgd 创建组操作接口类
	 */
	public void doCreateGroup(ICreateGroupDo icgd){
		CreateGroupMessageAction.getInstance().setCreateGroupDoImpl(icgd);
	}
	
	/**创建主题和回复帖子操作接口类
	 * @param ictd
	 */
	public void doCreateTheme(ICreateThemeDo ictd){
		CreateThemeMessageAction.getInstance().setCreateThemeImpl(ictd);
	}
	
	/**提交成绩操作接口类
	 * @param icpd
	 */
	public void doCsPvpSubmit(ICsPvpDo icpd){
		CsPvpMessageAction.getInstance().setDoAction(icpd);
	}
	
	/**领取奖励
	 * @param icrd
	 */
	public void doCsReward(ICsRewardDo icrd){
		// The only registration here that reaches its action through getAction instead of
		// getInstance.
		CsRewardMessageAction.getAction().setDoAction(icrd);
	}
	
	/**CS的排行榜
	 * @param icd
	 */
	public void doCyberGame(ICyberDo icd){
		CyberMessageAction.getInstance().setCyberDoImpl(icd);
	}
	
	/**删除离线消息操作接口类
	 * @param idcd 删除离线消息操作接口类
	 */
	public void doDeleteChat(IDeleteChatDo idcd){
		DeleteChatMessageAction.getInstance().setDeleteChatDoImpl(idcd);
	}
	
	/** 删除好友操作接口类
	 * @param idfd 删除好友操作接口类
	 */
	public void doDeleteFriend(IDeleteFriendDo idfd){
		DeleteFriendMessageAction.getInstance().setDeleteFriendDoImpl(idfd);
	}
	
	/**删除回复主题帖子的一条回复操作接口类
	 * @param idrd
	 */
	public void doDeleteReply(IDeleteReplyDo idrd){
		DeleteReplyItemMessageAction.getInstance().setDeleteReplyDoImpl(idrd);
	}
	
	/**删除主题操作接口类
	 * @param idtd
	 */
	public void doDeleteTheme(IDeleteThemeDo idtd){
		DeleteThemeMessageAction.getInstance().setDeleteThemeDoImpl(idtd);
	}
	
	/**断线消息操作接口类
	 * @param idd
	 */
	public void doDropped(IDroppedDo idd){
		// The dropped-connection handler is stored on HeartbeatMessageAction rather than on an
		// action of its own.
		HeartbeatMessageAction.getInstance().setDroppedDoImpl(idd);
	}
	
	/**下载资源操作接口类
	 * @param idre
	 */
	public void doDownloadResources(IDownloadReourcesDo idre){
		DownloadResourcesMessageAction.getInstance().setDownloadReourcesDo(idre);
	}
	
	
	/**编辑主题操作接口类
	 * @param ietd
	 */
	public void doEdtorTheme(IEditorThemeDo ietd){
		EditorThemeMessageAction.getInstance().setEditorThemeDoImpl(ietd);
	}
	
	/** 兑换码操作接口类
	 * @param ied
	 */
	public void doExchangeCode(IExchangeDo ied){
		ExchangeMessageAction.getInstance().setDoAction(ied);
	}
	
	/** 查找好友操作接口类
	 * @param iffd 查找好友操作接口类
	 */
	public void doFindFriend(IFindFriendDo iffd){
		FindFriendMessageAction.getInstance().setFindFriendDoImpl(iffd);
	}
	
	/** 搜索群操作接口类
	 * @param ifgd 搜索群操作接口类
	 */
	public void doFindGroup(IFindGroupDo ifgd){
		FindGroupMessageAction.getInstance().setFindGroupDo(ifgd);
	}
	
	/**赠品信息列表操作接口类
	 * @param ifgl
	 */
	public void doFishGiftList(IFishGiftList ifgl){
		// FishMessageAction holds three handlers, set here and by doKeFuMessage and
		// doSubmitFishGift, matching the three FishMessage type values used by the fish requests.
		FishMessageAction.getInstance().setFishGiftListImpl(ifgl);
	}
	
	/**获取当前活动消息列表操作接口类
	 * @param igad
	 */
	public void doGameActivity(IGameActivityDo igad){
		GameActivityMessageAction.getInstance().setGameActivityDoImpl(igad);
	}
	
	/**获取所有离线消息列表操作接口类
	 * @param iacd 获取所有离线消息列表操作接口类
	 */
	public void doGetAllChat(IAllChatDo iacd){
		// getAllChat may call AllChatMessageAction.doAction directly once ChatManager is
		// initialised, so this handler should be set before that call.
		AllChatMessageAction.getInstance().setAllChatDoImpl(iacd);
	}
	
	/**获取所有三消信息,保存在本地
	 * @param sxgaimd
	 */
	public void doGetAllInfoSx(SXGetAllInfoMessageDo sxgaimd){
		SXGetAllInfoMessageAction.getInstance().setSanXiaoMessageDaoImpl(sxgaimd);
	}
	
	/**获取更新下载的地址操作接口类
	 * @param urlde
	 */
	public void doGetDownloadURL(IURLDownload urlde){
		URLDownloadMessageAction.getInstance().setuRLDownloadImpl(urlde);
	}
	
	/** 获取好友列表操作接口类
	 * @param ifld 获取好友列表操作接口类
	 */
	public void doGetFriendList(IFriendsListDo ifld){
		// getFriendList may dispatch to FriendsListMessageAction locally when FriendsManager has
		// data, so register this handler beforehand.
		FriendsListMessageAction.getInstance().setFriendsListDoImpl(ifld);
	}
	
	/**获取群成员操作接口类
	 * @param igmd
	 */
	public void doGetGroupMember(IGroupMemberDo igmd){
		GroupMemberMessageAction.getInstance().setGroupMemberDoImpl(igmd);
	}
	
	/**获取群主题操作接口类
	 * @param igt
	 */
	public void doGetGroupTheme(IGroupTheme igt){
		// getGroupTheme dispatches locally whenever GroupsManager already holds the theme, so this
		// handler must exist by then.
		GroupThemeMessageAction.getInstance().setGroupThemeImpl(igt);
	}
	
	/** 获取所在群操作接口类
	 * @param igmgd
	 */
	public void doGetMyGroup(IGetMyGroupDo igmgd){
		// getMyGroup may call MyGroupMessageAction.doAction directly when GroupsManager is
		// initialised, so this handler should be registered first.
		MyGroupMessageAction.getInstance().setGetMyGroupDoImpl(igmgd);
	}
	
	/**获得离线消息操作接口类
	 * @param iocd
	 */
	public void doGetOfflineChat(IOfflineChatDo iocd){
		OfflineChatMessageAction.getInstance().setOfflineChatDoImpl(iocd);
	}
	
	/** 获取玩家详细信息操作接口类
	 * @param iudd
	 */
	public void doGetUserDetail(IUserDetailDo iudd){
		UserDetailMessageAction.getInstance().setUserDetailDoImpl(iudd);
	}
	
	/** 邀请操作接口类
	 * @param iigd 邀请操作接口类
	 */
	public void doInviteGroup(IInviteGroupDo iigd){
		InviteGroupMessageAction.getInstance().setInviteGroupDoImpl(iigd);
	}
	
	/**潇洒钓鱼客服答复操作接口类
	 * @param ikfm
	 */
	public void doKeFuMessage(IKefuMessage ikfm){
		// Second of the three handlers on FishMessageAction, set through its own setter.
		FishMessageAction.getInstance().setKefuMessageImpl(ikfm);
	}
	
	/** 用户登录操作接口类
	 * @param ild
	 */
	public void doLogin( ILoginDo ild){
		LoginMessageAction.getInstance().setILogin(ild);
	}
	
	/** MAC登录操作接口类
	 * @param ilmd
	 */
	public void doLoginMac(ILoginMacDo ilmd){
		LoginMACMessageAction.getInstance().setLoginMacDoImpl(ilmd);
	}
	
	/** 抽奖操作接口类
	 * @param ild
	 */
	public void doLottery(ILotteryDo ild){
		LotteryMessageAction.getInstance().setLotteryDoImpl(ild);
	}
	
	/**网络错误操作接口类
	 * @param ined
	 */
	public void doNetWorkError(INetworkErrorDo ined){
		NetworkErrorMessageAction.getInstance().setiNetworkErrorDoImpl(ined);
	}
	
	/**接收消息广告的操作接口类
	 * @param inad
	 */
	public void doNotificationAd(INotificactionAdDo inad){
		// PushAdMessageAction keeps this handler and the one from doReceiveAd through separate
		// setters.
		PushAdMessageAction.getInstance().setNotificactionAdDoImpl(inad);
	}
	
	
	/** 发布心情操作接口类
	 * @param ipmd 发布心情操作接口类
	 */
	public void doPostMood(IPostMoodDo ipmd){
		PostMoodMessageAction.getInstance().setPostMoodDoImpl(ipmd);
	}
	
	/**顶帖子和回复帖子操作接口类
	 * @param iptd
	 */
	public void doPraiseTheme(IPraiseThemeDo iptd){
		PraiseThemeMessageAction.getInstance().setPraiseThemeDoImpl(iptd);
	}
	
	/** 退出群操作接口类
	 * @param iqgd 退出群操作接口类
	 */
	public void doQuitGroup(IQuitGroupDo iqgd){
		// Leaving a group is handled by DisbandGroupMessageAction, which matches the
		// DisbandGroupMessage that quitGroup sends.
		DisbandGroupMessageAction.getInstance().setQuitGroupDoImpl(iqgd);
	}
	
	/** 获得系统好友操作接口类
	 * @param irfd 获得系统好友操作接口类
	 */
	public void doRandomFriend(IRandomFriendDo irfd){
		RandomFriendMessageAction.getInstance().setRandomFriendImpl(irfd);
	}
	
	/**接收消息广告的操作接口类
	 * @param irad 接收消息广告的操作接口类
	 */
	public void doReceiveAd(IReceiveAdDo irad){
		PushAdMessageAction.getInstance().setReceiveAdDoImpl(irad);
	}
	
	/**后台返回改变身份时的回复消息操作接口类
	 * @param ircpd
	 */
	public void doReceiveChangeGroupPost(IReceiveChangePostDo ircpd){
		// Second handler on ChangeGroupPostMessageAction, beside the one set by doChangeGroupPost.
		ChangeGroupPostMessageAction.getInstance().setReceiveChangePostDoImpl(ircpd);
	}
	
	/**接收组操作接口类
	 * @param irgd
	 */
	public void doReceiveGroup(IReceiveGroupDo irgd){
		// Second handler on InviteGroupMessageAction, beside the one set by doInviteGroup.
		InviteGroupMessageAction.getInstance().setReceiveGroupDoImpl(irgd);
	}
	
	/**定期更次三消信息操作接口类
	 * @param sxrumd
	 */
	public void doRegularUpdateSx(SXRegularUpMessageDo sxrumd){
		SXRegularUpMessageAction.getInstance().setSanXiaoMessageDaoImpl(sxrumd);
	}
	
	/**回复主题和帖子回复操作接口类
	 * @param irtd 
	 */
	public void doReplyTheme(IReplyThemeDo irtd){
		ReplyThemeMessageAction.getInstance().setReplyThemeImpl(irtd);
	}
	
	/** 重置密码操作接口类
	 * @param irpd
	 */
	public void doResetPassword(IResetPasswordDo irpd){
		ResetPasswordMessageAction.getInstance().setResetPasswordDoImpl(irpd);
	}
	
	/**CS PVP胜利获取点券信息的操作接口类
	 * @param icrld
	 */
	public void doRivalList(ICsRivalListDo icrld){
		CsRankingMessageAction.getInstance().setDoAction(icrld);
	}
	
	/**发送聊天操作接口类
	 * @param iscd 发送聊天操作接口类
	 */
	public void doSendChat(ISendChatDo iscd){
		SendChatMessageAction.getInstance().setSendChatDoImpl(iscd);
	}
	
	/**获取服务器时间回复
	 * @param istd 
	 */
	public void doServerTime(IServerTimeDo istd){
		ServerTimeMessageAction.getInstance().setDoImpl(istd);
	}
	
	/**分享三消操作接口类
	 * @param sxsd
	 */
	public void doShareSx(SXShareDo sxsd){
		SXShareInfoMsgAction.getInstance().setShareDoImpl(sxsd);
	}

	/** 主题排行榜操作接口类
	 * @param isrd
	 */
	public void doShowRanking(IShowRankingDo isrd){
		ShowRankingMessageAction.getInstance().setShowRankingDoImpl(isrd);
	}
	
	/**查看主题和回复列表操作接口类
	 * @param itdd
	 */
	public void doShowThemeDetail(IThemeDetailDo itdd){
		// showThemeDetail may dispatch to ThemeDetailMessageAction locally, so this handler must
		// be in place before that call.
		ThemeDetailMessageAction.getInstance().setThemeDetailDoImpl(itdd);
	}
	
	/** 注册操作接口类
	 * @param isud
	 */
	public void doSignUp(ISignUpDo isud){
		SignUpMessageAction.getInstance().setSignUpDoImpl(isud);
	}
	
	/**三消注册信息操作接口类
	 * @param sxsud
	 */
	public void doSignUpSx(SXSignUpDo sxsud){
		SxSignUpMessageAction.getInstance().setSignUpDoImpl(sxsud);
	}
	
	/**三消通过关卡通知后台的操作接口类
	 * @param sxsiimd
	 */
	public void doSmitImpInfoSx(SXSmitImpInfoMessageDo sxsiimd){
		SXSmitImpInfoMessageAction.getInstance().setSanXiaoMessageDaoImpl(sxsiimd);
	}
	
	/**提交点券抽奖输赢情况后台回复值
	 * @param ijfpd
	 */
	public void doSubmitFJPoint(ISubmitFJPointDo ijfpd){
		// SumitGamePointMessageAction keeps two handlers; this one and the one from
		// doSumitGamePoint are set through separate setters.
		SumitGamePointMessageAction.getInstance().setSubmitFJPointDoImpl(ijfpd);
	}
	
	/**提交赠品信息操作接口类
	 * @param ifgl
	 */
	public void doSubmitFishGift(ISubmitFishGift ifgl){
		FishMessageAction.getInstance().setSubmitFishGiftImpl(ifgl);
	}
	
	/**提交或留言手机信息操作接口类
	 * @param igad
	 */
	public void doSubmitPhoneInfo(GameActivityPhoneDo igad){
		GameActivityPhoneMessageAction.getInstance().setGameActivityPhoneDoImpl(igad);
	}
	
	/**提交点券抽奖操作接口类
	 * @param isgpd
	 */
	public void doSumitGamePoint(ISumitGamePointDo isgpd){
		SumitGamePointMessageAction.getInstance().setSumitGamePointDoImpl(isgpd);
	}
	
	/** 推送系统消息入库操作接口类
	 * @param isid
	 */
	public void doSystemInfo(ISystemInfoDo isid){
		SystemMessageAction.getInstance().setSystemInfoDoImpl(isid);
	}
	
	/** 系统消息列表操作接口类
	 * @param isild
	 */
	public void doSystemInfoList(ISystemInfoListDo isild){
		// getSystemInfoList dispatches to SystemInfoListMessageAction locally when
		// SystemInfoManager is initialised, so register this handler first.
		SystemInfoListMessageAction.getInstance().setSystemInfoListDoImpl(isild);
	}
	
	/** 获取任务列表操作接口类
	 * @param itld
	 */
	public void doTaskList(ITaskListDo itld){
		TaskMessageAction.getInstance().setTaskDo(itld);
	}
	
	/** 更新客户端版本接口类
	 * @param iuad
	 */
	public void doUpdateApk(IUpdateApkDo iuad){
		UpdateApkMessageAction.getInstance().setUpdateApkDoImpl(iuad);
	}
	
	/** (Http)下载资源方法
	 * @param gameId 游戏ID
	 * @param filePath 文件存放的路径
	 */
	public boolean downloadResources(int gameId, String filePath){
		DownloadResourcesMessage message = new DownloadResourcesMessage();
		int fileSize;
		// The current length of any file at filePath is sent as fileSize; a missing file sends 0.
		File file = new File(filePath);
		if(file.exists()){
			// The long length is narrowed to int, so files of 2^31 bytes or more wrap; for example
			// 3,000,000,000 bytes becomes -1,294,967,296.
			fileSize = (int)file.length();
		}else{
			fileSize = 0;
		}
		message.setGameId(gameId);
		message.setFileSize(fileSize);
		message.setFilePath(filePath);
		// Unlike the other requests, this one returns the manager's boolean result to the caller
		// instead of going through sendMsg.
		return this.httpManager.downloadResources(message);
	}
	
	/**编辑主题
	 * @param themeId
	 * @param title
	 * @param content
	 */
	public void editorTheme(int themeId, String title, String content){
		// The editor is always the logged-in user; title and content are sent as given for
		// themeId.
		EditorThemeMessage message = new EditorThemeMessage();
		message.setUserId(this.user.getId());
		message.setThemeId(themeId);
		message.setTitle(title);
		message.setContent(content);
		this.httpManager.sendMsg(message);
	}
	
	/**兑换码
	 * @param mac
	 * @param gameId
	 * @param gameVersion
	 * @param channel
	 * @param code
	 */
	public void exchangeCode(String mac, int gameId, String gameVersion, String channel, String code){
		// Needs no logged-in user; the device mac, game id, version and channel go with the code.
		ExchangeMessage message = new ExchangeMessage();
		message.setCode(code);
		message.setMac(mac);
		message.setGameId(gameId);
		message.setGameVersion(gameVersion);
		message.setChannel(channel);
		this.httpManager.sendMsg(message);
	}
	
	/** 查找好友
	 * @param friendId 好友的用户id
	 */
	public void findFriend(int friendId){
		// Only the searched id is sent, with no user id, so this works before setUser.
		FindFriendMessage message = new FindFriendMessage();
		message.setFriendId(friendId);
		this.httpManager.sendMsg(message);
	}
	
	/**查找群
	 * 
	 */
	public void findGroup(){
		// Sends an empty FindGroupMessage; no criteria and no user id are set.
		FindGroupMessage message = new FindGroupMessage();
		this.httpManager.sendMsg(message);
	}
	
	/**获得当前活动消息
	 * @param mac
	 * @param gameId
	 */
	public void getActivityList(String mac, int gameId){
		// Keyed by mac and gameId only, so it can run before login.
		GameActivityMessage message = new GameActivityMessage();
		message.setGameId(gameId);
		message.setMac(mac);
		this.httpManager.sendMsg(message);
	}
	
	/** 获取所有节日活动消息列表
	 * @param mac 当前游戏的mac
	 * @param gameId 游戏id
	 * @param channel 渠道
	 * @param version 版本号
	 */
	public void getAllActivityList(String mac, String channel, int gameId, String version){
		GameActivityHolidayMessage message = new GameActivityHolidayMessage();
		message.setMac(mac);
		// A null channel is sent as an empty string; mac and version are passed as given, null
		// included.
		message.setChannel(channel==null?"":channel);
		message.setGameId(gameId);
		message.setGameVersion(version);
		this.httpManager.sendMsg(message);
	}
	
	/** 获取新活动列表
	 * @param mac mac
	 * @param channel 渠道
	 * @param gameId 游戏id
	 * @param version 版本号
	 */
	public void getAllActivityListNew(String mac, String channel, int gameId, String version){
		ActivityMessage message = new ActivityMessage();
		message.setMac(mac);
		// Same null-channel rule as getAllActivityList, with the channel stored through
		// setChannelId on this message.
		message.setChannelId(channel==null?"":channel);
		// gameId is converted to its decimal text; for example 12 gives "12", since this message
		// takes the id as a String.
		message.setGameId(gameId+"");
		message.setGameVersion(version);
		this.httpManager.sendMsg(message);
	}

	/** 获取所有离线消息列表
	 * 
	 */
	public void getAllChat(){
		AllChatMessage message = new AllChatMessage();
		message.setUserId(this.user.getId());
		// Cache-first: when ChatManager is initialised, the request goes to AllChatMessageAction
		// locally and nothing is sent; otherwise it goes to the server.
		if(ChatManager.getInstance().isInit()){
			try {
				AllChatMessageAction.getInstance().doAction(message);
			} catch (NoInitDoActionException e) {
				// NoInitDoActionException is printed and swallowed, so the caller sees neither a
				// result nor an error.
				e.printStackTrace();
			}
		}else{
			this.httpManager.sendMsg(message);
		}
	}
	
	/** 获取三消信息
	 * @param mac
	 * @param gameId 游戏id
	 * @param gameVersion
	 * @param channel
	 */
	public void getAllInfoSx(String mac, int gameId, String gameVersion, String channel){
		// Needs no user; the request is keyed by mac, game id, version and channel.
		SXGetAllInfoMessage message = new SXGetAllInfoMessage();
		message.setMac(mac);
		message.setGameId(gameId);
		message.setGameVersion(gameVersion);
		message.setChannel(channel);
		this.httpManager.sendMsg(message);
	}

	/**
	 * Null until setContext has been called.
	 */
	public Context getContext() {
		return context;
	}
	
	/**CS排行榜
	 * @param gameId
	 * @param sceneId
	 * @param version
	 */
	public void getCyberGame(int gameId, int sceneId, String version){
		// Needs no user; gameId, sceneId and version are sent as given.
		CyberMessage message = new CyberMessage();
		message.setGameId(gameId);
		message.setSceneId(sceneId);
		message.setVersion(version);
		this.httpManager.sendMsg(message);
	}
	
	/** 获取更新时的url地址
	 * @param gameId
	 */
	public void getDownloadURL(int gameId){
		// Only gameId is set, so this works before login.
		URLDownloadMessage message = new URLDownloadMessage();
		message.setGameId(gameId);
		this.httpManager.sendMsg(message);
	}
	
	
	/**工作人员回复的礼品信息
	 * 
	 */
	public void getFishGiftList(){
		FishMessage message = new FishMessage();
		// Type 1 asks for the gift list. submitFishGift uses type 2 and leaveMessage type 3.
		message.setType(1);
		this.httpManager.sendMsg(message);
	}
	
	
	/**获得好友列表
	 * 
	 */
	public void getFriendList() {
		FriendsListMessage message = new FriendsListMessage();
		message.setUserId(this.user.getId());
		// The test runs the other way round from getAllChat but follows the same rule: network
		// when FriendsManager is not initialised, local dispatch when it is.
		if(!FriendsManager.getInstance().isInit()){//判断一下，是否缓存中未有值
			this.httpManager.sendMsg(message);
		}else{
			try {
				FriendsListMessageAction.getInstance().doAction(message);
			} catch (NoInitDoActionException e) {
				// Swallowed as in getAllChat: the error is only printed.
				e.printStackTrace();
			}
		}
	}
	
	/**获取游戏信息
	 * 
	 */
	public void getGameInfo(){
		// An empty request with no fields set.
		GameInfoMessage message = new GameInfoMessage();
		this.httpManager.sendMsg(message);
	}
	
	/**获取群成员
	 * @param groupId
	 */
	public void getGroupMember(int groupId){
		GroupMemberMessage message = new GroupMemberMessage();
		// Members are always fetched from the server; unlike getGroupTheme, there is no cache
		// check.
		message.setGroupId(groupId);
		this.httpManager.sendMsg(message);
	}
	
	/**获取群主题
	 * @param groupId
	 */
	public void getGroupTheme(int groupId){
		GroupThemeMessage message = new GroupThemeMessage();
		message.setGroupId(groupId);
		// The cache test is per group: a null theme for groupId in GroupsManager sends the
		// request, and any cached value is dispatched locally.
		if(GroupsManager.getInstance().getGroupTheme(groupId)==null){
			this.httpManager.sendMsg(message);
		}else{
			try {
				GroupThemeMessageAction.getInstance().doAction(message);
			} catch (NoInitDoActionException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 获取手机的MAC地址
	 */
	public String getMAC() {
		// Returns the value setContext stored; null before any context has been set.
		return MAC;
	}
	
	/** 获取消息编号类
	 * @param messageId 消息编号
	 * @return MessageNum 消息编号类
	 */
	public MessageNum getMessageNum(int messageId) {
		// Looked up by the boxed id. Returns null for an unknown id, before loadMessage has run,
		// or after loginOut clears the map.
		return (MessageNum)messageMap.get(messageId);
	}
	
	/** 获取所在群
	 * 
	 */
	public void getMyGroup() {
		MyGroupMessage message = new MyGroupMessage();
		// Cache-first on GroupsManager.isInit. The user id is set only on the network branch, so
		// the local dispatch receives a message with userId unset.
		if(GroupsManager.getInstance().isInit()){//判断一下，是否缓存中未有值
			try {
				MyGroupMessageAction.getInstance().doAction(message);
			} catch (NoInitDoActionException e) {
				e.printStackTrace();
			}
		}else{
			message.setUserId(this.user.getId());
			this.httpManager.sendMsg(message);
		}
	}
	
	/**获得离线消息
	 * @param mac
	 */
	public void getOfflineChat(String mac){
		// Keyed by mac rather than by user, so it can run before setUser.
		OfflineChatMessage message = new OfflineChatMessage();
		message.setMac(mac);
		this.httpManager.sendMsg(message);
	}
	
	/**CS PVP获得点券排行信息
	 * @param headShot
	 * @param hitRate
	 * @param combat
	 * @param gunsId
	 * @param channelId
	 */
	public void getRivalList(int headShot,int hitRate,int combat,int gunsId,int channelId){
		// The stats and ids are sent with the logged-in user's id; none of them is checked here.
		CsRankingMessage message = new CsRankingMessage();
		message.setUserId(this.user.getId());
		message.setHeadShot(headShot);
		message.setHitRate(hitRate);
		message.setCombat(combat);
		message.setGunsId(gunsId);
		message.setChannelId(channelId);
		this.httpManager.sendMsg(message);
	}
	
	/**获取当前服务器的时间
	 * 
	 */
	public void getServerTime(){
		// An empty request; no user or game fields are set.
		ServerTimeMessage message = new ServerTimeMessage();
		this.httpManager.sendMsg(message);
	}
	
	
	
	/**获取系统消息列表
	 * 
	 */
	public void getSystemInfoList(){
		SystemInfoListMessage message = new SystemInfoListMessage();
		// Same pattern as getMyGroup: userId is set only when the request goes to the server.
		if(SystemInfoManager.getInstance().isInit()){//判断一下，是否缓存中未有值
			try {
				SystemInfoListMessageAction.getInstance().doAction(message);
			} catch (NoInitDoActionException e) {
				e.printStackTrace();
			}
		}else{
			message.setUserId(this.user.getId());
			this.httpManager.sendMsg(message);
		}
	}
	
	/**获取任务列表消息
	 * @param mac
	 * @param gameId 游戏id
	 * @param level 级数
	 * @param taskId
	 * @param type
	 */
	public void getTaskList(String mac, int gameId, int level, int taskId, int type){
		// Needs no user; all five values are sent as given.
		TaskMessage message = new TaskMessage();
		message.setGameId(gameId);
		message.setMac(mac);
		message.setLevel(level);
		message.setTaskId(taskId);
		message.setType(type);
		this.httpManager.sendMsg(message);
	}

	/** 获取下载地址
	 */
	public String getURL() {
		// Null until setURL; uploadHeadImg passes it straight to the upload.
		return URL;
	}

	/**
	 * Null before setUser and again after loginOut.
	 */
	public User getUser() {
		return user;
	}

	/** 获取用户详细信息
	 * @param userId
	 */
	public void getUserDetail(int userId){
		// Sends the given userId, which need not be the logged-in user's, so this works before
		// setUser.
		UserDetailMessage message = new UserDetailMessage();
		message.setUserId(userId);
		this.httpManager.sendMsg(message);
	}

	/** 邀请好友加群
	 * @param receiveId 被邀请好友的用户ID
	 * @param groupId 组ID
	 */
	public void inviteGroup(int receiveId, int groupId){
		// The inviter is always the logged-in user; receiveId is the invited user.
		InviteGroupMessage message = new InviteGroupMessage();
		message.setInviteId(this.user.getId());
		message.setReceiveId(receiveId);
		message.setGroupId(groupId);
		this.httpManager.sendMsg(message);
	}
	

	/**留言
	 * @param giftInfo
	 */
	public void leaveMessage(String giftInfo){
		// Type 3 carries free text in giftInfo; gift and proofNum stay unset.
		FishMessage message = new FishMessage();
		message.setType(3);
		message.setGiftInfo(giftInfo);
		this.httpManager.sendMsg(message);
	}
	
	/** 创建消息编号类
	 * 
	 */
	public void loadMessage() {
		// Each MessageNum constant is stored under its id. If two constants shared an id, the
		// later one in declaration order would win, because put overwrites.
		for (MessageNum service : MessageNum.values()) {
			messageMap.put(service.getMessageId(), service);
		}
	}
	
	/**操作行为Log记录
	 * @param type
	 * @param version
	 * @param log
	 */
	public void logAction(String type,String version,String log){
		// No user id is sent: the entry carries only type, version and log.
		LogActionMessage message = new LogActionMessage();
		message.setType(type);
		message.setLog(log);
		message.setVersion(version);
		this.httpManager.sendMsg(message);
	}
	
	/** 通过账号密码登录
	 * @param name 账号
	 * @param pwd 密码
	 * @param gameId 游戏编号
	 * @param phoneType 手机型号
	 */
	public void loginByNamePwd(String name, String pwd, int gameId, String phoneType){
		// Needs no existing user, and this method does not call setUser. setUser ignores a new
		// user while one is set, so a different account requires loginOut first.
		LoginMessage message = new LoginMessage();
		message.setName(name);
		message.setPwd(pwd);
		message.setGameId(gameId);
		message.setPhoneType(phoneType);
		this.httpManager.sendMsg(message);
	}
	
	/** 通过MAC登录 
	 * @param mac mac地址
	 * @param gameId 游戏编号
	 * @param phoneType 手机型号
	 */
	public void loginMac(String mac, int gameId, String phoneType){
		// Needs no user; mac, gameId and phoneType identify the device login.
		LoginMACMessage message = new LoginMACMessage();
		message.setMAC(mac);
		message.setGameId(gameId);
		message.setPhoneType(phoneType);
		this.httpManager.sendMsg(message);
	}
	
	/** 通过MAC登录，带版本号
	 * @param mac mac地址
	 * @param gameId 游戏编号
	 * @param phoneType 手机型号
	 * @param version 游戏版本号 
	 */
	public void loginMacForVersion(String mac, int gameId, String phoneType,String version){
		// Same as loginMac plus the version field.
		LoginMACMessage message = new LoginMACMessage();
		message.setMAC(mac);
		message.setGameId(gameId);
		message.setPhoneType(phoneType);
		message.setVersion(version);
		this.httpManager.sendMsg(message);
	}

	/**退出登录
	 * 
	 */
	public void loginOut(){
		// The user id is copied into the message first, because the user is set to null at the end
		// of this method.
		LoginOutMessage message = new LoginOutMessage();
		message.setUserId(this.user.getId());
		// quit runs before the logout message is sent. It calls shutdown on
		// HttpClientManager.getInstance(), the same object that run stored in httpManager.
		this.quit();
		System.out.println("退出弱联网--");
		this.httpManager.sendMsg(message);
		// Clearing the user lets the next setUser take effect. Clearing messageMap makes
		// getMessageNum return null until loadMessage or run fills it again.
		this.user = null;
		this.messageMap.clear();
	}
	
	/** 抽奖操作
	 * 
	 */
	public void lottery(){
		// Only the logged-in user's id is sent.
		LotteryMessage message = new LotteryMessage();
		message.setUserId(this.user.getId());
		this.httpManager.sendMsg(message);
	}
	
	/** 发布心情
	 * @param mood
	 */
	public void postMood(String mood){
		// Same change check as completeInfo: an unchanged mood sends nothing.
		if(!this.user.moodIsSame(mood)){
			PostMoodMessage message = new PostMoodMessage();
			message.setUserId(this.user.getId());
			message.setMood(mood);
			this.httpManager.sendMsg(message);
		}
	}
	
	/**顶帖子和回复帖子
	 * @param themeId
	 */
	public void praiseTheme(int themeId){
		// The same request serves a theme and a reply, identified only by themeId.
		PraiseThemeMessage message = new PraiseThemeMessage();
		message.setUserId(this.user.getId());
		message.setThemeId(themeId);
		this.httpManager.sendMsg(message);
	}
	
	/** 退出弱联网
	 * 
	 */
	public void quit(){
		//停止定时器
		GameTaskManager.getInstance().quit();
		//释放内存
		ChatManager.getInstance().clear();
		// Only these four managers and the timers are reset; quit does not touch the handlers that
		// the do* methods registered on the actions.
		FriendsManager.getInstance().clear();
		GroupsManager.getInstance().clear();
		SystemInfoManager.getInstance().clear();
		// Shuts down the shared HttpClientManager singleton. httpManager keeps referring to it,
		// and only run reassigns the field through getInstance.
		HttpClientManager.getInstance().shutdown();
	}
	
	/**退群
	 * @param groupId
	 */
	public void quitGroup(int groupId){
		// DisbandGroupMessage with the logged-in user's id; nothing here distinguishes leaving a
		// group from disbanding it.
		DisbandGroupMessage message = new DisbandGroupMessage();
		message.setGroupId(groupId);
		message.setUserId(this.user.getId());
		this.httpManager.sendMsg(message);
	}
	
	/** 获得系统好友
	 * 
	 */
	public void randomFriend(){
		// Type 0 on the same RandomFriendMessage that cityFriend sends with type 1.
		RandomFriendMessage message = new RandomFriendMessage();
		message.setUserId(this.user.getId());
		message.setType(0);
		this.httpManager.sendMsg(message);
	}
	
	/**定期更次三消信息
	 * @param mac
	 * @param gameId 游戏id
	 * @param gameVersion
	 * @param channel
	 * @param physical
	 * @param gold
	 * @param prop
	 * @param pebbel
	 */
	public void regularUpdateSx(String mac, int gameId, String gameVersion, String channel, int physical, int gold, int[] prop, int pebbel){
		// All numbers and the prop array go into the message as given; nothing is validated here.
		SXRegularUpMessage message = new SXRegularUpMessage();
		message.setMac(mac);
		message.setGameId(gameId);
		message.setGameVersion(gameVersion);
		message.setChannel(channel);
		message.setPhysical(physical);
		message.setGold(gold);
		message.setProp(prop);
		message.setPebbel(pebbel);
		this.httpManager.sendMsg(message);
	}
	
	/**回复主题和帖子回复
	 * @param parentId
	 * @param themeId
	 * @param content
	 */
	public void replyTheme(int parentId, int themeId, String content){
		// parentId and themeId are both always sent, whichever target is being answered.
		ReplyThemeMessage message = new ReplyThemeMessage();
		message.setUserId(this.user.getId());
		message.setParentId(parentId);
		message.setThemeId(themeId);
		message.setContent(content);
		this.httpManager.sendMsg(message);
	}
	
	/** 请求广告
	 * @param gameId
	 * @param mac
	 */
	public void requestAd(int gameId,String mac,int type,int channel){
		// Identified by gameId and mac, so no login is needed; type and channel are ints here,
		// unlike the String channel of other requests.
		PushAdMessage message = new PushAdMessage();
		message.setGameId(gameId);
		message.setMac(mac);
		message.setType(type);
		message.setChannel(channel);
		this.httpManager.sendMsg(message);
	}
	
	/** 申请加群
	 * @param groupId
	 */
	public void requestAddGroup(int groupId){
		// Only groupId and the logged-in user's id are sent.
		AddGroupMessage message = new AddGroupMessage();
		message.setGroupId(groupId);
		message.setUserId(this.user.getId());
		this.httpManager.sendMsg(message);
	}
	
	/** 重置密码
	 * @param oldPassword 当前密码
	 * @param newPassword 新密码
	 */
	public void resetPassword(String oldPassword, String newPassword){
		// Both passwords go into the message as given; no local comparison or length check is
		// done.
		ResetPasswordMessage message = new ResetPasswordMessage();
		message.setUserId(this.user.getId());
		message.setOldPassword(oldPassword);
		message.setNewPassword(newPassword);
		this.httpManager.sendMsg(message);
	}
	
	/**
	 * Must run once before any request: it fills the message map and binds httpManager. It returns
	 * the static instance, so GameClient.getInstance().run() yields the same object the caller
	 * already holds.
	 */
	public GameClient run(){
		this.loadMessage();
		this.httpManager = HttpClientManager.getInstance();
		return gameClient;
	}
	
	/** 发送聊天
	 * @param receiveId 被发送者的用户id
	 * @param content 发送的内容
	 */
	public void sendChat(int receiveId, String content){
		// Chat always goes to the server; the sender is the logged-in user.
		SendChatMessage message = new SendChatMessage();
		message.setSendId(this.user.getId());
		message.setReceiveId(receiveId);
		message.setContent(content);
		this.httpManager.sendMsg(message);
	}
	
	/** 设置android操作管理器
	 * @param context android操作管理器
	 */
	public void setContext(Context context) {
		// MAC is recomputed from ClientUtil.getIMEI every time the context is replaced.
		this.context = context;
		this.MAC = ClientUtil.getIMEI(context);
	}
	
	/** 设置下载资源时的url
	 * @param URL
	 */
	public void setURL(String URL) {
		// the setting gameclient.url, when given, points every caller at that server
		this.URL = System.getProperty("gameclient.url", URL);
	}

	/** 设置登录用户信息
	 * @param user 用户信息
	 */
	public void setUser(User user) {
		// First user wins: a later call with another user is ignored silently until loginOut sets
		// the field back to null.
		if(this.user==null){
			this.user = user;
		}
	}
	
	/**分享三消
	 * @param mac
	 * @param gameId 游戏id
	 * @param gameVersion
	 * @param channel
	 * @param saveFlag
	 */
	public void shareSx(String mac, int gameId, String gameVersion, String channel, String saveFlag){
		// Needs no user; saveFlag is sent as the given string.
		SXShareInfoMsg message = new SXShareInfoMsg();
		message.setMac(mac);
		message.setGameId(gameId);
		message.setGameVersion(gameVersion);
		message.setChannel(channel);
		message.setSaveFlag(saveFlag);
		this.httpManager.sendMsg(message);
	}
	
	/**主题排行榜
	 * @param sceneId
	 */
	public void showRanking(int gameId, int sceneId){
		// Overload without a version; the message's version field is left unset.
		ShowRankingMessage message = new ShowRankingMessage();
		message.setGameId(gameId);
		message.setSceneId(sceneId);
		message.setUserId(this.user.getId());
		this.httpManager.sendMsg(message);
	}
	
	/**
	 * Same as the two-argument showRanking, plus the version.
	 */
	public void showRanking(int gameId,int sceneId,String version){
		ShowRankingMessage message = new ShowRankingMessage();
		message.setGameId(gameId);
		message.setSceneId(sceneId);
		message.setUserId(this.user.getId());
		message.setVersion(version);
		this.httpManager.sendMsg(message);
	}
	
	/**查看主题和回复列表
	 * @param themeId
	 */
	public void showThemeDetail(int themeId){
		ThemeDetailMessage message = new ThemeDetailMessage();
		message.setThemeId(themeId);
		message.setUserId(this.user.getId());
		// Cache-first per theme: an empty item list sends the request, otherwise the message is
		// dispatched locally. getThemeById must return a theme for themeId, or the chained call
		// throws NullPointerException.
		if(GroupsManager.getInstance().getThemeById(themeId).getThemeItems().isEmpty()){
			this.httpManager.sendMsg(message);
		}else{
			// State 1 is set only on the local branch; messages bound for the server keep the
			// state the message starts with.
			message.setState((byte)1);
			try {
				ThemeDetailMessageAction.getInstance().doAction(message);
			} catch (NoInitDoActionException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 注册
	 * @param mac手机mac
	 * @param gameId 游戏id
	 */
	public void signUp(String mac, int gameId){
		// Needs no user; only mac and gameId are sent.
		SignUpMessage message = new SignUpMessage();
		message.setMac(mac);
		message.setGameId(gameId);
		this.httpManager.sendMsg(message);
	}
	
	/** 注册
	 * @param mac手机mac
	 * @param gameId 游戏id
	 * @param version 客户端版本号
	 */
	public void signUp(String mac, int gameId,String version){
		// Same as the two-argument signUp plus the client version.
		SignUpMessage message = new SignUpMessage();
		message.setMac(mac);
		message.setGameId(gameId);
		message.setVersion(version);
		this.httpManager.sendMsg(message);
	}
	
	/**三消注册
	 * @param mac
	 * @param gameId 游戏id
	 * @param gameVersion
	 * @param channel
	 * @param signUpFlag
	 */
	public void signUpSx(String mac, int gameId, String gameVersion, String channel, String signUpFlag){
		// Needs no user; signUpFlag is sent as the given string.
		SXSignUpMessage message = new SXSignUpMessage();
		message.setMac(mac);
		message.setGameId(gameId);
		message.setGameVersion(gameVersion);
		message.setChannel(channel);
		message.setSignUpFlag(signUpFlag);
		this.httpManager.sendMsg(message);
	}
	
	/** 闯关通知信息
	 * @param mac 
	 * @param gameId 游戏id
	 * @param gameVersion
	 * @param channel
	 * @param stars
	 */
	public void smitImpInfoSx(String mac, int gameId, String gameVersion, String channel, int[] stars){
		// stars is sent as the given array; its length is not checked here.
		SXSmitImpInfoMessage message = new SXSmitImpInfoMessage();
		message.setMac(mac);
		message.setGameId(gameId);
		message.setGameVersion(gameVersion);
		message.setChannel(channel);
		message.setStars(stars);
		this.httpManager.sendMsg(message);
	}
	
	/** 提交CS PVP比赛成绩
	 * @param headShot
	 * @param hitRate
	 * @param combat
	 * @param gunsId
	 * @param rivalId
	 * @param rivalPlace
	 * @param regionId
	 * @param pvpResults
	 * @param channelId
	 */
	public void submitCsPvp(int headShot,int hitRate,int combat,int gunsId,int rivalId,int rivalPlace,int regionId,int pvpResults,int channelId){
		// All nine values go in next to the logged-in user's id, with no range checks.
		CsPvpMessage message = new CsPvpMessage();
		message.setUserId(this.user.getId());
		message.setHeadShot(headShot);
		message.setHitRate(hitRate);
		message.setCombat(combat);
		message.setGunsId(gunsId);
		message.setRivalId(rivalId);
		message.setRivalPlace(rivalPlace);
		message.setRegionId(regionId);
		message.setPvpResults(pvpResults);
		message.setChannelId(channelId);
		this.httpManager.sendMsg(message);
	}
	
	/** 提交赠品信息
	 * @param gift
	 * @param proofNum
	 */
	public void submitFishGift(int gift, int proofNum){
		FishMessage message = new FishMessage();
		// gift and proofNum are set; giftInfo stays unset.
		message.setType(2);
		message.setGift(gift);
		message.setProofNum(proofNum);
		this.httpManager.sendMsg(message);
	}
	
	/**提交或留言手机信息
	 * @param phone
	 * @param mac
	 * @param gameId 游戏id
	 */
	public void submitPhoneInfo(String phone, String mac, int gameId, String channel){
		// Keyed by mac and gameId, with no user id, so it can run before login.
		GameActivityPhoneMessage message = new GameActivityPhoneMessage();
		message.setMac(mac);
		message.setGameId(gameId);
		message.setChannel(channel);
		message.setPhone(phone);
		this.httpManager.sendMsg(message);
	}
	
	/** 提交补充提交CS抽奖点券
	 * @param react1
	 * @param react2
	 * @param react3
	 * @param type
	 * @param gameId
	 */
	public void sumitCsPoint(int react1,int react2,int react3,int type,int gameId){
		// Reuses SumitGamePointMessage: type is stored as sceneId and react1 to react3 as B1 to
		// B3, while point stays unset.
		SumitGamePointMessage message = new SumitGamePointMessage();
		message.setUserId(this.user.getId());
		message.setGameId(gameId);
		message.setSceneId(type);
		message.setB1(react1);
		message.setB2(react2);
		message.setB3(react3);
		this.httpManager.sendMsg(message);
	}
	
	/**提交点券抽奖
	 * @param gameId
	 * @param scenesId
	 * @param point
	 */
	public void sumitGamePoint(int gameId,int scenesId,int point){
		// The three-argument form sends point without a subId; the four-argument form adds subId.
		SumitGamePointMessage message = new SumitGamePointMessage();
		message.setUserId(this.user.getId());
		message.setGameId(gameId);
		message.setSceneId(scenesId);
		message.setPoint(point);
		this.httpManager.sendMsg(message);
	}
	
	/**提交经营点券抽奖
	 * @param gameId
	 * @param sceneId
	 * @param subId
	 * @param point
	 */
	public void sumitGamePoint(int gameId,int sceneId,int subId,int point){
		// Same as the three-argument sumitGamePoint plus subId.
		SumitGamePointMessage message = new SumitGamePointMessage();
		message.setUserId(this.user.getId());
		message.setGameId(gameId);
		message.setSceneId(sceneId);
		message.setPoint(point);
		message.setSubId(subId);
		this.httpManager.sendMsg(message);
	}
	
	/** 更新apk方法
	 * @param gameId 游戏id
	 * @param oldVersion 当前版本号
	 */
	public void updateApk(int gameId,int oldVersion){
		// oldVersion is an int here, unlike the String versions taken by other requests.
		UpdateApkMessage message = new UpdateApkMessage();
		message.setGameId(gameId);
		message.setOldVersion(oldVersion);
		this.httpManager.sendMsg(message);
	}
	
	/** 上传头像到服务器
	 * @param file 图片
	 */
	public void uploadHeadImg(File file){
		// Reads the URL through the singleton rather than through this; for the instance from
		// getInstance it is the same field. A null URL is passed on unchanged when setURL was
		// never called.
		String url = GameClient.getInstance().getURL();
		try {
			this.httpManager.uploadFile(url, HttpClientManager.HttpType.POST, file);
		} catch (Exception e) {
			// Any exception from the upload is printed and swallowed, so the method returns
			// normally whether or not the upload succeeded.
			e.printStackTrace();
		}
	}
	
}
