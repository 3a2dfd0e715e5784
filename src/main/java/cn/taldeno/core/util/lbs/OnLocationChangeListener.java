package cn.taldeno.core.util.lbs;

import com.baidu.location.BDLocation;

/**
 * Told of each location fix that BaseApplicationWithMapService receives.
 */
public interface OnLocationChangeListener {

	void onGetLocation(BDLocation location);

	void onGetPoi(BDLocation poiLocation);
}
