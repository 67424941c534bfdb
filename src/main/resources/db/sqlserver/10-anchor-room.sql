-- Anchors and the rooms they belong to.
CREATE TABLE qxiu_backstage.dbo.t_anchor_room (
	id bigint IDENTITY(1,1) PRIMARY KEY,
	anchor_id bigint NOT NULL,
	room_id bigint NOT NULL
);
