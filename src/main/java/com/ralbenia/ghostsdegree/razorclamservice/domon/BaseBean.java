/*
 * Generic form of the response envelope: Status, Maxcount and NowTime plus an Infos slot whose
 * type T the caller picks, such as a list or a single object.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

public class BaseBean<T> {

    private String Status;
    private String Maxcount;
    private Object NowTime;
    /**
     * T is erased at runtime, so nothing here records what Infos actually holds.
     */
    private T Infos;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMaxcount() {
        return Maxcount;
    }

    public void setMaxcount(String Maxcount) {
        this.Maxcount = Maxcount;
    }

    public Object getNowTime() {
        return NowTime;
    }

    public void setNowTime(Object NowTime) {
        this.NowTime = NowTime;
    }

    public T getInfos() {
        return Infos;
    }

    public void setInfos(T Infos) {
        this.Infos = Infos;
    }
}
