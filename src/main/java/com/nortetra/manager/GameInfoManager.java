/*
 * Caches game data in one shared map keyed by game id. initGameInfo fills it without clearing
 * first, so a repeated id overwrites its earlier entry. Lookups return a single game, the cached
 * games among a list of ids, and hot and recommended picks of at most four games each.
 */
package com.nortetra.manager;

import com.nortetra.pojo.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 游戏信息管理类
 *
 */
public class GameInfoManager {
	
	private static GameInfoManager instance = null;
	
	private Map gameInfoMap;
	
	public static GameInfoManager getInstance(){
		if( instance == null )
			instance = new GameInfoManager();
		return instance;
	}
	public GameInfoManager(){
		gameInfoMap = new HashMap();
	}
	
	public void clear(){
		gameInfoMap.clear();
	}
	
	public GameData getGameData(int gameId){
		return (GameData)gameInfoMap.get(gameId);
	}
	
	/**
	 * 获得四个热门游戏
	 * @return
	 */
	public List getHotGame(){
		List result = new ArrayList();
		Iterator iter = gameInfoMap.entrySet().iterator();
		while( iter.hasNext() ){
			result.add(((Map.Entry)iter.next()).getValue());
			// The check runs after each add, so the loop stops once the fourth game is in; the
			// four follow HashMap iteration order rather than any ranking.
			if( result.size() > 3 )
				break;
		}
		
		return result;
	}
	
	/**
	 * 获得四个推荐游戏
	 */
	public List getRecommendGame(){
		List result = new ArrayList();
		// Every game is copied out first, so picks can be removed from the copy without touching
		// the cache.
		Iterator iter = gameInfoMap.entrySet().iterator();
		while( iter.hasNext() ){
			result.add(((Map.Entry)iter.next()).getValue());
		}
		
		List temp = result;
		result = new ArrayList();
		// Removes each pick from the temporary list, so the four games are distinct. With fewer
		// than four games, all of them are given.
		while( result.size() < 4 && !temp.isEmpty() )
			result.add(temp.remove(new Random().nextInt(temp.size())));
		return result;
	}
	
	/**
	 * 得到用户玩过的游戏列表
	 * @param gameIds
	 * @return
	 */
	public List getUserPlayGame(List gameIds){
		List result = new ArrayList();
		Iterator iter = gameIds.iterator();
		while( iter.hasNext() ){
			// Each element must be an Integer; ids with no cached game are skipped, so the result
			// may be shorter than the input.
			int gameId = (Integer)iter.next();
			if( gameInfoMap.containsKey(gameId) )
				result.add(gameInfoMap.get(gameId));
		}
		return result;
	}
	
	public void initGameInfo(List gameInfo){
		Iterator iter = gameInfo.iterator();
		while( iter.hasNext() ){
			GameData data = (GameData)iter.next();
			gameInfoMap.put(data.getId(), data);
		}
	}
}
