/*
 * Resolves the game server address. It asks each base host in IPS in order for the client ip,
 * keeps the first answer that looks like a dotted IPv4 address, and falls back to a random base
 * host when none gives one. The result is cached in serverIp, which the synchronized getIp and
 * initIp share, so no lookup runs once it is set. initIpByThread can start the lookup early on a
 * background thread, and getServerIp builds the full client URL from the cached value.
 */
package com.nortetra;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemManager {
	
	/**
	 * 配置IP BASE域名。The setting systemmanager.ips (comma-separated) replaces this list.
	 */
	private static final String IPS[] = System.getProperty("systemmanager.ips", "203.0.113.36,203.0.113.37,203.0.113.38").split(",");
	
	private static SystemManager instance = null;
	
	private String serverIp = null;
	
	/**
	 * Picks an entry uniformly at random; with three hosts, nextInt(3) returns 0, 1 or 2.
	 */
	private String getDefaultIp(){
		Random random = new Random();
		int irandomnum = random.nextInt(IPS.length);
		
		return IPS[irandomnum];
	}
	
	public static SystemManager getInstance(){
		if(instance == null){
			instance = new SystemManager();
		}
		
		return instance;
	}
	
	/**
	 * The first call performs the blocking lookup. If every host fails, a random base host is
	 * stored instead, so later calls return it without retrying.
	 */
	private synchronized String getIp(){
		if(serverIp == null){
			initIp();
			if(serverIp == null){
				serverIp = getDefaultIp();
			}
		}
		return serverIp;
	}
	
	/**
	 * 获取SIP地址
	 * @param baseIP
	 * @return server address IP,if it is null means not available.
	 */
	private String getServerIP(String baseIP){
		String s = null;
		String url = "http://"+baseIP+":1286/GameServer/systemServlet?type=clientip";
		try {
			URL url2 = new URL(url);
			URLConnection openConnection = url2.openConnection();
			// Each host gets 500 ms to connect and 500 ms per read, so the loop in initIp can
			// block for a few seconds when several hosts are unreachable.
			openConnection.setConnectTimeout(500);
			openConnection.setReadTimeout(500);
			BufferedReader br = new BufferedReader(new InputStreamReader(openConnection.getInputStream(),"UTF-8"));
			// Only the first line of the response body is used as the answer.
			s = br.readLine();
			br.close();
			if(s != null){
				return s;
			}
		} catch (Exception e) {
			// Any failure, including a timeout, leaves s null, so initIp moves on to the next
			// host.
			System.out.println(baseIP+"---url");
		}
		return s;
	}
	
	final synchronized void initIp(){
		System.out.println("----ips----");
		if(serverIp == null){
			for (int i = 0; i < IPS.length; i++) {
				String serverIP = getServerIP(IPS[i]);
				if(serverIP != null){
					// A reply that is not a valid address is skipped, and the next host is tried.
					if(checkIp(serverIP)){
						serverIp = serverIP;
						break;
					}
				}
			}
		}
	}
	
	public boolean checkIp(String ip){
		if(ip != null){
			String regex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(ip);
			return matcher.matches();
		}else{
			return false;
		}
	}
	
	/**
	 * @return http:.../GameServer/client/index.jsp
	 */
	public String getServerIp(){
		// Goes through getIp, so the first call may block on the network lookups.
		return "http://"+getIp()+":1286/GameServer/client/index.jsp"; //测试
	}
	
	public void initIpByThread(){
		// Runs the lookup off the caller's thread. A later getIp waits on the same lock and then
		// reuses the stored result.
		new Thread(){
			@Override
			public void run() {
				initIp();
			}
		}.start();
	}
	
	
	public static void main(String[] args) {
		SystemManager manager = SystemManager.getInstance();
		String serverUrl = manager.getServerIp();
		System.out.println(serverUrl);
	}

}
