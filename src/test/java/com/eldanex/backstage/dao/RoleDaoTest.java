/*
 * Tests RoleDao's role writes together with their rules. createRole stores a role and one rule per
 * given module, and updateRole renames a role and swaps its rules. A failed create leaves nothing
 * behind. Modules are looked up by id through ModuleDao, and rules are read back by role id
 * through RuleDao, ordered by module id.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.eldanex.backstage.dao.RDCRoomManageDB.ModuleDao;
import com.eldanex.backstage.dao.RDCRoomManageDB.RuleDao;
import com.eldanex.backstage.model.RDCRoomManageDB.Module;
import com.eldanex.backstage.model.RDCRoomManageDB.Role;
import com.eldanex.backstage.model.RDCRoomManageDB.Rule;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class RoleDaoTest {

	@Resource
	private RoleDao roleDao;

	@Resource
	private ModuleDao moduleDao;

	@Resource
	private RuleDao ruleDao;

	/**
	 * Looks up the modules by id before creating the role; is_modify is set to 1.
	 */
	private Role createRole(String name, Long... moduleIds) {
		Role role = new Role();
		role.setName(name);
		role.setIs_modify(1);
		roleDao.createRole(role, moduleDao.findListByIds(Arrays.asList(moduleIds)));
		return role;
	}

	private List<Rule> rules(Role role) {
		// A rule's key (rulePK) pairs role and module; ordering by module id lets the asserts
		// index the rules.
		return ruleDao.findByWhere(Rule.class, " where rulePK.role_id = " + role.getRole_id() + " order by rulePK.module_id");
	}

	@Test
	public void createRoleGivesFullRightsOnEachModule() {
		Role role = createRole("role-7001", 1L, 2L);

		Role stored = roleDao.getByRoleId(role.getRole_id());
		assertEquals("role-7001", stored.getName());
		// count_module equals the two modules given.
		assertEquals(2L, stored.getCount_module());
		List<Rule> rules = rules(role);
		assertEquals(2, rules.size());
		for (int i = 0; i < 2; i++) {
			Rule r = rules.get(i);
			assertEquals(Long.valueOf(i + 1), r.getRulePK().getModule_id());
			// View, add, delete and modify are concatenated, so "1111" means each of them is 1.
			assertEquals("1111", "" + r.getView() + r.getAdd() + r.getDelete() + r.getModify());
		}
		assertNull(roleDao.getByRoleId(-7001L));
	}

	@Test
	public void createRoleIsAllOrNothing() {
		Module m = new Module();
		m.setModule_id(1L);
		Role role = new Role();
		role.setName("role-7002");
		try {
			// the same module twice: the second rule can't be kept, so the role goes too
			roleDao.createRole(role, Arrays.asList(m, m));
			fail();
		} catch (RuntimeException expected) {
		}
		// No role with this name remains, so the role insert was undone along with the failed
		// rule.
		assertEquals(0, roleDao.findByWhere(Role.class, " where name = 'role-7002'").size());
	}

	@Test
	public void updateRoleReplacesItsRules() {
		Role role = createRole("role-7003", 1L, 2L);
		role.setName("role-7003b");
		// Passes the role's current rules as those to drop and module 3 as the new set. Afterwards
		// only the module 3 rule remains, again with add set to 1.
		roleDao.updateRole(role, rules(role), moduleDao.findListByIds(Arrays.asList(3L)));

		assertEquals("role-7003b", roleDao.getByRoleId(role.getRole_id()).getName());
		List<Rule> rules = rules(role);
		assertEquals(1, rules.size());
		assertEquals(Long.valueOf(3L), rules.get(0).getRulePK().getModule_id());
		assertEquals(1, rules.get(0).getAdd());
	}
}
