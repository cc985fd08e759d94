#!/usr/bin/env bash
# Stand-in for the production database server (not part of the product): installs Debian's
# mariadb-server when it is missing, starts MariaDB on 127.0.0.1:3306 with its own data folder,
# loads src/main/sql/sg_documental.sql and makes the user sg_documental. Safe to run again while
# it runs. lower-case-table-names=1 because the given SQL writes table names in both cases, as
# Oracle allows; READ-COMMITTED is Oracle's default isolation.
set -euo pipefail
cd "$(dirname "$0")/.."
DATOS=${SG_DOCUMENTAL_DB_DIR:-/var/tmp/sg_documental-mariadb}
SOCKET=$DATOS/mysqld.sock
OPCIONES=(--datadir="$DATOS" --user="$(id -un)" --lower-case-table-names=1)

if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
export PATH=$PATH:/usr/sbin

if ! mariadb-admin --socket="$SOCKET" -uroot ping >/dev/null 2>&1; then
  if [ ! -d "$DATOS/mysql" ]; then
    mkdir -p "$DATOS"
    mariadb-install-db "${OPCIONES[@]}" --auth-root-authentication-method=socket >/dev/null 2>&1
  fi
  mariadbd "${OPCIONES[@]}" --socket="$SOCKET" --pid-file="$DATOS/mysqld.pid" \
    --bind-address=127.0.0.1 --port=3306 --transaction-isolation=READ-COMMITTED \
    --log-error="$DATOS/error.log" >/dev/null 2>&1 &
  for _ in $(seq 60); do
    mariadb-admin --socket="$SOCKET" -uroot ping >/dev/null 2>&1 && break
    sleep 1
  done
fi

mariadb --socket="$SOCKET" -uroot < src/main/sql/sg_documental.sql
mariadb --socket="$SOCKET" -uroot <<'SQL'
CREATE USER IF NOT EXISTS 'sg_documental'@'localhost' IDENTIFIED BY 'sg_documental';
CREATE USER IF NOT EXISTS 'sg_documental'@'127.0.0.1' IDENTIFIED BY 'sg_documental';
GRANT ALL ON sg_documental.* TO 'sg_documental'@'localhost';
GRANT ALL ON sg_documental.* TO 'sg_documental'@'127.0.0.1';
SQL
echo "MariaDB en 127.0.0.1:3306, esquema sg_documental listo"
