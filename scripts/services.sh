#!/usr/bin/env bash
# Installs what is missing from Debian's packages and starts on 127.0.0.1 what the backstage and
# its tests talk to: Redis, MariaDB (the recommendation database) and the remote-services stand-in.
# Safe to run twice: Redis and MariaDB, when they run, are left as they are.
set -euo pipefail
cd "$(dirname "$0")/.."

need=()
command -v redis-server >/dev/null || need+=(redis-server)
command -v mariadbd >/dev/null || need+=(mariadb-server)
if ((${#need[@]})); then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

# Redis, as conf/jedis.properties names it
if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
	redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no
fi

# MariaDB, as conf/jdbc.properties names it; the schema of db/mysql/ is loaded into it
if ! mysqladmin --protocol=socket ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
	(mysqld_safe --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &)
	for _ in $(seq 1 60); do mysqladmin --protocol=socket ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql --protocol=socket -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS recommend_room DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'backstage'@'localhost' IDENTIFIED BY 'backstage';
CREATE USER IF NOT EXISTS 'backstage'@'127.0.0.1' IDENTIFIED BY 'backstage';
GRANT ALL ON recommend_room.* TO 'backstage'@'localhost';
GRANT ALL ON recommend_room.* TO 'backstage'@'127.0.0.1';
SQL
for f in src/main/resources/db/mysql/*.sql; do
	[[ -f "$f" ]] && mysql --protocol=socket -uroot recommend_room < "$f"
done

# The stand-in for the platform's remote services (stubs/, standin.remote.RemoteServices). It keeps
# what it is told in memory only, so each run starts it afresh, from this checkout's code.
pkill -f standin.remote.RemoteServices && sleep 1 || true
port=$(sed -n 's/^standin.port.room=//p' src/main/resources/conf/application.properties)
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
nohup java -cp "target/classes:$(cat target/classpath.txt)" standin.remote.RemoteServices \
	> target/remote-services.log 2>&1 &
for _ in $(seq 1 20); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 1; done
echo "services: redis, mariadb and the remote-services stand-in run on 127.0.0.1"
