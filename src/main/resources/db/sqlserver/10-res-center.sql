-- Resources, their files and the sensitive words (guagua_res_center_q).
CREATE TABLE guagua_res_center_q.dbo.t_res_info (
	res_id int PRIMARY KEY,
	res_name nvarchar(50),
	vip_grade tinyint,
	nobility_grade tinyint,
	diamond_grade tinyint,
	description nvarchar(255),
	change_time bigint,
	res_property int
);

CREATE TABLE guagua_res_center_q.dbo.t_res_file_info (
	res_id int NOT NULL,
	file_type int NOT NULL,
	id int,
	file_url nvarchar(255),
	change_time bigint,
	PRIMARY KEY (res_id, file_type)
);

CREATE TABLE guagua_res_center_q.dbo.t_words_filter (
	word_id bigint IDENTITY(1,1) PRIMARY KEY,
	word_txt nvarchar(100),
	change_time bigint,
	oper_user_id bigint
);
