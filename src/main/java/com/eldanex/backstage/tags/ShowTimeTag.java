/*
 * Writes value, read as epoch milliseconds, as a date in the default time zone; format "full" or
 * "short" in any case picks a built-in pattern, and any other non-empty text is used as the
 * pattern itself.
 */
package com.eldanex.backstage.tags;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ShowTimeTag extends TagSupport {
	private String value;
	private String format = "full"; // full/short
	private final String FMT_FULL = "yyyy-MM-dd HH:mm:ss";
	private final String FMT_SHORT = "yyyy-MM-dd";

	public void setValue(String value) {
		this.value = value;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	@Override
	public int doStartTag() throws JspException {
		String strTime = value + "";
		String strOut = "";
		String fmt = "";
		Calendar c = Calendar.getInstance();
		// Empty text or "0" writes an empty string; a null value becomes the text "null" and makes
		// Long.valueOf throw.
		if (!(strTime.trim().equals("") || strTime.equals("0"))) {
			long millis = Long.valueOf(strTime);
			c.setTimeInMillis(millis);
			if (format != null && format.trim().length() > 0) {
				fmt = format;
			}
			if ("full".equalsIgnoreCase(format)) {
				fmt = FMT_FULL;
			} else if ("short".equalsIgnoreCase(format)) {
				fmt = FMT_SHORT;
			} else if (format == null || format.equals("")) {
				fmt = FMT_FULL;
			}
			SimpleDateFormat formatter = new SimpleDateFormat(fmt);
			strOut = formatter.format(c.getTime());

		}
		try {
			pageContext.getOut().write(strOut);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The superclass returns SKIP_BODY, so any tag body is ignored.
		return super.doStartTag();
	}
}
