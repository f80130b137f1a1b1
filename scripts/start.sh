#!/usr/bin/env bash
# Starts the servers, then the program on port ${SERVER_PORT:-8080} (context path /admin).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
mvn -q -B -DskipTests package
exec java -jar target/foton-admin-1.0.0.jar "$@"
