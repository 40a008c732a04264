#!/bin/bash
# Starts the game as a phone would (see README): the stand-in server on 127.0.0.1:8888 (its own process, left running
# for other copies), then the app under Robolectric, driven by typed lines from standard input or the file in $1.
set -e
cd "$(dirname "$0")"
mkdir -p target
exec 9>target/start.lock
flock 9
if [ ! -f target/cp.txt ] || [ -n "$(find src stubs pom.xml -newer target/cp.txt -print -quit)" ]; then
  mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null >&2
  touch target/cp.txt
fi
flock -u 9
CP=target/test-classes:target/classes:target/aar/monitor/classes.jar:$(cat target/cp.txt)
if ! (exec 3<>/dev/tcp/127.0.0.1/8888) 2>/dev/null; then
  nohup java -cp "$CP" unnamed.StandInServer >target/server.log 2>&1 &
  until (exec 3<>/dev/tcp/127.0.0.1/8888) 2>/dev/null; do sleep 0.2; done
fi
exec java -cp "$CP" -Drobolectric.usePreinstrumentedJars=false -Dsudoku.server.host=127.0.0.1 -Ddevice.input="${1:-}" unnamed.Device
