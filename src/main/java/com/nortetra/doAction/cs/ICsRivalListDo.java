package com.nortetra.doAction.cs;

import com.nortetra.pojo.cs.CsPlayInfo;

import java.util.List;

/**
 * 斗牛
 */
public interface ICsRivalListDo {

    /**
     * The four reward and champion strings and the two lists share types, so swapping arguments
     * still compiles.
     */
    void doRivalList(int state, CsPlayInfo csPlayInfo, List rivalList, List countryRivalList,
                     String regionReward, String regionChampion, String countryReward, String countryChampion);
}
