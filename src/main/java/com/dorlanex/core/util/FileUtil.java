/*
 * Writes whole text files, making any missing parent folders first so that a fresh path on storage
 * can be written in one call.
 */
package com.dorlanex.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

	/**
	 * Writes content as the whole file in UTF-8, creating missing parent folders. Returns false
	 * when the file cannot be written.
	 */
	public static boolean saveContent(String path, String content) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			// The result of mkdirs is not checked; if the folders cannot be made, the open below
			// throws and the method returns false.
			parent.mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			// Any earlier content is replaced, because the stream opens without append.
			out.write(content.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
