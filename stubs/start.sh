#!/usr/bin/env bash
# Starts the stand-in server (stubs/, no part of MCLib) in server/, with target/MCLib.jar in its plugins/.
set -e
cd "$(dirname "$0")/.."
mkdir -p server/plugins
cp target/MCLib.jar server/plugins/
cd server
exec java -jar ../stubs/target/stubs-1.0-server.jar
