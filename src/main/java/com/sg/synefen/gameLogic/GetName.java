package com.sg.synefen.gameLogic;

import com.badlogic.gdx.math.MathUtils;

/**
 * 随机取名. The names are ASCII letters and digits only and at most 11 long, which is what the
 * nickname dialog (SDKMessage) accepts; no pair of the parts below spells one of its refused
 * names.
 */
public class GetName {
	/** Pinyin syllables of at most 5 letters, so two of them and a digit stay within 11. */
	private static final String[] SYLLABLES = { "Xiao", "Ming", "Hong", "Long", "Feng", "Yun", "Tian", "Xing",
			"Bao", "Lei", "Hao", "Jun", "Ping", "Yu", "Le", "Qing", "Chen", "Wei", "Mao", "Tao", "Huan", "Ling",
			"Fei", "Kai" };
	private static final String[] USER_PREFIXES = { "user", "run", "game", "star", "ace", "pao" };

	/** A nickname such as "XiaoLong" or "FengYun7". */
	public static String getName() {
		String name = SYLLABLES[MathUtils.random(SYLLABLES.length - 1)]
				+ SYLLABLES[MathUtils.random(SYLLABLES.length - 1)];
		if (MathUtils.randomBoolean())
			name += MathUtils.random(9);
		return name;
	}

	/** A user-name style name such as "star52817": a short word and 3 to 6 digits. */
	public static String getUserName() {
		StringBuilder name = new StringBuilder(USER_PREFIXES[MathUtils.random(USER_PREFIXES.length - 1)]);
		for (int i = MathUtils.random(3, 6); i > 0; i--)
			name.append(MathUtils.random(9));
		return name.toString();
	}
}
