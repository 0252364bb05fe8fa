/*
 * Plugs into PollService's 3-second loop, which supplies userid and the timing. Each tick calls
 * GetNewBusOrderAddr, and each response is parsed into NowBusOrderAddr and posted without checking
 * its contents.
 */
package com.ralbenia.ghostsdegree.razorclamservice.service;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.BSUtils;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CallBus.NowBusOrderAddr;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

/**
 * Follows the bus of the user's bus order: posts its NowBusOrderAddr (HomeCallBus).
 */
public class BusService extends PollService {

    @Override
    protected void request(NetCallBack back) {
        BSUtils.getInstance().GetNewBusOrderAddr(this, userid, back);
    }

    @Override
    protected Object parse(String response) {
        return GsonUtil.GsonToBean(response, NowBusOrderAddr.class);
    }
}
