#!/usr/bin/env bash
# Starts the stand-in API (stubs/api_server.py), then opens the app's launcher screen under
# Robolectric against it and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}

python3 stubs/api_server.py --port "$PORT" &
API=$!
trap 'kill $API' EXIT

mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    -Dapi.base.url="http://localhost:$PORT/" -Drobolectric.usePreinstrumentedJars=false \
    org.junit.runner.JUnitCore com.gallelix.annapurnaconsultancy.LaunchOnStandIn
