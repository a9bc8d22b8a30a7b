/*
 * Base model holding the integer row id that AbstractDal uses to choose between insert and update.
 * It also provides converters for the string values that database reads produce.
 */
package com.engine.framework.model;

import com.engine.framework.impl.AbstractModelImpl;

public abstract class AbstractModel implements AbstractModelImpl {

	private int id;

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	protected double toDouble(String data) {
		// null, as read from a null column, becomes 0; text that is not numeric throws
		// NumberFormatException.
		if (data==null) return 0.0;
		return Double.parseDouble(data);
	}

	protected int toInteger(String data) {
		if (data==null) return 0;
		return Integer.parseInt(data);
	}

	protected boolean toBoolean(String data) {
		int b = toInteger(data);
		// Any nonzero integer gives true, such as "1" or "-2"; null or "0" gives false.
		if (b == 0) return false;
		return true;
	}

}
