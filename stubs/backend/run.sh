#!/bin/sh
# Starts the backend stand-in (stubs/backend) on 127.0.0.1; port from $PORT (default 8080).
# Compiles only the stand-in (plain JDK + Gson from the project's dependencies).
set -e
cd "$(dirname "$0")/../.."
mvn -q dependency:build-classpath -Dmdep.includeArtifactIds=gson -Dmdep.outputFile=target/backend.cp
mkdir -p target/backend
javac -d target/backend -cp "$(cat target/backend.cp)" stubs/backend/*.java
exec java -cp "target/backend:$(cat target/backend.cp)" -Dbackend.port="${PORT:-8080}" backend.BackendServer
