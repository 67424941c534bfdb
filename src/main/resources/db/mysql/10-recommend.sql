-- 推荐时间表: a child room recommended under its parent room for a time span.
CREATE TABLE IF NOT EXISTS t_recommend_room (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	p_room_id VARCHAR(20) NOT NULL,
	c_room_id VARCHAR(20),
	begin_time BIGINT,
	end_time BIGINT,
	KEY idx_p_room_id (p_room_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
