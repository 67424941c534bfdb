/*
 * Checks the report queries of ten JDBC DAOs against one shared data set, written straight into
 * several databases by a JdbcTemplate before the first test. Most assertions compare maps built by
 * by() and of(), which turn keys into long and values into double, so the expected numbers do not
 * depend on the column types the driver returns. Most sums over DAYS_DOWN also count the second
 * day, so that list acts as a range from the last day down to the first.
 */
package com.eldanex.backstage.dao.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldanex.backstage.model.AnchorRoom;
import com.eldanex.backstage.model.PopularityVo;
import com.eldanex.backstage.model.RunAuth;
import com.eldanex.backstage.paging.Paging;
import com.eldanex.backstage.util.DateUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The reports on rows stored for three rooms (R1-R3), two anchors (A1, A2), two senders and the
 * days 2029-12-31 to 2030-01-03 (2030-01-03 has no statistics table).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ReportJdbcTest {

	/**
	 * Room, anchor and sender ids; U3 has game data but sent no gifts, which the last-consume test
	 * relies on.
	 */
	static final long R1 = 11001, R2 = 11002, R3 = 11003, A1 = 11011, A2 = 11012, U1 = 11021, U2 = 11022, U3 = 11023;
	static final List<String> DAYS = Arrays.asList("20300101", "20300102", "20300103");
	/**
	 * The last and first day in descending order.
	 */
	static final List<String> DAYS_DOWN = Arrays.asList("20300103", "20300101");
	private static boolean stored;

	@Resource private AnchorJdbc anchorJdbc;
	@Resource private IncomeJdbc incomeJdbc;
	@Resource private VasTopJdbc vasTopJdbc;
	@Resource private PopularityJdbc popularityJdbc;
	@Resource private RoomStatisitcsJdbc roomStatisitcsJdbc;
	@Resource private QxiuActiveJdbc qxiuActiveJdbc;
	@Resource private GoodsJdbc goodsJdbc;
	@Resource private GamechatJdbc gamechatJdbc;
	@Resource private AnchorRoomJdbc anchorRoomJdbc;
	@Resource private RunAuthJdbc runAuthJdbc;
	@Resource private DataSource dataSource;

	@Before
	public void store() {
		if (stored) {
			return;
		}
		JdbcTemplate db = new JdbcTemplate(dataSource);
		db.update("insert into guagua_staruser_qq.dbo.t_staruser(uid, nickname) values (?, 'one'), (?, 'two')", A1, A2);

		// Bills 11101 (R1) and 11102 (R3) mark detail rows as settled; detail rows with bill id 0
		// belong to no bill, and the settled-only queries below leave them out.
		db.update("insert into guagua_staruser_man_qq.dbo.t_roommaster_bill(roommaster_bill_id, room_master_id, bill_date)"
				+ " values (11101, ?, 20300131), (11102, ?, 20300131)", R1, R3);
		// Columns are room, anchor, goods amount, income amount, bean, day, bill id and from_type.
		// R1 has A1's two settled rows (income 30, 60), A2's unsettled row of 20 and A2's
		// from_type 2 row of 80. R2 has A1's 400/100 row and A2's row of income 3 on the day
		// before the first. R3 has A2's settled row.
		String detail = "insert into guagua_staruser_man_qq.dbo.t_roommaster_bill_detail(room_master_id, staruser_id,"
				+ " goods_amount, income_amount, bean, bill_detail_date, roommaster_bill_id, from_type) values (?,?,?,?,?,?,?,?)";
		db.update(detail, R1, A1, 100, 30, 10, 20300101, 11101, 1);
		db.update(detail, R1, A1, 200, 60, 20, 20300102, 11101, 1);
		db.update(detail, R1, A2, 50, 20, 5, 20300102, 0, 1);
		db.update(detail, R2, A1, 400, 100, 40, 20300103, 0, 1);
		db.update(detail, R1, A2, 0, 80, 0, 20300103, 0, 2);
		db.update(detail, R3, A2, 70, 7, 7, 20300101, 11102, 1);
		db.update(detail, R2, A2, 10, 3, 1, 20291231, 0, 1);
		db.update("insert into guagua_staruser_man_qq.dbo.t_staruser_store(staruser_id, store_month, store_amount)"
				+ " values (?, 203001, 500)", A1);

		// Gifts: U1 sends A1 100 and then 50, and U2 sends A1 300 and then A2 70; update_time is
		// the value lastConsumeTime returns.
		String gift = "insert into guagua_vas_top_new_qq.dbo.t_sts_ent_user_day_out_to_user_amount(day, uid, recv_uid, amount, update_time) values (?,?,?,?,?)";
		db.update(gift, 20300101, U1, A1, 100, 1893427200L);
		db.update(gift, 20300102, U1, A1, 50, 1893513600L);
		db.update(gift, 20300102, U2, A1, 300, 1893513700L);
		db.update(gift, 20300103, U2, A2, 70, 1893600000L);
		// Beans each anchor earned per room and day: A1 has 10 and 20 in R1 and 40 in R2.
		String place = "insert into guagua_vas_top_new_qq.dbo.t_sts_ent_place_user_day_in_amount(day, uid, place_id, bean) values (?,?,?,?)";
		db.update(place, 20300101, A1, R1, 10);
		db.update(place, 20300102, A1, R1, 20);
		db.update(place, 20300103, A1, R2, 40);
		db.update(place, 20300101, A2, R3, 7);

		// Statistics tables exist only for the first two days, so a query for the third day finds
		// no table.
		for (String day : new String[] { "20300101", "20300102" }) {
			db.execute("CREATE TABLE PDCStatistics.dbo.t_user_statistics_log_" + day
					+ " AS SELECT * FROM PDCStatistics.dbo.t_user_statistics_log WITH NO DATA");
		}
		// R1's type 1 values are 10, 20, 30 on the first day and 5, 8 on the second; the R2 row
		// and the type 2 row must stay out of R1's type 1 figures.
		String online = "insert into PDCStatistics.dbo.t_user_statistics_log_%s(room_id, type, value, report_time) values (?,?,?,?)";
		db.update(String.format(online, "20300101"), R1, 1, 10, "2030-01-01 10:00:00");
		db.update(String.format(online, "20300101"), R1, 1, 20, "2030-01-01 11:00:00");
		db.update(String.format(online, "20300101"), R1, 1, 30, "2030-01-01 12:00:00");
		db.update(String.format(online, "20300101"), R2, 1, 999, "2030-01-01 11:30:00");
		db.update(String.format(online, "20300101"), R1, 2, 500, "2030-01-01 11:40:00");
		db.update(String.format(online, "20300102"), R1, 1, 5, "2030-01-02 09:00:00");
		db.update(String.format(online, "20300102"), R1, 1, 8, "2030-01-02 21:00:00");

		db.execute("CREATE TABLE RDCStatistics.dbo.t_room_statistics_log_20300101"
				+ " AS SELECT * FROM RDCStatistics.dbo.t_room_statistics_log WITH NO DATA");
		String stat = "insert into RDCStatistics.dbo.t_room_statistics_log_20300101(room_id, type, value, report_time) values (?,?,?,?)";
		// R1 has type 15 values 3 and 4 and R2 has 6; R1's type 10 row must stay out of the type
		// 15 sums.
		db.update(stat, R1, 15, 3, "2030-01-01 10:00:00");
		db.update(stat, R1, 15, 4, "2030-01-01 11:00:00");
		db.update(stat, R2, 15, 6, "2030-01-01 10:00:00");
		db.update(stat, R1, 10, 9, "2030-01-01 10:00:00");

		// R1 has 5 favourites on the first day and 2 on the second; R2 has 8 on the first.
		db.update("insert into qxiu_active.dbo.t_room_fav_log(room_id, day, fav_num) values (?, 20300101, 5), (?, 20300101, 8), (?, 20300102, 2)", R1, R2, R1);
		db.update("insert into guagua_usergoods_qq.dbo.t_user_goods(user_id, base_goods_id) values (?, 30), (?, 20), (?, 25)", U1, U1, U2);
		// Amounts for base_goods_id 12 are U1 899, U2 900 and U3 136000; U2 also has an id 13 row.
		db.update("insert into guagua_gamechat_qq.dbo.t_user_game_data(user_id, base_goods_id, amount)"
				+ " values (?, 12, 899), (?, 12, 900), (?, 13, 200000), (?, 12, 136000)", U1, U2, U2, U3);

		// R1 and R3 get parent rooms, while A1's link to room 11099 has no room list row; role
		// 11299 of the second run authorisation has no role row.
		db.update("insert into RDCRoomManageDB.dbo.t_room_list(room_id, parent_room_id) values (?, 211001), (?, 211003)", R1, R3);
		db.update("insert into qxiu_backstage.dbo.t_anchor_room(anchor_id, room_id) values (?, ?), (?, ?), (?, 11099)", A1, R1, A2, R3, A1);
		db.update("insert into RDCRoomManageDB.dbo.t_role_list(role_id, name) values (11201, 'runner')");
		db.update("insert into qxiu_backstage.dbo.t_run_auth(qiqi_id, name, role_id) values (11031, 'alice', 11201), (11032, 'bob', 11299)");
		stored = true;
	}

	/** key column -> number column of each row */
	static Map<Object, Double> by(List<Map<String, Object>> rows, String key, String value) {
		// Keys become long and values double, with null values kept; if a key repeats among the
		// rows, the last row's value wins.
		Map<Object, Double> m = new HashMap<Object, Double>();
		for (Map<String, Object> row : rows) {
			Object v = row.get(value);
			m.put(((Number) row.get(key)).longValue(), v == null ? null : ((Number) v).doubleValue());
		}
		return m;
	}

	/**
	 * Builds the expected map from alternating key and value arguments, converted the same way as
	 * in by() so that the two maps compare equal.
	 */
	static Map<Object, Double> of(Object... kv) {
		Map<Object, Double> m = new HashMap<Object, Double>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(((Number) kv[i]).longValue(), kv[i + 1] == null ? null : ((Number) kv[i + 1]).doubleValue());
		}
		return m;
	}

	/**
	 * Turns a timestamp text into the long value that the popularity queries take, through
	 * DateUtil with the pattern used by the data.
	 */
	static long millis(String time) {
		return DateUtil.dateToLong(time, "yyyy-MM-dd HH:mm:ss");
	}

	@Test
	public void anchorIncomePerRoomAndTotals() {
		// Per room the expected income equals A1's goods amount minus its income amount: R1
		// (100+200)−(30+60) = 210 and R2 400−100 = 300. The first row is R2, the larger.
		List<Map<String, Object>> rooms = anchorJdbc.income(A1, DAYS);
		assertEquals(of(R2, 300, R1, 210), by(rooms, "room_id", "income"));
		assertEquals(R2, ((Number) rooms.get(0).get("room_id")).longValue());
		// 510 = 210 + 300, so the last and first days given in descending order cover the second
		// day too; 70 = beans 10 + 20 + 40.
		assertEquals(510d, anchorJdbc.incomeSum(A1, DAYS_DOWN), 0);
		assertEquals(70d, anchorJdbc.beanSum(A1, DAYS), 0);
		// A day with no rows sums to 0, not null.
		assertEquals(0d, anchorJdbc.incomeSum(A1, Arrays.asList("20310101")), 0);
	}

	@Test
	public void anchorIncomePerDaySettledAndPaged() {
		// info(A1) keeps only the settled days, with goods minus income per day: 100−30 = 70 and
		// 200−60 = 140. With the day list and paging, the unsettled third day adds 400−100 = 300,
		// giving 3 rows in all.
		assertEquals(of(20300101, 70, 20300102, 140), by(anchorJdbc.info(A1), "billDate", "income"));
		Paging paging = new Paging(10, 1);
		assertEquals(of(20300101, 70, 20300102, 140, 20300103, 300), by(anchorJdbc.info(A1, DAYS, paging), "billDate", "income"));
		assertEquals(3, paging.getTotal());
	}

	@Test
	public void roomIncomePageWithAndWithoutFilters() {
		Paging paging = new Paging(10, 1);
		// R1's rows on the first two days are A1's two and A2's one, so the total is 3; the first
		// row carries the largest goods amount, 200, with A1's nickname.
		List<Map<String, Object>> rows = incomeJdbc.roomIncomePage(R1, "20300101", "20300102", paging);
		assertEquals(3, paging.getTotal());
		assertEquals(200d, ((Number) rows.get(0).get("income")).doubleValue(), 0);
		assertEquals("one", rows.get(0).get("nickname"));

		// With no room and an empty end day, only the start bound applies, so the third-day rows
		// of R2 (goods 400) and R1 (goods 0) come back.
		rows = incomeJdbc.roomIncomePage(null, "20300103", "", paging);
		assertEquals(of(R2, 400, R1, 0), by(rows, "room_master_id", "income"));
	}

	@Test
	public void roomAnchorIncome() {
		// A1 has income 30 + 60 = 90; A2 gets only the 20 of its from_type 1 row, not the 80 of
		// its from_type 2 row.
		List<Map<String, Object>> rows = incomeJdbc.roomAnchorIncome(R1, DAYS_DOWN);
		assertEquals(of(A1, 90, A2, 20), by(rows, "staruser_id", "income"));
		assertEquals("one", rows.get(0).get("nickname"));
	}

	@Test
	public void roomTotalSettledOrAllByKind() {
		// Settled only gives 30 + 60 = 90. With settled false and from_type 1, the unsettled 20 is
		// added for 110. R3 has no from_type 2 rows, so it gives 0.
		assertEquals(90d, incomeJdbc.roomTotalIncome(R1, DAYS), 0);
		assertEquals(110d, incomeJdbc.roomTotalIncome(R1, DAYS, false, 1), 0);
		assertEquals(0d, incomeJdbc.roomTotalIncome(R3, DAYS, false, 2), 0);
	}

	@Test
	public void roomDetailAndSeveranceRows() {
		// Only R1's settled from_type 1 rows: the 60 row comes before the 30 row.
		List<Map<String, Object>> rows = incomeJdbc.roomTotalIncomeList(R1, DAYS, true, 1);
		assertEquals(2, rows.size());
		assertEquals(60d, ((Number) rows.get(0).get("income_amount")).doubleValue(), 0);
		assertEquals(30d, ((Number) rows.get(1).get("income_amount")).doubleValue(), 0);
		assertEquals("one", rows.get(0).get("nickname"));

		// The severance list holds R1's from_type 2 row, A2's 80.
		rows = incomeJdbc.roomSeveranceList(R1, DAYS);
		assertEquals(1, rows.size());
		assertEquals(80d, ((Number) rows.get(0).get("income_amount")).doubleValue(), 0);
		assertEquals(A2, ((Number) rows.get(0).get("staruser_id")).longValue());
	}

	@Test
	public void anchorSalaryOfAMonth() {
		assertEquals(500d, ((Number) incomeJdbc.queryAnchorSalaryLeft(A1, 203001).get("store_amount")).doubleValue(), 0);
		// A month with no stored amount gives null.
		assertNull(incomeJdbc.queryAnchorSalaryLeft(A1, 203002));
	}

	/**
	 * R2's only row before the first day has income 3; R1's settled row before the second day is
	 * A1's 30, and the second day's 60 is not counted.
	 */
	@Test
	public void ownerIncomeLeftBeforeADay() {
		// not settled: R2's rows before 2030-01-01
		assertEquals(3d, incomeJdbc.queryOwnerIncomeLeft(R2, DAYS_DOWN, null, false), 0);
		// settled: R1's first bill of January, rows before 2030-01-02
		assertEquals(30d, incomeJdbc.queryOwnerIncomeLeft(R1, Arrays.asList("20300102"),
				Arrays.asList("20300101", "20300131"), true), 0);
	}

	@Test
	public void giftSendersForDaysOrRange() {
		Paging paging = new Paging(10, 1);
		// One row per sender and day, largest amount first: 300 (U2), then 100 and 50 from U1,
		// total 3, so U1's gifts are not summed per sender.
		List<Map<String, Object>> rows = vasTopJdbc.roomAnchorUserDetail(A1, Arrays.asList("20300101", "20300102"), paging);
		assertEquals(3, paging.getTotal());
		assertEquals(300d, ((Number) rows.get(0).get("amount")).doubleValue(), 0);
		assertEquals(U2, ((Number) rows.get(0).get("uid")).longValue());
		assertEquals(100d, ((Number) rows.get(1).get("amount")).doubleValue(), 0);

		// A null end leaves only the start bound, giving the second day's 300 and 50; with both
		// bounds null or empty, A2's single gift comes back.
		rows = vasTopJdbc.roomAnchorUserDetail(A1, "20300102", null, paging);
		assertEquals(2, paging.getTotal());
		assertEquals(50d, ((Number) rows.get(1).get("amount")).doubleValue(), 0);
		rows = vasTopJdbc.roomAnchorUserDetail(A2, null, "", paging);
		assertEquals(1, paging.getTotal());
	}

	@Test
	public void anchorIncomePerRoomFromGifts() {
		// Beans per room: R1 10 + 20 = 30 and R2 40.
		assertEquals(of(R1, 30, R2, 40), by(vasTopJdbc.anchorIncomeRoom(A1, DAYS), "room_master_id", "income"));
	}

	@Test
	public void lastConsumeTimePerUser() {
		// Each user's latest update_time: U1's second gift and U2's gift to A2; U3 sent nothing
		// and is absent from the map rather than mapped to null.
		Map<Long, Long> last = vasTopJdbc.lastConsumeTime(Arrays.asList(U1, U2, U3));
		assertEquals(2, last.size());
		assertEquals(Long.valueOf(1893513600L), last.get(U1));
		assertEquals(Long.valueOf(1893600000L), last.get(U2));
	}

	@Test
	public void consumeDetailAndTotalOfAnAnchor() {
		// Page size 2, page 2 of the three gifts ordered largest first leaves the 50; the total
		// 300 + 100 + 50 = 450 again spans the whole range.
		Paging paging = new Paging(2, 2);
		List<Map<String, Object>> rows = vasTopJdbc.getUserConsumeList(A1, Arrays.asList("20300102", "20300101"), paging);
		assertEquals(3, paging.getTotal());
		assertEquals(1, rows.size());
		assertEquals(50d, ((Number) rows.get(0).get("amount")).doubleValue(), 0);
		assertEquals(450d, vasTopJdbc.getUserAmout(A1, DAYS_DOWN), 0);
	}

	@Test
	public void onlineUsersPerDaySkipsDaysWithoutTable() {
		List<Long> days = Arrays.asList(millis("2030-01-01 00:00:00"), millis("2030-01-02 00:00:00"), millis("2030-01-03 00:00:00"));
		// For each day of R1, type 1: gid 1 is the highest value (30, 8), gid 2 the average cut to
		// an integer (60/3 = 20, 13/2 = 6) and gid 3 the lowest (10, 5). The third day has no
		// table and is left out of the chart.
		Object[] data = popularityJdbc.online_data(R1, 1, days);
		assertEquals("<chart><series><value xid='2030-01-01'>2030-01-01</value><value xid='2030-01-02'>2030-01-02</value></series>"
				+ "<graphs><graph gid='1'><value xid='2030-01-01'>30</value><value xid='2030-01-02'>8</value></graph>"
				+ "<graph gid='2'><value xid='2030-01-01'>20</value><value xid='2030-01-02'>6</value></graph>"
				+ "<graph gid='3'><value xid='2030-01-01'>10</value><value xid='2030-01-02'>5</value></graph></graphs></chart>", data[0]);
		@SuppressWarnings("unchecked")
		List<Map<Object, Object>> rows = (List<Map<Object, Object>>) data[1];
		assertEquals(2, rows.size());
		// The second day's row carries 21:00, the time of its later and higher sample, with
		// average 6.
		assertEquals("21:00", rows.get(1).get("date_hm"));
		assertEquals(6, rows.get(1).get("user_avg"));

		// When every day lacks a table, both parts are null rather than empty.
		data = popularityJdbc.online_data(R1, 1, Arrays.asList(millis("2030-01-03 00:00:00")));
		assertNull(data[0]);
		assertNull(data[1]);
		// a day whose table holds no rows of the room is left out too
		assertEquals(1, ((List<?>) popularityJdbc.online_data(R2, 1, days)[1]).size());
	}

	@Test
	public void onlineUsersOfOneRoomPerMinute() {
		// From 10:30 to the end of the day, the 10:00 sample falls before the start, and R2's
		// sample and the type 2 sample belong elsewhere, leaving 20 at 11:00 and 30 at 12:00.
		Object[] data = popularityJdbc.online_minute(String.valueOf(R1), millis("2030-01-01 10:30:00"), millis("2030-01-01 23:59:59"), 1);
		@SuppressWarnings("unchecked")
		List<PopularityVo> samples = (List<PopularityVo>) data[0];
		assertEquals(2, samples.size());
		assertEquals(20, samples.get(0).getOnlineUsers());
		assertEquals("2030-01-01 11:00:00", samples.get(0).getRecordTime());
		assertEquals(30, samples.get(1).getOnlineUsers());
		assertEquals("<chart><series><value xid='2030-01-01 11:00:00'>2030-01-01 11:00:00</value>"
				+ "<value xid='2030-01-01 12:00:00'>2030-01-01 12:00:00</value></series><graphs><graph gid='1'>"
				+ "<value xid='2030-01-01 11:00:00'>20</value><value xid='2030-01-01 12:00:00'>30</value></graph></graphs></chart>", data[1]);
	}

	@Test
	public void roomStatisticsTablesSumsAndRows() {
		boolean listed = false;
		// Every listed name carries the table prefix, and the table made in store() is among them.
		for (Map<String, Object> table : roomStatisitcsJdbc.getRoomStatisitcsTableNames()) {
			assertTrue(table.get("name").toString().startsWith("t_room_statistics_log_"));
			listed |= table.get("name").equals("t_room_statistics_log_20300101");
		}
		assertTrue(listed);
		// Type 15 sums on the first day are R1 3 + 4 = 7 and R2 6, with R1's type 10 row not
		// counted; R1's detail rows are its two values, 3 and 4, keyed by themselves.
		assertEquals(of(R1, 7, R2, 6), by(roomStatisitcsJdbc.roomStatisitcs(20300101, 15), "room_id", "count"));
		assertEquals(of(3, 3, 4, 4), by(roomStatisitcsJdbc.roomStatisitcsDetail(R1, 20300101, 15), "value", "value"));
	}

	@Test
	public void roomFavouritesOfADay() {
		// Only the first day's rows count: R1 5 and R2 8, not R1's 2 of the second day.
		assertEquals(of(R1, 5, R2, 8), by(qxiuActiveJdbc.roomFav(20300101), "room_id", "count"));
	}

	@Test
	public void nobilityGoodsAndDiamondLevelPerUser() {
		Map<Long, List<Integer>> goods = goodsJdbc.userNobilityGoods(Arrays.asList(U1, U2));
		// U1's goods were stored as 30 and then 20 but come back ascending.
		assertEquals(Arrays.asList(20, 30), goods.get(U1));
		assertEquals(Arrays.asList(25), goods.get(U2));
		// Only one unit of amount separates U1 (899) and U2 (900), yet their expected levels
		// differ; U3's 136000 gives 9.
		Map<Long, Long> levels = gamechatJdbc.userDiamondLevel(Arrays.asList(U1, U2, U3));
		assertEquals(Long.valueOf(1), levels.get(U1));
		assertEquals(Long.valueOf(2), levels.get(U2));
		assertEquals(Long.valueOf(9), levels.get(U3));
		// Empty id lists give empty maps.
		assertTrue(goodsJdbc.userNobilityGoods(Collections.<Long>emptyList()).isEmpty());
		assertTrue(gamechatJdbc.userDiamondLevel(Collections.<Long>emptyList()).isEmpty());
	}

	@Test
	public void anchorRoomLinksWithParentRooms() {
		AnchorRoom search = new AnchorRoom();
		search.setAnchor_id(A1);
		Paging paging = new Paging(10, 1);
		// A1's links are R1 with its parent 211001 and room 11099, which has no room list row and
		// so a null parent; the total is 2.
		assertEquals(of(R1, 211001, 11099, null), by(anchorRoomJdbc.findPage(search, paging), "room_id", "parent_room_id"));
		assertEquals(2, paging.getTotal());
		search.setAnchor_id(null);
		// The parent filter matches part of the number, so 21100 finds both 211001 and 211003.
		search.setParent_room_id(21100L);
		assertEquals(of(R1, 211001, R3, 211003), by(anchorRoomJdbc.findPage(search, paging), "room_id", "parent_room_id"));
	}

	@Test
	public void runAuthorisationsWithRoleNames() {
		RunAuth search = new RunAuth();
		search.setQiqi_id(1103L);
		Paging paging = new Paging(10, 1);
		// The qiqi id filter matches part of the id, so 1103 finds 11031 and 11032. The role name
		// comes from the role list, and a row whose role has no entry is still listed with a null
		// role name.
		List<Map<String, Object>> rows = runAuthJdbc.serachPage(search, paging);
		assertEquals(2, paging.getTotal());
		Map<Object, Object> roles = new HashMap<Object, Object>();
		for (Map<String, Object> row : rows) {
			roles.put(row.get("name"), row.get("roleName"));
		}
		assertEquals("runner", roles.get("alice"));
		assertTrue(roles.containsKey("bob") && roles.get("bob") == null);

		search.setQiqi_id(null);
		// The name filter matches part of a name, which here matches only the first row.
		search.setName("lic");
		rows = runAuthJdbc.serachPage(search, paging);
		assertEquals(1, paging.getTotal());
		assertEquals(11031L, ((Number) rows.get(0).get("qiqi_id")).longValue());
	}
}
