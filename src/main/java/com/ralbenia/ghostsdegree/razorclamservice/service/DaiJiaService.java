/*
 * Plugs into PollService's 3-second loop, which supplies userid and the timing. Each tick calls
 * GetNowReplaceAddr, and each response is parsed into NowReplaceAddrBean and posted without
 * checking its contents.
 */
package com.ralbenia.ghostsdegree.razorclamservice.service;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NowReplaceAddrBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

/**
 * Follows the user's designated-driver order: posts its NowReplaceAddrBean (HomeDrivingCar).
 */
public class DaiJiaService extends PollService {

    @Override
    protected void request(NetCallBack back) {
        GGUtils.getInstance().GetNowReplaceAddr(this, userid, back);
    }

    @Override
    protected Object parse(String response) {
        return GsonUtil.GsonToBean(response, NowReplaceAddrBean.class);
    }
}
