#!/usr/bin/env bash
# Starts the app: the replacement server (stubs/), then the app in its host, Robolectric: the
# Application, then the launcher activity of the manifest, or the activity given as the parameter
# (e.g. .MainActivity or .ui.main_view.MainViewActivity). Prints the texts that its screen shows and
# writes a PNG screenshot to app/target/screenshots/. More -D settings may follow the activity, e.g.
# -Dfacebook.user="id|name|email" for the Facebook stand-in's signed-in user.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -Dstyle.color=never -pl stubs -am compile
(cd app && exec java -cp ../stubs/target/classes stubserver.StubServer) &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
mkdir -p app/target; rc=0
mvn -B -Dstyle.color=never test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false -Dstart.activity="${1:-}" "${@:2}" \
  > app/target/start.log 2>&1 || rc=$?
grep -E '^(== |  )|Tests run:|ERROR' app/target/start.log | grep -v '^\[INFO\] Tests run' || true
exit $rc
