/*
 * Serializable base for stored objects that subclasses compare against another T through isSame.
 */
package cn.taldeno.analyse.store;

import java.io.Serializable;

public abstract class SharedPreferencesDTO<T> implements Serializable {

	private static final long serialVersionUID = -1594330378580200935L;
	
	public abstract boolean isSame(T other);
}
