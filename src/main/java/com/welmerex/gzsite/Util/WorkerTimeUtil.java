/*
 * Formats durations as text: getResultTime turns a count of seconds into a coarse label in
 * Chinese, and getTime turns a millisecond string into hh:mm:ss; both pad numbers to two digits
 * through to2Str.
 */
package com.welmerex.gzsite.Util;

public class WorkerTimeUtil {

    public static String getResultTime(int times){
        String resultTime = "";

        if(times >= 0 && times <=60){
            resultTime = "小于一分钟";
        }else if(60 <= times && times < 3600){
            int minute = (times % 3600) / 60;
            resultTime = to2Str(minute) + "分";
        }else{
            // For 3725 seconds, hour = 1 and minute = 2, giving "01时02分"; leftover seconds are
            // dropped.
            int hour = times / 3600;
            int minute = (times % 3600) / 60;
            resultTime = to2Str(hour) + "时" + to2Str(minute) + "分";
        }

        return resultTime;
    }

    public String getTime(String milSecond){
        int second = Integer.parseInt(milSecond);
        // Integer division drops sub-second remainders, so "3725999" becomes 3725 seconds and then
        // "01:02:05".
        second = second/1000;

        int hour = second / 3600;
        int minute = (second % 3600) / 60;
        int realsecond = (second % 3600) % 60;

        String resultTime;
        resultTime = to2Str(hour) + ":" + to2Str(minute) + ":" + to2Str(realsecond);

        return resultTime;
    }

    private static String to2Str(int time){
        if (time > 9){
            return time+"";
        }
        return "0"+time;
    }

}
