/*
 * Tests of ThemePath: every folder is expected under a single root, built from the external data
 * directory, the package name and "handyNote". initPath must create the folders, and it must yield
 * no paths while ResourceApplication has no instance.
 */
package com.dorlanex.handyNote.resource.themeManage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorlanex.core.config.Paths;
import com.dorlanex.handyNote.resource.AppTestBase;
import com.dorlanex.handyNote.resource.ResourceApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Test;

public class ThemePathTest extends AppTestBase {

	@Test
	public void foldersSitUnderEachRoot() {
		String root = Paths.getDataExternalStorageDirectory() + app.getPackageName() + "/handyNote";
		assertArrayEquals(new String[] {root}, ThemePath.themeRootPaths());
		assertEquals(root + "/themes/", ThemePath.themePaths()[0]);
		assertEquals(root + "/symbol/", ThemePath.symbolPaths()[0]);
		assertEquals(root + "/temp/", ThemePath.themeTempPaths()[0]);
		assertEquals(root + "/resource/", ThemePath.themeResourcePaths()[0]);
		assertEquals(root + "/preview/", ThemePath.themePreviewPaths()[0]);
		// Unlike the other folders, a document's folder is the id appended to the data path with
		// no trailing separator.
		assertEquals(root + "/themes/data/doc", ThemePath.themeDocumentPaths("doc")[0]);
		// Zip paths are relative asset names, not folders under the root.
		assertEquals("themes/x.zip.png", ThemePath.getNotletZipPath("x"));
		assertEquals("themes/doc.theme.png", ThemePath.getDocumentThemeZipPath("doc"));
	}

	@Test
	public void initPathCreatesTheFolders() throws IOException {
		// Entries are deleted deepest first, so that each directory is already empty when
		// File.delete reaches it.
		Files.walk(new File(Paths.getAppbodyExternalStorageDirectory()).toPath())
				.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
		ThemePath.initPath();
		for (String path : new String[] {ThemePath.nomediaPaths()[0], ThemePath.themeBackgroundPaths()[0],
				ThemePath.themeCoverPaths()[0], ThemePath.themeDataPaths()[0], ThemePath.themeXmlPath()}) {
			assertTrue(path, new File(path).isDirectory());
		}
	}

	@Test
	public void noPathsBeforeTheApplicationExists() throws Exception {
		// The static application instance is cleared through reflection, and the finally block
		// puts it back so the other tests still see the app.
		Field instance = ResourceApplication.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		try {
			ThemePath.initPath();
			assertNull(ThemePath.themeXmlPath());
		} finally {
			instance.set(null, app);
		}
	}
}
