/*
 * Checks the dictionary lookups of SysDictDao against entries the test database is expected to
 * hold: an entry by id, its name, and the entries of a type with some ids left out. assertSame
 * checks that a repeated lookup returns the very same object, which shows that the first result is
 * kept and reused.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.eldanex.backstage.model.SysDict;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SysDictDaoTest {

	@Resource
	private SysDictDao sysDictDao;

	@Test
	public void entryByIdIsCached() {
		SysDict dict = sysDictDao.getSysDictById(10310L);
		assertEquals("正常可用", dict.getDictName());
		assertEquals(Integer.valueOf(103), dict.getDictType());
		assertSame(dict, sysDictDao.getSysDictById(10310L));
		assertNull(sysDictDao.getSysDictById(3999L));
	}

	@Test
	public void nameByIdIsEmptyWhenUnknown() {
		assertEquals("扣费成功", sysDictDao.getDictName(11510L));
		// Unknown and null ids both give an empty string, never null.
		assertEquals("", sysDictDao.getDictName(3999L));
		assertEquals("", sysDictDao.getDictName(null));
	}

	@Test
	public void entriesOfATypeWithAndWithoutSomeIds() {
		List<SysDict> all = sysDictDao.findSysDictByType(104);
		assertEquals(4, all.size());
		assertSame(all, sysDictDao.findSysDictByType(104));
		// Leaving ids out must build a separate list: the cached full list still has 4 entries
		// afterwards, and the 2 entries left are 10410 and 10440.
		List<SysDict> some = sysDictDao.findSysDictByType(104, 10420L, 10430L);
		assertEquals(2, some.size());
		assertEquals(4, all.size());
		for (SysDict d : some) {
			assertEquals(true, d.getId() == 10410L || d.getId() == 10440L);
		}
		// A type with no entries gives null, not an empty list.
		assertNull(sysDictDao.findSysDictByType(3999));
	}
}
