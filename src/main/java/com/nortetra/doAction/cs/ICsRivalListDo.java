package com.nortetra.doAction.cs;

import com.nortetra.pojo.cs.CsPlayInfo;

import java.util.List;

/**
 * 斗牛
 */
public interface ICsRivalListDo {

    /**
     * The four card strings and the two lists share types, so swapping arguments still compiles.
     */
    void doRivalList(int myCard, CsPlayInfo csPlayInfo, List myCards, List results,
                     String card1, String card2, String card3, String card4);
}
