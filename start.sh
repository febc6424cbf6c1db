#!/usr/bin/env bash
# Starts the app: the replacement server (stubs/), then the app in its host, Robolectric: the
# Application, then the launcher activity of the manifest, or the activity given as the parameter
# (e.g. .MainActivity or .ui.main_view.MainViewActivity). Prints the texts that its screen shows and
# writes a PNG screenshot to app/target/screenshots/.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -pl stubs -am compile
(cd app && exec java -cp ../stubs/target/classes stubserver.StubServer) &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
mvn -B test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false -Dstart.activity="${1:-}" \
  | grep -vE '^\[(INFO|WARNING)\]|^WARNING|^$' || true
