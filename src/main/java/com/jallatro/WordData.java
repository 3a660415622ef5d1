/*
 * Holds the Chinese-to-English lookup table for the service's notification text, filled in the
 * constructor so a new instance is ready to use. Lookups match exact strings, so each key must
 * equal its source text character for character.
 */
package com.jallatro;

import java.util.HashMap;

public class WordData 
{
	public HashMap<String, String> wordMap;
	public String keyString;
	public String englishString;
    
	// 创建时就初始化词表
	public WordData()
	{
	    initMap();
	}
    
	private void initMap()
	{	
		wordMap = new HashMap<String, String>();
	    wordMap.put("又是新的一天，快来试试运气，转动幸运轮盘吧！", "Another New Day! Try Your Luck in Spin!");
	    wordMap.put("体力已满，可以继续海洋冒险了！","Life Recovered. Go On with Your Venture Now.");
        wordMap.put("几天没来了人鱼MM很想你！","Mermaid is Missing You.");
        wordMap.put("好久不见了，海洋的小伙伴们在翘首期盼你的归来！","Long-awaited Friends Undersea are Calling for Your Back. ");
        wordMap.put("冰山已经融化，关卡被成功解锁，您可以继续海洋冒险了。","Iceberg is Melted. New Level is Unblocked. Go on with Your Venture.");
        wordMap.put("美人鱼消消","Mermaid Mania");
        wordMap.put("老友推送","Mermaid is Missing You. Undersea Kingdom provide special gifts for your back.");
        wordMap.put("","");
	}
}
