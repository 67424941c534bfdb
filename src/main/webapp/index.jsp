<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.eldanex.backstage.model.AdminUserModule" %>
<%@ taglib prefix="bs" uri="/WEB-INF/backstage.tld" %>
<%
	// 登录后会话中的权限列表（login_user_auth）；此处由参数 held（逗号分隔的组件ID）构造
	String held = request.getParameter("held");
	if (held != null) {
		List<AdminUserModule> auth = new ArrayList<AdminUserModule>();
		for (String id : held.split(",")) {
			if (id.trim().length() > 0) {
				AdminUserModule m = new AdminUserModule();
				m.setModule_id(Long.valueOf(id.trim()));
				auth.add(m);
			}
		}
		session.setAttribute("login_user_auth", auth);
	}
%>
<html>
<head><title>backstage tags</title></head>
<body>
<p>dict: <bs:sysDictName dictId="${param.dictId}"/></p>
<p>modules: <bs:adminModuleName moduleIds="${param.moduleIds}" outSep="${empty param.outSep ? ',' : param.outSep}"/></p>
<p>time: <bs:showTime value="${param.value}" format="${param.format}"/></p>
<p>auth: <bs:adminAuth moduleIds="${param.moduleIds}">[held]</bs:adminAuth></p>
</body>
</html>
