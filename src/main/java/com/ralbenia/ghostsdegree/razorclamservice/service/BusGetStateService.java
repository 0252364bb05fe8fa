package com.ralbenia.ghostsdegree.razorclamservice.service;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.BSUtils;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CallBus.BusOrderState;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

/**
 * Follows the state of the user's bus order: posts its BusOrderState (HomeCallBus), only while an order exists.
 */
public class BusGetStateService extends PollService {

    @Override
    protected void request(NetCallBack back) {
        BSUtils.getInstance().UserIdIsExistBusOrder(this, userid, back);
    }

    @Override
    protected Object parse(String response) {
        BusOrderState bean = GsonUtil.GsonToBean(response, BusOrderState.class);
        // HomeCallBus reads Infos[0] before anything else.
        return bean.getInfos() != null && bean.getInfos().size() > 0 ? bean : null;
    }
}
