/*
 * Persists rooms through Hibernate and keeps the external room service in step with them.
 * createRoom, updateRoom and updateRoomPhoto save or update the Room inside one session
 * transaction. They push the mic count, per-mic audio and video, manager roles and the group sign
 * list through CInterface and QQInterface, and commit only once every call has succeeded. The two
 * updateRoomAdmin methods read all managers through getRoomManagerAll, replace the main manager
 * via CInterface, and record the change as a RoomMainOper row through roomMainOperDao.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import com.eldanex.backstage.common.CInterface;
import com.eldanex.backstage.common.CInterfaceCommon;
import com.eldanex.backstage.common.QQInterface;
import com.eldanex.backstage.dao.RoomMainOperDao;
import com.eldanex.backstage.dao.SignInfoDao;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.RDCRoomManageDB.AudioConfig;
import com.eldanex.backstage.model.RDCRoomManageDB.Room;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomManager;
import com.eldanex.backstage.model.RDCRoomManageDB.VideoConfig;
import com.eldanex.backstage.model.RoomMainOper;
import com.eldanex.backstage.model.SignInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * 房间列表
 * @ClassName: RoomDao
 */
@Repository("roomDao")
public class RoomDao extends BaseDao<Room> {
	@Resource
	private SessionFactory sessionFactory;
	private Logger logger = Logger.getLogger(this.getClass());
	@Resource
	private RoomMainOperDao roomMainOperDao;
	@Resource
	private SignInfoDao signInfoDao;
	/**
	 * BaseDao helpers such as getByProperty reach the database through the factory returned here,
	 * the one injected above.
	 */
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	private static final Logger log = Logger.getLogger(RoomDao.class);

	/**
	 * 按房间号获取房间，不存在时返回null
	 * @param roomId
	 */
	public Room getRoom(Long roomId) {
		// getByProperty matches the room_id column; when several rows match, the first one
		// returned is used, and an empty or null result gives null.
		List<Room> getList = getByProperty(Room.class, "room_id", roomId);
		return getList != null && getList.size() != 0 ? getList.get(0) : null;
	}

