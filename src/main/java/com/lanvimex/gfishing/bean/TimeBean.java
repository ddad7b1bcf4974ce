package com.lanvimex.gfishing.bean;

/**
 * Countdown state shared by the SMS code timer: seconds left and whether it has finished.
 */
public class TimeBean {
    private static final TimeBean INSTANCE = new TimeBean();
    private boolean flag = true;
    private long time;

    public static TimeBean getInstace() {
        return INSTANCE;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
