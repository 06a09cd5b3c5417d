#!/usr/bin/env bash
# Starts the app: the backend stand-in plus MainActivity under Robolectric; prints the first screen's texts and
# saves a picture of it as target/app-start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile
mvn -q exec:exec -Dexec.executable=java -Dexec.classpathScope=test \
  -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -cp %classpath:target/aar-test-classes:target/test-config com.ixvera.fishpeer.AppStart"
