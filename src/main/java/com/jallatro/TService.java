/*
 * Runs as a background Android service that, every ten minutes, may show one status-bar
 * notification built from local timers or from an HTTP push server. onStartCommand loads the
 * persisted counters into static fields through readData, prepares a shared Notification and a
 * PendingIntent that opens MainActivity, then starts a single polling thread. Each poll reloads
 * state, computes a local message, asks the server for unlock or mail messages, and shows the
 * server text when it is non-empty, otherwise the local text. All user-facing text passes through
 * Translation, which maps strings through WordData when English is selected and also writes the
 * counters back through saveData.
 */
package com.jallatro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import com.sxiaoao.meirenyu.english.MainActivity;
import com.sxiaoao.meirenyu.english.R;

import game.android.net.HttpClient;

import java.util.Calendar;
import java.util.HashMap;

public class TService extends Service
  {
	public static final int CHINESE = 1;
	public static final int ENALISH = 2;
  
	/**
	 * State shared between the service and its thread: lastDAY and lastMonth are compared with
	 * today's date in NativeMessage, lastManual counts up toward maxManual, isHaveSend blocks a
	 * repeated full-count notice, lastTime holds "hour&minute" of the last tick, and gameID and
	 * lastmail are posted to the server.
	 */
	public static int lastDAY = 0;  
    public static int lastMonth = 0;       
    public static int lastManual = 0;
    public static int maxManual = 5;
    public static int runTimes = 0;    
    public static boolean isHaveSend = false;
    public static String lastTime = "";
    public static String gameID = "";
    public static int currentLaguage = ENALISH;
    //记录最后一次read messageID
    public static int lastmail = 0;
    
    /**
     * Index positions matter: NativeMessage uses 0 for the ten o'clock message, 1 when the count
     * is full, and 2 and 3 for gaps of 3 and 7 days; NetMessage uses 4 for an unlock and
     * getOldFriend uses 5. Each entry must also be a WordData key, or English mode shows the
     * fallback text.
     */
    public static String sendStrings[]={"又是新的一天，快来试试运气，转动幸运轮盘吧！",
		"体力已满，可以继续海洋冒险了！",
		"几天没来了人鱼MM很想你！",
		"好久不见了，海洋的小伙伴们在翘首期盼你的归来！",
		"冰山已经融化，关卡被成功解锁，您可以继续海洋冒险了。",
		"老友推送"
    };
    
    public static Context tContext;
    public static Notification messagenotification = null;
    public static NotificationManager messagenotificationmanager = null;
    private messagethread messagethread = null;
    private Intent messageintent = null;
    private PendingIntent messagependingintent = null;
    /**
     * Each shown notification takes a new id, so an earlier one stays in the bar instead of being
     * replaced.
     */
    private int messagenotificationid = 1000;//递增的id用来刷新通知栏消息	
    
  	/**
  	 * Holds the fields parsed from one record of the push server's reply; NetMessage fills only
  	 * my_mailID and my_message.
  	 */
  	public class MyMessage{
  		public String my_Unlock = "";
  		//mailID就是后台从库里取出的表id
  		public String my_mailID = "";
  		public String my_message = "";
  	}

	public IBinder onBind(Intent arg0)
	{
		return null;
	}
	
	public int onStartCommand(Intent i, int flags, int startId) {
		// This must come before readData, because SharedStorage opens its database on tContext.
		tContext = this.getApplicationContext(); 
		readData();
		//这个相当于是初始化一下吧 初始化一下通知栏内的显示消息
		messagenotification = new Notification();
		messagenotification.icon = R.drawable.icon;
		messagenotification.tickerText = Translation("美人鱼消消");
		messagenotification.defaults = Notification.DEFAULT_SOUND;
		messagenotificationmanager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// 点击自动消失
		messagenotification.flags |= Notification.FLAG_AUTO_CANCEL;
		messageintent = new Intent(this, MainActivity.class);
		messagependingintent = PendingIntent.getActivity(this, 0, messageintent, 0);
		// 运行信息推送轮训逻辑
		if (messagethread == null) {
			messagethread = new messagethread();
			messagethread.isrunning = true;
			messagethread.start();
		}
		return super.onStartCommand(i, flags, startId);
	}
	
  
  @Override
  public void onDestroy() {
	  if (messagethread != null) {
		  messagethread.isrunning = false;
		  messagethread.interrupt();
	  }
	  // Asks for the service to be started again as it is destroyed, so polling can resume in a
	  // new instance.
	  Intent restartIntent = new Intent(this, TService.class);   
	  startService(restartIntent);//销毁时重新启动Service   
	    super.onDestroy();   
  }
  


// 当系统要退出的时候调用 close掉通知栏消息
public static void closeNews()
{
	if(messagenotificationmanager != null)
	{
		messagenotificationmanager.cancelAll();
		// Clearing the notifications also ends the whole process here. When the manager was never
		// set, neither step happens.
		System.exit(0);
	}
}


public static void readData()
{
	SharedStorage.sharedStorage(tContext);	
	//  读取配置文件	
	if(SharedStorage.Get("lastDAY") == null || SharedStorage.Get("lastDAY").equals(""))
	{
		saveData();
	}	
	else
	{
		String lastday = SharedStorage.Get("lastDAY");
		String lastmonth = SharedStorage.Get("lastMonth");	
		String lastmanul = SharedStorage.Get("lastManual");
		String maxmanul = SharedStorage.Get("maxManual");
		String lastmainID = SharedStorage.Get("lastmail");
		String gameid = SharedStorage.Get("gameID");
		String ishave = SharedStorage.Get("isHaveSend");	
		String time = SharedStorage.Get("TserviceTime");	
		// lastTime comes from TserviceTime, which saveData does not write; only NativeMessage
		// stores that key.
		lastTime = time;
		// Integer.parseInt throws if a stored value is not numeric, and the exception goes to the
		// caller.
		lastDAY = Integer.parseInt(lastday);			
    	lastMonth=Integer.parseInt(lastmonth);
    	lastManual=Integer.parseInt(SharedStorage.Get("lastManual"));
    	maxManual=Integer.parseInt(SharedStorage.Get("maxManual"));
    	lastmail=Integer.parseInt(SharedStorage.Get("lastmail"));
    	gameID=SharedStorage.Get("gameID");
    	isHaveSend=Boolean.parseBoolean(SharedStorage.Get("isHaveSend"));
	}
}

/**
 * Every value is stored as its string form, and the boolean becomes "true" or "false" for
 * Boolean.parseBoolean in readData.
 */
public static void saveData()
{
	SharedStorage.sharedStorage(tContext);
	SharedStorage.Set("lastDAY", lastDAY);
	SharedStorage.Set("lastMonth", lastMonth);
	SharedStorage.Set("lastManual", lastManual);
	SharedStorage.Set("maxManual", maxManual);
	SharedStorage.Set("lastmail", lastmail);
	SharedStorage.Set("gameID", gameID);
	SharedStorage.Set("isHaveSend", isHaveSend+"");
}

/**
 * The polling thread is an inner class so it can reach the service's PendingIntent and
 * notification id. It stops when isrunning is cleared, and interrupt cuts short a pending sleep.
 */
class messagethread extends Thread
{
	public boolean isrunning = true;
	public int oldDays;
	public int IsOpen;
	
	// 推送服务器地址可由系统属性 push.server 替换 / The push server can be replaced by the push.server property.
	public String OldFriendUrl=System.getProperty("push.server", "http://push-server.example:7001")+"/WTTest/receives/GetOldFriendDaysHandler";
	public String baseUrl = System.getProperty("push.server", "http://push-server.example:7001")+"/WTTest/receives/PushNewHandler";
	public String UnlockUrl = System.getProperty("push.server", "http://push-server.example:7001")+"/WTTest/receives/PushUnLockHandler";
	public void run()
	{
		while (isrunning)
		{
			// The sleep comes first, so the first check happens ten minutes after start. An
			// interrupt or any exception from a check is logged, and the loop goes on while
			// isrunning is true.
			try
			{
				// 这里是10分钟的时间
				sleep(600000);
				// 执行数据通信   执行信息推送 执行信息推送逻辑
				String messageString = getservermessage();
				// 如果有信息的时候直接在手机信息栏里 推送
				if (messageString != null && !"".equals(messageString))
				{
					// 通过这个来刷新显示位置
					messagenotification.when = System.currentTimeMillis();
					// Rebuilds the notification through Notification.Builder.recoverBuilder from
					// the prepared one, so settings made in onStartCommand carry over, and stores
					// the result back in the shared field.
					messagenotification = Notification.Builder.recoverBuilder(TService.this, messagenotification).setContentTitle(Translation("美人鱼消消"))
							.setContentText("" + messageString).setContentIntent(messagependingintent).build();
					messagenotificationmanager.notify(messagenotificationid, messagenotification);
					// 将通知栏id每次新增1保证刷新
					messagenotificationid++;
				}				
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.i("trace", "TSerivce running sleep interrupted : " + e.getLocalizedMessage());
			}
		}
	}
	
	//  获取服务器的消息内容
	public String getservermessage()
	{
		// Reloads the persisted counters each cycle before deciding.
		TService.readData();
		String localstring = "";
		String netmessage = "";
		//  首先执行 本地信息的推送
		localstring = NativeMessage();
		// Both sources are called on each cycle, so NativeMessage's side effects (the tick and
		// isHaveSend) still happen when a server message is the one returned.
		netmessage = NetMessage();
		if ( netmessage == null || netmessage.equals("")) {
			return localstring;
		}
		return netmessage;
	}
	
	//  获取本地信息的内容
	public String NativeMessage()
	{
		Time time = new Time();
		time.setToNow();
		int year = time.year;
		int month = time.month;
		int date = time.monthDay;//获得月的某天       	
		int hour = time.hour;// 0-23
		int minute = time.minute;
		int second = time.second;	
		
		//  距上次记录满30分钟时体力计数加一
		if(lastTime != "" && lastTime != null && !lastTime.equals(""))
		{
			String[] oldtimes = lastTime.split("&");		
			int oldhour = Integer.parseInt(oldtimes[0]);
			int oldminute = Integer.parseInt(oldtimes[1]);
			// Handles a tick recorded in the 23 o'clock hour. For example, a last tick at 23:50
			// checked at 0:35 becomes 0:-10, and -10+30 = 20 <= 35, so a tick is counted.
			if(oldhour == 23 && minute > 30)
			{
				oldhour = 0;
				oldminute = oldminute-60;
			}
			// A tick adds one to lastManual and stores both the counter and the current
			// hour&minute, which readData loads as lastTime on the next cycle. Only one tick is
			// added per call, however long the gap.
			if(oldhour*60+oldminute+30 <= hour*60+minute)
			{
				lastManual = lastManual + 1;
				SharedStorage.Set("lastManual", lastManual);
				SharedStorage.Set("TserviceTime", hour + "&" + minute);
			}		
		}
		System.out.println("ts========lastManual"+lastManual+">maxManual=="+maxManual+">isHaveSend=="+isHaveSend);
		runTimes = runTimes +1;
		String mess = "";
		//  当前时间在10点的时候
		if(hour==10 && minute<11)
		{
			// The window is eleven minutes wide while polls are just over ten minutes apart, so
			// this can fire once or twice on a given day.
			mess = Translation(sendStrings[0]);
		}
		else
		{
			//  9点到9点10分之间查询老友推送
			if(hour>=9 && hour <10 && minute <= 10)
			{
				// Returns early only when the server gives a message; otherwise the later checks
				// still run within this window.
				mess = getOldFriend();
				if(mess != null && !mess.equals("")) return mess;
			}
						
			if(hour >= 8)
			{
				if(month != lastMonth)
				{
					// Across a month change the gap adds the month length. For example, if
					// getDaysByYearMonth gives 30, today is the 2nd and lastDAY is 29, the gap is
					// 30+2-29 = 3.
					int maxdate = getDaysByYearMonth(year,month);
					int intervalDays = maxdate+date-lastDAY;
					// Day-gap messages fire only for gaps of exactly 3 or 7 days, and only from
					// 8:00 to 8:10, since the hour must be at least 8 and below 9.
					if(intervalDays == 3 && hour < 9 && minute <= 10)
					{
						return Translation(sendStrings[2]);
					}
					else if(intervalDays == 7 && hour < 9 && minute <= 10)
					{
						return Translation(sendStrings[3]);
					}			
				}else{
					int intervalDays = date-lastDAY;
					if(intervalDays == 3 && hour < 9 && minute <= 10)
					{
						return Translation(sendStrings[2]);
					}
					else if(intervalDays == 7 && hour < 9 && minute <= 10)
					{
						return Translation(sendStrings[3]);
					}	
				}
				// The full-count notice needs lastManual to equal maxManual exactly. isHaveSend
				// then blocks repeats and is persisted by the saveData call inside Translation.
				if(lastManual == maxManual && !isHaveSend)
				{
					isHaveSend = true;
					return Translation(sendStrings[1]);
				}				
			}
			mess = "";
		}
		return mess;
	}
	
	/**
	 * Sets day 1 of the Calendar month numbered month-1 and rolls the day back by one. Roll wraps
	 * within the month without changing it, which gives the last day, e.g. 29 for month 2 in a
	 * leap year.
	 */
	public  int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    } 
	
	//  获取老友数据，并且按照数据组合字符串
	public String getOldFriend()
	{
		String oldf = "";
		if(!IsHaveInternet()) return "";
		else
		{
			if(gameID != null && gameID.length() > 0)
			{
				// Expects a reply of the form "flag,days". A flag of 1 with days of 4, 6, 8 or at
				// least 14 yields the index-5 message. A reply with fewer fields or non-numeric
				// parts throws, and the thread loop catches it.
				String reString = HttpClient.Post(OldFriendUrl, 5000, "" + gameID);	
				if(reString != null && !reString.equals(""))
				{
					String[] oldfriendstr = reString.split(",");
					IsOpen = Integer.parseInt(oldfriendstr[0]);
					oldDays = Integer.parseInt(oldfriendstr[1]);
					if(IsOpen == 1 && ((oldDays == 4) || (oldDays== 6) || (oldDays == 8) || (oldDays>= 14)))
					{
						return Translation(sendStrings[5]);
					}
					else{
						return oldf;
					}
					
				}
				else
				{
					return oldf;
				}
			}
			else
			{
				return oldf;
			}
		}
	}	
	

	
	public String NetMessage()
	{		
		  System.out.println("ts========NetMessage");
		  //首先去判断网络
		  if(!IsHaveInternet()) return "";
		  else
		  {
			  if(gameID != null && gameID.length() > 0)
			  {
				  //执行解锁关卡的判断
				  String reString = HttpClient.Post(UnlockUrl, 5000, "" + gameID);	
				  // An exact "1" reply means a level was unlocked, and the mail request is then
				  // skipped.
				  if(reString != null && reString.equals("1") && !reString.equals("Error") && !reString.equals(""))
					{
						return Translation(sendStrings[4]);
					}
				  else
				  {
					  String message = "";
					  String[] allmesgs = null;
					  String[] last_mesage_all = null;
					  MyMessage myLast = new MyMessage();
					  // Sends "gameID,lastmail". The reply is split into records on "@" and only
					  // the last record is used; splitting it on "," gives the mail id at index 0
					  // and the text at index 3.
					  message = HttpClient.Post(baseUrl, 5000, "" + gameID+","+lastmail);
					  if(message != null && !message.equals("Error") && !message.equals(""))
					  {
						try
						{
							allmesgs = message.split("@");
							last_mesage_all = allmesgs[allmesgs.length-1].split(",");   
							if(last_mesage_all.length >2){ 
								//mailID就是后台从库里取出的表id
								myLast.my_message = last_mesage_all[3];								
								myLast.my_mailID = last_mesage_all[0];
							}								
							// A record with too few fields leaves both values empty, so no id is
							// stored and an empty string is returned.
							if(myLast.my_mailID != "" && !myLast.my_mailID.equals("") && myLast.my_mailID != null)										
							{
								// Persisting the id means the next request sends it as lastmail.
								lastmail = Integer.parseInt(myLast.my_mailID);
								SharedStorage.Set("lastmail", lastmail);									
							}
							return ""+myLast.my_message;
					    } catch (Exception e) {
					    	Log.w("trace", "TService.NetMessage error: " +  message);
						}
						return "";
					  }
					  else
					  {
						  return "";
					  }
				  }
			  }
			  else
			  {
				  return "";
			  }
		  }
	}
	
	// 判断网络是否联网
	public boolean IsHaveInternet() {
		// Any failure, including a null tContext, reports no connection instead of throwing.
		boolean retStatus = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) tContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.isConnected())
				retStatus = true;

		} catch (Exception e) {
			
		}
		return retStatus;
	}
	
}


static HashMap<String, String> EnglishMap;
    
/**
 * Builds a new WordData on every call and replaces the map, so each Translation rebuilds the whole
 * table.
 */
static void initEnglish()
{
	if(EnglishMap == null) EnglishMap = new HashMap<String,String>();

	WordData wo = new WordData();
	EnglishMap = wo.wordMap ;

}

//  按当前语言翻译文本
public static String Translation(String txt)
{
	
	initEnglish();
	// Every translated message also writes all the counters to storage.
	saveData();
    // CHINESE returns the text unchanged; any value other than the two constants gives a fixed
    // error string.
    switch (currentLaguage)
    {
        case CHINESE:
        	break;
        case ENALISH:
        	txt = currentEnglish(txt);
            break;
        default:
        	return "对不起，语言转换错误";
    }
	return txt;
}
    
/**
 * Text not found in the map yields a fixed fallback sentence rather than the input, so every
 * string translated in English mode needs a WordData entry.
 */
static String currentEnglish(String txt)
{
	String ret = "Sorry,somthing has worrong!";
	if(EnglishMap != null && EnglishMap.containsKey(txt))
	{
		ret = EnglishMap.get(txt);
		return ret;
	}
	else
	{	
		return ret;
	}
}
  }
