/*
 * Prints the dictName of the SysDict record whose id is dictId, fetched at the end tag through the
 * sysDictDao bean from the web application context; the body is never evaluated.
 */
package com.eldanex.backstage.tags;

import com.eldanex.backstage.dao.SysDictDao;
import com.eldanex.backstage.model.SysDict;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SysDictNameTag extends TagSupport {
	private static final Logger log = Logger.getLogger(SysDictNameTag.class);

	private Long dictId;

	@Override
	public int doStartTag() throws JspException {
		return TagSupport.SKIP_BODY;
	}

	// 显示结果
	public int doEndTag() throws javax.servlet.jsp.JspException {
		// Nothing is written when dictId is unset or no record is found; an IOException from
		// writing is logged and the page continues.
		if (dictId != null) {
			JspWriter out = pageContext.getOut();
			ApplicationContext ac = WebApplicationContextUtils.getWebApplicationContext(pageContext.getServletContext());
			SysDictDao sysDictDao = (SysDictDao) ac.getBean("sysDictDao");
			SysDict sd;
			try {
				sd = sysDictDao.getSysDictById(dictId);
				if (sd != null) {
					out.println(sd.getDictName());
				}
			} catch (IOException e) {
				log.error("DispDictName--显示字典值出错！", e);
			}
		}
		return TagSupport.SKIP_BODY;
	}

	public Long getDictId() {
		return dictId;
	}

	public void setDictId(Long dictId) {
		this.dictId = dictId;
	}
}
