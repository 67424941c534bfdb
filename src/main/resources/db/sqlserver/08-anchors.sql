-- Anchors, owners, their applications, anchor numbers and compensation bills.
CREATE TABLE qxiu_backstage.dbo.t_apply_anchor (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	qiqiID bigint,
	nickname nvarchar(100),
	sex int,
	qq bigint,
	phone_number nvarchar(50),
	videoUrl nvarchar(500),
	owner_qiqiid bigint,
	photoPath nvarchar(500),
	review_cause nvarchar(500),
	review_person bigint,
	applyState bigint NOT NULL,
	create_time bigint,
	update_time bigint,
	anchor_id bigint,
	card_img nvarchar(500)
);
CREATE TABLE qxiu_backstage.dbo.t_apply_owner (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	qiqiID bigint,
	owner_id bigint,
	nickname nvarchar(100),
	qq bigint,
	phone_number nvarchar(50),
	applyState bigint NOT NULL
);
CREATE TABLE qxiu_backstage.dbo.t_id_anchor (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	anchor_id bigint NOT NULL,
	state bigint,
	is_pretty_number int
);
CREATE TABLE qxiu_backstage.dbo.t_id_replace_log (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	source_id bigint,
	to_id bigint,
	type bigint,
	opt_user_id bigint,
	create_time bigint
);
CREATE TABLE qxiu_backstage.dbo.t_compensation_bill (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	order_id bigint,
	anchor_id bigint,
	owner_id bigint,
	terminate_time bigint,
	examine_status bigint,
	deduct_status bigint,
	damage_fee float,
	compention_fee float,
	total_fee float,
	max_fee float
);
CREATE TABLE guagua_staruser_qq.dbo.t_staruser (
	uid bigint PRIMARY KEY,
	pwd_level2 nvarchar(100),
	type bigint,
	level bigint,
	nickname nvarchar(100),
	roomId bigint,
	bank_name nvarchar(100),
	bank_branch_name nvarchar(100),
	bank_user_name nvarchar(100),
	bank_account nvarchar(100),
	tel nvarchar(50),
	create_date bigint,
	province nvarchar(50),
	city nvarchar(50),
	status int,
	base_goods_id int,
	area_id int,
	supportexchange int,
	cansharemoney int,
	income_ratio float,
	review_state bigint,
	review_cause nvarchar(500),
	submit_date bigint,
	photo_path nvarchar(500),
	sex bigint,
	qq bigint,
	card_no nvarchar(50),
	real_name nvarchar(100)
);
CREATE TABLE guagua_staruser_qq.dbo.t_temporary_anchor (
	uid bigint PRIMARY KEY,
	nickname nvarchar(100),
	tel nvarchar(50),
	sex bigint,
	real_name nvarchar(100),
	card_no nvarchar(50),
	bank_account nvarchar(100),
	bank_name nvarchar(100),
	bank_user_name nvarchar(100),
	bank_branch_name nvarchar(100),
	province nvarchar(50),
	city nvarchar(50),
	review_state bigint,
	review_cause nvarchar(500),
	submit_date bigint
);
CREATE TABLE guagua_staruser_qq.dbo.t_owner (
	owner_id bigint PRIMARY KEY,
	nickname nvarchar(100),
	qq bigint,
	sex bigint,
	phoneNumber nvarchar(50),
	realName nvarchar(100),
	cardNo nvarchar(50),
	bankName nvarchar(100),
	bank_account_name nvarchar(100),
	bank_account_no nvarchar(100),
	bank_open_name nvarchar(100),
	province nvarchar(50),
	city nvarchar(50),
	reviewState bigint,
	reviewCause nvarchar(500),
	submit_date bigint,
	create_date bigint,
	room_pwd nvarchar(50),
	status int
);
CREATE TABLE guagua_staruser_qq.dbo.t_temporary_owner (
	owner_id bigint PRIMARY KEY,
	nickname nvarchar(100),
	qq bigint,
	sex bigint,
	phoneNumber nvarchar(50),
	realName nvarchar(100),
	cardNo nvarchar(50),
	bankName nvarchar(100),
	bank_account_name nvarchar(100),
	bank_account_no nvarchar(100),
	bank_open_name nvarchar(100),
	province nvarchar(50),
	city nvarchar(50),
	reviewState bigint,
	reviewCause nvarchar(500),
	submit_date bigint,
	room_pwd nvarchar(50),
	status int
);
