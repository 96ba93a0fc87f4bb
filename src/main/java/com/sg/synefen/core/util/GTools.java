package com.sg.synefen.core.util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Plain Java helpers (no Gdx: the Android notification service calls getRandom too).
 */
public class GTools {
	private static final Random RANDOM = new Random();

	/** A random int from min to max, both included. */
	public static int getRandom(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	/** A random int from 0 to max, both included. */
	public static int getRandom(int max) {
		return getRandom(0, max);
	}

	/** Whether the two rectangles (x, y, width, height) overlap. */
	public static boolean hit(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/**
	 * Cuts s at each occurrence of the literal separator, trims the pieces and drops the empty
	 * ones; null for a null s.
	 */
	public static String[] splitString(String s, String separator) {
		if (s == null)
			return null;
		ArrayList<String> pieces = new ArrayList<String>();
		int start = 0;
		while (start <= s.length()) {
			int end = s.indexOf(separator, start);
			if (end == -1)
				end = s.length();
			String piece = s.substring(start, end).trim();
			if (piece.length() > 0)
				pieces.add(piece);
			start = end + separator.length();
		}
		return pieces.toArray(new String[pieces.size()]);
	}
}
