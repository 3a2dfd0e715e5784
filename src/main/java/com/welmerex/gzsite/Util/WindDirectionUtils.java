/*
 * Maps a wind angle in degrees, given as a string, to the Chinese name of one of eight 45-degree
 * compass sectors centred on north, north-east and so on. Values outside 0 to 360 give the "no
 * wind" text.
 */
package com.welmerex.gzsite.Util;

/**
 * 根据风向角度，获取风向
 */
public class WindDirectionUtils {

	public static String getWindDirection(String windDirection){
		String ResultDirection = null;
		// A non-numeric string makes Float.parseFloat throw NumberFormatException.
		if(Float.parseFloat(windDirection) >= 0 && Float.parseFloat(windDirection) <= 360){
			// North spans 337.5 through 360 and 0 up to 22.5, so it needs two checks. Other
			// boundaries belong to the sector above, e.g. 22.5 gives north-east.
			if(337.5 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) <= 360){
				return ResultDirection = "北";
			}
			 if(0 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) < 22.5){
				return ResultDirection = "北"; 
			}
			 if(22.5 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) < 67.5){
				return ResultDirection = "东北";
			}
			 if(67.5 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) < 112.5){
				return ResultDirection = "东";
			}
			 if(112.5 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) < 157.5){
				return ResultDirection = "东南";
			}
			 if(157.5 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) < 202.5){
				return ResultDirection = "南";
			}
			 if(202.5 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) < 247.5){
				return ResultDirection = "西南";
			}
			 if(247.5 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) < 292.5){
				return ResultDirection = "西";
			}
			 if(292.5 <= Float.parseFloat(windDirection) && Float.parseFloat(windDirection) < 337.5){
				return ResultDirection = "西北";
			}
			
		}
		else {
			  return ResultDirection = "无风";
		}
		
		return ResultDirection;
	}
}
