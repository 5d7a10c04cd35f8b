/*
 * Copies the entries of a zip asset into one or more folders and then reports the overall result
 * to the listener exactly once. The asset is opened afresh for each folder, because a stream can
 * be read only once.
 */
package com.dorlanex.handyNote.resource.themeManage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a bundled zip asset into folders on storage.
 */
public class ThemeZip {

	public interface UnZipListener {
		void doResult(boolean bSucc);
	}

	/**
	 * Unpacks the asset into every destination folder, creating the folders, and then tells the
	 * listener whether it succeeded: false when the asset is missing or not a zip. bAsync: every
	 * caller passes false and the work runs on the caller's thread before this returns.
	 */
	public static void unZipResource(Context ctx, String assetPath, String[] destPaths,
			UnZipListener listener, boolean bAsync) {
		boolean bSucc;
		try {
			for (String destPath : destPaths) {
				// A failure in one folder ends the loop: earlier folders stay filled and later
				// ones are skipped.
				unZip(ctx.getAssets().open(assetPath), new File(destPath));
			}
			bSucc = true;
		} catch (Exception e) {
			e.printStackTrace();
			bSucc = false;
		}
		// Called after the try, so the listener hears both outcomes, while exceptions it throws
		// itself reach the caller.
		listener.doResult(bSucc);
	}

	private static void unZip(InputStream in, File destDir) throws Exception {
		byte[] buffer = new byte[8192];
		int count = 0;
		try (ZipInputStream zip = new ZipInputStream(in)) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				count++;
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made here because an entry may come without a directory entry
				// of its own.
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					// read returns -1 at the end of each entry, which ends the copy for that file.
					for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
						out.write(buffer, 0, n);
					}
				}
			}
		}
		// An empty stream or data that is not a zip gives no entries and no exception; a count of
		// zero turns that silent case into a failure.
		if (count == 0) {
			throw new java.util.zip.ZipException("not a zip or empty");
		}
	}
}
