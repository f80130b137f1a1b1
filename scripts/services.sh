#!/usr/bin/env bash
# Installs what is missing and starts the servers the program and its tests need, each only when
# it does not answer: PostgreSQL (127.0.0.1:5432, trust auth) with the program's database and the tests' one, Redis
# (127.0.0.1:6379).
set -euo pipefail
DB_NAME=${DB_NAME:-foton_admin}

need() { # command package...
  command -v "$1" >/dev/null 2>&1 && return
  [ -n "${APT_UPDATED:-}" ] || { apt-get update -qq; APT_UPDATED=1; }
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${@:2}" >/dev/null
}

need psql postgresql
need redis-server redis-server

if ! pg_isready -q -h 127.0.0.1 -p 5432; then
  pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | sort -V | tail -1)" main start
  for _ in $(seq 30); do pg_isready -q -h 127.0.0.1 -p 5432 && break; sleep 1; done
fi
if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
  redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --save "" --appendonly no
  for _ in $(seq 30); do redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1 && break; sleep 1; done
fi

for db in "$DB_NAME" "${DB_NAME}_test"; do
  psql -h 127.0.0.1 -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname = '$db'" | grep -q 1 \
    || psql -h 127.0.0.1 -U postgres -c "CREATE DATABASE $db" >/dev/null
done
echo "services ready: postgresql, redis, databases $DB_NAME and ${DB_NAME}_test (tests)"
