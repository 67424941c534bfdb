/*
 * Date helpers built on SimpleDateFormat and Calendar. Formatting, parsing and field arithmetic
 * all use the JVM's default time zone and locale, so results depend on where the process runs.
 */
package com.eldanex.backstage.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类，按JVM默认时区
 */
public class DateUtil {

	// 当天日期 yyyy-MM-dd
	public static final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd") {
		// Only format is synchronized on the shared instance, so format calls on sf run one at a
		// time.
		@Override
		public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, java.text.FieldPosition pos) {
			return super.format(date, toAppendTo, pos);
		}
	};

	/**
	 * A null time gives an empty string, not an exception.
	 */
	public static String longToDate(Long millis, String pattern) {
		if (millis == null) {
			return "";
		}
		// A new formatter is built on every call, so nothing is shared between threads here.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	public static String dateToString(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String dateToString(Date date) {
		return dateToString(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String getFormat(String pattern, Date date) {
		return dateToString(date, pattern);
	}

	/**
	 * ParseException is wrapped in an unchecked IllegalArgumentException, so callers need no
	 * throws clause. Trailing text after a valid prefix is ignored by SimpleDateFormat.parse.
	 */
	public static Date stringToDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static long dateToLong(String text, String pattern) {
		return stringToDate(text, pattern).getTime();
	}

	public static Date addHour(Date date, int hours) {
		return add(date, Calendar.HOUR_OF_DAY, hours);
	}

	public static Date addDay(Date date, int days) {
		return add(date, Calendar.DATE, days);
	}

	public static Date addDay(long millis, int days) {
		return addDay(new Date(millis), days);
	}

	public static Date addYear(Date date, int years) {
		return add(date, Calendar.YEAR, years);
	}

	// 签约到期日：开始日期加签约月数
	public static Date signingDate(Date start, int months) {
		// Calendar clamps to the end of a month: starting 31 January with months 1 gives 28 or 29
		// February.
		return add(start, Calendar.MONTH, months);
	}

	// a 与 b 相差的天数（a - b）
	public static long getDistanceDay(long a, long b) {
		// Integer division truncates toward zero: 36 hours apart gives 1, and -36 hours gives -1.
		return (a - b) / (24L * 60 * 60 * 1000);
	}

	// start 到 end 的小时数
	public static String getDistanceHour(long start, long end) {
		// Truncates partial hours: 90 minutes from start to end gives "1". If end is before start
		// the result is negative.
		return String.valueOf((end - start) / (60L * 60 * 1000));
	}

	private static Date add(Date date, int field, int amount) {
		// Calendar.getInstance uses the default zone, so adding days across a daylight-saving
		// change keeps the wall-clock time.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(field, amount);
		return c.getTime();
	}
}
