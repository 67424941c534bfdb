/*
 * Renders the backstage JSP tags outside a container. render drives a tag through start and end on
 * a fresh response each time and returns the trimmed output. The request, and so its session, is
 * kept across renders within one test; the auth test relies on this.
 */
package com.eldanex.backstage.tags;

import static org.junit.Assert.assertEquals;

import com.eldanex.backstage.model.AdminUserModule;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

/** The tags run on a mock page whose root web context hands out the beans of the real context. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TagsTest {

	@Resource
	private ApplicationContext context;

	private MockServletContext servletContext;
	private MockHttpServletRequest request;

	@Before
	public void page() {
		// This is rebuilt before each test, so session attributes set by one test never reach
		// another.
		servletContext = new MockServletContext();
		GenericWebApplicationContext root = new GenericWebApplicationContext(servletContext);
		root.setParent(context);
		// refresh must run before the context is published; an unrefreshed context cannot hand out
		// beans.
		root.refresh();
		// The context is stored under the root attribute name, which is where lookups of the web
		// application context through the servlet context search.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, root);
		request = new MockHttpServletRequest(servletContext);
	}

	private MockPageContext page(MockHttpServletResponse response) {
		// UTF-8 lets getContentAsString decode the Chinese text the tags write.
		response.setCharacterEncoding("UTF-8");
		return new MockPageContext(servletContext, request, response);
	}

	private String render(Tag tag) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockPageContext page = page(response);
		tag.setPageContext(page);
		tag.doStartTag();
		tag.doEndTag();
		// The page writer buffers, so without this flush the response would still be empty.
		page.getOut().flush();
		return response.getContentAsString().trim();
	}

	@Test
	public void dictName() throws Exception {
		SysDictNameTag tag = new SysDictNameTag();
		tag.setDictId(10440L);
		assertEquals("已通过", render(tag));
		// An unknown id and a null id both render nothing rather than throwing.
		tag.setDictId(3999L);
		assertEquals("", render(tag));
		tag.setDictId(null);
		assertEquals("", render(tag));
	}

	@Test
	public void moduleNamesSkipBlankIds() throws Exception {
		AdminModuletNameTag tag = new AdminModuletNameTag();
		// The blank middle id is skipped. Each remaining id prints as two names joined by " -> ",
		// and modules are separated by outSep.
		tag.setModuleIds("1, ,3");
		tag.setOutSep(" | ");
		assertEquals("系统管理 -> 用户管理 | 主播管理 -> 主播审核", render(tag));
		// An empty id list prints nothing.
		tag.setModuleIds("");
		assertEquals("", render(tag));
	}

	@Test
	public void timeInEachFormat() throws Exception {
		ShowTimeTag tag = new ShowTimeTag();
		// The value is milliseconds since the epoch, 00:30:15 UTC on that day. The expected text
		// is eight hours later, so these checks hold only where the tag formats in a UTC+8 zone.
		tag.setValue("1444091415000");
		assertEquals("2015-10-06 08:30:15", render(tag));
		// SHORT keeps the date only; any other format is used as a date pattern, as HH:mm shows.
		tag.setFormat("SHORT");
		assertEquals("2015-10-06", render(tag));
		tag.setFormat("HH:mm");
		assertEquals("08:30", render(tag));
		// A zero time prints nothing rather than the epoch.
		tag.setValue("0");
		assertEquals("", render(tag));
	}

	@Test
	public void bodyOnlyForAHeldModule() throws Exception {
		AdminAuthTag tag = new AdminAuthTag();
		// The page context is set once. The tag reads the module list from the request's session,
		// so the attribute added later is still seen.
		tag.setPageContext(page(new MockHttpServletResponse()));
		tag.setModuleIds("2,5");
		// With no module list in the session, the body is skipped.
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		List<AdminUserModule> held = new ArrayList<AdminUserModule>();
		AdminUserModule module = new AdminUserModule();
		module.setModule_id(5L);
		held.add(module);
		request.getSession().setAttribute("login_user_auth", held);
		// Held module 5 is among the ids 2 and 5, so the body is included.
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		tag.setModuleIds("2, ,4");
		// The blank id is skipped, and neither 2 nor 4 is held.
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
	}
}
