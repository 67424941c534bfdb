/*
 * Reads a role by id, and creates or updates a role together with its per-module Rule rows.
 * createRole and updateRole each open their own session and transaction, write the role first, and
 * then save one Rule per module with all four permission flags set to 1. updateRole also deletes
 * the old rules it is given. A runtime failure rolls back the whole transaction and is rethrown,
 * and the session is closed on every path.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.common.Common;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RDCRoomManageDB.Module;
import com.eldanex.backstage.model.RDCRoomManageDB.Role;
import com.eldanex.backstage.model.RDCRoomManageDB.Rule;
import com.eldanex.backstage.model.RDCRoomManageDB.RulePK;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * 角色Dao.
 *
 */
@Repository("roleDao")
public class RoleDao extends BaseDao<Role> {
    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }

    /**
     * 获取角色
     *
     * @param role_id 角色ID
     */
    public Role getByRoleId(Long role_id) {
        // Common.isEmpty decides the empty case. No match yields null, and duplicates yield the
        // first row.
        List<Role> list = getByProperty(Role.class, "role_id", role_id);
        if (Common.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 创建角色
     *
     */
    public void createRole(Role role, List<Module> mList) {
        Session session = getSessionFactory().openSession();
        Transaction tx = null;
        try {
            tx = session.beginTransaction();
            // The role is saved before its rules, because each rule's RulePK pairs
            // role.getRole_id() with a module id.
            session.save(role);
            if (mList != null && mList.size()>0) {
                for (Module module : mList) {
                    Rule r = new Rule();
                    r.setRulePK(new RulePK(role.getRole_id(),module.getModule_id()));
                    // Every module in the list gets full rights, with add, view, delete and modify
                    // all set to 1. A null or empty list leaves the new role with no rules.
                    r.setAdd((short) 1);
                    r.setView((short) 1);
                    r.setDelete((short) 1);
                    r.setModify((short) 1);
                    session.save(r);
                }
            }
            tx.commit();
        } catch (RuntimeException e) {
            if (tx != null) {
                tx.rollback();
            }
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * Replaces a role's rules within one transaction: it updates the role, deletes each rule in
     * oldRuleList, and saves a fresh full-rights rule per module. A runtime failure therefore
     * rolls back the deletes along with the rest.
     */
    public void updateRole(Role role, List<Rule> oldRuleList, List<Module> mList) {
        Session session = getSessionFactory().openSession();
        Transaction tx = null;
        try {
            tx = session.beginTransaction();
            session.update(role);
            if (oldRuleList != null && oldRuleList.size()>0) {
                for (Rule r : oldRuleList) {
                    // Only the rules the caller passes are deleted. Any existing rule missing from
                    // oldRuleList stays in place.
                    session.delete(r);
                }
            }
            if (mList != null && mList.size()>0) {
                for (Module module : mList) {
                    Rule r = new Rule();
                    r.setRulePK(new RulePK(role.getRole_id(),module.getModule_id()));
                    r.setAdd((short) 1);
                    r.setView((short) 1);
                    r.setDelete((short) 1);
                    r.setModify((short) 1);
                    session.save(r);
                }
            }
            tx.commit();
        }
        catch (RuntimeException e) {
            if (tx != null) {
                tx.rollback();
            }
            throw e;
        }
        finally {
            session.close();
        }
    }
}
