-- Income, gift, popularity and statistics reports.
-- Days are int yyyyMMdd, months int yyyyMM; amounts of coins decimal, beans and counts bigint.

-- Room masters' bill details: one row per anchor, room and day. roommaster_bill_id 0 = not yet
-- settled into a bill; from_type 1 = income, 2 = severance fee.
CREATE TABLE guagua_staruser_man_qq.dbo.t_roommaster_bill_detail (
	roommaster_bill_detail_id bigint IDENTITY(1,1) PRIMARY KEY,
	roommaster_bill_id bigint NOT NULL DEFAULT 0,
	room_master_id bigint NOT NULL,
	staruser_id bigint NOT NULL,
	goods_amount decimal(18,2) NOT NULL DEFAULT 0,
	income_amount decimal(18,2) NOT NULL DEFAULT 0,
	bean bigint NOT NULL DEFAULT 0,
	bill_detail_date int NOT NULL,
	from_type int NOT NULL DEFAULT 1
);

-- Room masters' settled bills (no goods_amount/from_type: the detail join reads those unqualified).
CREATE TABLE guagua_staruser_man_qq.dbo.t_roommaster_bill (
	roommaster_bill_id bigint IDENTITY(1,1) PRIMARY KEY,
	room_master_id bigint NOT NULL,
	bill_date int NOT NULL
);

-- Anchors' guaranteed salary per month.
CREATE TABLE guagua_staruser_man_qq.dbo.t_staruser_store (
	staruser_store_id bigint IDENTITY(1,1) PRIMARY KEY,
	staruser_id bigint NOT NULL,
	store_month int NOT NULL,
	store_amount decimal(18,2) NOT NULL DEFAULT 0
);

-- Gifts: what each user sent to each anchor per day; update_time is an epoch number.
CREATE TABLE guagua_vas_top_new_qq.dbo.t_sts_ent_user_day_out_to_user_amount (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	day int NOT NULL,
	uid bigint NOT NULL,
	recv_uid bigint NOT NULL,
	amount bigint NOT NULL DEFAULT 0,
	update_time bigint NOT NULL DEFAULT 0
);

-- Beans each anchor (uid) received in each room (place_id) per day.
CREATE TABLE guagua_vas_top_new_qq.dbo.t_sts_ent_place_user_day_in_amount (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	day int NOT NULL,
	uid bigint NOT NULL,
	place_id bigint NOT NULL,
	bean bigint NOT NULL DEFAULT 0
);

-- Online users: one table a day, t_user_statistics_log_yyyyMMdd, made like this one.
CREATE TABLE PDCStatistics.dbo.t_user_statistics_log (
	room_id bigint NOT NULL,
	type int NOT NULL,
	value bigint NOT NULL,
	report_time datetime NOT NULL
);

-- Room statistics: one table a day, t_room_statistics_log_yyyyMMdd, made like this one
-- (type 0 online, 10 public chat, 15 entries).
CREATE TABLE RDCStatistics.dbo.t_room_statistics_log (
	room_id bigint NOT NULL,
	type int NOT NULL,
	value bigint NOT NULL,
	report_time datetime NOT NULL
);

-- User statistic types.
CREATE TABLE PDCManagerDB.dbo.t_statistics_config (
	type int PRIMARY KEY,
	name nvarchar(50) NOT NULL
);

-- Room favourites per day.
CREATE TABLE qxiu_active.dbo.t_room_fav_log (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	room_id bigint NOT NULL,
	day int NOT NULL,
	fav_num int NOT NULL DEFAULT 0
);

-- Goods each user holds (nobility titles among them).
CREATE TABLE guagua_usergoods_qq.dbo.t_user_goods (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	user_id bigint NOT NULL,
	base_goods_id int NOT NULL
);

-- Game data per user and goods (base_goods_id 12 = diamonds).
CREATE TABLE guagua_gamechat_qq.dbo.t_user_game_data (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	user_id bigint NOT NULL,
	base_goods_id int NOT NULL,
	amount bigint
);

-- Operators allowed to run rooms, with their role.
CREATE TABLE qxiu_backstage.dbo.t_run_auth (
	qiqi_id bigint PRIMARY KEY,
	name nvarchar(50),
	role_id bigint
);
