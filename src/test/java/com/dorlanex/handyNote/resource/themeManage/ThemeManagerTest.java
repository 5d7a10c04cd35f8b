/*
 * Tests of the ThemeManager singleton against the bundled theme data: its category, page, document
 * and notelet maps, the unpacking of zipped packages into ThemePath folders with their stored
 * versions, version keys shared by notelets and documents, the installed-guide list, and installed
 * documents surviving a new instance. The first tests call no load method, so getInstance or the
 * test setup must already have filled the maps and unpacked the packages. Several tests change the
 * shared instance's maps, versions and settings.
 */
package com.dorlanex.handyNote.resource.themeManage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.dorlanex.handyNote.resource.AppTestBase;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class ThemeManagerTest extends AppTestBase {

	/**
	 * Builds an unordered set so key sets compare equal whatever order the maps iterate in.
	 */
	private static Set<String> ids(String... ids) {
		return new HashSet<String>(Arrays.asList(ids));
	}

	@Test
	public void startFillsEveryMapFromTheBundledData() {
		ThemeManager themeManager = ThemeManager.getInstance();
		assertEquals("1.0", themeManager.getResourceVersionBean().version);
		// The category map holds every category, but the root map holds only "album" and "diary",
		// so "album_baby" is kept out of the roots.
		assertEquals(ids("album", "album_baby", "diary"), themeManager.getCategoryBeanMap().keySet());
		assertEquals(ids("album", "diary"), themeManager.getRootCategoryBeanMap().keySet());
		assertEquals(ids("page_plain", "page_ruled"), themeManager.getPageCategoryBeanMap().keySet());
		assertEquals(ids("page_plain"), themeManager.getPageRootCategoryBeanMap().keySet());
		assertEquals(ids("symbol_face", "symbol_face_smile"), themeManager.getSymbolCategoryBeanMap().keySet());
		assertEquals(ids("shape_basic"), themeManager.getShapeRootCategoryBeanMap().keySet());
		assertEquals(ids("bg_paper", "bg_grid"), themeManager.getBackgroundBeanMap().keySet());
		assertEquals(ids("cover_blue", "cover_red"), themeManager.getCoverBeanMap().keySet());
		assertEquals(ids("frame_wood", "frame_silver"), themeManager.getPhotoFrameBeanMap().keySet());
		assertEquals(ids("page_blank", "page_lined", "page_diary"), themeManager.getPageBeanMap().keySet());
		assertArrayEquals(new String[] {"page_blank", "page_lined"}, themeManager.getDocumentBean("doc_classic").pageIds);
		assertTrue(themeManager.isDocumentTheme("doc_diary"));
		// The field is read directly, which works because the test sits in the same package, and
		// the ids must come back in this order.
		assertArrayEquals(new String[] {"doc_free_album", "doc_free_diary"}, themeManager.mFreeDocumentBean.getIds());
		assertEquals(ids("notlet_clock", "notlet_calendar"), themeManager.getNoteletBeanMap().keySet());
	}

	@Test
	public void startUnzipsEachChangedPackageAndStoresItsVersion() {
		ThemeManager themeManager = ThemeManager.getInstance();
		assertTrue(new File(ThemePath.symbolPaths()[0], "symbol_face/smile.png").exists());
		assertTrue(new File(ThemePath.themeBackgroundPaths()[0], "bg_grid.png").exists());
		assertTrue(new File(ThemePath.themeCoverPaths()[0], "cover_red.png").exists());
		assertTrue(new File(ThemePath.themePhotoFramePaths()[0], "frame_wood.png").exists());
		assertTrue(new File(ThemePath.themeDocumentPaths("doc_free_album")[0], "theme.xml").exists());
		assertTrue(new File(ThemePath.themeDocumentPaths("doc_free_diary")[0], "theme.xml").exists());
		assertEquals("1", themeManager.getSymbolVersion());
		assertEquals("1", themeManager.getBackgroundVersion());
		assertEquals("1", themeManager.getCoverVersion());
		assertEquals("1", themeManager.getPhotoFrameVersion());
		assertEquals("1", themeManager.getFreeDocumentVersion());
		assertEquals("1", themeManager.getDocumentVersion("doc_free_diary"));
		assertEquals("1.0", themeManager.getResourceVersion());
		// Exactly these two service actions are expected, in this order; the null check at the end
		// of the test confirms the second unpacking round starts no service.
		assertEquals("copye_symbol", shadowOf(app).getNextStartedService().getAction());
		assertEquals("copye_photoFrame", shadowOf(app).getNextStartedService().getAction());
		assertFalse(themeManager.isNeedUnZipResource());

		// a version that differs, or is missing, asks for the package again
		themeManager.setCoverVersion("0");
		assertTrue(themeManager.isNeedUnZipResource());
		// The cover version is put back so that only the missing document version drives the next
		// check.
		themeManager.setCoverVersion("1");
		themeManager.setDocumentVersion("doc_free_album", null);
		assertTrue(themeManager.isNeedUnZipResource());

		// nothing is unpacked while storage is missing
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With storage removed, unZipResource must not record versions, because otherwise the flag
		// would clear although nothing was unpacked.
		themeManager.unZipResource();
		assertTrue(themeManager.isNeedUnZipResource());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Once storage is mounted again, a single call unpacks what is missing and clears the
		// flag.
		themeManager.unZipResource();
		assertFalse(themeManager.isNeedUnZipResource());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void aMissingOrBrokenPackageIsReportedAsFailed() {
		// Each listener sets its slot to true only when it reports failure, and the slots are read
		// right after the calls, so the callbacks must have run before unZipResource returned.
		final boolean[] results = new boolean[2];
		String[] dest = {app.getFilesDir() + "/out"};
		ThemeZip.unZipResource(app, "themes/missing.zip.png", dest, new ThemeZip.UnZipListener() {
			@Override
			public void doResult(boolean bSucc) {
				results[0] = !bSucc;
			}
		}, false);
		// The file exists but is not a zip archive, so this call covers the broken case while the
		// first call covers the missing one.
		ThemeZip.unZipResource(app, "themes/pages.xml", dest, new ThemeZip.UnZipListener() {
			@Override
			public void doResult(boolean bSucc) {
				results[1] = !bSucc;
			}
		}, false);
		assertArrayEquals(new boolean[] {true, true}, results);
	}

	@Test
	public void notletAndDocumentVersionsShareOneKey() {
		ThemeManager themeManager = ThemeManager.getInstance();
		// Both setters write one key per id, so a notelet and a document with the same id
		// overwrite each other's version.
		themeManager.setNotletVersion("shared", "7");
		assertEquals("7", themeManager.getDocumentVersion("shared"));
		// Storing "2" through the document setter marks the notelet for update, and storing "1"
		// through the notelet setter clears the mark, which shows that isUpdate reads the shared
		// key.
		themeManager.setDocumentVersion("notlet_clock", "2");
		assertTrue(themeManager.getNoteletBean("notlet_clock").isUpdate());
		themeManager.setNotletVersion("notlet_clock", "1");
		assertFalse(themeManager.getNoteletBean("notlet_clock").isUpdate());
	}

	@Test
	public void userGuidesMatchWholeIdsOnly() {
		ThemeManager themeManager = ThemeManager.getInstance();
		// Ids are kept in one ';'-wrapped string: installing "ab" twice adds it once, and matching
		// on the wrapped id keeps "b" from matching inside "ab". The test also fixes that an empty
		// id counts as installed.
		themeManager.installedUserGuid("a");
		themeManager.installedUserGuid("ab");
		themeManager.installedUserGuid("ab");
		assertEquals(";a;ab;", themeManager.settings.getString(ThemeManager.INSTALLED_USER_GUID_KEY, null));
		assertTrue(themeManager.isInstalledUserGuid("ab"));
		assertFalse(themeManager.isInstalledUserGuid("b"));
		assertTrue(themeManager.isInstalledUserGuid(""));
	}

	@Test
	public void installedDocumentsAndTheirPagesAreReadBackByANewManager() {
		ThemeManager themeManager = ThemeManager.getInstance();
		// Installing a document also marks each page listed in its pageIds as installed.
		themeManager.installedDocumentTheme(themeManager.getDocumentBean("doc_classic"));
		assertTrue(themeManager.getPageBean("page_lined").install);
		DocumentTheme own = new DocumentTheme();
		own.id = "doc_own";
		PageTheme page = new PageTheme();
		page.id = "page_own";
		own.pageBeanList = Arrays.asList(page);
		// This document has no pageIds, so they are built from pageBeanList and the same PageTheme
		// object is registered in the page map.
		themeManager.installedDocumentTheme(own);
		assertArrayEquals(new String[] {"page_own"}, own.pageIds);
		assertSame(page, themeManager.getPageBean("page_own"));

		// onTerminate drops the singleton and nulls the old instance's maps, so getInstance builds
		// a new instance whose maps stay empty until loadThemeResource runs.
		themeManager.onTerminate();
		ThemeManager fresh = ThemeManager.getInstance();
		assertNotSame(themeManager, fresh);
		assertNull(themeManager.getCategoryBeanMap());
		assertTrue(fresh.getDocumentBeanMap().isEmpty());
		fresh.loadThemeResource();
		// Install state must come back from storage: only the document installed before
		// termination and its two pages count as installed.
		assertTrue(fresh.getDocumentBean("doc_classic").install);
		assertFalse(fresh.getDocumentBean("doc_diary").install);
		assertEquals(ids("doc_classic"), fresh.getInstalledDocumentThemes().keySet());
		assertEquals(ids("page_blank", "page_lined"), fresh.getInstalledPageThemes().keySet());
	}

	@Test
	public void categoriesKeepTheirRootsAndEmptyMapsAreParsedAgain() {
		ThemeManager themeManager = ThemeManager.getInstance();
		CategoryBean child = new CategoryBean();
		child.id = "diary_child";
		child.parentId = "diary";
		// A category with a parentId goes into the full map only, never into the root map.
		themeManager.addCategoryBean(child);
		assertSame(child, themeManager.getCategoryBean("diary_child"));
		assertFalse(themeManager.getRootCategoryBeanMap().containsKey("diary_child"));
		// Deleting a root category removes it from both maps.
		themeManager.delCategoryBean("album");
		assertFalse(themeManager.getCategoryBeanMap().containsKey("album"));
		assertFalse(themeManager.getRootCategoryBeanMap().containsKey("album"));

		// The page root map keeps "page_plain" after the delete, and the other page category
		// stays.
		themeManager.delPageCategoryBean("page_plain");
		assertTrue(themeManager.getPageCategoryBeanMap().containsKey("page_ruled"));
		assertEquals(ids("page_plain"), themeManager.getPageRootCategoryBeanMap().keySet());
		// Deleting both symbol categories empties the map, and the next getter parses it again,
		// giving back the two bundled entries.
		themeManager.delSymbolCategoryBean("symbol_face");
		themeManager.delSymbolCategoryBean("symbol_face_smile");
		assertEquals(2, themeManager.getSymbolCategoryBeanMap().size());
		// The shape root map is likewise refilled after its only entry is deleted.
		themeManager.delShapeCategoryBean("shape_basic");
		assertEquals(ids("shape_basic"), themeManager.getShapeRootCategoryBeanMap().keySet());
	}

	@Test
	public void stringsAreFoundByName() {
		// Strings are looked up by resource name; an unknown name or a null context returns null
		// rather than throwing.
		assertEquals("handyNote Resource", ThemeManager.getString(app, "app_name"));
		assertNull(ThemeManager.getString(app, "no_such_string"));
		assertNull(ThemeManager.getString(null, "app_name"));
	}
}
