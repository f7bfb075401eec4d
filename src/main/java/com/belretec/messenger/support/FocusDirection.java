/*
 * Wraps an int focus-direction code and names codes 1 to 8, from Next through Exit. Equality and
 * hash use only the wrapped int, so two instances with the same code are equal and hash alike.
 */
package com.belretec.messenger.support;

public final class FocusDirection {
	public static final FocusDirectionCompanion Companion = new FocusDirectionCompanion(null);

	public static final int NEXT;
	public static final int PREVIOUS;
	public static final int LEFT;
	public static final int RIGHT;
	public static final int UP;
	public static final int DOWN;
	public static final int ENTER;
	public static final int EXIT;

	public final int value;

	static {
		NEXT = 1;
		PREVIOUS = 2;
		LEFT = 3;
		RIGHT = 4;
		UP = 5;
		DOWN = 6;
		ENTER = 7;
		EXIT = 8;
	}

	/**
	 * Accepts any int; nothing checks it against the named codes.
	 */
	public FocusDirection(int value) {
		this.value = value;
	}

	@Override
	public final boolean equals(Object other) {
		boolean result;
		if (other instanceof FocusDirection) {
			if (value == ((FocusDirection)other).value) {
				result = true;
			} else {
				result = false;
			}
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Plain int comparison, which toString uses to match codes.
	 */
	public static final boolean isSame(int first, int second) {
		boolean result;
		if (first == second) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public final int hashCode() {
		return value;
	}

	@Override
	public final String toString() {
		return toString(value);
	}

	/**
	 * Compares the value against each named code in turn. Any value outside 1 to 8, such as 0 or
	 * 9, yields "Invalid FocusDirection".
	 */
	public static String toString(int value) {
		String result;
		if (isSame(value, NEXT)) {
			result = "Next";
		} else if (isSame(value, PREVIOUS)) {
			result = "Previous";
		} else if (isSame(value, LEFT)) {
			result = "Left";
		} else if (isSame(value, RIGHT)) {
			result = "Right";
		} else if (isSame(value, UP)) {
			result = "Up";
		} else if (isSame(value, DOWN)) {
			result = "Down";
		} else if (isSame(value, ENTER)) {
			result = "Enter";
		} else if (isSame(value, EXIT)) {
			result = "Exit";
		} else {
			result = "Invalid FocusDirection";
		}

		return result;
	}
}
