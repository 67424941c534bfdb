-- Warnings (qxiu_warn) and the monitored servers (PDCManagerDB).
CREATE TABLE qxiu_warn.dbo.warn (
	id int IDENTITY(1,1) PRIMARY KEY,
	type int,
	server int,
	num int,
	time int
);

CREATE TABLE qxiu_warn.dbo.t_warn_config (
	id int IDENTITY(1,1) PRIMARY KEY,
	type int,
	num int,
	time int
);

CREATE TABLE qxiu_warn.dbo.t_warn_report (
	id int IDENTITY(1,1) PRIMARY KEY,
	type int,
	address nvarchar(50)
);

CREATE TABLE PDCManagerDB.dbo.t_server (
	server_id int IDENTITY(1,1) PRIMARY KEY,
	server_name nvarchar(50),
	server_ip nvarchar(50)
);
