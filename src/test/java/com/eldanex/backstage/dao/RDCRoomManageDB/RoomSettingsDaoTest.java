/*
 * Checks the room settings DAOs on seeded data. Modules are looked up by id list and audio and
 * video configs by key. Code types go through the generic add, update, getByProperty and delete
 * calls. Room statistic types are read by plain JDBC.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.backstage.common.CInterfaceCommon;
import com.eldanex.backstage.model.RDCRoomManageDB.AudioCodeType;
import com.eldanex.backstage.model.RDCRoomManageDB.AudioConfig;
import com.eldanex.backstage.model.RDCRoomManageDB.Module;
import com.eldanex.backstage.model.RDCRoomManageDB.VideoCodeType;
import com.eldanex.backstage.model.RDCRoomManageDB.VideoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class RoomSettingsDaoTest {

	@Resource
	private ModuleDao moduleDao;

	@Resource
	private AudioConfigDao audioConfigDao;

	@Resource
	private VideoConfigDao videoConfigDao;

	@Resource
	private AudioCodeTypeDao audioCodeTypeDao;

	@Resource
	private VideoCodeTypeDao videoCodeTypeDao;

	@Resource
	private RDCRoomBaseJdbc rdcRoomBaseJdbc;

	@Test
	public void modulesByIds() {
		// Ids 2 and 5 sum to 7; checking the sum keeps the test independent of the order the rows
		// come back in.
		List<Module> modules = moduleDao.findListByIds(Arrays.asList(2L, 5L));
		assertEquals(2, modules.size());
		assertEquals(7L, modules.get(0).getModule_id() + modules.get(1).getModule_id());
		// An empty id list yields null, not an empty list, so callers must check for null.
		assertNull(moduleDao.findListByIds(new ArrayList<Long>()));
	}

	@Test
	public void configsByKey() {
		AudioConfig audio = audioConfigDao.getByAudioKey(CInterfaceCommon.AUDIO_KEY1);
		assertEquals(44100, audio.getSamples_per_sec());
		VideoConfig video = videoConfigDao.getByVideoKey(CInterfaceCommon.VIDEO_KEY1);
		assertEquals(720, video.getFrame_height());
		// An unknown key yields null instead of an exception.
		assertNull(audioConfigDao.getByAudioKey("NO_SUCH_KEY"));
	}

	@Test
	public void codeTypesKeptThroughGenericCalls() {
		AudioCodeType audio = new AudioCodeType();
		audio.setCode_type(7001L);
		audio.setCode_name("Opus");
		audioCodeTypeDao.add(audio);
		audio.setCode_name("Opus 48k");
		audioCodeTypeDao.update(audio);
		// The update is seen by reloading by code_type, and after delete the same lookup comes
		// back empty.
		assertEquals("Opus 48k", audioCodeTypeDao.getByProperty(AudioCodeType.class, "code_type", 7001L).get(0).getCode_name());
		audioCodeTypeDao.delete(audio);
		assertEquals(0, audioCodeTypeDao.getByProperty(AudioCodeType.class, "code_type", 7001L).size());

		VideoCodeType video = new VideoCodeType();
		video.setCode_type(7001L);
		video.setCode_name("H265");
		videoCodeTypeDao.add(video);
		// The video code type is found by its name column.
		assertEquals("H265", videoCodeTypeDao.getByProperty(VideoCodeType.class, "code_name", "H265").get(0).getCode_name());
	}

	@Test
	public void roomStatisticTypes() {
		List<Map<String, Object>> types = rdcRoomBaseJdbc.getRoomTypes();
		// Three types are expected, and type 1 with its seeded name is the first row returned.
		assertEquals(3, types.size());
		Map<String, Object> first = types.get(0);
		assertEquals(1, ((Number) first.get("type")).intValue());
		assertEquals("进入房间次数", first.get("name"));
	}
}
