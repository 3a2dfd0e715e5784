package cn.taldeno.analyse.ext.json;

import java.io.StringWriter;

/**
 * A JSONStringer is a JSONWriter on a StringWriter.
 * The usual programming pattern is to build a string, and convert it to a
 * string with toString().
 */
public class JSONStringer extends JSONWriter {

	/**
	 * Make a fresh JSONStringer. It can be used to build one JSON text.
	 */
	public JSONStringer() {
		// All output accumulates in this StringWriter, which toString reads back.
		super(new StringWriter());
	}

	/**
	 * Return the JSON text. This method is used to obtain the product of the
	 * JSONStringer instance. It will return null if the construction of the
	 * JSON text is not complete.
	 * 
	 * @return The JSON text.
	 */
	@Override
	public String toString() {
		// Text is returned only in mode 'd'. Any other mode yields null, never partial text.
		return mode == 'd' ? writer.toString() : null;
	}
}
