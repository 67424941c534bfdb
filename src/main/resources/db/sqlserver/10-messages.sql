-- Admin users (message senders), admin messages and their receiver copies, client messages,
-- medals, anchor weight replacement and its log.
CREATE TABLE qxiu_backstage.dbo.t_admin_user (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	name nvarchar(50)
);
INSERT INTO qxiu_backstage.dbo.t_admin_user (name) VALUES ('admin');

CREATE TABLE qxiu_backstage.dbo.t_message (
	msg_id bigint IDENTITY(1,1) PRIMARY KEY,
	msg_title nvarchar(255),
	msg_content nvarchar(max),
	send_time bigint,
	msg_send_user bigint,
	msg_receiver_user bigint NOT NULL,
	msg_status bit,
	msg_box int,
	msg_group int
);

CREATE TABLE qxiu_backstage.dbo.t_receiver_message (
	msg_re_id bigint IDENTITY(1,1) PRIMARY KEY,
	msg_title nvarchar(255),
	msg_content nvarchar(max),
	send_time bigint,
	msg_send_user bigint,
	msg_receiver_user bigint NOT NULL,
	msg_status bit,
	msg_box int,
	msg_group int,
	msg_id bigint
);

CREATE TABLE qxiu_backstage.dbo.t_client_message (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	title nvarchar(255),
	content nvarchar(max),
	create_time bigint
);

CREATE TABLE qxiu_backstage.dbo.t_medal (
	medal_id int IDENTITY(1,1) PRIMARY KEY,
	medal_cat int,
	medal_name nvarchar(50),
	descs nvarchar(255),
	pic_big nvarchar(255),
	pic_small nvarchar(255),
	pic_mobile nvarchar(255),
	url nvarchar(255),
	invalid_time int,
	end_time bigint,
	op_id int
);

CREATE TABLE qxiu_backstage.dbo.t_weigth_replace (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	anchorQiID bigint,
	weigth int,
	state int,
	nickname nvarchar(64)
);

CREATE TABLE qxiu_backstage.dbo.t_weigth_replace_log (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	anchor_qi_id bigint,
	weigth1 int,
	weigth2 int,
	op_user_id bigint,
	create_time bigint
);
