/*
 * Plugs into PollService's 3-second loop, which supplies userid and the timing. Each tick calls
 * GetUserRescuesStatus, and each response is parsed into RescuesStatusBean and posted without
 * checking its contents.
 */
package com.ralbenia.ghostsdegree.razorclamservice.service;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RescuesStatusBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

/**
 * Follows the user's road-rescue order: posts its RescuesStatusBean (HomeFourShop).
 */
public class RescueService extends PollService {

    @Override
    protected void request(NetCallBack back) {
        GGUtils.getInstance().GetUserRescuesStatus(this, userid, back);
    }

    @Override
    protected Object parse(String response) {
        return GsonUtil.GsonToBean(response, RescuesStatusBean.class);
    }
}
