package com.sg.synefen.core.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The gift state that MyGameData stores inline in the record: one int, read back exactly as
 * written.
 */
public class GSecretUtil {
	private static int giftGet;

	public static void readGiftGet(DataInputStream in) throws IOException {
		giftGet = in.readInt();
	}

	public static void writeGiftGet(DataOutputStream out) throws IOException {
		out.writeInt(giftGet);
	}
}