	/**
	 * 创建房间
	 * @Title: createRoom
	 * @return: void
	 * @param room
	 * @param micNum
	 * @param videoList
	 * @param audioList
	 * @param optQiqiId
	 */
	public void createRoom(Room room, int micNum, List<VideoConfig> videoList, List<AudioConfig> audioList, long optQiqiId) {
		// Each call opens its own session and closes it in the finally block, whether the method
		// commits or throws.
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// The room row is written inside the transaction before any interface call, and commit
			// runs only after every call below has returned true, so a false result or an
			// exception rolls the row back.
			session.save(room);
			// 调用底层接口，修改房间麦数量
			boolean is = CInterface.getInstance().updateRoomMicSum(room.getRoom_id(), micNum);
			if (!is) {
				throw new ManagerException("[调用接口]修改麦数量失败");
			}
			// Mic i gets audioList[i] and videoList[i], with the second short argument fixed at 0.
			// audioList must hold at least as many entries as videoList, and an empty videoList
			// skips the loop.
			for (int i = 0; i < videoList.size(); i++) {
				try {
					is = CInterface.getInstance().updateRoomMicVideoAudio(room.getRoom_id(), (short)i, (short)0, audioList.get(i).getId(), videoList.get(i).getId());
					if (!is) {
						throw new ManagerException("[调用接口]修改房间麦视频音频失败");
					}
				} catch (UnsupportedEncodingException e) {
					log.error(e);
					throw new ManagerException("[调用接口]修改房间麦视频音频异常");
				}
			}
			Long own_user = room.getOwn_user_id();
			long anchorId = 0;
			String name = room.getName();
			// A parent room id inside ROOM_ID_BEGIN..ROOM_ID_END changes the roles. For example,
			// owner 5 under parent P makes 5 a deputy with detail add_deputy_5, and P becomes main
			// manager, named after P's id. Otherwise the owner is main manager under the room name
			// and anchorId stays 0.
			if (room.getParent_room_id()!=null&&room.getParent_room_id() >= CInterfaceCommon.ROOM_ID_BEGIN && room.getParent_room_id() <= CInterfaceCommon.ROOM_ID_END) {
				anchorId = room.getOwn_user_id();
				own_user = room.getParent_room_id();
				name = String.valueOf(room.getParent_room_id());
				RoomManager roomManager = new RoomManager(room.getRoom_id(),
						anchorId, CInterfaceCommon.ROOM_ROLE_DEPUTY,
						anchorId + "", "add_deputy_" + anchorId, (int)optQiqiId);
				is = CInterface.getInstance().addRoomManager(roomManager);
				if (!is) {
					throw new ManagerException("[调用接口]添加房间管理失败");
				}
			}
			RoomManager roomManager = new RoomManager(room.getRoom_id(),
					own_user, CInterfaceCommon.ROOM_ROLE_MAIN,
					name, "add_main_" + own_user, (int)optQiqiId);
			is = CInterface.getInstance().addRoomManager(roomManager);
			if (!is) {
				throw new ManagerException("[调用接口]添加房间管理失败");
			}
			List<SignInfo> signList = new ArrayList<SignInfo>();
			// An isAlvelous room gets a single sign entry for anchorId, which is 0 when no parent
			// room applied; other rooms send whatever sign rows are stored for this room id.
			if(room.getIsAlvelous()){
				SignInfo e = new SignInfo();
				e.setAnchor_qiqiId(anchorId);
				e.setRoom_id(room.getRoom_id());
				signList.add(e);
			}else{
				signList = signInfoDao.getByProperty(SignInfo.class, "room_id", room.getRoom_id());
			}
			QQInterface.getInstance().save_tiantian_group(room, signList);
			tx.commit();
		} catch (ManagerException e) {
			if (tx != null) {
				tx.rollback();
			}
			log.error(e);
			throw e;
		} catch (RuntimeException e) {
			if (tx != null) {
				tx.rollback();
			}
			log.error(e);
			throw e;
		} finally {
			session.close();
		}
	}
	/**
	 * 修改房间
	 * @Title: updateRoom
	 * @return: void
	 * @param room
	 * @param micNum
	 * @param videoList
	 * @param audioList
	 * @param signList
	 * @param optQiqiId
	 */
	public void updateRoom(Room room, int micNum, List<VideoConfig> videoList, List<AudioConfig> audioList, List<SignInfo> signList, long optQiqiId) {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// update expects a room that already exists; the same mic and per-mic audio and video
			// steps as in createRoom follow, with the same rollback rules.
			session.update(room);
			// 调用底层接口，修改房间麦数量
			boolean is = CInterface.getInstance().updateRoomMicSum(room.getRoom_id(), micNum);
			if (!is) {
				throw new ManagerException("[调用接口]修改麦数量失败");
			}
			for (int i = 0; i < videoList.size(); i++) {
				try {
					is = CInterface.getInstance().updateRoomMicVideoAudio(room.getRoom_id(), (short)i, (short)0, audioList.get(i).getId(), videoList.get(i).getId());
					if (!is) {
						throw new ManagerException("[调用接口]修改房间麦视频音频失败");
					}
				} catch (UnsupportedEncodingException e) {
					log.error(e);
					throw new ManagerException("[调用接口]修改房间麦视频音频异常");
				}
			}
			// Unlike createRoom, no manager roles are added here: the owner and name derived from
			// the parent room are only logged, and the sign list comes from the caller.
			Long own_user = room.getOwn_user_id();
			String name = room.getName();
			if (room.getParent_room_id()!=null&&room.getParent_room_id() >= CInterfaceCommon.ROOM_ID_BEGIN && room.getParent_room_id() <= CInterfaceCommon.ROOM_ID_END) {
				own_user = room.getParent_room_id();
				name = String.valueOf(room.getParent_room_id());
			}
			logger.info("roomID=" + room.getRoom_id()+" name="
					+ name + " owner=" + own_user + " opQIQI=" + optQiqiId);
			QQInterface.getInstance().save_tiantian_group(room, signList);
			tx.commit();
		} catch (ManagerException e) {
			if (tx != null) {
				tx.rollback();
			}
			log.error(e);
			throw e;
		} catch (RuntimeException e) {
			if (tx != null) {
				tx.rollback();
			}
			log.error(e);
			throw e;
		} finally {
			session.close();
		}
	}
	/**
	 * 修改头像创群
	 * @param room
	 * @param signList
	 */
	public void updateRoomPhoto(Room room, List<SignInfo> signList) {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.update(room);
			// The group data is refreshed with the caller's sign list before commit, so a failure
			// there also undoes the room update.
			QQInterface.getInstance().save_tiantian_group(room, signList);
			tx.commit();
		} catch (ManagerException e) {
			if (tx != null) {
				tx.rollback();
			}
			log.error(e);
			throw e;
		} catch (RuntimeException e) {
			if (tx != null) {
				tx.rollback();
			}
			log.error(e);
			throw e;
		} finally {
			session.close();
		}
	}
	/**
	 * 更新管理
	 * @Title: updateRoomAdmin1
	 * @return: void
	 * @param roomId
	 * @param userQiqiId
	 * @param userName
	 * @param optUserId
	 */
	public void updateRoomAdmin1(Long roomId, Long userQiqiId, String userName, long optUserId){
		// No transaction wraps these steps: each CInterface call takes effect when it is made, and
		// a false result throws at that point, leaving earlier deletions done.
		Map<String, List<RoomManager>> map = getRoomManagerAll(roomId);
		System.out.println(map);
		RoomMainOper rmp = new RoomMainOper();
		List<RoomManager> mainList = map.get("mainList");
		// Every current main manager is removed, and rmp keeps the id and name of the last one in
		// the list as the previous holder.
		for (RoomManager roomManager : mainList) {
			rmp.setUser_id1(roomManager.getUserId());
			rmp.setUser_name1(roomManager.getName());
			roomManager.setOptUserId((int)optUserId);
			boolean is = CInterface.getInstance().delRoomManager(roomManager);
			if (!is) {
				throw new ManagerException("操作失败");
			}
		}
		// 设置管理员
		RoomManager rm = new RoomManager();
		rm.setRoomId(roomId);
		rm.setRoleId((long) CInterfaceCommon.ROOM_ROLE_MAIN);
		rm.setUserId(userQiqiId);
		rm.setOptUserId((int)optUserId);
		rm.setName(userName);
		rm.setDetail("update_ROOM_ROLE_MAIN");
		boolean is = CInterface.getInstance().addRoomManager(rm);
		if (!is) {
			throw new ManagerException("操作失败");
		}
		
		rmp.setRoom_id(roomId);
		rmp.setUser_id2(userQiqiId);
		rmp.setUser_name2(userName);
		rmp.setOper_user_id(optUserId);
		rmp.setCreate_time(new Date().getTime());
		// The change is recorded as old holder (user 1) to new holder (user 2), with the operator
		// and a millisecond timestamp.
		roomMainOperDao.add(rmp);
	}
	
	public void updateRoomAdmin2(Long roomId, Long userQiqiId, String userName, long optUserId){
		log.info("roomId："+roomId+"，userQiqiId："+userQiqiId);
		Map<String, List<RoomManager>> map = getRoomManagerAll(roomId);
		RoomMainOper rmp = new RoomMainOper();
		List<RoomManager> mainList = map.get("mainList");
		// The target user is skipped rather than deleted if already main. rmp still takes each
		// entry's id first, so after the loop it holds the last main entry.
		for (RoomManager roomManager : mainList) {
			rmp.setUser_id1(roomManager.getUserId());
			rmp.setUser_name1(roomManager.getName());
			roomManager.setOptUserId((int)optUserId);
			if(rmp.getUser_id1().equals(userQiqiId)){
				continue;
			}
			boolean is = CInterface.getInstance().delRoomManager(roomManager);
			if (!is) {
				throw new ManagerException("操作失败");
			}
		}
		// A new main manager is added when the id is 0 or differs from that last entry. For
		// example, mains [7, 9] with target 9 delete 7, keep 9 and add nothing, while an empty
		// main list leaves user_id1 null and always adds.
		if(userQiqiId==0||(!userQiqiId.equals(rmp.getUser_id1()))){
			if(userQiqiId==0){
				// An id of 0 is replaced by 210000 before the role and the record are written, so
				// both use the replaced id.
				userQiqiId=210000L;
			}
			// 设置管理员
			RoomManager rm = new RoomManager();
			rm.setRoomId(roomId);
			rm.setRoleId((long) CInterfaceCommon.ROOM_ROLE_MAIN);
			rm.setUserId(userQiqiId);
			rm.setOptUserId((int)optUserId);
			rm.setName(userName);
			rm.setDetail("update_ROOM_ROLE_MAIN");
			boolean is = CInterface.getInstance().addRoomManager(rm);
			if (!is) {
				throw new ManagerException("操作失败");
			}
			
			rmp.setRoom_id(roomId);
			rmp.setUser_id2(userQiqiId);
			rmp.setUser_name2(userName);
			rmp.setOper_user_id(optUserId);
			rmp.setCreate_time(new Date().getTime());
			roomMainOperDao.add(rmp);
		}
	}
	/**
	 * 获取房间管理
	 * @Title: getRoomManagerAll
	 * @return: Map<String,List<RoomManager>>
	 * @param roomId
	 * @return
	 */
	public Map<String, List<RoomManager>> getRoomManagerAll(Long roomId){
		// All four keys are present even for a room with no managers, so callers can read mainList
		// from the map without a null check.
		Map<String, List<RoomManager>> map = new HashMap<String, List<RoomManager>>();
		List<RoomManager> mainList = new ArrayList<RoomManager>();
		List<RoomManager> depuyList = new ArrayList<RoomManager>();
		List<RoomManager> anchorList = new ArrayList<RoomManager>();
		List<RoomManager> managerList = new ArrayList<RoomManager>();
		map.put("mainList", mainList);
		map.put("depuyList", depuyList);
		map.put("anchorList", anchorList);
		map.put("managerList", managerList);
		Integer index = 0;
		// Pages through roomManagerList: each call returns the next start index under Index, and a
		// null or 0 index ends the loop. The loop stops after 10000 calls in any case.
		for (int i = 0; i < 10000; i++) {
			Map<String, Object> getMap = CInterface.getInstance().roomManagerList(roomId, index);
			List<RoomManager> main = (List<RoomManager>) getMap.get("mainList");
			List<RoomManager> depuy = (List<RoomManager>) getMap.get("depuyList");
			List<RoomManager> anchor = (List<RoomManager>) getMap.get("anchorList");
			List<RoomManager> manager = (List<RoomManager>) getMap.get("managerList");
			mainList.addAll(main);
			depuyList.addAll(depuy);
			managerList.addAll(manager);
			anchorList.addAll(anchor);
			index = (Integer) getMap.get("Index");
			if (index == null || index == 0) {
				break;
			}
		}
		return map;
	}
}
