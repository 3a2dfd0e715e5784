package com.welmerex.gzsite.BaseEventBus;

public class Event {

    private Object mSource;

    /**
     * A null source leaves mSource at its default null.
     */
    public Event(Object source){//传递数据事件
        if(source!=null){
            // We set the source variable to the one provided by the user
            mSource = source;
        }
    }


}
