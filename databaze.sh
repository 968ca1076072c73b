#!/usr/bin/env bash
# Brings up the MariaDB server that Belvatia needs on localhost:3306 and creates the belvatia
# database from sql/belvatia.sql when it does not exist yet. Existing data are never wiped.
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v mariadbd >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

# The code names the same tables as Belvatia/belvatia, Stat, BarvaVozidla, ...
cat > /etc/mysql/mariadb.conf.d/99-belvatia.cnf <<'EOF'
[mysqld]
lower_case_table_names = 1
EOF

# A server started before the setting was written (e.g. by the package) is restarted.
if mariadb-admin ping >/dev/null 2>&1 && [ "$(mariadb -N -e 'SELECT @@lower_case_table_names')" != 1 ]; then
    mariadb-admin shutdown
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    install -d -o mysql -g mysql /run/mysqld
    setsid nohup mariadbd --user=mysql >/var/log/belvatia-mariadb.log 2>&1 < /dev/null &
    for i in $(seq 1 60); do
        mariadb-admin ping >/dev/null 2>&1 && break
        sleep 1
    done
fi

if [ -z "$(mariadb -N -e "SHOW DATABASES LIKE 'belvatia'")" ]; then
    mariadb < sql/belvatia.sql
fi
