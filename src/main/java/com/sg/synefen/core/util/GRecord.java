package com.sg.synefen.core.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

/**
 * Saved records, one local file "record" + id each. Callers do not handle failures: a failed
 * read keeps what the reader had, a failed write keeps the old file. Called from the GL and the
 * Android UI thread, so both methods are synchronized and use no GL.
 */
public class GRecord {
	public interface RecordReader {
		void read(DataInputStream in) throws IOException;
	}

	public interface RecordWriter {
		void write(DataOutputStream out) throws IOException;
	}

	/** False when there is no record or it cannot be read whole. */
	public static synchronized boolean readRecord(int id, RecordReader reader) {
		FileHandle file = Gdx.files.local("record" + id);
		if (!file.exists())
			return false;
		DataInputStream in = null;
		try {
			in = new DataInputStream(file.read(8192));
			reader.read(in);
			return true;
		} catch (Exception e) {
			Gdx.app.error("GRecord", "cannot read record" + id, e);
			return false;
		} finally {
			StreamUtils.closeQuietly(in);
		}
	}

	/** Writes to a temporary file first, then renames it over the record. */
	public static synchronized void writeRecord(int id, RecordWriter writer) {
		FileHandle file = Gdx.files.local("record" + id);
		FileHandle temp = Gdx.files.local("record" + id + ".tmp");
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(temp.write(false, 8192));
			writer.write(out);
			out.close();
			out = null;
			if (!temp.file().renameTo(file.file()))
				throw new IOException("cannot rename " + temp + " to " + file);
		} catch (Exception e) {
			Gdx.app.error("GRecord", "cannot write record" + id, e);
		} finally {
			StreamUtils.closeQuietly(out);
		}
	}
}
