/*
 * Checks GTools' random bounds by sampling and its string split on padded and empty pieces.
 */
package com.sg.synefen.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class GToolsTest {

	@Test
	public void getRandomIncludesBothBounds() {
		Set<Integer> between = new HashSet<Integer>();
		Set<Integer> upTo = new HashSet<Integer>();
		for (int i = 0; i < 1000; i++) {
			between.add(GTools.getRandom(3, 5));
			upTo.add(GTools.getRandom(2));
		}
		// 1000 draws make each of 3, 4 and 5 near certain to appear; a size of 3 shows no value
		// fell outside.
		assertTrue(between.containsAll(Set.of(3, 4, 5)) && between.size() == 3);
		assertTrue(upTo.containsAll(Set.of(0, 1, 2)) && upTo.size() == 3);
	}

	@Test
	public void splitStringTrimsPiecesAndDropsEmptyOnes() {
		assertArrayEquals(new String[] { "1", "2", "3" }, GTools.splitString(" 1, 2,,3 ,", ","));
		// Splitting on "\n" leaves "\r" on the pieces; trimming removes it, and the blank middle
		// line is dropped.
		assertArrayEquals(new String[] { "x", "y" }, GTools.splitString("x\r\n\r\ny\n", "\n"));
	}
}
