package cn.taldeno.analyse.ext.json;

import java.util.Collection;

/**
 * Android's org.json.JSONArray under this package's name.
 */
public class JSONArray extends org.json.JSONArray {

	public JSONArray() {
	}

	public JSONArray(Collection<?> values) {
		super(values);
	}
}
