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

# File servers, with the values of uploadservice.* in application.yml: FTP (pyftpdlib, root
# /tmp/foton-ftp, passive ports 30000-30009) and s3rver standing in for MinIO (stubs/s3rver, data in
# /tmp/foton-s3, credentials S3RVER/S3RVER), both on 127.0.0.1.
FTP_PORT=${FTP_PORT:-2121} FTP_USER=${FTP_USER:-foton} FTP_PASSWORD=${FTP_PASSWORD:-foton}
MINIO_PORT=${MINIO_PORT:-4568} MINIO_BUCKET=${MINIO_BUCKET:-foton}
S3RVER_DIR="$(cd "$(dirname "$0")/.." && pwd)/stubs/s3rver"
answers() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
/usr/bin/python3 -c 'import pyftpdlib' 2>/dev/null || need - python3-pyftpdlib  # a module: no command to look for
need npm npm
if ! answers "$FTP_PORT"; then
  mkdir -p /tmp/foton-ftp
  nohup /usr/bin/python3 -m pyftpdlib -i 127.0.0.1 -p "$FTP_PORT" -r 30000-30009 -w -d /tmp/foton-ftp \
    -u "$FTP_USER" -P "$FTP_PASSWORD" </dev/null >/tmp/foton-ftp.log 2>&1 &
  for _ in $(seq 30); do answers "$FTP_PORT" && break; sleep 1; done
fi
if ! answers "$MINIO_PORT"; then
  [ -d "$S3RVER_DIR/node_modules" ] || npm ci --prefix "$S3RVER_DIR" --no-audit --no-fund >/dev/null
  nohup node "$S3RVER_DIR/node_modules/.bin/s3rver" -d /tmp/foton-s3 -a 127.0.0.1 -p "$MINIO_PORT" \
    --configure-bucket "$MINIO_BUCKET" </dev/null >/tmp/foton-s3rver.log 2>&1 &
  for _ in $(seq 30); do answers "$MINIO_PORT" && break; sleep 1; done
fi
echo "file servers ready: ftp on 127.0.0.1:$FTP_PORT, s3rver (MinIO stand-in) on 127.0.0.1:$MINIO_PORT"

# Stand-in for the identity server of /idm (stubs/idm, Python standard library; foton.idm.* in application.yml).
IDM_PORT=${IDM_PORT:-9180}
if ! answers "$IDM_PORT"; then
  nohup /usr/bin/python3 "$(cd "$(dirname "$0")/.." && pwd)/stubs/idm/idm_server.py" "$IDM_PORT" </dev/null >/tmp/foton-idm.log 2>&1 &
  for _ in $(seq 30); do answers "$IDM_PORT" && break; sleep 1; done
fi
echo "identity server stand-in on 127.0.0.1:$IDM_PORT"

# Local SMTP sink for outgoing mail (foton.mail.* in application.yml): aiosmtpd keeps each message as a
# file in the Maildir /tmp/foton-mail (new/). The tests use GreenMail instead.
MAIL_PORT=${MAIL_PORT:-2525}
/usr/bin/python3 -c 'import aiosmtpd' 2>/dev/null || need - python3-aiosmtpd
if ! answers "$MAIL_PORT"; then
  nohup /usr/bin/python3 -m aiosmtpd -n -l "127.0.0.1:$MAIL_PORT" -c aiosmtpd.handlers.Mailbox /tmp/foton-mail \
    </dev/null >/tmp/foton-mail.log 2>&1 &
  for _ in $(seq 30); do answers "$MAIL_PORT" && break; sleep 1; done
fi
echo "SMTP sink on 127.0.0.1:$MAIL_PORT, mail in /tmp/foton-mail/new"

for db in "$DB_NAME" "${DB_NAME}_test"; do
  psql -h 127.0.0.1 -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname = '$db'" | grep -q 1 \
    || psql -h 127.0.0.1 -U postgres -c "CREATE DATABASE $db" >/dev/null
done
echo "services ready: postgresql, redis, databases $DB_NAME and ${DB_NAME}_test (tests)"
