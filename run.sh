#!/usr/bin/env bash
# Starts the app: the server stand-in, then the app under Robolectric from its launcher activity
# (src/test/java/com/talmedor/AppRun.java). Each screen that opens is printed with its visible texts
# and saved as a PNG in target/app-run/.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Dapp.run.out="$PWD/target/app-run" \
  -Dsurefire.useFile=false -Dsurefire.redirectTestOutputToFile=false "$@"
