package cn.taldeno.analyse.ext.json;

/**
 * Thrown when JSON text cannot be built. It is an org.json.JSONException, so code that catches
 * Android's exception catches this one too.
 */
public class JSONException extends org.json.JSONException {

	public JSONException(String message) {
		super(message);
	}
}
