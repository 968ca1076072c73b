#!/usr/bin/env bash
# Builds Belvatia and runs its tests: brings up the database and, without a screen, Xvfb.
set -euo pipefail
cd "$(dirname "$0")"
bash databaze.sh
if [ -z "${DISPLAY:-}" ]; then
    if ! command -v xvfb-run >/dev/null; then
        apt-get update
        DEBIAN_FRONTEND=noninteractive apt-get install -y xvfb
    fi
    exec xvfb-run -a -s "-screen 0 1400x900x24" mvn -B test
fi
exec mvn -B test
