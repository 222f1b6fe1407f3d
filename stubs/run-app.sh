#!/bin/sh
# Starts the app under Robolectric (the host here) with the backend stand-in on 127.0.0.1:
# src/test/java/.../AppRunner.java. Screens go to target/screens; texts to the console.
# Option: -Dmobile=NNNNNNNNNN, the number that signs up (default 9876543210).
set -e
cd "$(dirname "$0")/.."
mvn -q test-compile
mvn -q dependency:build-classpath -Dmdep.outputFile=target/app.cp
exec java -Xmx2g -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED "$@" \
  -cp "target/test-classes:target/classes:$(cat target/app.cp)" com.dorrorix.businessgreetingmaker.brandingapp.AppRunner
