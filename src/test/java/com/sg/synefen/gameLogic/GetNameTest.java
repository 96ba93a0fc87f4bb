/*
 * Generates 5000 names from each GetName method and checks every one against the nickname rules
 * copied into passesNicknameRules.
 */
package com.sg.synefen.gameLogic;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GetNameTest {

	/** The nickname rules of com.sg.welnotia.SDKMessage's name dialog. */
	private static boolean passesNicknameRules(String name) {
		name = name.trim();
		// Trimmed first, so surrounding spaces neither count toward the 11 nor fail the pattern.
		if (name.isEmpty() || name.length() > 11)
			return false;
		// Matches whole names only, ignoring case.
		for (String bad : new String[] { "sex", "yindi", "yinshui", "jj", "SM", "FaLunGong", "Fa Lun Gong", "FLG",
				"fuck" })
			if (bad.equalsIgnoreCase(name))
				return false;
		return name.matches("[0-9A-Za-z]+");
	}

	@Test
	public void randomNicknamesAlwaysPassTheNicknameRules() {
		for (int i = 0; i < 5000; i++) {
			String name = GetName.getName(), userName = GetName.getUserName();
			assertTrue(name, passesNicknameRules(name));
			assertTrue(userName, passesNicknameRules(userName));
		}
	}
}
