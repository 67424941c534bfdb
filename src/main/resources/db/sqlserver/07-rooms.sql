-- Rooms, room roles and their rules on modules, audio/video configs (RDCRoomManageDB).
CREATE TABLE RDCRoomManageDB.dbo.t_room_list (
	room_id bigint NOT NULL PRIMARY KEY,
	parent_room_id bigint,
	room_property bigint NOT NULL DEFAULT 0,
	own_user_id bigint,
	max_user_count int,
	name nvarchar(100),
	photo_path nvarchar(255),
	group_memo nvarchar(500),
	group_category nvarchar(50),
	tag nvarchar(100)
);
CREATE TABLE RDCRoomManageDB.dbo.t_role_list (
	role_id bigint IDENTITY(1,1) PRIMARY KEY,
	name nvarchar(50) NOT NULL,
	is_modify int
);
CREATE TABLE RDCRoomManageDB.dbo.t_module_list (
	module_id bigint NOT NULL PRIMARY KEY,
	name nvarchar(50)
);
CREATE TABLE RDCRoomManageDB.dbo.t_rule_list (
	role_id bigint NOT NULL,
	module_id bigint NOT NULL,
	[view] smallint NOT NULL DEFAULT 0,
	[add] smallint NOT NULL DEFAULT 0,
	[delete] smallint NOT NULL DEFAULT 0,
	[modify] smallint NOT NULL DEFAULT 0,
	PRIMARY KEY (role_id, module_id)
);
CREATE TABLE RDCRoomManageDB.dbo.t_audio_code_type (
	code_type bigint NOT NULL PRIMARY KEY,
	code_name nvarchar(50)
);
CREATE TABLE RDCRoomManageDB.dbo.t_video_code_type (
	code_type bigint NOT NULL PRIMARY KEY,
	code_name nvarchar(50)
);
CREATE TABLE RDCRoomManageDB.dbo.t_audio_config (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	name nvarchar(50),
	code_type int NOT NULL,
	samples_per_sec int NOT NULL,
	channels int NOT NULL,
	bits_per_sample int NOT NULL,
	band_width int NOT NULL,
	per_pack_times int NOT NULL,
	detail nvarchar(255),
	audio_key nvarchar(50)
);
CREATE TABLE RDCRoomManageDB.dbo.t_video_config (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	name nvarchar(50),
	code_type int NOT NULL,
	frame_width int NOT NULL,
	frame_height int NOT NULL,
	color_space int NOT NULL,
	frames_per_sec int NOT NULL,
	video_quality int NOT NULL,
	detail nvarchar(255),
	video_key nvarchar(50)
);
CREATE TABLE RDCRoomManageDB.dbo.t_statistics_config (
	type int NOT NULL PRIMARY KEY,
	name nvarchar(50) NOT NULL
);
-- Main-manager changes of rooms (RoomMainOperDao's factory: qxiu_backstage).
CREATE TABLE qxiu_backstage.dbo.t_room_main_oper (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	room_id bigint,
	user_id1 bigint,
	user_name1 nvarchar(50),
	user_id2 bigint,
	user_name2 nvarchar(50),
	oper_user_id bigint,
	oper_user_name nvarchar(50),
	create_time bigint
);

INSERT INTO RDCRoomManageDB.dbo.t_module_list (module_id, name) VALUES (1, N'房间管理'), (2, N'房管管理'), (3, N'主播管理'), (4, N'签约管理'), (5, N'统计报表'), (6, N'系统设置');
INSERT INTO RDCRoomManageDB.dbo.t_audio_code_type (code_type, code_name) VALUES (1, N'AAC'), (2, N'Speex');
INSERT INTO RDCRoomManageDB.dbo.t_video_code_type (code_type, code_name) VALUES (1, N'H264'), (2, N'VP8');
INSERT INTO RDCRoomManageDB.dbo.t_audio_config (name, code_type, samples_per_sec, channels, bits_per_sample, band_width, per_pack_times, detail, audio_key) VALUES (N'标准音质', 1, 44100, 2, 16, 64000, 20, N'AAC 44.1kHz 立体声', 'AUDIO_KEY1'), (N'语音', 2, 16000, 1, 16, 24000, 20, N'Speex 16kHz 单声道', 'AUDIO_KEY2');
INSERT INTO RDCRoomManageDB.dbo.t_video_config (name, code_type, frame_width, frame_height, color_space, frames_per_sec, video_quality, detail, video_key) VALUES (N'高清', 1, 1280, 720, 0, 25, 80, N'H264 720p', 'ROOM_VIDEO_KEY1'), (N'标清', 1, 640, 480, 0, 20, 60, N'H264 480p', 'ROOM_VIDEO_KEY2');
INSERT INTO RDCRoomManageDB.dbo.t_statistics_config (type, name) VALUES (1, N'进入房间次数'), (2, N'公聊次数'), (3, N'收藏次数');
