/*
 * Parses JSON text into Gson element trees and serialises lists or objects back to JSON.
 * getJsonArray and getJsonObject both go through getJsonElement and convert its result, so they
 * throw when the top-level value is the other kind.
 */
package cn.taldeno.core.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.List;

public class JsonUtil {

	public static JsonArray getJsonArray(String result) {
		return getJsonElement(result).getAsJsonArray();
	}

	public static JsonObject getJsonObject(String result) {
		return getJsonElement(result).getAsJsonObject();
	}

	public static JsonElement getJsonElement(String result) {
		// The text is read through a JsonReader, which the parser consumes as a stream.
		JsonReader reader = new JsonReader(new StringReader(result));
		JsonParser parser = new JsonParser();
		return parser.parse(reader);
	}

	public static String toString(JsonElement json) {
		String text = null;
		try {
			// Primitives give their raw value here; where getAsString throws, the fallback uses
			// toString and strips at most one leading and one trailing quote.
			text = json.getAsString();
		} catch (Exception e) {
			text = json.toString();
			if (!TextUtils.isEmpty(text)) {
				if (text.startsWith("\"")) {
					text = text.substring(1);
				}
				if (text.endsWith("\"")) {
					text = text.substring(0, text.length() - 1);
				}
			}
		}
		return text;
	}

	public static <T> JsonArray toJson(List<T> list) {
		JsonParser parser = new JsonParser();
		Gson gson = new Gson();
		String json = gson.toJson(list, new TypeToken<List<T>>() {
		}.getType());
		// The list is serialised to a string and then parsed again to get a JsonArray.
		return parser.parse(json).getAsJsonArray();
	}

	public static <T> String toJsonString(List<T> list) {
		Gson gson = new Gson();
		return gson.toJson(list, new TypeToken<List<T>>() {
		}.getType());
	}

	public static <T> String toJsonString(T object) {
		Gson gson = new Gson();
		return gson.toJson(object, new TypeToken<T>() {
		}.getType());
	}
}
