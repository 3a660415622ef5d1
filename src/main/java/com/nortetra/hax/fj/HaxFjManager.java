/*
 * Static wrappers over the HaxFj singleton. Each request method first installs a new listener on
 * the singleton and then issues the matching call, so a handler is in place before any reply. Most
 * listeners ignore their results, and only the login and network-error handlers print anything.
 * main calls setURL and doNetWorkError before logging in, waits, reads the user and then logs out.
 */
package com.nortetra.hax.fj;

import com.nortetra.pojo.User;
import com.nortetra.pojo.SignUpInfo;
import com.nortetra.pojo.UserGamePoint;

import java.util.List;

/**
 * <p>FJ接口Hax类封装管理器</p>
 */
public class HaxFjManager {
	
	
	//修改昵称
	public static void changeName(String name){
		// A new listener is created on every call, and the result code it receives is discarded.
		HaxFj.getInstance().setiChangeName(new IChangeName() {
			@Override
			public void doChangeName(int result) {
				
			}
		});
		HaxFj.getInstance().changeNickName(name);
	}
	//获取活动
	public static void getActicity(String mac){
		HaxFj.getInstance().setiGetActivity(new IGetActivity() {
			@Override
			public void doGetActivity(List activities) {
			}
		});
		HaxFj.getInstance().getActivity(mac);
	}
	//斗主排行榜
	public static void showMatchRanking(int onlyIdentify){
		HaxFj.getInstance().setiShowMatchRanking(new IShowMatchRanking() {
			@Override
			public void doRanking(String title_ad, List userRanking) {
				
			}
		});
		HaxFj.getInstance().showMatchRanking(onlyIdentify);
	}
	//土豪排行榜
	public static void showNormalRanking(){
		HaxFj.getInstance().setiShowNormalRanking(new IShowNormalRanking(){
			@Override
			public void doRanking(String location, List region,
					String mineRegion, UserGamePoint yourRegion, List nation,
					String mineNation, UserGamePoint yourNation) {
			}
		});
		HaxFj.getInstance().showNormalRanking();
	}
	//提交斗主信息
	public static void submitMatchPoint(int onlyIdentify,int point){
		HaxFj.getInstance().setiMatchSubmitPoint(new IMatchSubmitPoint() {
			@Override
			public void doSubmitPoint(int result) {
				
			}
		});
		HaxFj.getInstance().submitMatchPoint(onlyIdentify,point);
	}
	//提交土豪信息
	public static void submitNormalPoint(int pointAdd){
		HaxFj.getInstance().setiNormalSubmitPoint(new INormalSubmitPoint() {
			@Override
			public void doSubmitPoint(String yuBao_ad) {
			}
		});
		HaxFj.getInstance().submitNormalPoint(pointAdd);
	}
	
	//登陆
	public static void login(String userName,String phoneType){
		// The login listener only prints the uid, and callers read the user through getUser on the
		// singleton instead of through this callback.
		HaxFj.getInstance().setiLoginGame(new ILoginGameInterface() {
			@Override
			public void doLogin(long uid) {
				System.out.println("hax---"+uid);
			}
		});
		HaxFj.getInstance().loginGame(userName, phoneType);
	}
	
	public static User getUser(){
		return HaxFj.getInstance().getUser();
	}
	//登出游戏
	public static void loginOut(){
		HaxFj.getInstance().loginOut();
	}
	//设置URL
	public static void setURL(String url){
		HaxFj.getInstance().setUrl(url);
	}
	//提供网络异常回调
	public static void doNetWorkError(){
		// This method only installs a handler and sends nothing. Every networkErrorID produces the
		// same stderr line.
		HaxFj.getInstance().setiNetWorkError(new INetWorkError(){
			@Override
			public void doNetWorkError(int networkErrorID) {
				System.err.println("---异常");
			}
			
		});
	}
	//签到
	public static void signUp(String mac){
		HaxFj.getInstance().setiSignUp(new ISignUp(){
			@Override
			public void doSignUp(SignUpInfo signUpInfo) {
			}
		});
		HaxFj.getInstance().signUp(mac);
	}
	
	
	public static void main(String[] args) throws InterruptedException {
		setURL("http://203.0.113.10:8080/client/index.jsp");
		doNetWorkError();
		login("111","1900");
		// The ten-second pause before getUser gives the login call time to finish if its reply
		// arrives asynchronously.
		Thread.sleep(10000);
		System.out.println(getUser().toString());
		loginOut();
	}
}
