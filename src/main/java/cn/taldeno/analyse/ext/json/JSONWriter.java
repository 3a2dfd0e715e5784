package cn.taldeno.analyse.ext.json;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes one JSON text to a Writer, a call at a time: object/key/value/endObject and array/value/endArray.
 * mode tells what may come next: 'i' the first value, 'k' a key or the end of an object, 'o' the value after
 * a key, 'a' an array element or the end of the array, 'd' nothing (the text is done).
 */
public class JSONWriter {

	protected char mode = 'i';
	protected Writer writer;
	/** Whether the current object or array already holds a member, so the next one needs a comma. */
	private boolean comma;
	private final Deque<Character> outer = new ArrayDeque<Character>();

	public JSONWriter(Writer w) {
		this.writer = w;
	}

	public JSONWriter object() throws JSONException {
		return open("{", 'k');
	}

	public JSONWriter endObject() throws JSONException {
		return close('k', "}");
	}

	public JSONWriter array() throws JSONException {
		return open("[", 'a');
	}

	public JSONWriter endArray() throws JSONException {
		return close('a', "]");
	}

	public JSONWriter key(String key) throws JSONException {
		if (mode != 'k' || key == null) {
			throw new JSONException("Misplaced key.");
		}
		write((comma ? "," : "") + org.json.JSONObject.quote(key) + ":");
		mode = 'o';
		return this;
	}

	/**
	 * A JSONString writes its own text; numbers, booleans, null and org.json objects and arrays are written
	 * as they are; anything else as a quoted string.
	 */
	public JSONWriter value(Object value) throws JSONException {
		if (mode != 'o' && mode != 'a') {
			throw new JSONException("Misplaced value.");
		}
		String text;
		if (value instanceof JSONString) {
			text = ((JSONString) value).toJSONString();
		} else if (value instanceof Number) {
			try {
				text = org.json.JSONObject.numberToString((Number) value);
			} catch (org.json.JSONException e) {
				throw new JSONException(e.getMessage());
			}
		} else if (value == null || value instanceof Boolean || value instanceof org.json.JSONObject
				|| value instanceof org.json.JSONArray) {
			text = String.valueOf(value);
		} else {
			text = org.json.JSONObject.quote(value.toString());
		}
		write(separator() + text);
		valueDone();
		return this;
	}

	private JSONWriter open(String bracket, char inner) throws JSONException {
		if (mode != 'i' && mode != 'o' && mode != 'a') {
			throw new JSONException("Misplaced " + bracket + ".");
		}
		write(separator() + bracket);
		outer.push(mode);
		mode = inner;
		comma = false;
		return this;
	}

	private JSONWriter close(char expected, String bracket) throws JSONException {
		if (mode != expected) {
			throw new JSONException("Misplaced " + bracket + ".");
		}
		write(bracket);
		mode = outer.pop();
		valueDone();
		return this;
	}

	private String separator() {
		return mode == 'a' && comma ? "," : "";
	}

	private void valueDone() {
		comma = true;
		if (mode == 'o') {
			mode = 'k';
		} else if (mode == 'i') {
			mode = 'd';
		}
	}

	private void write(String text) throws JSONException {
		try {
			writer.write(text);
		} catch (IOException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
