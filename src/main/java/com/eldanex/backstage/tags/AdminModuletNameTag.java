/*
 * Renders, at the end tag, a description of each module in moduleIds as "title -> module_name",
 * loading each by id through the adminModuleDao bean taken from the web application context, and
 * joins them with outSep. The body is never evaluated, and nothing is written when moduleIds is
 * empty.
 */
package com.eldanex.backstage.tags;

import com.eldanex.backstage.dao.AdminModuleDao;
import com.eldanex.backstage.model.AdminModule;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;
import org.snowframework.core.util.StringUtil;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class AdminModuletNameTag extends TagSupport {

	private static final Logger log = Logger.getLogger(AdminModuletNameTag.class);

	// 多个ID使用逗号隔开
	private String moduleIds;
	// 列表中使用什么隔开，默认为逗号
	private String outSep = ",";

	@Override
	public int doStartTag() throws JspException {
		return TagSupport.SKIP_BODY;
	}

	// 显示结果
	public int doEndTag() throws javax.servlet.jsp.JspException {
		if (StringUtil.isNotEmpty(moduleIds)) {
			String[] tmpModuleIds = moduleIds.split(",");
			StringBuilder sb = new StringBuilder();

			ApplicationContext ac = WebApplicationContextUtils.getWebApplicationContext(pageContext.getServletContext());
			AdminModuleDao adminModuleDao = (AdminModuleDao) ac.getBean("adminModuleDao");

			// i counts the entries already written, so outSep goes only between them; "4,,9" with
			// outSep "; " yields "A -> a; B -> b", with the blank id skipped.
			int i = 0;
			for (String tmpmoduleid : tmpModuleIds) {
				if (StringUtil.isEmpty(tmpmoduleid.trim())) {
					continue;
				} else {
					AdminModule module = adminModuleDao.getById(Long.valueOf(tmpmoduleid.trim()));
					if (i > 0) {
						sb.append(outSep);
					}
					sb.append(module.getTitle());
					sb.append(" -> ").append(module.getModule_name());
					++i;
				}
			}
			try {
				JspWriter out = pageContext.getOut();
				// println ends the output with a line separator; a write error is logged, not
				// rethrown.
				out.println(sb.toString());
			} catch (IOException e) {
				log.error(e, e.fillInStackTrace());
			}
		}
		return TagSupport.SKIP_BODY;
	}

	public String getModuleIds() {
		return moduleIds;
	}

	public void setModuleIds(String moduleIds) {
		this.moduleIds = moduleIds;
	}

	public String getOutSep() {
		return outSep;
	}

	public void setOutSep(String outSep) {
		this.outSep = outSep;
	}
}
