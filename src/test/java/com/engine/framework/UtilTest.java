/*
 * Checks the static helpers in EncryptionUtil, DateUtil, FileUtil and PhoneUtil, plus the
 * converters on AbstractModel, under Robolectric with shadowed system services. The inputs are
 * chosen so that each pass shows a rule: encrypted dates keep only the day, date matching ignores
 * seconds, images decode at a quarter of each side, and the battery level comes from the level and
 * scale extras.
 */
package com.engine.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.engine.framework.util.DateUtil;
import com.engine.framework.util.EncryptionUtil;
import com.engine.framework.util.FileUtil;
import com.engine.framework.util.PhoneUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	/**
	 * A fixed local time whose hour, minute and second are all non-zero, so any cut to the day or
	 * to the minute shows up.
	 */
	private final Date march5 = new GregorianCalendar(2026, Calendar.MARCH, 5, 14, 7, 9).getTime();

	@Test
	public void encryptionRoundTripsStringsAndDatesToTheDay() {
		String secret = EncryptionUtil.encryptString("hello");
		assertNotEquals("hello", secret);
		assertEquals("hello", EncryptionUtil.decryptString(secret));
		// encryptDate keeps only the calendar day: 14:07:09 decrypts to midnight of the same day.
		assertEquals(new GregorianCalendar(2026, Calendar.MARCH, 5).getTime(), EncryptionUtil.decryptDate(EncryptionUtil.encryptDate(march5)));
	}

	@Test
	public void datesParseFormatAndMatchToTheMinute() {
		// The default pattern is year-month-day followed by 24-hour time to the second. Text that
		// does not fit gives null rather than an exception.
		assertEquals(march5, DateUtil.toDate("2026-03-05 14:07:09"));
		assertEquals("2026-03-05 14:07:09", DateUtil.toDate(march5));
		// An instance's dateFormat field holds the date-only pattern.
		assertEquals("2026-03-05", DateUtil.toDate(march5, new DateUtil().dateFormat));
		assertNull(DateUtil.toDate("5 March"));
		// match compares to the minute: 14:07:09 matches 14:07:59 but not 14:08:09.
		assertTrue(DateUtil.match(march5, new GregorianCalendar(2026, Calendar.MARCH, 5, 14, 7, 59).getTime()));
		assertFalse(DateUtil.match(march5, new GregorianCalendar(2026, Calendar.MARCH, 5, 14, 8, 9).getTime()));
	}

	@Test
	public void isTodayTellsTheCalendarDay() {
		Calendar midnight = Calendar.getInstance();
		// Midnight today counts as today and one millisecond earlier does not, so isToday checks
		// the local calendar day, not the last 24 hours.
		midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		assertTrue(DateUtil.isToday(midnight.getTime()));
		assertFalse(DateUtil.isToday(new Date(midnight.getTimeInMillis() - 1)));
	}

	@Test
	public void filesWriteTextDecodeImagesAtAQuarterAndGiveTheSdCard() throws Exception {
		File text = File.createTempFile("note", ".txt");
		FileUtil.writeFile(text, "hello");
		assertEquals("hello", new String(Files.readAllBytes(text.toPath())));

		File png = File.createTempFile("photo", ".png");
		// A 40 by 20 image decodes as 10 by 5, a quarter on each side.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		Bitmap image = FileUtil.getImage(png.getPath());
		assertEquals(10, image.getWidth());
		assertEquals(5, image.getHeight());

		assertEquals(Environment.getExternalStorageDirectory(), new FileUtil().getSdCard());
	}

	@Test
	public void batteryLevelComesFromTheStickyBroadcast() {
		TestScreen screen = Robolectric.setupActivity(TestScreen.class);
		// A level of 45 on a scale of 50 gives 45 / 50 × 100 = 90.
		screen.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
		assertEquals(90f, PhoneUtil.getBatteryLevel(screen), 0.001f);
		// With no level extra and a scale of 50, the result is 50.
		screen.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("scale", 50));
		assertEquals(50f, PhoneUtil.getBatteryLevel(screen), 0.001f);
	}

	@Test
	public void phoneGivesIdsAddressNetworkAndPackage() {
		TestScreen screen = Robolectric.setupActivity(TestScreen.class);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf((WifiManager) screen.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// With only the Wi-Fi MAC address set, getDeviceID returns it; once a telephony device id
		// is set, that id is returned instead.
		assertEquals("aa:bb:cc:dd:ee:ff", PhoneUtil.getDeviceID(screen));
		shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		assertEquals("356938035643809", PhoneUtil.getDeviceID(screen));
		assertEquals("356938035643809", PhoneUtil.getImei(screen));

		String ip = PhoneUtil.getIpAddress();
		// The address depends on the host's network interfaces, so the only requirement is null or
		// a dotted IPv4 address that is not loopback.
		assertTrue(ip, ip == null || ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127."));

		PhoneUtil phone = new PhoneUtil();
		// The shadowed ConnectivityManager starts with an active network; setting it to null makes
		// isNetworkAvailable false.
		assertTrue(phone.isNetworkAvailable(screen));
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(phone.isNetworkAvailable(screen));
		// The returned info names the screen's own package.
		assertEquals(screen.getPackageName(), phone.getApplicationVersion(screen).packageName);
	}

	@Test
	public void modelsStartUnstoredAndConvertRecordStrings() {
		// The initializer block runs inside a Person subclass, so it calls getId and the
		// converters as a model would.
		new TestScreen.Person() {
			{
				assertEquals(0, getId());
				// null converts to 0.0, 0 or false; for booleans the string 0 is false and the
				// string 2 is true.
				assertEquals(0.0, toDouble(null), 0);
				assertEquals(2.5, toDouble("2.5"), 0);
				assertEquals(0, toInteger(null));
				assertEquals(2, toInteger("2"));
				assertFalse(toBoolean(null));
				assertFalse(toBoolean("0"));
				assertTrue(toBoolean("2"));
			}
		};
	}
}
