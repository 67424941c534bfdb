-- Signings, their requests, settings and operation logs.
CREATE TABLE qxiu_backstage.dbo.t_sign_info (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	sign_review_id bigint,
	anchor_qiqiId bigint,
	room_id bigint,
	sign_share int,
	sign_length int,
	beginSign bigint,
	endSign bigint,
	sign_state bigint,
	creatTime bigint
);
CREATE TABLE qxiu_backstage.dbo.t_sign_config (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	s_key varchar(100) NOT NULL,
	s_value varchar(255),
	s_value2 varchar(255)
);
CREATE TABLE qxiu_backstage.dbo.t_req_signing (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	reviewUID bigint,
	anchorQiID bigint,
	room_id bigint,
	sign_share int,
	signLength int,
	reviewStatus bigint,
	creatTime bigint,
	actType bigint
);
CREATE TABLE qxiu_backstage.dbo.t_req_severance (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	sign_info_id bigint,
	actType bigint,
	anchorQiID bigint,
	room_id bigint,
	creatTime bigint,
	reviewUID bigint,
	reviewStatus bigint,
	vasTransId varchar(64)
);
CREATE TABLE qxiu_backstage.dbo.t_req_renew (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	actType bigint,
	anchorQiID bigint,
	room_id bigint,
	renew_month int,
	creatTime bigint,
	reviewUID bigint,
	reviewStatus bigint
);
CREATE TABLE qxiu_backstage.dbo.t_req_share (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	actType bigint,
	anchorQiID bigint,
	room_id bigint,
	renew_share int,
	creatTime bigint,
	reviewUID bigint,
	reviewStatus bigint
);
CREATE TABLE qxiu_backstage.dbo.t_req_open_room (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	owner_qiqi_id bigint,
	owner_nickname nvarchar(64),
	room_id bigint,
	review_user_id bigint,
	review_state bigint NOT NULL,
	create_time bigint
);
CREATE TABLE qxiu_backstage.dbo.t_owner_room_data (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	owner_qiqi_id bigint,
	owner_nickname nvarchar(64),
	room_id bigint,
	set_room_name nvarchar(64),
	set_room_photo varchar(255),
	oper_type bigint,
	review_user_id bigint,
	review_state bigint NOT NULL,
	create_time bigint,
	group_memo nvarchar(255)
);
CREATE TABLE qxiu_backstage.dbo.t_operate_log (
	operateLogId bigint IDENTITY(1,1) PRIMARY KEY,
	anchorId bigint NOT NULL,
	roomId bigint NOT NULL,
	type bigint NOT NULL,
	detail nvarchar(1000),
	operate_time datetime,
	operator bigint
);
CREATE TABLE qxiu_backstage.dbo.t_room_sign_config (
	room_id bigint PRIMARY KEY,
	sign_tips nvarchar(500),
	qq_group bigint,
	sign_month int,
	open_state bigint,
	create_time bigint,
	update_time bigint,
	sign_share int,
	limit_count int,
	limit_time bigint
);
CREATE TABLE qxiu_backstage.dbo.t_room_statistics_log_day (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	[day] bigint NOT NULL,
	room_id bigint NOT NULL,
	enter_count bigint NOT NULL,
	public_chat_count bigint NOT NULL,
	collection_count bigint NOT NULL
);

-- Weight-replace settings: mode 0 everyone, 1 white list only, 2 all but the black list.
INSERT INTO qxiu_backstage.dbo.t_sign_config (s_key, s_value, s_value2) VALUES ('key_weigth_replace_model', '0', NULL);
INSERT INTO qxiu_backstage.dbo.t_sign_config (s_key, s_value, s_value2) VALUES ('key_weigth_replace_max', '10', NULL);
INSERT INTO qxiu_backstage.dbo.t_sign_config (s_key, s_value, s_value2) VALUES ('key_weigth_replace_min', '1', NULL);
