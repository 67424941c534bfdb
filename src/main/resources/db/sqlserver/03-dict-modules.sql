-- 数据字典：id 即代码中使用的状态码，dict_type 为字典类型（状态码的前三位）
CREATE TABLE qxiu_backstage.dbo.t_sys_dict (
	id bigint PRIMARY KEY,
	dict_type int NOT NULL,
	dict_name nvarchar(50) NOT NULL
);
-- 101 性别
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10120, 101, '男');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10130, 101, '女');
-- 103 号码状态
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10310, 103, '正常可用');
-- 104 信息审核状态
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10410, 104, '待审核');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10420, 104, '审核中');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10430, 104, '未通过');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10440, 104, '已通过');
-- 106 号码替换类型、申请类型
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10610, 106, '主播号替换');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10620, 106, '房主号替换');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10630, 106, '主播申请');
-- 107 申请审核状态（签约、解约、续约、分成）
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10720, 107, '房主已接受');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10723, 107, '未审核');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10726, 107, '房主已拒绝');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10730, 107, '初始状态');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10735, 107, '未审核');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10740, 107, '续约已通过');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10750, 107, '分成已通过');
-- 109 签约状态
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10910, 109, '已签约');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (10920, 109, '已解约');
-- 113 消息群组
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11300, 113, '请选择群组');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11310, 113, '全部主播');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11320, 113, '全部房主');
-- 115 扣费状态
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11510, 115, '扣费成功');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11520, 115, '扣费失败');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11530, 115, '待扣费');
-- 116 账单审核状态
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11610, 116, '审核成功');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11620, 116, '接口返回错误');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11630, 116, '请求异常');
INSERT INTO qxiu_backstage.dbo.t_sys_dict (id, dict_type, dict_name) VALUES (11640, 116, '审核完成');

-- 后台组件：title 为所属菜单，module_name 为组件名称
CREATE TABLE qxiu_backstage.dbo.t_admin_module (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	title nvarchar(50) NOT NULL,
	module_name nvarchar(50) NOT NULL
);
INSERT INTO qxiu_backstage.dbo.t_admin_module (title, module_name) VALUES ('系统管理', '用户管理');
INSERT INTO qxiu_backstage.dbo.t_admin_module (title, module_name) VALUES ('系统管理', '权限管理');
INSERT INTO qxiu_backstage.dbo.t_admin_module (title, module_name) VALUES ('主播管理', '主播审核');
INSERT INTO qxiu_backstage.dbo.t_admin_module (title, module_name) VALUES ('主播管理', '签约管理');
INSERT INTO qxiu_backstage.dbo.t_admin_module (title, module_name) VALUES ('房间管理', '房间列表');
INSERT INTO qxiu_backstage.dbo.t_admin_module (title, module_name) VALUES ('统计报表', '收入报表');
