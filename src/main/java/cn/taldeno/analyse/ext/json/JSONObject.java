package cn.taldeno.analyse.ext.json;

/**
 * Android's org.json.JSONObject, with put reporting this package's JSONException.
 */
public class JSONObject extends org.json.JSONObject {

	@Override
	public JSONObject put(String name, Object value) throws JSONException {
		try {
			super.put(name, value);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
		return this;
	}
}
