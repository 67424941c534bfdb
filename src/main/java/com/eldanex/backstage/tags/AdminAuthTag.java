/*
 * Shows the tag body only when the logged-in user's module list, kept in the session under
 * login_user_auth, contains at least one of the comma-separated moduleIds; otherwise the body is
 * skipped.
 */
package com.eldanex.backstage.tags;

import com.eldanex.backstage.common.Common;
import com.eldanex.backstage.model.AdminUserModule;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.snowframework.core.util.StringUtil;

/**
 * 权限标签
 */
public class AdminAuthTag extends TagSupport {

	// 多个ID使用逗号隔开
	private String moduleIds;

	@Override
	public int doStartTag() throws JspException {
		Object userAuth = pageContext.getSession().getAttribute("login_user_auth");
		if (StringUtil.isEmpty(moduleIds) || userAuth == null) {
			return SKIP_BODY;
		}
		@SuppressWarnings("unchecked")
		List<AdminUserModule> list = (List<AdminUserModule>) userAuth;
		if (Common.isEmpty(list)) {
			return SKIP_BODY;
		}
		// Blank entries are skipped and the first match includes the body; for example "3, ,7"
		// tests 3, then 7. A non-numeric entry makes Long.valueOf throw NumberFormatException.
		String[] tmpModuleIds = moduleIds.split(",");
		for (String tmpmoduleid : tmpModuleIds) {
			if (StringUtil.isEmpty(tmpmoduleid.trim())) {
				continue;
			} else {
				Long id = Long.valueOf(tmpmoduleid.trim());
				for (AdminUserModule auth : list) {
					if (auth.getModule_id().equals(id)) {
						return EVAL_BODY_INCLUDE;
					}
				}
				continue;
			}
		}
		return SKIP_BODY;
	}

	public int doEndTag() throws javax.servlet.jsp.JspException {
		return TagSupport.SKIP_BODY;
	}

	public String getModuleIds() {
		return moduleIds;
	}

	public void setModuleIds(String moduleIds) {
		this.moduleIds = moduleIds;
	}
}
