/*
 * Tests the notlet flow against the running app. At startup each bundled notlet is unpacked, its
 * version stored, the entries merged into one notlets.xml, and one RegisterNotlet broadcast sent
 * per notlet. The other tests cover XML from another package, the one-bean-per-id merge with its
 * round trip through toXml, and names that depend on the locale.
 */
package com.dorlanex.handyNote.resource.themeManage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.dorlanex.core.config.Paths;
import com.dorlanex.core.util.FileUtil;
import com.dorlanex.handyNote.resource.AppTestBase;
import com.dorlanex.resource.NotletBeanParcelable;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class NotletTest extends AppTestBase {

	@Test
	public void startUnzipsRegistersAndAnnouncesEachChangedNotlet() {
		ThemeManager themeManager = ThemeManager.getInstance();
		for (String id : new String[] {"notlet_clock", "notlet_calendar"}) {
			// Built-in notlets share one folder, so the app's package name here and null later
			// name the same place.
			assertTrue(new File(Paths.getNotletPath_inner(app.getPackageName(), id), "notlet.xml").exists());
			assertEquals("1", themeManager.getNotletVersion(id));
			// Once the stored version equals the bundled one, isUpdate is false.
			assertFalse(themeManager.getNoteletBean(id).isUpdate());
		}
		HashMap<String, WebappBean> merged = new HashMap<String, WebappBean>();
		HashSet<WebappBean> set = new HashSet<WebappBean>();
		// The merged file is read into a set and then keyed by id, because the set gives no order
		// for lookups.
		assertTrue(WebappParse.parse(Paths.getNotletsXmlPath_inner(null), set));
		for (WebappBean bean : set) {
			merged.put(bean.getId(), bean);
		}
		assertEquals("time", merged.get("calendar").getCatid());
		assertEquals("A month calendar", merged.get("calendar").getDesc());
		assertEquals("notlet_clock", merged.get("clock").getResourceId());

		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(2, broadcasts.size());
		HashMap<String, NotletBeanParcelable> sent = new HashMap<String, NotletBeanParcelable>();
		for (Intent intent : broadcasts) {
			assertEquals("com.dorlanex.RegisterNotlet", intent.getAction());
			// Writing to a Parcel and reading back through CREATOR proves that both sides agree on
			// field order, which reading the extra alone would not.
			Parcel parcel = Parcel.obtain();
			((NotletBeanParcelable) intent.getParcelableExtra("DATA_RegisterNotlet")).writeToParcel(parcel, 0);
			// Rewinds to 0 before reading; otherwise reads would start past the written data.
			parcel.setDataPosition(0);
			NotletBeanParcelable delivered = NotletBeanParcelable.CREATOR.createFromParcel(parcel);
			// Keyed by resourceId so that the checks do not depend on the order of the broadcasts.
			sent.put(delivered.resourceId, delivered);
		}
		NotletBeanParcelable calendar = sent.get("notlet_calendar");
		assertEquals("calendar", calendar.id);
		assertEquals("time", calendar.catid);
		assertEquals("日历", calendar.name);
		assertEquals("A month calendar", calendar.desc);
		assertEquals("calendar_setting", calendar.settingId);
		assertTrue(calendar.webapp);
		assertFalse(calendar.disable);
		assertEquals("CalendarNotlet", calendar.singleClassName);
		assertEquals("notlet", calendar.resourceType);
		assertEquals(240, calendar.width);
		assertEquals(240, calendar.height);
		// webapp differs between the two notlets, so the boolean is checked both ways.
		assertFalse(sent.get("notlet_clock").webapp);

		// a second run finds every version stored and unzips nothing
		new File(Paths.getNotletPath_inner(null, "notlet_clock"), "notlet.xml").delete();
		themeManager.unzipNotletsResource();
		// Deleting the file first makes a skipped unzip visible: it stays missing, and the
		// broadcast count stays at 2.
		assertFalse(new File(Paths.getNotletPath_inner(null, "notlet_clock"), "notlet.xml").exists());
		assertEquals(2, shadowOf(app).getBroadcastIntents().size());
	}

	@Test
	public void contentFromAnotherPackageIsStampedDescribedAndCategorized() {
		ThemeManager themeManager = ThemeManager.getInstance();
		// The second argument names the sending package. A non-null one marks the bean as
		// installed from remote, while the bundled clock is not marked.
		assertTrue(NotletsParse.parse("<notlets><notlet resourceId=\"remote\" version=\"2\" id=\"r\" cate=\"a;b\""
				+ " width=\"wide\" disable=\"yes\"><desc>From afar</desc></notlet></notlets>", "com.other"));
		NotletBean bean = themeManager.getNoteletBean("remote");
		assertTrue(bean.isInstalledFromRemote());
		assertFalse(themeManager.getNoteletBean("notlet_clock").isInstalledFromRemote());
		assertEquals("From afar", bean.getDesc());
		assertArrayEquals(new String[] {"a", "b"}, bean.getCategorys());
		// "wide" is not a number, so the width falls back to 0; "yes" is neither true nor false,
		// so disable keeps false.
		assertEquals(0, bean.getWidth());
		assertFalse(bean.isDisable());
		// Version 2 has no stored counterpart, so isUpdate is true.
		assertTrue(bean.isUpdate());
		// Category matching is exact and case-sensitive, a blank name matches nothing, and a fresh
		// bean asked about null matches.
		assertTrue(bean.isInCategory("b"));
		assertFalse(bean.isInCategory("B"));
		assertFalse(bean.isInCategory(" "));
		assertTrue(new NotletBean().isInCategory(null));

		// The lookup returns only beans whose cate list holds the name; "time" picks the two
		// bundled notlets.
		assertEquals(new HashSet<String>(Arrays.asList("remote")),
				themeManager.getNoteletBeanMapByCategory("a").keySet());
		assertEquals(new HashSet<String>(Arrays.asList("notlet_clock", "notlet_calendar")),
				themeManager.getNoteletBeanMapByCategory("time").keySet());
		// "all" returns the very map object from getNoteletBeanMap, not a filtered copy.
		assertSame(themeManager.getNoteletBeanMap(), themeManager.getNoteletBeanMapByCategory("all"));

		// Truncated XML makes parse return false.
		assertFalse(NotletsParse.parse("<notlets><notlet", null));
	}

	@Test
	public void webappParseKeepsOneBeanPerIdAndToXmlReadsBack() {
		String path = app.getFilesDir() + "/notlets.xml";
		// Two entries share id a and the parse keeps the first, so the set holds two beans and a's
		// name is "first".
		FileUtil.saveContent(path, "<notlets><notlet id=\"a\" name=\"first\" cate=\"x;y\" sort=\"3\" />"
				+ "<notlet id=\"a\" name=\"second\" /><notlet id=\"b\" resourceId=\"rb\"><desc>text</desc></notlet></notlets>");
		HashSet<WebappBean> list = new HashSet<WebappBean>();
		assertTrue(WebappParse.parse(path, list));
		assertEquals(2, list.size());
		// Rebuilds the file from each bean's toXml inside a notlets root, to prove that the output
		// parses back with the same values.
		StringBuffer buf = new StringBuffer("<notlets>");
		for (WebappBean bean : list) {
			if (bean.getId().equals("a")) {
				assertEquals("first", bean.getName());
			}
			buf.append(bean.toXml());
		}
		FileUtil.saveContent(path, buf.append("</notlets>").toString());
		Map<String, WebappBean> back = new HashMap<String, WebappBean>();
		HashSet<WebappBean> reread = new HashSet<WebappBean>();
		assertTrue(WebappParse.parse(path, reread));
		for (WebappBean bean : reread) {
			back.put(bean.getId(), bean);
		}
		assertEquals("first", back.get("a").getName());
		// cate keeps its raw "x;y" as catid, while getCategorys splits it.
		assertEquals("x;y", back.get("a").getCatid());
		assertArrayEquals(new String[] {"x", "y"}, back.get("a").getCategorys());
		assertEquals(3, back.get("a").getSort());
		assertEquals("text", back.get("b").getDesc());
		assertEquals("rb", back.get("b").getResourceId());

		// A missing file gives false.
		assertFalse(WebappParse.parse(path + ".missing", new HashSet<WebappBean>()));
	}

	@Test
	public void namesFollowTheLocale() {
		// The default locale is global state, so it is restored in finally to keep other tests
		// unaffected.
		Locale before = Locale.getDefault();
		try {
			NotletBean notlet = new NotletBean();
			WebappBean webapp = new WebappBean();
			notlet.setName("时钟");
			webapp.setName("时钟");
			Locale.setDefault(Locale.ENGLISH);
			// With no English name set, getName falls back to the main name even in an English
			// locale.
			assertEquals("时钟", notlet.getName());
			assertEquals("时钟", webapp.getName());
			notlet.setName_en("Clock");
			webapp.setName_en("Clock");
			// Once an English name exists, an English locale picks it.
			assertEquals("Clock", notlet.getName());
			assertEquals("Clock", webapp.getName());
			Locale.setDefault(Locale.CHINA);
			// A Chinese locale returns the main name.
			assertEquals("时钟", notlet.getName());
			assertEquals("时钟", webapp.getName());
			notlet.setName(null);
			webapp.setName(" ");
			// A null or blank main name falls back to the English name, even in a Chinese locale.
			assertEquals("Clock", notlet.getName());
			assertEquals("Clock", webapp.getName());
		} finally {
			Locale.setDefault(before);
		}
	}
}
