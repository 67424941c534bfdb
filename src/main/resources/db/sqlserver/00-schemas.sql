-- Each SQL Server database of the platform is one schema of the SQL Server stand-in.
CREATE SCHEMA IF NOT EXISTS qxiu_backstage;
CREATE SCHEMA IF NOT EXISTS guagua_staruser_qq;
CREATE SCHEMA IF NOT EXISTS guagua_staruser_man_qq;
CREATE SCHEMA IF NOT EXISTS qxiu_warn;
CREATE SCHEMA IF NOT EXISTS guagua_res_center_q;
CREATE SCHEMA IF NOT EXISTS guagua_chatroom_qq;
CREATE SCHEMA IF NOT EXISTS RDCRoomManageDB;
CREATE SCHEMA IF NOT EXISTS RDCStatistics;
CREATE SCHEMA IF NOT EXISTS PDCStatistics;
CREATE SCHEMA IF NOT EXISTS PDCManagerDB;
CREATE SCHEMA IF NOT EXISTS guagua_vas_top_new_qq;
CREATE SCHEMA IF NOT EXISTS guagua_usergoods_qq;
CREATE SCHEMA IF NOT EXISTS guagua_gamechat_qq;
CREATE SCHEMA IF NOT EXISTS ServerStatusLogDB;
CREATE SCHEMA IF NOT EXISTS qxiu_active;
